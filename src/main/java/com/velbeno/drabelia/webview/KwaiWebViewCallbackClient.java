package com.velbeno.drabelia.webview;

import android.view.MotionEvent;
import android.view.View;

/**
 * Takes a KwaiWebView's touch events in place of the view (setKwaiWebViewCallbackClient); it
 * hands them back with KwaiWebView.super_onTouchEvent.
 */
public interface KwaiWebViewCallbackClient {
    boolean onTouchEvent(MotionEvent event, View view);
}
