/*
 * Global holder for the Logger2 in use: setLogger stores a replacement in a static field, and
 * getLogger returns it, or the built-in default when none has been set.
 */
package app.logging;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * 日志注入点，可在外部替换已有日志 logger
 */
public class LogRegistry {
    public static Logger2 logger;

    public static Logger2 getLogger() {
        // Null also covers a reset, so storing null makes getLogger fall back to defaultLogger
        // again.
        if (logger == null) {
            return defaultLogger;
        }
        return logger;
    }

    public static void setLogger(@NonNull Logger2 logger) {
        LogRegistry.logger = logger;
    }

    /**
     * Each method forwards to LogBridge with this logger as receiver, so the default logs nothing
     * and returns empty or null values.
     */
    public static final Logger2 defaultLogger = new Logger2() {
        @Override
        public void logException(String tag, Throwable throwable) {
            LogBridge.logException(this, tag, throwable);
        }

        @Override
        public String readSetting(String key) throws IOException {
            return LogBridge.readSetting(this, key);
        }

        @Override
        public void logMessage(String tag, String message) {
            LogBridge.logMessage(this, tag, message);
        }

        @Override
        public Context getContext() {
            return LogBridge.getContext(this);
        }

        @Override
        public SharedPreferences getPreferences() {
            return LogBridge.getPreferences(this);
        }

        @Override
        public void reportCustomEvent(String event, String extra) {
            LogBridge.reportCustomEvent(this, event, extra);
        }
    };
}
