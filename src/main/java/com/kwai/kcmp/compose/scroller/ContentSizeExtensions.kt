/*
 * Extension functions on ScrollableBehavior estimate how large a scroll container's page should
 * be, and grow that page so scrolling can go past the extent known so far. calculateContentSize
 * first asks computeContentEnd for an exact end. computeContentEnd dispatches by state type to
 * helpers that only answer once the last item is visible; otherwise calculateContentSize falls
 * back to the viewport size plus a margin. The two expand functions share the object from
 * resolveScrollInfo, writing its pageSize, scrolling and pendingPage fields, and call
 * applyViewport after each pageSize change.
 */
package com.kwai.kcmp.compose.scroller

import com.kwai.kcmp.compose.foundation.ScrollState
import com.kwai.kcmp.compose.foundation.gestures.Orientation
import com.kwai.kcmp.compose.foundation.gestures.ScrollableBehavior
import com.kwai.kcmp.compose.foundation.lazy.LazyListState
import com.kwai.kcmp.compose.foundation.lazy.grid.LazyGridState
import com.kwai.kcmp.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import com.kwai.kcmp.compose.foundation.pager.PagerState
import com.kwai.kcmp.compose.ui.unit.LayoutDirection
import app.compose.flow.FlowSpacing
import kotlin.math.max
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pager.scroll.animateScrollBy
import pager.scroll.isAtEnd
import pager.scroll.isAtStart
import pager.scroll.resolveScrollInfo
import unit.paddingValue

internal fun ScrollableBehavior.calculateContentSize(): Int {
  val state = resolveScrollInfo()
  // pendingPage is cleared first so it is non-null only when this call found an exact end; branch
  // 5 of tryExpandStartSizeNoScroll tests it for null.
  state.pendingPage = null
  val density = state.density
  val defaultViewportSize = (3000 * density).toInt()
  // With no pagerView the result is just the default, e.g. density 2 gives 6000.
  val pagerView = state.pagerView ?: return defaultViewportSize

  // A missing layoutRect falls back to 3000 before scaling by density.
  val viewportSize = if (state.orientation == Orientation.Vertical) {
    (pagerView.contentComponent?.renderView?.layoutRect?.height
      ?: 3000f) * density
  } else {
    (pagerView.contentComponent?.renderView?.layoutRect?.width
      ?: 3000f) * density
  }

  val contentSize = viewportSize
  val maxScrollOffset = state.maxScrollOffset
  val contentEnd = computeContentEnd()
  // An exact end wins and is padded by the spacing from getTotalPadding, scaled by density.
  if (contentEnd != null) {
    state.pendingPage = contentEnd + (getTotalPadding(contentPadding, state.orientation) * density).toInt()
    return state.pendingPage!!
  }

  val totalScrollOffset = state.scrollOffset.toInt() + maxScrollOffset
  // When less than 2000 density units remain, 1500 more are added. For example, with density 1,
  // viewport 2500, scrollOffset 400 and maxScrollOffset 300: 2500 - 700 = 1800 < 2000, so the
  // result is 4000.
  if (contentSize - totalScrollOffset < 2000 * density) {
    return (contentSize + 1500 * density).toInt()
  }

  return contentSize.toInt()
}

/**
 * Returns null for unhandled state types and whenever the last item is not yet visible.
 */
internal fun ScrollableBehavior.computeContentEnd(): Int? {
  val scrollOffset = resolveScrollInfo().scrollOffset

  return when (this) {
    is LazyListState -> lazyListContentEnd(scrollOffset)
    is PagerState -> pagerContentEnd(scrollOffset)
    is LazyGridState -> lazyGridContentEnd(scrollOffset)
    is LazyStaggeredGridState -> lazyStaggeredGridContentEnd(scrollOffset)
    is ScrollState -> scrollableContentEnd()
    else -> null
  }
}

private fun LazyGridState.lazyGridContentEnd(scrollOffset: Float): Int? {
  val lastItem = layoutInfo.visibleItemsInfo.lastOrNull()
  // The end is the last item's start in content coordinates plus its size on the scroll axis, e.g.
  // scrollOffset 1000 + offset.y 300 + height 200 = 1500.
  if (lastItem != null && lastItem.index == layoutInfo.totalItemsCount - 1) {
    val itemStart: Float
    val itemSize: Int
    if (layoutInfo.orientation == Orientation.Vertical) {
      itemStart = scrollOffset + lastItem.offset.y
      itemSize = lastItem.size.height
    } else {
      itemStart = scrollOffset + lastItem.offset.x
      itemSize = lastItem.size.width
    }
    return (itemStart + itemSize).toInt()
  }
  return null
}

