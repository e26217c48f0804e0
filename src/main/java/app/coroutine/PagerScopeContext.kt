/*
 * Wraps a PagerScope as a ContextProvider2 whose coroutine context is always empty, so it carries
 * no elements.
 */
package app.coroutine

import com.kwai.kcmp.core.base.PagerScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal class PagerScopeContext(
    val pagerScope: PagerScope
) : ContextProvider2 {

    override val coroutineContext: CoroutineContext
        get() = EmptyCoroutineContext
}
