/*
 * Wraps a vertical or horizontal scroll view around a KWUIScrollViewNode and keeps the view in
 * step with the node's KWUIScrollViewProps. onAttach registers the component as the props' scroll
 * listener and pushes the scroll bar, overscroll, enabled, nested-scroll and paging-callback
 * settings onto the view. Scroll requests from the listener move the view directly. Finish and
 * idle events snap to the nearest page when paging is enabled. Content size comes from a
 * short-lived cache or else from the view's first child.
 */
package com.kwai.kcmp.component.kwui.android.component.scroller

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.kwai.kcmp.component.kwui.android.component.base.BaseViewComponent
import kotlin.math.max
import app.scroll.event.Finishable
import scrollview.KWUIScrollViewNode
import app.scroll.event.KWUIScrollViewProps
import app.scroll.event.NestedScrollOptions
import app.scroll.event.ScrollListener

class KWUIScrollViewComponent(
    context: Context,
    private val vertical: Boolean,
    shadow: KWUIScrollViewNode
) : BaseViewComponent<ViewGroup>(context, shadow),
    ScrollListener, Finishable {
    private var nativeView: View? = null

    /**
     * Result of computePagingInfo: shouldScroll is true only when targetScroll differs from the
     * offset passed in.
     */
    data class PagingInfo(
        val shouldScroll: Boolean,
        val targetScroll: Int
    )

    // Picks the page boundary nearest to the current offset; the last page snaps to the scroll end.
    fun computePagingInfo(current: Int, contentLength: Int, viewportLength: Int): PagingInfo {
        /**
         * Guards the division below; with no viewport there are no pages.
         */
        if (viewportLength == 0) return PagingInfo(false, current)
        val maxScroll = max(0, contentLength - viewportLength)
        if (maxScroll <= 0) return PagingInfo(false, current)

        /**
         * Ceiling division, so a partial last page counts. For example, content 2500 and viewport
         * 1000 give 3 pages and maxScroll 1500.
         */
        val pageCount = (contentLength + viewportLength - 1) / viewportLength
        val halfViewportLength = (viewportLength / 2)

        val target = when {
            // Within half a viewport of the end, the last page wins. With the numbers above,
            // current 1100 is at least 1000, so it picks page 2. Otherwise rounding gives the
            // page: current 600 → (600+500)/1000 = page 1, and current 400 → page 0.
            current >= maxScroll - halfViewportLength -> pageCount - 1
            else -> ((current + halfViewportLength) / viewportLength)
                .coerceIn(0, pageCount - 1)
        }.let { targetPage ->
            if (targetPage == pageCount - 1) {
                // The last page maps to maxScroll rather than page*viewport, since 2*1000 = 2000
                // would pass the 1500 limit.
                maxScroll
            } else {
                targetPage * viewportLength
            }
        }.coerceIn(0, maxScroll)

        return PagingInfo(target != current, target)
    }

    override fun buildView(context: Context): ViewGroup {
        // Both branches pass a lambda that reports the content size as (width, height). Scroll bar
        // and overscroll are set from props at build time.
        return if (vertical) KWUIVerticalScrollView(context, getShadow() as KWUIScrollViewNode, measure = { getContentWidth() to getContentHeight() })
                .apply {
                    isVerticalScrollBarEnabled = isScrollBarEnabled()
                    (this as KWUIVerticalScrollView).isFillViewport = true
                    overScrollMode = if (isOverScrollEnabled()) View.OVER_SCROLL_IF_CONTENT_SCROLLS else View.OVER_SCROLL_NEVER
                }
            else KWUIHorizontalScrollView(context, getShadow() as KWUIScrollViewNode, measure = { getContentWidth() to getContentHeight() })
                .apply {
                    isHorizontalScrollBarEnabled = isScrollBarEnabled()
                    (this as KWUIHorizontalScrollView).isFillViewport = true
                    overScrollMode = if (isOverScrollEnabled()) View.OVER_SCROLL_IF_CONTENT_SCROLLS else View.OVER_SCROLL_NEVER
                }
    }

    /**
     * Read from the shadow on every access; the cast throws if the shadow's props are of another
     * type.
     */
    val props: KWUIScrollViewProps
        get() = getShadow().props as KWUIScrollViewProps

    fun isTouchEnabled(): Boolean {
        return props.isScrollEnabled
    }

    fun isScrollBarEnabled(): Boolean {
        return props.isShowScrollIndicator
    }

    fun isOverScrollEnabled(): Boolean {
        return props.isBounces
    }

    fun getNestedScrollOptions(): NestedScrollOptions {
        return props.getNestedScrollOptions()
    }

    /**
     * Returns the paging flag, which gates snapping in onFinish and onIdle.
     */
    fun shouldUpdateSize(): Boolean {
        return props.isPagingEnabled
    }

    private var cachedSize: Pair<Int, Int>? = null
    private var cachedSizeTime: Long = 0

    // A cached size is only trusted for 100 ms.
    fun getCachedSize(): Pair<Int, Int>? {
        val now = System.currentTimeMillis()
        // An expired entry is cleared lazily here on read, and null sends callers to the live
        // view.
        if (cachedSize == null || (now - cachedSizeTime) >= 100) {
            cachedSize = null
        }
        return cachedSize
    }

    fun getContentWidth(): Int {
        val cached = getCachedSize()
        if (cached != null) return cached.first
        val view = getView()
        // The first child's width is taken as the content width; with no child, the scroll view's
        // own measured width is used.
        return if (view.childCount > 0) view.getChildAt(0).width else view.measuredWidth
    }

    fun getContentHeight(): Int {
        val cached = getCachedSize()
        if (cached != null) return cached.second
        val view = getView()
        return if (view.childCount > 0) view.getChildAt(0).height else view.measuredHeight
    }

    fun clearCache() {
        cachedSize = null
    }

    fun snapVertical(view: ViewGroup, contentHeight: Int) {
        val viewportHeight = view.height
        // Only the vertical offset is paged; scrollX is passed through unchanged.
        val pagingInfo = computePagingInfo(view.scrollY, contentHeight, viewportHeight)
        if (pagingInfo.shouldScroll) {
            smoothScroll(view, view.scrollX, pagingInfo.targetScroll)
        }
    }

    fun snapHorizontal(view: ViewGroup, contentWidth: Int) {
        val viewportWidth = view.width
        // Horizontal paging uses scrollX and keeps scrollY.
        val pagingInfo = computePagingInfo(view.scrollX, contentWidth, viewportWidth)
        if (pagingInfo.shouldScroll && view.scrollX != pagingInfo.targetScroll) {
            smoothScroll(view, pagingInfo.targetScroll, view.scrollY)
        }
    }

    private var lastUpdateTime = 0L

    fun snapToPage() {
        // Snap at most once every 16 ms.
        val now = System.currentTimeMillis()
        // onFinish and onIdle can both trigger a snap, so a second call inside the window is
        // dropped.
        if (now - lastUpdateTime < 16) return
        lastUpdateTime = now

        val view = getView()
        val contentSize = getContentWidth() to getContentHeight()
        // A zero or negative content size means nothing is laid out yet, so no snap happens.
        if (contentSize.first <= 0 || contentSize.second <= 0) return

        if (vertical) {
            snapVertical(view, contentSize.second)
        } else {
            snapHorizontal(view, contentSize.first)
        }
    }

    fun scrollViewTo(x: Int, y: Int, time: Long?) {
        // Jumps at once without animation; the time argument is not used here.
        getView().scrollTo(x, y)
    }

    fun smoothScroll(view: ViewGroup, x: Int, y: Int) {
        // Known scroll views are flung with zero velocity and then animated to the target with a
        // duration argument of 200. Any other ViewGroup jumps straight there.
        when (view) {
            is KWUIVerticalScrollView -> {
                view.fling(0)
                view.smoothScrollTo(x, y, 200)
            }
            is KWUIHorizontalScrollView -> {
                view.flingIfHasChild(0)
                view.smoothScrollTo(x, y, 200)
            }
            else -> view.scrollTo(x, y)
        }
    }

    fun setNativeView(view: View) {
        nativeView = view
        // Drops the cached size so the next size read goes to the live view.
        clearCache()
    }

    fun bindPagingCallback() {
        val view = getView()
        // Only a NestedHorizontalScrollView receives this component as its paging callback.
        if (view is NestedHorizontalScrollView) {
            view.pagingCallback = this
        }
    }

    /**
     * The options are stored on the view. SELF_ONLY turns nested scrolling off, and SELF_FIRST,
     * PARENT_FIRST and PARALLEL all turn it on.
     */
    fun applyNestedScrollMode() {
        val view = getView()
        when (view) {
            is KWUIVerticalScrollView -> {
                view.nestedScrollOptions = getNestedScrollOptions()
                when (getNestedScrollOptions().forward) {
                    NestedScrollMode.SELF_ONLY -> {
                        view.isNestedScrollingEnabled = false
                    }
                    NestedScrollMode.SELF_FIRST -> {
                        view.isNestedScrollingEnabled = true
                    }
                    NestedScrollMode.PARENT_FIRST -> {
                        view.isNestedScrollingEnabled = true
                    }
                    NestedScrollMode.PARALLEL -> {
                        view.isNestedScrollingEnabled = true
                    }
                }
            }
            is KWUIHorizontalScrollView -> {
                view.nestedScrollOptions = getNestedScrollOptions()
                when (getNestedScrollOptions().forward) {
                    NestedScrollMode.SELF_ONLY -> {
                        view.isNestedScrollingEnabled = false
                    }
                    NestedScrollMode.SELF_FIRST -> {
                        view.isNestedScrollingEnabled = true
                    }
                    NestedScrollMode.PARENT_FIRST -> {
                        view.isNestedScrollingEnabled = true
                    }
                    NestedScrollMode.PARALLEL -> {
                        view.isNestedScrollingEnabled = true
                    }
                }
            }
        }
    }

    fun updateOverScrollMode() {
        getView().overScrollMode = if (isOverScrollEnabled()) {
            View.OVER_SCROLL_IF_CONTENT_SCROLLS
        } else {
            View.OVER_SCROLL_NEVER
        }
    }

    fun updateEnabledState() {
        // Enabled state follows isScrollEnabled. A NestedHorizontalScrollView also gets the flag
        // through its own isScrollEnabled.
        getView().isEnabled = isTouchEnabled()
        if (getView() is NestedHorizontalScrollView) {
            (getView() as NestedHorizontalScrollView).isScrollEnabled = isTouchEnabled()
        }
    }

    fun updateScrollBarVisibility() {
        val view = getView()
        when (view) {
            is KWUIVerticalScrollView -> view.isVerticalScrollBarEnabled = isScrollBarEnabled()
            is KWUIHorizontalScrollView -> view.isHorizontalScrollBarEnabled = isScrollBarEnabled()
        }
    }

    override fun onAttach() {
        super.onAttach()
        // Registering as listener routes onScroll, onFinish and onIdle here. The update calls then
        // apply the current props to the built view.
        props.scrollListener = this
        updateScrollBarVisibility()
        updateOverScrollMode()
        updateEnabledState()
        applyNestedScrollMode()
        bindPagingCallback()
    }

    override fun onScroll(x: Int, y: Int, time: Long?) {
        scrollViewTo(x, y, time)
    }

    /**
     * When paging is on, a finished scroll snaps to the nearest page.
     */
    override fun onFinish() {
        if (shouldUpdateSize()) {
            snapToPage()
        }
    }

    override fun onIdle() {
        // Content insets are applied before any snap, so the snap measures the content after the
        // insets.
        props.applyContentInsets()
        if (shouldUpdateSize()) {
            snapToPage()
        }
    }
}
