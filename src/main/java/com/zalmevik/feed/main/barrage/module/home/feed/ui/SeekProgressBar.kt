/*
 * Draws a horizontal seek bar that starts as a thin track with a filled part for progress and
 * switches to a seek mode with an inset track and a round thumb once a touch ends without
 * dragging. Touch handling records the down position, starts a drag only after a mostly horizontal
 * move passes a small threshold, and then maps each touch x to dragProgress and reports it to the
 * listener. While dragging, drawing reads dragProgress instead of progress. Releasing a drag
 * copies dragProgress into progress, and a cancel drops the drag without committing.
 */
package com.zalmevik.feed.main.barrage.module.home.feed.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import c0.b_2
import com.kwai.sun.hisense.R
import app.runtime.AppContext
import kotlin.math.abs
import ne.PropertyUtils
import com.kwai.common.android.view.ViewUtils

/**
 * 可拖动的进度条
 */
class SeekProgressBar : View {
    //记录点击事件位置
    private var downX = 0f
    /**
     * Kept with downX so a move can be judged mostly horizontal or mostly vertical against the
     * down point.
     */
    private var downY = 0f
    /**
     * True only from the move that passes the threshold until up or cancel; it picks dragProgress
     * for drawing and doubles the thumb radius.
     */
    private var dragging = false

    companion object {
        /**
         * A move must travel more than this many pixels along x before a drag begins.
         */
        private val dragThreshold = ViewUtils.dp2px(4)
    }

    interface OnSeekBarChangeListener {
        fun onState(state: Boolean)
        fun onProgressChanged(seekBar: SeekProgressBar, progress: Int, fromUser: Boolean)
        fun onStartTrackingTouch(seekBar: SeekProgressBar)
        fun onStopTrackingTouch(seekBar: SeekProgressBar)
    }

    /**
     * Gets mode changes, drag start and stop, and every progress value produced by dragging.
     */
    var seekListener: OnSeekBarChangeListener? = null

    // 值变化时通知监听并重绘
    var isSeekState: Boolean by PropertyUtils.observable(false) {
        seekListener?.onState(isSeekState)
        invalidate()
    }
    var progress: Int by PropertyUtils.observable(0) {
        invalidate()
    }
    var dragProgress: Int by PropertyUtils.observable(0) {
        invalidate()
    }

    /**
     * Shared upper bound for progress and dragProgress; positions are drawn as a fraction of it.
     */
    var maxProgress = 100

    private val trackColor = b_2.b(AppContext.getAppContext(), R.color.white_30)
    private val progressColor = b_2.b(AppContext.getAppContext(), R.color.white)
    private val thumbColor = b_2.b(AppContext.getAppContext(), R.color.white)

    private val thumbSize = ViewUtils.dp2pxFloat(8)

    private val strokeWidth = ViewUtils.dp2pxFloat(2)
    private val dragStrokeWidth = ViewUtils.dp2pxFloat(2)

    private val paint: Paint = Paint().apply {
        isAntiAlias = true
    }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    private fun drawBar(canvas: Canvas) {
        paint.color = trackColor
        paint.strokeWidth = strokeWidth
        canvas.drawLine(
            0f, height / 2f, width.toFloat(), height / 2f, paint
        )
        paint.color = progressColor
        // The plain bar spans the full width with no inset: progress 50, max 100, width 200 gives
        // x 100.
        val progressX = progress.toFloat() / maxProgress * width
        canvas.drawLine(
            0f, height / 2f, progressX, height / 2f, paint
        )
    }

    private fun drawSeekBar(canvas: Canvas, progress: Int) {
        paint.color = trackColor
        paint.strokeWidth = dragStrokeWidth
        canvas.drawLine(
            0f, height / 2f, width.toFloat(), height / 2f, paint
        )
        paint.color = progressColor
        // Insetting by half the thumb keeps the circle inside the view: width 208, thumb 8,
        // progress 25, max 100 gives 4 + 0.25 × 200 = 54, the inverse of the touch mapping.
        val progressX = thumbSize / 2f + progress.toFloat() / maxProgress * (width - thumbSize)
        canvas.drawLine(
            0f, height / 2f, progressX, height / 2f, paint
        )
        paint.color = thumbColor
        //拖动中 小圆圈大一点
        val rThumbSize = if (dragging) thumbSize else thumbSize / 2f
        canvas.drawCircle(progressX, height / 2f, rThumbSize, paint)
    }

    override fun onDraw(canvas: Canvas?) {
        canvas ?: return
        if (isSeekState) {
            // Shadows the property so drawing shows the uncommitted drag value during a drag.
            val progress = if (dragging) dragProgress else progress
            drawSeekBar(canvas, progress)
        } else {
            drawBar(canvas)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Each gesture starts as a possible tap until a move proves it is a drag.
                dragging = false
                //记录初始位置
                downX = event.x
                downY = event.y
                // Claiming the down event is what makes the later move, up and cancel events
                // arrive here.
                return true
            }
            MotionEvent.ACTION_UP -> {
                if (dragging) {
                    // Commits the dragged value; the observable setter redraws.
                    progress = dragProgress
                    seekListener?.onStopTrackingTouch(this)
                } else {
                    // A release without a drag enters seek mode; nothing in this class sets it
                    // back to false.
                    isSeekState = true
                }
                dragging = false
            }
            MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    seekListener?.onStopTrackingTouch(this)
                }
                dragging = false
                // The dragging flag is a plain field, so the thumb size only updates after an
                // explicit redraw.
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                val diffX = event.x - downX
                val diffY = event.y - downY

                if (dragging) {
                    // Maps the touch x linearly over the inset track onto 0..maxProgress and clamps
                    // it, e.g. width 208, thumb 8, x 54, max 100 gives 25, and x -10 gives 0.
                    dragProgress = ((event.x - thumbSize / 2f) / (width - thumbSize) * maxProgress).toInt()
                    if (dragProgress < 0) {
                        dragProgress = 0
                    } else if (dragProgress > maxProgress) {
                        dragProgress = maxProgress
                    }
                    seekListener?.onProgressChanged(this, dragProgress, true)
                } else if (abs(diffX) > abs(diffY) && abs(diffX) > dragThreshold) {
                    dragging = true
                    // Stops the parent from taking over the rest of this gesture once dragging has
                    // begun.
                    parent.requestDisallowInterceptTouchEvent(true)
                    // Uses the same mapping as the move branch above, clamped with coerceIn.
                    dragProgress = ((event.x - thumbSize / 2f) / (width - thumbSize) * maxProgress).toInt().coerceIn(0, maxProgress)
                    seekListener?.onStartTrackingTouch(this)
                    seekListener?.onProgressChanged(this, dragProgress, true)
                }
            }
        }
        return super.onTouchEvent(event)
    }
}
