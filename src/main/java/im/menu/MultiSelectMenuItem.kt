/*
 * Multi-select entry offered for visible messages. Selecting it switches the chat into
 * multi-select mode by setting a flag in the ChatViewModel shared through the view's context.
 */
package im.menu

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import viewmodel.ChatViewModel
import app.helpers.ConfigItem
import com.kwai.hisense.features.social.im.util.isVisibleMsg
import com.kwai.hisense.features.social.im.widget.MsgMenuType
import com.kwai.imsdk.KwaiConversation
import com.kwai.imsdk.msg.KwaiMsg
import com.kwai.sun.hisense.R

class MultiSelectMenuItem(
    msg: KwaiMsg,
    val conversation: KwaiConversation,
    val view: View
) : ConfigItem<KwaiMsg>(msg) {

    /**
     * This is resolved when the item is constructed, from the view's context, which must be a
     * ViewModelStoreOwner. The provider therefore returns the same ChatViewModel instance that
     * other code using that owner gets.
     */
    val viewModel = ViewModelProvider(view.context as ViewModelStoreOwner).get(ChatViewModel::class.java)

    override fun getTitle(): String {
        return "多选"
    }

    override fun getPriority(): Int {
        return MsgMenuType.MULTI.type
    }

    override fun getLayoutId(): Int {
        return R.drawable.ic_menu_multi
    }

    override fun matches(t: KwaiMsg): Boolean {
        return t.isVisibleMsg
    }

    override fun onSelected(t: KwaiMsg) {
        viewModel.getMultiSelectMode().value = true
    }
}
