/*
 * Serves as a completion target that lets a thread block until a coroutine finishes, handing the
 * outcome across under the object's own monitor.
 */
package app.coroutine.blocking

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class BlockingContinuation : Continuation<Unit> {
    override val context: CoroutineContext = EmptyCoroutineContext
    var result: Result<Unit>? = null

    override fun resumeWith(result: Result<Unit>) {
        synchronized(this) {
            this.result = result
            (this as Object).notifyAll()
        }
    }

    /**
     * Waits in a loop so spurious wakeups are ignored. It returns at once if the coroutine already
     * resumed, and rethrows a failure.
     */
    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    fun awaitResult() {
        synchronized(this) {
            while (true) {
                when (val result = result) {
                    null -> (this as Object).wait()
                    else -> {
                        result.getOrThrow()
                        return
                    }
                }
            }
        }
    }
}
