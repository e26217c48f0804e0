/*
 * Returns the KwaiImageView with ID image_room_gift_daily_rank_top from the holder's item view
 * when called, unless PatchProxy supplies one.
 */
package com.kwai.hisense.live.module.room.roominfo.ui.adapter

import adapter.ViewHolder
import com.selnovel.image.KwaiImageView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

class ImageRoomGiftDailyRankTopLambda(
    private val viewHolder: ViewHolder
) : () -> KwaiImageView {
    override operator fun invoke(): KwaiImageView {
        val result: Any? = PatchProxy.apply(null, this, ImageRoomGiftDailyRankTopLambda::class.java, "1")
        // Any PatchProxy result other than the PatchProxyResult class object is cast to
        // KwaiImageView and returned; otherwise the view is looked up again on every call, without
        // caching.
        return if (result !== PatchProxyResult::class.java) result as KwaiImageView else this.viewHolder.itemView
            .findViewById<KwaiImageView>(R.id.image_room_gift_daily_rank_top)
    }
}
