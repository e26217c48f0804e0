/*
 * Maps an accept-exchange-gift push into a ZalvaDexMessageModel and posts it on the message bus
 * with code 40. Users and the gift unit go through ProtoModelMapper. The acceptor is optional, and
 * the remaining fields are copied straight from the push.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.ZalvaDexMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * 接受礼物交换消息处理器
 */
class AcceptExchangeGiftHandler : RoomPushHandler {

    override fun shouldHandle(msg: RoomPushMsg): Boolean =
        msg.hasAcceptExchangeGiftMsg()

    override fun handle(msg: RoomPushMsg) {
        // 处理礼物交换逻辑
        val exMsg = msg.acceptExchangeGiftMsg

        // 提取基本信息
        val acceptor = if (exMsg.hasAcceptor()) ProtoModelMapper.toBriefRoomUser(exMsg.acceptor) else null
        val exchangeId = exMsg.exchangeId
        // The acceptor becomes null when the push lacks one, but the requester is mapped with no
        // such check.
        val requester = ProtoModelMapper.toBriefRoomUser(exMsg.requester)
        // resType is set from giftUnit after the mapper returns.
        val giftMarketInfo = ProtoModelMapper.toGiftMarketInfo(exMsg.giftUnit).apply {
            resType = exMsg.giftUnit.resType
        }
        val count = exMsg.amount
        val remainingSeconds = exMsg.remainMillis.toInt()
        val specialExchangeGift = exMsg.specialExchangeGift

        // 构建礼物交换消息模型
        val zalvaDexResponse = ZalvaDexMessageModel(
            exchangeId,
            requester,
            acceptor,
            acceptor,
            giftMarketInfo,
            count,
            remainingSeconds,
            "",
            2,
            null,
            specialExchangeGift
        )

        // 发送礼物交换消息
        MessageBus.postMessage(40, zalvaDexResponse)
    }
}
