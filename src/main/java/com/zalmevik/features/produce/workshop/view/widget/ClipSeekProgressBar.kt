/*
 * A custom horizontal seek bar that draws a track, optional start and end clip markers, a filled
 * progress line and a round thumb, and turns sideways drags into progress values. Changes to
 * progress, dragProgress and isSeekState redraw through their observableNotify callbacks, and the
 * clip setters post a redraw. onDraw shows dragProgress during a drag and progress otherwise,
 * clamped into the clip range. A drag reports start, each move and stop to seekListener and
 * commits dragProgress to progress on release, while a tap without a drag sets isSeekState
 * instead.
 */
package com.zalmevik.features.produce.workshop.view.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import util.DensityUtil
import util.observableNotify

class ClipSeekProgressBar : View {

    var seekListener: OnSeekBarChangeListener? = null

    /**
     * Committed value, drawn whenever no drag is active; a finished drag writes it.
     */
    var progress by observableNotify(0) { onProgressRefresh() }

    /**
     * Finger position mapped to 0..maxProgress; only drawn while isDragging is true.
     */
    var dragProgress by observableNotify(0) {
        onDragProgressChanged()
    }
    /**
     * 设置裁剪开始进度，如未设置，则为-1
     */
    var clipStartProgress = -1
        set(value) {
            field = value
            // postInvalidate rather than invalidate, so the bound can also be set off the UI
            // thread.
            postInvalidate()
        }
    /**
     * 设置裁剪结束进度，如未设置，则为-1
     */
    var clipEndProgress = -1
        set(value) {
            field = value
            postInvalidate()
        }
    /**
     * 设置最大进度
     */
    var maxProgress = 100
    // 轨道颜色
    private val trackColor = Color.argb(90, 255, 255, 255)

    // 滚轮颜色
    var progressColor = Color.parseColor("#ffffff")
    var thumbColor = Color.parseColor("#ffffff")

    // 滚轮半径
    private val thumbRadius = DensityUtil.dpToPxFloat(5)

    // 裁剪点颜色
    private val clipColor = Color.parseColor("#ffffff")

    /**
     * Lengths of the short clip marker segments; onDraw sets each one to 2 dp when its bound lies
     * in 0..maxProgress and to 0 otherwise.
     */
    private var startGap = DensityUtil.dpToPxFloat(2)
    private var endGap = DensityUtil.dpToPxFloat(2)
    /**
     * Marker x offsets inside the padded track, recomputed on every draw.
     */
    private var startX = 0f
    private var endX = 0f

    /**
     * Set to true by a tap that never became a drag, and each change is passed on to onState.
     */
    var isSeekState by observableNotify(false) { onSeekStateChanged() }

    private var isTouching = false
    private var downX = 0f
    private var downY = 0f
    private var isDragging = false
    // 手指移动超过这个距离，开始判定为拖动操作
    companion object {
        /**
         * Minimum horizontal travel in pixels before a move counts as a drag.
         */
        private val dragThreshold = DensityUtil.dpToPxInt(4)
    }

    // 轨道宽度
    private val strokeWidth = DensityUtil.dpToPxFloat(2)

    //两端留空大小
    private val edgePadding = DensityUtil.dpToPxRoundedFloat(3)

    private val paint: Paint = Paint()

    private fun onDragProgressChanged() {
        invalidate()
    }

    private fun onSeekStateChanged() {
        seekListener?.onState(isSeekState)
        invalidate()
    }

