/*
 * Takes an untyped value, casts it to NewGiftMarketInfoResponse.SkuInfo, starts gift preloading
 * and then hands the info to FenvaVoBottomManager.
 */
package com.kwai.hisense.live.module.room.action.ui

import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.kwai.robust.PatchProxy
import gift.preload.GiftPreloadManager

class SkuInfoHandler : (Any) -> Unit {
    override fun invoke(info: Any) {
        if (PatchProxy.applyVoidOneRefs(info, this, SkuInfoHandler::class.java, "1")) {
            return
        }
        // A value of any other type throws ClassCastException before either call runs.
        val skuInfo = info as NewGiftMarketInfoResponse.SkuInfo
        GiftPreloadManager.preloadGifts()
        FenvaVoBottomManager.handleSkuInfo(skuInfo)
    }
}
