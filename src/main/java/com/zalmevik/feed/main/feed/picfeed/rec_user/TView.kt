/*
 * Settles touch ownership between this list and its parent. Each event first blocks parent
 * interception, then releases it when movement since the last down is more vertical than
 * horizontal. Example: down at (0,0), then a move to (10,30): since 10 < 30, the parent may take
 * the gesture.
 */
package com.zalmevik.feed.main.feed.picfeed.rec_user

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class TView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    private var downX = 0f
    private var downY = 0f

    // Keeps horizontal drags for this list and hands mostly vertical drags back to the parent
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        parent.requestDisallowInterceptTouchEvent(true)
        ev?.apply {
            if (action == MotionEvent.ACTION_DOWN) {
                downX = x
                downY = y
            }
            if (Math.abs(x - downX) < Math.abs(y - downY)) {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

}
