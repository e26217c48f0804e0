/*
 * An image view that grows to PRESSED_SCALE while pressed and animates back to 1 on release or
 * cancel, and turns each release into a click. Two animators are created on first use and then
 * reused with new values. Each one starts from the other's current scale if that one is still
 * running, so a quick tap reverses smoothly instead of jumping. Detaching cancels and drops both,
 * so the next touch builds them again.
 */
package com.caltetix.android.sticker.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zalmevik.framework.common.tools.modules.base.log.LogManager;

import app.util6.AppContextHolder;

/**
 * 按下时放大、抬起或取消时还原的imageview
 */

public class RecyclerScaleView extends RecyclingImageView {

    public static final String TAG = "RecyclerScaleView";
    public static final float PRESSED_SCALE = 1.2f;
    public static final float NORMAL_SCALE = 1.2f;
    /**
     * Duration of each scale animation, in milliseconds.
     */
    public static final int ANIM_DURATION = 50;

    public ObjectAnimator scaleDownAnimator;
    public ObjectAnimator scaleUpAnimator;

    public RecyclerScaleView(Context context) {
        super(context);
    }

    public RecyclerScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Logs only in debuggable builds.
     */
    public final void logMessage(String msg) {
        if (AppContextHolder.isDebuggable()) {
            LogManager.getTaggedLogger(TAG).debug(msg);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancelling stops a running animator from driving the scale of a detached view. Setting
        // the field to null makes the next touch create a fresh one.
        if (scaleDownAnimator != null) {
            scaleDownAnimator.cancel();
            scaleDownAnimator = null;
        }

        if (scaleUpAnimator != null) {
            scaleUpAnimator.cancel();
            scaleUpAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every branch returns true, so the view keeps receiving the whole gesture. On release,
        // callOnClick runs the registered listener without checking whether the finger is still
        // inside the view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                logMessage("ACTION_DOWN");
                startPressScale();
                return true;
            case MotionEvent.ACTION_UP:
                logMessage("ACTION_UP");
                endPressScale();
                callOnClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                logMessage("ACTION_CANCEL");
                endPressScale();
                return true;
        }
        return true;
    }

    /**
     * Starts the press animation from 1.0, or from the live value of a running release animation.
     * For example, if the release animation is at 1.1, the press runs from 1.1 to 1.2.
     * getAnimatedValue returns the first holder's value, scaleX, which is used for both axes
     * because they move together.
     */
    public final void startPressScale() {

        float startScaleY = 1.0f;
        float startScaleX = 1.0f;
        if (scaleUpAnimator != null && scaleUpAnimator.isRunning()) {
            startScaleX = (float) scaleUpAnimator.getAnimatedValue();
            startScaleY = (float) scaleUpAnimator.getAnimatedValue();
            // Ending the other animator stops both from driving the scale at once.
            scaleUpAnimator.end();
        }

        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(
            View.SCALE_X, startScaleX, PRESSED_SCALE);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(
            View.SCALE_Y, startScaleY, PRESSED_SCALE);

        if (scaleDownAnimator == null) {
            scaleDownAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
                pvhX, pvhY).setDuration(ANIM_DURATION);
            logMessage("scaledownAnim create");
        } else {
            // setValues swaps the animator's holders, so one instance serves every press.
            scaleDownAnimator.setValues(pvhX, pvhY);
            logMessage("scaledownAnim set");
        }
        scaleDownAnimator.start();
    }

    /**
     * Mirrors startPressScale. If no press animation is running, it assumes the full pressed
     * scale, so a release after a finished press runs from 1.2 to 1.0.
     */
    public final void endPressScale() {

        float startScaleY = PRESSED_SCALE;
        float startScaleX = PRESSED_SCALE;
        if (scaleDownAnimator != null && scaleDownAnimator.isRunning()) {
            startScaleX = (float) scaleDownAnimator.getAnimatedValue();
            startScaleY = (float) scaleDownAnimator.getAnimatedValue();
            scaleDownAnimator.end();
        }

        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(
            View.SCALE_X, startScaleX, 1f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(
            View.SCALE_Y, startScaleY, 1f);

        if (scaleUpAnimator == null) {
            scaleUpAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
                pvhX, pvhY).setDuration(ANIM_DURATION);
        } else {
            scaleUpAnimator.setValues(pvhX, pvhY);
        }
        scaleUpAnimator.start();
    }

}
