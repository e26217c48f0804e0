/*
 * Describes the plus entry in the input panel bar, using the same add icon in both states and the
 * PanelEnum.PLUS type.
 */
package app.inputpanel

import android.view.View
import android.widget.ImageView
import uiutil.DensityUtils
import com.kwai.hisense.features.social.im.util.PanelEnum
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

class PlusInputPanel(panelView: View, triggerView: ImageView) : PanelItem(panelView, triggerView) {

    override fun getIconResId(): Int {
        return R.drawable.im_icon_chat_add
    }

    override fun getLabelColor(): Int {
        val result = PatchProxy.apply(null, this, PlusInputPanel::class.java, "1")
        if (result !== PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }
        // Returns a fixed 208 dp converted to pixels for the content view's context, rather than
        // the measured keyboard height the other panels return.
        return DensityUtils.dpToPx(contentView?.context, 208.0f)
    }

    override fun getSelectedIconResId(): Int {
        return R.drawable.im_icon_chat_add
    }

    override fun getPanelType(): PanelEnum {
        return PanelEnum.PLUS
    }
}
