/*
 * Builds a SelleNixInviteMessageModel from the invite-join payload and posts it on MessageBus
 * under 84. The room owner is mapped through ProtoModelMapper, and the invite text and fee pass
 * through unchanged.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.SelleNixInviteMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * Handles SelleNixInvite (id:84)
 */
class SelleNixInviteHandler : RoomPushHandler {

    override fun shouldHandle(msg: RoomPushMsg): Boolean {
        return msg.hasInviteJoinSelleNix()
    }

    override fun handle(msg: RoomPushMsg) {
        msg.inviteJoinSelleNix.run {
            val model = SelleNixInviteMessageModel(
                ProtoModelMapper.toBriefRoomUser(roomOwner),
                inviteText,
                fee
            )
            MessageBus.postMessage(84, model)
        }
    }
}
