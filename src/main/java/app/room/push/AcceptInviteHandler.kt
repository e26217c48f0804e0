/*
 * Turns an accept-invite push into an AcceptInviteMessageModel and posts it on the message bus
 * under code 9. handle reads the acceptInvite part, so it expects shouldHandle to have accepted
 * the same message first.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.AcceptInviteMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

class AcceptInviteHandler : RoomPushHandler {

    override fun shouldHandle(msg: RoomPushMsg): Boolean = msg.hasAcceptInvite()

    override fun handle(msg: RoomPushMsg) {
        val ai = msg.acceptInvite
        MessageBus.postMessage(
            9,
            AcceptInviteMessageModel(
                pushStreamUrl = msg.roomInfo.pushStreamUrl,
                user = ProtoModelMapper.toBriefRoomUser(ai.user),
                targetUserId = ai.fromUserId.toString()
            ))
    }
}
