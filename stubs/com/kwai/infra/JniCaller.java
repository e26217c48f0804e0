package com.kwai.infra;

/**
 * Stand-in for the trace library's guard around its native calls (the native trace engine is not
 * rebuilt). A call whose native library is not loaded answers the default value (0 handle, no text) instead
 * of failing, so tracing stays off and the program runs on.
 */
public final class JniCaller {

    public interface LongCall {
        long call();
    }

    public interface ObjectCall<T> {
        T call();
    }

    public interface VoidCall {
        void call();
    }

    private JniCaller() {
    }

    public static long objectCall(LongCall call) {
        try {
            return call.call();
        } catch (UnsatisfiedLinkError e) {
            return 0L;
        }
    }

    public static <T> T objectCall(ObjectCall<T> call) {
        try {
            return call.call();
        } catch (UnsatisfiedLinkError e) {
            return null;
        }
    }

    public static void voidCall(VoidCall call) {
        try {
            call.call();
        } catch (UnsatisfiedLinkError e) {
            // no native trace engine: nothing to record
        }
    }
}
