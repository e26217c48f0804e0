/*
 * Holds the parsed image width and height from a load-success payload.
 */
package com.kwai.kcmp.core.views.kcmp.image

import com.kwai.kcmp.core.nvi.serialization.json.JsonObject

data class LoadSuccessParams(val width: Number, val height: Number) {
    companion object {
        fun fromJson(payload: Any?): LoadSuccessParams {
            // A null or non-JsonObject payload becomes an empty object, so both dimensions fall
            // back to -1.0.
            val json = payload as? JsonObject ?: JsonObject()
            return LoadSuccessParams(
                json.getDouble("width", -1.0),
                json.getDouble("height", -1.0)
            )
        }
    }
}
