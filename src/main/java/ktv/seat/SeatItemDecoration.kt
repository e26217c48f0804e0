/*
 * Gives seat items a negative top offset so that, after the second seat, each row overlaps the one
 * above it.
 */
package ktv.seat

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kwai.hisense.live.module.room.guest.linklist.ui.GuestSeatInfoLayout
import com.kwai.robust.PatchProxy
import display.ScreenUtils

class SeatItemDecoration : RecyclerView.ItemDecoration(){



    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (PatchProxy.applyVoidFourRefs(
                outRect,
                view,
                parent,
                state,
                this,
                SeatItemDecoration::class.java,
                "1"
            )
        ) {
            return
        }
        val layout = view as? GuestSeatInfoLayout
        // Views that are not a GuestSeatInfoLayout count as seat 2 and get no offset. For example,
        // position 3 gets top = dpToPx(-8f), while position 2 keeps 0.
        val pos = layout?.position ?: 2
        // Seats after position 2 are pulled up by 8dp.
        if (pos > 2) {
            outRect.top = ScreenUtils.dpToPx(-8f)
        }
    }
}
