/*
 * Lets a context hand back the context it resolves to.
 */
package bridge.context

interface ParentProvider {
    fun resolveParent(): BridgeContext
}
