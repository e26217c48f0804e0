/*
 * Carries the scroll state string from a scroll-state-changed event.
 */
package com.kwai.kcmp.core.views.kcmp.scroll

import com.kwai.kcmp.core.nvi.serialization.json.JsonObject

/**
 * 滚动状态变化事件参数
 * 当滚动状态发生变化时的事件数据
 *
 * @param scrollState 滚动状态值
 */
data class KCMPScrollStateParams(var scrollState: String) {

    companion object {
        /**
         * Any input that is not a JsonObject, null included, is read as an empty object, so
         * scrollState gets optString's result for a missing key.
         */
        fun fromJson(o: Any?): KCMPScrollStateParams {
            val json = (o as? JsonObject) ?: JsonObject()
            return KCMPScrollStateParams(
                scrollState = json.optString("scrollState")
            )
        }
    }
}
