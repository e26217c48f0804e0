/*
 * Stand-in for the maker's logging SDK entry point (com.kwai.logger.KwaiLog), which is not in
 * src/main/java and no registry serves. It uploads nothing: each of its own calls writes its tag and
 * message to android.util.Log; init gives the module writers (logging2.LoggerFactory) their context
 * and config. Only the calls that the project makes are here.
 */
package com.kwai.logger;

import android.content.Context;
import android.util.Log;

import logging2.LogEntry;

public final class KwaiLog {

    /** The app's context, set by init; null while the SDK has not started, and then no module writes. */
    public static volatile Context a;
    public static volatile KwaiLogConfig config = new KwaiLogConfig("", "");
    /** Whether each module writer archives the last launch's log as soon as it is made. */
    public static boolean archiveOnInit = false;

    public static void init(Context context, KwaiLogConfig logConfig) {
        config = logConfig;
        a = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** A record for a module's writer; level is one bit (2 verbose, 4 info, 8 warn, 16 error). */
    public static LogEntry getLogInfo(String module, int level, String tag, String message) {
        return new LogEntry(module, level, tag, message, null);
    }

    public static LogEntry getLogInfo(String module, int level, String tag, String message, Throwable throwable) {
        return new LogEntry(module, level, tag, message, throwable);
    }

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
