/*
 * Gson serializer that flattens a BridgeResult into one JSON object: the code goes under "result",
 * the message under "message" when it is non-null, and each top-level field of data is copied
 * beside them when data serializes to a JSON object.
 */
package com.kwai.yoda.kernel.bridge

import app.bridgeresult.BridgeResult
import com.kwai.middleware.skywalker.ext.isTrue
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class FunctionResultGsonAdapter : JsonSerializer<BridgeResult> {
    override fun serialize(src: BridgeResult?, type: Type?, context: JsonSerializationContext?): JsonElement {
        if (src == null || type == null) throw IllegalArgumentException("The data is invalid")
        
        val data = src.data
        val jsonTreeData = context?.serialize(data)
        val result = JsonObject().apply {
            addProperty(RESULT_KEY, src.code)
            src.message?.let { addProperty(MESSAGE_KEY, it) }
            // add the data's fields if the data are valid json
            if ((jsonTreeData?.isJsonObject).isTrue() && jsonTreeData != null) {
                jsonTreeData.asJsonObject?.entrySet()?.onEach {
                    add(it.key, it.value)
                }
            }
        }
        return result
    }
    
    companion object {
        const val RESULT_KEY = "result"
        const val MESSAGE_KEY = "message"
    }
}
