/*
 * Returns the view with ID constraint_room_gift_total_rank_top from the holder's item view when
 * called, unless PatchProxy supplies a view first.
 */
package com.kwai.hisense.live.module.room.roominfo.ui.adapter

import adapter.ViewHolder
import android.view.View
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

class ConstraintRoomGiftTotalRankTopLambda(
    private val viewHolder: ViewHolder
) : () -> View {
    override operator fun invoke(): View {
        val result: Any? = PatchProxy.apply(null, this, ConstraintRoomGiftTotalRankTopLambda::class.java, "1")
        // Any PatchProxy result other than the PatchProxyResult class object is cast and returned;
        // otherwise the view is looked up again on every call, without caching.
        return if (result !== PatchProxyResult::class.java) result as View else this.viewHolder.itemView
            .findViewById<View>(R.id.constraint_room_gift_total_rank_top)
    }
}
