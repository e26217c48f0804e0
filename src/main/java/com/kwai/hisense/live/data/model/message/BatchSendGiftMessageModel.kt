/*
 * Holds one sender's gift sent to several receivers and expands it into one SendGiftMessageModel
 * per receiver. constructSendGiftMessageModelList copies the shared sender, gift, amount and
 * request fields into each per-receiver model. It sets each model's spreadType from that
 * receiver's screenFloating info, then appends the model to sendGiftMessageModelList.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.gift.GiftMarketInfoResponse
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.zalmevik.framework.common.model.userinfo.IconInfo
import com.kwai.hisense.live.data.model.KtvGiftCardEffect

/**
 * 合并多个单次打赏数据的打赏model
 */
data class BatchSendGiftMessageModel(val user: IxreNixUser?,
                                     val gift: GiftMarketInfoResponse.GiftMarketInfo?,
                                     val amount: Int,
                                     val playTimes: Int,
                                     val weight: Int,
                                     val playType: Int,
                                     val receiverList: List<OneGiftReceiverModel>?,
                                     val sendRequestId: String = "",
                                     val comboTimes: Long = 0,
                                     val selfSendDrop: Boolean = false,
                                     val lordeRioInfo: IconInfo?,
                                     val thanksSkuInfo: NewGiftMarketInfoResponse.SkuInfo? = null,
                                     val canShowGiftThanks: Boolean = false) : BaseItem() {
    /**
     * Filled only by constructSendGiftMessageModelList, which appends without clearing, so each
     * call adds another full set of per-receiver models.
     */
    var sendGiftMessageModelList: ArrayList<SendGiftMessageModel> = arrayListOf()
    var combineAnimation: ArrayList<KtvGiftCardEffect> = arrayListOf()
    var roundUuid: String = ""
    /**
     * 是否轮次
     */
    var roomInGameMode: Boolean = false

    /**
     * Does nothing when receiverList is null; hasUpcarAbove only matters for value type 0 with a
     * density above 1.
     */
    fun constructSendGiftMessageModelList(hasUpcarAbove: Boolean = false) {
        receiverList?.forEach {
            val sendGiftMessageModel =
                    SendGiftMessageModel(user, it.receiver, gift, amount, playTimes, weight, playType)
            sendGiftMessageModel.sendRequestId = sendRequestId
            // Narrowed from Long to Int, so values beyond Int range wrap.
            sendGiftMessageModel.comboTimes = comboTimes.toInt()
            sendGiftMessageModel.selfSendDrop = selfSendDrop

            // 花式礼物动画类型确定
            val floatingInfo = it.screenFloating
            // Stays 1 when there is no floating info, or when value type is 0 with density 0. For
            // example, value type 0 with density 2 gives 5 if hasUpcarAbove, else 2; a nonzero
            // value type gives 3 for density 0 and 4 otherwise.
            var spreadTypeInt = 1
            if (floatingInfo?.hasFloating == true) {
                if (floatingInfo.giftValueType == 0) {
                    when (floatingInfo.giftFloatingDensity) {
                        0 -> {}
                        1 -> spreadTypeInt = 2
                        else -> spreadTypeInt = if (hasUpcarAbove) 5 // 密型
                        else 2 // 疏型
                    }
                } else {
                    spreadTypeInt = when (floatingInfo.giftFloatingDensity) {
                        0 -> 3
                        else -> 4
                    }
                }
                sendGiftMessageModel.spreadType = spreadTypeInt
                // The same gift object is shared by every receiver's model, so this clears the
                // path image for all of them.
                gift?.pathEffectImage = null
            }
            sendGiftMessageModelList.add(sendGiftMessageModel)
        }
    }
}
