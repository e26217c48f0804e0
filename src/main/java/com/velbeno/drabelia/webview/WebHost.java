package com.velbeno.drabelia.webview;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebViewClient;
import com.velbeno.drabelia.webview.logger.ClientLogger;

/**
 * What a KwaiWebView is hosted with (setHost): the page's script bridge, its clients and the user
 * agent it adds.
 */
public interface WebHost {

    void setClientLogger(ClientLogger clientLogger);

    JsBridge getJsBridge();

    String getUserAgent();

    WebViewClient webViewClient();

    WebChromeClient webChromeClient();

    /** A host that keeps cookie sync running past its page overrides this. */
    default boolean shouldKeepCookieSync() {
        return false;
    }
}
