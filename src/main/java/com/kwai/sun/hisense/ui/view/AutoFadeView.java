/*
 * A view that, once auto fade is enabled, dims to 0.5 alpha two seconds after a touch ends and
 * returns to full alpha on the next touch. dispatchTouchEvent cancels running animators on
 * ACTION_DOWN and fades in if dimmed; ACTION_UP or ACTION_CANCEL calls startAutoFade, which
 * schedules the delayed fade-out. Every animation method returns early while autoFadeEnabled is
 * false, and detaching from the window cancels both animators.
 */
package com.kwai.sun.hisense.ui.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class AutoFadeView extends View {

    private ObjectAnimator fadeInAnimator;
    private ObjectAnimator fadeOutAnimator;
    /**
     * Starts false, so the view acts as a plain View until setAutoFadeEnable(true) is called.
     */
    private boolean autoFadeEnabled = false;

    public AutoFadeView(Context context) {
        this(context, null);
    }

    public AutoFadeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFadeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAutoFadeEnable(boolean autoFadeEnable) {
        this.autoFadeEnabled = autoFadeEnable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!autoFadeEnabled) {
            return super.dispatchTouchEvent(event);
        }
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                cancelAnimations();
                // Any alpha below 1, including one left mid-animation by cancelAnimations(),
                // starts a fade-in.
                if (getAlpha() < 1f) {
                    animateFadeIn();
                } else if (getAlpha() == 1f) {
                    setAlpha(1f);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startAutoFade();
                break;
            default:
                break;
        }
        // Every branch falls through to super, so the fading never consumes or blocks touch input.
        return super.dispatchTouchEvent(event);
    }

    public void startAutoFade() {
        if (!autoFadeEnabled) {
            return;
        }
        // At full alpha only the fade-out is scheduled; otherwise alpha goes to 1 over 300 ms, and
        // the fade-out's 2000 ms start delay outlasts that. For example, at 0.7 alpha: jump to
        // 0.5, rise to 1 by 300 ms, then drop back to 0.5 from 2000 to 2300 ms.
        if (getAlpha() == 1f) {
            animateFadeOutDelayed();
        } else {
            animateFadeIn();
            animateFadeOutDelayed();
        }
    }

    private void animateFadeOutDelayed() {
        if (!autoFadeEnabled) {
            return;
        }
        // Cancelling the pending fade-out means repeated touches restart the 2 s countdown instead
        // of stacking animators.
        if (fadeOutAnimator != null && fadeOutAnimator.isStarted()) {
            fadeOutAnimator.cancel();
        }
        // The explicit start value of 1 means alpha snaps to 1 when the delayed animation begins,
        // and it never goes below 0.5.
        fadeOutAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.5f);
        fadeOutAnimator.setDuration(300);
        fadeOutAnimator.setStartDelay(2000);
        fadeOutAnimator.start();
    }

    private void animateFadeIn() {
        if (!autoFadeEnabled) {
            return;
        }
        if (fadeInAnimator != null && fadeInAnimator.isStarted()) {
            fadeInAnimator.cancel();
        }
        // Starts from 0.5 whatever the current alpha is, so a partly faded view first jumps down
        // to 0.5.
        fadeInAnimator = ObjectAnimator.ofFloat(this, "alpha", 0.5f, 1f);
        fadeInAnimator.setDuration(300);
        fadeInAnimator.start();
    }

    public void cancelAnimations() {
        if (!autoFadeEnabled) {
            return;
        }
        if (fadeInAnimator != null && fadeInAnimator.isStarted()) {
            fadeInAnimator.cancel();
        }
        // Clearing the fields makes the next animate call build a fresh animator.
        fadeInAnimator = null;

        if (fadeOutAnimator != null && fadeOutAnimator.isStarted()) {
            fadeOutAnimator.cancel();
        }
        fadeOutAnimator = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops animators still pending or running once the view leaves the window.
        cancelAnimations();
    }
}
