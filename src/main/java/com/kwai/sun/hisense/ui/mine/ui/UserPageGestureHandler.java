/*
 * Moves a panel's height between minHeight and maxHeight in response to vertical drags, flings and
 * toggles. onTouchStart resets per-gesture state and records the start Y, which onScroll measures
 * from. Drags pass that raw displacement to the listener. Releases, flings and toggleExpand
 * instead snap the height to one of the two bounds with a 280 ms decelerating ValueAnimator, and
 * every animated height goes to the listener's onFling with the final one flagged. setHeights must
 * run first, since the listener is used without null checks. The flinging flag, shared between
 * onFling and onTouchEnd, keeps a fling from also triggering the release snap.
 */
package com.kwai.sun.hisense.ui.mine.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

import display.ScreenUtils;

public class UserPageGestureHandler implements GestureDetector.OnGestureListener {

    /**
     * These are the two resting heights: every snap animation ends exactly on one of them, and the
     * snap and toggle logic compares the current height to them with ==.
     */
    public int minHeight;
    public int maxHeight;

    /**
     * Implemented by the panel owner. onScroll receives the displacement since touch start,
     * onFling receives each animated height with interrupt false and the final height with true,
     * and getCurrentHeight is read to decide whether and where to snap.
     */
    public interface OnInterceptTouchListener {
        boolean onScroll(float scrollY);

        void onFling(float y, boolean interrupt);

        boolean isExpand();

        int getCurrentHeight();
    }

    public OnInterceptTouchListener touchListener;
    /**
     * Set only by onTouchStart, so onScroll measures every move from the gesture's first touch.
     */
    public float lastTouchY;
    // fling 之后的状态  不处理手势事件了
    public boolean flinging = false;

    public static OnInterceptTouchListener getTouchListener(UserPageGestureHandler handler) {
        return handler.touchListener;
    }

    public void setHeights(int minHeight, int maxHeight, OnInterceptTouchListener listener) {
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
        this.touchListener = listener;
    }

    @Override
    public boolean onDown(@NonNull MotionEvent e) {
        new StringBuilder().append("UserPageGestureDetector  onDown  ").append(e);
        return false;
    }

    @Override
    public boolean onFling(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float velocityX,
                           float velocityY) {
        new StringBuilder().append("UserPageGestureDetector  onFling  e1:").append(e1).append("  e2").append(e2)
                .append("  velocityX:").append(velocityX).append("  velocityY:").append(velocityY);
        // This is set even when no animation starts, so onTouchEnd returns false for the rest of
        // this gesture; only onTouchStart clears it.
        flinging = true;
        if (touchListener.getCurrentHeight() != maxHeight
                && touchListener.getCurrentHeight() != minHeight) {
            // A positive velocityY is a downward fling. Only a downward fling faster than 1000
            // dp/s expands, so a slower or upward fling collapses. A panel already resting on a
            // bound is not animated.
            if (ScreenUtils.pxToDp(velocityY) > 1000) {
                animator = ValueAnimator.ofFloat(touchListener.getCurrentHeight(), maxHeight);
            } else {
                animator = ValueAnimator.ofFloat(touchListener.getCurrentHeight(), minHeight);
            }
            startAnimator();
        }
        return false;
    }

    @Override
    public void onLongPress(@NonNull MotionEvent e) {
        new StringBuilder().append("UserPageGestureDetector  onLongPress  ").append(e);
    }

    @Override
    public boolean onScroll(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float distanceX,
                            float distanceY) {
        new StringBuilder().append("UserPageGestureDetector  onScroll  e1:").append(e1).append("  e2").append(e2)
                .append("  distanceX:").append(distanceX).append("  distanceY:").append(distanceY);
        // This is the total displacement since the touch start, not the per-event distanceY, and
        // it is positive when the finger moves up; for example, a start at 800 and a current Y of
        // 650 gives 150.
        float scrollY = lastTouchY - e2.getY();
        touchListener.onScroll(scrollY);
        return false;
    }

    @Override
    public void onShowPress(@NonNull MotionEvent e) {
        new StringBuilder().append("UserPageGestureDetector  onShowPress  ").append(e);
    }

    @Override
    public boolean onSingleTapUp(@NonNull MotionEvent e) {
        new StringBuilder().append("UserPageGestureDetector  onSingleTapUp  ").append(e);
        return false;
    }

    public ValueAnimator animator;

    /**
     * Called for each frame and forwards the interpolated height as a non-final step.
     */
    private void onAnimationUpdate(ValueAnimator animation) {
        float h = (float) animation.getAnimatedValue();
        touchListener.onFling(h, false);
    }

    /**
     * Any running animation is cancelled first. A panel resting on a bound is then flipped to the
     * other bound, while a panel stopped between the bounds is left where it is with no animator.
     */
    public void toggleExpand() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (touchListener.getCurrentHeight() == minHeight) {
            animator = ValueAnimator.ofFloat(touchListener.getCurrentHeight(), maxHeight);
        } else if (touchListener.getCurrentHeight() == maxHeight) {
            animator = ValueAnimator.ofFloat(touchListener.getCurrentHeight(), minHeight);
        } else {
            return;
        }
        startAnimator();
    }

    public void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Returns true only when it starts a snap. For example, with min 200 and max 700 the threshold
     * is 200 px above min, so a release at 450 (len 250) expands to 700 and a release at 350 (len
     * 150) collapses to 200.
     */
    public boolean onTouchEnd(@NotNull MotionEvent ev) {
        if (flinging) {
            return false;
        }
        if (touchListener.getCurrentHeight() != maxHeight
                && touchListener.getCurrentHeight() != minHeight) {
            int now = touchListener.getCurrentHeight();
            int len = now - minHeight;
            int totalLen = maxHeight - minHeight;
            // 超过总高度的五分之二则展开，否则收起
            float middle = totalLen / 5.0f * 2;
            if (len > middle) {
                animator = ValueAnimator.ofFloat(touchListener.getCurrentHeight(), maxHeight);
            } else {
                animator = ValueAnimator.ofFloat(touchListener.getCurrentHeight(), minHeight);
            }
            startAnimator();
            return true;
        }
        return false;
    }

    /**
     * Has the same effect as cancelAnimator.
     */
    public void resetAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * animator must already be set. Because Android's cancel() on a running animation also calls
     * onAnimationEnd, cancelAnimator, resetAnimator and toggleExpand still deliver a final
     * onFling(h, true) with the height reached.
     */
    public final void startAnimator() {
        animator.setDuration(280);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(this::onAnimationUpdate);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                float h = (float) ((ValueAnimator) animation).getAnimatedValue();
                getTouchListener(UserPageGestureHandler.this).onFling(h, true);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {
            }
        });
        animator.start();
    }

    /**
     * Resets flinging so the next release can snap again.
     */
    public void onTouchStart(float x, float y) {
        flinging = false;
        lastTouchY = y;
    }
}
