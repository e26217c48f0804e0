/*
 * Coroutine whose completion is ignored: resumeWith drops both success and failure results.
 */
package app.coroutine

import kotlin.coroutines.CoroutineContext

class NoopCoroutine(parentContext: CoroutineContext) : AbstractCoroutine<Unit>(parentContext) {
    override fun resumeWith(result: Result<Unit>) {
        // NOOP
    }
}
