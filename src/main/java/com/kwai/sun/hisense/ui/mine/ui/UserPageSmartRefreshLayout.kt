/*
 * Extends SmartRefreshLayout to take over vertical drags once bound to an app bar and feed them to
 * UserPageGestureHandler through a GestureDetector. bindAppBar stores the intercept listener and
 * tracks the app bar state; before it is called both touch paths defer to SmartRefreshLayout.
 * Interception is considered only while the app bar is EXPANDED, and onTouch, registered as this
 * view's own touch listener, repeats the same drag decision for moves that reach it directly.
 * downX, downY and dragging are shared between the two paths.
 */
package com.kwai.sun.hisense.ui.mine.ui

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.kwai.hisense.features.usercenter.detail.ui.UserCenterAppBarStateChangeListener
import com.kwai.hisense.features.usercenter.detail.ui.UserCenterAppBarStateChangeListener.State
import com.kwai.sun.hisense.ui.mine.ui.UserPageGestureHandler.OnInterceptTouchListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.kwai.sun.hisense.util.util.DisplayUtils

class UserPageSmartRefreshLayout : SmartRefreshLayout, View.OnTouchListener {

    /**
     * Coordinates of the last ACTION_DOWN, against which every later move is measured.
     */
    private var downY = 0f
    private var downX = 0f
    private var dragging = false

    private val gestureHandler = UserPageGestureHandler()
    private val gestureDetector = GestureDetector(context, gestureHandler)
    private var touchListener: OnInterceptTouchListener? = null

    private var appBarState = State.IDLE

    constructor(context: Context?) : super(context) {
        // Because this listener runs before onTouchEvent and returns true once bound,
        // SmartRefreshLayout's own onTouchEvent is then bypassed.
        setOnTouchListener(this)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setOnTouchListener(this)
    }

    fun resetGesture() {
        gestureHandler.toggleExpand()
    }

    fun bindAppBar(layoutTopAppBar: AppBarLayout,
                   minHeight: Int,
                   maxHeight: Int, onInterceptTouchListener: OnInterceptTouchListener) {
        touchListener = onInterceptTouchListener
        // The handler gets the height range and the same listener used by the drag checks below.
        gestureHandler.setHeights(minHeight, maxHeight, onInterceptTouchListener)
        layoutTopAppBar.addOnOffsetChangedListener(object : UserCenterAppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                "UserPageSmartRefreshLayout  onStateChanged  state：" + state
                // Cached for onInterceptTouchEvent, which only takes over drags in the EXPANDED
                // state.
                appBarState = state
            }
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops any running handler animation once the view leaves the window.
        gestureHandler.resetAnimator()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (touchListener == null) return super.onInterceptTouchEvent(ev)

        // Outside EXPANDED the down is still recorded and reported to the handler, so onTouch
        // measures moves from the right origin.
        if (appBarState != State.EXPANDED) {
            if (ev.action == MotionEvent.ACTION_DOWN) {
                downX = ev.x
                downY = ev.y
                dragging = false
                gestureHandler.onTouchStart(downX, downY)
            }
            return super.onInterceptTouchEvent(ev)
        }

        "UserPageSmartRefreshLayout  onInterceptTouchEvent  action：" + ev.action + " x：" + ev.x + "  y：" + ev.y
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                dragging = false
                gestureHandler.onTouchStart(downX, downY)
            }
            MotionEvent.ACTION_MOVE -> {
                val yDistance = downY - ev.y
                // When expanded, any vertical lead wins; e.g. down at y=500, move to y=480 with x
                // moved 5 gives 20 - 5 = 15 > 0, so the gesture is intercepted.
                if (touchListener != null && touchListener!!.isExpand() && Math.abs(yDistance) - Math.abs(downX - ev.x) > 0) {
                    gestureHandler.cancelAnimator()
                    dragging = true
                    return true
                }
                // Otherwise the vertical lead must reach DisplayUtils.dpToPx(3f), and the listener must
                // accept the scroll.
                if (Math.abs(yDistance) - Math.abs(downX - ev.x) >= DisplayUtils.dpToPx(3f) && touchListener != null && touchListener!!.onScroll(yDistance)) {
                    gestureHandler.cancelAnimator()
                    dragging = true
                    return true
                }
            }
            // An up only clears the flag here; onTouchEnd is sent from onTouch.
            MotionEvent.ACTION_UP -> if (dragging) {
                dragging = false
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouch(v: View, ev: MotionEvent): Boolean {
        "UserPageSmartRefreshLayout  onTouch  action：" + ev.action + " x：" + ev.x + "  y：" + ev.y
        // Unbound, the event goes straight to SmartRefreshLayout's own handling.
        if (touchListener == null) return super.onTouchEvent(ev)

        // Decides on the first qualifying move that arrives without interception, using the same
        // two rules as onInterceptTouchEvent.
        if (!dragging && ev.action == MotionEvent.ACTION_MOVE) {
            val yDistance = downY - ev.y
            if (touchListener != null && touchListener!!.isExpand() && Math.abs(yDistance) - Math.abs(downX - ev.x) > 0) {
                gestureHandler.cancelAnimator()
                dragging = true
            } else if (Math.abs(yDistance) - Math.abs(downX - ev.x) >= DisplayUtils.dpToPx(3f) && touchListener != null && touchListener!!.onScroll(yDistance)) {
                gestureHandler.cancelAnimator()
                dragging = true
            }
        }

        if (dragging) {
            // Every event from the one that started the drag onward, including the up, goes to the
            // detector, and the up also ends the gesture through onTouchEnd.
            gestureDetector.onTouchEvent(ev)
            if (ev.action == MotionEvent.ACTION_UP) {
                gestureHandler.onTouchEnd(ev)
                dragging = false
            }
        }
        "UserPageSmartRefreshLayout  end  onTouch  action：" + ev.action + " x：" + ev.x + "  y：" + ev.y
        // Once bound, each event is reported as consumed, whether or not a drag began.
        return true
    }
}
