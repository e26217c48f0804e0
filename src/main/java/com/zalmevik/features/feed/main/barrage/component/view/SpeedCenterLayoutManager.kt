/*
 * Linear layout manager whose smooth scrolls bring the target item to the center of the
 * RecyclerView, with the scroll speed scaled by speedScale. smoothScrollToPosition builds a
 * LinearSmoothScroller that overrides the fit distance and the time per pixel, then starts it.
 */
package com.zalmevik.features.feed.main.barrage.component.view

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SpeedCenterLayoutManager : LinearLayoutManager {
    /**
     * Read each time a scroll computes its speed, so changes apply to the next scroll.
     */
    var speedScale = 1f

    constructor(context: Context?) : super(context)
    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    )

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {
        val smoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            // Scrolls so that the target view's center lines up with the box's center
            override fun calculateDtToFit(
                viewStart: Int,
                viewEnd: Int,
                boxStart: Int,
                boxEnd: Int,
                snapPreference: Int
            ): Int {
                // For a box of 0..1000 and a view of 100..300, this gives 500 - 200 = 300,
                // shifting the view to sit centered at 500. snapPreference is ignored.
                return (boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2))
            }

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // Time per pixel grows with speedScale, so values above 1 slow the scroll and
                // values below 1 speed it up.
                return super.calculateSpeedPerPixel(displayMetrics) * speedScale
            }
        }
        smoothScroller.setTargetPosition(position)
        startSmoothScroll(smoothScroller)
    }
}
