/*
 * On each frame, copies the animator's value into the thumb's animatedValue and invalidates the
 * seek bar so the next draw sees it. The cast assumes a float animator such as
 * ValueAnimator.ofFloat.
 */
package com.kwai.sun.hisense.ui.view.rangeSeekBar;

import android.animation.ValueAnimator;

/**
 * Redraws the seek bar while the thumb animates.
 */
class ThumbAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final RangeSeekBarThumb thumb;

    ThumbAnimatorUpdateListener(RangeSeekBarThumb thumb) {
        this.thumb = thumb;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        thumb.animatedValue = (float) animation.getAnimatedValue();
        if (thumb.rangeSeekBar != null) {
            thumb.rangeSeekBar.invalidate();
        }
    }
}
