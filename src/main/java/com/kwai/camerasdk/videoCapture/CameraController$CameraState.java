/*
 * Enum of six camera states, reported in current/target pairs by the state-change callback.
 */
package com.kwai.camerasdk.videoCapture;

public enum CameraController$CameraState {
  IdleState,
  OpeningState,
  PreviewState,
  RecordingState,
  CapturingState,
  ClosingState;
}
