/*
 * Extension helpers that shift a KCMPScrollView's scroll position by a pixel offset along the
 * PagerState2 axis. updateScrollOffset scales the current offset by density, shifts it with
 * calNewOffset, stores it in the pager state, grows pageSize when needed, moves every flattened
 * child by the same amount and scrolls the view there, forcing nested scroll to SELF_ONLY
 * meanwhile. Positions travel as x/y pairs packed into a Long with IntOffsetUtils and read back
 * with Dp.xOf and Dp.yOf.
 */
package compose.scroll

import app.pager4.PagerState2
import app.ui.view.FontMetrics
import app.unit.IntOffsetUtils
import com.kwai.kcmp.compose.extension.scaleBounds
import com.kwai.kcmp.compose.ui.unit.Dp
import com.kwai.kcmp.core.base.flattenChildren
import com.kwai.kcmp.core.layout.LayoutBounds
import com.kwai.kcmp.core.views.kcmp.scroll.KCMPNestedScrollMode
import com.kwai.kcmp.core.views.kcmp.scroll.KCMPScrollEventParams
import com.kwai.kcmp.core.views.kcmp.scroll.KCMPScrollView
import kotlin.math.max

/**
 * Returns the shifted offset in pixels, packed; when the axis value already equals scrollOffset,
 * it returns early and no view or state changes.
 */
fun KCMPScrollView.updateScrollOffset(offset: Int, jalderelInfo: PagerState2): Long {
    val density = jalderelInfo.density
    val newScrollOffset =
        calNewOffset(
            IntOffsetUtils.pack(
                (offsetX * density).toInt(),
                (offsetY * density).toInt(),
            ),
            offset,
            jalderelInfo,
        )
    val newOffset =
        if (jalderelInfo.isVertical) {
            Dp.yOf(newScrollOffset)
        } else {
            Dp.xOf(newScrollOffset)
        }
    // Only the main-axis coordinate is compared.
    if (jalderelInfo.scrollOffset.toInt() == newOffset) {
        return newScrollOffset
    }
    jalderelInfo.setScrollState(Dp.toScrollState(newScrollOffset))
    val view = renderView
    // E.g. with density 2 and offset 100, pageSize grows by 4100 pixels; this happens only when a
    // render view exists.
    if (view != null && newOffset + jalderelInfo.maxScrollOffset > jalderelInfo.pageSize) {
        jalderelInfo.pageSize = jalderelInfo.pageSize + (2000 * density + offset).toInt()
        jalderelInfo.applyViewport()
    }
    // The saved value is written back after the scroll below, so the SELF_ONLY override holds only
    // for this shift.
    val nestedScrollMode = scrollProps.getProperty("nestedScroll")
    if (nestedScrollMode != null) {
        scrollProps.setNestedScrollMode(KCMPNestedScrollMode.SELF_ONLY, KCMPNestedScrollMode.SELF_ONLY)
    }

    contentComponent?.let { contentComponent ->
        val nodes = contentComponent.flattenChildren()
        nodes?.forEach { view ->
            view.renderView?.also {
                val originalBounds = it.layoutRect
                val bounds = scaleBounds(originalBounds, density)
                // E.g. density 2, child y 50 and offset 40 gives 100 + 40 = 140 pixels, stored as
                // 70 after division by density.
                val newOffset =
                    calNewOffset(IntOffsetUtils.pack(bounds.x, bounds.y), offset, jalderelInfo)
                val scrollBounds =
                    LayoutBounds(
                        Dp.xOf(newOffset) / density,
                        Dp.yOf(newOffset) / density,
                        bounds.width / density,
                        bounds.height / density,
                    )
                view.setLayout(scrollBounds)
            }
        }
    }
    val loop = contentComponent?.pager?.pageParams?.isLoop() == true
    // For a looping pager each coordinate is reduced by 0.01 and clamped at 0.
    if (loop) {
        scrollToOffset(
            max(0F, Dp.xOf(newScrollOffset) / density - 0.01F),
            max(0F, Dp.yOf(newScrollOffset) / density - 0.01F),
            false,
        )
    } else {
        scrollToOffset(Dp.xOf(newScrollOffset) / density, Dp.yOf(newScrollOffset) / density)
    }
    if (nestedScrollMode != null) {
        scrollProps.setProperty("nestedScroll", nestedScrollMode)
    }
    return IntOffsetUtils.pack(Dp.xOf(newScrollOffset), Dp.yOf(newScrollOffset))
}

/**
 * Adds offset only to the main-axis coordinate and keeps the other, e.g. vertical (10, 30) with
 * offset 5 gives (10, 35).
 */
fun KCMPScrollView.calNewOffset(
    newScrollOffset: Long,
    offset: Int,
    jalderelInfo: PagerState2,
): Long =
    if (jalderelInfo.isVertical) {
        IntOffsetUtils.pack(Dp.xOf(newScrollOffset), Dp.yOf(newScrollOffset) + offset)
    } else {
        IntOffsetUtils.pack(Dp.xOf(newScrollOffset) + offset, Dp.yOf(newScrollOffset))
    }

/**
 * Scales all six fields by density, e.g. offsetX 12 at density 2 becomes 24.
 */
fun KCMPScrollEventParams.scaleEventParams(
    density: Float,
): KCMPScrollEventParams {
    return KCMPScrollEventParams(
        offsetX * density,
        offsetY * density,
        contentSizeWidth * density,
        contentSizeHeight * density,
        velocityX * density,
        velocityY * density,
    )
}

fun KCMPScrollView.scrollToOffset(
    x: Float,
    y: Float,
    forced: Boolean = false,
    animation: FontMetrics? = null,
) {
    // Without an animation the duration is 0.
    scrollTo(x, y, animation?.duration ?: 0L)
}
