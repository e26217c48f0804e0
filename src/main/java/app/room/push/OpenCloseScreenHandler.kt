/*
 * Turns an open/close-screen push into an OpenCloseScreenModel and posts it on MessageBus under
 * -10.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.OpenCloseScreenModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * Handles OpenCloseScreen
 */
class OpenCloseScreenHandler : RoomPushHandler {

    override fun shouldHandle(msg: RoomPushMsg): Boolean {
        return msg.hasOpenCloseScreen()
    }

    override fun handle(msg: RoomPushMsg) {
        msg.openCloseScreen.run {
            // Only action 1 yields true; 0, 2 or any other value yields false.
            val model = OpenCloseScreenModel(msg.openCloseScreen.action == 1)
            MessageBus.postMessage(-10, model)
        }
    }
}
