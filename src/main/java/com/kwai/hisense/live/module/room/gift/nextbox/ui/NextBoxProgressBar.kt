package com.kwai.hisense.live.module.room.gift.nextbox.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * The luck-card progress bar of the lucky box: a rounded track with a stroke, filled to the
 * progress percentage (0..100). animateProgress runs the fill from the old luck score to the new
 * one; when the score was zeroed (a luck card was earned) it fills to the end first and then
 * starts again from 0.
 */
class NextBoxProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFFFC94D") }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#66FFFFFF")
        strokeWidth = 1f
    }
    private val rect = RectF()
    private var progress = 0
    private var level = 0
    private var animator: ValueAnimator? = null

    fun setProgressSolidColor(color: Int) {
        fillPaint.color = color
        invalidate()
    }

    fun setStrokeColor(color: Int) {
        strokePaint.color = color
        invalidate()
    }

    fun setStrokeHeight(height: Float) {
        strokePaint.strokeWidth = height
        invalidate()
    }

    /** The card level the bar measures; a new level stops a running fill. */
    fun setLevel(level: Int) {
        if (this.level != level) {
            animator?.cancel()
        }
        this.level = level
    }

    fun setProgress(progress: Int) {
        this.progress = progress.coerceIn(0, 100)
        invalidate()
    }

    /**
     * Fills from fromScore to currentScore out of targetScore, reporting each score on the way.
     * With zeroed the fill first runs from fromScore to targetScore, then from 0 to currentScore.
     * callback runs when the fill ends.
     */
    fun animateProgress(
        fromScore: Int,
        currentScore: Int,
        targetScore: Int,
        zeroed: Boolean,
        onValueUpdate: (Int) -> Unit,
        callback: (() -> Unit)? = null,
    ) {
        animator?.cancel()
        val target = if (targetScore > 0) targetScore else 1
        // Without zeroing, fromScore is the gain, so the fill starts at currentScore - gain.
        val start = if (zeroed) fromScore else (currentScore - fromScore).coerceAtLeast(0)
        val end = if (zeroed) target + currentScore else currentScore
        animator = ValueAnimator.ofInt(start, end).apply {
            duration = 1000
            interpolator = LinearInterpolator()
            addUpdateListener {
                val value = it.animatedValue as Int
                val score = if (value > target) value - target else value
                setProgress(score * 100 / target)
                onValueUpdate(score)
            }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    callback?.invoke()
                }
            })
            start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = strokePaint.strokeWidth / 2
        val radius = height / 2f
        rect.set(inset, inset, width - inset, height - inset)
        canvas.drawRoundRect(rect, radius, radius, strokePaint)
        if (progress > 0) {
            rect.set(inset, inset, inset + (width - 2 * inset) * progress / 100f, height - inset)
            canvas.drawRoundRect(rect, radius, radius, fillPaint)
        }
    }
}
