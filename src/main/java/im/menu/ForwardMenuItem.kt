/*
 * Message menu entry that forwards one IM message. matches decides whether the entry appears,
 * getPriority orders it by the SHARE menu type, and onSelected starts forwarding from the view's
 * Activity with the conversation given at construction.
 */
package im.menu

import android.app.Activity
import android.view.View
import app.helpers.ConfigItem
import com.kwai.hisense.features.social.im.model.MessageOption
import com.kwai.hisense.features.social.im.util.ConversationUtil
import com.kwai.hisense.features.social.im.util.UserInfoCache
import com.kwai.hisense.features.social.im.widget.MsgMenuType
import com.kwai.imsdk.KwaiConversation
import com.kwai.imsdk.msg.KwaiMsg
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

class ForwardMenuItem(msg: KwaiMsg, val conversation: KwaiConversation, val view: View) :
        ConfigItem<KwaiMsg>(msg) {

    override fun getTitle(): String {
        return "转发"
    }

    override fun getLayoutId(): Int {
        // This returns a drawable icon id despite the method name.
        return R.drawable.ic_menu_share
    }

    override fun getPriority(): Int {
        val result = PatchProxy.apply(null, this, ForwardMenuItem::class.java, "1")
        if (result !== PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }
        return MsgMenuType.SHARE.type
    }

    override fun onSelected(item: KwaiMsg) {
        if (PatchProxy.applyVoidOneRefs(item, this, ForwardMenuItem::class.java, "2")) {
            return
        }
        // The view's context must be an Activity, or the cast throws. Only the selected message is
        // sent, as a one-element list.
        MessageOption.forward(view.context as Activity, conversation, listOf(item))
    }

    override fun matches(item: KwaiMsg): Boolean {
        val result = PatchProxy.applyOneRefs(item, this, ForwardMenuItem::class.java, "3")
        if (result !== PatchProxyResult::class.java) {
            return result as Boolean
        }
        // The entry is hidden when the conversation target's cached user has any of the four robot
        // or AI-agent flags set. An unknown user (null) goes on to the displayable-message check.
        val user = UserInfoCache.getInstance().getUser(conversation.target)
        if (user?.isRobotFriend == true || user?.isRobotFriendV2 == true || user?.isRobotFriendV3 == true || user?.isRobotAiAgent == true) {
            return false
        }
        return ConversationUtil.isDisplayableMsg(item)
    }
}
