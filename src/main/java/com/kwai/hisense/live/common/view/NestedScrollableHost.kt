/*
 * Lets a single scrollable child inside a ViewPager2 keep drags along the pager's axis while the
 * child can still scroll that way. Each intercept pass finds the nearest ViewPager2 ancestor,
 * records where the touch went down, and on moves weighs the scaled deltas against the touch slop.
 * It then tells ancestors whether they may intercept. It never intercepts by itself.
 */
package com.kwai.hisense.live.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

class NestedScrollableHost : FrameLayout {
    /**
     * Set from ViewConfiguration in both constructors; a move must exceed this many pixels, after
     * scaling, before any decision is made.
     */
    var touchSlop = 0
    /**
     * Stored on ACTION_DOWN and read by later ACTION_MOVE events of the same gesture.
     */
    var initialX = 0f
    var initialY = 0f

    constructor(context: Context) : super(context) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * Only the first child is consulted; with no child, canChildScroll is false and handling stops
     * early.
     */
    private val child: View?
        get() = if (childCount > 0) getChildAt(0) else null

    /**
     * Climbs the parents until it reaches a ViewPager2 or a non-View parent; null makes handling a
     * no-op.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v = parent as? View
            while (v != null && v !is ViewPager2) {
                val parent = v.parent
                v = if (parent is View) parent else null
            }
            return v as? ViewPager2
        }

    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // A positive delta (finger moving right or down) means the content scrolls toward its
        // start, so the sign is flipped: delta 12 gives direction -1.
        val direction = -delta
                .sign
                .toInt()
        return when (orientation) {
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }


    private fun handleInterceptTouchEvent(e: MotionEvent) {
        val parentViewPager2: ViewPager2 = parentViewPager ?: return

        val orientation = parentViewPager2.orientation

        // Early return if child can't scroll in same direction as parent
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            return
        }

        if (e.action == MotionEvent.ACTION_DOWN) {
            initialX = e.x
            initialY = e.y

            // Claims the gesture at once so the pager cannot take the first moves before the
            // direction is known.
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (e.action == MotionEvent.ACTION_MOVE) {
            val dx = e.x - initialX
            val dy = e.y - initialY

            val isVpHorizontal = orientation == 0

            // movement along the pager's axis counts half
            val scaledDx = dx
                    .absoluteValue * if (isVpHorizontal) .5f else 1f
            val scaledDy = dy
                    .absoluteValue * if (isVpHorizontal) 1f else .5f

            // Example: horizontal pager, slop 8, dx 20, dy 6 gives scaledDx 10 and scaledDy 6; 10
            // > 8 and dy is smaller, so the child is asked with dx.
            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                if (isVpHorizontal == scaledDy > scaledDx) {
                    // Gesture is perpendicular, allow all parents to intercept
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // Gesture is parallel, query child if movement in that direction is possible
                    if (canChildScroll(orientation, if (isVpHorizontal) dx else dy)) {
                        // Child can scroll, disallow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        // Child cannot scroll, allow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleInterceptTouchEvent(e)
        // Only the ancestors' permission to intercept is changed; this view's own result comes
        // from FrameLayout.
        return super.onInterceptTouchEvent(e)
    }
}
