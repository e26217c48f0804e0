/*
 * Builds a BaseNode. By default it pairs a new ComponentProps with a PropsHolder that wraps that
 * same props instance.
 */
package app.view.props

import android.content.Context
import app.props.PropsHolder
import app.layout4.LayoutHelper
import kwui.props.BaseNode
import view.ViewProps

class ComponentView(
    context: Context,
    props: ViewProps = ComponentProps(context),
    state: LayoutHelper = LayoutHelper(),
    eventEmitter: PropsHolder = PropsHolder(props)
) : BaseNode(context, props, state, eventEmitter)
