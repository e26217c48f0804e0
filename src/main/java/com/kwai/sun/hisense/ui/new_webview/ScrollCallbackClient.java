package com.kwai.sun.hisense.ui.new_webview;

import android.view.MotionEvent;
import android.view.View;

import com.velbeno.drabelia.webview.KwaiWebViewCallbackClient;

/** Hands a NestedWebView's touches to its nested scrolling (handleTouchEvent). */
public class ScrollCallbackClient implements KwaiWebViewCallbackClient {
    private final NestedWebView webView;

    public ScrollCallbackClient(NestedWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event, View view) {
        return webView.handleTouchEvent(event);
    }
}
