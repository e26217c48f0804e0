/*
 * Handles script dialogs and progress for the fragment's WebView. A page alert opens an in-app
 * dialog built on the fragment's activity, and AlertDismissListener closes it. Confirm, prompt and
 * title events are passed to the default handling. Progress values drive the same vLoadProgress
 * bar that FragmentWebViewClient shows when a page starts.
 */
package com.kwai.sun.hisense.ui.webView;

import android.support.v7.app.u;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebViewChromeClient extends WebChromeClient {
    final WebViewFragment fragment;

    WebViewChromeClient(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        new u(fragment.activity)
                .a("Alert")
                .b(message)
                .a("ok", new AlertDismissListener(this))
                .c();
        // The result is cancelled straight away, not on the button press, so the page's script
        // goes on while the dialog is still open. Returning true stops the WebView from showing
        // its own alert.
        result.cancel();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar is hidden, not updated. If the last value it got was 90, it still holds
        // 90 when the next load shows it again.
        if (newProgress == 100) {
            fragment.vLoadProgress.setVisibility(View.GONE);
        } else {
            fragment.vLoadProgress.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }
}
