/*
 * Builds a one-element list holding a KlinkConfigData with all its default values (version bounds,
 * a QUIC config string and a use_quic flag), serializes it to JSON, logs it to the IM logger and
 * returns it.
 */
package com.kwai.sun.hisense.ui.im

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.util6.JsonUtils
import app.logging2.Logger2

object KlinkConfig {
    data class KlinkConfigData(
        @SerializedName("max")
        val max: String = "9.9.9",
        @SerializedName("min")
        val min: String = "3.7.0",
        @SerializedName("quic_config")
        val quic_config: String = "{\"version\":1,\"quic_tags\":[\"TEXT\"]}",
        @SerializedName("use_quic")
        val use_quic: Boolean = true
    ) : BaseItem()

    fun getConfigJson(): String {
        /**
         * A result other than the PatchProxyResult class is returned as is, and the JSON is not
         * built.
         */
        val result = PatchProxy.apply(null, this, KlinkConfig::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as String
        }
        /**
         * Wrapping in a list makes the output a JSON array; !! throws if toJson returns null.
         */
        val configJson = JsonUtils.toJson(listOf(KlinkConfigData()))!!

        Logger2.ImLogger.log("KlinkConfig", configJson)
        return configJson
    }
}
