package com.velbeno.drabelia.webview;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * A hosted KwaiWebView's page client: tells the view when a page starts and finishes (and whether
 * its main frame failed), and asks the host's proxy where links go.
 */
public class InternalWebViewClient extends WebViewClient {
    private final WebPageController controller;
    private final WebViewProxy proxy;
    private boolean receivedError;

    public InternalWebViewClient(Context context, WebPageController controller, WebViewProxy proxy) {
        this.controller = controller;
        this.proxy = proxy;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return proxy.shouldOverrideUrlLoading(url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        receivedError = false;
        proxy.log("pageStarted", url);
        if (view instanceof KwaiWebView) {
            ((KwaiWebView) view).onPageStarted(url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        proxy.log(receivedError ? "pageFailed" : "pageFinished", url);
        if (view instanceof KwaiWebView) {
            ((KwaiWebView) view).onPageFinished(url, receivedError);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            receivedError = true;
        }
    }
}
