/*
 * Describes a border modifier as an element holding width, brush, style and shape. create builds a
 * BorderNode, and update copies all four values onto an existing node.
 */
package app.ui.drawing

import app.graphics.BorderStroke
import app.graphics.Brush
import app.graphics.SolidColor
import app.info.InspectorInfo
import app.unit.Dp
import com.kwai.kcmp.core.base.BorderStyle
import ui.measure.Element2

class BorderElement(
    val width: Dp,
    val brush: Brush,
    val borderStyle: BorderStyle,
    val shape: BorderStroke
) : Element2<BorderNode>() {

    /**
     * A SolidColor brush is reported as both the color property and the value. Any other brush is
     * reported under brush.
     */
    override fun InspectorInfo.inspectable() {
        name = "border"
        properties["width"] = width
        if (brush is SolidColor) {
            properties["color"] = brush.color
            value = brush.color
        } else {
            properties["brush"] = brush
        }
        properties["shape"] = shape
    }

    override fun create() = BorderNode(width, brush, borderStyle, shape)

    override fun update(node: BorderNode) {
        node.width = width
        node.brush = brush
        node.borderStyle = borderStyle
        node.shape = shape
    }

    /**
     * All four fields take part in equality and the hash, so changing any one of them gives a
     * different element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BorderElement) return false

        if (width != other.width) return false
        if (brush != other.brush) return false
        if (borderStyle != other.borderStyle) return false
        if (shape != other.shape) return false

        return true
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + brush.hashCode()
        result = 31 * result + borderStyle.hashCode()
        result = 31 * result + shape.hashCode()
        return result
    }

    /**
     * The text still names the element BorderModifierNodeElement.
     */
    override fun toString(): String =
        "BorderModifierNodeElement(width=$width, brush=$brush, style=$borderStyle, shape=$shape)"
}
