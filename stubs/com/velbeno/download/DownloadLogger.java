// Stand-in for the outside download SDK's logger (com.velbeno.download; no registry serves it):
// writes to android.util.Log.
package com.velbeno.download;

import android.util.Log;

public final class DownloadLogger {
    private DownloadLogger() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
