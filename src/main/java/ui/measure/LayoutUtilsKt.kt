package ui.measure

/**
 * Invalidates the measurement of the layout node this node belongs to.
 */
internal fun MeasureNode.invalidateMeasure() {
    // Every call reaches the owning layout node's I0 directly, with no batching here.
    requireLayoutNode().I0()
}
