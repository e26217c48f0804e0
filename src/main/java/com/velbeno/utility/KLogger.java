package com.velbeno.utility;

/**
 * The utility library's tagged logger for general messages; it writes through the library's Log
 * (and so through the printer set there).
 */
public final class KLogger {

    private KLogger() {
    }

    /** Logs a general message at info level. */
    public static void g(String tag, String message) {
        Log.i(tag, message);
    }

    /** Logs a general message at info level. */
    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    /** Logs a message at debug level. */
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    /** Logs a message at info level. */
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    /** Logs a message at error level with the throwable that came with it (may be null). */
    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    /** The throwable's stack trace as text; "" for null. */
    public static String getStackTraceString(Throwable throwable) {
        return android.util.Log.getStackTraceString(throwable);
    }

    /** Logs a message at info level with the throwable that came with it (may be null). */
    public static void logWithThrowable(String tag, String message, Throwable throwable) {
        Log.i(tag, throwable == null ? message : message + '\n' + android.util.Log.getStackTraceString(throwable));
    }
}
