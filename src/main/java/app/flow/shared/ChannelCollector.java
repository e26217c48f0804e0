/*
 * Adapts a flow collector onto the stored channel field: each emitted value is handed to that
 * field's D method together with the caller's continuation.
 */
package app.flow.shared;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import app.intrinsics.CoroutineIntrinsics;
import kotlin.Unit;

import kotlinx.coroutines.InternalCoroutinesApi;
import kotlinx.coroutines.channels.m;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@InternalCoroutinesApi
public final class ChannelCollector<T> implements FlowCollector<T> {
    @Nullable
    public Object emit(T value, @NotNull Continuation<? super Unit> ux) {
        Object suspended;
        Object result = this.channel.D(value, ux);
        suspended = CoroutineIntrinsics.getCoroutineSuspended();
        // Only the suspension marker is passed through so the caller suspends; any other result
        // from D is replaced by Unit, signalling that emit finished.
        return result == suspended ? result : Unit.INSTANCE;
    }

    public ChannelCollector(@NotNull m<? super T> channel) {
        this.channel = (m<T>)channel;
    }

    @NotNull
    public final m<T> channel;
}
