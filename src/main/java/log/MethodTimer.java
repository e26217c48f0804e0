package log;

import com.kwai.middleware.azeroth.utils.TextUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Locale;

public class MethodTimer {
    public static final String START_FORMAT = "[%s][IMLog@%d]method=%s, start, time=%d";
    public static final String END_FORMAT = "[%s][IMLog@%d]method=%s, end, cost=%dms";
    public static final String STEP_FORMAT = "[%s][IMLog@%d]method=%s, step:%s, cost=%dms";
    public static final String ERROR_FORMAT = "[%s][IMLog@%d]method=%s, error_info:%s, cost=%dms";
    public static final int STACK_DEPTH = 4;

    public final String methodName;
    public final long startTime;

    public static long elapsedMillis(long startTime) {
        if (PatchProxy.isSupport(MethodTimer.class)) {
            Object obj = PatchProxy.applyOneRefs(Long.valueOf(startTime), null, MethodTimer.class, "5");
            if (obj != PatchProxyResult.class) {
                return ((Number) obj).longValue();
            }
        }
        return System.currentTimeMillis() - startTime;
    }

    public static String callerMethodName() {
        String str = "";
        Object obj = PatchProxy.apply(null, null, MethodTimer.class, "6");
        if (obj != PatchProxyResult.class) {
            return (String) obj;
        }
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        if (stackTrace != null && stackTrace.length > 4) {
            StackTraceElement stackTraceElement = stackTrace[4];
            if (stackTraceElement != null) {
                str = stackTraceElement.getMethodName();
            }
        }
        return str;
    }

    public MethodTimer() {
        this(callerMethodName());
    }

    public MethodTimer(String methodName) {
        this.methodName = TextUtils.emptyIfNull(methodName);
        this.startTime = System.currentTimeMillis();
    }

    public String toStartString() {
        Object obj = PatchProxy.apply(null, this, MethodTimer.class, "1");
        if (obj != PatchProxyResult.class) {
            return (String) obj;
        }
        return String.format(Locale.US, START_FORMAT, Thread.currentThread().getName(), Integer.valueOf(hashCode()), TextUtils.emptyIfNull(this.methodName), Long.valueOf(this.startTime));
    }

    public String toEndString() {
        Object obj = PatchProxy.apply(null, this, MethodTimer.class, "2");
        if (obj != PatchProxyResult.class) {
            return (String) obj;
        }
        return String.format(Locale.US, END_FORMAT, Thread.currentThread().getName(), Integer.valueOf(hashCode()), TextUtils.emptyIfNull(this.methodName), Long.valueOf(elapsedMillis(this.startTime)));
    }

    public String toStepString(String stepName) {
        Object obj = PatchProxy.applyOneRefs(stepName, this, MethodTimer.class, "3");
        if (obj != PatchProxyResult.class) {
            return (String) obj;
        }
        return String.format(Locale.US, STEP_FORMAT, Thread.currentThread().getName(), Integer.valueOf(hashCode()), TextUtils.emptyIfNull(this.methodName), TextUtils.emptyIfNull(stepName), Long.valueOf(elapsedMillis(this.startTime)));
    }

    public String toErrorString(Throwable error) {
        Object obj = PatchProxy.applyOneRefs(error, this, MethodTimer.class, "4");
        if (obj != PatchProxyResult.class) {
            return (String) obj;
        }
        String emptyIfNull = null != error ? TextUtils.emptyIfNull(error.getMessage()) : "";
        return String.format(Locale.US, ERROR_FORMAT, Thread.currentThread().getName(), Integer.valueOf(hashCode()), TextUtils.emptyIfNull(this.methodName), emptyIfNull, Long.valueOf(elapsedMillis(this.startTime)));
    }
}
