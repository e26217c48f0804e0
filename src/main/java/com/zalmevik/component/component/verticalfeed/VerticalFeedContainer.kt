/*
 * Hosts a vertical feed that pages one item at a time: a RecyclerView with a vertical
 * LinearLayoutManager, VerticalFeedAdapter and a PagerSnapHelper subclass. Most methods rely on
 * init having run, because init installs the layout manager, adapter, scroll listener and snap
 * helper, and adds the list to this view. When scrolling goes idle, scrollListener calls
 * dispatchPositionChange, which finds the snapped item and fires the selection, load-more and stop
 * callbacks. While the user drags, onScrolled calls checkEndReached to report that the footer is
 * showing. currentPosition, loadTriggered and scrollState are shared between the public setters
 * and these listener paths.
 */
package com.zalmevik.component.component.verticalfeed

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * 作用：垂直翻页容器 View，封装 RecyclerView + SnapHelper + 触摸拦截 + 滚动回调联动。
 *
 * 核心交互：
 * - `SnapHelper` 用于“松手吸附到某个位置”。
 * - 滚动停稳后，距列表末尾的条数不超过 `config.nearEndThreshold` 时触发加载更多（onLoadMore）；拖动中底部提示露出不少于 40dp 时通知已到底（onReachEnd）。
 * - `scrollEnabled` 用于外部禁用滚动手势。
 *
 * 协作关系：通过 `init` 接收 `VerticalFeedConfig` 与回调。
 */
