/*
 * Routes reactive property reads and writes to the observer registered for this scope's pager id.
 * Both notify paths find the observer through findObserver. Writes also set PagerContext's current
 * pager id to the scope's id during the callback, then restore it. In strict mode, a missing pager
 * id or observer throws instead of being skipped.
 */
package app.compat2

import app.events.ObserverRegistry
import app.events.PagerContext
import com.kwai.kcmp.core.base.PagerScope
import com.kwai.kcmp.core.exception.ReactiveObserverNotFoundException
import reactive.ReactiveHost

class ReactiveListener(private val scope: PagerScope) : ReactiveHost {
    override fun notifyWrite(propertyOwner: String, propertyName: String) {
        findObserver()?.let { observer ->
            // 通知期间临时切换到本页面的 id，结束后恢复
            val preId = PagerContext.getCurrentPagerId()
            PagerContext.setCurrentPagerId(scope.pagerId)
            try {
                observer.onPropertyWrite(propertyOwner, propertyName)
            } finally {
                // Runs in finally, so an exception from onPropertyWrite cannot leave the global id
                // pointing at this page.
                PagerContext.setCurrentPagerId(preId)
            }
        }
    }

    override fun notifyRead(propertyOwner: String, propertyName: String) {
        // Unlike writes, reads run under whatever pager id is already current.
        findObserver()?.onPropertyRead(propertyOwner, propertyName)
    }

    override fun findObserver(): ReactiveObserver? {
        // pagerId 为空时回退到当前页面 id
        val id = scope.pagerId.takeIf { it.isNotEmpty() }.let {
            if (it == null) {
                if (ReactiveObserver.isStrictMode()) throw ReactiveObserverNotFoundException("PagerScope not initialized")
                else PagerContext.getCurrentPagerId()
            } else it
        }

        return ObserverRegistry.getObserver(id).also {
            if (it == null && ReactiveObserver.isStrictMode()) {
                throw ReactiveObserverNotFoundException("ReactiveObserver not found: $id")
            }
        }
    }

}
