/*
 * Animation listener that, as soon as the animation starts, shows the hand-picked video panel and
 * hides the info panel.
 */
package com.kwai.sun.hisense.ui.mine;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HandPickedVisibleAnimatorListener extends AnimatorListenerAdapter {
  final UserCenterActivity activity;

  HandPickedVisibleAnimatorListener(UserCenterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    activity.handpickedVideoCl.setVisibility(View.VISIBLE);
    // INVISIBLE rather than GONE keeps the info panel's layout space, so surrounding views do not
    // shift during the swap.
    activity.infoCl.setVisibility(View.INVISIBLE);
  }
}
