/*
 * Wraps one feed item and, each time it is asked to intercept, uses
 * requestDisallowInterceptTouchEvent to decide whether the parent list may take the gesture. A
 * down event claims the gesture for the item. Once movement passes the touch slop, a mostly
 * horizontal move releases the gesture, and a mostly vertical move keeps it only if a child under
 * the finger can scroll that way. canScroll walks the child tree from the topmost child downward
 * and honours the always-scrollable tag.
 */
package com.zalmevik.component.component.verticalfeed

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import kotlin.math.abs

/**
 * 作用：每个列表项的容器 View，主要解决“嵌套滚动冲突”。
 *
 * - 横向位移占优时，允许外层拦截手势；
 * - 纵向位移占优时，若触点处的子 View 能在该方向滚动，则禁止外层拦截，优先让它消费手势而不是翻页。
 *
 * 约定：子 View 可将 tag `verticalfeed_always_scrollable` 设为 true，表示始终视为可滚动。
 */
class VerticalFeedItemHost(context: Context) : FrameLayout(context) {

    companion object {
        /**
         * Tag key checked in findScrollableChild; a view tagged with Boolean true counts as
         * scrollable whatever canScrollVertically says.
         */
        val scrollableHintTag = R.id.verticalfeed_always_scrollable
    }

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Down point in this view's coordinates, set on ACTION_DOWN and compared on every ACTION_MOVE.
     */
    private var downX = 0f

    private var downY = 0f

    private fun handleTouch(ev: MotionEvent) {
        if (PatchProxy.applyVoidOneRefs(ev, this, VerticalFeedItemHost::class.java, "2")) {
            return
        }

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y

                // Blocks the parent from intercepting at once, so the parent regains the gesture
                // only through the move checks below.
                parent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                val dy = ev.y - downY
                val absDx = abs(dx)
                // 纵向位移按一半计算
                val absDy = abs(dy) * 0.5f

                // Because dy is halved, a vertical move must travel twice the slop. With a 16px
                // slop, a 20px vertical drag counts as 10 and stays under it, while 40px counts as
                // 20 and passes. The halving also favours horizontal: dx 30 and dy 50 count as
                // horizontal because 30 > 25.
                if (absDx > touchSlop || absDy > touchSlop) {
                    if (absDx > absDy) {
                        parent?.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // A finger moving down (dy > 0) means content must scroll toward its top,
                        // which is -1 for canScrollVertically.
                        val direction = if (dy > 0) -1 else 1
                        val canScrollInDirection = canScroll(direction, ev.x, ev.y)
                        // True keeps the gesture in the scrollable child; false lets the parent
                        // list page.
                        parent?.requestDisallowInterceptTouchEvent(canScrollInDirection)
                    }
                }
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val proxyResult = PatchProxy.applyOneRefs(ev, this, VerticalFeedItemHost::class.java, "1")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as Boolean
        }

        // The return value stays the FrameLayout default, so this view only steers its parent and
        // never takes the gesture itself.
        handleTouch(ev)

        return super.onInterceptTouchEvent(ev)
    }

    fun canScroll(direction: Int, x: Float, y: Float): Boolean {
        if (PatchProxy.isSupport(VerticalFeedItemHost::class.java)) {
            val proxyResult = PatchProxy.applyThreeRefs(direction, x, y, this, VerticalFeedItemHost::class.java, "3")
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as Boolean
            }
        }

        return findScrollableChild(this, direction, x, y)
    }

    private fun findScrollableChild(view: View, direction: Int, x: Float, y: Float): Boolean {
        if(PatchProxy.isSupport(VerticalFeedItemHost::class.java)) {
            val proxyResult = PatchProxy.applyFourRefs(view, direction, x, y, this, VerticalFeedItemHost::class.java, "4")
            if(proxyResult != PatchProxyResult::class.java) {
                return proxyResult as Boolean
            }
        }

        if (view is ViewGroup) {
            // Walks children from last to first, so the child drawn on top is tested first.
            var i = view.childCount - 1
            while (i >= 0) {
                val child = view.getChildAt(i)
                // Bounds include translation so a moved child is hit where it appears.
                val childLeft = child.left + child.translationX
                val childRight = child.right + child.translationX
                val childTop = child.top + child.translationY
                val childBottom = child.bottom + child.translationY
                if (x >= childLeft && x < childRight && y >= childTop && y < childBottom) {
                    // Coordinates are shifted into the child's own space before recursing; any
                    // scrollable hit ends the search with true.
                    if (findScrollableChild(child, direction, x - childLeft, y - childTop)) return true
                }
                i--
            }
        }
        // The host itself never counts as scrollable, only its descendants.
        if (view == this) return false
        if (view.getTag(scrollableHintTag) == true) return true
        // A view whose hit children cannot scroll is judged by its own canScrollVertically.
        return view.canScrollVertically(direction)
    }
}
