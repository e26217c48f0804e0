/*
 * Callback with two hooks that receive camera timing costs as long values.
 */
package com.kwai.camerasdk.videoCapture;

public interface CameraController$OnCameraInitTimeCallback {
  void onCameraPrepareOpen(long cameraReadyTimeCost);

  void onReceivedFirstFrame(long cameraOpenTimeCost, long firstFrameCostTime);
}
