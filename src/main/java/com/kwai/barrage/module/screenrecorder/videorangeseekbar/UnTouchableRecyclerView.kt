/*
 * RecyclerView that returns false from both touch interception and touch handling, so the user can
 * never scroll or fling it, and touches it does not claim go to the views behind it or to its
 * parent.
 */
package com.kwai.barrage.module.screenrecorder.videorangeseekbar

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class UnTouchableRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        return false
    }
}
