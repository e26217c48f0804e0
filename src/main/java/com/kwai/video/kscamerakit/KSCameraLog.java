/*
 * Static logging front end for the camera kit. Each call goes to an installed KSCameraLogger if
 * there is one; otherwise it goes to android.util.Log, filtered by a minimum level. The logger and
 * the level are static state shared by the whole process.
 */
package com.kwai.video.kscamerakit;

import android.util.Log;

public class KSCameraLog {

    private static KSCameraLogger sKSCameraLogger;

    /**
     * Marker annotation with no members, so the compiler does not limit annotated ints to the
     * constants below.
     */
    public @interface LOG_LEVEL {
    }

    public static final int KS_LOG_DEFAULT = 1;
    public static final int KS_LOG_VERBOSE = 2;
    public static final int KS_LOG_DEBUG = 3;
    public static final int KS_LOG_INFO = 4;
    public static final int KS_LOG_WARN = 5;
    public static final int KS_LOG_ERROR = 6;

    /**
     * A message prints through Log only when its level is at least this value. The default of 1
     * lets every level through, while KS_LOG_WARN keeps only w and e.
     */
    private static @LOG_LEVEL
    int sCurrentLogLevel = KS_LOG_DEFAULT;

    public static void setLogLevel(@LOG_LEVEL int logLevel) {
        sCurrentLogLevel = logLevel;
    }

    public static void setKSCameraLogger(KSCameraLogger ksCameraLogger) {
        sKSCameraLogger = ksCameraLogger;
    }

    public static void v(String tag, String msg) {
        // An installed logger receives every message whatever the current level, since the level
        // check applies only on the Log branch.
        if (null != sKSCameraLogger) {
            sKSCameraLogger.v(tag, msg);
        } else {
            if (sCurrentLogLevel <= KS_LOG_VERBOSE) {
                Log.v(tag, msg);
            }
        }
    }

    public static void d(String tag, String msg) {
        if (null != sKSCameraLogger) {
            sKSCameraLogger.d(tag, msg);
        } else {
            if (sCurrentLogLevel <= KS_LOG_DEBUG) {
                Log.d(tag, msg);
            }
        }
    }

    public static void i(String tag, String msg) {
        if (null != sKSCameraLogger) {
            sKSCameraLogger.i(tag, msg);
        } else {
            if (sCurrentLogLevel <= KS_LOG_INFO) {
                Log.i(tag, msg);
            }
        }
    }

    public static void w(String tag, String msg) {
        if (null != sKSCameraLogger) {
            sKSCameraLogger.w(tag, msg);
        } else {
            if (sCurrentLogLevel <= KS_LOG_WARN) {
                Log.w(tag, msg);
            }
        }
    }

    public static void e(String tag, String msg) {
        if (null != sKSCameraLogger) {
            // The two-argument form passes a null throwable, so the logger sees a single error
            // method for both forms.
            sKSCameraLogger.e(tag, msg, null);
        } else {
            if (sCurrentLogLevel <= KS_LOG_ERROR) {
                Log.e(tag, msg);
            }
        }
    }

    public static void e(String tag, String msg, Throwable throwable) {
        if (null != sKSCameraLogger) {
            sKSCameraLogger.e(tag, msg, throwable);
        } else {
            if (sCurrentLogLevel <= KS_LOG_ERROR) {
                Log.e(tag, msg, throwable);
            }
        }
    }

}
