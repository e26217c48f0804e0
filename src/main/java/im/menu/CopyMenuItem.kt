/*
 * Copy entry for the message context menu. matches decides whether to show it from the partner's
 * cached robot flags and the message type, and onSelected passes the message to
 * MessageOption.copy.
 */
package im.menu

import android.app.Activity
import android.view.View
import app.helpers.ConfigItem
import com.kwai.hisense.features.social.im.model.MessageOption
import com.kwai.hisense.features.social.im.model.VoiceCallStateMessage
import com.kwai.hisense.features.social.im.util.UserInfoCache
import com.kwai.hisense.features.social.im.util.isSentByMe
import com.kwai.hisense.features.social.im.util.isTextOrMomentReply
import com.kwai.hisense.features.social.im.widget.MsgMenuType
import com.kwai.imsdk.KwaiConversation
import com.kwai.imsdk.msg.KwaiMsg
import com.kwai.sun.hisense.R

class CopyMenuItem(
    msg: KwaiMsg,
    val conversation: KwaiConversation,
    val view: View
) : ConfigItem<KwaiMsg>(msg) {

    override fun getTitle(): String {
        return "复制"
    }

    override fun getPriority(): Int {
        return MsgMenuType.COPY.type
    }

    override fun getLayoutId(): Int {
        return R.drawable.ic_menu_copy
    }

    override fun matches(t: KwaiMsg): Boolean {
        val user = UserInfoCache.getInstance().getUser(
            conversation.target
        )
        // 机器人会话中，除通话状态消息外均可复制
        if (user?.isRobotFriend == true || user?.isRobotFriendV2 == true || user?.isRobotFriendV3 == true || user?.isRobotAiAgent == true) {
            // Both branches return true for any message that is not a VoiceCallStateMessage, so
            // the sender does not change the result here.
            if (t.isSentByMe()) {
                    if (t !is VoiceCallStateMessage) return true
            } else if(t !is VoiceCallStateMessage) return true

        }

        // This check applies to non-robot chats, to an uncached (null) user, and to voice-call
        // messages in robot chats; these are copyable only when they are text or a moment reply.
        return t.isTextOrMomentReply
    }

    override fun onSelected(t: KwaiMsg) {
        MessageOption.copy(view.context as Activity, conversation, listOf(t))
    }
}
