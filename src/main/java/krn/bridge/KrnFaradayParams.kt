/*
 * Turns a bridge notify-result map into a checked parameter object and consumes the matching
 * pending callback from a per-context callback table. parse reads the invoke id, callback position
 * and context id. It then removes the stored BridgeCall under "invokeId#callbackPos", or every key
 * for that invoke when invokeRealBridge is set. Finally it checks the call's module, method and
 * context reference. Any missing piece is logged and yields null, and for checks after the lookup
 * the callback entry is already gone.
 */
package krn.bridge

import bridgeparams.BridgeParamReader
import com.facebook.react.bridge.ReadableMap
import java.util.concurrent.ConcurrentHashMap
import app.krn.context.KrnContext
import app.krn2.KrnLogger

/**
 * Args come from the stored call; the result and flags come from the incoming map.
 */
internal class KrnFaradayParams(
    val krnContextId: String,
    val krnContext: KrnContext,
    val invokeId: String,
    val callbackId: String,
    val callbackInfo: BridgeCall,
    val moduleName: String,
    val methodName: String,
    val args: Array<Any?>?,
    val callbackPos: Int,
    val isResolve: Boolean,
    val result: Array<Any?>?,
    val invokeNew: Boolean,
    val shouldParse: Boolean,
    val invokeRealBridge: Boolean,
    val updateData: Boolean,
) {
    companion object {

        /**
         * callbacks maps a krnContextId to that context's pending calls keyed by callback id.
         * Found entries are removed, so a second notify for the same id returns null.
         */
        fun parse(
            params: ReadableMap,
            callbacks: Map<String, ConcurrentHashMap<String, BridgeCall>>
        ): KrnFaradayParams? {
            val invokeId = BridgeParamReader.optString(params, "id", null)
            if (invokeId == null) {
                KrnLogger.log(
                    "KrnFaradayManager",
                    "[parseNotifyResultParams error : invokeId is null with params: $params",
                    null
                )
                return null
            }
            KrnLogger.log(
                "KrnFaradayManager",
                "[$invokeId]parseNotifyResultParams:$params",
                null
            )
            // A missing callbackPos defaults to 0, so id "a1" gives callbackId "a1#0".
            val callbackPos = BridgeParamReader.optInt(params, "callbackPos", 0) ?: 0

            val callbackId = "$invokeId#$callbackPos"

            // The result key is optional; when it is absent, resultArray is null rather than an
            // empty array.
            val resultArray = params
                .takeIf { it.hasKey("result") }
                ?.let { BridgeInvoker.toArgArray(it.getArray("result")) }

            val krnContextId = BridgeParamReader.optString(params, "krnContextId", null)
            if (krnContextId == null) {
                KrnLogger.log(
                    "KrnFaradayManager",
                    "[$invokeId]parseNotifyResultParams error: krnContext is null",
                    null
                )
                return null
            }
            val invokeRealBridge = (BridgeParamReader.optBoolean(params, "invokeRealBridge", false) ?: false)
            val realCallbackIds = mutableListOf<String>()
            // With invokeRealBridge, every key in this context equal to invokeId or starting with
            // "invokeId#" is removed, not just callbackId. Keys are collected first and removed in a separate loop.
            val callbackInfo = if (invokeRealBridge) {
                // Matching only the exact id or the "id#" prefix keeps invoke "a1" from also
                // taking "a12#0".
                callbacks[krnContextId]
                    ?.filter { it.key == invokeId || it.key.startsWith("$invokeId#") }
                    ?.forEach { realCallbackIds.add(it.key) }
                // The result is whatever the last removal returned
                var lastRemoved: BridgeCall? = null
                realCallbackIds.forEach { realCallbackId ->
                    lastRemoved = callbacks[krnContextId]?.remove(realCallbackId)
                }
                lastRemoved
            } else {
                // The normal path removes only this position's callback, so other positions of the
                // same invoke stay pending.
                callbacks[krnContextId]?.remove(callbackId)
            }

            // Reached for an unknown context id or an id that was already consumed.
            if (callbackInfo == null) {
                KrnLogger.log(
                    "KrnFaradayManager",
                    "[$invokeId]callbackInfo is null",
                    null
                )
                return null
            }

            val moduleName = callbackInfo.moduleName
            val methodName = callbackInfo.methodName
            if (moduleName == null || methodName == null) {
                KrnLogger.log(
                    "KrnFaradayManager",
                    "[$invokeId]moduleName or methodName is null",
                    null
                )
                return null
            }
            // If the reference no longer yields a context, null is returned even though the
            // callback entry was already removed above.
            val krnContext = callbackInfo.krnContextRef.get()
            if (krnContext == null) {
                KrnLogger.log(
                    "KrnFaradayManager",
                    "[$invokeId]krnContext is null",
                    null
                )
                return null
            }
            // Boolean flags default to false when absent; note that the map key isUpdateData feeds
            // updateData.
            return KrnFaradayParams(
                krnContextId = krnContextId,
                krnContext = krnContext,
                invokeId = invokeId,
                callbackId = callbackId,
                callbackInfo = callbackInfo,
                moduleName = moduleName,
                methodName = methodName,
                args = callbackInfo.args,
                callbackPos = callbackPos,
                isResolve = BridgeParamReader.optBoolean(params, "isResolve", false) ?: false,
                result = resultArray,
                invokeNew = BridgeParamReader.optBoolean(params, "invokeNew", false) ?: false,
                shouldParse = BridgeParamReader.optBoolean(params, "shouldParse", false) ?: false,
                invokeRealBridge = invokeRealBridge,
                updateData = BridgeParamReader.optBoolean(params, "isUpdateData", false) ?: false,
            )
        }
    }
}
