package com.velbeno.drabelia.webview;

import android.content.Context;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * A hosted KwaiWebView's browser client: load progress goes to the view's progress, the page
 * title to the page controller.
 */
public class InternalWebChromeClient extends WebChromeClient {
    private final WebPageController controller;

    public InternalWebChromeClient(Context context, WebPageController controller) {
        this.controller = controller;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (view instanceof KwaiWebView) {
            ((KwaiWebView) view).setProgress(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        controller.onReceivedTitle(title);
    }
}
