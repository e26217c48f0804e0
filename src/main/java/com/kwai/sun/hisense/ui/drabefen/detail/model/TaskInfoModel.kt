/*
 * Builds the display fields of one reward tile from a market gift entry, a plain count of diamonds
 * or coins, or a SKU entry. Only the count constructor switches imageType to IMAGE_TYPE_RES and
 * sets a drawable id. The other two keep the URL default, and GiftTaskItemView chooses its image
 * path by that type.
 */
package com.kwai.sun.hisense.ui.drabefen.detail.model

import com.zalmevik.framework.common.model.gift.GiftMarketInfoResponse
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.sun.hisense.R

class TaskInfoModel : BaseItem {

    companion object {
        const val IMAGE_TYPE_RES = 1
        const val IMAGE_TYPE_URL = 2
        const val COUNT_TYPE_DIAMOND = 1
        const val COUNT_TYPE_COINS = 2
    }

    var imageType: Int = IMAGE_TYPE_URL
    var imageUrl: String? = ""
    var imageId: Int? = -1
    var cost: String? = ""
    var countStr: String? = ""

    constructor(marketInfo: GiftMarketInfoResponse.GiftMarketInfo) {
        imageUrl = marketInfo.icon
        cost = marketInfo.amount.toString() + "个"
        // A payType of 1 gets the diamond label and any other value gets coins; unlike the count
        // constructor, no space separates the number and the unit.
        countStr = marketInfo.price.toString() + if (marketInfo.payType == 1) "钻石" else "金币"
    }

    /**
     * Any countType other than COUNT_TYPE_DIAMOND is treated as coins; for example, (5,
     * COUNT_TYPE_DIAMOND) gives the diamond icon and countStr "5 钻石".
     */
    constructor(count: Int, countType: Int) {
        imageId = if (countType == COUNT_TYPE_DIAMOND) {
            R.drawable.ic_task_diamond
        } else {
            R.drawable.ic_task_glod
        }
        imageType = IMAGE_TYPE_RES
        countStr = count.toString() + " " + if (countType == COUNT_TYPE_DIAMOND) "钻石" else "金币"
    }

    constructor(skuInfo: NewGiftMarketInfoResponse.SkuInfo) {
        imageUrl = skuInfo.icon
        // With validDays of 0 or less, cost keeps its empty default.
        if (skuInfo.validDays > 0) {
            cost = skuInfo.validDays.toString() + "天"
        }
        countStr = skuInfo.name
    }
}
