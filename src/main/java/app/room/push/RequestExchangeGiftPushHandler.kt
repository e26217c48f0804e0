package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.ZalvaDexMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * 请求交换礼物推送处理器
 *
 * 1. receiver 存在时解析为 IxreNixUser
 * 2. targetGiftUnit 存在时转换为 GiftMarketInfo
 * 3. 传入 ZalvaDexMessageModel（status=1）
 */
class RequestExchangeGiftPushHandler : RoomPushHandler {
    override fun shouldHandle(msg: RoomPushMsg): Boolean =
        msg.hasRequestExchangeGiftMsg()

    override fun handle(msg: RoomPushMsg) {
        val push = msg.requestExchangeGiftMsg

        // receiver and targetGiftUnit are checked with has*, so a missing field becomes null
        // rather than a converted default instance.
        val receiver = if (push.hasReceiver()) {
            ProtoModelMapper.toBriefRoomUser(push.receiver)
        } else null

        val targetGiftUnit = if (push.hasTargetGiftUnit()) {
            ProtoModelMapper.toGiftMarketInfo(push.targetGiftUnit)
        } else null

        // The same receiver fills both target and accepter, and the type is always a request
        // here. remainMillis is narrowed with toInt(), so values above Int.MAX_VALUE (about 24.8
        // days) wrap around.
        MessageBus.postMessage(
            39,
            ZalvaDexMessageModel(
                exchangeId = push.exchangeId,
                sendUser = ProtoModelMapper.toBriefRoomUser(push.requester),
                targetUser = receiver,
                acceptUser = receiver,
                gift = ProtoModelMapper.toGiftMarketInfo(push.giftUnit),
                amount = push.amount,
                countDownTime = push.remainMillis.toInt(),
                exchangeToken = push.exchangeToken,
                type = ZalvaDexMessageModel.TYPE_REQUEST,
                targetGift = targetGiftUnit
            )
        )
    }
}
