/*
 * Wraps the text carried by a force-stop-game push in a ForceStopGameMessageModel and posts it on
 * the message bus with a fixed id.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.ForceStopGameMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

class ForceStopGameHandler : RoomPushHandler {
    override fun shouldHandle(msg: RoomPushMsg) = msg.hasForceStopGame()

    override fun handle(msg: RoomPushMsg) {
        MessageBus.postMessage(
            63,
            ForceStopGameMessageModel(msg.forceStopGame.message)
        )
    }


}
