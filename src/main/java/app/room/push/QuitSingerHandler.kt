/*
 * Posts the singer from a quit-singer push, mapped to a brief room user, on the message bus as a
 * QuitSingerMessageModel.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.QuitSingerMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

class QuitSingerHandler : RoomPushHandler {

    override fun shouldHandle(msg: RoomPushMsg) = msg.hasQuitSinger()

    override fun handle(msg: RoomPushMsg) {
        val msg = msg.quitSinger
        MessageBus.postMessage(
            10,
            QuitSingerMessageModel(ProtoModelMapper.toBriefRoomUser(msg.user))
        )
    }
}
