/*
 * Copies the apply id, PK id and reason from a room-PK-close push into a PrileTecCloseMessageModel
 * and posts it on MessageBus under 44, with no mapping or filtering.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.PrileTecCloseMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * Handles RoomPkClose (id:44)
 */
class RoomPkCloseHandler : RoomPushHandler {

    override fun shouldHandle(msg: RoomPushMsg): Boolean {
        return msg.hasRoomPkClose()
    }

    override fun handle(msg: RoomPushMsg) {
        msg.roomPkClose.run {
            val model = PrileTecCloseMessageModel(applyId, pkId, reason)
            MessageBus.postMessage(44, model)
        }
    }
}
