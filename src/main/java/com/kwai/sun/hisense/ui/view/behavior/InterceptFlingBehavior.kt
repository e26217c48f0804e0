/*
 * Adjusts the app bar's standard scrolling behavior so that flings stop cleanly. A new touch
 * aborts any running fling through a scroller reached by reflection. A non-touch nested scroll
 * halts once the bar is back at offset zero. When the onInterceptTouch callback returns true, low
 * offsets are clamped to a fixed value.
 */
package com.kwai.sun.hisense.ui.view.behavior

import android.view.MotionEvent
import android.view.View
import android.widget.OverScroller
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout
import util.ScreenUtil

class InterceptFlingBehavior(var appBarLayout: AppBarLayout?) :
    AppBarLayout.Behavior() {

    companion object {
        const val TAG = "InterceptFlingBehavior"
    }

    var onInterceptTouch: (() -> Boolean)? = null

    /**
     * Walks three superclasses up from obj's runtime class and reads that class's declared field
     * scroller by reflection; any failure, such as a missing field or a shorter class chain, is
     * printed and yields null.
     */
    fun getField(obj: Any): Any? {
        var result = null
        try {
            //获取filed
            val filed =
                obj.javaClass.superclass.superclass.superclass.getDeclaredField("scroller")
            filed.isAccessible = true
            //获取该对象
            return filed.get(obj)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    override fun setTopAndBottomOffset(offset: Int): Boolean {
        // When the callback returns true, the threshold is screenHeightExact minus the bar height
        // minus two status-bar heights; e.g. screen 2000, bar 1500 and status bar 50 give 400, so
        // an offset of -200 is replaced by 0 because the screen is taller than the bar.
        val height = ScreenUtil.statusBarHeight() * 2
        if (onInterceptTouch?.invoke() == true && appBarLayout != null
            && offset < (ScreenUtil.screenHeightExact() - appBarLayout!!.height - height)
        ) {
            return if (ScreenUtil.screenHeightExact() > appBarLayout!!.height) super.setTopAndBottomOffset(0)
            else super.setTopAndBottomOffset(
                ScreenUtil.screenHeightExact() - appBarLayout!!.height - height,
            )
        }
        return super.setTopAndBottomOffset(offset)
    }

    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        ev: MotionEvent
    ): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // stop a running fling when a new touch starts
                val scroller = getField(this)
                // A null or non-OverScroller result from the lookup is ignored, and the event
                // still goes to the base behavior.
                if (scroller is OverScroller) {
                    scroller.abortAnimation()
                }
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
        type: Int,
    ) {
        // A fling-driven pass that reaches offset zero stops nested scrolling on the target, yet
        // the pre-scroll is still forwarded.
        if (type == ViewCompat.TYPE_NON_TOUCH && this.topAndBottomOffset == 0) {
            ViewCompat.stopNestedScroll(target, type)
        }
        super.onNestedPreScroll(
            coordinatorLayout,
            child,
            target,
            dx,
            dy,
            consumed,
            type,
        )
    }
}
