/*
 * Callbacks for creating a CameraSession, each annotated for the camera thread: success delivers
 * the session, failure carries a FailureType, an ErrorCode and an exception, and other hooks
 * report timing costs and preview restarts.
 */
package com.kwai.camerasdk.videoCapture;

import com.kwai.camerasdk.annotations.CameraThread;
import com.kwai.camerasdk.models.ErrorCode;

public interface CameraSession$CreateSessionCallback {
  @CameraThread
  void onDone(CameraSession session);

  @CameraThread
  void onFailure(CameraSession$FailureType error, ErrorCode errorCode, Exception e);

  @CameraThread
  void onPrepareOpen(long cameraReadyTimeCost);

  @CameraThread
  void onReceivedFirstFrame(long cameraOpenTimeCost, long firstFrameCostTime);

  @CameraThread
  void onRestartPreview();
}
