/*
 * Mutable task record whose fields all have defaults: numbers start at zero, buttonGray false,
 * text fields null and both reward lists empty.
 */
package com.zalmevik.framework.common.model.userinfo

import com.zalmevik.framework.common.model.gift.GiftMarketInfoResponse
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

import java.util.ArrayList

class GoldRewardTask : BaseItem() {
    var taskType: Int = 0
    var title: String? = null
    var description: String? = null
    var buttonText: String? = null
    var buttonUrl: String? = null
    var status: Int = 0
    var buttonGray: Boolean = false
    var targetCnt: Int = 0
    var finishedCnt: Int = 0
    var summary: String? = null
    var rewardCoins: Int = 0
    var rewardDiamonds: Int = 0
    var rewardGifts: ArrayList<GiftMarketInfoResponse.GiftMarketInfo> = ArrayList()
    var rewardAssets: ArrayList<NewGiftMarketInfoResponse.SkuInfo> = ArrayList()
    var category: String? = null
    /**
     * Stamped with the current epoch milliseconds when the object is constructed; it keeps that
     * value unless something assigns it.
     */
    var timestamp: Long = System.currentTimeMillis()

}
