/*
 * Describes the voice entry in the input panel bar: one send-voice icon, the PanelEnum.AUDIO type,
 * and getLabelColor, which returns the keyboard height measured by KeyboardUtil.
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

class AudioInputPanel(panelView: View, triggerView: ImageView) : PanelItem(panelView, triggerView) {

    override fun getIconResId(): Int {
        return R.drawable.im_ic_send_voice
    }

    override fun getLabelColor(): Int {
        val result = PatchProxy.apply(null, this, AudioInputPanel::class.java, "1")
        if (result !== PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }
        // Uses the application context when contentView is null, so the height lookup always
        // receives a context.
        val context = contentView?.context ?: AppContextHolder.getAppContext()
        val gray = KeyboardUtil.getKeyboardHeight(context)
        return gray
    }

    /**
     * The same drawable serves both states, so the trigger icon looks identical whether or not
     * this panel is selected.
     */
    override fun getSelectedIconResId(): Int {
        return R.drawable.im_ic_send_voice
    }

    override fun getPanelType(): PanelEnum {
        return PanelEnum.AUDIO
    }
}
