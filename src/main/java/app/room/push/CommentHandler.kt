/*
 * Routes a comment push down one of three paths, chosen in handle by author and cmtType. The
 * current user's own ordinary comment (type 0) only updates the locally cached author and posts
 * nothing. Types 5 and 6 from other users become a GuessGameMessageModel on bus id 37. Everything
 * else becomes a CommentMessageModel with skin and badge on bus id 4. The cached author comes from
 * UserInfoProvider, and each write to it is skipped when getAuthor returns null.
 */
package app.room.push

import android.text.TextUtils
import app.filter2.BoardInfoChecker
import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import app.userinfo2.UserInfoProvider
import com.zalmevik.framework.common.model.ktv.UserBoardInfo
import com.zalmevik.framework.common.model.userinfo.IconInfo
import com.zalmevik.framework.common.model.userinfo.UserLabelInfo
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.data.model.message.CommentMessageModel
import com.kwai.hisense.live.data.model.message.GuessGameMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * 评论消息规则
 *
 */
class CommentHandler : RoomPushHandler {
    override fun shouldHandle(msg: RoomPushMsg) = msg.hasCmtMsg()

    override fun handle(msg: RoomPushMsg) {
        val cmtMsg = msg.cmtMsg
        // The numeric proto userId is turned into a string before it is compared with
        // UserInfoProvider.getUserId. Own comments with a type other than 0 fall through to the
        // later branches.
        if (cmtMsg.cmtUser?.userId?.toString() == UserInfoProvider.getUserId()
            && 0 == cmtMsg.cmtType
        ) {
            // 当前用户自己的普通评论：同步皮肤、标签和榜单信息
            if (!TextUtils.equals(
                    cmtMsg.cmtUser?.skinUrl, UserInfoProvider.getAuthor()?.skinUrl
                )
            ) {
                UserInfoProvider.getAuthor()?.skinUrl = cmtMsg.cmtUser?.skinUrl
            }
            if (null == UserInfoProvider.getAuthor()?.userLabelInfo) {
                UserInfoProvider.getAuthor()?.userLabelInfo = UserLabelInfo()
            }
            // 直播间角标无变化，无需更新用户信息
            if (!BoardInfoChecker.isBoardInfoChanged(
                    UserInfoProvider.getAuthor()?.boardInfo,
                    cmtMsg.cmtUser
                )
            ) {
                return
            }
            // The author's boardInfo is replaced wholesale with a fresh list, in proto order, that
            // copies only boardType and rank of each entry. A user with zero entries ends up with
            // an empty list.
            val list: MutableList<UserBoardInfo> = mutableListOf()
            for (i in 0 until cmtMsg.cmtUser.boardInfoCount) {
                val boardInfo = cmtMsg.cmtUser.getBoardInfo(i)
                val userBoardInfo = UserBoardInfo(
                    boardType = boardInfo.boardType, rank = boardInfo.rank
                )
                list.add(userBoardInfo)
            }
            UserInfoProvider.getAuthor()?.boardInfo = list
        } else if (cmtMsg.cmtType == 5 || cmtMsg.cmtType == 6) {
            // The current user's own type 5 or 6 comments return here without posting anything.
            if (cmtMsg.cmtUser?.userId?.toString() == UserInfoProvider.getUserId()) {
                return
            }
            val cmtContent = cmtMsg.cmtContent
            val guessMicMsg =
                GuessGameMessageModel(ProtoModelMapper.toBriefRoomUser(cmtMsg.cmtUser), cmtContent).apply {
                    cmtType = cmtMsg.cmtType
                    rollResult = cmtMsg.rollResult
                    fingerPlayResult = cmtMsg.fingerPlayResult
                    needPlayAnim = true
                }
            MessageBus.postMessage(37, guessMicMsg)
        } else {
            val user = ProtoModelMapper.toBriefRoomUser(cmtMsg.cmtUser)
            val userSkin = ProtoModelMapper.toCommentSkin(cmtMsg.cmtSkin)
            user.commentSkin = userSkin
            val cmtContent = cmtMsg.cmtContent
            val cmtMsgMessageModel: CommentMessageModel
            // In voice or virtual live mode the badge always comes from lordeRioLabel, with no
            // presence check. Otherwise it comes from selleNixLabel only when hasSelleNixLabel is
            // true, and is null if not.
            val badgeUrl: IconInfo? =
                if (RoomModeChecker.isVoiceLiveMode() || RoomModeChecker.isVirtualLiveMode()) {
                    IconInfo(
                        url = cmtMsg.cmtUser.lordeRioLabel.url,
                        width = cmtMsg.cmtUser.lordeRioLabel.width,
                        height = cmtMsg.cmtUser.lordeRioLabel.height
                    )
                } else {
                    if (cmtMsg.cmtUser.hasSelleNixLabel()) {
                        IconInfo(
                            url = cmtMsg.cmtUser.selleNixLabel.url,
                            width = cmtMsg.cmtUser.selleNixLabel.width,
                            height = cmtMsg.cmtUser.selleNixLabel.height
                        )
                    } else {
                        null
                    }
                }
            cmtMsgMessageModel = CommentMessageModel(user, cmtContent, lordeRioInfo = badgeUrl)
            MessageBus.postMessage(4, cmtMsgMessageModel)
        }
    }
}
