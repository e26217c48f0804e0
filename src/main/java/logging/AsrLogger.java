package logging;

import app.logging2.Logger2;

/**
 * Log lines of the speech recogniser (ASR) sessions, written to the app's IM log module under one
 * tag, or under the caller's.
 */
public final class AsrLogger {

    private static final String TAG = "AsrLogger";

    public static void log(String message) {
        Logger2.ImLogger.log(TAG, message);
    }

    public static void logTagged(String tag, String message) {
        Logger2.ImLogger.log(tag, TAG + " " + message);
    }
}
