/*
 * Draws a two-colour horizontal bar for a PK score. The left part covers mProgress / mMaxProgress
 * of the width with the left gradient, and the rest gets the right gradient. onSizeChanged caches
 * the view size that draw needs, and setProgress stores a new value and requests a redraw.
 * ProgressRunnable steps the progress by mSpeed on a main-looper handler until it reaches
 * mEndProgress.
 */
package com.kwai.hisense.live.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import com.kwai.robust.PatchProxy

class PKProgressView : View {

    private var mViewWidth = 0

    private var mViewHeight = 0

    /**
     * This holds the last value passed to setProgress, as a float.
     */
    private var mProgress = 0f

    private var mMaxProgress = 100f

    private var mLeftPaint = Paint()

    private var mRightPaint = Paint()

    var mLeftStartColor: Int = Color.parseColor("#FF0072")

    var mLeftEndColor: Int = Color.parseColor("#FF3232")

    var mRightStartColor: Int = Color.parseColor("#00C4FF")

    var mRightEndColor: Int = Color.parseColor("#0048FF")

    /**
     * This is the target that ProgressRunnable steps toward.
     */
    var mEndProgress = -1

    var mCurrentOffset = -1

    /**
     * This is the amount added to the progress on each runnable tick; its sign sets the direction.
     */
    private var mSpeed: Float = 1f

    private var mHandler = Handler(Looper.getMainLooper())

    private var mProgressRunnable = ProgressRunnable()

    constructor(context: Context) : super(context) {
        mLeftPaint.isAntiAlias = true
        mRightPaint.isAntiAlias = true
        mLeftPaint.style = Paint.Style.FILL
        mRightPaint.style = Paint.Style.FILL
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mLeftPaint.isAntiAlias = true
        mRightPaint.isAntiAlias = true
        mLeftPaint.style = Paint.Style.FILL
        mRightPaint.style = Paint.Style.FILL
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mLeftPaint.isAntiAlias = true
        mRightPaint.isAntiAlias = true
        mLeftPaint.style = Paint.Style.FILL
        mRightPaint.style = Paint.Style.FILL
    }

    override fun draw(canvas: Canvas) {
        // When PatchProxy reports the call as handled, the method returns without drawing the bar.
        if (PatchProxy.applyVoidOneRefs(canvas, this, PKProgressView::class.java, "1")) {
            return
        }

        super.draw(canvas)
        // Until the first layout reports a width, or when the max is 0, only the base view is
        // drawn; this also avoids dividing by zero.
        if (mViewWidth == 0 || mMaxProgress == 0f) {
            return
        }
        // The progress is not clamped. For example, width 300, progress 40 and max 100 give a left
        // part of 120 px and a right part of 180 px.
        val progressWidth = mViewWidth * (mProgress / mMaxProgress)
        val rectLeft = RectF(0f, 0f, progressWidth, this.mViewHeight.toFloat())
        val rectRight = RectF(progressWidth, 0f, mViewWidth.toFloat(), mViewHeight.toFloat())
        val mLeftShader: Shader = LinearGradient(0f, 0f,
                rectLeft.right, 0f, mLeftStartColor, mLeftEndColor, Shader.TileMode.CLAMP)
        mLeftPaint.shader = mLeftShader
        canvas.drawRect(rectLeft, mLeftPaint)
        // Both gradients start at x = 0, so the right part shows only the tail of its gradient;
        // with 120 of 300 px on the left, the right part begins 40% along it.
        val mRightShader: Shader = LinearGradient(0f, 0f,
                rectRight.right, 0f, mRightStartColor, mRightEndColor, Shader.TileMode.CLAMP)
        mRightPaint.shader = mRightShader
        canvas.drawRect(rectRight, mRightPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // These values are cached for draw; they stay 0 until the view is laid out.
        mViewWidth = w
        mViewHeight = h
    }

    fun setMaxProgress(maxProgress: Int) {
        mMaxProgress = maxProgress.toFloat()
    }

    fun setProgress(progress: Int) {
        if (PatchProxy.isSupport(PKProgressView::class.java) && PatchProxy.applyVoidOneRefs(progress, this, PKProgressView::class.java, "2")) {
            return
        }
        mProgress = progress.toFloat()
        // postInvalidate is used so progress can be set from any thread.
        postInvalidate()
    }

    inner class ProgressRunnable : Runnable {

        override fun run() {
            if (PatchProxy.applyVoid(null, this, ProgressRunnable::class.java, "1")) {
                return
            }
            // The sum is truncated to Int before it is stored.
            setProgress((mProgress + mSpeed).toInt())

            // The runnable reposts itself only while the target has not been reached in the
            // current direction. removeCallbacks first keeps at most one tick pending. For
            // example, progress 10, speed 1 and end 13 step to 11, 12 and 13, then stop.
            if (mSpeed < 0 && mProgress > mEndProgress) {
                mHandler.removeCallbacks(this)
                mHandler.postDelayed(this, UPDATE_INTERVAL_MS)
            }

            if (mSpeed > 0 && mProgress < mEndProgress) {
                mHandler.removeCallbacks(this)
                mHandler.postDelayed(this, UPDATE_INTERVAL_MS)
            }

        }

    }

    companion object {

        const val ANIM_STEP = 25f
        /**
         * This is the delay, in ms, between runnable steps.
         */
        const val UPDATE_INTERVAL_MS = 25L
    }
}
