/*
 * Receives the outcome of a camera-session creation request made by the owning controller and
 * applies it to that controller's fields. On success the session becomes currentSession, its
 * properties are copied in, the stored AF/AE choice is re-applied, the retry helper and state
 * holder are told, and a close requested during opening runs. Failure clears currentSession and
 * hands the error to the state holder; timing events go to the optional init-time callback.
 */
package com.kwai.camerasdk.videoCapture;

import com.kwai.camerasdk.annotations.CameraThread;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.ErrorCode;

class CameraControllerImpl$SessionCreateListener
    implements CameraSession.CreateSessionCallback {
  final CameraControllerImpl controller;

  CameraControllerImpl$SessionCreateListener(CameraControllerImpl controller) {
    this.controller = controller;
  }

  @Override
  @CameraThread
  public void onDone(CameraSession session) {
    Log.i("CameraControllerImpl", "create session successfully. ");
    // Assigned first, because reset() and the AF/AE setter called next read
    // controller.currentSession.
    controller.currentSession = session;
    controller.reset();
    controller.initCameraParametersAfterCameraOpened();
    controller.mRetryStartPreviewHelper.onCameraOpened();
    controller.stateHolder.onOpenCamera();
    // Set by closeCameraSession while the state was opening; the close it postponed runs now that
    // a session exists to stop.
    if (controller.waitForCloseSession) {
      Log.i("CameraControllerImpl", "waitForCloseSession execute closeCameraSession");
      controller.waitForCloseSession = false;
      controller.closeCameraSession();
    }
  }

  @Override
  public void onFailure(CameraSession.FailureType errorType, ErrorCode errorCode, Exception e) {
    Log.e("CameraControllerImpl", "Create session failure.");
    controller.currentSession = null;
    controller.stateHolder.onOpenCameraFailed(errorType, errorCode, e);
  }

  @Override
  public void onPrepareOpen(long openTime) {
    Log.i("CameraControllerImpl", "onPrepareOpen");
    if (controller.onCameraInitTimeCallback != null)
      controller.onCameraInitTimeCallback.onCameraPrepareOpen(openTime);
  }

  @Override
  public void onReceivedFirstFrame(long firstFrameTime, long openTime) {
    Log.i("CameraControllerImpl", "onReceivedFirstFrame");
    if (controller.onCameraInitTimeCallback != null)
      controller.onCameraInitTimeCallback.onReceivedFirstFrame(firstFrameTime, openTime);
  }

  /** The session restarted its preview (as a new camera session); the camera settings are re-sent. */
  @Override
  @CameraThread
  public void onRestartPreview() {
    Log.i("CameraControllerImpl", "onRestartPreview");
    controller.stateHolder.onCameraSettingUpdated();
  }
}
