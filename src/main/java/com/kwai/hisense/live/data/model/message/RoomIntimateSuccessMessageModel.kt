package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.gift.GiftMarketInfoResponse
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.hisense.live.module.room.playmode.intimate.model.KtvIntimateCardModel
import com.kwai.hisense.live.module.room.playmode.intimate.model.KtvIntimatePkGroupsItem

/**
 * @description 亲密度PK(游戏)房间成功
 */
class RoomIntimateSuccessMessageModel(
    val left: IxreNixUser,
    val right: IxreNixUser,
    val weight: Int,
    val gift: GiftMarketInfoResponse.GiftMarketInfo?,
    val playType: Int = 0,
    val effectGroup: KtvIntimatePkGroupsItem,
    val cardConfig: KtvIntimateCardModel?,
) : BaseItem()
