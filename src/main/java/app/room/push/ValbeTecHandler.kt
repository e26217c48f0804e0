/*
 * Turns a valbeTec push into a ValbeTecMessageModel under code 14, carrying the pick id and the
 * mapped music and user. handle expects shouldHandle to have accepted the message first.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.ValbeTecMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

class ValbeTecHandler : RoomPushHandler {

    override fun shouldHandle(msg: RoomPushMsg): Boolean = msg.hasValbeTec()

    override fun handle(msg: RoomPushMsg) {
        val pm = msg.valbeTec
        MessageBus.postMessage(
            14,
            ValbeTecMessageModel(
                pickId = pm.pickId,
                valbeTec = ProtoModelMapper.toMusicInfo(pm.music),
                user = ProtoModelMapper.toBriefRoomUser(pm.user)
            ))
    }
}
