/*
 * A horizontal seek bar that draws a track, a filled progress segment, optional clip start and end
 * marker lines and a round thumb, all recomputed in onDraw from integer progress values scaled
 * against maxProgress. Touch input is split into taps and horizontal drags. While a drag is
 * active, dragProgress follows the finger and is drawn in place of progress; on release it is
 * committed to progress. A tap with no drag sets isSeekState instead. The listener gets
 * onStartTrackingTouch when a drag begins, onProgressChanged on each later move, and
 * onStopTrackingTouch on release or cancel.
 */
package com.zalmevik.features.produce.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import app.util8.DimenUtils
import ul.PropertyDelegates

class ClipSeekProgressBar : View {
    companion object {
        /**
         * Minimum horizontal travel in pixels before a move counts as a drag, computed once and
         * shared by every instance.
         */
        private val touchSlop = DimenUtils.dpToPxInt(4)
    }

    interface OnSeekBarChangeListener {
        fun onState(isSeek: Boolean)
        fun onProgressChanged(seekBar: ClipSeekProgressBar, progress: Int, fromUser: Boolean)
        fun onStartTrackingTouch(seekBar: ClipSeekProgressBar)
        fun onStopTrackingTouch(seekBar: ClipSeekProgressBar)
    }

    private var downX: Float = 0f
    private var downY: Float = 0f
    // 音频裁剪完成后的裁剪信息
    private var clipStartProgress = -1
    private var clipEndProgress = -1
    private var clipStartX = 0f
    private var clipEndX = 0f
    /**
     * True only from a move that passes the slop until UP or CANCEL; it decides whether onDraw
     * uses dragProgress or progress.
     */
    private var isDraging: Boolean = false
    var seekListener: OnSeekBarChangeListener? = null
    private val trackColor = Color.argb(90, 255, 255, 255)
    private val thumbRadius = DimenUtils.dpToPx(5)
    private val clipColor = Color.parseColor("#ffffff")
    private var clipStartWidth = DimenUtils.dpToPx(2) //裁剪标记线宽
    private var clipEndWidth = DimenUtils.dpToPx(2)
    private val strokeWidth = DimenUtils.dpToPx(2)

    private val paint : Paint = Paint().apply {
        isAntiAlias = true
    }
    private val padding : Float = DimenUtils.dpToPxFloat(3)

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    var maxProgress = 100

    /**
     * Set to true by a tap that never became a drag; the change handler reports the value to the
     * listener and redraws.
     */
    var isSeekState: Boolean by PropertyDelegates.observable(false) {
        seekListener?.onState(isSeekState)
        invalidate()
    }

    fun setClipStartProgress(progress: Int) {
        clipStartProgress = progress
        postInvalidate()
    }

    fun getClipStartProgress(): Int {
        return clipStartProgress
    }

    fun setClipEndProgress(progress: Int) {
        clipEndProgress = progress
        postInvalidate()
    }

    fun getClipEndProgress(): Int {
        return clipEndProgress
    }

    var progressColor: Int = Color.parseColor("#ffffff")
    var thumbColor: Int = Color.parseColor("#ffffff")

    var progress: Int by PropertyDelegates.observable(0) {
        invalidate()
    }

