/*
 * Bundles ownerProps with EventBus2 behaviour, a nullable string-keyed map of Boolean listeners,
 * and a counter.
 */
package app.props

import app.layout4.EventBus2
import kwui.props.KwuiViewProps

class PropsHolder(val ownerProps: KwuiViewProps) : EventBus2() {


    var listenerMap: MutableMap<String, MutableList<(Boolean) -> Unit>>? = null

    var pendingCount = 0
}
