/*
 * Marks an interval of a total duration on a bar-shaped view, drawing a dot at each end and a line
 * between them. Pixel positions are proportional to the view width. onDraw checks the values,
 * works out the pixel positions and stores them in fields that getIntervalCenterPosX reads, so the
 * center only reflects the values from the last valid draw. The style fields are read at draw
 * time, and setting them does not trigger a redraw.
 */
package com.zalmevik.feed.main.barrage.module.home.feed.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.kwai.common.android.view.ViewUtils

// 在进度条上标出一段区间的自定义 View
public class WhaleFeedIntervalProgressView: View {
    public constructor(context: Context) : super(context)
    public constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    public constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(context, attributeSet, defStyle)

    /**
     * Uses the same units as duration.
     */
    public var intervalStart: Long = 0
    // 分片间隔结束位置
    public var intervalEnd: Long = 0
    // 总时长
    public var duration: Long = 0

    /**
     * Pixel positions cached by onDraw. They stay 0 until the first valid draw and are left
     * unchanged when a draw returns early.
     */
    private var intervalStartX = 0f
    private var intervalEndX = 0f


    // 画笔
    private val paint: Paint = Paint()
    // 间隔边圆圈半径
    private val defaultRadius: Float = ViewUtils.dp2pxFloat(3)
    public var radius: Float = defaultRadius
    // 间隔边圆圈颜色
    private val defaultColor: Int = Color.parseColor("#FFDC23")
    public var color: Int = defaultColor
    // 间隔边线条宽度
    private val defaultStrokeWidth: Float = ViewUtils.dp2pxFloat(1)
    public var strokeWidth: Float = defaultStrokeWidth
    // 绘制位置相对垂直中心向上的偏移量
    public var verticalOffset: Float = ViewUtils.dp2pxFloat(0)


    public fun getIntervalCenterPosX(): Float {
        // Gives the midpoint of the cached ends, for example 40 and 120 give 80.
        return intervalStartX + ((intervalEndX - intervalStartX) / 2)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // A zero duration would make the division below fail, so nothing is drawn.
        if (duration == 0L) {
            return
        }

        // Empty or reversed intervals are not drawn.
        if (intervalStart >= intervalEnd) {
            return
        }
        if (intervalEnd > duration) {
            return
        }

        // The positions below use Long math with multiplication first, so width 300, start 10000,
        // end 30000 and duration 60000 give 50 and 150, truncated toward zero.
        paint.isAntiAlias = true

        // 计算起点 视图左边为0
        intervalStartX = (width * intervalStart / duration).toFloat()
        // 计算终点 视图左边为0
        intervalEndX = (width * intervalEnd / duration).toFloat()

        // 画圈
        // 设置颜色
        paint.color = color
        // A positive offset moves the marks up from the vertical center.
        val verticalPos = (height.toFloat() / 2) - verticalOffset
        canvas?.drawCircle(intervalStartX, verticalPos, radius, paint)
        canvas?.drawCircle(intervalEndX, verticalPos, radius, paint)

        // 画线
        paint.strokeWidth = strokeWidth
        // The line uses the width set just above, while the circles only use radius and color.
        canvas?.drawLine(intervalStartX, verticalPos, intervalEndX, verticalPos, paint)

    }
}
