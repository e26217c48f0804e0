/*
 * Zeroes the thumb's animatedValue when the reset animation ends and redraws the seek bar,
 * skipping the redraw when the thumb has no seek bar.
 */
package com.kwai.sun.hisense.ui.view.rangeSeekBar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ThumbAnimatorEndListener extends AnimatorListenerAdapter {

    final RangeSeekBarThumb thumb;

    ThumbAnimatorEndListener(RangeSeekBarThumb thumb) {
        this.thumb = thumb;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        thumb.animatedValue = 0;
        if (thumb.rangeSeekBar != null) {
            thumb.rangeSeekBar.invalidate();
        }
    }
}
