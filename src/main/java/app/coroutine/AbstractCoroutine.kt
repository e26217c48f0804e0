/*
 * Base coroutine that is its own continuation and context element; launch hands the block, the
 * receiver and this coroutine to the start strategy.
 */
package app.coroutine

import com.kwai.kcmp.core.coroutines.CoroutineStart
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

abstract class AbstractCoroutine<T>(parentContext: CoroutineContext) : ContextElement, Continuation<T>,
    ContextProvider2 {
    /**
     * Plus replaces any element in the parent that is stored under ContextElement.Key.
     */
    final override val context = parentContext + this
    final override val key: CoroutineContext.Key<*>
        get() = ContextElement.Key
    override val coroutineContext: CoroutineContext
        get() = context


    fun <R> launch(start: CoroutineStart, receiver: R, block: Function2<R, Continuation<T>, Any?>) {
        start(block, receiver, this)
    }

}
