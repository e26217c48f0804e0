// Stand-in for Tencent's X5 web engine SDK (outside code, not served). The engine is not rebuilt:
// web pages always use the system WebView, so forceSysWebView only records that the app asked, and
// no X5 core can be loaded.
package com.tencent.smtt.sdk;

import android.content.Context;

public final class QbSdk {
    private static volatile boolean sForceSysWebView;

    private QbSdk() {
    }

    public static void forceSysWebView() {
        sForceSysWebView = true;
    }

    /** No X5 core ships here, so none can be loaded. */
    public static boolean canLoadX5(Context context) {
        return false;
    }

    /** The loaded X5 core's version: 0, none. */
    public static int getTbsVersion(Context context) {
        return 0;
    }

    /** No X5 core is ever set up here. */
    public static boolean isTbsCoreInited() {
        return false;
    }

    /** This stand-in is no X5 SDK build: 0. */
    public static int getTbsSdkVersion() {
        return 0;
    }

    private static volatile boolean sDownloadWithoutWifi;

    /** Records whether the app lets the X5 core download off Wi-Fi; there is no core to download. */
    public static void setDownloadWithoutWifi(boolean allow) {
        sDownloadWithoutWifi = allow;
    }

    /** No X5 core is downloaded here: nothing to resume. */
    public static void resumeDownload() {
    }
}
