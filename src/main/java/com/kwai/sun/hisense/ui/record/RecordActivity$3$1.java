/*
 * Ends the audio effect panel's slide-down. Once the animation finishes, both the inner and outer
 * panels are set to GONE, so they no longer take up layout space.
 */
package com.kwai.sun.hisense.ui.record;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RecordActivity$3$1 extends AnimatorListenerAdapter {
   final RecordActivity$3 outer;

   RecordActivity$3$1(RecordActivity$3 outer) {
      this.outer = outer;
   }

   @Override
   public void onAnimationEnd(Animator animator) {
      this.outer.activity.audioEffectInnerCl.setVisibility(8);
      this.outer.activity.audioEffectOuterCl.setVisibility(8);
   }
}
