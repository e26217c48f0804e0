package com.zalmevik.component.component.gift.event

/**
 *
 * @desc 刷新背包
 */
data class RefreshGiftBagEvent(val time: Long)
