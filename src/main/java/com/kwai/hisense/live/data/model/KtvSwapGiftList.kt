package com.kwai.hisense.live.data.model

import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.modules.middleware.model.IModel

/**
 * One page of the gifts a room user offers for swapping. nextCursor is empty or "-1" when there are
 * no more pages.
 */
class KtvSwapGiftList : IModel() {
    var list: List<SwapGiftInfo>? = null
    var nextCursor: String? = null

    /** A gift offered for a swap. */
    class SwapGiftInfo {
        /** The user who offers the gift (the user whose list was loaded). */
        var sendUser: IxreNixUser? = null

        /** The user the swap is offered to; null when anyone in the room may accept it. */
        var responseUser: IxreNixUser? = null
        var skuInfo: NewGiftMarketInfoResponse.SkuInfo? = null
        var count: Int = 0

        /** The price of one gift, in diamonds. */
        var price: Int = 0

        /** Sent back when the swap is accepted. */
        var exchangeToken: String? = null

        /** How long the offer stays open after it was received, in milliseconds. */
        var countdownDuration: Long = 0

        /** When this client received the offer (epoch milliseconds), set as the list arrives. */
        var timestamp: Long = 0

        /** Set once this client's swap of the gift went through. */
        var isSwapped: Boolean = false
    }
}
