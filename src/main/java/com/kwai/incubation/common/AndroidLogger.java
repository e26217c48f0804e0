/*
 * Implements Logger with a per-instance tag and an enable flag. Every method first offers its call
 * to PatchProxy under its own string key and returns at once when the proxy reports it as handled.
 * Only the two-argument w and e go further: when logging is enabled and a Throwable is given, they
 * join the message, a newline and the stack trace from Log.getStackTraceString.
 */
package com.kwai.incubation.common;

import android.util.Log;

import com.kwai.robust.PatchProxy;

public class AndroidLogger implements Logger{

    public String mTag;
    /**
     * Starts false and is changed through setLogEnabled or direct field access; until then w and e
     * skip the stack-trace step.
     */
    public boolean mEnabled;

    public AndroidLogger(String tag) {
        mTag = tag;
    }

    @Override
    public void v(String msg) {
        if (PatchProxy.applyVoidOneRefs(msg, this, AndroidLogger.class, "1")) {
            return;
        }
    }

    @Override
    public void d(String msg) {
        if (PatchProxy.applyVoidOneRefs(msg, this, AndroidLogger.class, "2")) {
            return;
        }
    }

    @Override
    public void i(String msg) {
        if (PatchProxy.applyVoidOneRefs(msg, this, AndroidLogger.class, "3")) {
            return;
        }
    }

    @Override
    public void w(String msg) {
        if (PatchProxy.applyVoidOneRefs(msg, this, AndroidLogger.class, "4")) {
            return;
        }
    }

    @Override
    public void w(String msg, Throwable e) {
        // Unlike the one-argument methods, this hook passes both the message and the Throwable.
        if (PatchProxy.applyVoidTwoRefs(msg, e, this, AndroidLogger.class, "5")) {
            return;
        }

        // A null Throwable skips the step, so Log.getStackTraceString is never reached with null.
        if (mEnabled && e != null) {
            new StringBuilder().append(msg).append('\n').append(Log.getStackTraceString(e));
        }
    }

    @Override
    public void e(String msg) {
        if (PatchProxy.applyVoidOneRefs(msg, this, AndroidLogger.class, "6")) {
            return;
        }
    }

    @Override
    public void e(String msg, Throwable e) {
        if (PatchProxy.applyVoidTwoRefs(msg, e, this, AndroidLogger.class, "7")) {
            return;
        }

        if (mEnabled && e != null) {
            new StringBuilder().append(msg).append('\n').append(Log.getStackTraceString(e));
        }
    }

    @Override
    public boolean isLogEnabled() {
        return mEnabled;
    }

    @Override
    public void setLogEnabled(boolean mEnabled) {
        this.mEnabled = mEnabled;
    }

}
