/*
 * Stand-in for the Yoda web container's event bus (com.kwai.yoda.event), which no registry serves:
 * an event for a page goes to that page's window as a DOM CustomEvent named after it, with the data in
 * event.detail; an event for no page (a null web view) goes to every page that is open.
 */
package com.kwai.yoda.event;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import org.json.JSONObject;

public final class YodaEventBus {
    private static final YodaEventBus INSTANCE = new YodaEventBus();

    private final Set<WebView> pages = Collections.newSetFromMap(new WeakHashMap<>());

    private YodaEventBus() {
    }

    /** A page that events for no page reach too. */
    public synchronized void register(WebView webView) {
        pages.add(webView);
    }

    public static YodaEventBus getInstance() {
        return INSTANCE;
    }

    /** Nothing is sent without a web view or an event name. */
    public void dispatchEvent(WebView webView, String type, String data) {
        if (type == null || type.isEmpty()) {
            return;
        }
        if (webView == null) {
            ArrayList<WebView> all;
            synchronized (this) {
                all = new ArrayList<>(pages);
            }
            for (WebView page : all) {
                dispatchEvent(page, type, data);
            }
            return;
        }
        String script = "window.dispatchEvent(new CustomEvent(" + JSONObject.quote(type) + ",{detail:"
                + JSONObject.quote(data == null ? "" : data) + "}))";
        webView.post(() -> webView.evaluateJavascript(script, null));
    }
}
