/*
 * Display model for a task or gift item: an image given by drawable id or URL, plus cost and count
 * labels, with each constructor filling them from a different source.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detail.model

import com.zalmevik.framework.common.model.gift.GiftMarketInfoResponse
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.sun.hisense.R

class TaskInfoModel: BaseItem {
    var imageType = IMAGE_TYPE_URL
    var imageUrl: String? = ""
    var imageId: Int? = -1
    var cost: String? = ""
    var countStr: String? = ""

    companion object {
        const val IMAGE_TYPE_RES = 1
        const val IMAGE_TYPE_URL = 2

        const val COUNT_TYPE_DIAMOND = 1
        const val COUNT_TYPE_COINS = 2
    }

    /**
     * Example: count 50 with COUNT_TYPE_DIAMOND gives the diamond drawable and "50 钻石"; any
     * countType other than 1 falls to the coin drawable and label.
     */
    constructor(count: Int, countType: Int) {
        imageId = when(countType) {
            COUNT_TYPE_DIAMOND -> {
                R.drawable.ic_task_diamond
            }
            else ->  {
                R.drawable.ic_task_glod
            }
        }
        imageType = IMAGE_TYPE_RES
        countStr = "$count ${
            when(countType) {
                COUNT_TYPE_DIAMOND -> {
                    "钻石"
                }
                else -> {
                    "金币"
                }
            }
        }"
    }

    /**
     * Leaves imageType at IMAGE_TYPE_URL; payType 1 picks the diamond label and any other value
     * the coin label, with no space after the price.
     */
    constructor(marketInfo: GiftMarketInfoResponse.GiftMarketInfo){
        imageUrl = marketInfo.icon
        cost = "${marketInfo.amount}个"
        countStr = "${marketInfo.price}${if (marketInfo.payType == 1) "钻石" else "金币"}"
    }

    constructor(skuInfo: NewGiftMarketInfoResponse.SkuInfo) {
        imageUrl = skuInfo.icon
        // With validDays 0 or below, cost stays empty; 7 gives "7天".
        if (skuInfo.validDays > 0 ) {
            cost = "${skuInfo.validDays}天"
        }
        countStr = skuInfo.name
    }

}
