/*
 * Makes this RecyclerView claim the gesture from its parent on every touch event. It gives the
 * gesture back only when the finger has moved further vertically than horizontally from the last
 * down point, so horizontal swipes stay here and vertical ones can reach an enclosing scroller;
 * equal distances stay here.
 */
package com.kwai.sun.hisense.ui.feed.picfeed.rec_user

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class TView(
    context: Context, attrs: AttributeSet?
) : RecyclerView(context, attrs) {
    private var lastDownX: Float = 0f
    private var lastDownY: Float = 0f

    override fun dispatchTouchEvent(e: MotionEvent?): Boolean {
        parent.requestDisallowInterceptTouchEvent(true);
        when (e?.action) {
            MotionEvent.ACTION_DOWN -> {
                lastDownX = e.x
                lastDownY = e.y
            }
        }
        // Mostly vertical drags are handed back to the parent
        if (e?.let { abs(it.x - lastDownX) < abs(e.y - lastDownY) } == true) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(e)
    }
}
