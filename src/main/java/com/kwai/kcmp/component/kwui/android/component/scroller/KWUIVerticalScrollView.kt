/*
 * Turns a vertical NestedScrollView's touch and scroll callbacks into named events, sent through
 * shadow.getContext().dispatchEvent with offsets and sizes converted from px to dp. A touch down,
 * or a move taken over from a child, starts a drag and sets state 1. Up or cancel sets state 2,
 * sends the drag-end events and starts a settle check on the main looper. The check runs again
 * every SCROLL_END_DELAY until the offset stops changing, then sends onScrollEnd and returns the
 * state to 0. Every offset change in between is checked for momentum start and end and for
 * reaching the top or bottom edge.
 */
package com.kwai.kcmp.component.kwui.android.component.scroller

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import app.scroll.event.KWUIScrollView
import app.scroll.event.KWUIScrollViewProps
import app.scroll.event.NestedScrollOptions
import app.scroll.event.ScrollStateMessage
import app.util5.DensityUtils

/**
 * getContentSize is read only by the begin-drag, will-drag-end and scroll-end events; the other
 * events measure the child themselves through computeContentSize.
 */
class KWUIVerticalScrollView(
    context: Context,
    private val shadow: KWUIScrollView,
    // 内容尺寸提供者
    private val getContentSize: () -> Pair<Int, Int>
) : NestedScrollView(context) {

    companion object {
        /**
         * Milliseconds between settle checks, as passed to Handler.postDelayed.
         */
        const val SCROLL_END_DELAY = 100L
    }

    var nestedScrollOptions = NestedScrollOptions()

    /**
     * Offset seen by the previous onScrollChanged; updateMomentumState compares against it before
     * it is overwritten.
     */
    private var lastScrollX = 0
    private var lastScrollY = 0
    /**
     * Offset captured at finger up and refreshed by each settle check; the scroll counts as ended
     * once one full interval passes with no change from it.
     */
    private var settleScrollX = 0
    private var settleScrollY = 0
    /**
     * Last laid-out size of the first child; both values zero means no size has been recorded yet.
     */
    private var contentWidth = 0
    private var contentHeight = 0
    // 滚动状态：0 空闲，1 按下拖动，2 手指抬起后
    private var scrollState = 0
    /**
     * True from a touch down (or a move taken over from a child) until up or cancel; setDragging
     * lets callers override it.
     */
    private var dragging = false
    private var momentumActive = false
    /**
     * Bound to the main looper so settle checks run on the UI thread, where the scroll offset is
     * read.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds at most one pending settle check, because scheduleScrollEnd cancels the previous one
     * first.
     */
    private var scrollEndRunnable: Runnable? = null

    fun setDragging(dragging: Boolean) {
        this.dragging = dragging
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Clearing the flag on each new down lets a gesture first seen by a child still begin a
        // drag in the ACTION_MOVE branch of onTouchEvent once this view intercepts.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            dragging = false
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            // Cancelling the pending settle check stops a touch during settling from being
            // reported as a scroll end.
            MotionEvent.ACTION_DOWN -> {
                dragging = true
                setScrollState(1)
                emitBeginDrag()
                cancelScrollEndCallback()
            }

            MotionEvent.ACTION_MOVE -> {
                // A gesture taken over from a child mid-way starts here, without ACTION_DOWN.
                if (!dragging) {
                    dragging = true
                    setScrollState(1)
                    emitBeginDrag()
                    cancelScrollEndCallback()
                }
            }

            // The settle snapshot is taken before scheduling, so the first check compares against
            // the release offset.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                setScrollState(2)
                settleScrollX = scrollX
                settleScrollY = scrollY
                emitWillDragEnd()
                emitEndDrag()
                scheduleScrollEnd()
                (shadow.props as KWUIScrollViewProps).scrollListener?.onUp()
            }
        }
        // Events are sent before super handles the touch, so the actual scrolling and fling still
        // come from NestedScrollView.
        return super.onTouchEvent(ev)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Must run before lastScrollX and lastScrollY are updated, since it compares the new
        // offset against them.
        updateMomentumState(l, t)
        lastScrollX = l
        lastScrollY = t
        emitScroll(l, t)
        checkReachEdges(oldt)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateContentSize()
        // Clips drawing to this view's own bounds at its new size.
        setClipBounds(Rect(0, 0, w, h))
    }

    // 计算内容尺寸
    private fun computeContentSize(): Pair<Int, Int> {
        // Tries several sources in turn: laid-out child size, then measured size, then the
        // furthest right and bottom edges of the grandchildren, then this view's own size.
        if (childCount == 0) {
            return Pair(0, 0)
        }

        val child = getChildAt(0)
        if (child.width > 0 && child.height > 0) {
            return Pair(child.width, child.height)
        }

        if (child.measuredWidth > 0 && child.measuredHeight > 0) {
            return Pair(child.measuredWidth, child.measuredHeight)
        }

        // For example, a child with no size yet whose grandchildren end at right 300 and bottom
        // 900 gives (300, 900).
        if (child is ViewGroup && child.childCount > 0) {
            var maxRight = 0
            var maxBottom = 0

            for (i in 0 until child.childCount) {
                val grandChild = child.getChildAt(i)
                val right = grandChild.right
                val bottom = grandChild.bottom
                if (right > maxRight) maxRight = right
                if (bottom > maxBottom) maxBottom = bottom
            }

            if (maxRight > 0 && maxBottom > 0) {
                return Pair(maxRight, maxBottom)
            }
        }

        // Content equal to the view's height makes checkReachEdges report no edges.
        return Pair(width, height)
    }

    // 检查是否到达边缘
    private fun checkReachEdges(oldY: Int) {
        val (_, contentHeight) = computeContentSize()
        // Fires only when crossing an edge. For example, with height 800 and content 2000 the end
        // is 1200; a move from 1150 to 1200 sends onReachEnd, and a later call with oldY 1200 does
        // not repeat it.
        if (contentHeight > height) {
            if (scrollY <= 0 && oldY > 0) {
                emitReachStart()
            }
            if (scrollY >= contentHeight - height && oldY < contentHeight - height) {
                emitReachEnd()
            }
        }
    }

    // 更新动量滚动状态
    private fun updateMomentumState(l: Int, t: Int) {
        // A change of offset with no finger down counts as momentum. For example, a fling from y=0
        // to y=40 after ACTION_UP starts momentum, and the settle check or a new drag ends it.
        val justArrayMomentum = !dragging && (l != lastScrollX || t != lastScrollY)
        // Events are sent only when the state flips, so a fling sends a single begin and a single
        // end however many offset changes it makes.
        if (justArrayMomentum != momentumActive) {
            if (justArrayMomentum) {
                emitMomentumScrollBegin()
            } else {
                emitMomentumScrollEnd()
            }
            momentumActive = justArrayMomentum
        }
    }

    // 更新内容尺寸
    private fun updateContentSize() {
        // Uses only the laid-out size, unlike computeContentSize.
        if (childCount == 0) return

        val child = getChildAt(0)
        val newWidth = child.width
        val newHeight = child.height

        if (contentWidth != newWidth || contentHeight != newHeight) {
            val oldWidth = contentWidth
            val oldHeight = contentHeight
            contentWidth = newWidth
            contentHeight = newHeight

            // The first real size after the empty state is stored without sending an event.
            if (oldWidth != 0 || oldHeight != 0) {
                emitContentSizeChanged(oldWidth, oldHeight, newWidth, newHeight)
            }
        }
    }

    // 设置滚动状态
    private fun setScrollState(newState: Int) {
        // Repeated requests for the same state send nothing, so a second up while in state 2 is
        // silent.
        if (scrollState != newState) {
            val oldState = scrollState
            scrollState = newState
            emitScrollStateChanged(oldState, newState)
        }
    }

    // 安排滚动结束事件
    private fun scheduleScrollEnd() {
        // Replacing rather than adding keeps only one check pending.
        cancelScrollEndCallback()
        scrollEndRunnable = Runnable {
            checkScrollSettled()
        }.also { handler.postDelayed(it, SCROLL_END_DELAY) }
    }

    // 取消滚动结束回调
    private fun cancelScrollEndCallback() {
        scrollEndRunnable?.let { handler.removeCallbacks(it) }
        scrollEndRunnable = null
    }

    // 检查滚动是否稳定
    private fun checkScrollSettled() {
        // For example, release at y=500 and y=620 after 100 ms stores 620 and reschedules; y=620
        // at the next check ends momentum if it is active, sends onScrollEnd and sets state 0.
        if (scrollX == settleScrollX && scrollY == settleScrollY && !dragging) {
            if (momentumActive) {
                momentumActive = false
                emitMomentumScrollEnd()
            }
            emitScrollEnd()
            setScrollState(0)
        } else {
            settleScrollX = scrollX
            settleScrollY = scrollY
            scheduleScrollEnd()
        }
    }

    // 创建滚动事件
    private fun createScrollEvent(
        x: Int = scrollX,
        y: Int = scrollY,
        contentWidth: Int = 0,
        contentHeight: Int = 0,
        velocityX: Float = 0f,
        velocityY: Float = 0f
    ): ScrollEvent {
        // Offsets and sizes are converted with DensityUtils.pxToDp; velocities pass through
        // unchanged and are 0 unless given.
        return ScrollEvent(
            DensityUtils.pxToDp(x),
            DensityUtils.pxToDp(y),
            DensityUtils.pxToDp(contentWidth),
            DensityUtils.pxToDp(contentHeight),
            velocityX,
            velocityY
        )
    }

    // 发送各种事件
    private fun emitScroll(x: Int, y: Int) {
        // Uses the offset passed from onScrollChanged; every other event uses the current scrollX
        // and scrollY.
        val (contentWidth, contentHeight) = computeContentSize()
        val event = createScrollEvent(x, y, contentWidth = contentWidth, contentHeight = contentHeight)
        shadow.getContext().dispatchEvent("onScroll", event)
    }

    private fun emitBeginDrag() {
        val (contentWidth, contentHeight) = getContentSize.invoke()
        val event = createScrollEvent(contentWidth = contentWidth, contentHeight = contentHeight)
        shadow.getContext().dispatchEvent("onBeginDrag", event)
    }

    private fun emitEndDrag() {
        val (contentWidth, contentHeight) = computeContentSize()
        val event = createScrollEvent(contentWidth = contentWidth, contentHeight = contentHeight)
        shadow.getContext().dispatchEvent("onEndDrag", event)
    }

    private fun emitWillDragEnd() {
        val (contentWidth, contentHeight) = getContentSize.invoke()
        val event = createScrollEvent(contentWidth = contentWidth, contentHeight = contentHeight)
        shadow.getContext().dispatchEvent("onWillDragEnd", event)
    }

    private fun emitScrollEnd() {
        val (contentWidth, contentHeight) = getContentSize.invoke()
        val event = createScrollEvent(contentWidth = contentWidth, contentHeight = contentHeight)
        shadow.getContext().dispatchEvent("onScrollEnd", event)
    }

    private fun emitMomentumScrollBegin() {
        val (contentWidth, contentHeight) = computeContentSize()
        val event = createScrollEvent(contentWidth = contentWidth, contentHeight = contentHeight)
        shadow.getContext().dispatchEvent("onMomentumScrollBegin", event)
    }

    private fun emitMomentumScrollEnd() {
        val (contentWidth, contentHeight) = computeContentSize()
        val event = createScrollEvent(contentWidth = contentWidth, contentHeight = contentHeight)
        shadow.getContext().dispatchEvent("onMomentumScrollEnd", event)
    }

    private fun emitReachStart() {
        val (contentWidth, contentHeight) = computeContentSize()
        val event = createScrollEvent(contentWidth = contentWidth, contentHeight = contentHeight)
        shadow.getContext().dispatchEvent("onReachStart", event)
    }

    private fun emitReachEnd() {
        val (contentWidth, contentHeight) = computeContentSize()
        val event = createScrollEvent(contentWidth = contentWidth, contentHeight = contentHeight)
        shadow.getContext().dispatchEvent("onReachEnd", event)
    }

    private fun emitScrollStateChanged(oldState: Int, newState: Int) {
        // The message carries only the new state.
        val event = ScrollStateMessage(newState)
        shadow.getContext().dispatchEvent("onScrollStateChanged", event)
    }

    private fun emitContentSizeChanged(oldWidth: Int, oldHeight: Int, newWidth: Int, newHeight: Int) {
        // Sent with the new size at the current offset.
        val event = createScrollEvent(contentWidth = newWidth, contentHeight = newHeight)
        shadow.getContext().dispatchEvent("onContentSizeChanged", event)
    }

}
