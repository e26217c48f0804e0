/*
 * Draws a round-capped, stroked arc inside a square of itemSize, and lets callers set or animate
 * how much of the circle the arc covers. The constructor sets up one Paint and the arc bounds from
 * the shared companion values, then builds them again from an itemSize attribute when an attribute
 * set is passed. setProgress and startAnim change only startAngle and sweepAngle and then
 * invalidate, and onDraw reads those two fields. Both methods keep start plus sweep at 270
 * degrees, the top of the circle, so a larger fraction moves the start clockwise and shortens the
 * arc.
 */
package com.zalmevik.feed.main.barrage.module.feed.barrage.ui.operation

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.util.util.DisplayUtils

/**
 * An itemSize read from a view's attributes applies to that view only.
 */
class BarrageOffsetProgress constructor(mContext: Context, set: AttributeSet?) :
    View(mContext, set) {

    companion object {
        /**
         * These are shared by every instance and can be changed. A change reaches only views built
         * afterwards, because the constructor copies the values into the paint and the bounds.
         */
        var strokeWidth: Float = DisplayUtils.dpToPx(2f).toFloat()
        var itemSize: Float = DisplayUtils.dpToPx(40f).toFloat()
    }

    /**
     * Built from the shared values, and rebuilt from an itemSize attribute when one is read. It is
     * inset by the stroke width so the round-capped stroke stays inside the view, e.g. 40dp gives
     * bounds from 2dp to 38dp.
     */
    private var arcBounds: RectF = RectF(
        strokeWidth, strokeWidth,
        itemSize - strokeWidth, itemSize - strokeWidth
    )

    private var paint: Paint = Paint()

    /**
     * Until progress is set, the arc runs three quarters of the way clockwise from the top (-90)
     * to 180 degrees.
     */
    private var startAngle: Float = -90f
    private var sweepAngle: Float = 270f

    init {
        paint.strokeWidth = strokeWidth
        itemSize.also {
            applyGradient(
                LinearGradient(
                    0f, 0f, it, it,
                    Color.parseColor("#8965FF"),
                    Color.parseColor("#8965FF"), Shader.TileMode.MIRROR
                )
            )
        }

        set?.let {
            // A null set skips this block, so a view built in code keeps the companion size. With
            // an attribute set, a missing itemSize attribute falls back to 54dp, not the shared
            // 40dp.
            context.obtainStyledAttributes(it, R.styleable.BarrageOffsetProgress).apply {
                val defaultItemSize: Int = DisplayUtils.dpToPx(54f)
                val itemSize = getDimensionPixelSize(R.styleable.BarrageOffsetProgress_itemSize, defaultItemSize).toFloat()
                recycle()
                arcBounds = RectF(
                    strokeWidth, strokeWidth,
                    itemSize - strokeWidth, itemSize - strokeWidth
                )

                paint.strokeWidth = strokeWidth
                itemSize.also {
                    applyGradient(
                        LinearGradient(
                            0f, 0f, it, it,
                            Color.parseColor("#8965FF"),
                            Color.parseColor("#8965FF"), Shader.TileMode.MIRROR
                        )
                    )
                }
            }
        }
    }

    constructor(context: Context) : this(context, null)

    /**
     * Sets a stroke style with round caps so the arc ends are rounded. The gradient runs
     * diagonally across the item square.
     */
    private fun applyGradient(gradient: LinearGradient) {
        paint.shader = gradient
        paint.strokeCap = Paint.Cap.ROUND
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
    }

    private var animator: ValueAnimator? = null

    /**
     * Listeners are removed before cancel because cancel on a ValueAnimator also delivers
     * onAnimationEnd, which would otherwise run the startAnim callback.
     */
    fun cancelAnimation() {
        animator?.let {
            it.removeAllUpdateListeners()
            it.removeAllListeners()
            it.cancel()
        }
        animator = null
    }

    // Animates the arc start from the given fraction of the circle up to 270 degrees
    fun startAnim(
        startFraction: Float = 0.25f,
        duration: Long = 1000,
        callback: () -> Unit = {}
    ) {
        // For the same reason, dropping the old listeners first keeps a restart from firing the
        // previous callback.
        animator?.removeAllListeners()
        animator?.cancel()
        // The default fraction 0.25 gives start = -90 + 90 = 0, so the sweep shrinks from 270
        // degrees, starting at 3 o'clock, to nothing at the top.
        val start = -90f + 360f * startFraction
        val end = 270f
        if (animator == null) {
            animator =
                ValueAnimator.ofFloat(start, end).apply {
                    addUpdateListener {
                        startAngle = it.animatedValue as Float
                        sweepAngle = 270f - startAngle
                        invalidate()
                    }
                }
        } else {
            // When the animator is reused, its update listener is replaced rather than added to,
            // so only one listener drives the angles.
            animator?.removeAllUpdateListeners()
            animator?.setFloatValues(start, end)
            animator?.addUpdateListener {
                startAngle = it.animatedValue as Float
                sweepAngle = 270f - startAngle
                invalidate()
            }
        }
        animator?.duration = duration
        animator?.let {
            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                // This runs only on a natural finish, because every cancel path here removes this
                // listener first.
                override fun onAnimationEnd(animation: Animator?) {
                    callback.invoke()
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                }
            })
        }
        animator?.start()
    }

    /**
     * With useCenter set to false, only the stroke along the rim is drawn, with no wedge to the
     * center.
     */
    override fun onDraw(canvas: Canvas?) {
        canvas?.drawArc(arcBounds, startAngle, sweepAngle, false, paint)
        super.onDraw(canvas)
    }

    /**
     * A fraction of 0 gives a full circle (start -90, sweep 360), 0.5 gives start 90 and sweep
     * 180, and 1 gives sweep 0. Values outside 0..1 are not clamped.
     */
    fun setProgress(fraction: Float) {
        startAngle = -90f + fraction * 360f
        sweepAngle = 270f - startAngle
        invalidate()
    }
}
