/*
 * Turns a loosely typed key-press payload into an immutable record, with equality based on its
 * field values. parse reads type from the top level, and reads the key and the singleLine flag
 * from a nested "target" object. When the payload, the target or an entry is missing, it falls
 * back to "keyPress", "" and false. Each method runs its own body only when PatchProxy returns the
 * PatchProxyResult class marker.
 */
package com.kwai.kcmp.core.views

import com.kwai.kcmp.core.nvi.serialization.json.JsonObject
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class TextAreaKeyPressParams(
    @JvmField val type: String,
    @JvmField val key: String,
    @JvmField val singleLine: Boolean,
) {
    companion object {
        fun parse(param: Any?): TextAreaKeyPressParams {
            val proxyResult = PatchProxy.applyOneRefs(param, this, TextAreaKeyPressParams.Companion::class.java, "1")
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as TextAreaKeyPressParams
            }
            val json = param as? JsonObject ?: JsonObject()
            val type = json.optString("type", "keyPress")
            val target = json.optJsonObject("target") ?: JsonObject()
            // The key is taken from target's "value" entry; no "key" entry is read, so a payload
            // carrying only target.key yields an empty key.
            val key = target.optString("value", "")
            val singleLine = target.optBoolean("singleLine", false)
            return TextAreaKeyPressParams(type = type, key = key, singleLine = singleLine)
        }
    }

    override fun equals(param: Any?): Boolean {
        val proxyResult = PatchProxy.applyOneRefs(param, this, TextAreaKeyPressParams::class.java, "4")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as Boolean
        }
        if (this === param) {
            return true
        }
        // Any object of another type compares unequal, even if it holds matching values.
        if (param !is TextAreaKeyPressParams) {
            return false
        }
        if (type != param.type) {
            return false
        }
        if (key != param.key) {
            return false
        }
        if (singleLine != param.singleLine) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val proxyResult = PatchProxy.apply(null, this, TextAreaKeyPressParams::class.java, "3")
        if (proxyResult != PatchProxyResult::class.java) {
            return (proxyResult as Number).toInt()
        }
        // Hashes exactly the three fields that equals compares, so equal records hash equally.
        var result = type.hashCode()
        result = 31 * result + key.hashCode()
        result = 31 * result + singleLine.hashCode()
        return result
    }

    override fun toString(): String {
        val proxyResult = PatchProxy.apply(null, this, TextAreaKeyPressParams::class.java, "2")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as String
        }
        return "TextAreaKeyPressParams(type=$type, key=$key, singleLine=$singleLine)"
    }
}
