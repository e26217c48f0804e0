package app.coroutine.blocking

import kotlin.SinceKotlin
import kotlin.coroutines.Continuation

/**
 * Returns the given continuation unchanged.
 */
@SinceKotlin("1.3")
public fun <T> asContinuation(completion: Continuation<T>): Continuation<T> = completion

// No-op hook taking a coroutine frame
@SinceKotlin("1.3")
public fun onFrameEnter(frame: Continuation<*>) {
}

// No-op hook taking a coroutine frame
@SinceKotlin("1.3")
public fun onFrameExit(frame: Continuation<*>) {
}
