/*
 * Builds a scroll view node on BaseNode, passing it the context, props, a LayoutHelper and a
 * PropsHolder over those props, each defaulting when omitted.
 */
package app.scroll.event

import android.content.Context
import app.layout4.LayoutHelper
import app.props.PropsHolder
import kwui.props.BaseNode

class KWUIScrollView constructor(context: Context,
                                 props: KWUIScrollViewProps = KWUIScrollViewProps(context),
                                 state: LayoutHelper = LayoutHelper(),
                                 eventEmitter: PropsHolder = PropsHolder(props)) :
        BaseNode(context, props, state, eventEmitter)
