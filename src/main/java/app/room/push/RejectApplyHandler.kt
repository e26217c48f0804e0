/*
 * Converts a rejected-application push into a RejectApplyMessageModel that holds the mapped user
 * and the reason, then posts it on MessageBus under code 19.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.RejectApplyMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * 拒绝申请消息处理器
 */
class RejectApplyHandler : RoomPushHandler {
    
    override fun shouldHandle(msg: RoomPushMsg): Boolean {
        return msg.hasRejectApply()
    }
    
    override fun handle(msg: RoomPushMsg) {
        val rejectMsg = msg.rejectApply
        val model = RejectApplyMessageModel(
            user = ProtoModelMapper.toBriefRoomUser(rejectMsg.user),
            reason = rejectMsg.reason
        )
        // The reason is passed through unchanged, with no null default applied.
        MessageBus.postMessage(19, model)
    }
}
