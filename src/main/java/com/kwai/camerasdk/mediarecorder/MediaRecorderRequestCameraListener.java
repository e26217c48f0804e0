/*
 * Supplies a recorder with a camera controller and a Camera, and sets the camera's preview
 * callback when asked.
 */
package com.kwai.camerasdk.mediarecorder;

import android.hardware.Camera;

import com.kwai.camerasdk.videoCapture.CameraController;

public interface MediaRecorderRequestCameraListener {

  CameraController getCameraController();

  Camera getCamera();

  void setPreviewCallback();

}
