/*
 * Forwards a named event to both bridges: strings pass through, null becomes an empty string, and
 * any other object is serialized to JSON with the shared Gson.
 */
package app.bridge4

import com.kuaishou.krn.KrnManager
import com.kuaishou.krn.bridges.kds.event.BridgeEventManager
import com.kwai.robust.PatchProxy
import app.events.EventListener2
import event.EventSink

class NativeEventBridge : EventListener2, EventSink {

    override fun emit(eventName: String?, data: Any?) {
        if (PatchProxy.applyVoidTwoRefs(eventName, data, this, NativeEventBridge::class.java, "1")) {
            return
        }
        // Null or empty names are dropped before any serialization or dispatch.
        if (eventName.isNullOrEmpty()) return

        val serialized = when (data) {
            is String -> data
            null -> ""
            else -> KrnManager.get().commonParams.gson.toJson(data)
        }

        // rn bridge调用
        KrnManager.get().emitEvent(eventName, serialized)
        // bridge4 调用
        BridgeEventManager.instance.dispatchEvent(eventName, serialized)
    }
}
