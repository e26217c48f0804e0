/*
 * Paints a background on a native view. The element keeps color, alpha, shape and brush current.
 * At draw time, a non-default shape becomes a cached outline whose round-rect corners go to the
 * view. The fill is then set by the brush or the color, and the content draws on top.
 */
package app.ui.drawing

import app.drawscope.ContentDrawScope
import app.graphics.BorderStroke
import app.graphics.Brush
import app.graphics.ClipShape
import app.graphics.LongMath
import app.graphics.defaultShape
import app.layout3.LayoutCoordinates
import app.ui.layout.BrushUtils
import com.kwai.kcmp.compose.ui.Modifier
import com.kwai.kcmp.compose.ui.node.DeclarativeLayoutNode
import com.kwai.kcmp.compose.ui.node.DrawModifierNode
import com.kwai.kcmp.compose.ui.text.style.ColorUtils
import com.kwai.kcmp.compose.ui.unit.pack
import com.kwai.kcmp.core.base.DeclarativeBaseView
import com.kwai.kcmp.core.exception.ExceptionReporter
import ui.measure.LayoutNodeModifier
import ui.measure.NodeKind
import ui.measure.findCoordinator
import ui.measure.layoutNode

class BackgroundNode(
    color: LongMath,
    alpha: Float,
    shape: BorderStroke,
    brush: Brush?
) : Modifier.Node(), DrawModifierNode, LayoutNodeModifier {
    var color: LongMath
    var alpha: Float
    var brush: Brush?
    var shape: BorderStroke = shape
        set(value) {
            // Only a real change drops the cached outline, so reassigning an equal shape during
            // update keeps it.
            if (field != value) {
                field = value
                cachedOutline = null
            }
        }

    /**
     * Built lazily in drawToView, and cleared when the shape changes or the node is invalidated.
     */
    private var cachedOutline: ClipShape? = null

    init {
        this.color = color
        this.alpha = alpha
        this.brush = brush
    }

    override fun ContentDrawScope.drawToView(view: DeclarativeBaseView<*, *>?) {
        // A null view is reported but drawing continues. The view-bound steps below are skipped
        // for it.
        if (view == null) {
            ExceptionReporter.report("view null")
        }

        if (cachedOutline == null && shape != defaultShape()) {
            // The outline takes its size from the coordinator found for NodeKind(128).
            val size = findCoordinator(NodeKind(128)).size.pack()
            cachedOutline = shape.createOutline(size, layoutDirection, this)
        }

        // Only round-rect outlines reach the view. Any other outline kind is computed but not
        // applied.
        val roundRect = cachedOutline as? ClipShape.RoundRectShape

        if (roundRect != null && view != null) {
            DeclarativeLayoutNode.applyBorderRadius(view, roundRect.roundRect)
        }

        if (view != null) {
            val graphics = view.graphics
            // When applyBrush reports false, the color combined with alpha by ColorUtils.withAlpha
            // is set instead.
            if (graphics != null && !BrushUtils.applyBrush(view, brush, alpha)) {
                graphics.setColor(ColorUtils.withAlpha(color, alpha).toColor())
            }
        }

        drawContent()
    }

    override fun onReset() {
        super.onReset()
    }

    override fun onInvalidate() {
        cachedOutline = null
    }

    override fun onPlaced(coordinates: LayoutCoordinates) {
        super.onPlaced(coordinates)

        // Only the first placement is stored, so a coordinator already on the layout node is kept.
        val layoutNode = layoutNode as? DeclarativeLayoutNode ?: return
        if (layoutNode.coordinator == null) {
            layoutNode.coordinator = coordinates
        }
    }
}
