package com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import app.util8.DimenUtils

class RoundedFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // 圆角半径 20dp
    private val cornerRadius = DimenUtils.dpToPx(20.0f).toFloat()
    /**
     * The clip set in dispatchDraw is still active while stroking, so only the inner half of this
     * width, about 0.75dp, shows.
     */
    private val strokeWidth = DimenUtils.dpToPx(1.5f).toFloat() // 描边宽度 1.5dp
    private val strokeColor = Color.parseColor("#B3CCF4") // 描边颜色 #B3CCF4

    // 画边框用的 Paint
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = strokeColor
        strokeWidth = this@RoundedFrameLayout.strokeWidth
    }

    // 裁剪区域的 Path
    private val clipPath = Path()

    // Rect 用于定义 Path 的范围
    private val contentRect = RectF()

    init {
        // 允许 FrameLayout 执行自身绘制
        setWillNotDraw(false)

        // 设置圆角 Outline，配合 clipToOutline 按圆角裁剪
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // 设置圆角矩形 (left, top, right, bottom, corner)
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            }
        }
        clipToOutline = true
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The path covers the full bounds and is rebuilt on every size change, because drawing
        // does not recompute it.
        contentRect.set(0f, 0f, w.toFloat(), h.toFloat())

        // 重置并重新生成裁剪 Path，用于 dispatchDraw 过程中手动裁剪子 View
        clipPath.reset()
        // Same radius as the outline, so both clips and the stroke share one rounded shape.
        clipPath.addRoundRect(contentRect, cornerRadius, cornerRadius, Path.Direction.CW)
    }

    /**
     * 先按圆角裁剪并绘制子 View，再绘制描边
     */
    override fun dispatchDraw(canvas: Canvas) {
        // 在画子 View 之前，先把画布裁剪为圆角形状，这样子 View 就不会画在边框上
        canvas.clipPath(clipPath)
        // 画子 View
        super.dispatchDraw(canvas)
        // 画完子 View 后，在最顶层绘制描边
        canvas.drawPath(clipPath, strokePaint)
    }
}
