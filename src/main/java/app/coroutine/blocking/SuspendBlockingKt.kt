/*
 * Starts a suspend block and blocks the calling thread until it completes, rethrowing any failure.
 */
package app.coroutine.blocking

import kotlin.SinceKotlin
import kotlin.coroutines.startCoroutine

@SinceKotlin("1.3")
public fun runSuspendBlocking(block: suspend () -> Unit) {
    val continuation = BlockingContinuation()
    block.startCoroutine(completion = continuation)
    continuation.awaitResult()
}
