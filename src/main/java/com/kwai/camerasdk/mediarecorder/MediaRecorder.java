/*
 * Declares the recording contract: several ways to begin a recording, each reporting through a
 * MediaRecorderListener and returning a boolean, plus controls for playback speed, stopping or
 * cancelling, and querying state. Encoder setup can be done ahead of time and released separately.
 */
package com.kwai.camerasdk.mediarecorder;

import com.kwai.camerasdk.models.CaptureImageMode;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.videoCapture.CapturePreviewListener;

/** Media recording interface, used to record videos with provided configuration settings. */
public interface MediaRecorder {
  /**
   * Video entry point taking each setting as a separate argument, where the config variant below
   * bundles them.
   */
  boolean startRecording(
      String path,
      boolean needAudio,
      float speed,
      int rotate,
      boolean needFirstFrame,
      MediaRecorderListener mediaRecorderListener);

  boolean startRecordingAudio(
          String path,
          float speed,
          MediaRecorderListener mediaRecorderListener);

  /**
   * Record video with config.
   */
  boolean startRecordingWithConfig(
      MediaRecorderConfig.RecordVideoConfig config, MediaRecorderListener mediaRecorderListener);

  void updateSpeed(float speed);

  void stopRecording(boolean isCancel);

  boolean getIsRecording();

  boolean capturePreview(
      CapturePreviewListener capturePreviewListener,
      int ratioWidth,
      int ratioHeight,
      DisplayLayout displayLayout,
      CaptureImageMode captureImageMode);

  void setStatesListener(RecordingStatesListener recordingStatesListener);

  void prepareIfNeeded();

  /**
   * Counterpart to prepareIfNeeded; releases the encoder only when one was prepared.
   */
  void destroyEncoderIfPrepared();

  void setTargetFps(int fps);
}