private fun LazyListState.lazyListContentEnd(scrollOffset: Float): Int? {
  val lastItem = layoutInfo.visibleItemsInfo.lastOrNull()
  // Same rule as the grid, but offset and size are already scalars on the scroll axis.
  return if (lastItem != null && lastItem.index == layoutInfo.totalItemsCount - 1) {
    (scrollOffset + lastItem.offset + lastItem.size).toInt()
  } else {
    null
  }
}

private fun LazyStaggeredGridState.lazyStaggeredGridContentEnd(scrollOffset: Float): Int? {
  val lastItem = layoutInfo.visibleItemsInfo.lastOrNull()
  if (lastItem != null && lastItem.index == layoutInfo.totalItemsCount - 1) {
    val itemStart: Float
    val itemSize: Int
    if (layoutInfo.orientation == Orientation.Vertical) {
      itemStart = scrollOffset + lastItem.offset.y
      itemSize = lastItem.size.height
    } else {
      itemStart = scrollOffset + lastItem.offset.x
      itemSize = lastItem.size.width
    }
    return (itemStart + itemSize).toInt()
  }
  return null
}

private fun PagerState.pagerContentEnd(scrollOffset: Float): Int? {
  val lastPage = layoutInfo.visiblePagesInfo.lastOrNull()
  // Every page is taken to be pageSize long, so the end is the last page's start plus pageSize.
  return if (lastPage != null && lastPage.index == pageCount - 1) {
    (scrollOffset + lastPage.offset + pageSize).toInt()
  } else {
    null
  }
}

private fun ScrollState.scrollableContentEnd(): Int? {
  // The maximum value stays at Int.MAX_VALUE until the content has been measured
  return if (maxValue != Int.MAX_VALUE) maxValue + viewportSize else null
}

/**
 * The caller scales the returned value by density; horizontal spacing is always resolved for
 * left-to-right.
 */
internal fun getTotalPadding(spacing: FlowSpacing, orientation: Orientation): Float {
  return if (orientation == Orientation.Vertical) {
    paddingValue(spacing.outerSpacing + spacing.centerSpacing)
  } else {
    paddingValue(
      spacing.getTrailingSpacing(LayoutDirection.Ltr) +
        spacing.getLeadingSpacing(LayoutDirection.Ltr)
    )
  }
}

/**
 * While the content is not at its start, enlarges the page before the first item and scrolls
 * by the expansion; once at the start with a positive offset, scrolls back by that offset.
 */
internal fun ScrollableBehavior.updateExpandStartSize(scrollOffset: Int, noDelay: Boolean) {
  val anchorInfo = resolveScrollInfo()
  if (anchorInfo.pagerView == null) return

  val density = anchorInfo.density

  // The expansion is at least 3000 density units, or larger when the lazy-list estimate exceeds
  // that.
  if (scrollOffset <= 0 && !isAtStart() && anchorInfo.expandEnabled) {
    val keyboardOffset = estimateLazyListContentSize(scrollOffset)
    val expandSize = (3000 * density).toInt()

    val scrollOffsetByKeyboard = keyboardOffset ?: expandSize
    val expansion = maxOf(scrollOffsetByKeyboard, expandSize)

    val minScrollDistance = (100 * density).toInt()

    val availableDistance = anchorInfo.pageSize - anchorInfo.maxScrollOffset - anchorInfo.offset
    // availableDistance is the page room not yet scrolled through. If the expansion plus a
    // 100-unit margin does not fit, the page grows by the shortfall plus another expandSize. For
    // example, pageSize 5000, maxScrollOffset 2000 and offset 0 give 3000; since 3100 > 3000,
    // pageSize becomes 8000.
    if (expansion + minScrollDistance > availableDistance) {
      anchorInfo.pageSize += expansion - availableDistance + expandSize
      anchorInfo.applyViewport()
    }

    // The small extra scroll happens only when the pager view is not already animating.
    if (!anchorInfo.pagerView!!.isAnimated) {
      animateScrollBy(minScrollDistance)
    }

    // Set scrolling to true after adjusting, animate scroll
    anchorInfo.scrolling = true

    animateScrollBy(expansion)
  } else if (scrollOffset > 0 && isAtStart()) {
    animateScrollBy(-scrollOffset)

    // Scrolling completed, scrolling resets to false
    anchorInfo.scrolling = false
  }
}

