/*
 * A ConstraintLayout that records whether the latest touch event it dispatched was a move. It also
 * reports finger-up to an optional callback, then dispatches every event as usual.
 */
package com.zalmevik.feed.main.barrage.module.feed.barrage.ui.operation

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

class OnTouchConstraintLayout : ConstraintLayout {
    var isTouchMoving = false
    var mOnTouchCallback: OnTouchCallback? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    interface OnTouchCallback {
        fun onTouchUp()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Reset on every event, so isTouchMoving is true only while the most recent event is
        // ACTION_MOVE. After ACTION_UP it is false.
        isTouchMoving = false
        when (ev?.action) {
            MotionEvent.ACTION_MOVE -> isTouchMoving = true
            // Runs before the event reaches child views.
            MotionEvent.ACTION_UP -> mOnTouchCallback?.onTouchUp()
        }
        return super.dispatchTouchEvent(ev)
    }
}
