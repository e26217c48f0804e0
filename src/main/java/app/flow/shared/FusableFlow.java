/*
 * Flow that can be fused with a coroutine context, a buffer capacity and an overflow policy to
 * yield another flow. DefaultImpls.fuseWithDefaults replaces each argument whose bit is set in
 * mask with its default, then calls fuse on the given flow.
 */
package app.flow.shared;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.InternalCoroutinesApi;
import kotlinx.coroutines.channels.BufferOverflow;

import org.jetbrains.annotations.NotNull;

@InternalCoroutinesApi
public interface FusableFlow<T> extends Flow<T> {
    @NotNull
    Flow<T> fuse(@NotNull CoroutineContext context, int capacity, @NotNull BufferOverflow onBufferOverflow);

    final class DefaultImpls {
        public static Flow fuseWithDefaults(FusableFlow flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow, int mask, Object superCallMarker) {
            // Bit 1 selects the empty context, bit 2 selects capacity -3 and bit 4 selects
            // SUSPEND; for example, mask 6 keeps the given context but defaults the other two.
            if ((mask & 1) != 0) {
                context = (CoroutineContext) EmptyCoroutineContext.INSTANCE;
            }

            if ((mask & 2) != 0) {
                capacity = -3;
            }

            if ((mask & 4) != 0) {
                onBufferOverflow = BufferOverflow.SUSPEND;
            }

            // A non-null marker means a super call with defaults, which this path rejects instead
            // of calling fuse.
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fuse");
            } else {
                return flow.fuse(context, capacity, onBufferOverflow);
            }
        }
    }
}
