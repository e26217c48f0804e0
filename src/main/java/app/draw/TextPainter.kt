/*
 * Holds one Paint that callers configure piece by piece before drawing: color, bold, stroke,
 * style, size, alignment and dash effect. It also measures text with that Paint. Each setting
 * lasts until it is changed or resetPaint runs. resetPaint restores anti-aliasing plus default
 * text size and stroke converted from dp to pixels, while measure reports its sizes back in dp.
 */
package app.draw

import android.content.Context
import android.graphics.DashPathEffect
import android.graphics.Paint
import app.util5.ColorParser2
import uiutil.DensityUtils
import app.util5.TextAlignUtils
import java.util.HashMap
import kotlin.math.abs

class TextPainter(private val context: Context) {
    /**
     * These defaults are in dp and are applied only by resetPaint. Until then, a new painter keeps
     * Paint's own defaults.
     */
    private val textSize = 12F
    private val strokeWidth = 1F

    val paint: Paint = Paint()

    // 设置填充色
    fun setColorFromName(color: String) {
        paint.color = ColorParser2.parseColor(color)
    }

    fun setFakeBold(bo: Boolean) {
        paint.isFakeBoldText = bo
    }

    // 设置线宽
    fun setStrokeWidth(width: Float) {
        paint.strokeWidth = width
    }

    // 设置填充/描边类型
    fun setStyle(style: Paint.Style) {
        paint.style = style
    }

    fun setTextSize(size: Float) {
        paint.textSize = size
    }

    fun setTextAlign(align: String) {
        // The align string is turned into a Paint.Align by TextAlignUtils.parseAlign.
        paint.textAlign = TextAlignUtils.parseAlign(align)
    }

    fun setPathEffect(pe: DashPathEffect?) {
        paint.pathEffect = pe
    }

    fun clearPathEffect() {
        paint.pathEffect = null
    }

    // 测量文本，返回宽度、高度和基线 Y 坐标
    fun measure(text: String?): MutableMap<*, *> {
        val map = HashMap<String, Any>()
        val width = paint.measureText(text)
        val fontMetrics = paint.fontMetrics
        var height = 0F
        var baseLineY = 0F
        fontMetrics?.let {
            // The baseline sits ascent plus leading below the top, using absolute values, and
            // height adds descent to that. For example, ascent -10, leading 2 and descent 3 give
            // baseLineY 12 and height 15, both in pixels before conversion.
            baseLineY = abs(it.ascent) + abs(it.leading)
            height = abs(it.descent) + baseLineY
        }

        // The width follows the paint's current text size. All three values are converted from
        // pixels to dp.
        map["width"] = DensityUtils.pxToDp(width)
        map["height"] = DensityUtils.pxToDp(height)
        map["baseLineY"] = DensityUtils.pxToDp(baseLineY)

        return map
    }

    fun resetPaint() {
        paint.reset()
        // Assigning flags replaces every flag, leaving only anti-aliasing set.
        paint.flags = Paint.ANTI_ALIAS_FLAG
        paint.textSize = DensityUtils.dpToPx(textSize)
        paint.strokeWidth = DensityUtils.dpToPx(strokeWidth)
    }
}
