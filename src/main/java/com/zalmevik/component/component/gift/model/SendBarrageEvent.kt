package com.zalmevik.component.component.gift.model

/**
 * 发送弹幕
 */
data class SendBarrageEvent(val feedInfo: Any)
