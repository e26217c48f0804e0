/*
 * Follows the same shape as the pseudo-singer invite, here for the inviteToSinger push. The room
 * id, the inviting fromUser, the stringified targetUserId and seatNo go into an
 * InviteToSingerMessageModel, which is posted with postStickyMessage under id 17.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.InviteToSingerMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * 邀请用户唱歌上麦消息推送
 *
 */
class InviteToSingerHandler : RoomPushHandler {
    override fun shouldHandle(msg: RoomPushMsg) = msg.hasInviteToSinger()

    override fun handle(msg: RoomPushMsg) {
        val inviteToSinger = msg.inviteToSinger
        val message = InviteToSingerMessageModel(
            msg.roomId,
            user = ProtoModelMapper.toBriefRoomUser(inviteToSinger.fromUser),
            targetUserId = inviteToSinger.targetUserId.toString(),
            seatNo = inviteToSinger.seatNo
        )

        MessageBus.postStickyMessage(
            17, message
        )
    }
}
