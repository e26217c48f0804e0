/*
 * Turns a common-notify push into a CommonNotifyMessageModel and posts it on MessageBus under 27.
 * The dispatcher calls shouldHandle first, and handle runs only for messages that carry the
 * payload. handle drops messages that fail the minVersion check, then copies the text formats, the
 * optional sender and the optional button through ProtoModelMapper.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import app.util6.AppContextHolder
import app.util6.VersionComparator
import com.kwai.hisense.live.data.model.message.CommonNotifyMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg
import notify.NotifyTextFormat

/**
 * Handles CommonNotify
 */
class CommonNotifyHandler : RoomPushHandler {
    override fun shouldHandle(msg: RoomPushMsg): Boolean {
        return msg.hasCommonNotifyMsg()
    }

    override fun handle(msg: RoomPushMsg) {
        val commonNotifyMsg = msg.commonNotifyMsg
        // When compareVersion returns -1 for AppContextHolder.channel against minVersion, handling
        // ends and nothing is posted; any other result continues.
        if (VersionComparator.compareVersion(AppContextHolder.channel, commonNotifyMsg.minVersion) == -1) {
            return
        }
        val textFormat = mutableListOf<NotifyTextFormat>()
        commonNotifyMsg.textFormatList.forEach {
            textFormat.add(NotifyTextFormat(it.startIdx, it.endIdx, it.link, it.color))
        }
        // A sender with userId 0 or below counts as absent, so the model gets a null user and no
        // comment skin.
        val user = if (commonNotifyMsg.sender == null || commonNotifyMsg.sender.userId <= 0) {
            null
        } else {
            ProtoModelMapper.toBriefRoomUser(commonNotifyMsg.sender).apply {
                commentSkin = ProtoModelMapper.toCommentSkin(commonNotifyMsg.cmtSkin)
            }
        }
        val button = if (commonNotifyMsg.button == null) {
            null
        } else {
            ProtoModelMapper.toMessageNoticeButton(commonNotifyMsg.button)
        }

        val model = CommonNotifyMessageModel(
            commonNotifyMsg.content, user, commonNotifyMsg.styleType, button,
            textFormat, commonNotifyMsg.noticeIcon, commonNotifyMsg.noticeBackground,
            commonNotifyMsg.msgSubType, commonNotifyMsg.keepSeconds
        )
        MessageBus.postMessage(27, model)
    }
}
