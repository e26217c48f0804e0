/*
 * Records camera video to an MPEG-4 H.264 file using Android's platform MediaRecorder, with the
 * camera and its settings supplied by a MediaRecorderRequestCameraListener that must be set before
 * starting. Both start methods go through startMediaRecorder, which builds the recorder in
 * initMediaRecorder and then prepares and starts it; on success they request the preview callback
 * and tell the states listener. stopRecording relocks the camera, stops and releases the recorder,
 * and reports the saved path to the finish listener.
 */
package com.kwai.camerasdk.mediarecorder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.CaptureImageMode;
import com.kwai.camerasdk.models.DaenerysConfig;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.models.RecordingStats;
import com.kwai.camerasdk.models.RecordingStats$Builder;
import com.kwai.camerasdk.videoCapture.CapturePreviewListener;
import com.kwai.camerasdk.videoCapture.cameras.CameraUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class AndroidMediaRecorderImpl implements MediaRecorder {

  public static final String TAG = "AndroidMediaRecorderImpl";
  /**
   * Set by startMediaRecorder once the recorder starts and cleared by stopRecording.
   */
  public boolean isRecording = false;
  public RecordingStatesListener recordingStatesListener;
  /**
   * Held from start until stopRecording reports onFinished, then cleared so a second stop does not
   * report again.
   */
  public MediaRecorderListener mediaRecorderListener;
  /**
   * Output path saved by initMediaRecorder and reported in RecordingStats on stop.
   */
  public String path;
  public MediaRecorderRequestCameraListener requestCameraListener;
  /**
   * Null except between initMediaRecorder and the next release.
   */
  public android.media.MediaRecorder mediaRecorder;
  public DaenerysConfig daenerysConfig;

  public AndroidMediaRecorderImpl(DaenerysConfig config) {
    this.daenerysConfig = config;
  }

  @Override
  public boolean startRecording(String path, boolean isUseHardwareEncoder, float floatFactor,
                                int targetFps, boolean shouldDrawInputImage,
                                @Nullable MediaRecorderListener listener) {
    if (PatchProxy.isSupport(AndroidMediaRecorderImpl.class)) {
      Object result = PatchProxy.apply(
          new Object[]{path, isUseHardwareEncoder, floatFactor, targetFps, shouldDrawInputImage,
              listener}, this, AndroidMediaRecorderImpl.class, "1");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
    }
    Log.i(TAG, "startRecording");
    // Without a camera source nothing is started and the listener is not stored.
    if (requestCameraListener == null) {
      Log.e(TAG, "startRecording error: do not set camera for AndroidMediaRecorder");
      return false;
    }
    // Stored before starting so stopRecording can deliver onFinished to it.
    mediaRecorderListener = listener;
    final boolean startSuccess = startMediaRecorder(path);
    if (startSuccess) {
      // The preview callback is requested only after the recorder is running.
      requestCameraListener.setPreviewCallback();
      if (recordingStatesListener != null) {
        recordingStatesListener.onStartRecordingVideo();
      }
    }
    return startSuccess;
  }

  @Override
  public boolean startRecordingWithConfig(MediaRecorderConfig.RecordVideoConfig recordVideoConfig,
      @Nullable MediaRecorderListener listener) {
    Object result = PatchProxy.applyTwoRefs(recordVideoConfig, listener,
        this, AndroidMediaRecorderImpl.class, "2");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    // The config goes through CameraUtils before its path is read.
    CameraUtils.checkAndUpdateDaenerysRecordingConfig(recordVideoConfig);
    mediaRecorderListener = listener;
    // No null check on requestCameraListener is needed here: initMediaRecorder returns false when
    // it is unset, so setPreviewCallback below runs only after success.
    final boolean startSuccess = startMediaRecorder(recordVideoConfig.getPath());
    if (startSuccess) {
      requestCameraListener.setPreviewCallback();
      if (recordingStatesListener != null) {
        recordingStatesListener.onStartRecordingVideo();
      }
    }

    return startSuccess;
  }

  @Override
  public boolean startRecordingAudio(String saveAudioPath, float speed,
                                     @Nullable MediaRecorderListener listener) {
    return false;
  }

  @Override
  public void stopRecording(boolean hasDrawInputImage) {
    if (PatchProxy.isSupport(AndroidMediaRecorderImpl.class)
        && PatchProxy.applyVoidOneRefs(hasDrawInputImage,
            this, AndroidMediaRecorderImpl.class, "4")) {
      return;
    }
    Log.i(TAG, "stopRecording");
    // The camera is relocked and the recorder released before listeners hear of the stop.
    stopMediaRecorder();
    isRecording = false;
    // Read once into a local so the null check and the call use the same listener.
    RecordingStatesListener listener = recordingStatesListener;
    if (listener != null) {
      listener.onStopRecordingVideo();
    }
    if (mediaRecorderListener != null) {
      MediaRecorderListener listener1 = mediaRecorderListener;
      RecordingStats$Builder builder = RecordingStats.newBuilder();
      builder.setPath(path);
      // Cleared before onFinished, so a stop triggered from inside the callback does not report
      // twice.
      mediaRecorderListener = null;
      isRecording = false;

      // Reports code 0, an empty message and stats holding only the output path.
      listener1.onFinished(0, "", builder.build());
    }
  }

  @Override
  public void destroyEncoderIfPrepared() {

  }

  @Override
  public boolean getIsRecording() {
    return isRecording;
  }

  @Override
  public boolean capturePreview(@NonNull CapturePreviewListener listener, int imageWidth,
                                int imageHeight, DisplayLayout displayLayout,
                                CaptureImageMode mode) {
    if (PatchProxy.isSupport(AndroidMediaRecorderImpl.class)) {
      Object result = PatchProxy.apply(
          new Object[]{listener, imageWidth, imageHeight, displayLayout, mode}, this,
          AndroidMediaRecorderImpl.class, "5");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
    }
    Log.e(TAG, "Do not support capturePreview");
    return false;
  }

  @Override
  public void prepareIfNeeded() {

  }

  @Override
  public void setStatesListener(RecordingStatesListener listener) {
    if (PatchProxy.applyVoidOneRefs(listener, this, AndroidMediaRecorderImpl.class, "6")) {
      return;
    }
    Log.i(TAG, "setStatesListener");
    recordingStatesListener = listener;
  }

  @Override
  public void setTargetFps(int frameRate) {

  }

  @Override
  public void updateSpeed(float floatFactor) {
    if (PatchProxy.isSupport(AndroidMediaRecorderImpl.class)
        && PatchProxy.applyVoidOneRefs(floatFactor,
            this, AndroidMediaRecorderImpl.class, "3")) {
      return;
    }
    Log.i(TAG, "updateSpeed");
  }

  public final boolean initMediaRecorder(String path) {
    Object result = PatchProxy.applyOneRefs(path,
        this, AndroidMediaRecorderImpl.class, "7");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    // Returns before creating a recorder or unlocking the camera when no camera is available.
    if (requestCameraListener == null || requestCameraListener.getCamera() == null) {
      return false;
    }

    mediaRecorder = new android.media.MediaRecorder();
    // The camera must be unlocked before MediaRecorder can use it, and the setters follow the
    // order the platform requires: camera, source, output format, then encoder settings and output
    // file, all before prepare.
    requestCameraListener.getCamera().unlock();
    mediaRecorder.setCamera(requestCameraListener.getCamera());
    // The hint stores the camera orientation in the file so players can rotate the video upright.
    mediaRecorder.setOrientationHint(
        requestCameraListener.getCameraController().getCameraOrientation());
    mediaRecorder.setVideoSource(android.media.MediaRecorder.VideoSource.CAMERA);
    mediaRecorder.setOutputFormat(android.media.MediaRecorder.OutputFormat.MPEG_4);
    mediaRecorder.setVideoEncoder(android.media.MediaRecorder.VideoEncoder.H264);
    // 3 * 1024 * 1024 gives 3,145,728 bits per second.
    mediaRecorder.setVideoEncodingBitRate(3 * 1024 * 1024);

    // Frame size matches the camera's current capture size.
    mediaRecorder.setVideoSize(
        requestCameraListener.getCameraController().getCameraCaptureSize().getWidth(),
        requestCameraListener.getCameraController().getCameraCaptureSize().getHeight());
    mediaRecorder.setOutputFile(path);
    this.path = path;
    return true;
  }

  public final boolean startMediaRecorder(String savePath) {
    Object result = PatchProxy.applyOneRefs(savePath,
        this, AndroidMediaRecorderImpl.class, "8");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    // A false result here means nothing was created or unlocked, so there is nothing to undo.
    if (!initMediaRecorder(savePath)) {
      return false;
    }
    if (mediaRecorder != null) {
      try {
        mediaRecorder.prepare();
        mediaRecorder.start();
      } catch (Exception e) {
        // If prepare or start throws, the recorder is released and the camera relocked so the app
        // regains it, and isRecording stays false.
        Log.e(TAG, e.getMessage());
        mediaRecorder.release();
        mediaRecorder = null;
        if (requestCameraListener.getCamera() != null) {
          requestCameraListener.getCamera().lock();
        }
        return false;
      }
    }
    isRecording = true;
    return true;
  }

  public final void stopMediaRecorder() {
    if (PatchProxy.applyVoid(null, this,
        AndroidMediaRecorderImpl.class, "9")) {
      return;
    }
    if (requestCameraListener != null && requestCameraListener.getCamera() != null) {
      // Relocking returns camera access to the app before the recorder is torn down.
      requestCameraListener.getCamera().lock();
    }
    if (mediaRecorder != null) {
      try {
        // stop throws a RuntimeException when no valid data was recorded; catching it lets release
        // still run.
        mediaRecorder.stop();
      } catch (RuntimeException e) {
        Log.e(TAG, "stopMediaRecorder error: " + e.getMessage());
      }
      mediaRecorder.release();
      // Nulling lets the next start build a fresh recorder.
      mediaRecorder = null;
    }
  }

  public void setMediaRecorderRequestListener(MediaRecorderRequestCameraListener listener) {
    // Must be called before a start method; startRecording returns false while this is unset.
    requestCameraListener = listener;
  }
}
