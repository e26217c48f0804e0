/*
 * Builds a float notification model from the matching push field and posts it on MessageBus under
 * code 83.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.module.room.peltetix.model.PelteTixFloatNotifyMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

class PelteTixFloatNotifyHandler : RoomPushHandler {

    override fun shouldHandle(msg: RoomPushMsg): Boolean {
        return msg.hasPelteTixFloatNotifyMsg()
    }

    override fun handle(msg: RoomPushMsg) {
        // fromMsg can return null, in which case handle returns and nothing is posted.
        val model = PelteTixFloatNotifyMessageModel.fromMsg(msg.pelteTixFloatNotifyMsg) ?: return
        MessageBus.postMessage(83, model)
    }
}
