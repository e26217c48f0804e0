/*
 * A horizontal scroll container for a single child that drags and flings its content and takes
 * part in nested scrolling in both roles: as a child it offers touch deltas and flings to an
 * enclosing parent, and as a parent it absorbs the horizontal scroll its nested children leave
 * unconsumed. onInterceptTouchEvent claims a gesture once a mostly horizontal move passes half the
 * touch slop, and onTouchEvent then gives each move delta to the parent through
 * dispatchNestedPreScroll, scrolls itself within [0, scroll range] and reports the remainder
 * through dispatchNestedScroll. On ACTION_UP the velocity from the shared VelocityTracker goes to
 * fling, which nestedScrollOptions.forward orders against the parent's fling, and computeScroll
 * moves the view along the OverScroller each frame. The scroll range is cached and marked dirty on
 * measure, layout and size changes.
 */
package com.kwai.kcmp.component.kwui.android.component.scroller

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.OverScroller

import androidx.core.view.ViewCompat

import app.scroll.event.Finishable
import app.scroll.event.NestedScrollOptions

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import v2.NestedScrollingChild3
import v2.NestedScrollingChildHelper
import v2.NestedScrollingParent3
import v2.NestedScrollingParentHelper

/**
 * Range, hit tests and fling bounds all read getChildAt(0), so only the first child scrolls;
 * childHelper carries outgoing nested-scroll calls and parentHelper records the incoming ones this
 * view accepts.
 */
open class NestedHorizontalScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), NestedScrollingChild3, NestedScrollingParent3 {

    private val parentHelper = NestedScrollingParentHelper(this)
    private val childHelper = NestedScrollingChildHelper(this)
    /**
     * Drives both flings (flingIfOverflow) and smoothScrollBy animations; computeScroll reads its
     * position on each frame.
     */
    private val scroller = OverScroller(context)
    /**
     * Created lazily and recycled at drag end, on detach and whenever a descendant disallows
     * interception; every use goes through a null-safe call, so a missing tracker only skips
     * velocity tracking.
     */
    private var velocityTracker: VelocityTracker? = null

    private var fillViewport = false

    private val touchSlop: Int
    private val minimumFlingVelocity: Int
    private val maximumFlingVelocity: Int

    private var lastMotionX = 0f
    private var lastMotionY = 0f
    /**
     * Pointer whose coordinates drive the drag; INVALID_POINTER_ID between gestures makes
     * intercepted ACTION_MOVE events ignored.
     */
    private var activePointerId = MotionEvent.INVALID_POINTER_ID

    private var isDragging = false

    /**
     * Window offsets accumulated from nested-scroll callbacks since ACTION_DOWN; each event copy
     * is shifted by them so the tracked velocity is not skewed when a parent moves this view under
     * the finger.
     */
    private var nestedOffsetX = 0
    private var nestedOffsetY = 0

    /**
     * Time of the last accepted fling, used by fling's 300 ms gate.
     */
    private var lastFlingTime = 0L
    /**
     * -1 marks a range that has never been computed; getScrollRange recomputes whenever it is -1
     * or scrollRangeDirty is set.
     */
    private var cachedScrollRange = -1
    private var scrollRangeDirty = true

    /**
     * Both are set to 0 in init, so scrollAndClamp limits positions to exactly [0, range] during
     * drags and scroller frames.
     */
    private val touchOverScrollRange: Int
    private val flingOverScrollRange: Int

