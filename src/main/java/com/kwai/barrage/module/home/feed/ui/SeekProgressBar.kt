/*
 * A horizontal progress bar view with two looks: a thin track filled from the left up to progress,
 * or, once a tap sets isSeekState, a track inset by the thumb with a round thumb at the progress
 * point. Touch handling turns a mostly horizontal move past touchSlop into a drag. During a drag
 * it updates dragProgress and reports to seekListener through start, changed and stop callbacks.
 * Releasing commits dragProgress to progress, while a cancel leaves progress unchanged. onDraw
 * shows dragProgress during a drag so the thumb follows the finger before the value is committed.
 */
package com.kwai.barrage.module.home.feed.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.kwai.barrage.extension.dpToPxFloat
import com.kwai.barrage.extension.dpToPx
import com.kwai.barrage.extension.PropertyDelegates
import com.kwai.hisense.R
import com.kwai.sun.hisense.HisenseApplication
import kotlin.math.abs

/**
 * @Description 支持拖动的progressbar
 */
class SeekProgressBar : View {
    companion object {
        /**
         * Four dp in pixels; a move must pass this horizontally, and be wider than it is tall,
         * before a drag starts.
         */
        private val touchSlop = 4.dpToPx()
    }

    interface OnSeekBarChangeListener {
        fun onStartTrackingTouch(seekBar: SeekProgressBar)
        fun onProgressChanged(seekBar: SeekProgressBar, progress: Int, fromUser: Boolean)
        fun onStopTrackingTouch(seekBar: SeekProgressBar)
        fun onState(state: Boolean)
    }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    var maxProgress = 100
    var seekListener: OnSeekBarChangeListener? = null
    private var touching = false
    private var downX = 0f
    private var downY = 0f
    private var dragging = false
    /**
     * The delegate's callback passes the current isSeekState to the listener's onState and
     * redraws, so a tap that sets it switches the drawing to the seek look.
     */
    var isSeekState: Boolean by PropertyDelegates.observable(false) {
        seekListener?.onState(isSeekState)
        invalidate()
    }

    var progress by PropertyDelegates.observable(0) { invalidate() }
    /**
     * Holds the value being dragged apart from progress, so progress changes only when the finger
     * lifts.
     */
    private var dragProgress by PropertyDelegates.observable(0) { invalidate() }

    private val trackColor = ContextCompat.getColor(HisenseApplication.getAppContext(), R.color.white_30)
    private val progressColor = ContextCompat.getColor(HisenseApplication.getAppContext(), R.color.white)
    private val thumbColor = ContextCompat.getColor(HisenseApplication.getAppContext(), R.color.white)

    private val thumbRadius = 8.dpToPxFloat()
    private val strokeWidth = 2.dpToPxFloat()
    private val dragStrokeWidth = 2.dpToPxFloat()

    private val paint = Paint().apply {
        isAntiAlias = true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touching = true
                dragging = false
                downX = event.x
                downY = event.y
                // Returning true on down makes the view receive the rest of the gesture.
                return true
            }
            MotionEvent.ACTION_UP -> {
                touching = false
                if (dragging) {
                    progress = dragProgress
                    seekListener?.onStopTrackingTouch(this)
                } else {
                    // A release without a drag counts as a tap and enters the seek look.
                    isSeekState = true
                }
                dragging = false
            }
            MotionEvent.ACTION_CANCEL -> {
                touching = false
                if (dragging) {
                    seekListener?.onStopTrackingTouch(this)
                }
                dragging = false
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = event.x - downX
                val deltaY = event.y - downY
                if (dragging) {
                    // Maps x linearly over the inset track to progress. For example, width 216,
                    // thumbRadius 16, maxProgress 100 and x 58 give 25. An x outside the track
                    // is held to the range 0 to maxProgress.
                    dragProgress = ((event.x - thumbRadius / 2F) / (width - thumbRadius) * maxProgress).toInt().coerceIn(0, maxProgress)
                    seekListener?.onProgressChanged(this, dragProgress, true)
                } else if (abs(deltaX) > abs(deltaY) && abs(deltaX) > touchSlop) {
                    dragging = true
                    // From here the parent, such as a scrolling list, may no longer take the
                    // gesture away.
                    parent.requestDisallowInterceptTouchEvent(true)
                    // Same mapping as the drag branch, so the first drag frame already reports a
                    // position.
                    dragProgress = ((event.x - thumbRadius / 2F) / (width - thumbRadius) * maxProgress).toInt().coerceIn(0, maxProgress)
                    seekListener?.onStartTrackingTouch(this)
                    seekListener?.onProgressChanged(this, dragProgress, true)
                }
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas?) {
        canvas ?: return
        if (isSeekState) {
            // Shows the uncommitted dragProgress during a drag so the thumb tracks the finger.
            drawProgress(canvas, if (dragging) dragProgress else progress)
        } else {
            drawTrack(canvas)
        }
    }

    private fun drawTrack(canvas: Canvas) {
        paint.color = trackColor
        paint.strokeWidth = strokeWidth.toFloat()
        val y = height / 2F
        canvas.drawLine(0F, y, width.toFloat(), y, paint)

        paint.color = progressColor
        // Fill spans the full width: progress 50 of 100 on width 200 ends at x 100.
        canvas.drawLine(0F, y, progress.toFloat() / maxProgress * width, y, paint)
    }

    private fun drawProgress(canvas: Canvas, progress: Int) {
        // 先画底色
        paint.color = trackColor
        paint.strokeWidth = dragStrokeWidth.toFloat()
        val y = height / 2F
        canvas.drawLine(0F, y, width.toFloat(), y, paint)

        // 再画进度
        paint.color = progressColor
        // Inset by half the thumb radius at each end, so progress 50 of 100, width 216,
        // thumbRadius 16 gives 0.5 × 200 + 8 = 108, matching the touch mapping.
        val x = progress.toFloat() / maxProgress * (width - thumbRadius) + thumbRadius / 2F
        canvas.drawLine(0F, y, x, y, paint)

        // 最后画按钮
        paint.color = thumbColor
        // The thumb doubles to the full thumbRadius while dragging and is half that otherwise.
        canvas.drawCircle(x, y, if (dragging) thumbRadius.toFloat() else thumbRadius / 2F, paint)
    }
}
