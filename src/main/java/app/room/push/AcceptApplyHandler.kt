/*
 * Converts an accept-apply room push into bus messages. It first posts an AcceptApplyMessageModel
 * with code 8, built from the push stream URL and the mapped applicant and operator. Then, when
 * room info is present with a nonzero owner id, it posts a GuestListMessageModel with code -1.
 * Every user profile passes through ProtoModelMapper.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.AcceptApplyMessageModel
import com.kwai.hisense.live.data.model.message.GuestListMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * 接受上麦申请消息处理器
 */
class AcceptApplyHandler : RoomPushHandler {

    /**
     * Gates handle, which reads msg.acceptApply without checking for it again.
     */
    override fun shouldHandle(msg: RoomPushMsg): Boolean =
        msg.hasAcceptApply()

    override fun handle(msg: RoomPushMsg) {
        // 从消息中提取用户信息并广播上麦消息
        val streamUrl = msg.roomInfo.pushStreamUrl
        val userInfo = ProtoModelMapper.toBriefRoomUser(msg.acceptApply.user)
        val operatorInfo = ProtoModelMapper.toBriefRoomUser(msg.acceptApply.operator)

        // 发送上麦消息
        val messageModel = AcceptApplyMessageModel(
            streamUrl,
            userInfo,
            operatorInfo
        )
        MessageBus.postMessage(8, messageModel)

        // 处理在麦用户列表
        if (msg.hasRoomInfo() && msg.roomInfo.owner.userId != 0L) {
            val singersList = msg.roomInfo.singersList
            // Maps each singer in its received order and wraps the result in a mutable ArrayList.
            val singers = ArrayList(singersList.map { ProtoModelMapper.toBriefRoomUser(it) })

            val owner = ProtoModelMapper.toBriefRoomUser(msg.roomInfo.owner)
            val member = msg.roomInfo.presentUserIdsList
            val members = msg.roomInfo.recentUserAvatarsList
            val admins = msg.roomInfo.adminIdsList
            // This push carries no invited users, so an empty list fills that slot.
            val invitedUser = emptyList<Long>()
            val listThreshold = msg.roomInfo.contributeScene
            val title = msg.roomInfo.contributeKey

            val guestListModel = GuestListMessageModel(
                singers,
                owner,
                member,
                members,
                admins,
                invitedUser,
                listThreshold,
                title
            )
            // When the owner id is 0 this post is skipped, and only the accept message goes out.
            MessageBus.postMessage(-1, guestListModel)
        }
    }
}
