/*
 * Parses a scroll-state payload for onPageScrollStateChanged; input that is not a JsonObject, or
 * missing keys, give type "pageScrollStateChanged" and state "idle".
 */
package com.kwai.kcmp.core.views.kcmp.swiper

import com.kwai.kcmp.core.nvi.serialization.json.JsonObject

data class PageScrollStateParams(
    val type: String,  // 类型
    val state: String, // 状态
) {
    companion object {
        fun fromJson(params: Any?): PageScrollStateParams {
            val json = params as? JsonObject ?: JsonObject()
            return PageScrollStateParams(
                type = json.getString("type", "pageScrollStateChanged"),
                state = json.getString("state", "idle")
            )
        }
    }
}
