package com.velbeno.drabelia.webview;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.velbeno.drabelia.webview.logger.ClientLogger;

import app.util8.ThreadUtils2;

/**
 * The object a hosted page calls as window.imv (KwaiWebView.setHost adds it): invoke(method,
 * payload) hands each call, on the main thread, to the BridgeCallback that the page's screen set.
 */
public class JsBridge {
    public static final String NAME = "imv";

    protected Context context;
    protected KwaiWebView webView;
    private BridgeCallback bridgeCallback;
    private ClientLogger clientLogger;

    public JsBridge(Context context, KwaiWebView webView) {
        this.context = context;
        this.webView = webView;
    }

    public void setClientLogger(ClientLogger clientLogger) {
        this.clientLogger = clientLogger;
    }

    public void setBridgeCallback(BridgeCallback bridgeCallback) {
        this.bridgeCallback = bridgeCallback;
    }

    public void bindNewContext(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void invoke(String method, String payload) {
        if (clientLogger != null) {
            clientLogger.log("bridge", method);
        }
        ThreadUtils2.runOnUiThread(() -> {
            BridgeCallback callback = bridgeCallback;
            if (callback != null) {
                callback.onCall(method, payload);
            }
        });
    }

    public interface BridgeCallback {
        void onCall(String method, String payload);
    }
}
