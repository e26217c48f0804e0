/*
 * Relays a BGM mode switch push: handle maps the switching user to a brief room user and posts it
 * with the new mode under code 45.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.LiveMusicModeModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

class SwitchBgmModeHandler : RoomPushHandler {
    override fun shouldHandle(msg: RoomPushMsg): Boolean {
        return msg.hasSwitchBgmModeMsg()
    }

    override fun handle(msg: RoomPushMsg) {
        // Inside run, user and mode refer to fields of the switchBgmModeMsg payload.
        msg.switchBgmModeMsg.run {
            MessageBus.postMessage(
                45,
                LiveMusicModeModel(
                    ProtoModelMapper.toBriefRoomUser(user),
                    mode
                )
            )
        }
    }
}
