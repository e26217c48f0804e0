/*
 * Draws an interval on a timeline as two dots joined by a line, placing the ends at startValue and
 * endValue as fractions of totalValue across the view width. Callers set the values, color,
 * dotRadius, strokeWidth and verticalOffset as plain properties, none of which triggers a redraw
 * by itself. onDraw stores the computed end positions, which getIntervalCenterPosX reads, so that
 * value reflects the last drawn frame.
 */
package com.zalmevik.features.feed.main.barrage.module.home.feed.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.ui.util.dpToPxFloat

class WhaleFeedIntervalProgressView : View {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
    }

    private val tag = "WhaleFeedIntervalProgressView"
    private val paint = Paint()
    private var startX = 0f
    private var endX = 0f
    var startValue = 0L
    var endValue = 0L
    var totalValue = 0L
    private val initialDotRadius = 3.dpToPxFloat
    var dotRadius = initialDotRadius

    private val defaultColor = Color.parseColor("#FFDC23")
    var color = defaultColor

    private var defaultStrokeWidth = 1.dpToPxFloat
    var strokeWidth = defaultStrokeWidth

    /**
     * Midpoint of the last drawn interval; 0 before any valid draw.
     */
    fun getIntervalCenterPosX() = startX + (endX - startX) / 2

    //View向上偏移
    var verticalOffset = 0.dpToPxFloat

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Skips drawing when the total is zero or the interval is empty, reversed or runs past the
        // total; startX and endX then keep earlier values.
        if (totalValue == 0L || (startValue >= endValue || endValue > totalValue)) return
        paint.isAntiAlias = true

        // Multiplies before dividing in Long arithmetic, so the fraction is not truncated to 0
        // first: width 300, startValue 25, totalValue 100 gives 75.
        startX = (width * startValue / totalValue).toFloat()
        endX = (width * endValue / totalValue).toFloat()
        paint.color = color
        canvas.drawCircle(
            startX,
            height.toFloat() / 2 - verticalOffset,
            dotRadius,
            paint
        )
        canvas.drawCircle(
            endX,
            height.toFloat() / 2 - verticalOffset,
            dotRadius,
            paint
        )

        // Stroke width affects only the line; the dots use dotRadius.
        paint.strokeWidth = strokeWidth
        canvas.drawLine(
            startX,
            height.toFloat() / 2 - verticalOffset,
            endX,
            height.toFloat() / 2 - verticalOffset,
            paint
        )
    }
}
