/*
 * Converts a room push that carries a chorus application into an ApplyToChoristMessageModel and
 * posts it on MessageBus; handle reads applyToChorist without its own presence check, so it
 * depends on shouldHandle having matched first.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.ApplyToChoristMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * 申请合唱消息处理器
 */
class ApplyToChoristHandler : RoomPushHandler {
    
    override fun shouldHandle(msg: RoomPushMsg): Boolean {
        return msg.hasApplyToChorist()
    }
    
    override fun handle(msg: RoomPushMsg) {
        val choristMsg = msg.applyToChorist
        // The pick id is copied as is, and the proto user is mapped to a brief room user through
        // ProtoModelMapper.
        val model = ApplyToChoristMessageModel(
            pickId = choristMsg.pickId,
            user = ProtoModelMapper.toBriefRoomUser(choristMsg.user)
        )
        MessageBus.postMessage(60, model)
    }
}
