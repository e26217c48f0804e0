/*
 * Layout modifier that turns optional Dp bounds into pixel constraints in computeConstraints and
 * uses them both to measure its single child and to answer intrinsic size queries. With
 * enforceIncoming, the wrapped and incoming constraints are combined through constrain; otherwise
 * each specified bound replaces the incoming one, while each unspecified bound takes the incoming
 * value, adjusted so it cannot cross the opposite wrapped bound. The five fields are mutable vars
 * read on every pass, so changing them affects the next measurement. The node always reports the
 * child's own measured size and places it at the origin.
 */
package com.kwai.kcmp.compose.foundation.layout

import com.kwai.kcmp.compose.ui.Modifier
import com.kwai.kcmp.compose.ui.layout.CanvasSizeChangedEvent
import com.kwai.kcmp.compose.ui.layout.Density
import com.kwai.kcmp.compose.ui.layout.MeasureResult
import com.kwai.kcmp.compose.ui.node.LayoutModifierNode
import com.kwai.kcmp.compose.ui.unit.Constraints
import app.layout3.IntrinsicMeasurable
import measure.Measurable
import unit.Dp
import unit.constrain
import unit.constrainHeight
import unit.constrainWidth
import unit.constraintsOf

internal class SizeNode(
    var minWidth: Dp,
    var minHeight: Dp,
    var maxWidth: Dp,
    var maxHeight: Dp,
    var enforceIncoming: Boolean
) : Modifier.Node(), LayoutModifierNode {

    override fun Density.measure(
        measurable: Measurable,
        incomingConstraints: Long
    ): MeasureResult {
        val wrappedConstraints = computeConstraints(this)
        val constraints = if (enforceIncoming) {
            constrain(incomingConstraints, wrappedConstraints)
        } else {
            // Unspecified bounds fall back to the incoming constraints
            val childMinWidth = if (minWidth != Dp.Unspecified) {
                Constraints.minWidthOf(wrappedConstraints)
            } else {
                // Incoming minimum is capped by the wrapped maximum; e.g. incoming min 300 with a
                // wrapped max of 200 gives 200, and with maxWidth unspecified the wrapped max is
                // Int.MAX_VALUE so 300 is kept.
                Constraints.minWidthOf(incomingConstraints).coerceAtMost(
                    Constraints.maxWidthOf(wrappedConstraints)
                )
            }

            val childMaxWidth = if (maxWidth != Dp.Unspecified) {
                Constraints.maxWidthOf(wrappedConstraints)
            } else {
                // Incoming maximum is raised to at least the wrapped minimum; e.g. incoming max
                // 100 with a wrapped min of 150 gives 150, so min never exceeds max.
                Constraints.maxWidthOf(incomingConstraints).coerceAtLeast(
                    Constraints.minWidthOf(wrappedConstraints)
                )
            }

            val childMinHeight = if (minHeight != Dp.Unspecified) {
                Constraints.minHeightOf(wrappedConstraints)
            } else {
                Constraints.minHeightOf(incomingConstraints).coerceAtMost(
                    Constraints.maxHeightOf(wrappedConstraints)
                )
            }

            val childMaxHeight = if (maxHeight != Dp.Unspecified) {
                Constraints.maxHeightOf(wrappedConstraints)
            } else {
                Constraints.maxHeightOf(incomingConstraints).coerceAtLeast(
                    Constraints.minHeightOf(wrappedConstraints)
                )
            }
            constraintsOf(
                childMinWidth,
                childMaxWidth,
                childMinHeight,
                childMaxHeight
            )
        }
        // The result is not coerced into the incoming constraints, so without enforceIncoming the
        // node can be larger or smaller than its parent allows.
        val placeable = measurable.measure(constraints)
        return layout(
            width = placeable.width,
            height = placeable.height
        ) {
            placeable.place(0, 0)
        }
    }

    override fun CanvasSizeChangedEvent.minIntrinsicWidth(
        measurable: IntrinsicMeasurable,
        extent: Int
    ): Int {
        val wrappedConstraints = computeConstraints(this)
        // A fixed width answers the query without asking the child; intrinsics use only the
        // wrapped constraints, whatever enforceIncoming is.
        return if (Constraints.hasFixedWidth(wrappedConstraints)) {
            Constraints.maxWidthOf(wrappedConstraints)
        } else {
            constrainWidth(wrappedConstraints, measurable.minIntrinsicWidth(extent))
        }
    }

    override fun CanvasSizeChangedEvent.maxIntrinsicWidth(
        measurable: IntrinsicMeasurable,
        extent: Int
    ): Int {
        val wrappedConstraints = computeConstraints(this)
        return if (Constraints.hasFixedWidth(wrappedConstraints)) {
            Constraints.maxWidthOf(wrappedConstraints)
        } else {
            constrainWidth(wrappedConstraints, measurable.maxIntrinsicWidth(extent))
        }
    }

    override fun CanvasSizeChangedEvent.minIntrinsicHeight(
        measurable: IntrinsicMeasurable,
        extent: Int
    ): Int {
        val wrappedConstraints = computeConstraints(this)
        // Same rule as the width queries: a fixed height short-circuits, otherwise the child's
        // intrinsic height is clamped into the wrapped range.
        return if (Constraints.hasFixedHeight(wrappedConstraints)) {
            Constraints.maxHeightOf(wrappedConstraints)
        } else {
            constrainHeight(wrappedConstraints, measurable.minIntrinsicHeight(extent))
        }

    }

    override fun CanvasSizeChangedEvent.maxIntrinsicHeight(
        measurable: IntrinsicMeasurable,
        extent: Int
    ): Int {
        val wrappedConstraints = computeConstraints(this)
        return if (Constraints.hasFixedHeight(wrappedConstraints)) {
            Constraints.maxHeightOf(wrappedConstraints)
        } else {
            constrainHeight(wrappedConstraints, measurable.maxIntrinsicHeight(extent))
        }
    }

    /**
     * An unspecified maximum becomes Int.MAX_VALUE, meaning unbounded; a specified one is rounded
     * to pixels and negatives become 0.
     */
    fun computeConstraints(density: com.kwai.kcmp.compose.ui.unit.Density): Long {
        val inf = Int.MAX_VALUE
        val maxWidth = if (this.maxWidth != Dp.Unspecified) {
            density.roundToPx(this.maxWidth).coerceAtLeast(0)
        } else {
            inf
        }
        val maxHeight = if (this.maxHeight != Dp.Unspecified) {
            density.roundToPx(this.maxHeight).coerceAtLeast(0)
        } else {
            inf
        }
        // Minimums are capped by the maximums; an unbounded minimum becomes 0
        val minWidth = if (this.minWidth != Dp.Unspecified) {
            // The minimum is capped at the maximum before flooring at 0; e.g. 50dp at density 2 is
            // 100px, and with maxWidth 40dp (80px) it becomes 80. A result equal to Int.MAX_VALUE
            // is turned into 0 so a minimum is never unbounded.
            density.roundToPx(this.minWidth).coerceAtMost(maxWidth).coerceAtLeast(0)
                .takeIf { it != inf } ?: 0
        } else {
            0
        }
        val minHeight = if (this.minHeight != Dp.Unspecified) {
            density.roundToPx(this.minHeight).coerceAtMost(maxHeight).coerceAtLeast(0)
                .takeIf { it != inf } ?: 0
        } else {
            0
        }

        // Because each minimum is capped by a non-negative maximum, the packed constraints always
        // have min no greater than max on both axes.
        return constraintsOf(
            minWidth,
            maxWidth,
            minHeight,
            maxHeight
        )
    }
}
