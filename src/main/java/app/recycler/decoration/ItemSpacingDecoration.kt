/*
 * Gives every RecyclerView item, the last included, a right offset of rightSpacing pixels, which
 * RecyclerView adds as space after the item's right edge.
 */
package app.recycler.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 为列表项右侧设置间距的 Decoration
 */
class ItemSpacingDecoration(val rightSpacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.right = rightSpacing
    }
}
