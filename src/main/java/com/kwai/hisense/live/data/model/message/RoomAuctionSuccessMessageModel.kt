/*
 * Auction-success message naming the sender and the winning bidder, plus relation type, keepsake,
 * gift and price; typeName turns companionType into a label.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.gift.GiftMarketInfoResponse
import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.kwai.hisense.live.data.model.KtvSimpleUser
import com.kwai.hisense.live.module.room.playmode.auction.model.UserRelationKeepsakeModel

/**
 * 竞拍成功消息
 */
class RoomAuctionSuccessMessageModel(
    val sender: KtvSimpleUser,
    val bidUser: KtvSimpleUser,
    val companionType: Int,
    val keepsakeInfo: UserRelationKeepsakeModel?,
    val sellContent: String? = null,
    val weight: Int,
    val gift: GiftMarketInfoResponse.GiftMarketInfo?,
    val playType: Int = 0,
    val totalPrice: Int = 0
) : IModel() {

    /**
     * Set once at construction, marking when this model was built.
     */
    val occurTime = System.currentTimeMillis()
    /**
     * Recomputed on each read: companionType 3 gives "CP", while an unmapped value such as 9 falls
     * through to "未知".
     */
    val typeName
        get() = when (companionType) {
            1 -> "哥们"
            2 -> "家人"
            3 -> "CP"
            0 -> "闺蜜"
            else -> "未知"
        }

}
