/*
 * Records whether the latest touch event passing through the layout was a move, and reports each
 * ACTION_UP to an optional callback before children receive the event.
 */
package com.kwai.barrage.module.feed.barrage.ui.operation

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

class OnTouchConstraintLayout : ConstraintLayout {
    private var touchMoving: Boolean = false
    var mOnTouchCallback: OnTouchCallback? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    fun isTouchMoving(): Boolean {
        return touchMoving
    }

    fun setTouchMoving(value: Boolean) {
        touchMoving = value
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Cleared on every event, so the flag is true only while the latest event is ACTION_MOVE;
        // a value from setTouchMoving lasts until the next event.
        touchMoving = false
        when (ev?.action) {
            MotionEvent.ACTION_UP -> mOnTouchCallback?.onTouchUp()
            MotionEvent.ACTION_MOVE -> {
                touchMoving = true
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    interface OnTouchCallback {
        fun onTouchUp()
    }
}
