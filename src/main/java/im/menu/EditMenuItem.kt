/*
 * Edit entry for a robot's reply in the chat. matches allows it only when all of these hold: the
 * partner is a cached robot user, the message is a text message not sent by me, the remote flag
 * enableAiBotFeedbackEdit is on, and the message sits at the adapter's last position. onSelected
 * then checks a per-message session guard, reports the operation and looks up the sender. It opens
 * EditMsgDialog with the sender's avatar, a prompt line and the message text.
 */
package im.menu

import android.app.Activity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.analytics.KanasReporter
import app.helpers.ConfigItem
import com.zalmevik.framework.common.model.userinfo.User
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.features.social.im.model.TextWithAudioMsg
import com.kwai.hisense.features.social.im.module.robot.feedback.ui.EditMsgDialog
import com.kwai.hisense.features.social.im.ui.ChatAdapter
import com.kwai.hisense.features.social.im.util.UserAssistHelper
import com.kwai.hisense.features.social.im.util.UserInfoCache
import com.kwai.hisense.features.social.im.util.isSentByMe
import com.kwai.hisense.features.social.im.widget.MsgMenuType
import com.kwai.imsdk.KwaiConversation
import com.kwai.imsdk.msg.KwaiMsg
import com.kwai.imsdk.msg.TextMsg
import com.kwai.sun.hisense.R
import app.bridge6.UserProfileProvider
import service.ServiceLocator

class EditMenuItem(
    msg: KwaiMsg,
    val conversation: KwaiConversation,
    val view: View,
    val mAdapter: ChatAdapter
) : ConfigItem<KwaiMsg>(msg) {

    override fun getTitle(): String {
        return "编辑"
    }

    override fun getPriority(): Int {
        return MsgMenuType.EDIT.type
    }

    override fun getLayoutId(): Int {
        return R.drawable.ic_menu_edit
    }

    override fun matches(t: KwaiMsg): Boolean {
        val user = UserInfoCache.getInstance().getUser(
            conversation.target
        )
        //机器人好友，我发的消息不能编辑
        if ((user == null) || (user.isRobotFriend == false && user.isRobotFriendV2 == false && user.isRobotFriendV3 == false && user.isRobotAiAgent == false)|| t.isSentByMe()) {
            return false
        }

        return (t is TextWithAudioMsg || t is TextMsg)
            && ServiceLocator.getService(UserProfileProvider::class.java)
                .getConfig("enableAiBotFeedbackEdit", false)
            && mAdapter.findIndex(t) == mAdapter.itemCount - 1
    }

    override fun onSelected(t: KwaiMsg) {
        // The key checked is the message seq as a string. While that key is flagged, the edit is
        // refused with a toast before anything is reported.
        if (UserAssistHelper.isInviteDismissedInSession(t.seq.toString())) {
            ToastUtil.showToast("生成中，暂不支持操作")
            return
        }
        KanasReporter.reportOperationTask("AIBOT_MESSAGE_EDIT")

        // The context must be a FragmentActivity, because its supportFragmentManager hosts the
        // dialog.
        val activity = view.context as FragmentActivity
        val fromUserInfo: User? = UserInfoCache.getInstance().getUser(
            t.sender
        )
        // If the sender is not in UserInfoCache, no dialog opens, but the report above has already
        // been sent.
        fromUserInfo ?: return

        // Both branches set SOFT_INPUT_ADJUST_NOTHING before showing the dialog. They differ only
        // in where the text comes from: data?.text, which may be null, versus text.
        if (t is TextWithAudioMsg) {
            (view.context as Activity).window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            EditMsgDialog.show(
                activity.supportFragmentManager,
                fromUserInfo.avatar,
                "${fromUserInfo.name}：想让“我”对你说些什么",
                t.seq.toString(),
                t.sender,
                t.data?.text
            )
        }
        if (t is TextMsg) {
            activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            EditMsgDialog.show(
                activity.supportFragmentManager,
                fromUserInfo.avatar,
                "${fromUserInfo.name}：想让“我”对你说些什么",
                t.seq.toString(),
                t.sender,
                t.text
            )
        }
    }
}
