/*
 * Spaces exactly three fixed-width items evenly across the screen width. One gap is computed from
 * the screen width, item width and side margins. It is applied as the list's side padding and as
 * the right offset of the first two items. Any other item count gets no spacing.
 */
package com.kwai.barrage.module.feed.barrage.ui.operation

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kwai.sun.hisense.util.util.ScreenUtils
import com.kwai.hisense.R
import com.kwai.sun.hisense.HisenseApplication

class BarrageItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    companion object {
        private var itemWidth: Float = 0f

        init {
            itemWidth = HisenseApplication.getInstance().resources.getDimension(R.dimen.whale_barrage_panel_item_width)
        }
    }

    /**
     * Three items leave four equal gaps (two paddings and two between items), hence the division
     * by 4; e.g. screen 1080, item 300, margin 30 gives (1080 - 900 - 60) / 4 = 30.
     */
    private var itemOffset: Int = ((ScreenUtils.getScreenWidth(context) - itemWidth * 3 - HisenseApplication.getInstance().resources.getDimension(R.dimen.whale_barrage_panel_margin) * 2) / 4).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount
        if (count != 3) {
            outRect.set(0, 0, 0, 0)
        } else {
            if (parent.paddingLeft != itemOffset &&
                parent.paddingRight != itemOffset) {
                parent.setPadding(itemOffset, 0, itemOffset, 0)
            }

            // The last item, and a view with no adapter position (-1), get no right offset.
            if (itemPosition in 0 until count - 1) {
                outRect.set(0, 0, itemOffset, 0)
            }
        }
    }
}
