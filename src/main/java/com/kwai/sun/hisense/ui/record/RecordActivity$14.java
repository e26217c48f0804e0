/*
 * Reports audio capture state to the log. Errors are only logged, and every state change logs its
 * new state, followed by a start or stop line.
 */
package com.kwai.sun.hisense.ui.record;

import android.util.Log;

import com.kwai.camerasdk.audioCapture.AudioController;
import com.kwai.camerasdk.models.ErrorCode;

class RecordActivity$14 implements AudioController.StateCallback {
   final RecordActivity activity;

   RecordActivity$14(RecordActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onAudioCaptureError(ErrorCode errorCode) {
      Log.i("RecordActivity", "westeros audio capture error " + errorCode + " .");
   }

   @Override
   public void onStateChange(AudioController.AudioState state, AudioController.AudioState previousState) {
      Log.w("RecordActivity@jdoe@test", "audioc.state=" + state.toString());
      // Any state other than CapturingState counts as a stop here. A move between two
      // non-capturing states therefore also logs a stop line.
      if(state == AudioController.AudioState.CapturingState) {
         Log.i("RecordActivity", "westeros start audio capture.");
      } else {
         Log.i("RecordActivity", "westeros stop audio capture.");
      }

   }
}
