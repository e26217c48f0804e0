/*
 * Static logging helpers that write to the Android log only when a global flag set by init is
 * true; the flag stays false until init(true). getLogger builds an AndroidLogger holding a copy of
 * the flag at that moment, so later init calls do not change loggers already handed out.
 */
package com.sl.whale.common;

import android.util.Log;

public class LogUtils {
    private static boolean isEnabled;

    public static void init(boolean enabled) {
        isEnabled = enabled;
    }

    public static void v(String TAG, String message) {
        if(isEnabled) Log.v(TAG, message);
    }

    public static void d(String TAG, String message) {
        if(isEnabled) Log.d(TAG, message);
    }

    public static void i(String TAG, String message) {
        if(isEnabled) Log.i(TAG, message);
    }

    public static void w(String TAG, String message) {
        if(isEnabled) Log.w(TAG, message);
    }

    public static void e(String TAG, String message) {
        if(isEnabled) Log.e(TAG, message);
    }
    /**
     * With a non-null throwable, its stack trace follows the message on a new line in a single
     * entry.
     */
    public static void e(String TAG, String message, Throwable throwable) {
        if (isEnabled) {
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append(message);
            if (null != throwable) {
                logBuilder.append("\n");
                logBuilder.append(Log.getStackTraceString(throwable));
            }

            Log.e(TAG, logBuilder.toString());
        }
    }

    public static Logger getLogger(String TAG) {
        AndroidLogger logger = new AndroidLogger(TAG);
        logger.setLogEnabled(isEnabled);
        return logger;
    }
}
