/*
 * Turns raw touch events on a track item into click, double-click and long-press drag. Down
 * schedules a long-press runnable on the main looper; moving past the touch slop before it fires
 * cancels it. Once it fires, later moves go to dragListener.drag with per-event deltas, and up or
 * cancel ends the drag. An up with no drag and no slop movement posts a click delayed by 200 ms. A
 * second such tap within 200 ms of the previous one removes that click and calls the double-click
 * listener instead.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.kwai.sun.hisense.BuildConfig
import app.util8.AppContextHolder
import kotlin.math.pow

@SuppressLint("ClickableViewAccessibility")
class TrackTouchListener(
    private val dragListener: TrackDragListener,
    private val clickListener:() -> Unit,
    private val doubleClickListener:() -> Unit
) : View.OnTouchListener {

    private val tag="${TrackTouchListener::class.java.simpleName}_TrackAdapter"

    private val touchSlop = ViewConfiguration.get(AppContextHolder.getAppContext()).scaledTouchSlop
    private val handler = Handler(Looper.getMainLooper())
    private var lastRawX = 0f
    private var lastRawY = 0f
    private var downRawX = 0f
    private var downRawY = 0f
    private var dragging = false
    private var touchDownTime = 0L
    private var movedBeyondSlop = false
    /**
     * Time of the last tap's up event; only taps update it.
     */
    private var lastUpTime = 0L

    /**
     * Fires after the system long-press timeout unless the finger has moved past the slop or
     * lifted first.
     */
    private val longPressRunnable = Runnable {
        startDrag()
    }

    private fun startDrag() {
        dragging = true
        dragListener.beginDrag()
    }

    private val clickRunnable = Runnable {
        runClick()
    }

    private fun runClick() {
        clickListener.invoke()
    }
    private val longPressTimeout = ViewConfiguration.getLongPressTimeout().toLong()

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event == null) return false
        val action = event.action
        if (BuildConfig.DEBUG) {
            Log.i(tag, "onTouch-> $action")
        }
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                lastRawX = event.rawX
                lastRawY = event.rawY
                downRawX = event.rawX
                downRawY = event.rawY
                touchDownTime = System.currentTimeMillis()
                handler.postDelayed(longPressRunnable, longPressTimeout)
            }
            MotionEvent.ACTION_MOVE -> {
                // Deltas are measured from the previous event; the slop test uses the total travel
                // since the finger went down.
                val deltaX = event.rawX - lastRawX
                val deltaY = event.rawY - lastRawY
                if (dragging) {
                    dragListener.drag(event.rawX, event.rawY, deltaX, deltaY)
                }
                val totalX = event.rawX - downRawX
                val totalY = event.rawY - downRawY
                // Squared lengths are compared to avoid a square root. With slop 8, a total travel
                // of (6, 6) gives 72 ≥ 64 and counts as moved. This also suppresses the tap on up.
                if (!movedBeyondSlop && (touchSlop.toFloat().pow(2)) <= (totalX.pow(2) + totalY.pow(
                        2
                    ))
                ) {
                    handler.removeCallbacks(longPressRunnable)
                    movedBeyondSlop = true
                }

                lastRawX = event.rawX
                lastRawY = event.rawY
            }
            MotionEvent.ACTION_UP -> {
                if (dragging) {
                    dragListener.endDrag()
                    dragging = false
                } else if (!movedBeyondSlop) {
                    handler.removeCallbacks(longPressRunnable)
                    //短时间发生两次点击事件 ,此为双击事件
                    if(System.currentTimeMillis() - lastUpTime < 200) {
                        handler.removeCallbacks(clickRunnable)
                        doubleClickListener.invoke()
                    } else {
                        handler.postDelayed(clickRunnable, 200)//200毫秒的双击间隔
                    }
                    // Updated only after taps, so drags and moved gestures do not affect the
                    // double-click window.
                    lastUpTime = System.currentTimeMillis()
                }
                // Cleared on every up so the next gesture starts fresh.
                movedBeyondSlop = false
            }
            MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    dragListener.endDrag()
                    dragging = false
                }
                // A pending long press is removed only if the finger had not moved; past the slop
                // it was already removed.
                if (movedBeyondSlop) {
                    movedBeyondSlop = false
                } else {
                    handler.removeCallbacks(longPressRunnable)
                }
            }
        }
        // Every non-null event is consumed, so the view's own click handling never runs.
        return true
    }
}
