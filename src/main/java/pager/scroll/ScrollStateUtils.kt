/*
 * Provides type-dispatch helpers for scroll containers. resolveScrollInfo and scrollByDelta map
 * each known ScrollableBehavior subtype to its scroll info or scroll operation. isAtStart,
 * isAtEnd, canScrollBy and animateScrollBy are built on these. In every when, the lazy, pager and
 * ScrollState branches come before ScrollableState, so a type that matches several branches takes
 * the earliest. Unknown types fall back to a new ScrollInfo, a plain scrollBy call or false.
 */
package pager.scroll

import app.scroll.ScrollInfo
import com.kwai.kcmp.compose.foundation.ScrollState
import com.kwai.kcmp.compose.foundation.gestures.Orientation
import com.kwai.kcmp.compose.foundation.gestures.ScrollableBehavior
import com.kwai.kcmp.compose.foundation.kcmp.scrollView.ScrollableState
import com.kwai.kcmp.compose.foundation.lazy.LazyListState
import com.kwai.kcmp.compose.foundation.lazy.grid.LazyGridState
import com.kwai.kcmp.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import com.kwai.kcmp.compose.foundation.pager.PagerState
import com.kwai.kcmp.compose.gestures.JalderelScrollableState
import com.kwai.kcmp.core.views.kcmp.scroll.KCMPScrollEventParams
import compose.scroll.ScrollUtils

/**
 * Scroll state utilities
 * Unified management of scrolling-related state query and operations
 */

/**
 * parse the scroll information of a ScrollableBehavior
 */
fun ScrollableBehavior.resolveScrollInfo(): ScrollInfo {
    // The four lazy and pager states and ScrollState delegate to their scrollableState.
    // JalderelScrollableState and ScrollableState return their own scrollInfo, and anything else
    // gets a fresh default ScrollInfo.
    return when (this) {
        is LazyListState -> scrollableState.resolveScrollInfo()
        is PagerState -> scrollableState.resolveScrollInfo()
        is LazyGridState -> scrollableState.resolveScrollInfo()
        is LazyStaggeredGridState -> scrollableState.resolveScrollInfo()
        is ScrollState -> scrollableState.resolveScrollInfo()
        is JalderelScrollableState -> scrollInfo
        is ScrollableState -> scrollInfo
        else -> ScrollInfo()
    }
}

/**
 * Distribute scrolling operations
 */
fun ScrollableBehavior.scrollByDelta(delta: Float): Float {
    // Returns whatever the chosen delegate returns. The two raw-state cases bypass scrollableState
    // and call dispatchRawDelta directly.
    return when (this) {
        is LazyListState -> scrollableState.scrollByDelta(delta)
        is PagerState -> scrollableState.scrollByDelta(delta)
        is LazyGridState -> scrollableState.scrollByDelta(delta)
        is LazyStaggeredGridState -> scrollableState.scrollByDelta(delta)
        is ScrollState -> scrollableState.scrollByDelta(delta)
        is JalderelScrollableState -> dispatchRawDelta(delta)
        is ScrollableState -> dispatchRawDelta(delta)
        else -> {
            // Use the default implementation
            scrollBy(delta)
        }
    }
}

/**
 * Only ScrollableState instances receive the params; every other behavior ignores the call.
 */
fun ScrollableBehavior.applyScrollParams(params: KCMPScrollEventParams) {
    when (this) {
        is ScrollableState -> applyScrollParams(params)
    }
}

/**
 * Check if at scroll start position
 */
fun ScrollableBehavior.isAtStart(): Boolean {
    return when (this) {
        is LazyListState -> {
            // With a header, index 1 at offset 0 still counts as the start. For example, hasHeader
            // true, firstVisibleItemIndex 1 and offset 0 gives true.
            val reverseSubScrollDpNum = if (resolveScrollInfo().hasHeader) 1 else 0
            firstVisibleItemIndex <= reverseSubScrollDpNum && firstVisibleItemScrollOffset == 0
        }

        is PagerState -> firstVisiblePage == 0 && firstVisiblePageOffset == 0
        is LazyGridState -> {
            val zeroIndex = if (resolveScrollInfo().hasHeader) 1 else 0
            firstVisibleItemIndex <= zeroIndex && firstVisibleItemScrollOffset == 0
        }

        is LazyStaggeredGridState -> {
            val zeroIndex = if (resolveScrollInfo().hasHeader) 1 else 0
            firstVisibleItemIndex <= zeroIndex && firstVisibleItemScrollOffset == 0
        }

        is ScrollState -> value == 0
        else -> false
    }
}

/**
 * Check if at scroll end position
 */
fun ScrollableBehavior.isAtEnd(): Boolean {
    return when (this) {
        is LazyListState -> {
            // An empty visible list gives null, which never equals the Int on the right, so the
            // result is false.
            layoutInfo.visibleItemsInfo.lastOrNull()?.index ==
                    layoutInfo.totalItemsCount - 1
        }
        is PagerState -> {
            // The pager end is judged by currentPage rather than by the last visible page. With
            // pageCount 0 this compares against -1.
            currentPage == pageCount - 1
        }
        is LazyGridState -> {
            layoutInfo.visibleItemsInfo.lastOrNull()?.index ==
                    layoutInfo.totalItemsCount - 1
        }
        is LazyStaggeredGridState -> {
            layoutInfo.visibleItemsInfo.lastOrNull()?.index == layoutInfo.totalItemsCount - 1
        }
        is ScrollState -> value >= maxValue
        else -> false
    }
}

/**
 * Check can scroll
 */
fun ScrollableBehavior.canScrollBy(offset: Int): Boolean {
    // Returns false when there is no render view or when the offset is zero.
    val scrollableView = resolveScrollInfo().scrollView
    if (scrollableView?.renderView == null || offset == 0) return false

    // Example: with scrollOffset 50, contentSize 500 and viewportSize 400, offset 30 gives 80,
    // which is at most 100, so the result is true. Offset 60 gives 110, so the result is false.
    val nextValue = resolveScrollInfo().scrollOffset + offset

    return nextValue >= 0 && nextValue <= resolveScrollInfo().contentSize - resolveScrollInfo().viewportSize
}

/**
 * Scroll by the specified offset
 */
fun ScrollableBehavior.animateScrollBy(value: Int) {
    // Does nothing when there is no scroll view or when value is zero.
    val scrollableView = resolveScrollInfo().scrollView ?: return
    if (value != 0) {
        // The offset returned by ScrollUtils is written into the scroll info's scrollOffset,
        // taking y for vertical orientation and x otherwise.
        val realCfgValue = ScrollUtils.updateScrollOffset(scrollableView, value, resolveScrollInfo())
        resolveScrollInfo().scrollOffset =
            if (resolveScrollInfo().orientation == Orientation.Vertical)
                realCfgValue.y else realCfgValue.x
    }
}
