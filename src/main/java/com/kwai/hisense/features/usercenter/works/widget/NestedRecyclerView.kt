/*
 * Takes over a mainly vertical drag once it passes the touch slop and, instead of scrolling its
 * own content, passes the drag distance to its nested-scrolling parent through touch-type nested
 * scroll dispatches. onInterceptTouchEvent records the down point and decides when to take over by
 * setting isSwiping. While that flag is set, onTouchEvent handles every later move. Both methods
 * stop the nested scroll and clear the flag on up or cancel, and short or mostly horizontal drags
 * keep the normal RecyclerView handling.
 */
package com.kwai.hisense.features.usercenter.works.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.core.view.ViewCompat.TYPE_TOUCH
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import app.logging2.Logger2
import app.logging2.ModuleLogger

class NestedRecyclerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

  companion object {
    const val TAG = "NestedRecyclerView"
  }

  /**
   * Distance in pixels the finger must travel from the down point before a vertical drag is taken
   * over.
   */
  private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

  private var downX = 0f
  private var downY = 0f
  /**
   * Y of the last handled move in view coordinates, corrected by how far the view itself moved so
   * the next delta matches the finger's real travel.
   */
  private var lastY = 0f
  private var isSwiping = false

  /**
   * Reused for every move so no arrays are allocated per event; each is zero-filled before a
   * dispatch.
   */
  private val consumed = IntArray(2)
  private val offsetInWindow = IntArray(2)

  init {
    setOverScrollMode(OVER_SCROLL_NEVER)
  }

  override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        downX = event.x
        downY = event.y
        lastY = event.y
        // Cleared on every down so a swipe flag never carries over into a new gesture.
        isSwiping = false
        return super.onInterceptTouchEvent(event)
      }
      MotionEvent.ACTION_MOVE -> {
        if (!isSwiping) {
          val dx = abs(event.x - downX)
          val dy = abs(event.y - downY)
          // A mainly vertical swipe is taken over and handed to the nested-scrolling parent
          if (dy > touchSlop && dy > dx) {
            isSwiping = true
            lastY = event.y
            // Ends any touch nested scroll still running before starting a fresh vertical one.
            stopNestedScroll(TYPE_TOUCH)
            startNestedScroll(SCROLL_AXIS_VERTICAL, TYPE_TOUCH)
            ModuleLogger.log(Logger2.ImLogger, TAG, "vertical swipe, start nested scroll", null)
            return true
          }
        }
        // Once swiping, every later move keeps being intercepted and goes to onTouchEvent.
        return isSwiping || super.onInterceptTouchEvent(event)
      }
      MotionEvent.ACTION_UP,
      MotionEvent.ACTION_CANCEL -> {
        if (isSwiping) {
          stopNestedScroll(TYPE_TOUCH)
          isSwiping = false
          return false
        }
        return super.onInterceptTouchEvent(event)
      }
    }
    return super.onInterceptTouchEvent(event)
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    if (isSwiping) {
      when (event.actionMasked) {
        MotionEvent.ACTION_MOVE -> {
          // Positive when the finger moves up: lastY 500 and event.y 480 give dy 20.
          val dy = (lastY - event.y).toInt()
          lastY = event.y

          consumed.fill(0)
          offsetInWindow.fill(0)
          dispatchNestedPreScroll(0, dy, consumed, offsetInWindow, TYPE_TOUCH)
          // offsetInWindow[1] is how far this view moved on screen while the parent scrolled,
          // clamped to one view height. If the view moved up 20, the offset is -20 and lastY 480
          // becomes 500, so a finger that stayed still reads dy 0 next time.
          val parentConsumed = offsetInWindow[1].coerceIn(-height, height)
          lastY -= parentConsumed

          // The part of dy the parent did not take in pre-scroll goes in as unconsumed, with the
          // pre-scroll amount as consumed.
          val dyAfterPreScroll = dy - consumed[1]
          offsetInWindow.fill(0)
          dispatchNestedScroll(0, consumed[1], 0, dyAfterPreScroll, offsetInWindow, TYPE_TOUCH)
          val parentScrolled = offsetInWindow[1].coerceIn(-height, height)
          lastY -= parentScrolled
        }
        MotionEvent.ACTION_UP,
        MotionEvent.ACTION_CANCEL -> {
          stopNestedScroll(TYPE_TOUCH)
          isSwiping = false
        }
      }
      // Every event is consumed while swiping, so RecyclerView's own scrolling never runs during
      // the takeover.
      return true
    }
    return super.onTouchEvent(event)
  }
}
