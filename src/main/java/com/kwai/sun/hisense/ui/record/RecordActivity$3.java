/*
 * Click handler that hides the audio effect panel: it slides the inner panel down, and both panels
 * are hidden when the slide ends.
 */
package com.kwai.sun.hisense.ui.record;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.kwai.hisense.R;

class RecordActivity$3 implements View.OnClickListener {
   final RecordActivity activity;

   RecordActivity$3(RecordActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // The distance is 1.5 times the record_beautify_margin_top dimension in pixels; for example,
      // 40 px gives 60 px. The slide accelerates and lasts 200 ms.
      float distance = (float)this.activity.getResources().getDimensionPixelSize(R.dimen.record_beautify_margin_top) * 1.5F;
      ObjectAnimator animator = ObjectAnimator.ofFloat(this.activity.audioEffectInnerCl, "translationY", new float[]{0.0F, distance});
      animator.setInterpolator(new AccelerateInterpolator());
      animator.addListener(new RecordActivity$3$1(this));
      animator.setDuration(200L).start();
   }
}
