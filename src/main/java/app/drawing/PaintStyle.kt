/*
 * Holds fill and stroke settings for a canvas Paint, built up through chainable with* calls and
 * then copied onto a Paint by applyTo. Fill and stroke may each be a plain color or a
 * linear-gradient spec. A spec is parsed into a LinearGradient whose coordinates go through the
 * render context's density helper. applyTo picks the fill pair or the stroke pair from style, so
 * style must be set before a Paint is updated.
 */
package app.drawing

import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Typeface
import extensions.density
import extensions.jsonObject
import extensions.parseColor
import app.jalderel.render.JalderelRenderContext

class PaintStyle(private val renderContext: JalderelRenderContext?) {
    var style: Paint.Style = Paint.Style.STROKE
    var fillColor: Int? = null
    var fillGradient: LinearGradient? = null
    var strokeColor: Int? = null
    var strokeGradient: LinearGradient? = null
    var dashPathEffect: DashPathEffect? = null
    var strokeWidth: Float = 0f
    var strokeCap: Paint.Cap = Paint.Cap.BUTT
    var textAlign: Paint.Align = Paint.Align.LEFT
    var typeface: Typeface? = null
    var fontSize: Float = 15f
    var fontFamily: String = ""
    var fontWeight: String = ""
    var fontStyle: String = ""

    companion object {
        private const val CAP_BUTT = "butt"
        private const val CAP_ROUND = "round"
        private const val CAP_SQUARE = "square"
    }

    /**
     * A parsed gradient wins: the color is cleared whenever a gradient was found, so applyTo later
     * uses only one of them.
     */
    fun withFill(value: String) = apply {
        fillGradient = parseGradient(value)
        fillColor = if (fillGradient == null) value.parseColor() else null
    }

    fun withStroke(value: String) = apply {
        strokeGradient = parseGradient(value)
        strokeColor = if (strokeGradient == null) value.parseColor() else null
    }

    /**
     * Any value other than round or square, including unknown ones, gives BUTT.
     */
    fun withCap(value: String) = apply {
        strokeCap = when (value) {
            CAP_ROUND -> Paint.Cap.ROUND
            CAP_SQUARE -> Paint.Cap.SQUARE
            else -> Paint.Cap.BUTT
        }
    }

    fun withStyle(style: Paint.Style) = apply {
        this.style = style
    }

    fun withDashPathEffect(dashPathEffect: DashPathEffect?) = apply {
        this.dashPathEffect = dashPathEffect
    }

    fun withStrokeWidth(width: Float) = apply {
        this.strokeWidth = width
    }

    fun applyTo(paint: Paint) {
        paint.strokeCap = strokeCap
        paint.style = style
        // Only FILL uses the fill pair. STROKE and FILL_AND_STROKE both take the stroke color or
        // gradient and the stroke width.
        if (style == Paint.Style.FILL) {
            applyPaintFill(fillGradient, fillColor, paint)
            paint.strokeWidth = 0f
        } else {
            applyPaintFill(strokeGradient, strokeColor, paint)
            paint.strokeWidth = strokeWidth
        }
        paint.pathEffect = dashPathEffect
    }

    fun parseGradient(value: String): LinearGradient? {
        return if (value.startsWith("linear-gradient"))
            // Drops the 15-character linear-gradient prefix and treats the rest as JSON.
            parseLinearGradient(value.substring(15))
        else
            null
    }

    fun parseLinearGradient(value: String): LinearGradient {
        val jsonObject = value.jsonObject
        val x0 = renderContext.density(jsonObject.optDouble("x0").toFloat())
        val y0 = renderContext.density(jsonObject.optDouble("y0").toFloat())
        val x1 = renderContext.density(jsonObject.optDouble("x1").toFloat())
        val y1 = renderContext.density(jsonObject.optDouble("y1").toFloat())
        val colorStops = jsonObject.optString("colorStops")
        // Stops are comma-separated "color position" pairs: "#ff0000 0,#0000ff 1" gives two colors
        // at positions 0 and 1. Each stop needs a space-separated position, or the index below
        // throws. A space after a comma adds an empty first token.
        val colorStopInfo = colorStops.split(",")
        val colors = IntArray(colorStopInfo.size)
        val positions = FloatArray(colorStopInfo.size)
        colorStopInfo.forEachIndexed { index, stop ->
            val colorStop = stop.split(" ")
            colors[index] = colorStop[0].parseColor()
            positions[index] = colorStop[1].toFloat()
        }
        return LinearGradient(
            x0,
            y0,
            x1,
            y1,
            colors,
            positions,
            Shader.TileMode.CLAMP
        )
    }

    fun applyPaintFill(gradient: LinearGradient?, color: Int?, paint: Paint) {
        // A color takes priority and clears any shader, because a Paint shader overrides its
        // color. With both null, the paint keeps whatever color or shader it already had.
        if (color != null) {
            paint.color = color
            paint.shader = null
        } else if (gradient != null) paint.shader = gradient
    }
}
