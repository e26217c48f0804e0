/*
 * Converts a companion reject push into a RoomEvvaNixRejectMessageModel and posts it under type
 * 49.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.RoomEvvaNixRejectMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * 陪伴拒绝推送处理器
 */
class CompanionRejectPushHandler : RoomPushHandler {
    override fun shouldHandle(msg: RoomPushMsg): Boolean =
        msg.hasCompanionReject()

    override fun handle(msg: RoomPushMsg) {
        val push = msg.companionReject
        // The push's inviteId is carried in the model's applyId field, and roomId is taken from
        // the enclosing message.
        val messageModel = RoomEvvaNixRejectMessageModel(
            roomId = msg.roomId,
            reason = push.rejectReason,
            applyId = push.inviteId
        )
        MessageBus.postMessage(49, messageModel)
    }
}
