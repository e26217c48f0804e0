/*
 * Mutable reward task model; its reward lists start empty rather than null, and its timestamp
 * starts at the creation time.
 */
package com.kwai.hisense.framework.model.userinfo

import com.kwai.hisense.framework.model.gift.GiftMarketInfoResponse
import com.kwai.hisense.framework.model.gift.NewGiftMarketInfoResponse
import com.kwai.sun.hisense.util.okhttp.BaseItem
import java.util.ArrayList

class GoldRewardTask : BaseItem() {

    var category: String? = null
    var taskType: Int = 0
    var status: Int = 0
    var finishedCnt: Int = 0
    var targetCnt: Int = 0
    var title: String? = null
    var summary: String? = null
    var rewardGifts: ArrayList<GiftMarketInfoResponse.GiftMarketInfo> = arrayListOf()
    var rewardAssets: ArrayList<NewGiftMarketInfoResponse.SkuInfo> = arrayListOf()
    var rewardCoins: Int = 0
    var rewardDiamonds: Int = 0
    var buttonText: String? = null
    var buttonUrl: String? = null
    var buttonGray: Boolean = false
    var description :String? = null
    /**
     * Holds milliseconds since the epoch from System.currentTimeMillis at construction, unless a
     * later assignment replaces it.
     */
    var timestamp:Long = System.currentTimeMillis()

}
