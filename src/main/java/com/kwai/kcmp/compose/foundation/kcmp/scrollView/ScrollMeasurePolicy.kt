/*
 * Measures the single scroll child with the scrolling axis unbounded, then reports a size clamped
 * to the parent's maximums on both axes, so content may be longer than the viewport it sits in.
 * Policies are equal, and hash alike, whenever they share the same orientation.
 */
package com.kwai.kcmp.compose.foundation.kcmp.scrollView

import com.kwai.kcmp.compose.ui.layout.Density
import com.kwai.kcmp.compose.ui.layout.MeasureResult
import com.kwai.kcmp.compose.ui.unit.Constraints
import measure.Measurable
import app.layout3.MeasurePolicy

internal class ScrollMeasurePolicy(
    private val isVertical: Boolean
) : MeasurePolicy {

    override fun Density.measure(
        measurables: List<Measurable>,
        constraints: Long
    ): MeasureResult {
        // Only the first measurable is used; an empty list throws.
        val container = measurables[0]
        // The scrolling axis is left unbounded for the child
        val childConstraints = Constraints.copy(
            constraints,
            Constraints.minWidthOf(constraints),
            if (isVertical) Constraints.maxWidthOf(constraints) else Int.MAX_VALUE,
            Constraints.minHeightOf(constraints),
            if (isVertical) Int.MAX_VALUE else Constraints.maxHeightOf(constraints)
        )

        val placeable = container.measure(childConstraints)
        // The child may exceed the parent on the scroll axis; e.g. a child 3000px tall under a max
        // height of 800 yields a 800px-tall container.
        val width = placeable.width.coerceAtMost(Constraints.maxWidthOf(constraints))
        val height = placeable.height.coerceAtMost(Constraints.maxHeightOf(constraints))
        return layout(
            width,
            height
        ) {
            placeable.placeWithLayer(0, 0)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScrollMeasurePolicy) return false
        return isVertical == other.isVertical
    }

    override fun hashCode(): Int {
        return isVertical.hashCode()
    }

    override fun toString(): String {
        return "ScrollMeasurePolicy(isVertical=$isVertical)"
    }

}
