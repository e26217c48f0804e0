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
}
