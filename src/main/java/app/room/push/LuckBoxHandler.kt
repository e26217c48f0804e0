/*
 * Maps a luck-box push into a NextBoxCommentMessageModel. The user and the biggest gift are
 * converted through ProtoModelMapper, while the roll times, box id and box name pass through
 * unchanged.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.NextBoxCommentMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * Handles LuckBox (id:41)
 */
class LuckBoxHandler : RoomPushHandler {

    override fun shouldHandle(msg: RoomPushMsg): Boolean {
        return msg.hasLuckBoxMsg()
    }

    override fun handle(msg: RoomPushMsg) {
        // run makes luckBoxMsg the receiver, so userInfo, rollTimes and the box fields are read
        // from that payload.
        msg.luckBoxMsg.run {
            val model = NextBoxCommentMessageModel(
                ProtoModelMapper.toBriefRoomUser(userInfo),
                rollTimes,
                ProtoModelMapper.toGiftMarketInfo(biggestGift),
                boxId,
                boxName
            )
            MessageBus.postMessage(41, model)
        }
    }
}
