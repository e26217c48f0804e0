/*
 * Draws a border onto a native view, using values that mirror BorderElement's. At draw time it
 * derives the color and turns a non-default shape into a cached outline whose round-rect corners
 * go to the view. It then asks the view's graphics to draw the border, and finally draws the
 * content.
 */
package app.ui.drawing

import app.border.BorderPaint
import app.drawscope.ContentDrawScope
import app.graphics.BorderStroke
import app.graphics.Brush
import app.graphics.ClipShape
import app.graphics.LongMath
import app.graphics.SolidColor
import app.graphics.defaultShape
import app.layout3.LayoutCoordinates
import app.unit.Dp
import com.kwai.kcmp.compose.ui.Modifier
import com.kwai.kcmp.compose.ui.node.DeclarativeLayoutNode
import com.kwai.kcmp.compose.ui.node.DrawModifierNode
import com.kwai.kcmp.compose.ui.unit.pack
import com.kwai.kcmp.core.base.BorderStyle
import com.kwai.kcmp.core.base.DeclarativeBaseView
import com.kwai.kcmp.core.exception.ExceptionReporter
import ui.measure.LayoutNodeModifier
import ui.measure.NodeKind
import ui.measure.findCoordinator
import ui.measure.layoutNode

class BorderNode(
    width: Dp,
    brush: Brush,
    borderStyle: BorderStyle,
    shape: BorderStroke
) : Modifier.Node(), DrawModifierNode, LayoutNodeModifier {
    var width: Dp
    var brush: Brush
    var borderStyle: BorderStyle
    var shape: BorderStroke = shape
        set(value) {
            // Only a real change drops the cached outline.
            if (field != value) {
                field = value
                cachedOutline = null
            }
        }

    private var cachedOutline: ClipShape? = null

    init {
        this.width = width
        this.brush = brush
        this.borderStyle = borderStyle
    }

    override fun ContentDrawScope.drawToView(view: DeclarativeBaseView<*, *>?) {
        // Unlike the background node, a null view ends drawing here once the content is drawn, so
        // the later view!! calls are never reached with null.
        if (view == null) {
            ExceptionReporter.report("view null")
            drawContent()
            return
        }

        // Only a SolidColor brush supplies its color. Any other brush draws the border in black.
        val color = (brush as? SolidColor)?.color ?: LongMath.black

        if (cachedOutline == null && shape != defaultShape()) {
            val size = findCoordinator(NodeKind(128)).size.pack()
            // The outline size comes from the coordinator found for NodeKind(128).
            cachedOutline = shape.createOutline(size, layoutDirection, this)
        }

        val roundRect = cachedOutline as? ClipShape.RoundRectShape

        if (roundRect != null) {
            DeclarativeLayoutNode.applyBorderRadius(view!!, roundRect.roundRect)
        }

        // The border is drawn before the content, so the content lands over it.
        view!!.graphics.drawBorder(
            BorderPaint(
                width = width,
                borderStyle = borderStyle,
                color = color.toColor()
            )
        )

        drawContent()
    }

    override fun onReset() {
        super.onReset()
    }

    override fun onInvalidate() {
        // Invalidation forces the outline to be rebuilt on the next draw.
        cachedOutline = null
    }

    override fun onPlaced(coordinates: LayoutCoordinates) {
        super.onPlaced(coordinates)

        val layoutNode = layoutNode as? DeclarativeLayoutNode ?: return
        // Keeps the first coordinates given and leaves a coordinator that is already set alone.
        if (layoutNode.coordinator == null) {
            layoutNode.coordinator = coordinates
        }
    }
}
