// Stand-in for the crash-monitor SDK (outside code, not served). A caught exception is written to
// the log instead of being sent to a crash service.
package com.kwai.performance.stability.crash.monitor;

import android.util.Log;

public final class CrashMonitor {
    private CrashMonitor() {
    }

    public static void handleCaughtException(Throwable throwable) {
        Log.e("CrashMonitor", "caught exception", throwable);
    }

    /**
     * Sends the crash reports that earlier runs left behind. With no crash service here there is
     * nothing to send to, so the reports stay where the monitor wrote them.
     */
    public static void reportException() {
        Log.i("CrashMonitor", "no crash service: pending reports are kept");
    }
}
