/*
 * Fills the text it covers with a linear gradient. The gradient description is parsed once at
 * construction. Each paint update then builds a fresh shader whose start and end points come from
 * the current size returned by sizeGetter. As an UpdateAppearance CharacterStyle, it only sets the
 * paint's shader and never changes text metrics.
 */
package textspan

import android.graphics.LinearGradient
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import android.util.SizeF
import app.textstyle.ScrollGradientDrawable
import com.kwai.robust.PatchProxy

class GradientTextSpan(backgroundImage: String, val sizeGetter: () -> SizeF) : CharacterStyle(),
    UpdateAppearance {

    /**
     * first is the orientation, which may be null; second and third go straight to LinearGradient
     * after the four coordinates.
     */
    val gradient = ScrollGradientDrawable.parseGradient(backgroundImage)

    override fun updateDrawState(tp: TextPaint) {
        if (PatchProxy.applyVoidOneRefs(tp, this,
                GradientTextSpan::class.java, "1")) {
            return
        }
        val rect = RectF()
        // sizeGetter is called on every update, so a changed size takes effect the next time the
        // text is drawn. The rectangle always starts at 0,0.
        sizeGetter().run {
            rect.left = 0f
            rect.top = 0F
            rect.right = width
            rect.bottom = height
        }
        val shader = gradient.run {
            // Each orientation maps to a start and an end point on the rectangle's corners or
            // edges. For a 200 by 40 size, TL_BR runs from 0,0 to 200,40, LEFT_RIGHT from 0,0 to
            // 200,0, and BOTTOM_TOP from 0,40 to 0,0. A null orientation uses the TL_BR diagonal.
            val (left, top, right, bottom) = when (first) {
                GradientDrawable.Orientation.TL_BR -> {
                    listOf(
                        rect.left,
                        rect.top,
                        rect.right,
                        rect.bottom
                    )
                }
                GradientDrawable.Orientation.TOP_BOTTOM -> {
                    listOf(
                        rect.left,
                        rect.top,
                        rect.left,
                        rect.bottom
                    )
                }
                GradientDrawable.Orientation.BL_TR -> {
                    listOf(
                        rect.left,
                        rect.bottom,
                        rect.right,
                        rect.top
                    )
                }
                GradientDrawable.Orientation.LEFT_RIGHT -> {
                    listOf(rect.left, rect.top, rect.right, rect.top)
                }
                GradientDrawable.Orientation.BOTTOM_TOP -> {
                    listOf(rect.left, rect.bottom, rect.left, rect.top)
                }
                GradientDrawable.Orientation.BR_TL -> {
                    listOf(rect.right, rect.bottom, rect.left, rect.top)
                }
                GradientDrawable.Orientation.RIGHT_LEFT -> {
                    listOf(rect.right, rect.top, rect.left, rect.top)
                }
                GradientDrawable.Orientation.TR_BL -> {
                    listOf(rect.right, rect.top, rect.left, rect.bottom)
                }
                null -> {
                    listOf(
                        rect.left,
                        rect.top,
                        rect.right,
                        rect.bottom
                    )
                }
            }
            // REPEAT starts the gradient over beyond the end point instead of holding the edge
            // colors.
            LinearGradient(
                left,
                top,
                right,
                bottom,
                second,
                third,
                Shader.TileMode.REPEAT
            )
        }
        tp.shader = shader
    }

}
