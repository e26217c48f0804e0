/*
 * Declares a BaseNode subclass that adds no members; its props, layout helper and props holder
 * default to new instances, and the holder wraps the props argument.
 */
package image.view

import android.content.Context
import app.layout4.LayoutHelper
import app.props.PropsHolder
import com.kwai.kcmp.component.kwui.android.component.player.KWUIPlayerViewProps
import kwui.props.BaseNode
import kwui.props.KwuiViewProps

class ImageComponent(
    context: Context,
    props: KwuiViewProps = KWUIPlayerViewProps(context),
    state: LayoutHelper = LayoutHelper(),
    eventEmitter: PropsHolder = PropsHolder(props),
) : BaseNode(context, props, state, eventEmitter) {
}
