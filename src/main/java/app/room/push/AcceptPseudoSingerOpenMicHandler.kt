/*
 * Turns an accept-pseudo-singer-open-mic push into an AcceptPseudoSingerOpenMicMessageModel and
 * posts it under code 89. handle reads that part without checking it, so it expects shouldHandle
 * to have accepted the message first.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.AcceptPseudoSingerOpenMicMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

class AcceptPseudoSingerOpenMicHandler : RoomPushHandler {

    override fun shouldHandle(msg: RoomPushMsg): Boolean = msg.hasAcceptPseudoSingerOpenMic()

    override fun handle(msg: RoomPushMsg) {
        val ai = msg.acceptPseudoSingerOpenMic
        MessageBus.postMessage(
            89,
            AcceptPseudoSingerOpenMicMessageModel(
                pushStreamUrl = msg.roomInfo.pushStreamUrl,
                user = ProtoModelMapper.toBriefRoomUser(ai.user),
                inviterUserId = ai.fromUserId.toString()
            )
        )
    }
}
