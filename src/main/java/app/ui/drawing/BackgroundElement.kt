/*
 * Describes a background modifier as an immutable element. create builds a BackgroundNode from its
 * values, and update copies them onto an existing node so that node can be reused.
 */
package app.ui.drawing

import app.graphics.BorderStroke
import app.graphics.Brush
import app.graphics.LongMath
import app.info.InspectorInfo
import ui.measure.Element2

class BackgroundElement(
    val color: LongMath = LongMath.unspecified,
    val alpha: Float,
    val shape: BorderStroke,
    val inspectorInfo: InspectorInfo.() -> Unit,
    val brush: Brush? = null
) : Element2<BackgroundNode>() {

    override fun InspectorInfo.inspectable() {
        inspectorInfo()
    }

    override fun create() = BackgroundNode(color, alpha, shape, brush)

    override fun update(node: BackgroundNode) {
        node.color = color
        node.alpha = alpha
        node.shape = shape
        node.brush = brush
    }

    /**
     * Equality and the hash ignore inspectorInfo, so two elements with the same color, alpha,
     * shape and brush match even when their inspector lambdas differ. A null brush hashes as 0.
     */
    override fun equals(other: Any?) = (other as? BackgroundElement)?.let {
        color == it.color && alpha == it.alpha && shape == it.shape && brush == it.brush
    } ?: false

    override fun hashCode(): Int {
        var result = color.hashCode()
        result = 31 * result + alpha.hashCode()
        result = 31 * result + shape.hashCode()
        result = 31 * result + brush.hashCode()
        return result
    }
}
