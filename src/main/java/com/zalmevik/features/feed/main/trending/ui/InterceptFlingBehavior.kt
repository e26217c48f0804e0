/*
 * Adjusts AppBarLayout scrolling so flings can be stopped and offsets overridden. A touch-down
 * aborts the inherited scroller's fling through reflection. A non-touch nested pre-scroll at
 * offset 0 stops the scroll. While onInterceptTouch returns true, offsets below a threshold
 * derived from the screen and bar height are replaced.
 */
package com.zalmevik.features.feed.main.trending.ui

import android.view.MotionEvent
import android.view.View
import android.widget.OverScroller
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout
import display.ScreenUtils

class InterceptFlingBehavior(private var appBarLayout: AppBarLayout?) : AppBarLayout.Behavior() {

    var onInterceptTouch: (() -> Boolean)? = null

    // Reads the private "scroller" field declared three superclasses above the target's class.
    fun getField(target: Any): Any? {
                // Stays null if any step throws, because the exception is only printed.
                var result: Any? = null
        try {
                        val parent = (target.javaClass).superclass.superclass.superclass
            val filed = parent.getDeclaredField("scroller")
            filed?.let {
                                it.isAccessible = true
                                result = it.get(target)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    override fun setTopAndBottomOffset(offset: Int): Boolean {
        val offsetPadding = ScreenUtils.getNavigationBarHeight() * 2
                onInterceptTouch?.let {
            if (it.invoke()) {
                // Example: a long side of 2400, bar height 1000 and navigation bar 100 give a
                // threshold of 2400-1000-200 = 1200. An offset of -300 is below it, and since 2400
                // > 1000 it becomes 0.
                appBarLayout?.run {
                    // Clamp the offset so the bar is not scrolled past the screen bounds.
                    if (offset < (ScreenUtils.getScreenLongSide() - this.height - offsetPadding)) {
                                                                        if (ScreenUtils.getScreenLongSide() > this.height) {
                            return super.setTopAndBottomOffset(0)
                        } else {
                            return super.setTopAndBottomOffset(ScreenUtils.getScreenLongSide() - this.height - offsetPadding)
                        }
                    }
                }
            }
        }
        // Reached when the callback is unset or false, the layout is null, or the offset is at or
        // above the threshold.
        return super.setTopAndBottomOffset(offset)
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: AppBarLayout, ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val field = getField(this)
            if (field is OverScroller) {
                // Halts a running fling before the new gesture is handled.
                field.abortAnimation()
            }
        }
        return super.onInterceptTouchEvent(parent, child, ev)
    }

    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: AppBarLayout, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // Type 1 is ViewCompat.TYPE_NON_TOUCH, so this ends a fling-driven nested scroll once the
        // offset reaches 0.
        if (type ==1 && topAndBottomOffset==0) {
            ViewCompat.stopNestedScroll(target, type)
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
    }

    companion object {
           private const val TAG = "InterceptFlingBehavior"
    }
}
