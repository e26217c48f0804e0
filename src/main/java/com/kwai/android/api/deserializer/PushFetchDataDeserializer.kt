/*
 * Turns a push response into an instance of the requested class. PushJsonDeserializer first
 * flattens the JSON, then Gson maps the object onto destClz.
 */
package com.kwai.android.api.deserializer

import com.android.kwai.foundation.network.core.deserializers.IDeserializer
import com.google.gson.Gson
import okhttp3.Response

class PushFetchDataDeserializer : IDeserializer<Any> {

    override fun deserialize(response: Response?, destClz: Class<*>?, contextParam: Map<String, Any>?): Any? = try {
        val json = PushJsonDeserializer().deserialize(response, destClz, contextParam)?.asJsonObject
        if (json != null) {
            val res = Gson().fromJson(json, destClz)
            res
        } else {
            null
        }
    } catch (e: Exception) {
        // Any exception, including a failure while Gson maps the object, yields null.
        e.printStackTrace()
        null
    }

}
