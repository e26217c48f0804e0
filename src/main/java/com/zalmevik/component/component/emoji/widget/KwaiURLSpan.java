/*
 * Link span that routes its URL through the app router when clicked and draws its text with no
 * underline, in a chosen color or the theme color. onClick first navigates through doOnClick,
 * using the current activity from HisenseActivityManager, and then calls any listener set by
 * setOnClickListener. updateDrawState reads mColor, mIsPressed and mPressedColor, so callers set
 * these through the chained setters before the text is drawn. Each patched method first offers the
 * call to PatchProxy and returns at once if PatchProxy handles it.
 */
package com.zalmevik.component.component.emoji.widget;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import app.util8.AppContextHolder;

import service.ServiceLocator;

public class KwaiURLSpan extends SourceURLSpan {

    public static final int mRequestCode = 1001;
    public View.OnClickListener mOnClickListener;
    /**
     * All four transition fields start at -1 and are changed only by
     * overrideStartPendingTransition and overrideFinishPendingTransition.
     */
    public int mTopEnterAnimation = -1;
    public int mBottomExitAnimation = -1;
    public int mTopExitAnimation = -1;
    public int mBottomEnterAnimation = -1;
    public boolean mIsPressed;
    /**
     * Color used while pressed; 0 means that mColor stays in use even when the span is pressed.
     */
    public int mPressedColor;
    /**
     * ARGB color resolved by setColor; 0 counts as unset, and updateDrawState then falls back to
     * the theme color.
     */
    public int mColor;
    public boolean mSelfAppIntent = false;
    /**
     * Stays null unless the three-argument constructor or setAnchorPoint sets it.
     */
    public String mAnchorPoint = null;

    public KwaiURLSpan(String url, String source) {
        super(url, source);
    }

    public KwaiURLSpan(String url, String anchorPoint, String source) {
        super(url, source);
        mAnchorPoint = anchorPoint;
    }

    public String getAnchorPoint() {
        return mAnchorPoint;
    }

    public void setAnchorPoint(String anchorPoint) {
        mAnchorPoint = anchorPoint;
    }

    /**
     * Does nothing when no activity is current; otherwise it builds the link route with getURL()
     * and FLAG_ACTIVITY_NEW_TASK and navigates from that activity.
     */
    public void doOnClick(View widget) {
        if (PatchProxy.applyVoidOneRefs(widget, this, KwaiURLSpan.class, "4")) {
            return;
        }
        Activity activity = HisenseActivityManager.INSTANCE.getCurrentActivity();
        if (activity != null) {
            ServiceLocator.build("hisense://app/link")
                    .withInt("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK)
                    .withString("router_request_build_uri", getURL()).navigate(activity);
        }
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (PatchProxy.applyVoidOneRefs(widget, this, KwaiURLSpan.class, "3")) {
            return;
        }
        onClick(widget, this.mOnClickListener);
    }

    /**
     * Navigation runs before the listener, and a null listener only skips the second step.
     */
    private void onClick(@NonNull View widget, View.OnClickListener listener) {
        doOnClick(widget);
        if (listener != null) {
            listener.onClick(widget);
        }
    }

    public KwaiURLSpan setOnClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
        return this;
    }

    public KwaiURLSpan overrideStartPendingTransition(int topEnter, int bottomExit) {
        mTopEnterAnimation = topEnter;
        mBottomExitAnimation = bottomExit;
        return this;
    }

    public KwaiURLSpan overrideFinishPendingTransition(int topExit, int bottomEnter) {
        mTopExitAnimation = topExit;
        mBottomEnterAnimation = bottomEnter;
        return this;
    }

    public void setPressed(boolean isPressed) {
        mIsPressed = isPressed;
    }

    public KwaiURLSpan setPressedColor(int pressedColor) {
        mPressedColor = pressedColor;
        return this;
    }

    public KwaiURLSpan setSelfAppIntent(boolean selfAppIntent) {
        mSelfAppIntent = selfAppIntent;
        return this;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        if (PatchProxy.applyVoidOneRefs(ds, this, KwaiURLSpan.class, "1")) {
            return;
        }
        super.updateDrawState(ds);
        ds.setUnderlineText(false);

        final int colorRes = R.color.hs_main_theme;
        // With mColor unset the theme color is used; with mColor set, a pressed span with a
        // nonzero mPressedColor takes mPressedColor, and otherwise mColor applies.
        if (mColor == 0) {
            ds.setColor(AppContextHolder.getAppContext().getResources().getColor(colorRes));
        } else {
            ds.setColor((mIsPressed && mPressedColor != 0) ? mPressedColor : mColor);
        }
    }

    public KwaiURLSpan setColor(int color) {
        if (PatchProxy.isSupport(KwaiURLSpan.class)) {
            Object obj = PatchProxy.applyOneRefs(color, this, KwaiURLSpan.class, "2");
            if (obj != PatchProxyResult.class) {
                return (KwaiURLSpan) obj;
            }
        }

        // color is a resource id and is resolved here against the app context; a result of 0 reads
        // as unset in updateDrawState.
        mColor = ContextCompat.getColor(AppContextHolder.getAppContext(), color);
        return this;
    }
}
