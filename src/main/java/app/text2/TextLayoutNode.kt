/*
 * Sizes and lays out text by delegating measurement to a backing TextView found through the layout
 * node, converting between pixels and the view's density-independent units. During measure,
 * measureTextSize gives a size that is clamped to the constraints, and layoutText turns that size
 * and the view's span rectangles into a TextLayoutResult for the callback. The wrapped content is
 * then measured to exactly that size and placed at the origin. The intrinsic measurements reuse
 * measureTextSize with one side unbounded, and the update methods report changes so
 * invalidateIfChanged can request remeasurement.
 */
package app.text2

import com.kwai.kcmp.compose.ui.Modifier
import com.kwai.kcmp.compose.ui.layout.Density
import com.kwai.kcmp.compose.ui.layout.IntrinsicMeasureScope
import com.kwai.kcmp.compose.ui.layout.MeasureResult
import com.kwai.kcmp.compose.ui.layout.Placeable
import com.kwai.kcmp.compose.ui.node.DeclarativeLayoutNode
import com.kwai.kcmp.compose.ui.node.LayoutModifierNode
import com.kwai.kcmp.compose.ui.text.TextLayoutInput
import com.kwai.kcmp.compose.ui.unit.Constraints
import com.kwai.kcmp.compose.ui.unit.IntSize
import com.kwai.kcmp.core.layout.LayoutBounds
import com.kwai.kcmp.core.views.TextView
import geometry.Offset
import geometry.Rect
import geometry.Size
import graphics.PlaceholderList
import inlinecontent.InlineTextContent
import layoutconstraints.constrain
import app.layout3.IntrinsicMeasurable
import layoutmeasure.Measurable
import modifiernode.invalidateMeasurement
import com.kwai.kcmp.compose.ui.platform.requireDensity
import modifiernode.requireLayoutNode
import richtext.AnnotatedString
import richtext.PlaceholderRects
import richtext.TextLayoutResult
import app.textstyle.TextStyle
import shadow.FrameSize
import spans.LayoutBoundsAware
import textstyle.TextOverflow

