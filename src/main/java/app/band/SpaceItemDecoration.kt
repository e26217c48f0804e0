/*
 * Puts rightSpace pixels of gap to the right of each RecyclerView item and leaves the other
 * offsets as passed in.
 */
package app.band

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration(private val rightSpace: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.right = rightSpace
    }
}
