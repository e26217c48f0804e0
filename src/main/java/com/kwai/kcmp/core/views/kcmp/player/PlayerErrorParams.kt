/*
 * Holds a player error's code and message, built from an event payload by fromJson and rendered by
 * toString.
 */
package com.kwai.kcmp.core.views.kcmp.player

import com.kwai.kcmp.core.nvi.serialization.json.JsonObject
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

data class PlayerErrorParams(
        var errorCode: Int,
        var message: String
) {
    override fun toString(): String {
        val result = PatchProxy.apply(null, this, PlayerErrorParams::class.java, "3")
        // Any value other than the PatchProxyResult class object is a replacement result and is
        // returned as the string.
        if (result != PatchProxyResult::class.java) {
            return result as String
        }
        // The text starts with KCMPlayerOnErrorEventParams rather than the class name.
        return "KCMPlayerOnErrorEventParams(errorCode=$errorCode, message=$message)"
    }

    companion object {
        fun fromJson(other: Any?): PlayerErrorParams {
            val result = PatchProxy.applyOneRefs(other, this, Companion::class.java, "1")
            if (result != PatchProxyResult::class.java) {
              return result as PlayerErrorParams
            }
            // A null or non-JsonObject payload is swapped for an empty JsonObject, so both fields
            // are still read through getInt and getString.
            val jsonObject = (other as? JsonObject) ?: JsonObject()
            return PlayerErrorParams(
                errorCode = jsonObject.getInt("errorCode"),
                message = jsonObject.getString("message")
            )
        }
    }
}