/**
 * Estimates the distance back to the first item from the average visible item size. Sizes 100, 120
 * and 140 with spacing 10 give an average of 130. First index 20 at offset -30 gives 2630, and
 * scrollOffset -200 makes that 2830. Since this exceeds 100 density units, 3830 is returned with
 * density 1.
 */
internal fun ScrollableBehavior.estimateLazyListContentSize(scrollOffset: Int): Int? {
  if (this !is LazyListState) {
    return null
  }
  val layoutInfo = this.layoutInfo

  val items = layoutInfo.visibleItemsInfo
  if (items.isEmpty()) {
    return null
  }
  var totalSize = 0
  for (i in items.indices) {
    totalSize += items[i].size
  }
  // Integer division truncates the average before spacing is added.
  val avgItemSize = (totalSize / items.size + layoutInfo.itemSpacing)

  val visibleItem = items.firstOrNull() ?: return null

  val scrollInfo = resolveScrollInfo()
  // While animating, the first visible index is treated as one lower.
  val animIndexDelta = if (scrollInfo.animating) 1 else 0

  val averageScrollDistance =
    max(0, visibleItem.index - animIndexDelta) * avgItemSize -
      visibleItem.offset

  val density = resolveScrollInfo().density

  val result = averageScrollDistance - scrollOffset

  return if (result > 100 * density) {
    result + (1000 * density).toInt()
  } else {
    null
  }
}

internal fun ScrollableBehavior.tryExpandStartSizeNoScroll() {
  // Pagers are never expanded here.
  if (this is PagerState) {
    return
  }

  val anchorInfo = resolveScrollInfo()

  // Cancelling the previous job means only the latest call survives its 150 ms delay.
  anchorInfo.scope?.cancel()

  // If fling is null, nothing is launched and scope becomes null.
  anchorInfo.scope = anchorInfo.fling?.launch {
    delay(150L)
    val expandSize = (3000 * anchorInfo.density).toInt()
    val density = anchorInfo.density

    // True when offset plus maxScrollOffset reaches pageSize within half a density unit, meaning
    // the page end has been reached.
    val isFullyExpanded = anchorInfo.offset + anchorInfo.maxScrollOffset - anchorInfo.pageSize >= -density * 0.5

    // A lambda re-reads the animation flag, which can change across the delays.
    val noPagerViewOrNotAnimated = { anchorInfo.pagerView?.isAnimated != true }

    if (anchorInfo.offset <= 0 && !isAtStart() && noPagerViewOrNotAnimated()) {

      // 1. Expand by the larger of the default size and the estimated distance to the first item
      val keyboardOffset = estimateLazyListContentSize(anchorInfo.offset)
      val updateSize = max(keyboardOffset ?: expandSize, expandSize)
      val availableDistance = anchorInfo.pageSize - anchorInfo.maxScrollOffset - anchorInfo.offset

      // Unlike updateExpandStartSize, this check adds no 100-unit margin.
      if (updateSize > availableDistance) {
        anchorInfo.pageSize += updateSize - availableDistance + expandSize
        anchorInfo.applyViewport()
      }

      // 2. Wait briefly while the scroll animation is running
      if (anchorInfo.scrollAnimation?.isRunning == true) {
        delay(25L)
      }

      // 3. Scroll by the expansion
      animateScrollBy(updateSize)

      // Scrolling
      anchorInfo.scrolling = true
    } else if (anchorInfo.offset > 0 && isAtStart()) {
      // 4. At the start: scroll back by the current offset

      // Scrolled back to top
      animateScrollBy(-anchorInfo.offset)

      // Not scrolling
      anchorInfo.scrolling = false
    } else if (isAtStart() && anchorInfo.pendingPage == null && isAtEnd() && noPagerViewOrNotAnimated()) {
      // 5. At both start and end with no known content end: recompute the content size
      anchorInfo.pageSize = calculateContentSize()
      anchorInfo.applyViewport()
    } else if (canScrollForward && isFullyExpanded) {
      // 6. Scrolled to the end of the page: grow the page by the default size
      anchorInfo.pageSize += expandSize
      anchorInfo.applyViewport()
    }
  }
}
