/*
 * Makes rows of a RecyclerView overlap by giving each item at layout position 4 or later a top
 * offset of minus 8dp in pixels, so the first four items keep no offset. PatchProxy may handle the
 * call first and skip this.
 */
package ktv.songhall.seatorder

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kwai.robust.PatchProxy
import display.ScreenUtils

class SeatOrderSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (PatchProxy.applyVoidFourRefs(outRect, view, parent, state, this, SeatOrderSpacingDecoration::class.java, "1")) {
            return
        }
        // From the fifth item on, pull each item up by 8dp
        if (parent.getChildLayoutPosition(view) >= 4) {
            outRect.top = ScreenUtils.dpToPx(-8f)
        }
    }
}
