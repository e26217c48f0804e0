/*
 * Hosts a KWUICanvas view built from the shadow node. When attached, it applies a layer type taken
 * from the node's props. When destroyed, it releases the canvas.
 */
package app.draw

import android.annotation.SuppressLint
import android.content.Context
import app.util5.TextAlignUtils
import com.kwai.kcmp.component.kwui.android.component.base.BaseViewComponent
import com.kwai.kcmp.component.kwui.android.component.canvas.KWUICanvas

@SuppressLint("ViewConstructor")
open class CanvasView(context: Context, shadow: KwuiShadowNode) : BaseViewComponent<KWUICanvas>(context, shadow) {

    override fun buildView(context: Context): KWUICanvas {
        return KWUICanvas(context, shadowNode)
    }

    override fun onAttach() {
        super.onAttach()
        // 按属性设置图层类型
        (shadowNode.props as CanvasProps).backgroundColor2?.toInt()?.let {
            // The props must be CanvasProps, because the cast is unchecked. The prop value is
            // turned into an Int and mapped through TextAlignUtils.mapAlignIndex. A null prop
            // leaves the layer type unchanged.
            view.setLayerType(TextAlignUtils.mapAlignIndex(it), null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The canvas is released only after the base teardown has run.
        view.release()
    }
}
