/*
 * Stand-in for the clip editor SDK's logger (outside code, not served): each line goes to
 * android.util.Log under its tag, and, while debug logging is open, also to the debug logger the
 * host set.
 */
package com.kwai.video.editorsdk2.logger;

import android.util.Log;

public final class EditorSdkLogger {

    /** Where the host wants the SDK's lines while debug logging is open. */
    public interface DebugLogger {
        void onLog(int priority, String tag, String message);
    }

    private static volatile DebugLogger debugLogger;
    private static volatile boolean open;

    private EditorSdkLogger() {
    }

    public static void setDebugLogger(DebugLogger logger) {
        debugLogger = logger;
    }

    public static void setOpen(boolean isOpen) {
        open = isOpen;
    }

    public static void i(String tag, String message) {
        write(Log.INFO, tag, message);
    }

    public static void w(String tag, String message) {
        write(Log.WARN, tag, message);
    }

    public static void e(String tag, String message) {
        write(Log.ERROR, tag, message);
    }

    private static void write(int priority, String tag, String message) {
        Log.println(priority, tag, String.valueOf(message));
        DebugLogger logger = debugLogger;
        if (open && logger != null) {
            logger.onLog(priority, tag, message);
        }
    }
}
