/*
 * Draws an outlined track with a thumb drawable at each end and turns touch drags on those thumbs
 * into edit callbacks. All geometry comes from the callback's displayRectF, read afresh on every
 * draw and touch. Touches run down, move, then up or cancel. A down inside a thumb zone starts a
 * drag and calls onEditStart. Moves let the callback switch auto-drag on or off. Up or cancel
 * passes the total raw horizontal distance to onEditEnd.
 */
package com.kwai.sun.hisense.ui.new_editor.subtitle.multi_track

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.MotionEvent

import app.crash.CrashReporter
import com.zalmevik.framework.common.tools.bugly.CustomException
import com.zalmevik.framework.common.tools.modules.base.log.LogManager
import com.kwai.sun.hisense.R

import com.kwai.module.component.common.utils.ResourceUtils

import uiutil.DensityUtils

class TrackEditHelper(context: Context, callback: EditCallback) {
    private val callback: EditCallback
    private val context: Context
    /**
     * Raw screen X at the down event; the final distance is measured from it.
     */
    private var dragStartX = 0f
    /**
     * Raw X of the previous move handled during a drag, so each move can report its step since
     * then.
     */
    private var lastRawX = 0f
    private var dragging = false
    /**
     * Toggled only by the answers of shouldAutoDrag and shouldStopAutoDrag, and cleared on down
     * and when a drag ends.
     */
    private var autoDragging = false
    /**
     * Thumb grabbed at down; it stays INVALID while no drag runs.
     */
    private var direction: EditDirection = EditDirection.INVALID

    // Height last applied to the thumb bounds
    private var lastTrackHeight = 0
    private val paint: Paint
    private val strokeWidth: Int
    private val mLeftDrawable: Drawable
    private val mRightDrawable: Drawable

    enum class EditDirection {
        LEFT, RIGHT, INVALID
    }

    /**
     * Host side of the editor: it gates touches and editing, decides auto-drag, and supplies
     * displayRectF, from which every size and offset here is derived.
     */
    interface EditCallback {
        fun canEdit(): Boolean
        fun shouldIntercept(event: MotionEvent): Boolean

        /**
         * @param direction
         * @param x 手势相对按下位置的水平偏移量
         * @param y 手势相对上次移动位置的水平偏移量
         */
        fun shouldAutoDrag(direction: EditDirection, x: Float, y: Float): Boolean
        fun shouldStopAutoDrag(y: Float): Boolean
        fun onEditStart(direction: EditDirection): Boolean
        fun onEditEnd(distance: Float)
        val displayRectF: RectF
    }

    interface CanvasDrawer {
        fun draw(canvas: Canvas)
    }

    /**
     * The zones are the open ranges (0, thumbWidth) and (trackWidth - thumbWidth, trackWidth).
     * RIGHT is tested second, so it wins where they overlap: with trackWidth 30 and thumbWidth 20,
     * x = 15 gives RIGHT.
     */
    fun detectDirection(event: MotionEvent): EditDirection {
        val x = event.x
        var direction = EditDirection.INVALID
        if (x > 0 && x < thumbWidth) {
            direction = EditDirection.LEFT
        }
        if (x > trackWidth - thumbWidth && x < trackWidth) {
            direction = EditDirection.RIGHT
        }
        return direction
    }

    /**
     * Sizes both thumbs to thumbWidth by the track height only when the bounds are still empty or
     * the height has changed.
     */
    private fun updateBounds() {
        val oldBounds = mLeftDrawable.bounds
        val newTrackHeight = trackHeight
        if (!oldBounds.isEmpty && lastTrackHeight == newTrackHeight) {
            return
        }
        lastTrackHeight = newTrackHeight
        mLeftDrawable.setBounds(0, 0, thumbWidth, newTrackHeight)
        mRightDrawable.setBounds(0, 0, thumbWidth, lastTrackHeight)
    }

