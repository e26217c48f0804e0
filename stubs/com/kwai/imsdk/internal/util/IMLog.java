// Stand-in for the IM SDK's log helper (outside SDK, no registry serves it): android.util.Log.
package com.kwai.imsdk.internal.util;

import android.util.Log;

public final class IMLog {
    private static final String TAG = "IMSDK";

    private IMLog() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
