/*
 * Handles a removeAdminMsg push by mapping only its user through ProtoModelMapper.toBriefRoomUser
 * into a RemoveAdminMessageModel. It then posts that model on MessageBus under id 32, and reads no
 * other field of the push.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.RemoveAdminMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * 取消管理
 *
 */
class RemoveAdminHandler : RoomPushHandler {
    override fun shouldHandle(msg: RoomPushMsg) = msg.hasRemoveAdminMsg()

    override fun handle(msg: RoomPushMsg) {
        val removeAdminMsg = msg.removeAdminMsg
        val message = RemoveAdminMessageModel(user = ProtoModelMapper.toBriefRoomUser(removeAdminMsg.user))

        MessageBus.postMessage(32, message)
    }
}
