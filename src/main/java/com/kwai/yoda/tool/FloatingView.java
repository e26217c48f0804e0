/*
 * Base for a clickable overlay view that forwards clicks to an optional listener. Every
 * constructor chains to the three-argument one, which runs init, so each instance is clickable
 * from the start. The screen helpers read the display metrics of the given context.
 */
package com.kwai.yoda.tool;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FloatingView extends FrameLayout {

    public OnFloatViewListener clickListener;
    /**
     * LogcatFloatingView writes the ACTION_DOWN time here and compares it on ACTION_UP to detect a
     * short tap.
     */
    public long touchDownTime;

    public FloatingView(@NonNull Context context) {
        this(context, null);
    }

    public FloatingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Returns -1 when reading the display metrics throws, so callers must treat negative values as
     * unknown.
     */
    public int getScreenHeight(Context context) {
        int screenHeight = -1;
        try {
            DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
            screenHeight = outMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return screenHeight;
    }

    public int getScreenWidth(Context context) {
        int screenWidth = -1;
        try {
            DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
            screenWidth = outMetrics.widthPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return screenWidth;
    }

    public final int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        // getIdentifier returns 0 when the platform has no such dimension, so the result then
        // stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public final void init() {
        getStatusBarHeight(getContext());
        setClickable(true);
        adjustSize();
    }

    public void adjustSize() {
        int screenWidth = getScreenWidth(getContext());
        int viewWidth = getWidth();
        int mScreenHeight = getScreenHeight(getContext());
    }

    @Override
    public boolean performClick() {
        if (clickListener != null) {
            clickListener.onClick(this);
        }
        return super.performClick();
    }
}
