/*
 * Delete entry for the message menu, shown for every message that is not hidden. On selection it
 * chooses between MessageOption.deleteWithNotify and MessageOption.delete based on the partner's
 * robot flags and the sender.
 */
package im.menu

import android.app.Activity
import android.view.View
import app.helpers.ConfigItem
import com.kwai.hisense.features.social.im.model.MessageOption
import com.kwai.hisense.features.social.im.util.UserInfoCache
import com.kwai.hisense.features.social.im.util.isHiddenMsg
import com.kwai.hisense.features.social.im.util.isSentByMe
import com.kwai.hisense.features.social.im.widget.MsgMenuType
import com.kwai.imsdk.KwaiConversation
import com.kwai.imsdk.msg.KwaiMsg
import com.kwai.sun.hisense.R

class DeleteMenuItem(
    msg: KwaiMsg,
    val conversation: KwaiConversation,
    val view: View
) : ConfigItem<KwaiMsg>(msg) {

    override fun getTitle(): String {
        return "删除"
    }

    override fun getPriority(): Int {
        return MsgMenuType.DELETE.type
    }

    override fun getLayoutId(): Int {
        return R.drawable.ic_menu_delete
    }

    override fun matches(t: KwaiMsg): Boolean {
        return !t.isHiddenMsg
    }

    override fun onSelected(t: KwaiMsg) {
        val user = UserInfoCache.getInstance().getUser(
            conversation.target
        )
        // Only received messages in a robot conversation take the notify path. A null cached user
        // counts as non-robot, so that case and all of my own messages use plain delete.
        if ((user?.isRobotFriend == true || user?.isRobotFriendV2 == true || user?.isRobotFriendV3 == true || user?.isRobotAiAgent == true) && !t.isSentByMe()) {
            MessageOption.deleteWithNotify(view.context as Activity, conversation, listOf(t))
        } else {
            MessageOption.delete(view.context as Activity, conversation, listOf(t))
        }
    }
}
