/*
 * Relays the rejection of a multi-PK invitation, posting the invite id and the reason under code
 * 66 as a MultiPrileTecRejectMessageModel.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.MultiPrileTecRejectMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * 邀请拒绝
 */
class LiveMultiPkRejectHandler : RoomPushHandler {
    override fun shouldHandle(msg: RoomPushMsg): Boolean {
        return msg.hasLiveMultiPkReject()
    }

    override fun handle(msg: RoomPushMsg) {
        // No mapping is needed here: inviteId and reason pass straight from the payload into the
        // model.
        msg.liveMultiPkReject.run {
            MessageBus.postMessage(
                66,
                MultiPrileTecRejectMessageModel(
                    inviteId,
                    reason,
                )
            )
        }
    }
}
