/*
 * Stand-in for the Aegon networking SDK's internal log (com.kuaishou.aegon.Log): each line goes to
 * android.util.Log.
 */
package com.kuaishou.aegon;

public final class Log {
    private Log() {
    }

    public static void i(String tag, String message) {
        android.util.Log.i(tag, message);
    }

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
