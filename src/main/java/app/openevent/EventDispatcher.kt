package app.openevent

import java.lang.ref.WeakReference

/**
 *
 * Desc: 事件分发器
 *
 */
object EventDispatcher {

    /**
     * Weak references do not keep observers alive.
     */
    private val observers = ArrayList<WeakReference<Any>>()

    fun dispatchEvent(event: String, data: Any) {
        // Events are not forwarded to any observer.
    }


}
