/*
 * Stand-in for the maker's report logger (com.kwai.report.log.KwaiLogger): an outside logging SDK
 * that is not in src/main/java and no registry serves. Each level writes to android.util.Log under
 * the given tag; nothing is uploaded.
 */
package com.kwai.report.log;

import android.util.Log;

public final class KwaiLogger {

    private KwaiLogger() {
    }

    public static void v(String tag, String message) {
        Log.v(tag, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void w(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
