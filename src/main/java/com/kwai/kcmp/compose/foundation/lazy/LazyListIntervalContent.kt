/*
 * Collects the items and sticky headers declared through the list DSL into an interval list that a
 * lazy layout reads by index. Running the DSL block during construction fills the intervals. Plain
 * and keyed items go in as intervals; sticky headers also size an on-demand cache to the header's
 * position and wrap their content in StickHeader. The top-margin variant moves its header with an
 * offset derived from the list's visible items.
 */
package com.kwai.kcmp.compose.foundation.lazy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.kwai.kcmp.compose.foundation.ExperimentalFoundationApi
import com.kwai.kcmp.compose.foundation.layout.offset
import com.kwai.kcmp.compose.foundation.lazy.layout.LazyLayoutIntervalContent
import com.kwai.kcmp.compose.foundation.lazy.layout.MutableIntervalList
import com.kwai.kcmp.compose.ui.Modifier
import itemsize.ItemSizeCache
import itemsize.ItemSizeProvider
import itemsize.emptyItemSizeProvider
import app.ui.layout.zIndex
import lazy.ItemInterval
import app.lazy.LazyFractionModifier
import state.derivedStateOf
import app.unit.IntOffsetUtils
import app.compose.views.StickHeader
import app.compose.views.VirtualView

@ExperimentalFoundationApi
internal class LazyListIntervalContent(
    content: LazyListScope.() -> Unit
) : LazyLayoutIntervalContent<ItemInterval>(), LazyListScope {

    override val intervals = MutableIntervalList<ItemInterval>()

    internal var sizeCache: ItemSizeCache? = null

    val itemSizeProvider: ItemSizeProvider
        get() = sizeCache ?: emptyItemSizeProvider()

    init {
        // The DSL block runs here, so intervals and sizeCache must be initialized above this
        // block; moving it earlier would make content() add to an uninitialized list.
        content()
    }

    override fun stickyHeaderWithMarginTop(
        key: Any?,
        listState: LazyListState,
        topMargin: Float,
        content: @Composable LazyFractionModifier.(item: Int) -> Unit
    ) {
        // A local copy is used because the mutable property cannot be smart-cast; the cache is
        // created once and reused by later headers.
        val sizeCache = sizeCache
            ?: ItemSizeCache().also { sizeCache = it }
        val stickyHeaderOffsetPx = listState.density.roundToPx(topMargin)
        // This runs before item() adds the header, so intervals.size is the count of entries
        // before it, which is the header's own index.
        sizeCache.setSize(intervals.size)
        val endSize = intervals.size
        item(key, contentType = "sticky") {
            val offsetState = remember(stickyHeaderOffsetPx, listState) {
                derivedStateOf {
                    // The offset is derived only from layoutInfo, so it updates on scroll without
                    // recomposing the header content.
                    computeStickyOffset(listState, stickyHeaderOffsetPx, endSize)
                }
            }
            StickHeader(
                content = {
                    VirtualView(
                        modifier = Modifier.offset {
                            // Reading the state inside the offset lambda applies the shift in the
                            // layout phase.
                            IntOffsetUtils.intOffset(0, offsetState.value)
                        }
                    ) {
                        content(endSize)
                    }
                },
                modifier = Modifier.zIndex(1000f),
                topMargin = topMargin,
            )
        }
    }

    override fun item(
        key: Any?,
        contentType: Any?,
        content: @Composable LazyFractionModifier.() -> Unit
    ) {
        // A null key stays null; otherwise the fixed key is wrapped in a lambda that ignores the
        // index.
        intervals.add(1, ItemInterval(key?.let { { key } }, { contentType }) {
            content()
        })
    }

    override fun stickyHeader(
        key: Any?,
        contentType: Any?,
        content: @Composable LazyFractionModifier.(item: Int) -> Unit
    ) {
        // 按需生成sizeCache数组;
        val sizeCache = sizeCache
            ?: ItemSizeCache().also { sizeCache = it }
        // As above, the header's index is recorded before its single-item interval is appended.
        sizeCache.setSize(intervals.size)
        val index = intervals.size
        item(key, contentType) {
            StickHeader(content = {
                content(index)
            })
        }
    }

    override fun items(
        count: Int,
        key: ((index: Int) -> Any)?,
        contentType: (index: Int) -> Any?,
        itemContent: @Composable LazyFractionModifier.(item: Int) -> Unit
    ) {
        intervals.add(count, ItemInterval(key, contentType, itemContent))
    }

    // <editor-fold desc="Sticky Header">
    companion object {

        private fun computeStickyOffset(
            state: LazyListState,
            anchorOffsetPx: Int,
            endSize: Int
        ): Int {
            val fixedArea = anchorOffsetPx
            val visibleItems = state.layoutInfo.visibleItemsInfo
            // If the list reports no anchor, 0 is used.
            val headerAnchor = visibleItems.G2()?.index ?: 0
            var previewOffsetPx = anchorOffsetPx
            val previewHeader = visibleItems.firstOrNull { it.contentType == "sticky" }
            val previewHeaderOffset = previewHeader?.offset
            if (previewHeader != null) {
                previewOffsetPx = (previewHeaderOffset ?: 0)
                // Example: with anchorOffsetPx 40 and the first visible sticky item at offset 10,
                // the result is 30; at offset 50 it is 0.
                if (previewOffsetPx <= fixedArea) {
                    previewOffsetPx = fixedArea - previewOffsetPx
                } else {
                    previewOffsetPx = 0
                }
            } else if (endSize > headerAnchor) {
                previewOffsetPx = 0
            }
            return previewOffsetPx
        }
    }
    // </editor-fold>
}