    /**
     * The two branches differ in where the thumbs sit. With trackWidth 300 and thumbWidth 20, the
     * editable branch puts them at 0..20 and 280..300 from trackLeft, inside the track. Otherwise
     * the origin shifts left by 20, so they land at -20..0 and 300..320, outside it.
     */
    fun draw(canvas: Canvas) {
        updateBounds()
        canvas.save()
        if (callback.canEdit()) {
            canvas.translate(trackLeft, trackTop)
            // Insetting top and bottom by half the stroke keeps the 2dp outline inside the track
            // height.
            canvas.drawRect(
                (thumbWidth - strokeWidth).toFloat(),
                strokeWidth / 2f,
                trackWidth - thumbWidth.toFloat(),
                trackHeight - strokeWidth / 2f,
                paint
            )
            mLeftDrawable.draw(canvas)

            canvas.save()
            canvas.translate(trackWidth - thumbWidth.toFloat(), 0f)
            mRightDrawable.draw(canvas)
            canvas.restore()
        } else {
            canvas.translate(trackLeft - thumbWidth, trackTop)
            canvas.drawRect(
                (thumbWidth - strokeWidth).toFloat(),
                strokeWidth / 2f,
                trackWidth + thumbWidth.toFloat(),
                trackHeight - strokeWidth / 2f,
                paint
            )

            mLeftDrawable.draw(canvas)
            canvas.save()
            canvas.translate(trackWidth + thumbWidth.toFloat(), 0f)
            mRightDrawable.draw(canvas)
            canvas.restore()
        }

        canvas.restore()
    }

    private val trackHeight: Int
        get() = callback.displayRectF.run {
            (bottom - top).toInt()
        }
    private val trackWidth: Int
        get() = callback.displayRectF.run {
            (right - left).toInt()
        }

    private val trackLeft: Float
        get() = callback.displayRectF.left

    private val trackTop: Float
        get() = callback.displayRectF.top

    val thumbWidth: Int

    /**
     * Returns true only while a thumb drag is running, so the caller consumes just that gesture;
     * an exception is reported and the event is treated as unhandled.
     */
    fun onTouchEvent(event: MotionEvent): Boolean {
        return try {
            if (!callback.shouldIntercept(event)) {
                LogManager.getTaggedLogger("janedoe_move").debug("intercept")
                return false
            }
            LogManager.getTaggedLogger("janedoe_move")
                .debug("TrackEditHelper onTouchEvent action=" + event.action + " mDrag=" + dragging + " x = " + event.x + " y = " + event.y)
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {
                    dragStartX = event.rawX
                    lastRawX = event.rawX
                    autoDragging = false
                    val direction = detectDirection(event)
                    // A down outside both thumbs starts no drag, so the later moves and the up
                    // change nothing.
                    if (direction == EditDirection.LEFT || direction == EditDirection.RIGHT) {
                        dragging = true
                        this.direction = direction
                        callback.onEditStart(direction)
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    LogManager.getTaggedLogger("janedoe_move")
                        .info("TrackEditHelper onTouchEvent cancel or up " + event.action)
                    if (dragging) {
                        // Raw coordinates are used, so a down at 100 and an up at 160 report 60.
                        val distance = event.rawX - dragStartX
                        callback.onEditEnd(distance)
                        dragging = false
                        autoDragging = false
                        direction = EditDirection.INVALID
                        dragStartX = 0f
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    // distanceX is the total offset since down; vertical is the horizontal step
                    // since the last handled move, which the callback receives as y.
                    val distanceX = event.rawX - dragStartX
                    val vertical = event.rawX - lastRawX
                    LogManager.getTaggedLogger("janedoe_drag")
                        .info("Jordan -- ACTION_MOVE distanceX=" + distanceX + " mDragAuto=" + autoDragging)
                    if (dragging) {
                        if (!autoDragging) {
                            if (callback.shouldAutoDrag(direction, distanceX, vertical)) {
                                autoDragging = true
                            }
                        } else {
                            if (callback.shouldStopAutoDrag(vertical)) {
                                autoDragging = false
                            }
                        }
                        // Updated after the auto-drag check, so the next step is measured from
                        // this move.
                        lastRawX = event.rawX
                    }
                }
            }
            dragging
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReporter.report(CustomException("dispatchTouchEvent failed->TrackEditHelper", e))
            false
        }
    }

    init {
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.WHITE
        strokeWidth = DensityUtils.dpToPx(context, 2f)
        paint.strokeWidth = strokeWidth.toFloat()
        paint.style = Paint.Style.STROKE
        mLeftDrawable =
            ResourceUtils.getDrawable(R.drawable.move_thumbnail_right)
        mRightDrawable =
            ResourceUtils.getDrawable(R.drawable.move_thumbnail_left)
        thumbWidth = DensityUtils.dpToPx(context, 20f)
        this.context = context
        this.callback = callback
    }
}
