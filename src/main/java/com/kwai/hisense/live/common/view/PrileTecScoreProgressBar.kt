package com.kwai.hisense.live.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

/**
 * The PK score bar: the own side's share fills from the left in its gradient, the rest of the bar
 * shows the other side's gradient.
 */
class PrileTecScoreProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** Registered through PrileTecScoreBarHelper; the bar itself reports nothing. */
    interface PrileTecScoreProgressBarListener

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var selfStartColor = 0xFFFF2A95.toInt()
    private var selfEndColor = 0xFFFF75AA.toInt()
    private var otherStartColor = 0xFF4B99FF.toInt()
    private var otherEndColor = 0xFF2460FF.toInt()

    /** The own side's share, 0..100. */
    var selfProgress = 50
        private set

    fun setRangeColor(selfStart: Int, selfEnd: Int, otherStart: Int, otherEnd: Int) {
        selfStartColor = selfStart
        selfEndColor = selfEnd
        otherStartColor = otherStart
        otherEndColor = otherEnd
        invalidate()
    }

    fun setSelfScoreProgressWithoutAnimation(percent: Int) {
        selfProgress = percent.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width.toFloat()
        val h = height.toFloat()
        if (w <= 0f || h <= 0f) {
            return
        }
        val split = w * selfProgress / 100f
        if (split > 0f) {
            paint.shader = LinearGradient(0f, 0f, split, 0f, selfStartColor, selfEndColor, Shader.TileMode.CLAMP)
            canvas.drawRect(0f, 0f, split, h, paint)
        }
        if (split < w) {
            paint.shader = LinearGradient(split, 0f, w, 0f, otherStartColor, otherEndColor, Shader.TileMode.CLAMP)
            canvas.drawRect(split, 0f, w, h, paint)
        }
    }
}
