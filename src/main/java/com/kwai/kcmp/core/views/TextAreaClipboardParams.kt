/*
 * Converts a loosely typed clipboard payload into a TextAreaClipboardParams, reading the type at
 * the top level and the pasted text and single-line flag from "target".
 */
package com.kwai.kcmp.core.views

import com.kwai.kcmp.core.nvi.serialization.json.JsonObject

data class TextAreaClipboardParams(val type: String, val content: String, val singleLine: Boolean) {

    /**
     * 解析当前剪贴板数据
     */
    companion object {
        fun parse(obj: Any?): TextAreaClipboardParams {
            val json = (obj as? JsonObject) ?: JsonObject()
            val type = json.optString("type", "clipboard")
            val target = json.optJsonObject("target") ?: JsonObject()
            // The clipboard text sits under "value" inside "target". A missing key gives "".
            val text = target.optString("value", "")
            val singleLine = target.optBoolean("singleLine", false)
            return TextAreaClipboardParams(type, text, singleLine)
        }
    }
}
