/*
 * Relays a close-room push as a CloseRoomMessageModel under code 23, carrying the user id and the
 * reason.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.CloseRoomMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * 关闭房间。
 */
class CloseRoomHandler : RoomPushHandler {
    override fun shouldHandle(msg: RoomPushMsg): Boolean {
        return msg.hasCloseRoom()
    }

    override fun handle(msg: RoomPushMsg) {
        // userId goes through toString, so the model receives the id in its string form.
        msg.closeRoom.run {
            MessageBus.postMessage(
                23,
                CloseRoomMessageModel(userId.toString(), reason)
            )
        }
    }
}
