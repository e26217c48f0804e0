/*
 * Relays a leave-room push as a LeaveRoomMessageModel under code 22, with the user id in string
 * form and the reason.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.LeaveRoomMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * 离开房间
 */
class LeaveRoomHandler : RoomPushHandler {
    override fun shouldHandle(msg: RoomPushMsg): Boolean {
        return msg.hasLeaveRoom()
    }

    override fun handle(msg: RoomPushMsg) {
        // It has the same shape as the close-room handler but reads the leaveRoom payload and
        // posts under its own code.
        msg.leaveRoom.run {
            MessageBus.postMessage(
                22,
                LeaveRoomMessageModel(userId.toString(), reason)
            )
        }
    }
}
