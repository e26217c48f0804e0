/*
 * Callback that reports camera state changes and failed attempts to open the camera.
 */
package com.kwai.camerasdk.videoCapture;

import com.kwai.camerasdk.models.ErrorCode;

public interface CameraController$StateCallback {
  /**
   * Receives the current state first and the target state second.
   */
  void onStateChange(CameraController$CameraState cameraState, CameraController$CameraState targetState);

  void onOpenCameraFailed(ErrorCode code, Exception e);
}
