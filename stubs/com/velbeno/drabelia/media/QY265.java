/*
 * Stand-in for the outside QY265 (HEVC) video encoder library's entry point, which the video
 * processor hands the app context at init. The encoder is not rebuilt: it only keeps the context.
 */
package com.velbeno.drabelia.media;

import android.content.Context;

public final class QY265 {
    private static Context sAppContext;

    private QY265() {
    }

    public static void setAppContext(Context context) {
        sAppContext = context;
    }

    public static Context getAppContext() {
        return sAppContext;
    }
}