    var dragProgress: Int by PropertyDelegates.observable(0) {
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        canvas ?: return

        var localProgress = if (isDraging) dragProgress else progress

        // 控制音频条走到裁剪点就不走了
        if (clipStartProgress > 0 && localProgress < clipStartProgress) {
            localProgress = clipStartProgress
        }
        if (clipEndProgress in 1..localProgress) {
            localProgress = clipEndProgress
        }

        paint.color = trackColor
        paint.strokeWidth = strokeWidth
        paint.strokeCap = Paint.Cap.ROUND

        // 绘制音频条背景
        val y = height / 2f
        // The right end stops padding from the edge, mirroring the left gap.
        canvas.drawLine(padding, y, width - padding, y, paint)

        // 计算裁剪的线的位置
        if (maxProgress >= clipStartProgress && clipStartProgress >= 0) {
            clipStartWidth = DimenUtils.dpToPxFloat(2)
            // Offsets are measured from the left padding. With maxProgress 100, a padded track of
            // 200 px and clip start 25, clipStartX is 50.
            clipStartX = clipStartProgress / maxProgress.toFloat() * (width - padding * 2)
        } else {
            clipStartWidth = 0f
        }

        if (maxProgress >= clipEndProgress && clipEndProgress >= 0) {
            clipEndWidth = DimenUtils.dpToPxFloat(2)
            // The marker width is subtracted so the end marker sits just left of its point; this x
            // is used without the padding offset.
            clipEndX = clipEndProgress / maxProgress.toFloat() * (width - padding * 2) - clipEndWidth
        } else {
            clipEndWidth = 0f
            clipEndX = 0f
        }
        // localWidth值：
        // 1.默认扣掉进度条圆点的宽度和3dp的padding：width - thumbRadius * 2 - padding * 2
        // 2.如果有裁剪的位置存在，和裁剪线错开，不会重叠
        val startProgress = if (clipEndProgress > 0) clipEndProgress else maxProgress
        val endProgress = if (clipStartProgress > 0) clipStartProgress else 0

        // With an end marker, the thumb travels between the two markers, less the thumb diameter
        // and padding; otherwise it uses the full width less the thumb diameter and both paddings.
        val localWidth = if (clipEndX > 0) clipEndX - clipStartX - clipStartWidth - thumbRadius * 2 - padding else width - thumbRadius * 2 - padding * 2

        // Gives the x of the thumb's left edge. With no clips, width 300, thumb radius 10, padding
        // 5 and progress 50 of 100, the travel is 270 and tempWidth is 140. A zero-length range is
        // divided by 1.
        val tempWidth = (localProgress - endProgress) / (startProgress - endProgress).let { if (it == 0) 1 else it }.toFloat() * localWidth + clipStartX + clipStartWidth + padding

        // 进度条的移动
        if (localProgress >= clipStartProgress) {
            paint.color = progressColor
            canvas.drawLine(clipStartX + clipStartWidth + padding, y, tempWidth, y, paint)
        }

        // 自定义的裁剪标记线
        if (maxProgress >= clipStartProgress && clipStartProgress >= 0) {
            paint.color = clipColor
            canvas.drawLine(clipStartX + padding, y, clipStartX + clipStartWidth + padding, y, paint)
        }

        if (maxProgress >= clipEndProgress && clipEndProgress >= 0) {
            paint.color = clipColor
            canvas.drawLine(clipEndX, y, clipEndX + clipEndWidth, y, paint)
        }

        // 默认的圆点
        paint.color = thumbColor
        // The thumb is drawn one radius right of tempWidth, so its center is 150 in the example
        // above.
        canvas.drawCircle(tempWidth + thumbRadius, y, thumbRadius, paint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return super.onTouchEvent(event)
        when (event.action) {
            // Returning true keeps later MOVE and UP events coming to this view.
            MotionEvent.ACTION_DOWN -> {
                isDraging = false
                downX = event.x
                downY = event.y
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                var deltaX = event.x - downX
                val deltaY = event.y - downY
                if (isDraging) {
                    // Progress is mapped from the raw x over the whole width, not the padded
                    // track. For example, x 150 on width 300 with max 100 gives 50, which is then
                    // clamped to the range 0 to max.
                    dragProgress = ((event.x / width) * maxProgress).toInt()
                    when {
                        dragProgress < 0 -> dragProgress = 0
                        dragProgress > maxProgress -> dragProgress = maxProgress
                    }
                    seekListener?.onProgressChanged(this, dragProgress, true)
                } else {
                    // 距离大于阈值再进行处理
                    if (abs(deltaX) > abs(deltaY) && abs(deltaX) > touchSlop) {
                        isDraging = true
                        parent.requestDisallowInterceptTouchEvent(true)
                        dragProgress = ((event.x / width) * maxProgress).toInt().coerceAtLeast(0).coerceAtMost(maxProgress)
                        seekListener?.onStartTrackingTouch(this)
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                if (isDraging) { // 拖动停止的时候才进行操作
                    // The dragged value is committed only on release; onProgressChanged is not
                    // called here.
                    progress = dragProgress
                    seekListener?.onStopTrackingTouch(this)
                } else {
                    isSeekState = true
                }
                isDraging = false
            }
            MotionEvent.ACTION_CANCEL -> {
                if (isDraging) {
                    // A cancel drops the drag without committing dragProgress, so the bar is
                    // redrawn at progress.
                    isDraging = false
                    seekListener?.onStopTrackingTouch(this)
                    invalidate()
                }
            }
        }
        // MOVE, UP and CANCEL fall through to the default View handling.
        return super.onTouchEvent(event)
    }
}
