/*
 * Maps a finish-sing push onto a FinishSingMessageModel and posts it on the message bus. Before
 * posting it derives two values from the payload: whether any received gift can be returned, and
 * an optional quick-return SKU; every other field is copied or converted through ProtoModelMapper
 * and KtvActionInfo.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.kwai.hisense.live.data.model.KtvActionInfo
import com.kwai.hisense.live.data.model.message.FinishSingMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

class FinishSingHandler : RoomPushHandler {

    override fun shouldHandle(msg: RoomPushMsg) = msg.hasFinishSing()

    override fun handle(msg: RoomPushMsg) {
        val finishSingMsg = msg.finishSing
        // Turns true once any entry in recvGiftInfosList allows a return, so flags [false, true,
        // false] give true and an empty list leaves false.
        var canReturnGift = false
        for (recvGiftInfo in finishSingMsg.recvGiftInfosList) {
            if (recvGiftInfo.canReturnGift) {
                canReturnGift = true
            }
        }
        // Stays null unless the push has a quick-return config, and then only its SKU id and icon
        // are copied.
        var quickReturnCfg: NewGiftMarketInfoResponse.SkuInfo? = null
        if (finishSingMsg.hasQuickReturnCfg()) {
            quickReturnCfg = NewGiftMarketInfoResponse.SkuInfo()
            quickReturnCfg.skuId = finishSingMsg.quickReturnCfg.skuId
            quickReturnCfg.icon = finishSingMsg.quickReturnCfg.icon
        }
        // Arguments are positional, so their order must match the constructor; action info comes
        // from the outer push, and a null chorus chain yields -1 singers and no duet.
        MessageBus.postMessage(
            16,
            FinishSingMessageModel(
                finishSingMsg.pickId,
                ProtoModelMapper.toMusicInfo(finishSingMsg.music),
                ProtoModelMapper.toBriefRoomUser(finishSingMsg.user),
                ProtoModelMapper.toBriefRoomUser(finishSingMsg.operator),
                finishSingMsg.reason,
                KtvActionInfo.Companion().fromActionInfo(msg.actionInfo),
                finishSingMsg.recvGiftInfosList,
                finishSingMsg.singLevel,
                msg.optionalInfo?.chorus?.chorusInfo?.chorusSingerCnt ?: -1L,
                msg.optionalInfo?.chorus?.chorusInfo?.duet ?: false,
                finishSingMsg.chorusDuetUserName ?: "",
                quickReturnCfg,
                canReturnGift
            )
        )
    }
}
