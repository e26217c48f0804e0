/*
 * Posts a PrileTecRejectMessageModel under 43 for a room-PK-reject push.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.PrileTecRejectMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * Handles RoomPkReject (id:43)
 */
class RoomPkRejectHandler : RoomPushHandler {

    override fun shouldHandle(msg: RoomPushMsg): Boolean {
        return msg.hasRoomPkReject()
    }

    override fun handle(msg: RoomPushMsg) {
        msg.roomPkReject.run {
            // The arguments go in the order room id, reason, apply id; the room id comes from the
            // outer push, while reason and applyId come from roomPkReject.
            val model = PrileTecRejectMessageModel(
                msg.roomId, reason, applyId
            )
            MessageBus.postMessage(43, model)
        }
    }
}
