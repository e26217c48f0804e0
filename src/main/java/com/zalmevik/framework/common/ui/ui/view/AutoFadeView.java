/*
 * Plain view that, once setAutoFadeEnable(true) is called, animates its own alpha with two
 * ObjectAnimators. dispatchTouchEvent cancels pending animations and restores full opacity on a
 * press, and schedules the delayed fade-out on a release or cancel. fadeIn and fadeOut each
 * replace their own animator and cancelAnimators clears both. Every helper returns at once while
 * auto-fade is disabled, which is the default.
 */
package com.zalmevik.framework.common.ui.ui.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 自动淡入淡出的View：按下时恢复不透明，抬起 2 秒后淡出到半透明
 */
public class AutoFadeView extends View {
    public static final String TAG = "AutoFadeView";

    public static final float ALPHA_MAX = 1.0f;
    public static final float ALPHA_MIN = 0.5f;

    public ObjectAnimator fadeOutAnimator;
    public ObjectAnimator fadeInAnimator;

    public boolean autoFadeEnable = false;

    public AutoFadeView(Context context) {
        this(context, null, 0);
    }

    public AutoFadeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFadeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if(!autoFadeEnable){
            return super.dispatchTouchEvent(event);
        }
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Cancelling drops any pending fade-out, which waits 2000 ms before starting.
                // Fade-in runs from any alpha below full, including one left by a cut-off fade.
                cancelAnimators();
                if (getAlpha() < ALPHA_MAX) {
                    fadeIn();
                } else if (getAlpha() == ALPHA_MAX) {
                    setAlpha(ALPHA_MAX);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The up or cancel event schedules the fade. The event is still passed on and
                // never consumed here.
                restartFade();
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Cancelling on detach stops a delayed fade-out from starting after the view has left its
     * window.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimators();
    }

    public final void fadeIn() {
        if(!autoFadeEnable){
            return;
        }

        if (fadeInAnimator != null && fadeInAnimator.isStarted()) {
            fadeInAnimator.cancel();
        }

        // The animation always starts from ALPHA_MIN, so from a partial alpha such as 0.8 the view
        // first drops to 0.5 and then rises to full over 300 ms.
        fadeInAnimator = ObjectAnimator.ofFloat(this, "alpha", ALPHA_MIN, ALPHA_MAX);
        fadeInAnimator.setDuration(300);
        fadeInAnimator.start();
    }

    public final void fadeOut() {
        if(!autoFadeEnable){
            return;
        }

        if (fadeOutAnimator != null && fadeOutAnimator.isStarted()) {
            fadeOutAnimator.cancel();
        }

        fadeOutAnimator = ObjectAnimator.ofFloat(this, "alpha", ALPHA_MAX, ALPHA_MIN);
        fadeOutAnimator.setDuration(300);
        // The 300 ms fade to ALPHA_MIN begins after a 2000 ms delay, and alpha is set to ALPHA_MAX
        // at the moment it starts.
        fadeOutAnimator.setStartDelay(2000);

        fadeOutAnimator.start();
    }

    public void restartFade() {
        if(!autoFadeEnable){
            return;
        }

        // Below full alpha, the 300 ms fade-in runs while the fade-out waits out its 2000 ms
        // delay, so the view is opaque again before it fades.
        if (getAlpha() == ALPHA_MAX) {
            fadeOut();
        } else {
            fadeIn();
            fadeOut();
        }
    }

    public void cancelAnimators() {
        if(!autoFadeEnable){
            return;
        }

        if (fadeInAnimator != null && fadeInAnimator.isStarted()) {
            fadeInAnimator.cancel();
        }
        // The references are cleared so that the next fade builds fresh animators.
        fadeInAnimator = null;

        if (fadeOutAnimator != null && fadeOutAnimator.isStarted()) {
            fadeOutAnimator.cancel();
        }
        fadeOutAnimator = null;
    }

    public void setAutoFadeEnable(boolean autoFadeEnable) {
        this.autoFadeEnable = autoFadeEnable;
    }

}
