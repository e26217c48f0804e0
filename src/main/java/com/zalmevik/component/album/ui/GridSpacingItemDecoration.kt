/*
 * Adds spacing around each item of a grid-style RecyclerView so the outer edges get the full
 * spacing and each gap between columns also adds up to it, with spacing above every item and below
 * the items of the last row. getItemOffsets reads the span index and span size from grid or
 * staggered layout params and treats any other layout as a single column. The number of items in
 * the last row is cached in lastRowItemCount and recomputed at position 0 or when the item count
 * changes.
 */
package com.zalmevik.component.album.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class GridSpacingItemDecoration(val spacing: Int, val spanCount: Int) :
    RecyclerView.ItemDecoration(){

    /**
     * Integer division, so with spacing 12 and spanCount 3 each step is 4; any remainder is
     * dropped.
     */
    val spacingStep = spacing / spanCount

    var lastItemCount = -1
    var lastRowItemCount = 0
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val params = view.layoutParams as RecyclerView.LayoutParams
        val itemCount = state.itemCount
        val pos = params.viewLayoutPosition
        val spanSize: Int
        val spanIndex: Int
        if (params is  GridLayoutManager.LayoutParams) {
            spanSize = params.spanSize
            spanIndex = params.spanIndex

            if (pos == 0 || lastItemCount != itemCount) {
               if (spanCount > 1) {
                   // counts the items from the start of the last row to the end
                   var count = 0
                   // Resetting to 1 at every item with span index 0 leaves the count from the last
                   // row's start to the end: with 7 items of span 1 in 3 spans, indices 4 and 5
                   // raise it to 2, then index 6 resets it to 1.
                   for (index in itemCount - spanCount until itemCount) {
                       if ((parent.layoutManager as GridLayoutManager).spanSizeLookup.getSpanIndex(index, spanCount) == 0) {
                           count = 1
                       } else {
                           count++
                       }
                   }
                   lastRowItemCount = count

                   // A new item count means rows laid out earlier may have used the wrong last-row
                   // count, so all decorations are redone on a later frame rather than inside this
                   // layout pass; this is skipped when pos is 0.
                   if (lastItemCount != itemCount) {
                       lastItemCount = itemCount
                       if (pos != 0) parent.post { parent.invalidateItemDecorations() }
                   }
               }
            }
        } else if (params is StaggeredGridLayoutManager.LayoutParams) {
            // A full-span item is treated as covering every span.
            spanSize = if (params.isFullSpan) spanCount else 1
            spanIndex = params.spanIndex
        } else {
            spanSize = 1
            spanIndex = 0
        }

        if (spanSize >= 1 && spanIndex >= 0 && spanSize <= spanCount) {
            // Left shrinks and right grows by one step per span, so the facing offsets of
            // neighbours sum to spacing: with spacing 12 and step 4, columns 0, 1 and 2 get
            // left/right of 12/4, 8/8 and 4/12.
            outRect.left = spacing - spacingStep * (spanIndex)
            outRect.right = spacingStep * (spanIndex + (spanSize - 1)) + spacingStep

            // With one column the last-row count is never computed above, so the last item is
            // matched by its position.
            if (spanCount == 1 && pos == itemCount - 1) {
                outRect.bottom = spacing
            } else if (pos >= itemCount - lastRowItemCount && pos < itemCount) {
                outRect.bottom = spacing
            }
            outRect.top = spacing
        }
    }
}
