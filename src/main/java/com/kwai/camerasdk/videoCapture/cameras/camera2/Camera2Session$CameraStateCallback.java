/*
 * Receives camera device lifecycle events for a Camera2Session on the camera thread. When the
 * device opens, it is stored on the session and a capture session is started. A disconnect or
 * error stops the session and reports a failure through its createSessionCallback, while a close
 * is only logged.
 */
package com.kwai.camerasdk.videoCapture.cameras.camera2;

import android.hardware.camera2.CameraDevice;

import com.kwai.camerasdk.annotations.CameraThread;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.ErrorCode;
import com.kwai.camerasdk.videoCapture.CameraSession$FailureType;

class Camera2Session$CameraStateCallback extends CameraDevice.StateCallback {
    final Camera2Session session;

    Camera2Session$CameraStateCallback(Camera2Session session) {
        this.session = session;
    }

    @CameraThread
    @Override
    public void onDisconnected(CameraDevice camera) {
        session.checkIsOnCameraThread();
        Log.e("Camera2Session", "Camera onDisconnected");
        // The session is stopped before the failure is reported, so the callback is notified only
        // after teardown.
        session.stop();
        session.createSessionCallback.onFailure(
            CameraSession$FailureType.DISCONNECTED,
            ErrorCode.CAMERA_DISCONNECTED,
            new Exception("Camera2 OnDisconnected"));
    }

    @CameraThread
    @Override
    public void onError(CameraDevice camera, int errorCode) {
        session.checkIsOnCameraThread();
        Log.e("Camera2Session", "Camera onError errorCode = " + errorCode);
        session.stop();
        // The numeric error code becomes the exception message, so errorCode 3 yields the message
        // "3".
        session.createSessionCallback.onFailure(
            CameraSession$FailureType.ERROR,
            ErrorCode.CAMREA_2_ONERROR,
            new Exception(errorCode + ""));
    }

    @CameraThread
    @Override
    public void onOpened(CameraDevice camera) {
        session.checkIsOnCameraThread();
        Log.d("Camera2Session", "Camera Opened");
        // The device is assigned before startCaptureSession runs.
        session.cameraDevice = camera;
        session.startCaptureSession();
    }

    @CameraThread
    @Override
    public void onClosed(CameraDevice camera) {
        Log.d("Camera2Session", "Camera device is closed");
    }
}