    /**
     * Invoked from onStopNestedScroll when a SELF_FIRST nested horizontal child ends a touch
     * scroll.
     */
    var pagingCallback: Finishable? = null
    /**
     * Its forward mode decides whether the parent may intercept and how flings are split between
     * this view and the parent.
     */
    var nestedScrollOptions: NestedScrollOptions = NestedScrollOptions()
    /**
     * When false, onInterceptTouchEvent returns false and onTouchEvent rejects ACTION_DOWN, so no
     * gesture is taken; a change triggers requestLayout.
     */
    var scrollEnabled: Boolean = true
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    init {
        // Only one attribute is requested, so index 0 in the typed array is fillViewport; the
        // array is recycled right after reading.
        val a = context.obtainStyledAttributes(
            attrs, intArrayOf(
                android.R.attr.fillViewport
            )
        )
        setFillViewport(a.getBoolean(0, false))
        a.recycle()

        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        // The minimum is lowered to 60% and the maximum raised to 150% of the system values; for
        // example a system minimum of 50 px/s gives a threshold of 30 px/s.
        minimumFlingVelocity = (configuration.scaledMinimumFlingVelocity * 0.6f).toInt()
        maximumFlingVelocity = (configuration.scaledMaximumFlingVelocity * 1.5f).toInt()
        touchOverScrollRange = 0
        flingOverScrollRange = 0

        // The overridden setter writes into childHelper, which is initialized above this init
        // block.
        isNestedScrollingEnabled = true
        isFocusable = true
        descendantFocusability = FOCUS_AFTER_DESCENDANTS
        setWillNotDraw(false)
        isHorizontalScrollBarEnabled = true
    }

    /**
     * Direction 1 means toward larger scrollX and -1 toward 0; any other value gives false. With
     * range 300 and scrollX 300, direction 1 is false and -1 is true.
     */
    override fun canScrollHorizontally(direction: Int): Boolean {
        if (childCount == 0) return false
        val scrollX = scrollX
        val range = getScrollRange()
        return when (direction) {
            1 -> scrollX < range
            -1 -> scrollX > 0
            else -> false
        }
    }

    /**
     * Returns false when the content cannot move either way, so a child that fits never blocks its
     * parent; otherwise only PARENT_FIRST leaves the parent free to intercept.
     */
    fun shouldDisallowParentIntercept(): Boolean {
        if (!canScrollHorizontally(1) && !canScrollHorizontally(-1))
            return false
        return when (nestedScrollOptions.forward) {
            NestedScrollMode.SELF_ONLY, NestedScrollMode.SELF_FIRST, NestedScrollMode.PARALLEL -> true
            NestedScrollMode.PARENT_FIRST -> false
        }
    }

    /**
     * Adds each delta, clamps the result to [-maxOverScroll, range + maxOverScroll] per axis and
     * hands it to onOverScrolled. Example: scrollX 280, deltaX 50, rangeX 300, overscroll 0 gives
     * newX 300 with clampedX true.
     */
    private fun scrollAndClamp(
        deltaX: Int, deltaY: Int,
        scrollX: Int, scrollY: Int,
        rangeX: Int, rangeY: Int,
        maxOverScrollX: Int, maxOverScrollY: Int,
        isTouchEvent: Boolean
    ) {
        var newX = scrollX + deltaX
        var newY = scrollY + deltaY

        val leftBound = -maxOverScrollX
        val rightBound = rangeX + maxOverScrollX

        var clampedX = false
        if (newX > rightBound) {
            newX = rightBound
            clampedX = true
        } else if (newX < leftBound) {
            newX = leftBound
            clampedX = true
        }

        val topBound = -maxOverScrollY
        val bottomBound = rangeY + maxOverScrollY
        var clampedY = false
        if (newY > bottomBound) {
            newY = bottomBound
            clampedY = true
        } else if (newY < topBound) {
            newY = topBound
            clampedY = true
        }

        onOverScrolled(newX, newY, clampedX, clampedY)
    }

