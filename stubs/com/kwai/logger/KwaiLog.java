/*
 * Stand-in for the maker's logging SDK entry point (com.kwai.logger.KwaiLog), which is not in
 * src/main/java and no registry serves. It keeps no log files and uploads nothing: each call writes
 * its tag and message to android.util.Log. Only the calls that the project makes are here.
 */
package com.kwai.logger;

import android.util.Log;

public final class KwaiLog {

    private KwaiLog() {
    }

    public static void a(String tag, String message) {
        Log.i(tag, message);
    }

    public static void b(String tag, String message) {
        Log.i(tag, message);
    }

    public static void c(String tag, String message) {
        Log.i(tag, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    /** A module, a tag within it and the message. */
    public static void d(String module, String tag, String message) {
        Log.d(module + "-" + tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public static void f(String tag, String message) {
        Log.e(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void n(String tag, String message) {
        Log.i(tag, message);
    }

    public static void r(String tag, String message) {
        Log.w(tag, message);
    }

    public static void t(String tag, String message) {
        Log.i(tag, message);
    }

    /** A module, a tag within it and the message. */
    public static void u(String module, String tag, String message) {
        Log.i(module + "-" + tag, message);
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    /** A writer whose records all go under one module name. */
    public static Tagged a(String module) {
        return new Tagged(module);
    }

    public static Tagged tag(String module) {
        return new Tagged(module);
    }

    public static final class Tagged {
        private final String module;

        Tagged(String module) {
            this.module = module;
        }

        public void a(String tag, String message) {
            Log.i(module + "-" + tag, message);
        }

        public void log(String tag, String message) {
            Log.i(module + "-" + tag, message);
        }
    }
}
