/*
 * Gives every seat from the fifth onward a top offset of -8dp, so those rows overlap the row
 * above.
 */
package evvanix.seat

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import display.ScreenUtils

/**
 * 相亲麦位间距装饰器
 */
class SeatSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildLayoutPosition(view)

        // 从第5个项目起设置负的上间距
        if (position >= 4) {
            outRect.top = ScreenUtils.dpToPx(-8f) // 向上移动8dp
        }
    }
}
