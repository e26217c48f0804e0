/*
 * A node whose defaults create fresh LoadingProps, a LayoutHelper and a PropsHolder over those
 * props, all passed to BaseNode.
 */
package app.loading

import android.content.Context
import app.layout4.LayoutHelper
import app.props.PropsHolder
import kwui.props.BaseNode
import kwui.props.KwuiViewProps

class LoadingNode : BaseNode {

  constructor(
      context: Context,
      props: KwuiViewProps = LoadingProps(context),
      state: LayoutHelper = LayoutHelper(),
      eventEmitter: PropsHolder = PropsHolder(props),
  ) : super(
      context,
      props,
      state,
      eventEmitter,
  )

}
