/*
 * Recall entry for the message menu. matches hides it whenever the conversation partner is a
 * cached robot user and otherwise defers to the message's canRecall check. onSelected passes the
 * message to MessageOption.recalled.
 */
package im.menu

import android.app.Activity
import android.view.View
import app.helpers.ConfigItem
import com.kwai.hisense.features.social.im.model.MessageOption
import com.kwai.hisense.features.social.im.util.UserInfoCache
import com.kwai.hisense.features.social.im.util.canRecall
import com.kwai.hisense.features.social.im.widget.MsgMenuType
import com.kwai.imsdk.KwaiConversation
import com.kwai.imsdk.msg.KwaiMsg
import com.kwai.sun.hisense.R

class RecallMenuItem(
    msg: KwaiMsg,
    val conversation: KwaiConversation,
    val view: View
) : ConfigItem<KwaiMsg>(msg) {

    override fun getTitle(): String {
        return "撤回"
    }

    override fun getPriority(): Int {
        return MsgMenuType.RECALL.type
    }

    override fun getLayoutId(): Int {
        return R.drawable.ic_menu_recall
    }

    override fun matches(t: KwaiMsg): Boolean {
        val user = UserInfoCache.getInstance().getUser(
            conversation.target
        )
        //机器人好友不能撤回
        if (user != null && (user.isRobotFriend == true || user.isRobotFriendV2 == true || user.isRobotFriendV3 == true || user.isRobotAiAgent == true)) {
            return false
        }
        // An uncached (null) user is treated as a normal contact, so whether recall is offered
        // then depends only on canRecall.
        return t.canRecall()
    }

    override fun onSelected(t: KwaiMsg) {
        MessageOption.recalled(view.context as Activity, conversation, listOf(t))
    }
}
