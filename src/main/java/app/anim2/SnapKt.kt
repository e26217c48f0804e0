package app.anim2

// Distance between the item's offset and the position the snap position asks for
internal fun calculateDistanceToSnapPosition(
    viewportSize: Int,
    beforeContentPadding: Int,
    afterContentPadding: Int,
    itemSize: Int,
    itemOffset: Int,
    itemIndex: Int,
    snapPosition: SnapPosition,
    itemCount: Int,
): Float {
    // A positive result means the item lies past its snap position. For example, offset 120
    // against a position of 100 gives 20.
    return itemOffset.toFloat() - snapPosition.position(
        viewportSize,
        itemSize,
        beforeContentPadding,
        afterContentPadding,
        itemIndex,
        itemCount,
    )
}
