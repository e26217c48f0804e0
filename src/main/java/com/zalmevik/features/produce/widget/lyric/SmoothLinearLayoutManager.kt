/*
 * LinearLayoutManager whose smoothScrollToPosition hands the target position to a
 * PositionSmoothScroller and starts it, so PositionSmoothScroller decides how the scroll moves.
 * The constructors only pass through to LinearLayoutManager.
 */
package com.zalmevik.features.produce.widget.lyric

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ej.PositionSmoothScroller

class SmoothLinearLayoutManager : LinearLayoutManager {
    constructor(context: Context) : super(context)

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * The state argument is unused. A new scroller is built on each call, and startSmoothScroll
     * stops any smooth scroll already running.
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val smoothScroller: PositionSmoothScroller = PositionSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
