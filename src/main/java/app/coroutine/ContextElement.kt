/*
 * Context element type whose companion object is its key for context lookup.
 */
package app.coroutine

import kotlin.coroutines.CoroutineContext

interface ContextElement : CoroutineContext.Element {
    companion object Key : CoroutineContext.Key<ContextElement>
}
