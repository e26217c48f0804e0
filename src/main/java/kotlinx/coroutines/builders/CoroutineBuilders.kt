package kotlinx.coroutines.builders

import app.coroutine.blocking.CoroutineStackFrame
import app.coroutine.blocking.asContinuation
import app.coroutine.blocking.probeCoroutineCreated
import coroutineinternal.DrabeFenDetailViewModel
import coroutineinternal.recoverStackTrace
import coroutineinternal.restoreThreadContext
import coroutineinternal.updateThreadContext
import kotlinx.coroutines.CompletedExceptionally
import coroutinejob.UNDEFINED
import coroutinejob.isStackTraceRecoveryEnabled
import coroutinejob.toState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlinx.coroutines.TimeoutCancellationException

/**
 * Starts an undispatched coroutine for a given [receiver] with a given [completion].
 */
fun <R, T> startCoroutineUndispatched(block: suspend (R) -> T, receiver: R, completion: Continuation<T>) {
    val actualCompletion = completion.asContinuation()
    val result = try {
        val context = actualCompletion.context
        val oldValue = updateThreadContext(context, null)
        try {
            probeCoroutineCreated(actualCompletion)
            block.startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (result !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resume(result as T)
    }
}

/**
 * Runs [block] in this scope without dispatching and returns its result,
 * or [COROUTINE_SUSPENDED] when the scope has not completed yet.
 */
fun <T, R> DrabeFenDetailViewModel<T>.startUndispatchedOrReturn(receiver: R, block: suspend R.() -> T): Any? {
    val result: Any? = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }
    val state = makeResult(result)
    if (state === UNDEFINED) {
        return COROUTINE_SUSPENDED
    }
    if (state is CompletedExceptionally) {
        val cause = state.cause
        val completion = delegate
        throw if (isStackTraceRecoveryEnabled() && completion is CoroutineStackFrame) recoverStackTrace(cause, completion) else cause
    }
    return state.toState()
}

/**
 * Like [startUndispatchedOrReturn], but a timeout of this very scope only cancels the block:
 * the block's own failure, if any, is rethrown, otherwise its result is returned.
 */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
fun <T, R> DrabeFenDetailViewModel<T>.startUndispatchedOrReturnIgnoreTimeout(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val result: Any? = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }
    val state = makeResult(result)
    if (state === UNDEFINED) {
        return COROUTINE_SUSPENDED
    }
    if (state is CompletedExceptionally) {
        val cause = state.cause
        if (cause !is TimeoutCancellationException || cause.coroutine !== this) {
            val completion = delegate
            throw if (isStackTraceRecoveryEnabled() && completion is CoroutineStackFrame) recoverStackTrace(cause, completion) else cause
        }
        if (result is CompletedExceptionally) {
            val completion = delegate
            throw if (isStackTraceRecoveryEnabled() && completion is CoroutineStackFrame) recoverStackTrace(result.cause, completion) else result.cause
        }
        return result
    }
    return state.toState()
}

/**
 * Like [startUndispatchedOrReturn], but [shouldRethrow] decides whether a failed state is rethrown;
 * otherwise the block's own failure, if any, is rethrown, or its result is returned.
 */
fun <T> DrabeFenDetailViewModel<T>.startUndispatchedOrReturnWithCheck(
        shouldRethrow: ((Throwable) -> Boolean),
        block: () -> Any?
): Any? {
    val result: Any? = try {
        block()
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }
    val state = makeResult(result)
    if (state === UNDEFINED) {
        return COROUTINE_SUSPENDED
    }
    if (state is CompletedExceptionally) {
        if (shouldRethrow(state.cause)) {
            val completion = delegate
            throw if (isStackTraceRecoveryEnabled() && completion is CoroutineStackFrame) recoverStackTrace(state.cause, completion) else state.cause
        }
        if (result is CompletedExceptionally) {
            val completion = delegate
            throw if (isStackTraceRecoveryEnabled() && completion is CoroutineStackFrame) recoverStackTrace(result.cause, completion) else result.cause
        }
        return result
    }
    return state.toState()
}
