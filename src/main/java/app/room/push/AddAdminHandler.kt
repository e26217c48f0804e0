/*
 * Turns an add-admin room push into an AddAdminMessageModel that holds the new admin as a brief
 * room user, and posts it on the message bus with a fixed id.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.AddAdminMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

class AddAdminHandler : RoomPushHandler {
    override fun shouldHandle(msg: RoomPushMsg) = msg.hasAddAdminMsg()

    override fun handle(msg: RoomPushMsg) {
        MessageBus.postMessage(
            31,
            AddAdminMessageModel(ProtoModelMapper.toBriefRoomUser(msg.addAdminMsg.user))
        )
    }
}
