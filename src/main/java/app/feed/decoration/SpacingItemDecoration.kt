/*
 * Adds the same horizontal gap in pixels to both sides of every item and no vertical gap, so
 * neighbouring items sit twice the spacing apart.
 */
package app.feed.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = spacing
        outRect.right = spacing
        outRect.top = 0
        outRect.bottom = 0
    }
}
