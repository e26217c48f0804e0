/*
 * Context-menu entry that is offered only for custom emotion messages. When picked, it hands that
 * single message and its conversation to MessageOption.collect.
 */
package im.menu

import android.app.Activity
import android.view.View
import app.helpers.ConfigItem
import com.kwai.hisense.features.social.im.model.MessageOption
import com.kwai.hisense.features.social.im.util.isCustomEmotionMsg
import com.kwai.hisense.features.social.im.widget.MsgMenuType
import com.kwai.imsdk.KwaiConversation
import com.kwai.imsdk.msg.KwaiMsg
import com.kwai.sun.hisense.R

class AddMenuItem(
    msg: KwaiMsg,
    val conversation: KwaiConversation,
    val view: View
) : ConfigItem<KwaiMsg>(msg) {

    override fun getTitle(): String {
        return "添加"
    }

    override fun getPriority(): Int {
        return MsgMenuType.ADD.type
    }

    override fun getLayoutId(): Int {
        return R.drawable.ic_menu_add
    }

    override fun matches(t: KwaiMsg): Boolean {
        return t.isCustomEmotionMsg
    }

    override fun onSelected(t: KwaiMsg) {
        // The view's context must be an Activity; any other context type makes this cast throw
        // ClassCastException.
        MessageOption.collect(view.context as Activity, conversation, listOf(t))
    }
}
