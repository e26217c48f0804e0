package com.zalmevik.feed.main.barrage.module.feed.barrage.event

/**
 * 切换弹幕开关
 *
 * @param isOpen Boolean
 */
data class BarrageSwitchChangeEvent(val isOpen: Boolean)
