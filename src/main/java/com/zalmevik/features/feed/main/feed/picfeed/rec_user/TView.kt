/*
 * A RecyclerView that keeps its parent from taking touch gestures, and hands the gesture back once
 * the finger moves more vertically than horizontally from where it went down.
 */
package com.zalmevik.features.feed.main.feed.picfeed.rec_user

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

public class TView : RecyclerView {
    private var downX: Float = 0.0F
    private var downY: Float = 0.0F
    public override fun dispatchTouchEvent(motionEvent: MotionEvent?): Boolean {
        getParent().requestDisallowInterceptTouchEvent(true)
        if (motionEvent != null) {
            // Action 0 is ACTION_DOWN, and that point is the origin. Down at (10,10) then (40,20)
            // gives dx 30 and dy 10, so the parent stays blocked.
            if (motionEvent.getAction() == 0) {
                downX = motionEvent.getX()
                downY = motionEvent.getY()
            }
            // A mostly vertical move lets the parent take the gesture again.
            if (Math.abs(motionEvent.getX() - downX) < Math.abs(motionEvent.getY() - downY)) {
                getParent().requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(motionEvent)
    }

    public constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }
}
