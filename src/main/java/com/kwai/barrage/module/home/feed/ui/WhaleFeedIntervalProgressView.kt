/*
 * Draws a highlighted span on a timeline as two dots joined by a line, with its ends scaled from
 * times within duration to the view width. Nothing is drawn unless duration is nonzero and the
 * interval is ordered and ends within duration. onDraw stores the ends in pixels, and
 * getIntervalCenterPosX reads them, so it reflects the last drawn frame.
 */
package com.kwai.barrage.module.home.feed.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.kwai.barrage.extension.dpToPxFloat

/**
 * @Description 高潮片段进度条
 */
class WhaleFeedIntervalProgressView : View {
    constructor(context: Context):super(context)
    constructor(context: Context, attributeSet: AttributeSet):super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, def:Int):super(context, attributeSet, def)

    private val tag = "WhaleFeedIntervalProgressView"
    private val paint = Paint()
    private var intervalStart = 0L
    private var intervalEnd = 0L
    private var duration = 0L

    private var defaultRadius = 3.dpToPxFloat()
    private var radius = defaultRadius

    private var defaultColor = Color.parseColor("#FFDC23")
    private var color = defaultColor

    private var defaultStrokeWidth = 1.dpToPxFloat()
    private var strokeWidth = defaultStrokeWidth

    private var verticalOffset = 0.dpToPxFloat()

    private var intervalStartX = 0f
    private var intervalEndX = 0f

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Skips a zero duration, which would divide by zero, as well as an empty, reversed or
        // overrunning interval.
        if (duration == 0L || intervalStart >= intervalEnd || intervalEnd > duration) {
            return
        }

        paint.isAntiAlias = true

        // Multiplies as Long before dividing so large times do not overflow Int. For example,
        // width 300, start 20000 and duration 60000 give x 100.
        intervalStartX = (width.toLong() * intervalStart / duration).toFloat()
        intervalEndX = (width.toLong() * intervalEnd / duration).toFloat()
        paint.color = color
        // Raises the line above the vertical center by verticalOffset, which starts at zero.
        val centerY = height.toFloat() / 2 - verticalOffset
        canvas?.drawCircle(intervalStartX, centerY, radius, paint)
        canvas?.drawCircle(intervalEndX, centerY, radius, paint)
        paint.strokeWidth = strokeWidth
        canvas?.drawLine(intervalStartX, centerY, intervalEndX, centerY, paint)
    }

    fun getIntervalCenterPosX(): Float{
        // Midpoint of the last drawn ends; before any successful draw both are 0, so it returns 0.
        return intervalStartX + (intervalEndX - intervalStartX)/2
    }

}
