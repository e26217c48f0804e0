/*
 * Shows the suspend panel during the countdown animation, hides it when the animation is canceled
 * or ends, and starts recording on the end.
 */
package com.kwai.sun.hisense.ui.record;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.kwai.sun.hisense.ui.record.view.RecordShootState;

class RecordActivity$19 extends AnimatorListenerAdapter {
   final RecordActivity activity;

   RecordActivity$19(RecordActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onAnimationCancel(Animator animator) {
      this.activity.suspendCl.setVisibility(8);
   }

   @Override
   public void onAnimationEnd(Animator animator) {
      this.activity.suspendCl.setVisibility(8);
      // The record UI switches only if startRecording2 reports success; on false, only the panel
      // is hidden. On success the shoot view shows recording, the setup controls are hidden, and
      // remake and confirm appear.
      if(this.activity.startRecording2()) {
         this.activity.recordShootV.setState(RecordShootState.SHOOT_RECORDING);
         this.activity.countDownLav.setVisibility(8);
         this.activity.setRecordControlsVisible(false);
         this.activity.setImportControlsVisible(false);
         this.activity.aspectRatioCl.setVisibility(8);
         this.activity.audioEffectCl.setVisibility(8);
         this.activity.remakeCl.setVisibility(0);
         this.activity.confirmCl.setVisibility(0);
      }

   }

   @Override
   public void onAnimationStart(Animator animator) {
      this.activity.suspendCl.setVisibility(0);
   }
}
