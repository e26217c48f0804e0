/*
 * Describes the AI entry in the input panel bar: a dark icon normally and a light one when
 * selected, the PanelEnum.AI type, and getLabelColor, which here returns the keyboard height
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

class AiInputPanel(panelView: View, triggerView: ImageView) : PanelItem(panelView, triggerView) {

    override fun getIconResId(): Int {
        return R.drawable.im_icon_input_tips_dark
    }

    override fun getLabelColor(): Int {
        val result = PatchProxy.apply(null, this, AiInputPanel::class.java, "1")
        if (result !== PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }
        // Falls back to the application context when there is no content view, so KeyboardUtil
        // always gets a context.
        val context = contentView?.context ?: AppContextHolder.getAppContext()
        val gray = KeyboardUtil.getKeyboardHeight(context)
        return gray
    }

    override fun getSelectedIconResId(): Int {
        return R.drawable.im_icon_input_tips_light
    }

    override fun getPanelType(): PanelEnum {
        return PanelEnum.AI
    }
}
