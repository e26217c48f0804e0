/*
 * Horizontal progress bar view that paints a rounded background track and, over it, a rounded
 * linear-gradient bar whose width is proportional to progress divided by maxProgress. onMeasure
 * caches the measured size that onDraw uses, and setting progress triggers a redraw from any
 * thread through postInvalidate. The color properties and setGradientColors do not redraw by
 * themselves and take effect on the next draw.
 */
package com.zalmevik.feed.main.barrage.component.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import com.kwai.sun.hisense.util.util.DisplayUtils

/**
 * 渐变进度条
 */
class GradientProgressView : View {
    //进度条的进度值
    var progress: Int = 0
        set(value) {
            // Values above maxProgress are clamped to it, while negative values are stored as-is
            // and make onDraw skip drawing entirely.
            field = if (value > maxProgress) maxProgress else value
            postInvalidate()
        }
    //绘制进度条画笔
    private val progressPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * 进度条的总进度值
     */
    var maxProgress = 100
        set(value) {
            // Zero becomes 1, so the width division in onDraw never divides by zero, and negative
            // values pass through and suppress drawing. The current progress is not re-clamped
            // against the new maximum.
            field = if (value == 0) 1 else value
        }
    /**
     * 进度条背景色
     */
    var progressBackgroundColor: Int = Color.WHITE
    /**
     * 进度条渐变开始颜色
     */
    var gradientStartColor: Int = Color.WHITE

    /**
     * 进度条渐变结束颜色
     */
    var gradientEndColor: Int = Color.WHITE

    fun setGradientColors(startColor: Int, endColor: Int) {
        this.gradientStartColor = startColor
        this.gradientEndColor = endColor
    }

    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (progress < 0) {
            return
        }
        if (maxProgress < 1) {
            return
        }
        canvas?.let {
            progressPaint.color = progressBackgroundColor
            progressPaint.style = Paint.Style.FILL
            it.drawRoundRect(
                RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat()),
                DisplayUtils.dpToPx(100f),
                DisplayUtils.dpToPx(100f),
                progressPaint
            )
            // Example: progress 30, maxProgress 100 and a 200 px wide view give a 60 px bar.
            val progressWidth = progress.toFloat() * viewWidth / maxProgress
            val gradient = GradientDrawable(
                GradientDrawable.Orientation.BL_TR,
                intArrayOf(gradientStartColor, gradientEndColor)
            ).apply {
                shape = GradientDrawable.RECTANGLE
                gradientType = GradientDrawable.LINEAR_GRADIENT
                cornerRadius = DisplayUtils.dpToPx(100f)
                bounds = Rect(0, 0, progressWidth.toInt(), this@GradientProgressView.viewHeight)
            }
            gradient.draw(it)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The size is cached here because onDraw reads these fields and not the view's current
        // width and height.
        viewWidth = measuredWidth
        viewHeight = measuredHeight
    }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    fun init(context: Context?, attrs: AttributeSet?) {
    }
}
