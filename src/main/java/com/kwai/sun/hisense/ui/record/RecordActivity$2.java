/*
 * Reacts to camera controller state. A failure to open the camera finishes the activity, so the
 * screen never stays open without a camera. Every state change is only logged, with both states it
 * receives.
 */
package com.kwai.sun.hisense.ui.record;

import android.util.Log;

import com.kwai.camerasdk.models.ErrorCode;
import com.kwai.camerasdk.videoCapture.CameraController;

class RecordActivity$2 implements CameraController.StateCallback {
   final RecordActivity activity;

   RecordActivity$2(RecordActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onOpenCameraFailed(ErrorCode errorCode, Exception e) {
      this.activity.finish();
   }

   @Override
   public void onStateChange(CameraController controller, CameraController.CameraState cameraState, CameraController.CameraState cameraState1) {
      Log.w("RecordActivity", "onStateChange cameraState=" + cameraState + " cameraState1=" + cameraState1);
   }
}
