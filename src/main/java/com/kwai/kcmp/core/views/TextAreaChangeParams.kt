/*
 * Converts a loosely typed change payload into a TextAreaChangeParams, reading the type at the top
 * level and the text, previous text and single-line flag from its "target" object.
 */
package com.kwai.kcmp.core.views

import com.kwai.kcmp.core.nvi.serialization.json.JsonObject

data class TextAreaChangeParams(val type: String, val value: String, val previousValue: String?, val singleLine: Boolean) {

    /**
     * 解析当前文本变化数据
     */
    companion object {
        fun parse(obj: Any?): TextAreaChangeParams {
            // Any input that is not a JsonObject, null included, becomes an empty object. The
            // result is then type "change", value "" and singleLine false.
            val json = (obj as? JsonObject) ?: JsonObject()
            val type = json.optString("type", "change")
            val target = json.optJsonObject("target") ?: JsonObject()
            val text = target.optString("value", "")
            val previousValue = target.optStringOrNull("previousValue")
            val singleLine = target.optBoolean("singleLine", false)

            return TextAreaChangeParams(type, text, previousValue, singleLine)
        }
    }
}
