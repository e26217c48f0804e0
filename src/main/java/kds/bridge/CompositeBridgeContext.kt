/*
 * Bridge context that chains an optional parent context to a global one and takes the host from
 * whichever of them has one.
 */
package kds.bridge

import bridge.context.ChainedBridgeContext
import container.KrnActivityHost

class CompositeBridgeContext(val parentContext: BridgeContext?, val globalBridgeContext: BridgeContext) : ChainedBridgeContext(parentContext, globalBridgeContext), BridgeContext {
    // The parent's host wins; the global context is the fallback.
    override val host: KrnActivityHost?
        get() {
            // A parent whose host is null does not end the lookup; it falls through to the global
            // context.
            parentContext?.let { parent ->
                parent.host?.let { return it }
            }
            return globalBridgeContext.host
        }
}
