/*
 * Relays a volume-adjust push to the message bus as an AdjustUserVolumeMessageModel, turning the
 * numeric user id into a string and passing the volumeUp flag as it is.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.AdjustUserVolumeMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

class AdjustVolumeHandler : RoomPushHandler {
    override fun shouldHandle(msg: RoomPushMsg) = msg.hasAdjustVolumeMsg()

    override fun handle(msg: RoomPushMsg) {
        // From here on, msg names the volume sub-message and shadows the parameter.
        val msg = msg.adjustVolumeMsg
        MessageBus.postMessage(
            55,
            AdjustUserVolumeMessageModel(
                msg.userId.toString(),
                msg.volumeUp
            )
        )
    }

}
