/*
 * Converts a refresh-user-info push into a RefreshUserMessageModel that carries the mapped user, a
 * leave-room flag and a toast, then posts it on MessageBus under code 79.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.RefreshUserMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * 刷新用户信息消息处理器
 */
class RefreshUserMessageHandler : RoomPushHandler {
    
    override fun shouldHandle(msg: RoomPushMsg): Boolean {
        return msg.hasRefreshUserInfo()
    }
    
    override fun handle(msg: RoomPushMsg) {
        val refreshMsg = msg.refreshUserInfo
        val model = RefreshUserMessageModel(
            user = ProtoModelMapper.toBriefRoomUser(refreshMsg.user),
            leaveRoom = refreshMsg.leaveRoom,
            toast = refreshMsg.toast ?: ""
        )
        MessageBus.postMessage(79, model)
    }
}
