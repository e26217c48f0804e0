package app.time;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import kotlin.Unit;

import java.time.Duration;
import java.time.temporal.ChronoUnit;

import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.FlowPreview;
import kotlinx.coroutines.TimeoutKt;
import kotlinx.coroutines.selects.SelectBuilder;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.selects.OnTimeoutKt;

/**
 * Utility functions for Duration of Java8.
 */
public final class DurationUtils {

    /**
     * Legacy APIs which based on `long amount of Milli seconds` cannot support big Duration directly,
     * use this API to transform Duration to Milli seconds. This API is safe for big Duration.
     *
     * @param duration {@link Duration}
     * @return delay milliseconds from duration.
     * @see ChronoUnit#MILLIS
     * @see Duration
     */
    public static final long toDelayMillis(Duration duration) {
        // Zero and negative durations map to 0, so callers never receive a negative delay.
        if (duration.compareTo(Duration.ZERO) <= 0) {
            return 0L;
        }
        // Any positive duration up to one millisecond becomes 1, so a 300 µs duration still waits
        // instead of truncating to 0 through toMillis().
        if (duration.compareTo(ChronoUnit.MILLIS.getDuration()) <= 0) {
            return 1L;
        }
        // Long.MAX_VALUE / 1000 = 9223372036854775, so from 9223372036854775 s and 807 ms on
        // the milliseconds no longer fit into a long and toMillis() would overflow.
        if (duration.getSeconds() >= 9223372036854775L && (
                duration.getSeconds() != 9223372036854775L || duration.getNano() >= 807_000_000)) {
            // Clamping gives an effectively unbounded delay instead of letting toMillis() throw
            // ArithmeticException.
            return Long.MAX_VALUE;
        }
        // In range here; toMillis() drops the sub-millisecond part, so 1.9 ms gives 1.
        return duration.toMillis();
    }

    // region Delegate API

    /**
     * @see FlowKt#sample(Flow, long)
     */
    @FlowPreview
    @NotNull
    public static final <T> Flow<T> sampleFlow(@NotNull Flow<? extends T> thiz, @NotNull Duration period) {
        return FlowKt.sample(thiz, toDelayMillis(period));
    }

    /**
     * @see FlowKt#debounce(Flow, long)
     */
    @FlowPreview
    @NotNull
    public static final <T> Flow<T> debounceFlow(@NotNull Flow<? extends T> thiz, @NotNull Duration timeoutDuration) {
        return FlowKt.debounce(thiz, toDelayMillis(timeoutDuration));
    }

    /**
     * @see DelayKt#delay(long, Continuation)
     */
    @Nullable
    public static final Object delayFor(@NotNull Duration duration, @NotNull Continuation<? super Unit> cont) {
        Object result = DelayKt.delay(toDelayMillis(duration), cont);
        // The suspension marker is passed back unchanged so the caller suspends; any other result
        // means the delay already finished, reported as Unit.INSTANCE.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    /**
     * @see TimeoutKt#withTimeout(long, Function2, Continuation)
     */
    @Nullable
    public static final <T> Object withTimeout(
            @NotNull Duration timeoutDuration, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block, @NotNull Continuation<? super T> cont) {
        return TimeoutKt.withTimeout(DurationUtils.toDelayMillis(timeoutDuration), block, cont);
    }

    /**
     * @see TimeoutKt#withTimeoutOrNull
     */
    @Nullable
    public static final <T> Object withTimeoutOrNull(
            @NotNull Duration timeoutDuration, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block, @NotNull Continuation<? super T> cont) {
        return TimeoutKt.withTimeoutOrNull(DurationUtils.toDelayMillis(timeoutDuration), block, cont);
    }

    /**
     * Unlike the other delegates this returns nothing; it only registers the timeout clause on the
     * given select builder.
     */
    public static final <R> void onTimeout(@NotNull SelectBuilder<? super R> thiz, @NotNull Duration timeout, @NotNull Function1<? super Continuation<? super R>, ? extends Object> block) {
        OnTimeoutKt.onTimeout(thiz, DurationUtils.toDelayMillis(timeout), block);
    }

    // endregion
}
