package log;

import com.kwai.chat.kwailink.log.KLog;
import com.kwai.robust.PatchProxy;

public final class KLogHelper {

    public static final String TAG = "";

    public static KLog logger;

    public static final boolean ENABLED;

    public static KLog getLogger() {
        return logger;
    }

    public static void setLogger(KLog log) {
        logger = log;
    }

    public static void debug(String tag, String message) {
        if (PatchProxy.applyVoidTwoRefs(tag, message, null, KLogHelper.class, "6")) {
            return;
        }
        logAt(KLog.KLogLevel.kDebug, tag, message);
    }

    public static void info(String tag, String message) {
        if (PatchProxy.applyVoidTwoRefs(tag, message, null, KLogHelper.class, "9")) {
            return;
        }
        logAt(KLog.KLogLevel.kInfo, tag, message);
    }

    public static void warn(String tag, String message) {
        if (PatchProxy.applyVoidTwoRefs(tag, message, null, KLogHelper.class, "12")) {
            return;
        }
        logAt(KLog.KLogLevel.kWarn, tag, message);
    }

    public static void error(String tag, String message) {
        if (PatchProxy.applyVoidTwoRefs(tag, message, null, KLogHelper.class, "15")) {
            return;
        }
        logAt(KLog.KLogLevel.kError, tag, message);
    }

    public static void errorWithThrowable(String tag, String message, Throwable t) {
        if (PatchProxy.applyVoidThreeRefs(tag, message, t, null, KLogHelper.class, "17")) {
            return;
        }
        logAtWithThrowable(KLog.KLogLevel.kError, tag, message, t);
    }

    public static void logAt(KLog.KLogLevel level, String tag, String message) {
        if (PatchProxy.applyVoidThreeRefs(level, tag, message, null, KLogHelper.class, "1")) {
            return;
        }
        KLog log = logger;
        if (log == null) {
            return;
        }
        log.log("", level, tag, message);
    }

    public static void logAtWithThrowable(KLog.KLogLevel level, String tag, String message, Throwable t) {
        if (PatchProxy.applyVoidFourRefs(level, tag, message, t, null, KLogHelper.class, "2")) {
            return;
        }
        KLog log = logger;
        if (log == null) {
            return;
        }
        log.log("", level, tag, message, t);
    }

    static {
        ENABLED = com.kwai.middleware.azeroth.a_2.d().o();
    }
}
