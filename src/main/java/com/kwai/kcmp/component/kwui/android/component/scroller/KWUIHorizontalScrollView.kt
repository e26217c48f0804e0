/*
 * Horizontal scroll view that turns touches and scroll changes into named events sent through the
 * shadow's event emitter, with positions and sizes converted from pixels to dp. Touches drive a
 * three-value scroll state. A press or a first move starts a drag, and a release moves to the
 * settling state and starts a check posted on the main thread. That check repeats every 100ms
 * until the position stops changing, then returns the view to idle. Scroll changes also track
 * momentum and the start and end edges, using a content size taken from the first child and cached
 * for 50ms.
 */
package com.kwai.kcmp.component.kwui.android.component.scroller

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.scroll.event.KWUIScrollView
import app.scroll.event.KWUIScrollViewProps
import app.scroll.event.ScrollStateMessage
import app.util5.DensityUtils

class KWUIHorizontalScrollView(
    context: Context,
    val shadow: KWUIScrollView,
    val getContentSize: Function0<Pair<Int, Int>>
) : NestedHorizontalScrollView(context) {

    /**
     * Position from the previous scroll change or settle check; compared with the new position to
     * decide whether momentum scrolling is under way.
     */
    private var lastScrollX = 0
    private var lastScrollY = 0
    // 0: 空闲, 1: 拖动中, 2: 松手后滑动
    private var scrollState = 0
    private var contentWidth = 0
    private var contentHeight = 0
    /**
     * Last result of measureContentSize and the time it was taken; cleared when the view or its
     * content changes size.
     */
    private var cachedContentSize: Pair<Int, Int>? = null
    private var cacheTimeMillis: Long = 0
    /**
     * True between onMomentumScrollBegin and onMomentumScrollEnd, so each of these is emitted only
     * when the value flips.
     */
    private var momentumActive = false
    /**
     * Set while a finger is down; while it is true, movement never counts as momentum and the
     * settle check never reaches idle.
     */
    var dragging = false
    private val handler = Handler(Looper.getMainLooper())
    private var scrollSettleTask: Runnable? = null
    /**
     * Position captured when the current settle check was posted.
     */
    private var settleScrollX = 0
    private var settleScrollY = 0

    /**
     * Positions and sizes go through pxToDp; the two inset values are passed on unchanged.
     */
    private fun buildScrollEvent(
        x: Int = scrollX,
        y: Int = scrollY,
        contentWidth: Int = 0,
        contentHeight: Int = 0,
        contentInsetTop: Float = 0f,
        contentInsetLeft: Float = 0f
    ): ScrollEvent = ScrollEvent(
        DensityUtils.pxToDp(x),
        DensityUtils.pxToDp(y),
        DensityUtils.pxToDp(contentWidth),
        DensityUtils.pxToDp(contentHeight),
        contentInsetTop,
        contentInsetLeft
    )

    private fun notifyScrollStateChanged(oldState: Int, newState: Int) {
        shadow.eventEmitter().emit(
            "onScrollStateChanged",
            ScrollStateMessage(newState)
        )
    }

    /**
     * Content size here comes from the getContentSize callback, as in onWillDragEnd and
     * onScrollEnd, not from measureContentSize.
     */
    private fun notifyBeginDrag() {
        val (cw, ch) = getContentSize.invoke()
        shadow.eventEmitter().emit("onBeginDrag", buildScrollEvent(contentWidth = cw, contentHeight = ch))
    }

    private fun notifyEndDrag() {
        dispatchScrollEvent("onEndDrag")
    }

    private fun notifyMomentumScrollBegin() {
        dispatchScrollEvent("onMomentumScrollBegin")
    }

    private fun notifyMomentumScrollEnd() {
        dispatchScrollEvent("onMomentumScrollEnd")
    }

    private fun notifyReachStart() {
        dispatchScrollEvent("onReachStart")
    }

    private fun notifyReachEnd() {
        dispatchScrollEvent("onReachEnd")
    }

    private fun notifyContentSizeChanged(oldWidth: Int, oldHeight: Int, newWidth: Int, newHeight: Int) {
        val evt = buildScrollEvent(
            contentWidth = newWidth,
            contentHeight = newHeight
        )
        shadow.eventEmitter().emit("onContentSizeChanged", evt)
    }

    // 每 100ms 检查一次滚动是否已停止
    private fun scheduleScrollSettleCheck() {
        // Removes any pending check first, so only one check is queued at a time.
        cancelScrollSettleCheck()
        settleScrollX = scrollX
        settleScrollY = scrollY
        val task = Runnable {
            // settleScrollX/Y hold the position from when this check was posted, so this compares
            // against the position 100ms earlier.
            if (scrollX == settleScrollX && scrollY == settleScrollY && !dragging) {
                // A scroll still flagged as momentum gets its end event before onScrollEnd and the
                // switch to idle.
                if (momentumActive) {
                    momentumActive = false
                    notifyMomentumScrollEnd()
                }
                notifyScrollEnd()
                setScrollState(0)
                (shadow.props() as KWUIScrollViewProps).scrollListener?.onIdle()
            } else {
                // Still moving: record the position and post a new check, which takes the current
                // position as its new baseline.
                lastScrollX = scrollX
                lastScrollY = scrollY
                scheduleScrollSettleCheck()
            }
        }
        scrollSettleTask = task
        handler.postDelayed(task, 100)
    }

    private fun cancelScrollSettleCheck() {
        scrollSettleTask?.let {
            handler.removeCallbacks(it)
            scrollSettleTask = null
        }
    }

    private fun notifyWillDragEnd() {
        val (cw, ch) = getContentSize.invoke()
        shadow.eventEmitter().emit("onWillDragEnd", buildScrollEvent(contentWidth = cw, contentHeight = ch))
    }

    private fun notifyScrollEnd() {
        val (cw, ch) = getContentSize.invoke()
        shadow.eventEmitter().emit("onScrollEnd", buildScrollEvent(contentWidth = cw, contentHeight = ch))
    }

    private fun notifyScroll(x: Int, y: Int) {
        val (cw, ch) = measureContentSize()
        shadow.eventEmitter().emit("onScroll", buildScrollEvent(x, y, cw, ch))
    }

    private fun dispatchScrollEvent(event: String) {
        val (cw, ch) = measureContentSize()
        val evt = buildScrollEvent(contentWidth = cw, contentHeight = ch)
        shadow.eventEmitter().emit(event, evt)
    }

    /**
     * Emits onScrollStateChanged only on a real change, so repeated moves in the same state stay
     * silent.
     */
    private fun setScrollState(state: Int) {
        val old = scrollState
        if (old != state) {
            scrollState = state
            notifyScrollStateChanged(old, state)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // A new gesture clears the drag flag before the base class decides whether to intercept.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            dragging = false
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY)
        // Momentum is worked out before lastScrollX/Y are overwritten, because it compares against
        // the previous position.
        updateMomentumState(scrollX, scrollY)
        lastScrollX = scrollX
        lastScrollY = scrollY
        notifyScroll(scrollX, scrollY)
        // The old x is passed so an edge event fires on arriving at an edge, not on every change
        // while resting there.
        checkEdges(oldScrollX)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Content size is compared and reported first, and only then is the cache dropped.
        updateContentSize()
        cachedContentSize = null
        // Keeps drawing inside the view's own bounds after every resize.
        clipBounds = Rect(0, 0, w, h)
    }

    private fun checkEdges(oldScrollX: Int) {
        val contentWidth = measureContentSize().first
        val viewWidth = width
        // Edges count only when the content is wider than the view.
        if (contentWidth > viewWidth) {
            if (scrollX <= 0 && oldScrollX > 0) {
                notifyReachStart()
            }
            // Fires when x reaches the end from below. With content 1000 and width 400 the end is
            // 600, so a move from 590 to 600 fires, but a move from 600 to 600 does not.
            if (oldScrollX + 1 <= contentWidth - width && contentWidth - width <= scrollX) {
                notifyReachEnd()
            }
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.action
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                dragging = true
                setScrollState(1)
                notifyBeginDrag()
                cancelScrollSettleCheck()
            }
            MotionEvent.ACTION_MOVE -> {
                // If a child handled the DOWN, this view can first see MOVE after it intercepts,
                // so the drag is started here in that case.
                if (!dragging) {
                    dragging = true
                    setScrollState(1)
                    notifyBeginDrag()
                    cancelScrollSettleCheck()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Release and cancel both go to the settling state; the settle check later decides
                // when scrolling has stopped.
                dragging = false
                setScrollState(2)
                notifyWillDragEnd()
                notifyEndDrag()
                scheduleScrollSettleCheck()
            }
        }
        return super.onTouchEvent(ev)
    }

    // 50ms 内复用缓存的内容尺寸
    private fun measureContentSize(): Pair<Int, Int> {
        val currentTime = System.currentTimeMillis()
        val cachedSize = cachedContentSize
        // A size less than 50ms old is reused, so frequent onScroll events do not read child sizes
        // each time.
        if (cachedSize != null && currentTime - cacheTimeMillis < 50) {
            return cachedSize ?: Pair(contentWidth, contentHeight)
        }
        val size = when {
            // With no child the size is 0x0. Otherwise the code falls back in order: laid-out
            // size, measured size, the extent of the child's visible children, and finally the
            // view's own size.
            childCount == 0 -> 0 to 0
            else -> {
                val child = getChildAt(0)
                when {
                    child.width > 0 && child.height > 0 -> child.width to child.height
                    child.measuredWidth > 0 && child.measuredHeight > 0 -> child.measuredWidth to child.measuredHeight
                    child is ViewGroup && child.childCount > 0 -> computeChildrenBounds(child)
                    else -> width to height
                }
            }
        }
        cachedContentSize = size
        cacheTimeMillis = currentTime
        return size
    }

    private fun computeChildrenBounds(container: ViewGroup): Pair<Int, Int> {
        var maxRight = 0
        var maxBottom = 0
        for (i in 0 until container.childCount) {
            val child = container.getChildAt(i)
            // Only visible children count. The extent is the largest right and bottom edge, both
            // in the container's coordinates.
            if (child.visibility == View.VISIBLE) {
                val right = child.right
                val bottom = child.bottom
                if (right > maxRight) {
                    maxRight = right
                }
                if (bottom > maxBottom) {
                    maxBottom = bottom
                }
            }
        }
        // If either extent is zero, the view's own size is used.
        return if (maxRight > 0 && maxBottom > 0) maxRight to maxBottom else width to height
    }

    private fun updateContentSize() {
        if (childCount == 0) return
        val content = getChildAt(0)
        val w = content.width
        val h = content.height
        if (contentWidth != w || contentHeight != h) {
            val oldW = contentWidth
            val oldH = contentHeight
            contentWidth = w
            contentHeight = h
            // A change away from 0x0 updates the fields without emitting. For example, 0x0 to
            // 800x200 is silent, while 800x200 to 1200x200 emits.
            if (oldW != 0 || oldH != 0) {
                notifyContentSizeChanged(oldW, oldH, w, h)
            }
            cachedContentSize = null
        }
    }

    private fun updateMomentumState(scrollX: Int, scrollY: Int) {
        // Momentum means the position moved while no finger was down. After a release, a move from
        // 300 to 320 starts it, and a later call with an unchanged position ends it.
        val scrolling = !dragging && (scrollX != lastScrollX || scrollY != lastScrollY)
        if (scrolling != momentumActive) {
            if (scrolling) notifyMomentumScrollBegin() else notifyMomentumScrollEnd()
            momentumActive = scrolling
        }
    }
}
