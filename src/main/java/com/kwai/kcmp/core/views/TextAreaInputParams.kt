/*
 * Turns a loosely typed event payload into an immutable record of an input change, with equality
 * based on its field values. parse reads type from the top level, and reads value, inputType and
 * singleLine from a nested "target" object. It uses defaults wherever the payload, the target or
 * an entry is missing. Every method first lets PatchProxy supply a result, and runs its own body
 * only when PatchProxy returns the PatchProxyResult class marker.
 */
package com.kwai.kcmp.core.views

import com.kwai.kcmp.core.nvi.serialization.json.JsonObject
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class TextAreaInputParams(
    @JvmField val type: String,
    @JvmField val value: String,
    @JvmField val inputType: String?,
    @JvmField val singleLine: Boolean,
) {
    companion object {
        fun parse(param: Any?): TextAreaInputParams {
            // Any returned object other than the PatchProxyResult class marker is taken as the
            // answer and cast to the result type.
            val proxyResult = PatchProxy.applyOneRefs(param, this, TextAreaInputParams.Companion::class.java, "1")
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as TextAreaInputParams
            }
            // A null or non-JsonObject param becomes an empty object, so parse(null) falls through
            // to type "input", value "", inputType null and singleLine false.
            val json = param as? JsonObject ?: JsonObject()
            val type = json.optString("type", "input")
            val target = json.optJsonObject("target") ?: JsonObject()
            val value = target.optString("value", "")
            // inputType is the one nullable field: an absent entry stays null rather than becoming
            // an empty string.
            val inputType = target.optStringOrNull("inputType")
            val singleLine = target.optBoolean("singleLine", false)
            return TextAreaInputParams(type = type, value = value, inputType = inputType, singleLine = singleLine)
        }
    }

    override fun equals(param: Any?): Boolean {
        val proxyResult = PatchProxy.applyOneRefs(param, this, TextAreaInputParams::class.java, "4")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as Boolean
        }
        if (this === param) {
            return true
        }
        if (param !is TextAreaInputParams) {
            return false
        }
        if (type != param.type) {
            return false
        }
        if (value != param.value) {
            return false
        }
        if (inputType != param.inputType) {
            return false
        }
        if (singleLine != param.singleLine) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val proxyResult = PatchProxy.apply(null, this, TextAreaInputParams::class.java, "3")
        if (proxyResult != PatchProxyResult::class.java) {
            return (proxyResult as Number).toInt()
        }
        // Combines the same four fields that equals compares, using the usual 31 multiplier, so
        // equal records hash equally; a null inputType contributes 0.
        var result = type.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + (inputType?.hashCode() ?: 0)
        result = 31 * result + singleLine.hashCode()
        return result
    }

    override fun toString(): String {
        val proxyResult = PatchProxy.apply(null, this, TextAreaInputParams::class.java, "2")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as String
        }
        return "TextAreaInputParams(type=$type, value=$value, inputType=$inputType, singleLine=$singleLine)"
    }
}
