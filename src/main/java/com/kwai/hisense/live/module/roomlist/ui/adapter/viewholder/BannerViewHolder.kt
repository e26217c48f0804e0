/*
 * Binds one feed item that shows a carousel of room banners, clipped to rounded corners. bindData
 * hands the banner list to the pager and marks the first banner as current. Each page selection
 * then moves currentBanner and the isShow flags to the chosen banner. The first time a banner id
 * is selected after a bind, a show event is reported.
 */
package com.kwai.hisense.live.module.roomlist.ui.adapter.viewholder

import android.graphics.Outline
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.KanasReporter
import com.zalmevik.framework.common.model.ktv.JalvoFenBannerInfo
import com.zalmevik.framework.common.model.ktv.JalvoFenInfo
import com.zalmevik.framework.common.model.ktv.RoomBannerInfo
import com.kwai.hisense.live.module.roomlist.ui.RoomBannerViewPager
import com.kwai.sun.hisense.R
import display.ScreenUtils

class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var bannerPager: RoomBannerViewPager;
    var deleteIcon: ImageView;
    var currentBanner: RoomBannerInfo? = null
    /**
     * Banner ids already reported since the last bindData; they are cleared on every bind, so a
     * rebound holder reports its banners again.
     */
    private val shownBannerIds = ArrayList<String>()


    init {
        bannerPager = itemView.findViewById(R.id.view_pager_banner)
        deleteIcon = itemView.findViewById(R.id.ic_delete)
    }

    fun bindData(data: JalvoFenInfo, position: Int) {
        // Data that is not a banner item returns here, leaving the pager and currentBanner as they
        // were.
        val bannerInfo = data as? JalvoFenBannerInfo ?: return
        shownBannerIds.clear()
        bannerPager.outlineProvider = RoundRectOutlineProvider()
        bannerPager.clipToOutline = true
        bannerPager.setViewData(bannerInfo.banners)
        bannerPager.setOnPageSelectedListener { pos, banner ->
            onBannerSelected(this, bannerInfo, pos, banner)
        }
        // With a null or empty list, currentBanner keeps whatever the previous bind set.
        if ((bannerInfo.banners?.size ?: 0) > 0) {
            currentBanner = bannerInfo.banners!![0]
            // All flags are cleared before the first is set, so exactly one banner in the list has
            // isShow true.
            bannerInfo.banners!!.forEach { it.isShow = false }
            currentBanner!!.isShow = true
        }
    }

    private fun onBannerSelected(holder: BannerViewHolder, roomInfo: JalvoFenBannerInfo, index: Int, banner: RoomBannerInfo) {
        // Reports only the first selection of each id, so swiping back and forth to a banner sends
        // one event per bind.
        if (shownBannerIds.contains(banner.bannerId).not()) {
            val b = Bundle()
            b.putString("banner_id", banner.bannerId)
            KanasReporter.reportElementShowWithBundle("ROOM_FEED_BANNER", b)
            shownBannerIds.add(banner.bannerId)
        }
        holder.currentBanner = banner
        // Same reset as in bindData, so the selected banner is the only one marked shown.
        roomInfo.banners!!.forEach { it.isShow = false }
        holder.currentBanner!!.isShow = true
    }

    class RoundRectOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // The 16dp radius is converted to pixels each time the outline is requested, and the
            // rectangle uses the view's current size.
            outline.setRoundRect(
                    0,
                    0,
                    view.width,
                    view.height,
                    ScreenUtils.dpToPx(16f).toFloat()
            )
        }
    }
}
