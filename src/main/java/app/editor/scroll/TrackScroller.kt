/*
 * Turns vertical drags on a TrackEditGroup into scrolling and flings. interceptTouchEvent and
 * handleTouchEvent share downY, lastY and scrollState. A move beyond the touch slop from downY
 * switches to SCROLLING, and after that each move scrolls the group by the change since lastY. On
 * release the tracked velocity is clamped and handed to fling, or a blank-area click fires if no
 * scroll started. fling and smoothScrollBy only start the OverScroller, and the group moves only
 * as updateFling runs on later frames; scrollLocked zeroes drag deltas and skips the release fling
 * but keeps the state machine running.
 */
package app.editor.scroll

import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.widget.OverScroller
import com.zalmevik.framework.common.tools.modules.base.log.LogManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.ui.new_editor.multitrack.ScrollState
import com.kwai.sun.hisense.ui.new_editor.multitrack.TrackEditGroup
import kotlin.math.abs

class TrackScroller(val trackGroup: TrackEditGroup) {
    private var scrollLocked = false
    var velocityTracker: VelocityTracker? = null
    var downY = 0f
    var lastY = 0f
    var scrollState = ScrollState.REST
    val viewConfiguration: ViewConfiguration = ViewConfiguration.get(trackGroup.context)
    /**
     * Checked on ACTION_UP to decide whether a gesture that never started scrolling counts as a
     * click on the blank area.
     */
    var tapPending = true
    val touchSlop = viewConfiguration.scaledTouchSlop
    val minFlingVelocity = viewConfiguration.scaledMinimumFlingVelocity
    val maxFlingVelocity = viewConfiguration.scaledMaximumFlingVelocity
    val scroller = OverScroller(trackGroup.context)

    /**
     * Returns 0 below the system minimum fling speed, so fling then does nothing, and caps the
     * magnitude at the maximum while keeping the sign. With limits 50 and 8000, 30 gives 0, -9000
     * gives -8000 and 500 stays 500.
     */
    fun clampVelocity(velocity: Float): Float {
        if (PatchProxy.isSupport(TrackScroller::class.java)) {
            val patch = PatchProxy.applyOneRefs(velocity, this, TrackScroller::class.java, "6")
            if (patch != PatchProxyResult::class.java) {
                return (patch as Number).toFloat()
            }
        }
        var v = velocity
        val absVelocity = abs(v)
        if (absVelocity < minFlingVelocity) {
            v = 0f
        } else if (absVelocity > maxFlingVelocity) {
            v = if (v > 0) maxFlingVelocity.toFloat() else -maxFlingVelocity.toFloat()
        }
        return v
    }

    /**
     * Advances the running animation one step and applies only its y, keeping the current scrollX.
     * While the scroller is still moving it requests another frame, so this has to be called on
     * each redraw for a fling to progress.
     */
    fun updateFling() {
        if (PatchProxy.applyVoid(null, this, TrackScroller::class.java, "2")) {
            return
        }
        if (scroller.computeScrollOffset()) {
            trackGroup.scrollToPosition(
                trackGroup.scrollX,
                scroller.currY,
                true,
                false,
                false
            )
            trackGroup.postInvalidateOnAnimation()
        }
    }

    fun setScrollLocked(scrollLocked: Boolean) {
        this.scrollLocked = scrollLocked
    }

    fun fling(velocity: Float) {
        if (PatchProxy.isSupport(TrackScroller::class.java) && PatchProxy.applyVoidOneRefs(
                velocity,
                this,
                TrackScroller::class.java,
                "5"
            )
        ) {
            return
        }
        if (velocity == 0f) {
            return
        }
        // Horizontal velocity is 0 and the bounds are 0 to maxScrollX and 0 to maxScrollY, so the
        // fling moves only vertically and stops at the scroll limits.
        scroller.fling(
            trackGroup.scrollX, trackGroup.scrollY, 0, velocity.toInt(), 0,
            trackGroup.maxScrollX, 0, trackGroup.maxScrollY
        )
        trackGroup.postInvalidateOnAnimation()
    }

