/*
 * Holds one Gson instance, built from the default KwaiGsonBuilder Gson with an added BridgeResult
 * adapter, and serializes objects with it.
 */
package com.kwai.yoda.kernel.helper

import app.bridgeresult.BridgeResult
import logging.Logger
import com.google.gson.Gson
import com.kwai.middleware.skywalker.gson.KwaiGsonBuilder
import com.kwai.yoda.kernel.bridge.FunctionResultGsonAdapter

internal class GsonHelper {
    companion object {
        /**
         * Built once, on the first read of sGson.
         */
        private val lazyGson = lazy {
            KwaiGsonBuilder.getDefaultGson()
                .newBuilder()
                .registerTypeAdapter(BridgeResult::class.java, FunctionResultGsonAdapter())
                .create()
        }

        val sGson: Gson
            get() = lazyGson.value

        /**
         * gson.toJson(src)
         */
        @JvmStatic
        fun toJson(src: Any?): String {
            // A null input and any serialization exception both return an empty string; the
            // exception is only logged.
            var jsonStr = ""
            if (src == null) {
                return jsonStr
            }

            try {
                jsonStr = sGson.toJson(src) ?: ""
            } catch (e: Exception) {
                Logger.error("GsonHelper", e.toString())
            }

            return jsonStr
        }
    }
}
