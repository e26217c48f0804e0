/*
 * Behaviour behind the fallback Logger2: every logging call does nothing, readSetting returns an
 * empty string, and getContext and getPreferences return null, so users of the default logger must
 * handle those.
 */
package app.logging;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;

/**
 * 空实现：作为 Logger2 默认实现的跳板类。
 */
public final class LogBridge {

    public static void logException(Logger2 receiver, String tag, Throwable throwable) {
    }

    public static void logMessage(Logger2 receiver, String tag, String text) {
    }

    public static String readSetting(Logger2 logger2, String key) throws IOException {
        return "";
    }

    public static Context getContext(Logger2 handler) {
        return null;
    }

    public static SharedPreferences getPreferences(Logger2 handler) {
        return null;
    }

    public static void reportCustomEvent(Logger2 logger2, String simpleEvent, String extraMessage) {
    }
}
