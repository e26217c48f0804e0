/*
 * Builds a KcmpShadowNode and a KcmpView, giving the view a provider that returns this component's
 * containerView as its parent. setProp sends the six touch and screen-frame keys straight to the
 * view's KWUIFrameLayout, which must be that type or the cast throws. All other props go to
 * ShadowNodeView.
 */
package kcmp.view

import android.content.Context
import android.view.ViewGroup
import com.kwai.kcmp.component.kwui.android.component.view.KWUIFrameLayout
import kcmp.ui.KcmpShadowNode
import kcmp.ui.KcmpView
import jalderel.view.ShadowNodeView
import kwui.props.ParentProvider

open class KcmpViewComponent(context: Context) : ShadowNodeView<KcmpShadowNode, KcmpView>(context) {
    companion object {
        const val TAG = "KCMPView"
    }


    override fun createShadowNode(context: Context): KcmpShadowNode {
        return KcmpShadowNode(context)
    }

    override fun createView(context: Context, shadow: KcmpShadowNode): KcmpView {
        // containerView is read on each call to parent(), not captured when the view is built.
        return KcmpView(context, shadow, object : ParentProvider {
            override fun parent(): ViewGroup {
                return containerView
            }
        })
    }

    override fun setProp(propKey: String, propValue: Any): Boolean {
        when (propKey) {
            "touchDown",
            "touchUp",
            "touchMove",
            "screenFrame",
            "screenFramePause",
            "superTouch" -> {
                // Touch and frame props are handled by the underlying frame layout.
                return (uiView.frameLayout as KWUIFrameLayout).setProp(propKey, propValue)
            }
        }
        return super.setProp(propKey, propValue)
    }

    /**
     * Adds no handling of its own and passes every method to the superclass.
     */
    override fun invokeMethod(method: String, params: Any?, callback: ((Any) -> Unit)?): Any? {
        return super.invokeMethod(method, params, callback)
    }

}
