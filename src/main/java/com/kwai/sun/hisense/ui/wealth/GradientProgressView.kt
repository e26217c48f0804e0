/*
 * Draws a horizontal pill-shaped progress bar: a rounded track filled with
 * progressBackgroundColor, overlaid from the left by a rounded linear gradient whose width is the
 * progress fraction of the view width. onMeasure caches the measured size, the progress setter
 * clamps the value and schedules a redraw, and onDraw builds a new GradientDrawable on every pass
 * from the cached size and colours. Each override and the progress setter first ask PatchProxy,
 * returning early when it reports the call handled.
 */
package com.kwai.sun.hisense.ui.wealth

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.kwai.robust.PatchProxy
import display.ScreenUtils

class GradientProgressView : View {

    constructor(context: Context) : super(context) {
        initAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
    }

    /**
     * Values above maxProgress are clamped to the max in force at assignment time, so a later
     * change of maxProgress does not re-clamp; negative values are stored as given and make onDraw
     * draw nothing.
     */
    var progress: Int = 0
        set(value) {
            if (PatchProxy.isSupport(GradientProgressView::class.java) && PatchProxy.applyVoidOneRefs(value, this, GradientProgressView::class.java, "3")) {
                return
            }
            field = if (value > maxProgress) maxProgress else value
            postInvalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var width = 0
    /**
     * Zero is replaced by 1 so the division in onDraw stays defined; negative values are kept and
     * suppress drawing.
     */
    var maxProgress = 100
        set(value) {
            field = if (value == 0) 1 else value
        }

    private var height = 0

    var progressBackgroundColor: Int = Color.WHITE

    private var gradientStartColor: Int = Color.WHITE

    private var gradientEndColor: Int = Color.WHITE


    /**
     * Only stores the colours; they show at the next redraw.
     */
    fun setGradientColors(@ColorInt startColor: Int, @ColorInt endColor: Int) {
        gradientStartColor = startColor
        gradientEndColor = endColor
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (PatchProxy.isSupport(GradientProgressView::class.java) && PatchProxy.applyVoidTwoRefs(widthMeasureSpec, heightMeasureSpec, this, GradientProgressView::class.java, "1")) {
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // These cached sizes, not the live ones, are what onDraw uses, so drawing reflects the
        // last measure pass.
        width = measuredWidth
        height = measuredHeight
    }

    override fun onDraw(canvas: Canvas) {
        if (PatchProxy.applyVoidOneRefs(canvas, this, GradientProgressView::class.java, "2")) {
            return
        }
        super.onDraw(canvas)
        if (progress < 0 || maxProgress < 1) {
            return
        }
        paint.color = progressBackgroundColor
        paint.style = Paint.Style.FILL
        canvas.drawRoundRect(
            RectF(
                0F,
                0F,
                width.toFloat(),
                height.toFloat()
            ), ScreenUtils.dpToPx(100f).toFloat(), ScreenUtils.dpToPx(100f).toFloat(), paint
        )
        // Computed in float, e.g. width 300, progress 40, max 100 gives 120 px, then truncated to
        // int for the drawable bounds.
        val progressWidth = width.toFloat() * progress / maxProgress
        val drawable = GradientDrawable(
            GradientDrawable.Orientation.BL_TR,
            intArrayOf(gradientStartColor, gradientEndColor)
        )
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        drawable.cornerRadius = ScreenUtils.dpToPx(100f).toFloat()
        drawable.bounds = Rect(0, 0, progressWidth.toInt(), height)
        drawable.draw(canvas)
    }

}