    private fun initVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
    }

    /**
     * As a nested parent, takes up a child's unconsumed dx within the room left. Example: scrollX
     * 250, range 300, dx 80 gives target 50; the amount actually scrolled is added to consumed[0]
     * and reported upward as consumed scroll.
     */
    private fun consumeHorizontalScroll(dx: Int, type: Int, consumed: IntArray?) {
        if (dx == 0) return

        val oldX = scrollX
        val range = getScrollRange()
        val canScroll = if (dx > 0) scrollX < range else dx < 0 && scrollX > 0
        if (!canScroll) return

        val target = dx.coerceIn(-scrollX, range - scrollX)
        if (target != 0) {
            scrollBy(target, 0)
            // scrollBy goes through the overridden scrollTo, which can refuse the move, so the
            // real change is read back instead of trusting target.
            val scrolled = scrollX - oldX
            consumed?.let { it[0] += scrolled }
            if (scrolled != 0) {
                dispatchNestedScroll(
                    scrolled,
                    0,
                    0,
                    0,
                    null,
                    type
                )
            }
        }
    }

    /**
     * While the scroller runs, each frame moves from the current position to the scroller's
     * position through scrollAndClamp with the fling overscroll range; the vertical range is 0, so
     * y stays at 0.
     */
    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            val oldX = scrollX
            val oldY = scrollY
            val x = scroller.currX
            val y = scroller.currY
            if (oldX != x || oldY != y) {
                val range = getScrollRange()
                val dx = x - oldX
                val dy = y - oldY
                if (dx != 0 || dy != 0) {
                    scrollAndClamp(
                        dx, dy, oldX, oldY, range, 0,
                        flingOverScrollRange, 0, false
                    )
                    onScrollChanged(scrollX, scrollY, oldX, oldY)
                }
            }
            // awakenScrollBars returns true when it has already invalidated the view; otherwise
            // the next animation frame is posted here so the scroller keeps advancing.
            if (!scroller.isFinished && !awakenScrollBars()) {
                ViewCompat.postInvalidateOnAnimation(this)
            }
        }
    }

    /**
     * x is shifted by scrollX into content coordinates; y is compared unshifted because this view
     * only scrolls horizontally.
     */
    private fun isPointInChild(x: Int, y: Int): Boolean {
        if (childCount == 0) return false
        val child = getChildAt(0)
        val offsetX = x + scrollX
        return y >= child.top && y < child.bottom && offsetX >= child.left && offsetX < child.right
    }

    /**
     * When the active pointer lifts, the other pointer takes over (index 1 if index 0 lifted, else
     * 0) and the tracker is cleared so velocities from two fingers are not mixed.
     */
    private fun updatePointerOnUp(event: MotionEvent) {
        val pointerIndex = event.actionIndex
        if (event.getPointerId(pointerIndex) != activePointerId) return
        val newIndex = if (pointerIndex == 0) 1 else 0
        lastMotionX = event.getX(newIndex)
        lastMotionY = event.getY(newIndex)
        activePointerId = event.getPointerId(newIndex)
        velocityTracker?.clear()
    }

    /**
     * Handles ACTION_DOWN on the intercept path; a touch outside the child drops the tracker and
     * leaves the gesture to the children.
     */
    private fun startTouch(x: Float, y: Float, event: MotionEvent) {
        if (!isPointInChild(x.toInt(), y.toInt())) {
            isDragging = false
            recycleVelocityTracker()
            return
        }
        lastMotionX = x
        lastMotionY = y
        activePointerId = event.getPointerId(0)
        clearVelocityTracker()
        velocityTracker?.addMovement(event)
        // A down while the scroller is still running catches the fling: dragging starts at once,
        // so onInterceptTouchEvent returns true for this very down.
        isDragging = !scroller.isFinished
        if (isDragging) {
            scroller.abortAnimation()
            startNestedScroll(SCROLL_AXIS_HORIZONTAL, ViewCompat.TYPE_TOUCH)
        }
        // Blocking the parent at down time stops it from taking the gesture before this view has
        // seen any movement, unless the mode is PARENT_FIRST or nothing can scroll.
        if (shouldDisallowParentIntercept()) {
            parent?.requestDisallowInterceptTouchEvent(true)
        }
    }

    /**
     * Starts a drag when the horizontal move exceeds half the touch slop and is mostly horizontal.
     * With touchSlop 16 the threshold is 8: dx 10, dy 9 fails (9 is not above 9), dx 10, dy 8
     * starts a drag.
     */
    private fun startDragIfMoved(x: Float, y: Float, event: MotionEvent): Boolean {
        val dx = abs(x - lastMotionX)
        val dy = abs(y - lastMotionY)
        if (dx > (touchSlop * 0.5f).toInt() && dx * 0.9f > dy) {
            isDragging = true
            lastMotionX = x
            lastMotionY = y
            initVelocityTracker()
            velocityTracker?.addMovement(event)
            // Nested offsets restart at zero for each new drag.
            nestedOffsetX = 0
            nestedOffsetY = 0
            startNestedScroll(
                SCROLL_AXIS_HORIZONTAL, ViewCompat.TYPE_TOUCH
            )
            if (shouldDisallowParentIntercept())
                parent?.requestDisallowInterceptTouchEvent(true)
            return true
        }
        return false
    }

    private fun clearVelocityTracker() {
        // Reuses an existing tracker by clearing it, or obtains one if none exists.
        velocityTracker?.clear() ?: run { velocityTracker = VelocityTracker.obtain() }
    }

    private fun recycleVelocityTracker() {
        velocityTracker?.also {
            it.recycle()
            velocityTracker = null
        }
    }

    private fun stopDrag() {
        isDragging = false
        recycleVelocityTracker()
        stopNestedScroll(ViewCompat.TYPE_TOUCH)
    }

    /**
     * Unlike stopDrag, also forgets the active pointer; used when the intercept path sees
     * ACTION_UP or ACTION_CANCEL.
     */
    private fun resetTouch() {
        isDragging = false
        activePointerId = MotionEvent.INVALID_POINTER_ID
        recycleVelocityTracker()
        stopNestedScroll(ViewCompat.TYPE_TOUCH)
    }

    /**
     * Starts a fling only when there is room in the direction of velocityX, boosting the velocity
     * by 1.2 and allowing overscroll of 30% of the inner width. Example: inner width 1000 and
     * velocity 2000 fling at 2400 with 300 px overscroll. The result tells fling whether this view
     * took the fling.
     */
    private fun flingIfOverflow(scrollX: Int, velocityX: Int): Boolean {
        val pageWidth = width - paddingRight - paddingLeft
        val maxX = max(0, getChildAt(0).width - pageWidth)
        if ((scrollX > 0 && velocityX < 0) || (scrollX < maxX && velocityX > 0)) {
            val over = (velocityX * 1.2f).toInt()
            val springFadeOverScrollRange = (pageWidth * 0.3f).toInt()
            scroller.fling(
                scrollX,
                scrollY,
                over,
                0,
                0,
                maxX,
                0,
                0,
                springFadeOverScrollRange,
                0
            )
            ViewCompat.postInvalidateOnAnimation(this)
            return true
        }
        return false
    }

    /**
     * Positive velocityX moves toward larger scrollX; when this view cannot move that way, or has
     * no child, the fling goes only to dispatchNestedFling.
     */
    private fun fling(velocityX: Int) {
        // Flings arriving within 300 ms of the previous one are ignored.
        val now = System.currentTimeMillis()
        if (now - lastFlingTime < 300L) return
        lastFlingTime = now
        val oldX = scrollX
        val maxScroll = getScrollRange()
        val shouldHandle = if (velocityX > 0) oldX < maxScroll else velocityX < 0 && oldX > 0
        if (!shouldHandle || childCount == 0) {
            dispatchNestedFling(velocityX.toFloat(), 0f, true)
            return
        }
        // SELF_ONLY never offers the fling to the parent here; SELF_FIRST offers it only when no
        // own fling started; PARENT_FIRST flings itself only when dispatchNestedFling returns
        // false; PARALLEL does both.
        when (nestedScrollOptions.forward) {
            NestedScrollMode.SELF_ONLY -> flingIfOverflow(oldX, velocityX)
            NestedScrollMode.SELF_FIRST -> {
                if (!flingIfOverflow(oldX, velocityX))
                    dispatchNestedFling(velocityX.toFloat(), 0f, true)
            }

            NestedScrollMode.PARENT_FIRST -> {
                if (!dispatchNestedFling(velocityX.toFloat(), 0f, true))
                    flingIfOverflow(oldX, velocityX)
            }

            NestedScrollMode.PARALLEL -> {
                flingIfOverflow(oldX, velocityX)
                dispatchNestedFling(velocityX.toFloat(), 0f, true)
            }
        }
    }

    /**
     * Accepts only l in [0, range] and t == 0; scrollTo ignores other targets entirely instead of
     * clamping them.
     */
    private fun canScrollTo(l: Int, t: Int): Boolean {
        if (childCount == 0) return false
        val range = getScrollRange()
        return l in 0..range && t == 0
    }

    /**
     * Lazily recomputes the range when it is marked dirty or was never computed, so repeated calls
     * during a drag reuse one value.
     */
    fun getScrollRange(): Int {
        if (scrollRangeDirty || cachedScrollRange == -1) {
            cachedScrollRange = computeScrollRangeInternal()
            scrollRangeDirty = false
        }
        return cachedScrollRange
    }

    /**
     * Child width minus the inner width, floored at 0. Example: width 1080 with 20 px padding on
     * each side and a 2000 px child gives 2000 - 1040 = 960.
     */
    private fun computeScrollRangeInternal(): Int =
        if (childCount == 0) 0 else max(
            0, getChildAt(0).width - (width - paddingLeft - paddingRight)
        )

    /**
     * Stops any running animation and frees the tracker so nothing keeps scrolling after detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        recycleVelocityTracker()
        scroller.abortAnimation()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!scrollEnabled) return false
        val action = ev.actionMasked
        // Once a drag is under way, every move is claimed for onTouchEvent without further checks.
        if (action == MotionEvent.ACTION_MOVE && isDragging) {
            return true
        }
        when (action) {
            MotionEvent.ACTION_DOWN -> startTouch(ev.x, ev.y, ev)
            MotionEvent.ACTION_MOVE -> {
                if (activePointerId != MotionEvent.INVALID_POINTER_ID) {
                    val pointerIndex = ev.findPointerIndex(activePointerId)
                    if (pointerIndex != -1) {
                        startDragIfMoved(
                            ev.getX(pointerIndex),
                            ev.getY(pointerIndex),
                            ev
                        )
                    }
                }
            }
            MotionEvent.ACTION_POINTER_UP -> updatePointerOnUp(ev)
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> resetTouch()
        }
        // True whenever a drag started, including a down that caught a running fling.
        return isDragging
    }

    /**
     * Returns true for every event except a rejected ACTION_DOWN or an ACTION_MOVE whose active
     * pointer is gone; the event copy is recycled in finally, even on early returns.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        initVelocityTracker()
        val copyEvent = MotionEvent.obtain(ev)
        try {
            val action = ev.actionMasked
            if (action == MotionEvent.ACTION_DOWN) {
                nestedOffsetX = 0
                nestedOffsetY = 0
            }
            // The copy, not the original, is shifted, so the velocity tracker sees positions
            // corrected for how far nested parents moved this view.
            copyEvent.offsetLocation(nestedOffsetX.toFloat(), nestedOffsetY.toFloat())
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    if (childCount == 0 || !scrollEnabled) return false
                    // A down during a fling stops it and goes straight into dragging, so the next
                    // move scrolls without waiting for the slop.
                    if (!scroller.isFinished) {
                        scroller.abortAnimation()
                        isDragging = true
                    } else {
                        isDragging = false
                    }
                    lastMotionX = ev.x
                    lastMotionY = ev.y
                    activePointerId = ev.getPointerId(0)
                    startNestedScroll(
                        SCROLL_AXIS_HORIZONTAL,
                        ViewCompat.TYPE_TOUCH
                    )
                }

                MotionEvent.ACTION_MOVE -> {
                    val pointerIndex = ev.findPointerIndex(activePointerId)
                    if (pointerIndex == -1) return false
                    val x = ev.getX(pointerIndex)
                    val dx = (lastMotionX - x).toInt()
                    // This path uses the full touch slop, while the intercept path uses half. dx
                    // is positive when the finger moves left, which scrolls toward larger scrollX;
                    // direction keeps that sign, and the parent is blocked only if this view can
                    // move that way and the mode allows.
                    if (!isDragging && abs(dx) > touchSlop) {
                        isDragging = true
                        val direction = if (dx > 0) dx - touchSlop else dx + touchSlop
                        if (if (direction > 0) canScrollHorizontally(1) else canScrollHorizontally(-1))
                            if (shouldDisallowParentIntercept())
                                parent?.requestDisallowInterceptTouchEvent(true)
                    }
                    if (isDragging) {
                        val deltaX = lastMotionX - x
                        // lastMotionX is updated before dispatching, then corrected below by how
                        // far the view itself moved in the window.
                        lastMotionX = x
                        var remainX = deltaX.toInt()
                        val preScrollConsumed = intArrayOf(0, 0)
                        val offsetInWindow = intArrayOf(0, 0)
                        // The parent gets the delta first; what it consumed is subtracted, and the
                        // window offset it caused is applied to the copy and accumulated.
                        if (dispatchNestedPreScroll(
                                remainX,
                                0,
                                preScrollConsumed,
                                offsetInWindow,
                                ViewCompat.TYPE_TOUCH
                            )
                        ) {
                            remainX -= preScrollConsumed[0]
                            copyEvent.offsetLocation(
                                offsetInWindow[0].toFloat(),
                                offsetInWindow[1].toFloat()
                            )
                            nestedOffsetX += offsetInWindow[0]
                            nestedOffsetY += offsetInWindow[1]
                        }
                        if (remainX != 0) {
                            val oldX = scrollX
                            val maxX = getScrollRange()
                            // Limits the move to the room left. Example: scrollX 900, range 960
                            // and remainX 100 give 60, leaving 40 for the parent.
                            val deltaX2 = when {
                                remainX > 0 -> min(remainX, maxX - oldX)
                                remainX < 0 -> max(remainX, -oldX)
                                else -> 0
                            }
                            if (deltaX2 != 0) {
                                scrollAndClamp(
                                    deltaX2,
                                    0,
                                    scrollX,
                                    0,
                                    maxX,
                                    0,
                                    touchOverScrollRange,
                                    0,
                                    true
                                )
                                val scrolled = scrollX - oldX
                                val remain = remainX - scrolled
                                // Only a non-zero remainder is offered to the parent, as
                                // unconsumed scroll alongside the amount this view consumed.
                                if (remain != 0) {
                                    dispatchNestedScroll(
                                        scrolled,
                                        0,
                                        remain,
                                        0,
                                        offsetInWindow,
                                        ViewCompat.TYPE_TOUCH
                                    )
                                    copyEvent.offsetLocation(
                                        offsetInWindow[0].toFloat(),
                                        offsetInWindow[1].toFloat()
                                    )
                                    nestedOffsetX += offsetInWindow[0]
                                    nestedOffsetY += offsetInWindow[1]
                                }
                            } else {
                                // Already at the edge in that direction, so the whole remaining
                                // delta goes to the parent as unconsumed.
                                dispatchNestedScroll(
                                    0,
                                    0,
                                    remainX,
                                    0,
                                    offsetInWindow,
                                    ViewCompat.TYPE_TOUCH
                                )
                                copyEvent.offsetLocation(
                                    offsetInWindow[0].toFloat(),
                                    offsetInWindow[1].toFloat()
                                )
                                nestedOffsetX += offsetInWindow[0]
                                nestedOffsetY += offsetInWindow[1]
                            }
                        }
                        // offsetInWindow holds the last offset written by a dispatch; subtracting
                        // it keeps the next delta measured relative to the content, not the moved
                        // window.
                        lastMotionX -= offsetInWindow[0].toFloat()
                    }
                }

                // The newest finger becomes the active pointer, so the drag follows it from its
                // own starting point.
                MotionEvent.ACTION_POINTER_DOWN -> {
                    val newPointerIndex = ev.actionIndex
                    lastMotionX = ev.getX(newPointerIndex)
                    lastMotionY = ev.getY(newPointerIndex)
                    activePointerId = ev.getPointerId(newPointerIndex)
                }

                MotionEvent.ACTION_POINTER_UP -> {
                    updatePointerOnUp(ev)
                    // After a possible handover, coordinates are reread from whichever pointer is
                    // now active.
                    val updatedIndex = ev.findPointerIndex(activePointerId)
                    if (updatedIndex != -1) {
                        lastMotionX = ev.getX(updatedIndex)
                        lastMotionY = ev.getY(updatedIndex)
                    }
                }

                MotionEvent.ACTION_UP -> {
                    velocityTracker?.also { tracker ->
                        tracker.computeCurrentVelocity(1000, maximumFlingVelocity * 1.5f)
                        val initialXVelocity =
                            (tracker.getXVelocity(activePointerId).toInt() * 1.3f).toInt()
                        if (abs(initialXVelocity) > minimumFlingVelocity) fling(-initialXVelocity)
                    }
                    activePointerId = MotionEvent.INVALID_POINTER_ID
                    stopDrag()
                }

                MotionEvent.ACTION_CANCEL -> {
                    activePointerId = MotionEvent.INVALID_POINTER_ID
                    stopDrag()
                }
            }
            // After ACTION_UP and ACTION_CANCEL the tracker has been recycled by stopDrag, so
            // these events are not added.
            velocityTracker?.addMovement(copyEvent)
        } finally {
            copyEvent.recycle()
        }
        return true
    }

    /**
     * The child's width is measured UNSPECIFIED so it may be wider than this view, which is what
     * gives a scroll range; its height follows the parent's spec as usual.
     */
    override fun measureChildWithMargins(
        child: View, parentWidthMeasureSpec: Int, widthUsed: Int,
        parentHeightMeasureSpec: Int, heightUsed: Int
    ) {
        val lp = child.layoutParams as MarginLayoutParams
        val childHeightMeasureSpec = getChildMeasureSpec(
            parentHeightMeasureSpec, paddingTop + paddingBottom +
                    lp.topMargin + lp.bottomMargin + heightUsed, lp.height
        )
        val childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
            lp.leftMargin + lp.rightMargin + lp.width, MeasureSpec.UNSPECIFIED
        )
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
    }

    /**
     * A changed layout dirties the range, then the current scroll is pulled back into [0, range]
     * in case the child shrank.
     */
    override fun onLayout(
        changed: Boolean, left: Int, top: Int, right: Int, bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) scrollRangeDirty = true
        if (childCount > 0) {
            val maxScrollX = getScrollRange()
            if (scrollX > maxScrollX) scrollTo(maxScrollX, scrollY)
            else if (scrollX < 0) scrollTo(0, scrollY)
        }
    }

    /**
     * With fillViewport set, the single child is measured again with its layout-param width as an
     * exact size and its height from this view's spec; the range is marked dirty on every path.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (!fillViewport || childCount == 0) {
            scrollRangeDirty = true
            return
        }
        val child = getChildAt(0)
        val lp = child.layoutParams as LayoutParams
        val childHeightMeasureSpec = getChildMeasureSpec(
            heightMeasureSpec,
            paddingTop + paddingBottom + lp.topMargin + lp.bottomMargin,
            lp.height
        )
        val childWidthMeasureSpec =
            MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
        scrollRangeDirty = true
    }

    /**
     * Any descendant blocking interception drops the velocity tracker before the request goes up
     * the hierarchy.
     */
    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        if (disallowIntercept) recycleVelocityTracker()
        super.requestDisallowInterceptTouchEvent(disallowIntercept)
    }

    override fun scrollTo(x: Int, y: Int) {
        if (childCount > 0 && canScrollTo(x, y)) {
            super.scrollTo(x, y)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        scrollRangeDirty = true
    }

    /**
     * Moves through super.scrollTo so the position chosen by scrollAndClamp is applied without the
     * canScrollTo check; the clamp flags are not used.
     */
    override fun onOverScrolled(
        scrollX: Int,
        scrollY: Int,
        clampedX: Boolean,
        clampedY: Boolean
    ) {
        @Suppress("UnnecessaryVariable") val x = scrollX
        super.scrollTo(x, scrollY)
    }

    /**
     * Public entry point; the same 300 ms gate and mode rules from fling apply.
     */
    fun startFling(velocityX: Int) {
        if (childCount > 0) {
            fling(velocityX)
        }
    }

    fun setFillViewport(fillViewport: Boolean) {
        if (fillViewport != this.fillViewport) {
            this.fillViewport = fillViewport
            requestLayout()
        }
    }

    /**
     * The enabled state lives only in childHelper, so the getter below reads it back from there.
     */
    override fun setNestedScrollingEnabled(enabled: Boolean) {
        childHelper.isNestedScrollingEnabled = enabled
    }

    override fun isNestedScrollingEnabled(): Boolean = childHelper.isNestedScrollingEnabled

    /**
     * Converts an absolute target into a delta from the current position.
     */
    fun smoothScrollTo(x: Int, y: Int, duration: Int) {
        smoothScrollBy(x - scrollX, y - scrollY, duration)
    }

    /**
     * Only the horizontal delta is animated; dy is ignored and dx is clamped so the end stays in
     * [0, range]. Example: scrollX 100 and dx -300 animate by -100.
     */
    fun smoothScrollBy(dx: Int, dy: Int, duration: Int) {
        if (childCount == 0) return
        val pageWidth = width - paddingRight - paddingLeft
        val maxX = max(0, getChildAt(0).width - pageWidth)
        val target = dx.coerceIn(-scrollX, maxX - scrollX)
        scroller.startScroll(scrollX, scrollY, target, 0, duration)
        ViewCompat.postInvalidateOnAnimation(this)
    }

    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        return childHelper.startNestedScroll(axes, type)
    }

    override fun stopNestedScroll(type: Int) {
        childHelper.stopNestedScroll(type)
    }

    override fun hasNestedScrollingParent(type: Int): Boolean {
        return childHelper.hasNestedScrollingParent(type)
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?, type: Int,
        consumed: IntArray
    ) {
        childHelper.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow,
            type,
            consumed
        )
    }

    /**
     * As a nested parent, absorbs the child's unconsumed horizontal scroll and adds what it took
     * to consumed.
     */
    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int,
        dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray
    ) {
        consumeHorizontalScroll(dxUnconsumed, type, consumed)
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        return childHelper.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow,
            type
        )
    }

    override fun dispatchNestedPreScroll(
        dx: Int, dy: Int, consumed: IntArray?,
        offsetInWindow: IntArray?, type: Int
    ): Boolean {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)
    }

    /**
     * Accepts any nested scroll that includes the horizontal axis, whatever its type.
     */
    override fun onStartNestedScroll(
        child: View, target: View, axes: Int, type: Int
    ): Boolean {
        return axes and ViewCompat.SCROLL_AXIS_HORIZONTAL != 0
    }

    /**
     * After accepting, starts this view's own nested scroll upward with the same type so the chain
     * continues to its parent.
     */
    override fun onNestedScrollAccepted(
        child: View, target: View, axes: Int, type: Int
    ) {
        parentHelper.onNestedScrollAccepted(child, target, axes, type)
        startNestedScroll(
            ViewCompat.SCROLL_AXIS_HORIZONTAL,
            type
        )
    }

    /**
     * This view consumes nothing before its child; the pre-scroll goes straight to its own parent
     * with the same consumed array.
     */
    override fun onNestedPreScroll(
        target: View, dx: Int, dy: Int, consumed: IntArray, type: Int
    ) {
        dispatchNestedPreScroll(dx, dy, consumed, null, type)
    }

    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int,
        dxUnconsumed: Int, dyUnconsumed: Int, type: Int
    ) {
        consumeHorizontalScroll(dxUnconsumed, type, null)
    }

    /**
     * Ends the accepted nested scroll and the one this view started upward for the same type.
     */
    override fun onStopNestedScroll(
        target: View, type: Int
    ) {
        parentHelper.onStopNestedScroll(target, type)
        stopNestedScroll(type)
        // A self-first horizontal child finished its touch scroll: notify the paging callback.
        if (type == ViewCompat.TYPE_TOUCH && target is KWUIHorizontalScrollView) {
            if (target.nestedScrollOptions.forward == NestedScrollMode.SELF_FIRST) {
                pagingCallback?.onFinish()
            }
        }
    }
}
