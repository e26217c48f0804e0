/*
 * A static logging front end that passes verbose, debug, info, warn and error calls to one
 * KSCameraLogger kept in a static field. Every call is silently dropped while that field is null.
 * setKSCameraLoggerForAll also sets up the Westeros engine's logging so that engine output reaches
 * the same field at info level.
 */
package com.kwai.video.kscamerakit.log;

import com.kwai.camerasdk.Daenerys;
import com.kwai.camerasdk.log.DaenerysLogObserver;
import com.kwai.robust.PatchProxy;
import com.kwai.video.kscamerakit.KSCameraLogger;
import com.kwai.video.westeros.Westeros;

public class KSCameraKitLog {

    public static final int KS_LOG_DEFAULT = 1;
    public static final int KS_LOG_VERBOSE = 2;
    public static final int KS_LOG_DEBUG = 3;
    public static final int KS_LOG_INFO = 4;
    public static final int KS_LOG_WARN = 5;
    public static final int KS_LOG_ERROR = 6;

    public @interface LOG_LEVEL {
    }

    public static int sCurrentLogLevel = KS_LOG_DEFAULT;

    public static void setLogLevel(@LOG_LEVEL int level) {
        sCurrentLogLevel = level;
    }

    /**
     * Shared by every log method and by the engine callback, so replacing it redirects all output
     * at once.
     */
    public static KSCameraLogger sKSCameraKitLogger;

    public static void setKSCameraLogger(KSCameraLogger logger) {
        sKSCameraKitLogger = logger;
    }

    /**
     * Unlike setKSCameraLogger, this also installs a log callback in the Westeros engine.
     */
    public static void setKSCameraLoggerForAll(KSCameraLogger logger) {
        if (PatchProxy.applyVoidOneRefs(logger, null, KSCameraKitLog.class, "1")) {
            return;
        }
        sKSCameraKitLogger = logger;
        Daenerys.LogParam logParam = new Daenerys.LogParam();
        // This level applies only to the engine's LogParam and is separate from sCurrentLogLevel.
        logParam.logLevel = 0;
        logParam.isConsoleEnable = true;
        // Console output stays on and file output is off; engine lines also reach the callback
        // below.
        logParam.isFileEnable = false;
        logParam.logCb = new DaenerysLogObserver() {
            @Override
            public void onLog(String s) {
                if (PatchProxy.applyVoidOneRefs(s, this, getClass(), "1")) {
                    return;
                }
                // Reads the static field on every callback and drops the line while it is
                // null. A later setKSCameraLogger also redirects these lines.
                KSCameraLogger logger = sKSCameraKitLogger;
                if (logger != null) {
                    // Every engine line is logged at info level under one fixed tag, whatever its
                    // original severity.
                    logger.i("KSCameraKit-Westeros", s);
                }
            }
        };
        Westeros.setLogParam(logParam);
    }

    public static void v(String tag, String msg) {
        if (PatchProxy.applyVoidTwoRefs(tag, msg, null, KSCameraKitLog.class, "2")) {
            return;
        }
        if (sKSCameraKitLogger != null) {
            sKSCameraKitLogger.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (PatchProxy.applyVoidTwoRefs(tag, msg, null, KSCameraKitLog.class, "3")) {
            return;
        }
        if (sKSCameraKitLogger != null) {
            sKSCameraKitLogger.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (PatchProxy.applyVoidTwoRefs(tag, msg, null, KSCameraKitLog.class, "4")) {
            return;
        }
        if (sKSCameraKitLogger != null) {
            sKSCameraKitLogger.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (PatchProxy.applyVoidTwoRefs(tag, msg, null, KSCameraKitLog.class, "5")) {
            return;
        }
        if (sKSCameraKitLogger != null) {
            sKSCameraKitLogger.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (PatchProxy.applyVoidTwoRefs(tag, msg, null, KSCameraKitLog.class, "6")) {
            return;
        }
        if (sKSCameraKitLogger != null) {
            // Passes a null Throwable, so a KSCameraLogger's e method must accept null as its
            // third argument.
            sKSCameraKitLogger.e(tag, msg, null);
        }
    }

    public static void e(String tag, String msg, Throwable e) {
        if (PatchProxy.applyVoidThreeRefs(tag, msg, e, null, KSCameraKitLog.class, "7")) {
            return;
        }
        if (sKSCameraKitLogger != null) {
            sKSCameraKitLogger.e(tag, msg, e);
        }
    }
}
