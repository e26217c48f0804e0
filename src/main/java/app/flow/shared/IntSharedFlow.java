/*
 * Integer shared flow built on SharedFlowImpl with arguments 1, Integer.MAX_VALUE and DROP_OLDEST,
 * seeded through d. getValue reads P under the instance lock. addAndEmit passes P plus delta to d
 * inside that same lock, so two concurrent addAndEmit calls cannot start from the same value.
 */
package app.flow.shared;

import app.flow.SharedFlow2;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowImpl;

import org.jetbrains.annotations.NotNull;

public final class IntSharedFlow extends SharedFlowImpl<Integer> implements SharedFlow2<Integer> {

    public IntSharedFlow(int value) {
        super(1, Integer.MAX_VALUE, BufferOverflow.DROP_OLDEST);
        this.d(value);
    }

    @Override
    @NotNull
    public Integer getValue() {
        synchronized (this) {  return ((Number) P()).intValue(); }
    }

    public final boolean addAndEmit(int delta) {
        synchronized (this) {
            return this.d(((Number) P()).intValue() + delta);
        }
    }
}
