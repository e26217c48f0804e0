/*
 * Applies the same slop-and-axis scroll test to a list it holds only weakly, with extra gates.
 * Interception must be enabled on the list. A gesture is followed only if its first down falls
 * inside the list's on-screen bounds, and that decision holds until the up or cancel. With
 * direction checks off, any move of a followed gesture is taken. A vertical drag is refused when
 * the list is already at the matching end.
 */
package app.recycler.touch

import android.graphics.Rect
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.kwai.kcmp.core.render.android.expand.component.list.KRRecyclerView
import java.lang.ref.WeakReference
import kotlin.math.abs

internal class RecyclerTouchInterceptor(recyclerView: KRRecyclerView) : TouchInterceptor {

    /**
     * If the list has been collected, isTouchInside returns false on the next down, so no event of
     * that gesture is taken.
     */
    private val recyclerViewRef = WeakReference(recyclerView)
    private var touchSlop: Int = ViewConfiguration.get(recyclerView.context).scaledTouchSlop
    private var intercepting = false
    private val location = IntArray(2)
    private val hitRect = Rect()

    private var activePointerId = 0
    private var lastX = 0
    private var lastY = 0

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val recyclerView = recyclerViewRef.get()
        if (recyclerView != null && !recyclerView.isInterceptEnabled()) return false

        if (e.action == MotionEvent.ACTION_DOWN) {
            intercepting = isTouchInside(e)
        }
        if (!intercepting) return false

        val actionIndex = e.actionIndex
        var result = false
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> recordDownPointer(e, actionIndex)
            MotionEvent.ACTION_MOVE -> result = isScrollIntent(e)
            MotionEvent.ACTION_POINTER_DOWN -> recordDownPointer(e, actionIndex)
            MotionEvent.ACTION_POINTER_UP -> updatePointerOnUp(e, actionIndex)
        }

        // Cleared only after the when, so the closing event is still handled and returns false.
        if (e.action == MotionEvent.ACTION_UP || e.action == MotionEvent.ACTION_CANCEL) {
            intercepting = false
        }
        return result
    }

    private fun isTouchInside(e: MotionEvent): Boolean {
        val recyclerView = recyclerViewRef.get() ?: return false
        recyclerView.getLocationOnScreen(location)
        recyclerView.getHitRect(hitRect)
        val height = hitRect.bottom - hitRect.top
        val width = hitRect.right - hitRect.left
        // Moves the hit-rect size to the screen position, matching rawX and rawY. For example, a
        // 300 by 400 list at (100, 200) covers x 100 to 400 and y 200 to 600.
        val rect = Rect(location[0], location[1], location[0] + width, location[1] + height)
        return rect.contains(e.rawX.toInt(), e.rawY.toInt())
    }

    private fun isScrollIntent(e: MotionEvent): Boolean {
        val recyclerView = recyclerViewRef.get() ?: return false
        // Here a move is taken before the slop is checked, even if the followed pointer is gone.
        if (!recyclerView.isDirectionCheckEnabled()) return true

        val activeId = e.findPointerIndex(activePointerId)
        if (activeId < 0) return false

        val layoutManager = recyclerView.layoutManager ?: return false
        val canScrollHorizontally = layoutManager.canScrollHorizontally()
        val canScrollVertically = layoutManager.canScrollVertically()

        val x = (e.getX(activeId) + 0.5f).toInt()
        val y = (e.getY(activeId) + 0.5f).toInt()
        val dx = x - lastX
        val dy = y - lastY

        if (canScrollHorizontally && abs(dx) > touchSlop && abs(dx) > abs(dy)) return true
        if (canScrollVertically && abs(dy) > touchSlop && abs(dy) > abs(dx)) {
            // A vertical drag past the list's top or bottom edge is not taken
            if (dy > 0 && recyclerView.getContentOffsetY() <= 0f) return false
            // Upward drag at the bottom: extent 500 plus offset 1500 reaching range 2000 means the
            // end is shown, so the drag is refused.
            if (dy < 0 &&
                recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >=
                recyclerView.computeVerticalScrollRange()
            ) return false
            return true
        }
        // Reached when no axis qualifies, including a move with equal dx and dy.
        return false
    }

    private fun recordDownPointer(e: MotionEvent, index: Int) {
        activePointerId = e.getPointerId(index)
        lastX = (e.getX(index) + 0.5f).toInt()
        lastY = (e.getY(index) + 0.5f).toInt()
    }

    private fun updatePointerOnUp(e: MotionEvent, index: Int) {
        val pointerId = e.getPointerId(index)
        if (pointerId != activePointerId) return
        val newIndex = if (index == 0) 1 else 0
        activePointerId = e.getPointerId(newIndex)
        lastX = (e.getX(newIndex) + 0.5f).toInt()
        lastY = (e.getY(newIndex) + 0.5f).toInt()
    }
}
