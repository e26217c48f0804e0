/*
 * Decides, event by event, whether a RecyclerView's touch stream should be intercepted as a
 * scroll. Down and pointer-down record the pointer to follow and its rounded position, pointer-up
 * hands tracking to another finger, and only a move can return true. The recorded point changes
 * only on those down and up events. Each move is therefore measured from where the followed finger
 * was last recorded, not from the previous move. setSlopMode swaps the threshold between the touch
 * and paging slop.
 */
package app.recycler.touch

import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

internal class RecyclerTouchHelper(private val context: Context) {

    companion object {
        const val SLOP_MODE_TOUCH = 0
        const val SLOP_MODE_PAGING = 1
    }

    private var touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    private var activePointerId = 0
    private var lastX = 0
    private var lastY = 0

    fun shouldIntercept(e: MotionEvent, recyclerView: RecyclerView): Boolean {
        return when (e.actionMasked) {
            MotionEvent.ACTION_POINTER_DOWN -> {
                recordDownPointer(e, e.actionIndex)
                false
            }
            MotionEvent.ACTION_MOVE -> {
                isScrollIntent(recyclerView, e)
            }
            MotionEvent.ACTION_POINTER_UP -> {
                updatePointerOnUp(e, e.actionIndex)
                false
            }
            MotionEvent.ACTION_DOWN -> {
                recordDownPointer(e, e.actionIndex)
                false
            }
            else -> false
        }
    }

    private fun recordDownPointer(e: MotionEvent, index: Int) {
        activePointerId = e.getPointerId(index)
        // Adding 0.5 before truncating rounds a non-negative coordinate to the nearest pixel: 12.6
        // becomes 13 and 12.4 becomes 12.
        lastX = (e.getX(index) + 0.5f).toInt()
        lastY = (e.getY(index) + 0.5f).toInt()
    }

    private fun isScrollIntent(recyclerView: RecyclerView, e: MotionEvent): Boolean {
        val pointerIndex = e.findPointerIndex(activePointerId)
        if (pointerIndex < 0) return false
        val layoutManager = recyclerView.layoutManager ?: return false
        val canScrollHorizontally = layoutManager.canScrollHorizontally()
        val canScrollVertically = layoutManager.canScrollVertically()
        val x = (e.getX(pointerIndex) + 0.5f).toInt()
        val y = (e.getY(pointerIndex) + 0.5f).toInt()
        // A list that is already dragging is never reported, however far the finger moves.
        if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) return false
        val dx = x - lastX
        val dy = y - lastY
        // Example: slop 8, dx 20, dy 5 on a horizontal layout is a horizontal drag, so this is
        // false and the result is true.
        val canNotScrollHorizontally = !canScrollHorizontally || abs(dx) <= touchSlop || abs(dx) <= abs(dy)
        // Vertical example: with slop 8, dx 3 and dy -12, we get 12 > 8 and 12 > 3, so this is
        // false.
        val canNotScrollVertically = !canScrollVertically || abs(dy) <= touchSlop || abs(dy) <= abs(dx)
        // True only once the move is a drag past the slop along a scrollable axis
        return !(canNotScrollHorizontally && canNotScrollVertically)
    }

    private fun updatePointerOnUp(e: MotionEvent, index: Int) {
        val pointerId = e.getPointerId(index)
        if (pointerId != activePointerId) return
        // A pointer-up event still holds at least two pointers, so when index 0 lifts the next one
        // is 1, and otherwise it is 0.
        val newIndex = if (index == 0) 1 else 0
        activePointerId = e.getPointerId(newIndex)
        lastX = (e.getX(newIndex) + 0.5f).toInt()
        lastY = (e.getY(newIndex) + 0.5f).toInt()
    }

    fun setSlopMode(mode: Int) {
        val configuration = ViewConfiguration.get(context)
        touchSlop = when (mode) {
            SLOP_MODE_TOUCH -> configuration.scaledTouchSlop
            SLOP_MODE_PAGING -> configuration.scaledPagingTouchSlop
            else -> configuration.scaledTouchSlop
        }
    }
}
