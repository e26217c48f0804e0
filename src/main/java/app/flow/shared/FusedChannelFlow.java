/*
 * Flow operator built on ChannelFlowOperator whose output values are exactly those of the
 * inherited field e. s collects e straight into the given collector, j builds a new instance over
 * the same e with a new context, capacity and overflow policy, and k returns e. The defaulting
 * constructor fills in missing settings from a bit mask before the main constructor hands
 * everything to the superclass.
 */
package app.flow.shared;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import app.intrinsics.CoroutineIntrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.internal.ChannelFlow;
import kotlinx.coroutines.flow.internal.ChannelFlowOperator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FusedChannelFlow<T> extends ChannelFlowOperator<T, T> {
    @Override
    @NotNull
    public ChannelFlow<T> j(@NotNull CoroutineContext context, int capacity, @NotNull BufferOverflow  onBufferOverflow) {
        // Only the settings change; the inherited e is reused as is, so repeated calls keep the
        // same source.
        return new FusedChannelFlow<T>(this.e, context, capacity, onBufferOverflow);
    }
    @Override
    @NotNull
    public Flow<T> k() {
        return this.e;
    }
    @Override
    @Nullable
    public Object s(@NotNull FlowCollector<? super T> collector, @NotNull Continuation<? super Unit> ux) {
        Object suspended;
        Object result = this.e.collect(collector, ux);
        suspended = CoroutineIntrinsics.getCoroutineSuspended();
        // As in a collector's emit, only the suspension marker passes through; any other result is
        // reported as Unit, meaning collection finished.
        return result == suspended ? result : Unit.INSTANCE;
    }

    /**
     * Bit 2 of defaultMask gives the empty context, bit 4 gives capacity -3 and bit 8 gives
     * SUSPEND; bit 1 is not consulted, so flow is always taken as given. For example, mask 12
     * keeps the context but defaults capacity and overflow.
     */
    public FusedChannelFlow(Flow<? extends T> flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow, int defaultMask, DefaultConstructorMarker marker) {
        this(flow,
                (defaultMask & 2) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                (defaultMask & 4) != 0 ? -3 : capacity,
                (defaultMask & 8) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow);
    }

    public FusedChannelFlow(@NotNull Flow<? extends T> flow, @NotNull CoroutineContext context, int capacity, @NotNull BufferOverflow onBufferOverflow) {
        super((Flow)flow, context, capacity, onBufferOverflow);
    }
}
