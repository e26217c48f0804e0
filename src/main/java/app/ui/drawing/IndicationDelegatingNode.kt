/*
 * Wraps an IndicationNode as a delegate. It delegates the node at construction and swaps delegates
 * whenever the property is reassigned.
 */
package app.ui.drawing

import ui.measure.DelegatingNode
import ui.measure.IndicationNode

internal class IndicationDelegatingNode(indicationNode: IndicationNode) : DelegatingNode() {
    var indicationNode: IndicationNode = indicationNode
        set(value) {
            // Re-assigning this property will undelegate(old) / delegate(value).
            undelegate(field)
            field = value
            delegate(value)
        }

    init {
        // The initial node goes through delegate rather than the setter, so nothing is undelegated
        // first.
        delegate(indicationNode)
    }
}
