/*
 * Receives Camera2 device lifecycle events for one Camera2Session: an opened device is stored on
 * the session, which then starts its capture session, while a disconnect or error stops the
 * session and reports the failure through its creation callback.
 */
package com.kwai.camerasdk.videoCapture.cameras.camera2;

import android.hardware.camera2.CameraDevice;

import com.kwai.camerasdk.annotations.CameraThread;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.ErrorCode;
import com.kwai.camerasdk.videoCapture.CameraSession;

class CameraStateCallback extends CameraDevice.StateCallback {
  final Camera2Session session;

  CameraStateCallback(Camera2Session session) {
    this.session = session;
  }

  @CameraThread
  @Override
  public void onOpened(CameraDevice camera) {
    session.checkIsOnCameraThread();
    Log.d(Camera2Session.TAG, "Camera Opened");
    // Stored before startCaptureSession runs, so the session already holds the opened device when
    // the capture session is started.
    session.cameraDevice = camera;
    session.startCaptureSession();
  }

  @CameraThread
  @Override
  public void onDisconnected(CameraDevice camera) {
    session.checkIsOnCameraThread();
    Log.e(Camera2Session.TAG, "Camera onDisconnected");
    // The session is stopped before the failure is reported to the creation callback.
    session.stop();
    session.createSessionCallback.onFailure(CameraSession.FailureType.DISCONNECTED, com.kwai.camerasdk.models.ErrorCode.CAMERA_DISCONNECTED,
            new Exception("Camera2 OnDisconnected"));
  }

  @CameraThread
  @Override
  public void onError(CameraDevice camera, int errorCode) {
    session.checkIsOnCameraThread();
    Log.e(Camera2Session.TAG, "Camera onError errorCode = " + errorCode);
    session.stop();
    // The Camera2 error code reaches the callback only as the exception message text.
    session.createSessionCallback.onFailure(CameraSession.FailureType.ERROR, com.kwai.camerasdk.models.ErrorCode.CAMREA_2_ONERROR,
            new Exception("" + errorCode));
  }

  @CameraThread
  @Override
  public void onClosed(CameraDevice camera) {
    // Unlike the other callbacks, this one does not check the camera thread and only logs.
    Log.d(Camera2Session.TAG, "Camera device is closed");
  }
}
