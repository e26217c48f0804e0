/*
 * Keeps hook rule data per key: bindData turns any object into BridgeHookData through a Gson JSON
 * round trip and stores it, getData hands it to the manager, and removeData drops it.
 */
package com.kuaishou.krn.debug.bridges

import androidx.annotation.Keep
import com.kuaishou.krn.KrnManager
import bridge.hook.BridgeHookData
import java.util.LinkedHashMap

@Keep
object KrnRouterTestDataProvider {
    private val mDataMap: MutableMap<String, BridgeHookData> = LinkedHashMap()
    @JvmStatic
    fun bindData(key: String, data: Any) {
        // If conversion fails, the trace is printed and any earlier entry for the key stays
        // unchanged.
        try {
            val jsonString =
                KrnManager.get().commonParams.gson.toJson(data)
            val hookData =
                KrnManager.get().commonParams.gson
                    .fromJson(jsonString, BridgeHookData::class.java)
            // Binding the same key again overwrites the earlier data.
            mDataMap[key] = hookData as BridgeHookData
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    @JvmStatic
    internal fun getData(key: String): BridgeHookData? {
        return mDataMap[key]
    }
    @JvmStatic
    fun removeData(key: String) {
        try {
            mDataMap.remove(key)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
