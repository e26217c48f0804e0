package com.velbeno.utility;

/**
 * The app's switchable log: while enabled (f), each line goes to the printer set with g, or to
 * android.util.Log through the default printer b_2.a.
 */
public final class Log {

    /** How severe a line is; each maps to an android.util.Log priority. */
    public enum LEVEL {
        VERBOSE(android.util.Log.VERBOSE),
        DEBUG(android.util.Log.DEBUG),
        INFO(android.util.Log.INFO),
        WARN(android.util.Log.WARN),
        ERROR(android.util.Log.ERROR);

        public final int priority;

        LEVEL(int priority) {
            this.priority = priority;
        }
    }

    /** Receives each line that is logged while logging is on. */
    public interface a_2 {
        void a(LEVEL level, String tag, String message, Throwable tr);
    }

    /** The default printer: android.util.Log. */
    public static final class b_2 implements a_2 {
        public static final b_2 a = new b_2();

        @Override
        public void a(LEVEL level, String tag, String message, Throwable tr) {
            String text = message == null ? "" : message;
            if (tr != null) {
                text = text + '\n' + android.util.Log.getStackTraceString(tr);
            }
            android.util.Log.println(level.priority, tag, text);
        }
    }

    private static volatile boolean sEnabled;
    private static volatile a_2 sPrinter = b_2.a;

    private Log() {
    }

    /** Turns logging on or off. */
    public static void f(boolean enabled) {
        sEnabled = enabled;
    }

    /** Sends the lines to this printer from now on; null goes back to the default. */
    public static void g(a_2 printer) {
        sPrinter = printer == null ? b_2.a : printer;
    }

    public static void d(String tag, String message) {
        log(LEVEL.DEBUG, tag, message, null);
    }

    public static void i(String tag, String message) {
        log(LEVEL.INFO, tag, message, null);
    }

    public static void c(String tag, String message) {
        i(tag, message);
    }

    public static void e(String tag, String message) {
        log(LEVEL.ERROR, tag, message, null);
    }

    public static void e(String tag, String message, Throwable tr) {
        log(LEVEL.ERROR, tag, message, tr);
    }

    /** The throwable's stack trace as text ("" for null), as logged with an error. */
    public static String c(Throwable tr) {
        return android.util.Log.getStackTraceString(tr);
    }

    public static void printStackTrace(Throwable tr) {
        log(LEVEL.ERROR, "Log", tr == null ? null : tr.getMessage(), tr);
    }

    private static void log(LEVEL level, String tag, String message, Throwable tr) {
        if (sEnabled) {
            sPrinter.a(level, tag, message, tr);
        }
    }
}
