/*
 * Lets callers record through either a native-handle recorder or an Android recorder behind one
 * MediaRecorder, starting with the native one. Recording start, speed, stop and state calls go to
 * whichever recorder is selected when each call is made, so a stop reaches the recorder that
 * started only if the selection has not changed in between. Preview capture and target fps always
 * use the native recorder, while the states listener, prepare and destroy reach both. An optional
 * VideoPathCallBack learns of each successful startRecording and each stopRecording.
 */
package com.kwai.camerasdk.mediarecorder;

import com.kwai.camerasdk.models.CaptureImageMode;
import com.kwai.camerasdk.models.DaenerysConfig;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.videoCapture.CapturePreviewListener;

public class MediaRecorderWrapper implements MediaRecorder {

  private static final String TAG = "MediaRecorderWrapper";

  private MediaRecorderImpl daenerysMediaRecorder;
  private AndroidMediaRecorderImpl androidMediaRecorder;
  /**
   * Always one of the two fields above; only setAndroidMediaRecorderEnabled changes it after
   * construction.
   */
  private MediaRecorder currentMediaRecorder;
  private VideoPathCallBack videoPathCallBack;

  /** Told the path of each recording that starts, and whether recording has stopped. */
  public interface VideoPathCallBack {
    void onStop(boolean isStop);

    void onUpdateVideoPath(String videoPath);
  }

  public MediaRecorderWrapper(long nativeMediaRecorder, DaenerysConfig daenerysConfig) {
    daenerysMediaRecorder = new MediaRecorderImpl(nativeMediaRecorder);
    androidMediaRecorder = new AndroidMediaRecorderImpl(daenerysConfig);
    currentMediaRecorder = daenerysMediaRecorder;
  }

  public void setAndroidMediaRecorderEnabled(boolean enabled) {
    currentMediaRecorder = enabled ? androidMediaRecorder : daenerysMediaRecorder;
  }

  public void setVideoPathCallBack(VideoPathCallBack callBack) {
    videoPathCallBack = callBack;
  }

  /**
   * Only the Android recorder takes this listener; the native one never receives it.
   */
  public void setMediaRecorderRequestListener(MediaRecorderRequestCameraListener listener) {
    androidMediaRecorder.setMediaRecorderRequestListener(listener);
  }

  @Override
  public boolean startRecording(String path, boolean enableEncodeH265, float speed, int rotate, boolean needLastFrame, MediaRecorderListener mediaRecorderListener) {
    boolean started = currentMediaRecorder.startRecording(path, enableEncodeH265, speed, rotate, needLastFrame, mediaRecorderListener);
    // A failed start or a missing callback reports nothing; on success the callback hears
    // onStop(false) before the new path.
    if (started && videoPathCallBack != null) {
      videoPathCallBack.onStop(false);
      videoPathCallBack.onUpdateVideoPath(path);
    }
    return started;
  }

  @Override
  public boolean startRecordingWithConfig(MediaRecorderConfig.RecordVideoConfig config, MediaRecorderListener mediaRecorderListener) {
    // Unlike startRecording, neither this nor startRecordingAudio informs the VideoPathCallBack.
    return currentMediaRecorder.startRecordingWithConfig(config, mediaRecorderListener);
  }

  @Override
  public boolean startRecordingAudio(String pathName, float speed, MediaRecorderListener mediaRecorderListener) {
    return currentMediaRecorder.startRecordingAudio(pathName, speed, mediaRecorderListener);
  }

  @Override
  public void updateSpeed(float speed) {
    currentMediaRecorder.updateSpeed(speed);
  }

  @Override
  public void stopRecording(boolean immediately) {
    currentMediaRecorder.stopRecording(immediately);
    // onStop(true) is sent after every stop call, even when no recording was running or the start
    // had failed.
    if (videoPathCallBack != null) {
      videoPathCallBack.onStop(true);
    }
  }

  @Override
  public boolean getIsRecording() {
    return currentMediaRecorder.getIsRecording();
  }
  @Override
  public boolean capturePreview(CapturePreviewListener listener, int maxWidth, int maxHeight, DisplayLayout displayMode, CaptureImageMode captureImageMode) {
    // Always the native recorder, even while the Android one is selected.
    return daenerysMediaRecorder.capturePreview(listener, maxWidth, maxHeight, displayMode, captureImageMode);
  }

  public boolean capturePreview(CapturePreviewListener listener, int maxWidth, int maxHeight, DisplayLayout displayMode, CaptureImageMode captureImageMode, final boolean needUpdateCaptureImageStats) {
    return daenerysMediaRecorder.capturePreview(listener, maxWidth, maxHeight, displayMode, captureImageMode, needUpdateCaptureImageStats);
  }

  /**
   * 同时设置给两种录制器
   */
  @Override
  public void setStatesListener(RecordingStatesListener statesListener) {
    daenerysMediaRecorder.setStatesListener(statesListener);
    androidMediaRecorder.setStatesListener(statesListener);
  }

  @Override
  public void prepareIfNeeded() {
    // Prepares both recorders regardless of which one is selected.
    daenerysMediaRecorder.prepareIfNeeded();
    androidMediaRecorder.prepareIfNeeded();
  }

  @Override
  public void destroyEncoderIfPrepared() {
    daenerysMediaRecorder.destroyEncoderIfPrepared();
    androidMediaRecorder.destroyEncoderIfPrepared();
  }

  @Override
  public void setTargetFps(int fps) {
    // Only the native recorder receives the target fps.
    daenerysMediaRecorder.setTargetFps(fps);
  }

}
