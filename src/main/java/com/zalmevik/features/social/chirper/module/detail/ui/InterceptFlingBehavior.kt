/*
 * An AppBarLayout behavior that can hold the bar's offset inside a limit and cut short its flings.
 * While the supplied condition returns true, setTopAndBottomOffset clamps any offset below a limit
 * derived from the screen, bar and status-bar heights. A touch down aborts the scroller found by
 * reflection. A non-touch nested pre-scroll is stopped once the offset is 0.
 */
package com.zalmevik.features.social.chirper.module.detail.ui

import android.view.MotionEvent
import android.view.View
import android.widget.OverScroller
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout
import com.kwai.sun.hisense.util.util.DisplayUtils

class InterceptFlingBehavior : AppBarLayout.Behavior {
    private var appBarLayout: AppBarLayout? = null
    /**
     * This is checked on every offset change. Null or a false result leaves offsets unclamped.
     */
    private var interceptCondition: (() -> Boolean)? = null

    constructor(appBarLayout: AppBarLayout?) : super() {
        this.appBarLayout = appBarLayout
    }

    fun setInterceptCondition(condition: (() -> Boolean)?) {
        interceptCondition = condition
    }

    // Reads the private "scroller" field declared three superclasses up via reflection
    private fun getField(target: Any): Any? {
        return try {
            // The walk starts from the runtime class, so subclassing this behavior changes which
            // class is searched. A failed lookup ends in the null return.
            val scroller = target.javaClass.superclass.superclass.superclass.getDeclaredField("scroller")
            scroller.isAccessible = true
            scroller[target]
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun setTopAndBottomOffset(offset: Int): Boolean {
        // The limit is screen height minus bar height minus twice the status-bar height. With a
        // screen of 2000, a bar of 1200 and a status bar of 50, the limit is 700, so an offset
        // such as -300 is replaced by 0. With a bar of 2500, the limit is -600 and an offset of
        // -800 becomes -600.
        val extraInput = DisplayUtils.getStatusBarHeight() * 2
        return if (
            interceptCondition?.invoke() == true &&
            appBarLayout != null &&
            offset < DisplayUtils.getScreenHeight() - appBarLayout!!.height - extraInput
        ) {
            if (DisplayUtils.getScreenHeight() > appBarLayout!!.height) {
                super.setTopAndBottomOffset(0)
            } else {
                super.setTopAndBottomOffset(DisplayUtils.getScreenHeight() - appBarLayout!!.height - extraInput)
            }
        } else {
            super.setTopAndBottomOffset(offset)
        }
    }

    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        ev: MotionEvent
    ): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // A touch down aborts whatever the scroller is still running, so the bar stops where
            // it is. When reflection yields null, nothing is aborted.
            val target = getField(this)
            if (target is OverScroller) {
                target.abortAnimation()
            }
        }
        return super.onInterceptTouchEvent(parent, child, ev)
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // Once the offset is back to 0, the non-touch nested scroll on target is stopped, ending
        // that fling, while super still handles this event with the same arguments.
        if (
            type == ViewCompat.TYPE_NON_TOUCH &&
            topAndBottomOffset == 0
        ) {
            ViewCompat.stopNestedScroll(target, type)
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
    }
}
