/*
 * Wraps the user from an open-mic push, mapped by ProtoModelMapper, in an OpenMicMessageModel and
 * posts it on MessageBus under 7 when the dispatcher routes such a message here.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.OpenMicMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * Handles OpenMic
 */
class OpenMicHandler : RoomPushHandler {

    override fun shouldHandle(msg: RoomPushMsg): Boolean {
        return msg.hasOpenMic()
    }

    override fun handle(msg: RoomPushMsg) {
        msg.openMic.run {
            val model = OpenMicMessageModel(
                ProtoModelMapper.toBriefRoomUser(user)
            )
            MessageBus.postMessage(7, model)
        }
    }
}
