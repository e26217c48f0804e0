/*
 * Stand-in for the KRTC SDK's logger (com.kwai.video.krtc.utils.Log), not served by any registry. The
 * SDK's native file logger is not rebuilt: lines go to the Android log while the settings allow the
 * console.
 */
package com.kwai.video.krtc.utils;

import com.kwai.video.krtc.AryaManager;

public class Log {
    private static volatile boolean consoleEnabled = true;

    public static void setLogParam(AryaManager.LogParam param) {
        consoleEnabled = param.isConsoleEnable;
    }

    public static void d(String tag, String msg) {
        if (consoleEnabled) {
            android.util.Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (consoleEnabled) {
            android.util.Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (consoleEnabled) {
            android.util.Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (consoleEnabled) {
            android.util.Log.e(tag, msg);
        }
    }
}
