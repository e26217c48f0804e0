/*
 * Defines what a bridge context offers: a business id, an optional Android context, a parent link,
 * handler lookup by namespace and method, services and tagged values.
 */
package bridge.context

import android.content.Context
import bridge.event.EventReporter
import bridge.service.BridgeService
import bridge2.BridgeHandler

interface BridgeContext {

    val bizId: String

    val context: Context?

    val parent: BridgeContext?

    fun findMethod(nameSpace: String, methodName: String): BridgeHandler<*>?

    fun getMethodTable(): Map<String, List<String>>

    /**
     * Caller name and event reporter default to null, so implementers override them only when they
     * have one.
     */
    fun getCallerName(): String? {
        return null
    }

    fun setParent(parent: BridgeContext?)

    fun <T : BridgeService> registerService(clazz: Class<T>, service: T)

    fun <T : BridgeService> getService(clazz: Class<T>): T?

    fun getEventReporter(): EventReporter? {
        return null
    }

    fun putTag(key: String, tag: Any)

    fun <T> getTag(key: String): T?
}
