/*
 * Draws a horizontal rounded progress bar: a background pill across the full width, then a
 * gradient pill whose width is progress divided by maxProgress of that width. onMeasure caches the
 * measured size that onDraw uses. Only a progress change requests a redraw; colour and maxProgress
 * changes show on the next draw.
 */
package com.kwai.barrage.component.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import com.velbeno.utility.ScreenUtil

class GradientProgressView : View {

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

    private fun init(context: Context, attrs: AttributeSet?) {
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var viewWidth = 0

    private var viewHeight = 0

    var progress: Int = 0
        set(value) {
            // Values above the maximum are capped, but negative values are kept, and onDraw then
            // draws nothing.
            field = if (value > maxProgress) maxProgress else value
            postInvalidate()
        }

    var maxProgress = 100
        set(value) {
            // Zero becomes 1 so the width division in onDraw never divides by zero. Negative
            // values are kept and make onDraw skip drawing.
            field = if (value != 0) value else 1
        }

    var progressBackgroundColor: Int = Color.WHITE

    var gradientStartColor: Int = Color.WHITE

    var gradientEndColor: Int = Color.WHITE

    /**
     * Does not invalidate, so the new colours appear only on the next redraw.
     */
    fun setGradientColors(start: Int, end: Int) {
        gradientStartColor = start
        gradientEndColor = end
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (progress < 0 || maxProgress < 1) {
            return
        }
        canvas ?: return
        paint.color = progressBackgroundColor
        paint.style = Paint.Style.FILL
        val rectF = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        // A 100dp corner radius is far larger than a typical bar height, which makes the ends
        // round.
        canvas.drawRoundRect(rectF, ScreenUtil.dpToPx(100f), ScreenUtil.dpToPx(100f), paint)


        // Float division keeps fractions, for example width 300, progress 40 and max 100 give 120
        // pixels, cut to an integer for the bounds.
        val currentWidth = viewWidth * progress.toFloat() / maxProgress
        // The gradient runs diagonally from bottom-left to top-right across the filled part only.
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.BL_TR,
            intArrayOf(gradientStartColor, gradientEndColor)
        )
        gradientDrawable.let {
            it.shape = GradientDrawable.RECTANGLE
            it.gradientType = GradientDrawable.LINEAR_GRADIENT
            it.cornerRadius = ScreenUtil.dpToPx(100f)
            it.bounds = Rect(0, 0, currentWidth.toInt(), viewHeight)
            it.draw(canvas)
        }


    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // These are cached here because onDraw reads them instead of the live size.
        viewWidth = measuredWidth
        viewHeight = measuredHeight
    }
}
