/*
 * When the hide animation ends, both the beautify panel and the suspend panel are set to GONE (8),
 * which removes them from layout.
 */
package com.kwai.sun.hisense.ui.record;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RecordActivity$16 extends AnimatorListenerAdapter {
   final RecordActivity activity;

   RecordActivity$16(RecordActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onAnimationEnd(Animator animator) {
      this.activity.beautifyCl.setVisibility(8);
      this.activity.suspendCl.setVisibility(8);
   }
}
