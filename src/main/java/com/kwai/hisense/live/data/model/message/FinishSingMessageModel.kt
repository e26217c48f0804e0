/*
 * Immutable message for the end of a singing turn: it holds the song, the singer, an operator
 * user, the finish reason, gifts received, chorus details and an optional thanks gift SKU, and
 * extends IModel like the other message models.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.zalmevik.framework.common.model.music.MusicInfo
import com.kwai.hisense.live.data.model.KtvActionInfo
import com.kwai.hisense.live.proto.common.FinishSingReason
import com.kwai.hisense.live.proto.common.RecvGiftInfo

/**
 * Only recvGiftInfoList, singLevel and canShowGiftThanks have defaults (null, -1, false), so every
 * other field must be given when the message is built.
 */
data class FinishSingMessageModel(
    val pickId: String,
    val valbeTec: MusicInfo,
    val user: IxreNixUser,
    val operator: IxreNixUser,
    val reason: FinishSingReason,
    val actionInfo: KtvActionInfo,
    val recvGiftInfoList: List<RecvGiftInfo>? = null,
    val singLevel: Int = -1,
    val chorusPersonCount: Long,
    val isChorusDuet: Boolean,
    val chorusDuetUserName: String,
    val thanksSkuInfo: NewGiftMarketInfoResponse.SkuInfo?,
    val canShowGiftThanks: Boolean = false,//控制唱完之后是否可以展示送礼表达感谢
    ) : IModel()
