/*
 * Parses a scroll payload, substituting an empty JsonObject when the input is not one, so missing
 * fields default to type "pageScroll", position 0 and offsets 0. Offsets are read as Double and
 * narrowed to Float.
 */
package com.kwai.kcmp.core.views.kcmp.swiper

import com.kwai.kcmp.core.nvi.serialization.json.JsonObject

data class PageScrollParams(
    val type: String,         // 类型
    val position: Int,        // 当前位置
    val offset: Float,        // 滑动偏移量
    val contentOffset: Float, // 内容偏移量
) {
    companion object {
        fun fromJson(params: Any?): PageScrollParams {
            val json = params as? JsonObject ?: JsonObject()
            return PageScrollParams(
                type = json.getString("type", "pageScroll"),
                position = json.getInt("position", 0),
                offset = json.getDouble("offset", 0.0).toFloat(),
                contentOffset = json.getDouble("contentOffset", 0.0).toFloat()
            )
        }
    }
}
