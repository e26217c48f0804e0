/*
 * Stand-in for the device-fingerprint SDK's log (com.kuaishou.dfp.log; not served): lines and errors go to the
 * Android log under the tag "DfpLog".
 */
package com.kuaishou.dfp.log;

import android.util.Log;

public final class DfpLog {
    private static final String TAG = "DfpLog";

    private DfpLog() {
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void logError(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
