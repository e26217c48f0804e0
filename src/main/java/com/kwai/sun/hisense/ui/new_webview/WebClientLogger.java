package com.kwai.sun.hisense.ui.new_webview;

import android.os.SystemClock;

import com.velbeno.drabelia.webview.KwaiWebView;
import com.velbeno.drabelia.webview.logger.ClientLogger;
import com.velbeno.utility.Log;

/**
 * ImvWebViewActivity's log of its page: between start and stop, each event is logged with the
 * page's url and the milliseconds since start.
 */
public class WebClientLogger implements ClientLogger {
    private static final String TAG = "WebClientLogger";
    private String url;
    private long startTime = -1;

    public WebClientLogger(KwaiWebView webView) {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void start() {
        startTime = SystemClock.elapsedRealtime();
    }

    public void stop() {
        log("stop", null);
        startTime = -1;
    }

    @Override
    public void log(String event, String detail) {
        if (startTime < 0) {
            return;
        }
        Log.d(TAG, event + " " + (detail != null ? detail : url) + " +" + (SystemClock.elapsedRealtime() - startTime) + "ms");
    }
}
