package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.kwai.hisense.live.module.room.playmode.auction.model.IxreNixAuctionInfoModel

/**
 * 拍卖内容
 */
data class AuctionInfoMessageModel(
    val auctionInfo: IxreNixAuctionInfoModel?,
) : IModel()
