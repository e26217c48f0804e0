/*
 * Logger that writes to the Android log under one fixed tag, gated by a per-instance enabled flag.
 * The flag starts false, so nothing is written until setLogEnabled(true). Changing it affects only
 * this instance and nothing else. Each level method maps to the matching android.util.Log call.
 */
package com.sl.whale.common;

import android.util.Log;

public class AndroidLogger implements Logger {

    private String mTag;
    /**
     * Starts false by Java default, which is why a new logger is silent until enabled.
     */
    private boolean mEnabled;

    public AndroidLogger(String tag) {
        mTag = tag;
    }

    @Override
    public void setLogEnabled(boolean enable) {
        mEnabled = enable;
    }

    @Override
    public boolean isLogEnabled() {
        return mEnabled;
    }

    @Override
    public void v(String message) {
        if(mEnabled) Log.v(mTag, message);
    }

    @Override
    public void d(String message) {
        if(mEnabled) Log.d(mTag, message);
    }

    @Override
    public void i(String message) {
        if(mEnabled) Log.i(mTag, message);
    }

    @Override
    public void w(String message) {
        if(mEnabled) Log.w(mTag, message);
    }

    @Override
    public void w(String message, Throwable throwable) {
        // A non-null throwable adds its stack trace after the message on a new line, all in one
        // log entry; a null throwable logs just the message.
        if (mEnabled) {
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append(message);
            if (null != throwable) {
                logBuilder.append("\n");
                logBuilder.append(Log.getStackTraceString(throwable));
            }

            Log.w(mTag, logBuilder.toString());
        }
    }

    @Override
    public void e(String message) {
        if(mEnabled) Log.e(mTag, message);
    }

    @Override
    public void e(String message, Throwable throwable) {
        // Builds the error entry the same way as the warning overload: message, then a newline and
        // the stack trace when a throwable is given.
        if (mEnabled) {
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append(message);
            if (null != throwable) {
                logBuilder.append("\n");
                logBuilder.append(Log.getStackTraceString(throwable));
            }

            Log.e(mTag, logBuilder.toString());
        }
    }
}
