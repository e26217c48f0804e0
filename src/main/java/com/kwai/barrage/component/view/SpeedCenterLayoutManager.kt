/*
 * A LinearLayoutManager whose smooth scrolls stop with the target item centred in the
 * RecyclerView, at an adjustable pace. Each smoothScrollToPosition call builds a new
 * LinearSmoothScroller. That scroller ignores the snap preference and scales the base per-pixel
 * scroll time by speedFactor, which it reads through getSpeedFactor.
 */
package com.kwai.barrage.component.view

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SpeedCenterLayoutManager : LinearLayoutManager {

    /**
     * Multiplies the milliseconds-per-pixel figure, so values above 1 slow scrolling, values below
     * 1 speed it up, and 1 keeps the library speed.
     */
    private var speedFactor: Float = 1f

    constructor(context: Context?) : super(context)

    constructor(context: Context?, @RecyclerView.Orientation orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val linearSmoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(recyclerView.context) {

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // If the base is 0.1 ms per pixel, a factor of 2 gives 0.2 ms, so a 1000-pixel
                // travel takes about 200 ms instead of 100.
                return super.calculateSpeedPerPixel(displayMetrics) * getSpeedFactor()
            }

            override fun calculateDtToFit(
                viewStart: Int,
                viewEnd: Int,
                boxStart: Int,
                boxEnd: Int,
                snapPreference: Int
            ): Int {
                // For a view spanning 100..300 inside a box spanning 0..1000, the centres are 200
                // and 500, so the result is 300: the view moves 300 px forward to sit in the
                // middle. Integer division rounds odd spans down.
                val viewCenter: Int = viewStart + (viewEnd - viewStart) / 2
                val boxCenter: Int = boxStart + (boxEnd - boxStart) / 2
                //让子View滚动至屏幕中央
                return boxCenter - viewCenter
            }
        }
        // The target must be set before starting, since the scroller uses it to find the view it
        // centres.
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }

    fun getSpeedFactor(): Float {
        return speedFactor
    }

    fun setSpeedFactor(speedFactor: Float) {
        this.speedFactor = speedFactor
    }
}
