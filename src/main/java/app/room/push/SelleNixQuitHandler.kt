package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.SelleNixQuitMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * Handles SelleNixQuit (id:87)
 */
class SelleNixQuitHandler : RoomPushHandler {

    override fun shouldHandle(msg: RoomPushMsg): Boolean {
        return msg.hasQuitClub()
    }

    override fun handle(msg: RoomPushMsg) {
        msg.quitSelleNix.run {
            // The model carries only the mapped user from the quitSelleNix payload.
            val model = SelleNixQuitMessageModel(
                ProtoModelMapper.toBriefRoomUser(user)
            )
            // Posted under id 87, matching the header.
            MessageBus.postMessage(87, model)
        }
    }
}
