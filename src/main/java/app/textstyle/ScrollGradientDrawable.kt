/*
 * A GradientDrawable that can draw itself shifted by a target View's current scrollX/scrollY
 * instead of at its bounds. draw decides between a plain draw and drawOffset, which translates the
 * canvas around the superclass draw and restores it. The companion holds integer codes for
 * orientations, shapes, gradient types and modes. It also maps orientation codes to
 * GradientDrawable.Orientation and parses a gradient spec string into orientation, colors and stop
 * ratios.
 */
package app.textstyle

import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.kwai.sun.hisense.util.CommonUtil
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * 可按目标 View 的滚动偏移绘制的 GradientDrawable
 */
class ScrollGradientDrawable() : GradientDrawable() {

    /**
     * When false, scrollTarget is ignored and drawing matches a plain GradientDrawable.
     */
    var followScroll: Boolean = false

    /**
     * Read again on every draw, so scrolling is picked up on the next invalidate; null counts as
     * zero offset.
     */
    var scrollTarget: View? = null

    /**
     * Translating back after drawing leaves the canvas as the caller handed it, e.g. offset (0,
     * 120) draws the gradient 120 px lower and then undoes the shift. A zero offset skips both
     * translations.
     */
    fun drawOffset(offsetX: Float, offsetY: Float, canvas: Canvas) {
        if (PatchProxy.isSupport(ScrollGradientDrawable::class.java) && PatchProxy.applyVoidThreeRefs(offsetX, offsetY, canvas, this, ScrollGradientDrawable::class.java, "6")) {
            return
        }
        if (offsetX != 0f || offsetY != 0f) {
            canvas.translate(offsetX, offsetY)
            super.draw(canvas)
            canvas.translate(-offsetX, -offsetY)
        } else {
            super.draw(canvas)
        }
    }

    override fun draw(canvas: Canvas) {
        if (PatchProxy.applyVoidOneRefs(canvas, this, ScrollGradientDrawable::class.java, "5")) {
            return
        }
        if (followScroll) {
            // Each axis falls back to 0 separately, so a null target draws at the bounds.
            drawOffset(scrollTarget?.scrollX?.toFloat() ?: 0f, scrollTarget?.scrollY?.toFloat()
                    ?: 0f, canvas)
        } else {
            super.draw(canvas)
        }
    }

    companion object {

        //region 预定义常量
        const val NO_VALUE: Float = -1f
        const val ZERO_INSET: Int = 0

        /**
         * 渐变选择角度, 参考 Android 的 GradientDrawable
         */
        const val ORIENTATION_BOTTOM_TOP: Int = 0
        /**
         * Same code that toOrientation uses as its fallback.
         */
        const val DEFAULT_ORIENTATION: Int = ORIENTATION_BOTTOM_TOP
        const val ORIENTATION_TOP_BOTTOM = 1
        const val ORIENTATION_RIGHT_LEFT = 2
        const val ORIENTATION_LEFT_RIGHT = 3
        const val ORIENTATION_BR_TL = 4
        const val ORIENTATION_BL_TR = 5
        const val ORIENTATION_TR_BL = 6
        const val ORIENTATION_TL_BR = 7

        const val SHAPE_RECTANGLE = 0
        const val SHAPE_OVAL = 1

        const val MAX_GRADIENT_STOPS: Int = 4

        /**
         * 渐变类型, 参考 Android 的 GradientDrawable
         */
        const val GRADIENT_TYPE_LINEAR = 0
        const val GRADIENT_TYPE_RADIAL = 1
        const val GRADIENT_TYPE_SWEEP = 2
        const val GRADIENT_TYPE_RING = 3

        const val MODE_DEFAULT = 0
        const val MODE_SCROLL_CLIP = 2
        const val MODE_ANIMATED = 3
        const val MODE_FIXED_OFFSET = 4
        const val MODE_MAX_CORNERS = 6

        const val ALIGN_START = 0
        const val ALIGN_CENTER = 1
        const val ALIGN_END = 2

        /**
         * Converted once, when the companion is first initialized.
         */
        val STROKE_WIDTH_DP1 = CommonUtil.dpToPx(1f)
        val CORNER_RADIUS_DP4 = CommonUtil.dpToPx(4f)

        /**
         * Unknown codes such as 9 or -1 fall back to BOTTOM_TOP.
         */
        fun toOrientation(orientation: Int): Orientation {
            return when (orientation) {
                ORIENTATION_BOTTOM_TOP -> Orientation.BOTTOM_TOP //0
                ORIENTATION_TOP_BOTTOM -> Orientation.TOP_BOTTOM //1
                ORIENTATION_RIGHT_LEFT -> Orientation.RIGHT_LEFT //2
                ORIENTATION_LEFT_RIGHT -> Orientation.LEFT_RIGHT //3
                ORIENTATION_BR_TL -> Orientation.BR_TL //4
                ORIENTATION_BL_TR -> Orientation.BL_TR  //5
                ORIENTATION_TR_BL -> Orientation.TR_BL //6
                ORIENTATION_TL_BR -> Orientation.TL_BR // 7
                else -> Orientation.BOTTOM_TOP
            }
        }

        /**
         * Input shorter than 17 characters makes substring throw. After the cut, e.g. "1, #FF0000
         * 0, #0000FF 1" gives TOP_BOTTOM, two colors from CommonUtil.parseColor and ratios [0.0, 1.0].
         */
        fun parseGradient(backgroundImage: String): Triple<Orientation, IntArray, FloatArray> {
            val applyOneRefs = PatchProxy.applyOneRefs(
                backgroundImage,
                this,
                Companion::class.java, "2"
            )
            if (applyOneRefs != PatchProxyResult::class.java) {
                return applyOneRefs as Triple<Orientation, IntArray, FloatArray>
            }
            val resultSpec = backgroundImage.substring(16, backgroundImage.length - 1) //截取掉前 16 个字符的前缀和末尾的 )
            // Part 0 holds the orientation code and each later part one stop, so three parts give
            // two colors and two ratios.
            val orientationAndStops = resultSpec.split(",")
            val colors = IntArray(orientationAndStops.size - 1)
            val radio = FloatArray(orientationAndStops.size - 1)
            for (index in 1 until orientationAndStops.size) {
                // A stop with fewer than two space-separated tokens throws
                // IndexOutOfBoundsException, and extra tokens are ignored.
                val (colorStr, radioStr) = orientationAndStops[index].trim().split(" ")
                colors[index - 1] = CommonUtil.parseColor(colorStr)
                // A non-numeric ratio throws NumberFormatException.
                radio[index - 1] = radioStr.toFloat()
            }
            // Parsed after the stops, so a bad stop fails first; a non-integer code throws
            // NumberFormatException.
            val orientation = orientationAndStops[0].toInt()
            return Triple(toOrientation(orientation), colors, radio)
        }
    }

    private var cornerRadius: Float = NO_VALUE
    private var cornerRadii = null as FloatArray?
    var gradientSpec: String = ""
    var shapeMode = SHAPE_RECTANGLE
    var borderColor = ""
    var tintColor = ""
}
