/*
 * Forwards down and up touch events to an optional TouchCallback before normal dispatch, and
 * records whether the latest event was a move.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.operation

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

class OnTouchConstraintLayout : ConstraintLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    var touchMoving: Boolean = false
    var mOnTouchCallback: TouchCallback? = null

    /**
     * touchMoving is cleared on every event, so after an ACTION_MOVE it stays true only until the
     * next event arrives. Other actions, such as cancel, reach no callback, and dispatch always
     * continues to the children.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        touchMoving = false
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> mOnTouchCallback?.onTouchDown()
            MotionEvent.ACTION_MOVE -> touchMoving = true
            MotionEvent.ACTION_UP -> mOnTouchCallback?.onTouchUp()
        }
        return super.dispatchTouchEvent(ev)
    }

    interface TouchCallback {
        fun onTouchDown()

        fun onTouchUp()
    }
}
