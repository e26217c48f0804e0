/*
 * Groups a user, a roll count, a GiftMarketInfo and a box id and name into one IModel.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.gift.GiftMarketInfoResponse
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.modules.middleware.model.IModel

/**
 * All five fields are non-null and required, and data class equality compares every one of them,
 * including bigGift.
 */
data class NextBoxCommentMessageModel(
    val               user:IxreNixUser,
    val               rollTimes:Int,
    val               bigGift:GiftMarketInfoResponse.GiftMarketInfo,
    val               boxId:String,
    val               boxName:String
):IModel()
