/*
 * Posts an image comment as a UserImageCmtMessageModel under type 82. Pushes with no image URL are
 * dropped, and so are comments whose user id matches UserInfoProvider's current user.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import app.userinfo2.UserInfoProvider
import com.kwai.hisense.live.data.model.message.UserImageCmtMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * 图片评论推送处理器
 *
 * 1. 提取 imageUrl，非空判断
 * 2. 排除自己发的评论（与当前用户 ID 对比）
 * 3. 构建 RoomUser，附加评论皮肤
 */
class UserImageCommentPushHandler : RoomPushHandler {
    override fun shouldHandle(msg: RoomPushMsg): Boolean =
        msg.hasUserImageCmt()

    override fun handle(msg: RoomPushMsg) {
        val push = msg.userImageCmt

        val imageUrl = push.imageUrl
        if (imageUrl.isNullOrEmpty()) return

        // 排除自己发的评论
        if (push.cmtUser?.userId?.toString() == UserInfoProvider.getUserId()) return

        // The commenter is mapped first and then given the comment skin from the same push, so the
        // skin travels on the user object rather than on the message.
        val roomUser = ProtoModelMapper.toBriefRoomUser(push.cmtUser)
        roomUser.commentSkin = ProtoModelMapper.toCommentSkin(push.cmtSkin)

        MessageBus.postMessage(
            82,
            UserImageCmtMessageModel(roomUser, imageUrl)
        )
    }
}
