/*
 * Turns text into gradient-filled text. The gradient spec is parsed once, when the span is built.
 * Each time the span updates a paint, it asks sizeGetter for the current size and builds a
 * LinearGradient across a box of that size anchored at the origin. The size is read on every
 * draw-state update rather than stored, so the gradient follows the text area as it changes.
 */
package app.drawing

import android.graphics.LinearGradient
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import android.util.SizeF
import css.GradientParser

class GradientTextSpan(backgroundImage: String, private val sizeGetter: () -> SizeF) :
    CharacterStyle(), UpdateAppearance {

    /**
     * Orientation, colors and stop positions from the parser. They stay fixed for the lifetime of
     * the span, while the box they span is recomputed on every update.
     */
    private val gradient: Triple<GradientDrawable.Orientation, IntArray, FloatArray> =
        GradientParser.parseBackgroundImage(backgroundImage)

    override fun updateDrawState(paint: TextPaint) {
        val rectF = RectF()
        val size = sizeGetter.invoke()
        rectF.left = 0f
        rectF.top = 0f
        rectF.right = size.width
        rectF.bottom = size.height

        val (orientation, colors, positions) = gradient
        val x0: Float
        val y0: Float
        val x1: Float
        val y1: Float

        // Each branch picks the start point (x1, y0) and the end point (x0, y1), in the order they
        // are passed to LinearGradient below. For example, BL_TR with a 200x40 box gives a line
        // from (0, 40) to (200, 0).
        when (orientation) {
            GradientDrawable.Orientation.TOP_BOTTOM -> {
                x1 = rectF.left
                y0 = rectF.top
                y1 = rectF.bottom
                x0 = x1
            }
            GradientDrawable.Orientation.BOTTOM_TOP -> {
                x1 = rectF.left
                y0 = rectF.bottom
                y1 = rectF.top
                x0 = x1
            }
            GradientDrawable.Orientation.BR_TL -> {
                x1 = rectF.right
                y0 = rectF.bottom
                x0 = rectF.left
                y1 = rectF.top
            }
            GradientDrawable.Orientation.BL_TR -> {
                x1 = rectF.left
                y0 = rectF.bottom
                x0 = rectF.right
                y1 = rectF.top
            }
            GradientDrawable.Orientation.TR_BL -> {
                x1 = rectF.right
                y0 = rectF.top
                x0 = rectF.left
                y1 = rectF.bottom
            }
            GradientDrawable.Orientation.LEFT_RIGHT -> {
                x1 = rectF.left
                y0 = rectF.top
                x0 = rectF.right
                y1 = y0
            }
            GradientDrawable.Orientation.RIGHT_LEFT -> {
                x1 = rectF.right
                y0 = rectF.top
                x0 = rectF.left
                y1 = y0
            }
            else -> {
                x1 = rectF.left
                y0 = rectF.top
                x0 = rectF.right
                y1 = rectF.bottom
            }
        }

        // REPEAT tiles the gradient again past the box edges, so glyphs outside the measured size
        // are still colored. LinearGradient needs at least two colors and one position per color.
        paint.shader =
            LinearGradient(x1, y0, x0, y1, colors, positions, Shader.TileMode.REPEAT)
    }
}
