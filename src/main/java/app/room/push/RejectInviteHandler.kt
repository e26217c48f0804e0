/*
 * Converts a rejected-invite push into a RejectInviteMessageModel and posts it on MessageBus under
 * code 18.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.RejectInviteMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * 拒绝邀请消息处理器
 */
class RejectInviteHandler : RoomPushHandler {
    
    override fun shouldHandle(msg: RoomPushMsg): Boolean {
        return msg.hasRejectInvite()
    }
    
    override fun handle(msg: RoomPushMsg) {
        val rejectMsg = msg.rejectInvite
        val model = RejectInviteMessageModel(
            user = ProtoModelMapper.toBriefRoomUser(rejectMsg.user),
            fromUserId = rejectMsg.fromUserId.toString(),
            timeout = rejectMsg.timeout
        )
        MessageBus.postMessage(18, model)
    }
}
