/*
 * Drives a header whose height moves between minHeight and maxHeight under touch. onScroll
 * forwards the finger's offset from a recorded start point. onFling and settleAfterRelease animate
 * any height between the two ends to one of them, and toggleExpand animates from one end to the
 * other. Heights are read from the listener and animated values are written back to it, so setup
 * must run first. recordTouchStart must run at each touch-down because the scroll offset and
 * isFlinging depend on it. One animator is held at a time in the animator field.
 */
package com.kwai.hisense.features.usercenter.detail.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import display.ScreenUtils;

import org.jetbrains.annotations.NotNull;

public class UserPageGestureHandler implements GestureDetector.OnGestureListener {

    public int minHeight;
    public int maxHeight;

    public float startY;
    public float startX;

    /**
     * True from a fling until the next recordTouchStart, so settleAfterRelease skips a release
     * that a fling has already animated.
     */
    public boolean isFlinging = false;

    public ValueAnimator animator;

    public OnInterceptTouchListener listener;

    /**
     * Owner of the header height: onFling receives each animated height with isAnimationEnd false,
     * then the last value with true.
     */
    public interface OnInterceptTouchListener {

        boolean onScroll(float dy);

        void onFling(float height, boolean isAnimationEnd);

        boolean isExpand();

        int getCurrentHeight();
    }

    private void handleAnimationUpdate(ValueAnimator animation) {
        listener.onFling((float) animation.getAnimatedValue(), false);
    }

    public UserPageGestureHandler() {
    }

    public void toggleExpand() {
        if (PatchProxy.applyVoid(null, this, UserPageGestureHandler.class, "5")) {
            return;
        }

        // Cancelling a ValueAnimator also fires its end callback, so the listener gets a final
        // onFling with the height reached so far.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Only an exact end height toggles; a height in between returns with nothing running.
        if (listener.getCurrentHeight() == minHeight) {
            animator = ValueAnimator
                    .ofFloat(listener.getCurrentHeight(), maxHeight);
        } else if (listener.getCurrentHeight() == maxHeight) {
            animator = ValueAnimator
                    .ofFloat(listener.getCurrentHeight(), minHeight);
        } else {
            return;
        }

        startSettleAnimation();

    }

    /**
     * Returns true only when it starts a settle animation; returns false while a fling is in
     * progress or when the height already sits at either end.
     */
    public boolean settleAfterRelease(@NotNull MotionEvent event) {
        Object patchResult = PatchProxy.applyOneRefs(event, this,
                UserPageGestureHandler.class, "4");
        if (patchResult != PatchProxyResult.class) {
            return (Boolean) patchResult;
        }
        if (isFlinging) {
            return false;
        }
        if (listener.getCurrentHeight() != maxHeight
                && listener.getCurrentHeight() != minHeight) {
                // Past two fifths of the range settles expanded, otherwise collapsed
                if (listener.getCurrentHeight() - minHeight > (maxHeight - minHeight) / 5.0f * 2.0f) {
                   // Example with min 100 and max 600: the range is 500 and the threshold is 200.
                   // Height 350 is 250 above min and animates to 600; height 250 is 150 above min
                   // and returns to 100.
                   animator = ValueAnimator
                       .ofFloat(listener.getCurrentHeight(), maxHeight);
               } else {
               animator = ValueAnimator
                       .ofFloat(listener.getCurrentHeight(), minHeight);
           }
            startSettleAnimation();
            return true;
        }

        return false;
    }

    public void cancelAnimator() {
        if (PatchProxy.applyVoid(null, this, UserPageGestureHandler.class, "1")) {
            return;
        }

        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public void stopAnimator() {
        if (PatchProxy.applyVoid(null, this, UserPageGestureHandler.class, "7")) {
            return;
        }

        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Must run before any gesture or toggle, because every other method reads listener and the two
     * bounds.
     */
    public void setup(int minHeight, int maxHeight, OnInterceptTouchListener listener) {
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
        this.listener = listener;
    }

    /**
     * Needs animator already assigned by the caller; it sets a 280 ms decelerating timing and
     * attaches the callbacks before starting.
     */
    public final void startSettleAnimation() {
        if (PatchProxy.applyVoid(null, this, UserPageGestureHandler.class, "6")) {
            return;
        }

        animator.setDuration(280);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> UserPageGestureHandler.this.handleAnimationUpdate(animation));
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                if (PatchProxy.applyVoidOneRefs(animation,
                    this, getClass(), "1")) {
                    return;
                }

                // Also reached after cancel, so this value may fall short of the target height.
                ValueAnimator value = (ValueAnimator) animation;
                listener.onFling((float) value.getAnimatedValue(), true);
            }

            @Override
            public void onAnimationStart(@NonNull Animator animation) {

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
     * Called at touch-down: clears the fling flag and stores the origin that onScroll measures
     * from.
     */
    public void recordTouchStart(float x, float y) {
        isFlinging = false;
        startX = x;
        startY = y;
    }

    @Override
    public boolean onDown(@NonNull MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(@NonNull MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(@NonNull MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
        if (PatchProxy.isSupport(UserPageGestureHandler.class)) {
            Object patchResult = PatchProxy.applyFourRefs(e1, e2, distanceX, distanceY, this, UserPageGestureHandler.class, "2");
            if (patchResult != PatchProxyResult.class) {
                return (Boolean)patchResult;
            }
        }

        // Offset is taken from the recorded start, not the per-event distance, and is positive
        // when the finger has moved up; for example, start 800 and current 650 give dy 150. The
        // listener's return value is ignored.
        float dy = startY - e2.getY();
        listener.onScroll(dy);
        return false;
    }

    @Override
    public void onLongPress(@NonNull MotionEvent e) {

    }

    @Override
    public boolean onFling(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float velocityX,
        float velocityY) {
        if (PatchProxy.isSupport(UserPageGestureHandler.class)) {
            Object patchResult = PatchProxy.applyFourRefs(e1, e2, velocityX, velocityY, this, UserPageGestureHandler.class, "3");
            if (patchResult != PatchProxyResult.class) {
                return (Boolean)patchResult;

            }
        }

        // Set before the height check, so a later settleAfterRelease for the same gesture does
        // nothing even when the height was already at an end.
        isFlinging = true;
        if (listener.getCurrentHeight() != maxHeight && listener.getCurrentHeight() != minHeight) {
            // A fast enough fling expands, anything else collapses
            if (ScreenUtils.pxToDp(velocityY) > 1000) {
                // A positive velocityY means the finger moved down the screen, so only a downward
                // fling faster than 1000 dp per second expands; upward and slower flings collapse.
                animator = ValueAnimator
                    .ofFloat(listener.getCurrentHeight(), maxHeight);
            } else {
                animator = ValueAnimator
                    .ofFloat(listener.getCurrentHeight(), minHeight);
            }
            startSettleAnimation();
        }
        return false;
    }
}
