/*
 * Holds the parsed load-error payload. fromJson substitutes an empty JsonObject for a null or
 * non-JsonObject payload, which gives an empty errorInfo.
 */
package com.kwai.kcmp.core.views.kcmp.image

import com.kwai.kcmp.core.nvi.serialization.json.JsonObject

data class LoadErrorParams(val errorInfo: String) {
    companion object {
        fun fromJson(payload: Any?): LoadErrorParams {
            val json = payload as? JsonObject ?: JsonObject()
            return LoadErrorParams(json.getString("errorInfo", ""))
        }
    }
}
