/*
 * Turns a pin-top-music push into a PinTopMusicMessageModel that holds the pick id, the mapped
 * music info and the mapped user, and posts it under 34.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.PinTopMusicMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * Handles PinTopMusic
 */
class PinTopMusicHandler : RoomPushHandler {

    override fun shouldHandle(msg: RoomPushMsg): Boolean {
        return msg.hasPinTopMusicMsg()
    }

    override fun handle(msg: RoomPushMsg) {
        // Inside run, pickId, music and user all come from pinTopMusicMsg.
        msg.pinTopMusicMsg.run {
            val model = PinTopMusicMessageModel(
                pickId,
                ProtoModelMapper.toMusicInfo(music),
                ProtoModelMapper.toBriefRoomUser(user)
            )
            MessageBus.postMessage(34, model)
        }
    }
}
