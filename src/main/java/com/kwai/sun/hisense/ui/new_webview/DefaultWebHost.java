/*
 * Supplies a KwaiWebView with its helpers: a WebProxy, a NewWebJsBridge and a PageController, all
 * built once in the constructor from the same context. The getters hand out those single
 * instances. webViewClient and webChromeClient build new clients wired to the shared controller
 * and proxy. bindNewContext passes a replacement context on to all three helpers.
 */
package com.kwai.sun.hisense.ui.new_webview;

import android.content.Context;

import androidx.annotation.Keep;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebViewClient;
import com.velbeno.drabelia.webview.InternalWebChromeClient;
import com.velbeno.drabelia.webview.InternalWebViewClient;
import com.velbeno.drabelia.webview.JsBridge;
import com.velbeno.drabelia.webview.KwaiWebView;
import com.velbeno.drabelia.webview.WebHost;
import com.velbeno.drabelia.webview.WebPageController;
import com.velbeno.drabelia.webview.WebViewProxy;
import com.velbeno.drabelia.webview.logger.ClientLogger;
import com.velbeno.utility.AppConfig;

@Keep
public class DefaultWebHost
    implements WebHost {

    private JsBridge jsBridge;
    private WebViewProxy proxy;
    private WebPageController controller;
    private Context context;

    public DefaultWebHost(Context context, KwaiWebView webView) {
        proxy = new WebProxy(context, this);
        jsBridge = new NewWebJsBridge(context, webView);
        controller = new PageController(context);
        this.context = context;
    }

    @Override
    public void setClientLogger(ClientLogger clientLogger) {
        // The logger is passed only to the proxy; the bridge and controller are not given it here.
        proxy.setClientLogger(clientLogger);
    }

    public WebPageController getPageController() {
        return controller;
    }

    public JsBridge getJsBridge() {
        return jsBridge;
    }

    public WebViewProxy getProxy() {
        return proxy;
    }

    /**
     * The user agent comes from the app-wide AppConfig value, not from the web view's settings.
     */
    public String getUserAgent() {
        return AppConfig.userAgent;
    }

    /**
     * The three helpers receive the new context, but the context field keeps the constructor's
     * context, and webViewClient and webChromeClient go on using that one.
     */
    public void bindNewContext(Context context) {
        proxy.bindNewContext(context);
        jsBridge.bindNewContext(context);
        controller.bindNewContext(context);
    }

    /**
     * Each call returns a new client instance that shares this host's page controller and proxy.
     */
    public WebViewClient webViewClient() {
        return new InternalWebViewClient(context, getPageController(), getProxy());
    }

    public WebChromeClient webChromeClient() {
        return new InternalWebChromeClient(context, getPageController());
    }
}
