/*
 * Wraps CoordinatorLayout so that it stops consuming touches while the attached intercept listener
 * reports an expanded state; without a listener it behaves like a plain CoordinatorLayout.
 */
package com.kwai.sun.hisense.ui.mine.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.coordinatorlayout.widget.CoordinatorLayout

class UserPageCoordinatorLayout : CoordinatorLayout {

    private var interceptTouchListener: UserPageGestureHandler.OnInterceptTouchListener? = null

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {

        // Returning false leaves the event unconsumed by this layout, so it passes back up the
        // hierarchy instead.
        if (interceptTouchListener != null && interceptTouchListener!!.isExpand()) {
            return false
        }
        return super.onTouchEvent(ev)
    }

    fun setOnInterceptTouchListener(interceptTouchListener: UserPageGestureHandler.OnInterceptTouchListener) {
        this.interceptTouchListener = interceptTouchListener
    }

}
