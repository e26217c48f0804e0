/*
 * A frame layout that draws two operation handles over its whole area while a move or sub-move
 * operation is set, and marks both inactive otherwise. Callers set operation and call
 * setHandleStates, which vibrates when a handle turns on and asks for a redraw. onDraw then paints
 * the handles over the view's bounds.
 */
package com.kwai.sun.hisense.ui.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.ViewConfiguration
import android.widget.FrameLayout
import app.common.util.VibrationHelper
import handle.OperateHandle

class VideoOperateView : FrameLayout {
    val moveHandle = OperateHandle(1)
    val subMoveHandle = OperateHandle(0)
    var operation: Operation = Operation.NONE

    private val touchSlop: Int

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet){
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        // FrameLayout skips onDraw by default, and the handles would never be painted without
        // this.
        setWillNotDraw(false)
    }

    enum class Operation { NONE, MOVE, SUB_MOVE }

    fun drawHandles(canvas: Canvas) {
        if (operation == Operation.MOVE || operation == Operation.SUB_MOVE) {
            // The sub-move handle is drawn first so the move handle paints over it where they
            // overlap.
            subMoveHandle.draw(canvas, width, height)
            moveHandle.draw(canvas, width, height)
        } else {
            // This changes the state without vibrating or invalidating, so a later
            // setHandleStates(true, ...) sees a change and vibrates again.
            subMoveHandle.active = false
            moveHandle.active = false
        }
    }

    fun setHandleStates(moveHandleActive: Boolean, subMoveHandleActive: Boolean) {
        // With no change there is no vibration and no redraw.
        if (moveHandle.active == moveHandleActive && subMoveHandle.active == subMoveHandleActive) {
            return
        }
        // At most one vibration per call, so turning both handles on at once gives a single pulse.
        if (moveHandleActive && !moveHandle.active) {
            VibrationHelper.vibrate(context)
        } else if (subMoveHandleActive && !subMoveHandle.active) {
            VibrationHelper.vibrate(context)
        }
        moveHandle.active = moveHandleActive
        subMoveHandle.active = subMoveHandleActive
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawHandles(canvas)
    }
}
