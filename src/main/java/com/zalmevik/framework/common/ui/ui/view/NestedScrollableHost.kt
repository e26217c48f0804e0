/*
 * Wraps one scrollable child inside a ViewPager2 page, so drags along the pager's axis go to the
 * child while it can still scroll that way. On each intercept pass, onInterceptTouchEvent runs
 * handleInterceptTouch before the normal FrameLayout logic. That method finds the nearest
 * ViewPager2 ancestor and checks whether the first child can scroll along the pager's orientation.
 * It then toggles requestDisallowInterceptTouchEvent on the parent. The initialX and initialY
 * values, recorded on ACTION_DOWN, are the shared state that each ACTION_MOVE is measured against.
 */
package com.zalmevik.framework.common.ui.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kotlin.math.abs
import kotlin.math.sign

/**
 * ViewPager2 支持嵌套 ViewPager2.
 */
class NestedScrollableHost : FrameLayout {
    /**
     * This is the minimum travel in pixels before a move counts as a drag, read from the system
     * ViewConfiguration when the view is constructed.
     */
    var touchSlop: Int = ViewConfiguration.get(context).getScaledTouchSlop()
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    var initialX = 0f
    var initialY = 0f

    val parentViewPager: ViewPager2?
        get() {
            val res = PatchProxy.apply(null, this, NestedScrollableHost::class.java, "1")
            if (res != PatchProxyResult::class.java) {
                return (res as ViewPager2?)
            }
            // Walks up the parent chain one View at a time and returns the first ViewPager2 found.
            // It returns null when a parent that is not a View ends the walk first.
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

    val child: View?
        get() {
            val res = PatchProxy.apply(null, this, NestedScrollableHost::class.java, "2")
            if (res != PatchProxyResult::class.java) {
                return (res as View?)
            }
            // Only the first child is considered. An empty host yields null, which makes
            // canChildScroll return false.
            return if (childCount > 0) getChildAt(0) else null
        }

    fun canChildScroll(orientation: Int, delta: Float): Boolean {
        if (PatchProxy.isSupport(NestedScrollableHost::class.java)) {
            val res = PatchProxy.applyTwoRefs(orientation, delta, this, NestedScrollableHost::class.java, "3")
            if (res != PatchProxyResult::class.java) {
                return (res as Boolean)
            }
        }
        // The scroll direction is the negated sign of the finger delta. A rightward drag with
        // delta 1f gives direction -1, which asks whether content can scroll back toward the
        // start; a delta of 0 gives 0.
        val direction = -delta.sign.toInt()
        val childView = child
        if (childView is ViewPager2) {
            val viewPager = childView as ViewPager2
            // A nested ViewPager2 with user input disabled counts as unable to scroll in either
            // direction, so the outer pager keeps the gesture.
            if (!viewPager.isUserInputEnabled) {
                return false
            }
        }
        // Orientation 0 and 1 match ViewPager2's horizontal and vertical constants; any other
        // value throws.
        return when (orientation) {
            0 -> child?.canScrollHorizontally(direction) == true
            1 -> child?.canScrollVertically(direction) == true
            else -> throw IllegalArgumentException()
        }
    }

    fun handleInterceptTouch(ev: MotionEvent) {
        if (PatchProxy.applyVoidOneRefs(ev, this, NestedScrollableHost::class.java, "5")) {
            return
        }
        // Without a ViewPager2 ancestor the host leaves touch handling untouched.
        val parentViewPager = parentViewPager ?: return
        val parentOrientation = parentViewPager.orientation

        // Probing with -1f and 1f tests both directions. If the child cannot move either way along
        // the pager's axis, the pager stays free to intercept.
        if (!canChildScroll(parentOrientation, -1f) && !canChildScroll(parentOrientation, 1f)) {
            return
        }
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                initialX = ev.x
                initialY = ev.y
                // Claims the gesture at touch-down, so no ancestor intercepts before the first
                // move can be judged.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - initialX
                val dy = ev.y - initialY
                val isVpHorizontal = parentOrientation == 0

                // The component along the pager's axis is halved, which favours cross-axis
                // readings. For example, in a horizontal pager a move of dx 30 and dy 20 gives xx
                // 15 and yy 20.
                val xx = if (isVpHorizontal) abs(dx) * 0.5f else abs(dx)
                val yy = if (isVpHorizontal) abs(dy) else abs(dy) * 0.5f

                // Nothing changes until the weighted movement exceeds touchSlop on either axis, so
                // the hold from ACTION_DOWN survives small jitters.
                if (xx > touchSlop || yy > touchSlop) {
                    when {
                        // A move that is mainly across the pager's axis after weighting releases
                        // the hold; the example above, with yy 20 against xx 15 in a horizontal
                        // pager, takes this branch.
                        isVpHorizontal == (yy > xx) -> {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                        // Along the pager's axis, the child keeps the gesture only while it can
                        // still scroll in the drag direction. At its edge the else branch releases
                        // the drag so the pager can change page.
                        canChildScroll(parentOrientation, if (isVpHorizontal) dx else dy) -> {
                            parent.requestDisallowInterceptTouchEvent(true)
                        }
                        else -> {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val res = PatchProxy.applyOneRefs(e, this, NestedScrollableHost::class.java, "4")
        if (res != PatchProxyResult::class.java) {
            return (res as Boolean)
        }
        // This only adjusts the disallow flag; whether the host itself intercepts is left to
        // FrameLayout.
        handleInterceptTouch(e)
        return super.onInterceptTouchEvent(e)
    }
}
