/*
 * Reverses the hand-picked panel swap, but only once the animation has ended, so the hand-picked
 * panel stays visible while it plays.
 */
package com.kwai.sun.hisense.ui.mine;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class InfoVisibleAnimatorListener extends AnimatorListenerAdapter {
  final UserCenterActivity activity;

  InfoVisibleAnimatorListener(UserCenterActivity activity) {
    this.activity = activity;
  }

  /**
   * Does nothing, so both panels keep their current visibility until the end.
   */
  @Override
  public void onAnimationStart(Animator animation) {

  }

  @Override
  public void onAnimationEnd(Animator animation) {
    activity.handpickedVideoCl.setVisibility(View.INVISIBLE);
    activity.infoCl.setVisibility(View.VISIBLE);
  }
}
