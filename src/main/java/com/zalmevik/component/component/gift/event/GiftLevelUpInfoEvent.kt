package com.zalmevik.component.component.gift.event

import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse

/**
 * 礼物等级提升信息
 */
data class GiftLevelUpInfoEvent(
    val info: NewGiftMarketInfoResponse.SkuInfo? = null
)
