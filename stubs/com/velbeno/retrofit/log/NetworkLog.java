// Stand-in for the network library's log (outside code, not served): it writes to the system log.
package com.velbeno.retrofit.log;

import android.util.Log;

public final class NetworkLog {

    private NetworkLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
