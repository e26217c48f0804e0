package com.kwai.middleware.azeroth.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

/**
 * Stand-in for the azeroth middleware's thread and argument helpers (part of the in-process IM SDK
 * stand-in): runs work on the main thread through one main-looper Handler.
 */
public final class Utils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Utils() {
    }

    /** Runs at once when already on the main thread, else posts to it. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    /** Posts to the main thread after the delay; the token lets the caller remove it with others. */
    public static void runOnUiThreadDelay(Runnable runnable, Object token, long delayMs) {
        MAIN.postAtTime(runnable, token, SystemClock.uptimeMillis() + delayMs);
    }

    public static void removeUiThreadCallbacks(Runnable runnable) {
        MAIN.removeCallbacks(runnable);
    }

    /** Removes every pending main-thread task posted with this token. */
    public static void removeUiThreadCallbacksWithToken(Object token) {
        MAIN.removeCallbacksAndMessages(token);
    }

    public static String checkNotNullOrEmpty(String value, String message) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    public static void checkAllNotNullOrEmpty(String... values) {
        for (String value : values) {
            checkNotNullOrEmpty(value, "empty value");
        }
    }
}