class VerticalFeedContainer<T : Any> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Subclass defined below that drops touch events while scrollEnabled is false.
     */
    private val recyclerView = FeedRecyclerView(context)
    private val adapter = VerticalFeedAdapter<T>()
    /**
     * Its findSnapView result decides which adapter position counts as current in
     * setScrollEnabled, checkEndReached and dispatchPositionChange.
     */
    private val snapHelper = VerticalSnapHelper()

    /**
     * Default config until init replaces it; only nearEndThreshold is read here.
     */
    private var config: VerticalFeedConfig = VerticalFeedConfig()
    private var callback: VerticalFeedCallback<T>? = null
    /**
     * Adapter position last reported through onPageSelected. It is RecyclerView.NO_POSITION before
     * any selection, and again after setData clears it or reset runs.
     */
    private var currentPosition: Int = -1
    /**
     * Holds the previous scroll state, so onScrollStarted fires only on the change into dragging and
     * not on every repeated dragging report.
     */
    private var scrollState = RecyclerView.SCROLL_STATE_IDLE
    /**
     * Read by FeedRecyclerView on every touch event; false makes both touch methods return false.
     */
    private var scrollEnabled = true

    fun setScrollEnabled(enabled: Boolean) {
        if (PatchProxy.isSupport(VerticalFeedContainer::class.java) && PatchProxy.applyVoidOneRefs(enabled, this, VerticalFeedContainer::class.java, "11")) {
            return
        }

        scrollEnabled = enabled
        if (!enabled) {
            // Prefers the last reported position and falls back to the item the snap helper finds;
            // if neither exists the method returns without scrolling.
            val targetPosition = currentPosition.takeIf { it != RecyclerView.NO_POSITION }
                ?: (recyclerView.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
                    snapHelper.findSnapView(layoutManager)?.let { layoutManager.getPosition(it) }
                }
                ?: return
            // Scrolls to the target page so the list comes to rest there, because later drags are
            // blocked.
            recyclerView.smoothScrollToPosition(targetPosition)
        }
    }

    fun getEndHintText(): String {
        val proxyResult = PatchProxy.apply(null, this, VerticalFeedContainer::class.java, "12")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as String
        }

        // The footer text lives only in the adapter; this container keeps no copy.
        return adapter.footerText
    }

    fun setEndHintText(text: String) {
        if (PatchProxy.applyVoidOneRefs(text, this, VerticalFeedContainer::class.java, "13")) {
            return
        }

        adapter.footerText = text
    }

    /**
     * One-shot latch for onReachEnd. setData and setHasMore(true) clear it; checkEndReached sets
     * it.
     */
    private var loadTriggered = false

    fun init(config: VerticalFeedConfig, callback: VerticalFeedCallback<T>) {
        if (PatchProxy.applyVoidTwoRefs(config, callback, this, VerticalFeedContainer::class.java, "1")) return
        this.config = config
        this.callback = callback

        // Bridges adapter binding to the callback; bindItemAt also invokes this same lambda.
        adapter.onItemBound = { position, item, fragmentContainer ->
            callback.onBindItem(position, item, fragmentContainer)
        }

        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        recyclerView.clipToPadding = false
        recyclerView.setHasFixedSize(true)
        recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER

        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(scrollListener)

        // 将 RecyclerView 的触摸阈值放大 6 倍，减少误触翻页；反射失败时退回分页阈值
        try {
            // Reads the private field by reflection. If the slop were 8px, the new slop would be
            // 48px.
            val mTouchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            mTouchSlopField.isAccessible = true
            val slop = mTouchSlopField.get(recyclerView) as Int
            mTouchSlopField.set(recyclerView, slop * 6)
        } catch (e: Exception) {
            recyclerView.setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING)
        }

        // From here on, releasing a drag settles on a whole item, following VerticalSnapHelper's
        // velocity rule.
        snapHelper.attachToRecyclerView(recyclerView)

        // The list is only added to this view here, so nothing shows until init runs.
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setData(items: List<T>) {
        if (PatchProxy.applyVoidOneRefs(items, this, VerticalFeedContainer::class.java, "2")) {
            return
        }

        // Cleared before the adapter changes so the old selection does not carry over to the new
        // list.
        currentPosition = RecyclerView.NO_POSITION
        // Re-arms onReachEnd for the new list.
        loadTriggered = false
        adapter.setData(items)
        recyclerView.scrollToPosition(0)
        // An empty list leaves currentPosition at NO_POSITION and fires no callback, so
        // scrollToNext does nothing until a later settle selects an item.
        if (items.isNotEmpty()) {
            // Jumping with scrollToPosition does not pass through the idle scroll state, so the
            // first item is reported here directly. Only onPageSelected fires, not
            // onPageExpose.
            currentPosition = 0
            callback?.onPageSelected(0, items[0])
        }
    }

    fun appendItems(items: List<T>) {
        if (PatchProxy.applyVoidOneRefs(items, this, VerticalFeedContainer::class.java, "3")) {
            return
        }

        // Leaves currentPosition and loadTriggered unchanged; only setData and setHasMore(true)
        // re-arm onReachEnd.
        adapter.appendItems(items)
    }

    fun getItem(position: Int): T? {
        if (PatchProxy.isSupport(VerticalFeedContainer::class.java)) {
            val proxyResult = PatchProxy.applyOneRefs(position, this, VerticalFeedContainer::class.java, "6")
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as T
            }
        }

        // Any exception from the adapter lookup becomes null.
        return runCatching { adapter.getItem(position) }.getOrNull()
    }

    fun bindItemAt(position: Int) {
        if (PatchProxy.isSupport(VerticalFeedContainer::class.java) && PatchProxy.applyVoidOneRefs(position, this, VerticalFeedContainer::class.java, "7")) {
            return
        }

        // Only positions with an attached ItemViewHolder can be rebound; for other positions the
        // method returns without effect.
        val holder = recyclerView.findViewHolderForAdapterPosition(position) as? VerticalFeedAdapter.ItemViewHolder ?: return
        val item = runCatching { adapter.getItem(position) }.getOrNull() ?: return
        // Calls the onItemBound hook from init directly, without asking the adapter to rebind the
        // holder; if the hook is null, nothing runs.
        adapter.onItemBound?.invoke(position, item, holder.fragmentContainer)
    }

    fun getItemContainer(position: Int): FrameLayout? {
        if (PatchProxy.isSupport(VerticalFeedContainer::class.java)) {
            val proxyResult = PatchProxy.applyOneRefs(position, this, VerticalFeedContainer::class.java, "9")
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as FrameLayout
            }
        }

        // Null when the position has no attached view holder or its holder is not an
        // ItemViewHolder.
        return (recyclerView.findViewHolderForAdapterPosition(position) as? VerticalFeedAdapter.ItemViewHolder)?.fragmentContainer
    }

    fun reset() {
        if (PatchProxy.applyVoid(null, this, VerticalFeedContainer::class.java, "10")) {
            return
        }

        // After this, scrolling no longer reaches dispatchPositionChange or checkEndReached; init
        // adds the listener back.
        recyclerView.removeOnScrollListener(scrollListener)
        adapter.setData(emptyList())
        // With the callback null, every later callback?. call is skipped.
        callback = null
        currentPosition = RecyclerView.NO_POSITION
    }

    /**
     * Turns RecyclerView scroll events into feed callbacks; the scrollState it writes gates both
     * branches.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (PatchProxy.isSupport(this.javaClass) && PatchProxy.applyVoidTwoRefs(recyclerView, newState, this, this.javaClass, "1")) {
                return
            }

            if (newState == RecyclerView.SCROLL_STATE_DRAGGING && scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                callback?.onScrollStarted()
            }
            // Idle also follows the smooth scrolls started by scrollToNext, setScrollEnabled and
            // the footer bounce, so each of these ends in dispatchPositionChange.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                dispatchPositionChange()
            }
            // Updated last so the dragging check above compares against the previous state.
            scrollState = newState
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

            if (PatchProxy.isSupport(this.javaClass) && PatchProxy.applyVoidThreeRefs(recyclerView, dx, dy, this, this.javaClass, "2")) {
                return
            }

            // Only movement during a drag checks for the end, and only until onReachEnd has fired
            // since the latch was last cleared.
            if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING && !loadTriggered) {
                checkEndReached()
            }

        }
    }

    // 停在最后一条数据且底部提示露出不少于 40dp 时通知已到底
    private fun checkEndReached() {
        if (PatchProxy.applyVoid(null, this, VerticalFeedContainer::class.java, "16")) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return

        // Last data index; the footer, when shown, sits one past it at getDataCount().
        val endIndex = adapter.getDataCount() - 1
        // With no data or no footer there is nothing to reveal.
        if (endIndex < 0 || !adapter.showFooter) return

        val snapView = snapHelper.findSnapView(layoutManager) ?: return
        val snapPosition = layoutManager.getPosition(snapView)
        if (snapPosition != endIndex) return

        // The footer's holder exists only once the footer is laid out; otherwise the check waits
        // for the next scroll event.
        val lastViewHolder = recyclerView.findViewHolderForAdapterPosition(adapter.getDataCount()) ?: return

        // Visible footer height between its top and the list's bottom edge. For example, bottom
        // 2000 and footer top 1880 give 120px.
        val availableHeight = recyclerView.bottom - lastViewHolder.itemView.top

        // 40dp rounded to pixels: at density 3.0, 120 + 0.5 truncates to 120, so the example above
        // triggers.
        val triggerThresholdPx = (40f * resources.displayMetrics.density + 0.5f).toInt()

        if (availableHeight >= triggerThresholdPx) {
            loadTriggered = true
            callback?.onReachEnd()
        }
    }

    fun setHasMore(hasMore: Boolean) {
        if (PatchProxy.isSupport(VerticalFeedContainer::class.java) && PatchProxy.applyVoidOneRefs(hasMore, this, VerticalFeedContainer::class.java, "14")) {
            return
        }

        if (hasMore) {
            // More data means the end can be reached again later, so onReachEnd is re-armed.
            loadTriggered = false
        }
        // The footer shows only when there is no more data, and checkEndReached needs that flag.
        adapter.showFooter = !hasMore
    }

    fun scrollToNext() {
        if (PatchProxy.applyVoid(null, this, VerticalFeedContainer::class.java, "15")) return
        val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
        // Needs a selected position; before any selection it does nothing.
        val current = currentPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return
        val next = current + 1
        // At the last item, such as position 19 of 20, next is 20 and the method returns without
        // scrolling.
        if (next >= adapter.getDataCount()) return
        recyclerView.smoothScrollToPosition(next)
    }

    private fun dispatchPositionChange() {
        if (PatchProxy.applyVoid(null, this, VerticalFeedContainer::class.java, "17")) return
        val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val view = snapHelper.findSnapView(lm) ?: return
        val position = lm.getPosition(view)
        if (position == RecyclerView.NO_POSITION) return

        // 停在底部提示上时回弹到最后一条数据
        if (adapter.isFooterPosition(position)) {
            // The footer follows the last data item, so position - 1 is that item. The bounce ends
            // in another idle state, which runs this method again on the data item.
            val dataPosition = position - 1
            if (dataPosition >= 0) {
                recyclerView.smoothScrollToPosition(dataPosition)
            }
            return
        }

        // A failed lookup ends the dispatch with no callbacks at all.
        val item = runCatching { adapter.getItem(position) }.getOrNull() ?: return

        // Selection callbacks fire only when the settled position changes. onLoadMore and
        // onScrollStopped below fire on every settle, even on the same item.
        if (position != currentPosition) {
            currentPosition = position
            callback?.onPageExpose(position, item)
            callback?.onPageSelected(position, item)
        }

        // With 20 items at position 17, distanceToEnd is 2. A threshold of 2 fires onLoadMore, and
        // it fires again on each later settle within range.
        val distanceToEnd = adapter.getDataCount() - position - 1
        if (distanceToEnd <= config.nearEndThreshold) {
            callback?.onLoadMore()
        }

        // Fires last, after any selection and load-more callbacks.
        callback?.onScrollStopped()
    }

    /**
     * Inner class so it can read the container's scrollEnabled.
     */
    private inner class FeedRecyclerView(context: Context) : RecyclerView(context) {
        override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
            val proxyResult = PatchProxy.applyOneRefs(e, this, FeedRecyclerView::class.java, "2")
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as Boolean
            }

            // Not intercepting while disabled leaves the events to the list's children.
            return if (!scrollEnabled) false else super.onInterceptTouchEvent(e)
        }

        override fun onTouchEvent(e: MotionEvent): Boolean {
            val proxyResult = PatchProxy.applyOneRefs(e, this, FeedRecyclerView::class.java, "1")
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as Boolean
            }

            // Returning false while disabled means the list does not handle the gesture.
            return if (!scrollEnabled) false else super.onTouchEvent(e)
        }
    }

    // 纵向速度不足 1500 时不按惯性翻页
    private class VerticalSnapHelper : androidx.recyclerview.widget.PagerSnapHelper() {
        override fun findTargetSnapPosition(
            layoutManager: RecyclerView.LayoutManager,
            velocityX: Int,
            velocityY: Int,
        ): Int {
            if (PatchProxy.isSupport(VerticalFeedContainer.VerticalSnapHelper::class.java)) {
                val proxyResult = PatchProxy.applyThreeRefs(layoutManager, velocityX, velocityY, this, VerticalFeedContainer.VerticalSnapHelper::class.java, "1")
                if (proxyResult != PatchProxyResult::class.java) {
                    return (proxyResult as Number).toInt()
                }
            }

            // Slower flings, such as velocityY -1200, return NO_POSITION and get no paging target.
            // A speed of 1500 or more in either direction uses PagerSnapHelper's normal choice.
            if (kotlin.math.abs(velocityY) < 1500) {
                return RecyclerView.NO_POSITION
            }
            return super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
        }
    }

}
