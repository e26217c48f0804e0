/*
 * Implements the event bridge by forwarding each call to the shared BridgeEventManager singleton.
 * Every method returns RESULT_OK unconditionally, so the result never reflects whether a listener
 * was registered, found or notified.
 */
package bridge

import com.kuaishou.krn.bridges.kds.bridges.beans.EventParams
import com.kuaishou.krn.bridges.kds.event.BridgeEventManager
import kds.BridgeContext

class EventBridgeImpl : EventBridge {
    companion object {
        const val RESULT_OK = 1
    }

    override fun addEventListener(bridgeContext: BridgeContext, params: EventParams): Int {
        BridgeEventManager.INSTANCE.addEventListener(bridgeContext.context, bridgeContext.eventName(), params)
        return RESULT_OK
    }

    override fun dispatchEvent(bridgeContext: BridgeContext, type: String, data: String?): Int {
        // Dispatch ignores bridgeContext: the event is routed only by its type string.
        BridgeEventManager.INSTANCE.dispatchEvent(type, data)
        return RESULT_OK
    }

    override fun removeEventListener(bridgeContext: BridgeContext, params: EventParams): Int {
        BridgeEventManager.INSTANCE.removeEventListener(bridgeContext.eventName(), params)
        return RESULT_OK
    }
}
