package com.zalmevik.feed.main.barrage.module.feed.barrage.event

import com.zalmevik.components.feed.common.model.FeedInfo

/**
 * 切换用户侧弹幕开关
 *
 * @param isOpen Boolean
 */
data class BarrageUserSwitchChangeEvent(val feedInfo: FeedInfo?, val isOpen: Boolean, var isFromWellChosen: Boolean=false)
