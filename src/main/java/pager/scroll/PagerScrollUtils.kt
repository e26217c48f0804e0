package pager.scroll

import app.pager.PagerMeasureResult
import app.pager3.PrefetchStrategy
import app.ui.view.FontMetrics
import com.kwai.kcmp.compose.foundation.gestures.Orientation
import com.kwai.kcmp.compose.foundation.pager.PagerState
import com.kwai.kcmp.core.views.kcmp.scroll.KCMPScrollEventParams
import compose.scroll.ScrollUtils
import pagerview.PagerView

/**
 * Pager scroll utilities
 * Handle specific logic for Pager component scrolling
 */

/**
 * Scroll Pager
 */
fun PagerState.scrollPage(params: KCMPScrollEventParams, orientation: Orientation) {
    val scrollInfo = resolveScrollInfo()
    val pagerState = scrollInfo.scrollView?.innerView as PagerView?

    if (pageSize + pageSpacing == 0) return
    // The velocity sign is flipped. For example, velocityX 300 gives -300, and the count then
    // starts from firstVisiblePage + 1.
    val velocity = -(if (orientation == Orientation.Horizontal) params.velocityX else params.velocityY)
    val initialPage = if (velocity < 0) firstVisiblePage + 1 else firstVisiblePage
    // The upper bound is pageCount itself, not pageCount - 1.
    val initialPageInfo = initialPage.coerceIn(0, pageCount)
    val targetPage = calculateTargetPage(this, initialPage, initialPageInfo, velocity)
    animateToPage(this, targetPage, params, orientation)
}

/**
 * Animate to specified page
 */
private fun animateToPage(
    behavior: PagerState,
    targetPage: Int,
    scrollParams: KCMPScrollEventParams,
    direction: Orientation
) {
    val behaviourInfo = behavior.resolveScrollInfo()
    // Without a PagerMeasureResult the scroll is dropped silently.
    val layoutInfo = behavior.layoutInfo as? PagerMeasureResult ?: return

    // Pages before and after the viewport are searched too, so a target just off screen still uses
    // its measured offset.
    val allItems = layoutInfo.visiblePages + layoutInfo.pagesBefore + layoutInfo.pagesAfter
    val targetPageItem = allItems.find { it.index == targetPage }


    val current = if (direction == Orientation.Vertical) scrollParams.offsetY else scrollParams.offsetX
    val currentOffset = current.toInt()

    // When no measured item is found, the fallback is a fixed offset. For example,
    // pageSizeWithSpacing 100 and targetPage 3 give 300.
    val delta = if (targetPageItem != null) {
        val targetOffset = targetPageItem.offset
        targetOffset + currentOffset
    } else {
        // If no specific target page item is found, use standard offset
        behavior.pageSizeWithSpacing * targetPage
    }

    val totalScrollOffset = behaviourInfo.contentSize - behaviourInfo.viewportSize

    // Only the upper end is capped, at the maximum scroll range contentSize - viewportSize.
    val coercedDelta = minOf(delta, totalScrollOffset)

    // Already at the target, so no animation is started.
    if (coercedDelta == currentOffset) return

    val dampingDelta = (coercedDelta - 0.1f)

    // The delta is divided by density before scrolling. For example, delta 300 at density 3 gives
    // (300 - 0.1) / 3 ≈ 99.97.
    val reverseDirection = behaviourInfo.density
    // The easing receives the raw velocity, before the sign flip used in scrollPage.
    val easing = FontMetrics(
        400, // duration ms
        1f,   // scroll factor
        if (direction == Orientation.Horizontal) scrollParams.velocityX else scrollParams.velocityY
    )
    if (direction == Orientation.Horizontal) {
        behaviourInfo.scrollView?.let {
            ScrollUtils.scrollToOffset(it, dampingDelta / reverseDirection, 0f, true, easing)
        }
    } else {
        behaviourInfo.scrollView?.let {
            ScrollUtils.scrollToOffset(it, 0f, dampingDelta / reverseDirection, true, easing)
        }
    }
}

/**
 * Calculate the target page
 */
private fun calculateTargetPage(state: PagerState, initialPage: Int, initialPageInfo: Int, velocity: Float): Int {
    return if (velocity == 0f) {
        state.currentPage // In a stationary state, keep the original position unchanged
    } else {
        val prefetchStrategy = PrefetchStrategy.of(1)
        val targetPage = prefetchStrategy.calculatePrefetch(initialPage, initialPageInfo, velocity, state.pageSize, state.pageSpacing)
        // Ensure page numbers are within valid range
        targetPage.coerceIn(0, maxOf(state.pageCount - 1, 0))
    }
}
