/*
 * Converts a dranenex comment push into a DranenexCmtModel for the message bus. The sender becomes
 * a basic room user, session id and action pass through, and the target user is stringified.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.DranenexCmtModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

class DranenexCmtHandler : RoomPushHandler {

    override fun shouldHandle(msg: RoomPushMsg) = msg.hasDranenexCmt()

    override fun handle(msg: RoomPushMsg) {
        val msg = msg.dranenexCmt
        MessageBus.postMessage(
            64,
            DranenexCmtModel(
                ProtoModelMapper.toBasicRoomUser(msg.fromUser),
                msg.sessionId, msg.action, msg.targetUser.toString()
            )
        )
    }
}
