package log;

import com.kwai.robust.PatchProxy;

public class LogUtils2 {
    public static final String DEFAULT_TAG = "";
    public static final String EMPTY_TAG = "";

    public static void debug(String message) {
        if (PatchProxy.applyVoidOneRefs(message, null, LogUtils2.class, "")) {
            return;
        }
        debugTagged("", message);
    }

    public static void debugTagged(String tag, String message) {
        if (PatchProxy.applyVoidTwoRefs(tag, message, null, LogUtils2.class, "")) {
            return;
        }
        KLogHelper.debug(tag, message);
    }

    public static void info(String message) {
        if (PatchProxy.applyVoidOneRefs(message, null, LogUtils2.class, "")) {
            return;
        }
        KLogHelper.info("", message);
    }

    public static void infoTagged(String tag, String message) {
        if (PatchProxy.applyVoidTwoRefs(tag, message, null, LogUtils2.class, "")) {
            return;
        }
        KLogHelper.info(tag, message);
    }

    public static void warn(String message) {
        if (PatchProxy.applyVoidOneRefs(message, null, LogUtils2.class, "")) {
            return;
        }
        warnTagged("", message);
    }

    public static void warnTagged(String tag, String message) {
        if (PatchProxy.applyVoidTwoRefs(tag, message, null, LogUtils2.class, "")) {
            return;
        }
        KLogHelper.warn(tag, message);
    }

    public static void error(String message) {
        if (PatchProxy.applyVoidOneRefs(message, null, LogUtils2.class, "")) {
            return;
        }
        errorTagged("", message);
    }

    public static void errorTagged(String tag, String message) {
        if (PatchProxy.applyVoidTwoRefs(tag, message, null, LogUtils2.class, "")) {
            return;
        }
        KLogHelper.error(tag, message);
    }

    public static void errorTaggedThrowable(String tag, String message, Throwable th) {
        if (PatchProxy.applyVoidThreeRefs(tag, message, th, null, LogUtils2.class, "")) {
            return;
        }
        KLogHelper.errorWithThrowable(tag, message, th);
    }

    public static void errorWithThrowable(String message, Throwable th) {
        if (PatchProxy.applyVoidTwoRefs(message, th, null, LogUtils2.class, "")) {
            return;
        }
        errorTaggedThrowable("", message, th);
    }

    public static void errorThrowable(Throwable th) {
        if (PatchProxy.applyVoidOneRefs(th, null, LogUtils2.class, "")) {
            return;
        }
        errorTaggedThrowable("", "", th);
    }
}
