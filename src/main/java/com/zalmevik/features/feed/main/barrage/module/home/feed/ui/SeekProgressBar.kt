/*
 * Draws a thin horizontal progress line and, once switched into seek mode, a draggable thumb that
 * lets the user pick a new position. Outside seek mode onDraw paints a full-width track filled in
 * proportion to progress; in seek mode it paints an inset track with a circle, using dragProgress
 * while a drag is active. Touch handling turns a tap into a switch to seek mode, and a mostly
 * horizontal move past the slop into a drag. A drag reports onStartTrackingTouch, repeated
 * onProgressChanged and onStopTrackingTouch to seekListener. Touch handling writes progress only
 * from dragProgress, when a drag ends with ACTION_UP.
 */
package com.zalmevik.features.feed.main.barrage.module.home.feed.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import app.util6.AppContextHolder
import app.ui.util.dpToPxFloat
import app.ui.util.dpToPxInt
import app.ui.util.observableNotify
import com.kwai.sun.hisense.R
import kotlin.math.abs

class SeekProgressBar : View {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Receives seek-mode changes and the drag lifecycle; onState gets the new isSeekState value.
     */
    interface OnSeekBarChangeListener {
        fun onState(state: Boolean)

        fun onProgressChanged(seekBar: SeekProgressBar, progress: Int, fromUser: Boolean)

        fun onStartTrackingTouch(seekBar: SeekProgressBar)

        fun onStopTrackingTouch(seekBar: SeekProgressBar)
    }

    /**
     * Divisor when mapping progress to x, and upper bound for the dragProgress clamp.
     */
    var maxProgress = 100

    /**
     * The block passes the new value to seekListener.onState and redraws; onDraw uses the flag to
     * choose between the plain track and the thumb layout.
     */
    var isSeekState: Boolean by observableNotify(false) {
        seekListener?.onState(isSeekState)
        invalidate()
    }
    /**
     * Set once a horizontal move passes touchSlop; while set, drawing uses dragProgress instead of
     * progress and doubles the thumb radius.
     */
    private var isDragging = false
    private var isTouching = false

    var progress: Int by observableNotify(0) { invalidate() }
    /**
     * Position under the finger during a drag, kept apart so progress changes only on release.
     */
    var dragProgress: Int by observableNotify(0) { invalidate() }
    /**
     * Touch-down position, compared on each move to decide whether the gesture is a horizontal
     * drag.
     */
    private var touchDownX = 0f
    private var touchDownY = 0f

    var seekListener: OnSeekBarChangeListener? = null

    private val inactiveColor =
        ContextCompat.getColor(AppContextHolder.getContext(), R.color.white_30)
    private val activeColor = ContextCompat.getColor(AppContextHolder.getContext(), R.color.white)
    private val thumbColor = ContextCompat.getColor(AppContextHolder.getContext(), R.color.white)

    private val thumbSize = 8.dpToPxFloat
    private val trackStrokeWidth = 2.dpToPxFloat
    private val dragStrokeWidth = 2.dpToPxFloat

    private val paint = Paint().apply {
        isAntiAlias = true
    }

    /**
     * Filled end x is progress / maxProgress * width, e.g. 40 of 100 on a 200 px view ends at 80
     * px.
     */
    private fun drawTrack(canvas: Canvas) {
        paint.color = inactiveColor
        paint.strokeWidth = trackStrokeWidth
        canvas.drawLine(0f, height / 2f, width.toFloat(), height / 2f, paint)

        paint.color = activeColor
        canvas.drawLine(
            0f,
            height / 2f,
            (progress.toFloat() / maxProgress.toFloat() * width),
            height / 2f,
            paint
        )
    }

    /**
     * Thumb centre is inset by half thumbSize on each side so the circle stays inside the view:
     * width 208 px, thumbSize 8 px, progress 50 gives pX = 4 + 0.5 * 200 = 104.
     */
    private fun drawSeekThumb(canvas: Canvas, progress: Int) {
        paint.color = inactiveColor
        paint.strokeWidth = dragStrokeWidth
        canvas.drawLine(0f, height / 2f, width.toFloat(), height / 2f, paint)
        paint.color = activeColor
        val pX =
            (thumbSize / 2f + (progress.toFloat() / maxProgress.toFloat() * (width - thumbSize)))
        canvas.drawLine(
            0f,
            height / 2f,
            pX,
            height / 2f,
            paint
        )
        paint.color = thumbColor
        canvas.drawCircle(pX, height / 2f, if (isDragging) thumbSize else thumbSize / 2f, paint)
    }

    override fun onDraw(canvas: Canvas) {
        if (isSeekState) {
            drawSeekThumb(canvas, if (isDragging) dragProgress else progress)
        } else {
            drawTrack(canvas)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A null event is handed to super unchanged.
        if (event == null) {
            return super.onTouchEvent(event)
        }
        when (event.action) {
            // Returning true on DOWN claims the gesture so later MOVE and UP events reach this
            // view; each new gesture starts as a non-drag.
            MotionEvent.ACTION_DOWN -> {
                isTouching = true
                touchDownX = event.x
                touchDownY = event.y
                isDragging = false
                return true
            }
            MotionEvent.ACTION_UP -> {
                isTouching = false
                if (isDragging) {
                    // progress is updated before onStopTrackingTouch, so a listener reading it
                    // from seekBar sees the final value.
                    progress = dragProgress
                    seekListener?.onStopTrackingTouch(this)
                } else {
                    // A tap without dragging switches the bar into seek mode
                    isSeekState = true
                }
                isDragging = false
            }
            // A cancelled drag does not commit dragProgress, so progress keeps its previous value;
            // the redraw returns to the non-drag layout.
            MotionEvent.ACTION_CANCEL -> {
                isTouching = false
                if (isDragging) {
                    seekListener?.onStopTrackingTouch(this)
                }
                isDragging = false
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                val dX = event.x - touchDownX
                val dY = event.y - touchDownY
                if (isDragging) {
                    // Mapped from x over the inset thumb range, then clamped because the finger can
                    // leave the view: width 208, thumbSize 8, maxProgress 100, x 254 gives 125,
                    // clamped to 100.
                    dragProgress = ((event.x - thumbSize / 2f) / (width - thumbSize) * maxProgress).toInt()
                    if (dragProgress < 0) {
                        dragProgress = 0
                    } else if (dragProgress > maxProgress) {
                        dragProgress = maxProgress
                    }
                    seekListener?.onProgressChanged(this, dragProgress, true)
                } else if (abs(dX) > abs(dY) && abs(dX) > touchSlop) {
                    // Horizontal movement beyond the slop starts a drag
                    isDragging = true
                    // Keeps ancestor views from intercepting the remaining events of this gesture.
                    parent.requestDisallowInterceptTouchEvent(true)
                    // Same mapping as the drag branch, clamped by coerceIn; the first progress
                    // report comes on the very move that starts the drag, right after
                    // onStartTrackingTouch.
                    dragProgress = ((event.x - thumbSize / 2f) / (width - thumbSize) * maxProgress).toInt().coerceIn(0, maxProgress)
                    seekListener?.onStartTrackingTouch(this)
                    seekListener?.onProgressChanged(this, dragProgress, true)
                }
            }
        }
        return super.onTouchEvent(event)
    }

    companion object {

        /**
         * Minimum horizontal travel, converted from 4 dp to px, before a move counts as a drag.
         */
        private val touchSlop = 4.dpToPxInt

    }
}
