/*
 * Sizes a layout to the packed constraints and gives it a placement block with an empty body.
 */
package app.compose.measure

import com.kwai.kcmp.compose.ui.layout.Density
import com.kwai.kcmp.compose.ui.layout.MeasureResult
import com.kwai.kcmp.compose.ui.layout.Placeable
import com.kwai.kcmp.compose.ui.unit.Constraints

import app.layout3.MeasurePolicy
import layout.Measurable

internal object BoxMeasurePolicy : MeasurePolicy {

    // 占满约束给出的宽高，不放置任何子元素
    override fun Density.measure(
        measurables: List<Measurable>,
        constraints: Long,
    ): MeasureResult {
        // Width and height both come from unpacking one Long, so the reported size follows the
        // constraints value directly.
        return layout(
            Constraints.unpackWidth(constraints),
            Constraints.unpackHeight(constraints),
            placementBlock = placementBlock
        )
    }

    /**
     * Kept as one field so every measure call reuses the same empty lambda.
     */
    private val placementBlock: Placeable.PlacementScope.() -> Unit = { }
}
