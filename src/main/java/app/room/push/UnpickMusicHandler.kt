/*
 * Turns an unpickMusic push into an UnpickMusicMessageModel and posts it on MessageBus under id
 * 15. The model holds the pick id, the user and operator mapped with toBriefRoomUser, and the
 * music.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.UnpickMusicMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * 取消点歌规则
 *
 */
class UnpickMusicHandler : RoomPushHandler {
    override fun shouldHandle(msg: RoomPushMsg) = msg.hasUnpickMusic()

    override fun handle(msg: RoomPushMsg) {
        val unpickMusic = msg.unpickMusic
        val message = UnpickMusicMessageModel(
            pickId = unpickMusic.pickId,
            user = ProtoModelMapper.toBriefRoomUser(unpickMusic.user),
            operator = ProtoModelMapper.toBriefRoomUser(unpickMusic.operator),
            valbeTec = ProtoModelMapper.toMusicInfo(unpickMusic.music)
        )

        MessageBus.postMessage(15, message)
    }
}
