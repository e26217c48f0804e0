/*
 * Combines an optional primary context with a required fallback: each read goes wholly to the
 * primary when it exists and otherwise to the fallback, except bizId, which falls back value by
 * value. Construction makes the fallback the primary's parent, and parent links are then read and
 * written on the fallback. Registering services and putting tags are rejected through the error
 * handler, while lookups of both are delegated.
 */
package bridge.context

import android.content.Context
import app.bridge.error.DefaultErrorHandler
import bridge.event.EventReporter
import bridge.service.BridgeService
import bridge2.BridgeHandler

open class ChainedBridgeContext(
    private val primaryContext: BridgeContext?,
    private val fallbackContext: BridgeContext
) : BridgeContext, ParentProvider {

    /**
     * Runs at construction, so the primary's parent is already the fallback before any delegated
     * call.
     */
    init {
        primaryContext?.setParent(fallbackContext)
    }

    override val bizId: String
        get() = primaryContext?.bizId ?: fallbackContext.bizId

    /**
     * Unlike bizId, a present primary wins even when its context is null; the fallback's context
     * is used only when there is no primary.
     */
    override val context: Context?
        get() = if (primaryContext != null) primaryContext.context else fallbackContext.context

    override val parent: BridgeContext?
        get() = fallbackContext.parent

    override fun findMethod(nameSpace: String, methodName: String): BridgeHandler<*>? {
        return if (primaryContext != null) {
            primaryContext.findMethod(nameSpace, methodName)
        } else {
            fallbackContext.findMethod(nameSpace, methodName)
        }
    }

    override fun setParent(parent: BridgeContext?) {
        fallbackContext.setParent(parent)
    }

    override fun getMethodTable(): Map<String, List<String>> {
        return if (primaryContext != null) {
            primaryContext.getMethodTable()
        } else {
            fallbackContext.getMethodTable()
        }
    }

    override fun getCallerName(): String? {
        return if (primaryContext != null) {
            primaryContext.getCallerName()
        } else {
            fallbackContext.getCallerName()
        }
    }

    /**
     * Reports the error and returns without storing the service anywhere.
     */
    override fun <T : BridgeService> registerService(clazz: Class<T>, service: T) {
        DefaultErrorHandler.handleException(RuntimeException("InnerContext not support registerService"))
    }

    override fun <T : BridgeService> getService(clazz: Class<T>): T? {
        return if (primaryContext != null) {
            primaryContext.getService(clazz)
        } else {
            fallbackContext.getService(clazz)
        }
    }

    override fun getEventReporter(): EventReporter? {
        return if (primaryContext != null) {
            primaryContext.getEventReporter()
        } else {
            fallbackContext.getEventReporter()
        }
    }

    override fun putTag(key: String, tag: Any) {
        DefaultErrorHandler.handleException(RuntimeException("InnerContext not support putTag"))
    }

    override fun <T> getTag(key: String): T? {
        return if (primaryContext != null) {
            primaryContext.getTag(key)
        } else {
            fallbackContext.getTag(key)
        }
    }

    /**
     * Unwraps the primary when present, else the fallback; unwrap returns non-null for non-null
     * input and the fallback is never null, so the assertion holds.
     */
    override fun resolveParent(): BridgeContext {
        return unwrap(primaryContext) ?: unwrap(fallbackContext)!!
    }

    /**
     * Descends through nested chains, taking the primary, else the fallback. For example, a chain
     * whose primary is Chained(null, G) yields G, since the inner primary is null and G is not
     * chained.
     */
    internal fun getRootContext(): BridgeContext {
        return (primaryContext ?: fallbackContext).let {
            return (it as? ChainedBridgeContext)?.getRootContext() ?: it
        }
    }

    /** Follows ParentProvider links until a context that is not a provider is reached. */
    private fun unwrap(context: BridgeContext?): BridgeContext? {
        if (context == null) {
            return null
        }
        var current: BridgeContext = context
        // Each step asks a provider for its parent; a chained context resolves recursively through
        // its own primary or fallback.
        while (current is ParentProvider) {
            current = current.resolveParent()
        }
        return current
    }
}
