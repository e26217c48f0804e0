/*
 * Report entry for the message menu. Whether it is shown comes from the canResend check on the
 * message, and selecting it forwards the single message with its conversation to
 * MessageOption.report.
 */
package im.menu

import android.app.Activity
import android.view.View
import app.helpers.ConfigItem
import com.kwai.hisense.features.social.im.model.MessageOption
import com.kwai.hisense.features.social.im.util.canResend
import com.kwai.hisense.features.social.im.widget.MsgMenuType
import com.kwai.imsdk.KwaiConversation
import com.kwai.imsdk.msg.KwaiMsg
import com.kwai.sun.hisense.R

class ReportMenuItem(
    msg: KwaiMsg,
    val conversation: KwaiConversation,
    val view: View
) : ConfigItem<KwaiMsg>(msg) {

    override fun getTitle(): String {
        return "举报"
    }

    override fun getPriority(): Int {
        return MsgMenuType.REPORT.type
    }

    override fun getLayoutId(): Int {
        return R.drawable.ic_menu_report
    }

    override fun matches(t: KwaiMsg): Boolean {
        return t.canResend()
    }

    override fun onSelected(t: KwaiMsg) {
        // As in the other entries, the view's context is cast to Activity and the message is
        // wrapped in a one-element list.
        MessageOption.report(view.context as Activity, conversation, listOf(t))
    }
}
