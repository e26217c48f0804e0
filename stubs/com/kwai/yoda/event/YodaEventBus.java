/*
 * Stand-in for the Yoda web container's event bus (com.kwai.yoda.event), which no registry serves:
 * an event for a page goes to that page's window as a DOM CustomEvent named after it, with the data in
 * event.detail.
 */
package com.kwai.yoda.event;

import android.webkit.WebView;

import org.json.JSONObject;

public final class YodaEventBus {
    private static final YodaEventBus INSTANCE = new YodaEventBus();

    private YodaEventBus() {
    }

    public static YodaEventBus getInstance() {
        return INSTANCE;
    }

    /** Nothing is sent without a web view or an event name. */
    public void dispatchEvent(WebView webView, String type, String data) {
        if (webView == null || type == null || type.isEmpty()) {
            return;
        }
        String script = "window.dispatchEvent(new CustomEvent(" + JSONObject.quote(type) + ",{detail:"
                + JSONObject.quote(data == null ? "" : data) + "}))";
        webView.post(() -> webView.evaluateJavascript(script, null));
    }
}
