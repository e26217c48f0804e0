/*
 * Spaces the items of a horizontal RecyclerView for the barrage panel. The constructor derives two
 * gaps from the screen's short side, the panel margin and the item width. getItemOffsets applies
 * them to each item. When the adapter holds exactly three items, the list gets equal side padding
 * and equal gaps so the three fill the width. Otherwise each item gets a right gap sized so that
 * four and a half items show.
 */
package barrage2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util6.AppContextHolder
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R
import display.ScreenUtils

class BarrageItemDecoration : RecyclerView.ItemDecoration() {

    companion object {
        private const val COLUMN_COUNT = 4
        private const val SPACING_FACTOR = 4.5
        private const val SPECIAL_COUNT = 3

        /**
         * Shared by all instances and only replaced by a positive result, so a negative result
         * keeps the earlier gap, or 0.
         */
        private var lastItemMargin: Int = 0
        private var itemWidth: Float = AppContextHolder.getContext().resources.getDimension(R.dimen.whale_barrage_panel_item_width)
    }

    private var sidePadding: Int

    init {
        // Three items leave four equal gaps: two paddings and two gaps between items. For example,
        // (1080 − 2·30 − 3·200) / 4 = 105 px.
        sidePadding = ((ScreenUtils.getScreenShortSide() - 2 * AppContextHolder.getContext().resources.getDimension(R.dimen.whale_barrage_panel_margin) - SPECIAL_COUNT * itemWidth) / COLUMN_COUNT).toInt()

        // 露出4.5个条目时，条目之间的间距
        val lastMargin =
            ((ScreenUtils.getScreenShortSide() - 2 * AppContextHolder.getContext().resources.getDimension(
                R.dimen.whale_barrage_panel_margin
            ) - ScreenUtils.dpToPx(20f) - SPACING_FACTOR * itemWidth) / COLUMN_COUNT).toInt()
        if (lastMargin > 0) {
            lastItemMargin = lastMargin
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (PatchProxy.applyVoidFourRefs(outRect, view, parent, state, this, BarrageItemDecoration::class.java, "1")) return

        val pos = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount
        val speedSpecial = itemCount == SPECIAL_COUNT
        if (!speedSpecial) {
            outRect.set(0, 0, lastItemMargin, 0)
        } else {
            if (parent.paddingLeft != sidePadding && parent.paddingRight != sidePadding) {
                parent.setPadding(sidePadding, 0, sidePadding, 0)
            }
            // Skips the last item, so its right edge meets the list padding instead of getting an
            // extra gap.
            if (pos in 0 until (itemCount ?: 0) - 1) {
                outRect.set(0, 0, sidePadding, 0)
            }
        }
    }
}
