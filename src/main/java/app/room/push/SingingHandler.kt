/*
 * Maps the singing payload of a push to singing info via ProtoModelMapper and posts it in a
 * SingingMessageModel, always with false as the second argument.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.SingingMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

class SingingHandler : RoomPushHandler {

    override fun shouldHandle(msg: RoomPushMsg) = msg.hasSinging()

    override fun handle(msg: RoomPushMsg) {
        MessageBus.postMessage(
            3,
            SingingMessageModel(ProtoModelMapper.toSingingInfo(msg.singing), false)
        )
    }
}
