/*
 * Draws one stroked arc that starts at the top of a circle and runs clockwise to the same point,
 * so the ring shrinks as its start angle moves forward. setProgress sets that start angle at once,
 * while startAnimation sweeps it up to END_ANGLE and calls a callback when the run ends. Both
 * paths feed the same startAngle/sweepAngle pair that onDraw reads. The stroke width and the arc
 * bounds are fixed when the view is constructed, from the companion values or from an itemSize
 * attribute.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.operation

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.kwai.sun.hisense.R
import display.ScreenUtils

class BarrageOffsetProgress @JvmOverloads constructor(
    mContext: Context,
    attr: AttributeSet? = null
) : View(mContext, attr) {

    companion object {
        const val START_ANGLE = -90f // vertical
        const val END_ANGLE = 270f
        /**
         * Mutable shared values: changing them affects only views constructed afterwards, because
         * each instance copies them into its paint and bounds in init.
         */
        var STROKE_WIDTH = ScreenUtils.dpToPx(2f).toFloat()
        var ITEM_SIZE = ScreenUtils.dpToPx(40f).toFloat()
    }

    /**
     * These bounds use ITEM_SIZE; init rebuilds them from an itemSize attribute when one is
     * read.
     */
    private var arcBounds = RectF(STROKE_WIDTH, STROKE_WIDTH,
            ITEM_SIZE - STROKE_WIDTH,
            ITEM_SIZE - STROKE_WIDTH)

    private var paint = Paint()
    private var startAngle = START_ANGLE
    private var sweepAngle = END_ANGLE
    private var animator: ValueAnimator? = null

    init {
        paint.strokeWidth = STROKE_WIDTH
        applyGradient(LinearGradient(0f, 0f, ITEM_SIZE, ITEM_SIZE,
                Color.parseColor("#8965FF"), Color.parseColor("#8965FF"),
                Shader.TileMode.MIRROR))
        if (attr != null) {
            // When the layout gives attributes but no itemSize, the size falls back to 54dp, not
            // ITEM_SIZE.
            val array: TypedArray = context.obtainStyledAttributes(attr, R.styleable.BarrageOffsetProgress)
            // The size read here applies to this instance only.
            val itemSize = array.getDimensionPixelSize(R.styleable.BarrageOffsetProgress_itemSize,
                    ScreenUtils.dpToPx(54f)).toFloat()
            array.recycle()
            arcBounds = RectF(STROKE_WIDTH, STROKE_WIDTH,
                    itemSize - STROKE_WIDTH,
                    itemSize - STROKE_WIDTH)
            paint.strokeWidth = STROKE_WIDTH
            applyGradient(LinearGradient(0f, 0f, itemSize, itemSize,
                    Color.parseColor("#8965FF"), Color.parseColor("#8965FF"),
                    Shader.TileMode.MIRROR))
        }
    }

    fun applyGradient(gradient: LinearGradient) {
        paint.shader = gradient
        paint.strokeCap = Paint.Cap.ROUND
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
    }

    fun stopAnimation() {
        animator?.removeAllUpdateListeners()
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
    }

    fun startAnimation(offset: Float = 0.25f, duration: Long = 1000, callback: () -> Unit = {}) {
        // Listeners are removed before cancel because Animator.cancel also dispatches
        // onAnimationEnd, which would otherwise fire the previous run's callback.
        animator?.removeAllListeners()
        animator?.cancel()

        // With offset 0.25 the run starts at 0° (three o'clock), and the sweep shrinks from 270°
        // to 0° over the duration.
        val animatorStart = START_ANGLE + 360 * offset
        // An existing animator is reused with new values, and its old update listeners are dropped
        // so that only one listener writes startAngle.
        animator?.run {
            removeAllUpdateListeners()
            setFloatValues(animatorStart, END_ANGLE)
        } ?: run {
            animator = ValueAnimator.ofFloat(animatorStart, END_ANGLE)
        }
        animator?.addUpdateListener {
            startAngle = it.animatedValue as Float
            sweepAngle = END_ANGLE - startAngle
            invalidate()
        }
        animator?.duration = duration
        animator?.addListener(CallbackAnimatorListener(callback))
        animator?.start()
    }

    override fun onDraw(canvas: Canvas) {
        // useCenter is false, so only the outline is drawn and no pie wedge is filled.
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint)
        super.onDraw(canvas)
    }

    fun setProgress(offset: Float) {
        // With offset 0 the arc is a full circle (−90°, sweep 360°), and with 0.5 it starts at 90°
        // and sweeps 180°.
        startAngle = START_ANGLE + 360 * offset
        sweepAngle = END_ANGLE - startAngle
        invalidate()
    }

    class CallbackAnimatorListener(private val callback: () -> Unit) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
            //nothing to do
        }

        override fun onAnimationCancel(animation: Animator) {
            //nothing to do
        }

        override fun onAnimationStart(animation: Animator) {
            //nothing to do
        }

        /**
         * This is the only callback that acts; stopAnimation removes it before cancelling, so a
         * stopped run never calls it.
         */
        override fun onAnimationEnd(animation: Animator) {
            callback()
        }
    }

}
