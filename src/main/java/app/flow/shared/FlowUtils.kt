package app.flow.shared

import coroutines.restoreThreadContext
import coroutines.threadContextElements
import coroutines.updateThreadContext
import flow.Flow2
import flow.FlowCollector
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.UndispatchedContextCollector

internal fun <T> wrapWithContext(collector: FlowCollector<T>, context: CoroutineContext): FlowCollector<T> {
    return toUndispatchedFlow(collector, context)
}

/**
 * A source that is already a ChannelFlow is returned as is. Any other source is wrapped.
 */
internal fun <T> asChannelFlow(source: Flow2<T>): ChannelFlow<T> =
    source as? ChannelFlow<T> ?: FusedChannelFlow(source)


/**
 * Runs block in the caller's frame, without dispatch. The context's thread-context elements are
 * installed for the synchronous part and always restored in finally, even if block throws.
 */
internal suspend fun <T, V> collectUndispatched(context: CoroutineContext, value: V, oldState: Any = threadContextElements(context), block: suspend (V) -> T): T =
    suspendCoroutineUninterceptedOrReturn { completion ->
        // run the block in the caller's frame with the thread context of [context]
        val previous = updateThreadContext(context, oldState)
        try {
            // If block suspends, this returns the suspension marker. Completion is later resumed
            // through ContextContinuation.
            block.startCoroutineUninterceptedOrReturn(value, ContextContinuation(completion, context))
        } finally {
            restoreThreadContext(context, previous)
        }
    }

internal fun <T> toUndispatchedFlow(collector: FlowCollector<T>, context: CoroutineContext): FlowCollector<T> =
    // these collectors are used as they are
    if (collector is ChannelCollector<*> || collector is NoOpCollector) collector else UndispatchedContextCollector(collector, context)
