package com.zalmevik.features.feed.main.barrage.module.feed.barrage.event

/**
 * 弹幕开关变更事件
 */
data class BarrageSwitchChangeEvent(val isOpen: Boolean)