    private fun onProgressRefresh() {
        invalidate()
    }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(
        context,
        attrs
    )

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        paint.isAntiAlias = true
    }


    override fun onDraw(canvas: Canvas) {
        var tempProgress = if (isDragging) {
            dragProgress
        } else {
            progress
        }

        // A bound of 0 or -1 sets no clamp; with clipStartProgress 20 and clipEndProgress 80, a
        // value of 10 draws as 20 and 90 draws as 80.
        if (clipStartProgress > 0 && tempProgress < clipStartProgress) {
            tempProgress = clipStartProgress
        }
        if (clipEndProgress in 1 until tempProgress) {
            tempProgress = clipEndProgress
        }

        // 轨道
        paint.color = trackColor
        paint.strokeWidth = strokeWidth
        paint.strokeCap = Paint.Cap.ROUND

        val centerY = height / 2f
        canvas.drawLine(
            edgePadding,
            centerY,
            width - edgePadding,
            centerY,
            paint
        )

        // Offset is a fraction of the inner width: for an inner width of 288 px, maxProgress 100
        // and clipStartProgress 25, startX is 72.
        if (clipStartProgress in 0..maxProgress) {
            startGap = DensityUtil.dpToPxRoundedFloat(2)
            startX = clipStartProgress.toFloat() / maxProgress *
                    (width - edgePadding * 2)
        } else {
            startGap = 0f
        }

        if (clipEndProgress in 0..maxProgress) {
            endGap = DensityUtil.dpToPxRoundedFloat(2)
            // endGap is subtracted so the end marker segment finishes right at the bound's
            // position.
            endX = clipEndProgress.toFloat() / maxProgress *
                    (width - edgePadding * 2) - endGap
        } else {
            endGap = 0f
            endX = 0f
        }

        // Thumb travel runs from min to max, so the thumb position is relative to the clip range
        // rather than to 0..maxProgress.
        val max = if (clipEndProgress > 0) {
            clipEndProgress
        } else {
            maxProgress
        }
        val min = if (clipStartProgress > 0) {
            clipStartProgress
        } else {
            0
        }

        // A positive endX stands for a set end marker; thumb diameter and gaps are taken off so
        // the thumb stays between the markers.
        val maxWidth = if (endX > 0) {
            endX - startX - startGap - thumbRadius * 2 - edgePadding
        } else {
            width - thumbRadius * 2 - edgePadding * 2
        }.toFloat()

        // A zero range divides by 1 instead; with min 20, max 80 and a value of 50, the thumb sits
        // at half of maxWidth.
        val progressX = (tempProgress - min).toFloat() /
                (max - min).let { if (it == 0) 1 else it } * maxWidth
        val x = startX + progressX + startGap + edgePadding

        if (tempProgress >= clipStartProgress) {
            paint.color = progressColor
            // Filled line runs from the end of the start marker to the thumb's left edge x.
            canvas.drawLine(
                startX + startGap + edgePadding,
                centerY,
                x,
                centerY,
                paint
            )
        }

        if (clipStartProgress in 0..maxProgress) {
            paint.color = clipColor
            canvas.drawLine(
                startX + edgePadding,
                centerY,
                startX + startGap + edgePadding,
                centerY,
                paint
            )
        }
        if (clipEndProgress in 0..maxProgress) {
            paint.color = clipColor
            canvas.drawLine(endX, centerY, endX + endGap, centerY, paint)
        }
        paint.color = thumbColor
        // Centre is shifted by thumbRadius so the circle's left edge meets the filled line at x.
        canvas.drawCircle(
            startX + progressX + startGap + thumbRadius + edgePadding,
            centerY, thumbRadius, paint
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return super.onTouchEvent(event)
        }
        when (event.action) {
            // Returning true keeps the later events of this gesture coming to this view.
            MotionEvent.ACTION_DOWN -> {
                isTouching = true
                isDragging = false
                downX = event.x
                downY = event.y
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = event.x - downX
                val deltaY = event.y - downY

                if (isDragging) {
                    // Raw x is scaled over the whole view width; with width 400, x 100 and
                    // maxProgress 100 the result is 25, then clamped to 0..maxProgress.
                    dragProgress = (event.x / width * maxProgress).toInt()
                    if (dragProgress < 0) {
                        dragProgress = 0
                    } else if (dragProgress > maxProgress) {
                        dragProgress = maxProgress
                    }
                    seekListener?.onProgressChanged(
                        this, dragProgress,
                        true
                    )
                } else {
                    // The move must be more sideways than vertical and longer than dragThreshold,
                    // so vertical scrolling of a parent is left alone.
                    if (abs(deltaX) > abs(deltaY)
                        && abs(deltaX) > dragThreshold
                    ) {
                        // 横向移动的大于纵向的，说明为拖动操作
                        isDragging = true
                        // 拦截父布局的事件，拖动的时候不应该有父布局的操作
                        parent.requestDisallowInterceptTouchEvent(true)
                        dragProgress = (event.x / width * maxProgress).toInt().coerceAtLeast(0).coerceAtMost(maxProgress)
                        seekListener?.onStartTrackingTouch(this)
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                isTouching = false
                if (isDragging) {
                    // Only a finished drag commits; the listener sees the new progress before
                    // onStopTrackingTouch.
                    progress = dragProgress
                    seekListener?.onStopTrackingTouch(this)
                } else {
                    isSeekState = true
                }
                isDragging = false
            }
            MotionEvent.ACTION_CANCEL -> {
                // A cancelled drag keeps the old progress; redrawing drops the drag position from
                // view.
                if (isDragging) {
                    isDragging = false
                    seekListener?.onStopTrackingTouch(this)
                    invalidate()
                }
            }
            else -> {
            }
        }

        return super.onTouchEvent(event)
    }

    /**
     * Callbacks from this view's touch handling always pass fromUser as true.
     */
    interface OnSeekBarChangeListener {
        fun onProgressChanged(
            seekBar: ClipSeekProgressBar,
            progress: Int, fromUser: Boolean
        )

        fun onStartTrackingTouch(seekBar: ClipSeekProgressBar)

        fun onStopTrackingTouch(seekBar: ClipSeekProgressBar)

        fun onState(state: Boolean)
    }
}
