/*
 * Maps an invite-pseudo-singer-open-mic push to a message model. The model carries the room id,
 * the inviting user, the target user id as a string and the seat number. It is posted with
 * MessageBus.postStickyMessage under id 88 rather than with postMessage.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.InvitePseudoSingerOpenMicMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * 邀请嘉宾上麦消息推送
 *
 */
class InvitePseudoSingerOpenMicHandler : RoomPushHandler {
    override fun shouldHandle(msg: RoomPushMsg) = msg.hasInvitePseudoSingerOpenMic()

    override fun handle(msg: RoomPushMsg) {
        val invitePseudoSingerOpenMic = msg.invitePseudoSingerOpenMic
        val message = InvitePseudoSingerOpenMicMessageModel(
            msg.roomId,
            inviter = ProtoModelMapper.toBriefRoomUser(invitePseudoSingerOpenMic.fromUser),
            targetUserId = invitePseudoSingerOpenMic.targetUserId.toString(),
            seatNo = invitePseudoSingerOpenMic.seatNo
        )

        MessageBus.postStickyMessage(
            88, message
        )
    }
}
