/*
 * Static logging front end that shares one global enable flag, set by init. Each level method
 * first offers its call to PatchProxy under its own key and returns if the proxy handles it. Only
 * the three-argument e goes further: when enabled and given a Throwable, it joins message, newline
 * and stack trace. getLogger builds an AndroidLogger that copies the flag when it is created.
 */
package com.kwai.incubation.common;

import android.util.Log;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class LogUtils {
    /**
     * Read at call time by e and getLogger; loggers already handed out keep the value they copied,
     * and a later init does not change them.
     */
    public static boolean isEnabled;

    public LogUtils() {
    }

    public static void init(boolean isEnabled) {
        LogUtils.isEnabled = isEnabled;
    }

    public static void v(String TAG, String msg) {
        if (PatchProxy.applyVoidTwoRefs(TAG, msg, null, LogUtils.class, "1")) {
            return;
        }
    }

    public static void d(String TAG, String msg) {
        if (PatchProxy.applyVoidTwoRefs(TAG, msg, null, LogUtils.class, "2")) {
            return;
        }
    }

    public static void i(String TAG, String msg) {
        if (PatchProxy.applyVoidTwoRefs(TAG, msg, null, LogUtils.class, "3")) {
            return;
        }
    }

    public static void w(String TAG, String msg) {
        if (PatchProxy.applyVoidTwoRefs(TAG, msg, null, LogUtils.class, "4")) {
            return;
        }
    }

    public static void e(String TAG, String msg) {
        if (PatchProxy.applyVoidTwoRefs(TAG, msg, null, LogUtils.class, "5")) {
            return;
        }
    }

    public static void e(String TAG, String msg, Throwable e) {
        if (PatchProxy.applyVoidThreeRefs(TAG, msg, e, null, LogUtils.class, "6")) {
            return;
        }

        if (isEnabled && e != null) {
            new StringBuilder().append(msg).append('\n').append(Log.getStackTraceString(e));
        }
    }

    public static Logger getLogger(String tag) {
        Object proxyResult = PatchProxy.applyOneRefs(tag, null, LogUtils.class, "7");
        // Any result other than the PatchProxyResult.class sentinel replaces the normal logger.
        if (proxyResult != PatchProxyResult.class) {
            return (Logger) proxyResult;
        }

        AndroidLogger logger = new AndroidLogger(tag);
        logger.setLogEnabled(isEnabled);
        return logger;
    }

}
