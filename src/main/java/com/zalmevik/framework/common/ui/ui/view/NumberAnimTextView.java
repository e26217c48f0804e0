package com.zalmevik.framework.common.ui.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that shows a whole number and counts it from one value to another (anim). Text
 * that is not a whole number is shown as it is, without counting.
 */
public class NumberAnimTextView extends AppCompatTextView {
    public static final long DURATION_MS = 1000L;

    private ValueAnimator animator;

    public NumberAnimTextView(Context context) {
        super(context);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Counts from one number to the other; ends on the target text. */
    public void anim(String from, String to) {
        cancelAnim();
        int start;
        int end;
        try {
            start = Integer.parseInt(from.trim());
            end = Integer.parseInt(to.trim());
        } catch (RuntimeException e) {
            setText(to);
            return;
        }
        if (start == end) {
            setText(to);
            return;
        }
        animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(DURATION_MS);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> setText(String.valueOf(animation.getAnimatedValue())));
        animator.start();
    }

    /** Stops counting and shows 0 at once. */
    public void setText0Immediately() {
        cancelAnim();
        setText("0");
    }

    private void cancelAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.end();
            animator = null;
        }
        super.onDetachedFromWindow();
    }
}
