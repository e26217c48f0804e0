/*
 * Maps a companion invite push into a RoomEvvaNixInviteMessageModel and posts it under type 48.
 * The sender and the keepsake go through ProtoModelMapper.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.RoomEvvaNixInviteMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * 陪伴邀请推送处理器
 */
class CompanionInvitePushHandler : RoomPushHandler {
    override fun shouldHandle(msg: RoomPushMsg): Boolean =
        msg.hasCompanionInvite()

    override fun handle(msg: RoomPushMsg) {
        val push = msg.companionInvite
        // roomId comes from the outer RoomPushMsg, not from the invite payload. inviteId and
        // companionType are copied as they are.
        val messageModel = RoomEvvaNixInviteMessageModel(
            roomId = msg.roomId,
            user = ProtoModelMapper.toSimpleUser(push.sender),
            inviteId = push.inviteId,
            companionType = push.companionType,
            keepsakeInfo = ProtoModelMapper.toKeepsakeModel(push.keepsake)
        )
        MessageBus.postMessage(48, messageModel)
    }
}
