/*
 * Converts a room push that carries a request to take a mic seat into an ApplyToSingerMessageModel
 * and posts it on MessageBus under code 5.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.KtvActionInfo
import com.kwai.hisense.live.data.model.message.ApplyToSingerMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * 申请上麦消息处理器
 */
class ApplyToSingerHandler : RoomPushHandler {
    
    override fun shouldHandle(msg: RoomPushMsg): Boolean {
        return msg.hasApplyToSinger()
    }
    
    override fun handle(msg: RoomPushMsg) {
        val singerMsg = msg.applyToSinger
        // The user and seat number come from the inner applyToSinger message, but actionInfo is
        // read from the outer push message itself.
        val model = ApplyToSingerMessageModel(
            user = ProtoModelMapper.toBriefRoomUser(singerMsg.user),
            actionInfo = KtvActionInfo.Companion().fromActionInfo(msg.actionInfo),
            seatNo = singerMsg.seatNo
        )
        MessageBus.postMessage(5, model)
    }
}
