/*
 * Scroll content component whose shadow node is a ScrollContentShadow. When it is attached, it
 * gives its view full-width, content-height frame layout params if no size was set.
 */
package kcmp.scroll

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.kwai.hisense.features.social.im.ui.ChatAdapter
import kcmp.view.KcmpViewComponent

class ScrollContentView(context: Context) : KcmpViewComponent(context) {

    companion object {
        const val TAG = "KCMPScrollContentView"
    }

    override fun createShadowNode(context: Context): ChatAdapter {
        return ScrollContentShadow(context)
    }

    override fun onAttach(parent: ViewGroup) {
        super.onAttach(parent)
        val layoutParams = view.layoutParams
        // 如果没有LayoutParams设置，说明没有设置宽高，需要使用match_parent
        if (layoutParams == null || (layoutParams is FrameLayout.LayoutParams && layoutParams.width == 0)) {
            view.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onReady() {
        super.onReady()
    }
}
