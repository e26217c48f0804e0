/*
 * Parses a page-selection payload; input that is not a JsonObject, or a missing key, gives type
 * "pageSelected" and position 0, the same as selecting the first page.
 */
package com.kwai.kcmp.core.views.kcmp.swiper

import com.kwai.kcmp.core.nvi.serialization.json.JsonObject

data class PageSelectedParams(
    val type: String,  // 类型
    val position: Int, // 选中页位置
) {
    companion object {
        fun fromJson(params: Any?): PageSelectedParams {
            val json = params as? JsonObject ?: JsonObject()
            return PageSelectedParams(
                type = json.getString("type", "pageSelected"),
                position = json.getInt("position", 0)
            )
        }
    }
}
