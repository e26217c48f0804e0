/*
 * Describes the emoji entry in the input panel bar: an emoji icon that switches to a keyboard icon
 * when selected, the PanelEnum.EMOJI type, and getLabelColor, which returns the keyboard height
 * measured by KeyboardUtil.
 */
package app.inputpanel

import android.view.View
import android.widget.ImageView
import app.util8.AppContextHolder
import com.zalmevik.framework.common.ui.ui.im.kpswitch.util.KeyboardUtil
import com.kwai.hisense.features.social.im.util.PanelEnum
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

class EmojiInputPanel(panelView: View, triggerView: ImageView) : PanelItem(panelView, triggerView) {

    override fun getIconResId(): Int {
        return R.drawable.chat_btn_emoji
    }

    override fun getLabelColor(): Int {
        val result = PatchProxy.apply(null, this, EmojiInputPanel::class.java, "1")
        if (result !== PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }
        // Falls back to the application context when contentView is null, so KeyboardUtil always
        // gets a context.
        val context = contentView?.context ?: AppContextHolder.getAppContext()
        val gray = KeyboardUtil.getKeyboardHeight(context)
        return gray
    }

    override fun getSelectedIconResId(): Int {
        // When selected, the trigger shows the keyboard icon instead of the emoji icon.
        return R.drawable.chat_btn_keyboard
    }

    override fun getPanelType(): PanelEnum {
        return PanelEnum.EMOJI
    }
}
