package com.zalmevik.component.component.gift.model

/**
 * 发送视频礼物
 */
data class SendFeedGiftEvent(val feedInfo: Any)
