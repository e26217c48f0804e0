/*
 * Adds spacing around the cells of a RecyclerView grid, with a doubled bottom gap under the last
 * row.
 */
package app.relation.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kwai.robust.PatchProxy

class GridSpacingItemDecoration(
        private val spacing: Int,
        private val spanCount: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
    ) {
        if (PatchProxy.applyVoidFourRefs(outRect, view, parent, state, this, GridSpacingItemDecoration::class.java, "1")) {
            return
        }
        val position = parent.getChildLayoutPosition(view)
        outRect.top = 0
        outRect.bottom = spacing
        // Half the spacing on each side puts adjacent cells spacing apart; integer division means
        // an odd value such as 5 gives 2 per side and a gap of 4.
        outRect.left = spacing / 2
        outRect.right = spacing / 2
        // The threshold is the index of the first cell in the last row: with spanCount 3 and 7
        // items, (7-1)/3 = 2, so positions from 6 qualify; with 6 items it is 3, covering
        // positions 3 to 5.
        val itemCount = (parent.adapter?.itemCount ?: 0) - 1
        // Items in the last row get extra bottom spacing
        if (position >= spanCount * (itemCount / spanCount)) {
            outRect.bottom = spacing * 2
        }
    }
}
