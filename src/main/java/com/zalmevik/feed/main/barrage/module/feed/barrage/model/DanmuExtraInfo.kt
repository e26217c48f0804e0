/*
 * Serializable holder for two nullable per-barrage extras, both defaulting to zero.
 */
package com.zalmevik.feed.main.barrage.module.feed.barrage.model

import java.io.Serializable

class DanmuExtraInfo : Serializable {
    var offsetTime: Long? = 0 //弹幕时间

    var isHeadset: Int? = 0 //是否使用耳机唱
}
