package com.kwai.sun.hisense.ui.new_webview;

import android.content.Context;
import android.text.TextUtils;

import com.velbeno.drabelia.webview.JsBridge;
import com.velbeno.drabelia.webview.KwaiWebView;

import app.util6.JsonUtils;

/**
 * DefaultWebHost's page bridge. Besides taking the page's calls, it sends the page events: the
 * page's jsBridgeRouter[event] is called with the data as JSON.
 */
public class NewWebJsBridge extends JsBridge {

    public NewWebJsBridge(Context context, KwaiWebView webView) {
        super(context, webView);
    }

    public void dispatchEvent(String event, Object data) {
        if (webView == null || TextUtils.isEmpty(event)) {
            return;
        }
        String name = JsonUtils.getGson().toJson(event);
        webView.evaluateJavascript("jsBridgeRouter[" + name + "]&&jsBridgeRouter[" + name + "]("
            + (data == null ? "" : JsonUtils.getGson().toJson(data)) + ")", null);
    }

    public void destroy() {
        setBridgeCallback(null);
        webView = null;
    }
}
