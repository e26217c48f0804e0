/*
 * Reads the response as JSON through the base JsonDeserializer and lifts every member of the
 * nested "data" object to the top level, so {"result":1,"data":{"a":2}} becomes
 * {"result":1,"a":2}.
 */
package com.kwai.android.api.deserializer

import com.android.kwai.foundation.network.core.deserializers.JsonDeserializer
import com.google.gson.JsonElement
import okhttp3.Response

open class PushJsonDeserializer : JsonDeserializer() {

    override fun deserialize(response: Response?, destClz: Class<*>?, contextParam: Map<String, Any>?): JsonElement? {
        return try {
            val json =
                (super.deserialize(response, destClz, contextParam) as JsonElement).asJsonObject

            // Move the members of "data" up to the top level, then drop "data"
            json?.get("data")?.asJsonObject?.let {
                // JsonObject.add replaces an existing key, so a member of "data" overwrites a
                // top-level member with the same name.
                it.entrySet()?.forEach { entry ->
                    json?.add(entry.key, entry.value)
                }
            }

            json?.remove("data")

            json
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            null
        }
    }

}
