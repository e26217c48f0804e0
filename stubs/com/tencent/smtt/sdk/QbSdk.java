// Stand-in for Tencent's X5 web engine SDK (outside code, not served). The engine is not rebuilt:
// web pages always use the system WebView, so forceSysWebView only records that the app asked.
package com.tencent.smtt.sdk;

public final class QbSdk {
    private static volatile boolean sForceSysWebView;

    private QbSdk() {
    }

    public static void forceSysWebView() {
        sForceSysWebView = true;
    }
}
