/*
 * Builds a SingOrderMessageModel from a karaoke order update push and posts it with code 78. A new
 * order, if present, is converted into a PayMusicOrder whose numeric ids become strings. Order
 * count, top buyer avatars and update type are set in every case, so a push without a new order
 * still posts a model, with newOrder left unset.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.module.room.paymusic.model.PayMusicOrder
import com.kwai.hisense.live.module.room.paymusic.model.SingOrderMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * 点歌状态变化消息处理器
 */
class KaraokeOrderUpdateHandler : RoomPushHandler {

    override fun shouldHandle(msg: RoomPushMsg): Boolean =
        msg.hasKaraokeOrderUpdate()

    override fun handle(msg: RoomPushMsg) {
        // 从消息中提取订单信息并广播点歌消息
        val karaokeOrderUpdateMsg = msg.karaokeOrderUpdate
        val messageModel = SingOrderMessageModel()

        // 处理新订单
        if (karaokeOrderUpdateMsg.hasNewOrder()) {
            val newOrder = karaokeOrderUpdateMsg.newOrder
            val payMusicOrder = PayMusicOrder()

            // An id of 0 or below becomes an empty string, so 0 gives "" while 123 gives "123".
            // The music id and singer id below follow the same rule.
            payMusicOrder.orderId = if (newOrder.orderId <= 0L) "" else newOrder.orderId.toString()
            payMusicOrder.orderSkuId = newOrder.orderSkuId
            payMusicOrder.orderSkuName = newOrder.orderSkuName
            payMusicOrder.relatedMusicId = if (newOrder.relatedMusicId <= 0L) "" else newOrder.relatedMusicId.toString()
            payMusicOrder.relatedMusicName = newOrder.relatedMusicName
            // The price has no such guard, so 0 is stored as "0".
            payMusicOrder.price = newOrder.price.toString()
            payMusicOrder.singerId = if (newOrder.singerId > 0L) newOrder.singerId.toString() else ""

            // 转换买家信息
            payMusicOrder.buyer = ProtoModelMapper.toBasicRoomUser(newOrder.buyer)
            messageModel.newOrder = payMusicOrder
        }

        // 其他属性设置
        messageModel.orderCnt = karaokeOrderUpdateMsg.orderCnt.toInt()

        // 处理买家头像列表
        val buyerList = arrayListOf<String>()
        for (avatar in karaokeOrderUpdateMsg.topBuyerAvatarList) {
            buyerList.add(avatar)
        }
        messageModel.topBuyerAvatar = buyerList

        messageModel.type = karaokeOrderUpdateMsg.type

        // 发送点歌消息
        MessageBus.postMessage(78, messageModel)
    }
}
