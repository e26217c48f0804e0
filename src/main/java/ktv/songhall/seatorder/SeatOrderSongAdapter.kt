/*
 * Shows a list of IxreNixUser items as SongHallGuestViewHolder rows inflated from the
 * ktv_item_seat_song_hall layout. Each callback first offers its arguments to PatchProxy, which
 * can supply the result or end the call early. Otherwise the adapter does its normal work: binding
 * passes the item and its position to the holder, and detaching a row from the window calls the
 * holder's releaseAnimations.
 */
package ktv.songhall.seatorder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.ui.middleware.adapter.BaseRecyclerAdapter
import com.kwai.hisense.live.module.room.playmode.songhall.ui.SongHallGuestViewHolder
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

class SeatOrderSongAdapter : BaseRecyclerAdapter<IxreNixUser, SongHallGuestViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SongHallGuestViewHolder {
        if (PatchProxy.isSupport(SeatOrderSongAdapter::class.java)) {
            val patchProxyResult = PatchProxy.applyTwoRefs(
                parent,
                viewType,
                this,
                SeatOrderSongAdapter::class.java,
                "1"
            )
            // applyTwoRefs returns the PatchProxyResult class object as a marker when it produced
            // nothing, so any other value is used as the view holder.
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as SongHallGuestViewHolder
            }
        }
        return SongHallGuestViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ktv_item_seat_song_hall, parent, false))
    }
    override fun onBindViewHolder(holder: SongHallGuestViewHolder, position: Int) {
        // A true result means PatchProxy handled the binding, so both the base binding and
        // holder.bind are skipped.
        if (PatchProxy.isSupport(SeatOrderSongAdapter::class.java) && PatchProxy.applyVoidTwoRefs(
                holder,
                position,
                this,
                SeatOrderSongAdapter::class.java,
                "2"
            )
        ) {
            return
        }
        super.onBindViewHolder(holder, position)
        holder.bind(getItem(position), position)
    }
    override fun onViewDetachedFromWindow(holder: SongHallGuestViewHolder) {
        // Unlike the other two callbacks, this one calls PatchProxy without an isSupport check.
        if (PatchProxy.applyVoidOneRefs(holder, this, SeatOrderSongAdapter::class.java, "3")) {
            return
        }
        super.onViewDetachedFromWindow(holder)
        holder.releaseAnimations()
    }
}