class TextLayoutNode(
    var text: AnnotatedString,
    var style: TextStyle,
    var onTextLayout: ((TextLayoutResult) -> Unit)?,
    var overflow: TextOverflow,
    var softWrap: Boolean,
    var maxLines: Int,
    var minLines: Int,
    var placeholders: PlaceholderList?,
    var inlineContent: Map<String, InlineTextContent>
) : Modifier.Node(), LayoutModifierNode {

    /**
     * Holds the last result passed to onTextLayout, compared by identity so the same object is not
     * reported twice.
     */
    private var lastLayout: TextLayoutResult? = null

    override fun Density.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // The measured text size is clamped into the incoming constraints, and this becomes the
        // final node size.
        val needsUpdate = constrain(
            constraints,
            measureTextSize(
                constraints.maxWidth,
                constraints.maxHeight
            )
        )
        val layout = layoutText(needsUpdate)

        // layoutText builds a new result on each call, so this branch runs on every measure pass.
        if (lastLayout !== layout) {
            onTextLayout?.invoke(layout)
            lastLayout = layout
        }

        // Exact constraints force the wrapped content to the same width and height as the text.
        val placeable = measurable.measure(
            Constraints.create(
                needsUpdate.width,
                needsUpdate.width,
                needsUpdate.height,
                needsUpdate.height
            )
        )

        return this.layout(
            needsUpdate.width,
            needsUpdate.height
        ) {
            placeText(placeable, this)
        }
    }

    override fun IntrinsicMeasureScope.maxIntrinsicWidth(
        measurable: IntrinsicMeasurable,
        height: Int
    ): Int {
        // Both intrinsic widths measure with unbounded width at the given height, so min and max
        // widths are equal, and the two heights below likewise share one measurement at the given
        // width.
        return measureTextSize(Int.MAX_VALUE, height).width
    }

    override fun IntrinsicMeasureScope.minIntrinsicWidth(
        measurable: IntrinsicMeasurable,
        height: Int
    ): Int {
        return measureTextSize(Int.MAX_VALUE, height).width
    }

    override fun IntrinsicMeasureScope.minIntrinsicHeight(
        measurable: IntrinsicMeasurable,
        width: Int
    ): Int {
        return measureTextSize(width, Int.MAX_VALUE).height
    }

    override fun IntrinsicMeasureScope.maxIntrinsicHeight(
        measurable: IntrinsicMeasurable,
        width: Int
    ): Int {
        return measureTextSize(width, Int.MAX_VALUE).height
    }

    override fun onDetach() {
        super.onDetach()
    }

    internal fun invalidateIfChanged(
        textChanged: Boolean,
        layoutChanged: Boolean,
        callbackChanged: Boolean
    ) {
        // A detached node skips invalidation, although the update calls have already stored the
        // new values.
        if (!isAttached) return
        if (textChanged || layoutChanged || callbackChanged) {
            invalidateMeasurement(this)
        }
    }

    // Measures through the backing view in density-independent units and scales the
    // result back to pixels; falls back to 1000x1000 when nothing was measured.
    fun measureTextSize(
        widthLimit: Int,
        heightLimit: Int
    ): IntSize {
        val node = requireLayoutNode(this)
        // If the node has no view, measurement stays null and the 1000x1000 fallback is returned.
        val view = (node as? DeclarativeLayoutNode)?.getView() as TextView?
        var measurement: FrameSize? = null

        view?.let {
            val values = it.getText()
            // The measurer is loaded with the view's current text before any measuring.
            it.getMeasurer()?.setValues(values)
        }

        view?.let {
            val pager = it.getMeasurer()
            if (pager != null) {
                // Pixel limits become view units, so a widthLimit of 300 at density 2 gives 150,
                // and Int.MAX_VALUE stays a very large float.
                val limitW = widthLimit / requireDensity(this).density
                val limitH = heightLimit / requireDensity(this).density
                measurement = pager.measure(limitW, limitH)
            }
        }

        // onMeasured runs whenever a view exists, even when that view had no measurer.
        view?.onMeasured()

        if (measurement == null) {
            return IntSize(1000, 1000)
        }

        val size = measurement
        // Scaling rounds up, so a measured width of 100.3 at density 2 gives 200.6 and then 201
        // pixels.
        return IntSize(
            Math.ceil(
                (size!!.width() * requireDensity(this).density).toDouble()
            ).toFloat().toInt(),
            Math.ceil(
                (size!!.height() * requireDensity(this).density).toDouble()
            ).toFloat().toInt()
        )
    }

    // Span rectangles are read from the view as "left top width height" strings.
    fun layoutText(size: IntSize): TextLayoutResult {
        val rects = mutableListOf<Rect>()
        val node = requireLayoutNode(this)
        val view = (node as? DeclarativeLayoutNode)?.getView() as TextView?
        if (view != null) {
            view.getSpannedText()?.toSpanArray()?.let { spans ->
                var index = 0
                for (span in spans) {
                    if (span is LayoutBoundsAware) {
                        val spanRect = view.getMeasurer()?.getProperty("spanRect", index.toString())
                        // Spans with a missing or empty rect string, or with fewer than four
                        // parts, get no bounds and add no rectangle, and any unparsable number
                        // becomes 0.
                        if (!spanRect.isNullOrEmpty()) {
                            val parts = spanRect.split(" ")
                            if (parts.size >= 4) {
                                val values = parts.take(4).map { it.toFloatOrNull() ?: 0f }
                                val left = values[0]
                                val top = values[1]
                                val width = values[2]
                                val height = values[3]
                                // The span keeps the unscaled view values while the rectangle is
                                // scaled to pixels, so "10 5 40 20" at density 2 gives a Rect at
                                // (20, 10) sized 80 by 40.
                                span.setLayoutBounds(
                                    LayoutBounds(left, top, width, height)
                                )
                                val topLeft = Offset(
                                    left * requireDensity(this).density,
                                    top * requireDensity(this).density
                                )
                                val sizeRect = Size(
                                    width * requireDensity(this).density,
                                    height * requireDensity(this).density
                                )
                                rects.add(Rect(topLeft, sizeRect))
                            }
                        }
                    }
                    index++
                }
            }
        }

        // The result carries the constrained size passed in, not a size measured again here.
        return TextLayoutResult(
            TextLayoutInput(text, style, maxLines, softWrap, overflow),
            PlaceholderRects(
                bounds = rects
            ),
            size
        )
    }

    private fun placeText(
        placeable: Placeable,
        scope: Placeable.PlacementScope
    ) {
        with(scope) {
            // Content is placed at the node's origin with no offset.
            placeable.place(0, 0)
        }
    }

    internal fun updateText(text: AnnotatedString): Boolean {
        // Returns true only when the text differs and was replaced.
        if (this.text == text) {
            return false
        }
        this.text = text
        return true
    }

    internal fun updateLayoutParams(
        style: TextStyle,
        minLines: Int,
        maxLines: Int,
        softWrap: Boolean,
        overflow: TextOverflow,
        inlineContent: Map<String, InlineTextContent>
    ): Boolean {
        var changed = false
        // Style is always stored but counts as a change only when hasSameLayoutAs returns false,
        // while the other values are stored and flagged only when they differ.
        if (!this.style.hasSameLayoutAs(style)) {
            changed = true
        }
        this.style = style
        if (this.maxLines != maxLines) {
            this.maxLines = maxLines
            changed = true
        }
        if (this.minLines != minLines) {
            this.minLines = minLines
            changed = true
        }
        if (this.softWrap != softWrap) {
            this.softWrap = softWrap
            changed = true
        }
        if (this.inlineContent != inlineContent) {
            this.inlineContent = inlineContent
            changed = true
        }
        if (this.overflow != overflow) {
            this.overflow = overflow
            changed = true
        }
        return changed
    }

    internal fun updateOnTextLayout(
        onTextLayout: ((TextLayoutResult) -> Unit)?
    ): Boolean {
        var changed = false
        // Returns true when the callback differs from the stored one, which it then replaces.
        if (this.onTextLayout != onTextLayout) {
            this.onTextLayout = onTextLayout
            changed = true
        }
        return changed
    }
}
