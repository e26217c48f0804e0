/*
 * Draws a horizontal seek bar (track line, optional short marker, filled progress line and round
 * thumb) and turns touches into seeking. A touch that moves mostly sideways past a small slop
 * becomes a drag. During the drag, dragProgress follows the finger and the listener hears start,
 * changes and stop. On release the drag value is copied into progress, while a touch that never
 * drags only sets isSeekState to true. The dragging flag links touch handling and onDraw, which
 * draws dragProgress while dragging and progress otherwise.
 */
package com.kwai.sun.hisense.ui.editor_common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import app.ui.util.dpToPxFloat
import app.ui.util.dpToPxInt
import app.ui.util.observableNotify

class PreviewSeekProgressBar : View {
    interface OnSeekBarChangeListener {
        fun onProgressChanged(seekBar: PreviewSeekProgressBar, progress: Int, fromUser: Boolean)
        fun onStartTrackingTouch(seekBar: PreviewSeekProgressBar)
        fun onStopTrackingTouch(seekBar: PreviewSeekProgressBar)
        fun onState(isSeekState: Boolean)
    }

    /**
     * The callback given to observableNotify reports onState and redraws; a tap sets this to true,
     * and nothing in this class sets it back to false.
     */
    var isSeekState: Boolean by observableNotify(false) {
        seekListener?.onState(isSeekState)
        invalidate()
    }

    var progress: Int by observableNotify(0) {
        invalidate()
    }

    /**
     * Kept apart from progress so a cancelled drag leaves progress unchanged.
     */
    var dragProgress: Int by observableNotify(0) {
        invalidate()
    }

    var seekListener: OnSeekBarChangeListener? = null

    private var preludeX = 0f
    private var touching = false
    private var downX = 0f
    private var downY = 0f
    private var dragging = false
    /**
     * Uses postInvalidate, so the setter also works off the UI thread.
     */
    var maxProgress = 100
        set(value) {
            field = value
            postInvalidate()
        }

    /**
     * The marker is drawn only for values strictly between 0 and maxProgress, so -1 hides it;
     * setting this does not redraw by itself.
     */
    var preludeProgress = -1

    private val paint = Paint()
    private val trackColor = Color.parseColor("#E2E6EC")
    private val progressColor = Color.parseColor("#1F2A36")
    private val thumbColor = Color.parseColor("#1F2A36")
    private val thumbRadius = 5.dpToPxFloat

    private val preludeColor = Color.parseColor("#AAB7C9")
    private val preludeWidth = 3.dpToPxFloat

    private val strokeWidth = 2.dpToPxFloat

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        paint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        val tempProgress = if (dragging) dragProgress else progress
        paint.color = trackColor
        paint.strokeWidth = strokeWidth
        paint.strokeCap = Paint.Cap.ROUND

        val top = height / 2f
        canvas.drawLine(
            0f,
            top,
            width.toFloat(),
            top,
            paint
        )

        // The marker shows only while the drawn progress is still before it, and sits at the plain
        // width fraction, without the thumb inset used below.
        if (preludeProgress > 0 && preludeProgress < maxProgress && tempProgress < preludeProgress) {
            paint.color = preludeColor
            val preludeEndX = preludeProgress / maxProgress.toFloat() * width
            preludeX = preludeEndX - preludeWidth / 2
            canvas.drawLine(
                preludeX,
                top,
                preludeX + preludeWidth,
                top,
                paint
            )
        }

        // Worked example: with width 200, thumbRadius 10 and progress 50 of 100, x = 5 + 0.5 * 190
        // = 100.
        val tempEndX =
            thumbRadius / 2 + tempProgress / maxProgress.toFloat() * (width - thumbRadius)
        paint.color = progressColor
        canvas.drawLine(
            0f,
            top,
            tempEndX,
            top,
            paint
        )

        paint.color = thumbColor
        canvas.drawCircle(tempEndX, top, thumbRadius, paint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            when (it.action) {
                MotionEvent.ACTION_DOWN -> {
                    touching = true
                    dragging = false
                    downX = it.x
                    downY = it.y
                    // Returning true claims the gesture so later MOVE, UP and CANCEL events reach
                    // this view.
                    return true
                }
                MotionEvent.ACTION_MOVE -> {
                    val offsetX = it.x - downX
                    val offsetY = it.y - downY
                    if (dragging) {
                        dragProgress = progressAt(it.x)
                        seekListener?.onProgressChanged(this, dragProgress, true)
                    } else {
                        // Start dragging only on a mostly horizontal move beyond the slop
                        if (abs(offsetX) > abs(offsetY) && abs(offsetX) > touchSlop) {
                            dragging = true
                            // Keeps the parent from taking the gesture once a horizontal drag
                            // begins; this first drag move reports start tracking but no progress
                            // change.
                            parent.requestDisallowInterceptTouchEvent(true)
                            dragProgress = progressAt(it.x)
                            seekListener?.onStartTrackingTouch(this)
                        }
                    }
                }
                MotionEvent.ACTION_UP -> {
                    touching = false
                    if (dragging) {
                        // Only UP commits the drag; CANCEL below drops dragProgress.
                        progress = dragProgress
                        seekListener?.onStopTrackingTouch(this)
                    } else {
                        isSeekState = true
                    }
                    dragging = false
                }
                MotionEvent.ACTION_CANCEL -> {
                    touching = false
                    if (dragging) {
                        dragging = false
                        seekListener?.onStopTrackingTouch(this)
                        invalidate()
                    }
                }
            }
        }

        return super.onTouchEvent(event)
    }

    private fun progressAt(x: Float): Int {
        // Worked example: with width 200 and maxProgress 100, x = 250 gives 125, which is clamped
        // to 100, and a negative x gives 0.
        val p = (x / width * maxProgress).toInt()
        return if (p < 0) 0 else if (p > maxProgress) maxProgress else p
    }

    companion object {
        private val touchSlop = 4.dpToPxInt()
    }
}
