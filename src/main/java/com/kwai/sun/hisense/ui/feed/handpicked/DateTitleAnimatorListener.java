/*
 * Drives the fragment's date title through an animation: the title is shown empty when the
 * animation starts, gets dateText when it ends, and is hidden if that text is null or empty.
 */
package com.kwai.sun.hisense.ui.feed.handpicked;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.text.TextUtils;
import android.view.View;

class DateTitleAnimatorListener extends AnimatorListenerAdapter {
  final HandPickedFragment fragment;
  final String dateText;

  DateTitleAnimatorListener(HandPickedFragment fragment, String dateText) {
    this.fragment = fragment;
    this.dateText = dateText;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    fragment.dateTitleTv.setVisibility(View.VISIBLE);
    fragment.dateTitleTv.setText("");
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    // Skips the update if the title view has become null by the time the animation ends.
    if (fragment.dateTitleTv != null) {
      fragment.dateTitleTv.setText(dateText);
      if (TextUtils.isEmpty(dateText)) {
        fragment.dateTitleTv.setVisibility(View.GONE);
      }
    }
  }
}
