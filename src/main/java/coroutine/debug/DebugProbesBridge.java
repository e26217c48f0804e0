/*
 * Each method hands its argument to the same-named method on DebugProbesCore.INSTANCE and does
 * nothing else. Only probeCoroutineCreated has a result, and it returns that result as received.
 */
package coroutine.debug;

import org.jetbrains.annotations.NotNull;

/**
 * Static entry points that forward coroutine probes to {@link DebugProbesCore}.
 */
public final class DebugProbesBridge {
    @NotNull
    public static final <T> k22.a_2<T> probeCoroutineCreated(@NotNull k22.a_2<? super T> continuation) {
        return DebugProbesCore.INSTANCE.probeCoroutineCreated(continuation);
    }

    public static final void probeCoroutineResumed(@NotNull k22.a_2<?> continuation) {
        DebugProbesCore.INSTANCE.probeCoroutineResumed(continuation);
    }

    public static final void probeCoroutineSuspended(@NotNull k22.a_2<?> continuation) {
        DebugProbesCore.INSTANCE.probeCoroutineSuspended(continuation);
    }
}
