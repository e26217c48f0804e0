/*
 * Declares the layout node for text; by default it creates TextViewProps for the context and a
 * PropsHolder wrapping those same props, which is the type TextComponent casts its props to.
 */
package app.talvivia.text

import android.content.Context
import app.layout4.LayoutHelper
import app.props.PropsHolder
import kwui.props.BaseNode
import kwui.props.KwuiViewProps

class TextShadowNode(
    context: Context,
    props: KwuiViewProps = TextViewProps(context),
    state: LayoutHelper = LayoutHelper(),
    eventEmitter: PropsHolder = PropsHolder(props)
) : BaseNode(context, props, state, eventEmitter)
