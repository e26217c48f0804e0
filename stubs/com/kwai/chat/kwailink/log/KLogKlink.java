/*
 * Stand-in for the link SDK's log helper (com.kwai.chat.kwailink.log is not in src/main/java and no
 * registry serves it): writes to android.util.Log.
 */
package com.kwai.chat.kwailink.log;

import android.util.Log;

public final class KLogKlink {
    private KLogKlink() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
