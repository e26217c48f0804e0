/*
 * Two kinds of session-creation failure: a general error or a disconnection.
 */
package com.kwai.camerasdk.videoCapture;

public enum CameraSession$FailureType {
  ERROR,
  DISCONNECTED;
}
