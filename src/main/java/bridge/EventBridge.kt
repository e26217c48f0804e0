/*
 * Declares the bridge calls under the "event" namespace: adding and removing listeners, and
 * dispatching an event by type with optional string data. Each annotated method returns an Int,
 * which the caller receives under the key "result".
 */
package bridge

import bridge2.BridgeModule
import com.kuaishou.krn.bridges.kds.bridges.beans.EventParams
import com.kwai.bridge.annotation.Bridge
import com.kwai.bridge.annotation.Param
import kds.BridgeContext

interface EventBridge : BridgeModule {
    override fun getNameSpace(): String = "event"

    @Bridge(value = "addEventListener", returnKey = "result")
    fun addEventListener(bridgeContext: BridgeContext, @Param params: EventParams): Int

    @Bridge(value = "removeEventListener", returnKey = "result")
    fun removeEventListener(bridgeContext: BridgeContext, @Param params: EventParams): Int

    @Bridge(value = "dispatchEvent", returnKey = "result")
    fun dispatchEvent(
        bridgeContext: BridgeContext, @Param("type") type: String,
        @Param("data") data: String?
    ): Int
}