    fun ensureVelocityTracker() {
        if (PatchProxy.applyVoid(null, this, TrackScroller::class.java, "9")) {
            return
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
    }

    fun interceptTouchEvent(ev: MotionEvent): Boolean {
        val patch = PatchProxy.applyOneRefs(ev, this, TrackScroller::class.java, "3")
        if (patch != PatchProxyResult::class.java) {
            return patch as Boolean
        }
        LogManager.debug("onInterceptTouchEvent... MotionEvent ${ev.action}")
        val action = ev.action
        // Once scrolling has started, every further move is intercepted at once without checking
        // the slop again.
        if (action == MotionEvent.ACTION_MOVE && scrollState == ScrollState.SCROLLING) {
            LogManager.debug("onInterceptTouchEvent MotionEvent mScrollSate=$scrollState")
            return true
        }
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.y
            lastY = downY
            // A new touch stops any fling or smooth scroll in progress.
            scroller.abortAnimation()
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (abs(ev.y - downY) > touchSlop) {
                LogManager.debug("onInterceptTouchEvent ACTION_MOVE set SCROLLING")
                scrollState = ScrollState.SCROLLING
                // Keeps ancestors from taking the gesture. When true is returned from
                // onInterceptTouchEvent, the framework also cancels the child's touch.
                trackGroup.requestDisallowInterceptTouchEvent(true)
            }
        }
        return scrollState == ScrollState.SCROLLING
    }

    fun handleTouchEvent(ev: MotionEvent): Boolean {
        val patch = PatchProxy.applyOneRefs(ev, this, TrackScroller::class.java, "4")
        if (patch != PatchProxyResult::class.java) {
            return patch as Boolean
        }
        var consumed = false
        ensureVelocityTracker()
        velocityTracker!!.addMovement(ev)
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                LogManager.debug("onTouchEvent MotionEvent action=ACTION_DOWN")
                lastY = ev.y
                downY = lastY
                tapPending = true
                consumed = true
            }

            MotionEvent.ACTION_MOVE -> {
                if (scrollState == ScrollState.SCROLLING) {
                    LogManager.debug("onTouchEvent MotionEvent action=ACTION_MOVE  SCROLLING")
                    // A finger moving up lowers y and gives a positive delta, so lastY 300 and y
                    // 280 scroll down by 20. When locked the delta is 0, but lastY still updates
                    // below so unlocking does not cause a jump.
                    val dy = if (scrollLocked) 0f else lastY - ev.y
                    trackGroup.scrollByOffset(
                        0,
                        dy.toInt(),
                        true,
                        true,
                        true
                    )
                    trackGroup.requestDisallowInterceptTouchEvent(true)
                } else if (abs(ev.y - downY) > touchSlop) {
                    LogManager.debug("onTouchEvent MotionEvent action=ACTION_MOVE  set SCROLLING")
                    scrollState = ScrollState.SCROLLING
                    trackGroup.requestDisallowInterceptTouchEvent(true)
                }
                lastY = ev.y
                if (scrollState != ScrollState.SCROLLING) {
                    tapPending = true
                }
                return true;
            }

            MotionEvent.ACTION_UP -> {
                if (scrollState == ScrollState.SCROLLING) {
                    // Velocity is in pixels per second, capped at the maximum fling speed. It is
                    // negated because a downward finger velocity must decrease the scroll
                    // position.
                    velocityTracker!!.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                    if (!scrollLocked) {
                        fling(-clampVelocity(velocityTracker!!.yVelocity))
                    }
                } else if (tapPending) {
                    trackGroup.onBlankClickListener?.onClick(trackGroup)
                }
                // Release and cancel both end the gesture, so the next gesture must cross the slop
                // again before it scrolls.
                resetTouch()
            }

            MotionEvent.ACTION_CANCEL -> resetTouch()
        }
        return consumed
    }

    fun recycleVelocityTracker() {
        if (PatchProxy.applyVoid(null, this, TrackScroller::class.java, "8")) {
            return
        }
        if (velocityTracker != null) {
            velocityTracker!!.recycle()
            // Cleared after recycling so ensureVelocityTracker obtains a fresh tracker for the
            // next gesture.
            velocityTracker = null
        }
    }

    fun resetTouch() {
        if (PatchProxy.applyVoid(null, this, TrackScroller::class.java, "7")) {
            return
        }
        downY = 0f
        recycleVelocityTracker()
        trackGroup.requestDisallowInterceptTouchEvent(false)
        scrollState = ScrollState.REST
    }

    fun smoothScrollBy(dy: Int) {
        if (PatchProxy.isSupport(TrackScroller::class.java) && PatchProxy.applyVoidOneRefs(
                dy,
                this,
                TrackScroller::class.java,
                "1"
            )
        ) {
            return
        }
        if (dy == 0) {
            return
        }
        // Vertical only, using OverScroller's default duration; like fling, it depends on
        // updateFling being called on each redraw.
        scroller.startScroll(trackGroup.scrollX, trackGroup.scrollY, 0, dy)
        trackGroup.postInvalidateOnAnimation()
    }
}
