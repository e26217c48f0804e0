/*
 * Serializable holder for a nullable playback offset and a headset flag, both defaulting to 0.
 */
package com.kwai.barrage.module.feed.barrage.model

import java.io.Serializable

class DanmuExtraInfo : Serializable {
    /**
     * 偏移 offset
     */
    var offsetTime: Long? = 0

    /**
     * 是否是耳机模式
     */
    var isHeadset: Int? = 0
}
