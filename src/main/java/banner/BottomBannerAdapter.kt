/*
 * Drives a looping bottom banner ViewPager2: with two or more banners the adapter reports
 * MAX_ITEM_COUNT positions and maps each one to a real item by modulo. View types come from each
 * banner's style. Styles 1 to 4 have built-in holders, and any other style gets a TK holder that
 * uses the ElveLiaManager created in initBanner. updateData replaces the list and then either
 * recenters the pager or rebinds a five-position window, while notifyTimeChanged sends a payload
 * so style 3 holders only tick their countdown.
 */
package banner

import android.annotation.SuppressLint
import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.banner.ui.BottomBannerStyle2ViewHolder
import app.banner.ui.BottomBannerStyle3ViewHolder
import app.banner.ui.BottomBannerViewHolder
import app.banner.ui.PkBannerViewHolder
import app.banner.ui.TkBannerViewHolder
import app.logging2.Logger2
import elvelia.ElveLiaManager
import elvelia.ElveLiaManagerBuilder
import com.zalmevik.framework.common.ui.middleware.adapter.BaseRecyclerAdapter
import com.kwai.hisense.live.module.room.banner.model.BottomBannerList

class BottomBannerAdapter : BaseRecyclerAdapter<BottomBannerList.BottomBannerInfo, RecyclerView.ViewHolder>() {

    /**
     * Null until initBanner runs; TK holders created before then receive null.
     */
    private var bannerHelper: ElveLiaManager? = null

    override fun getItemCount(): Int {
        // With zero or one banner the real count is used, so a single banner doesn't loop.
        return if (dataList.size <= 1) {
            dataList.size
        } else {
            MAX_ITEM_COUNT
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null item or a null style falls back to view type 1.
        return getItem(position)?.style ?: 1
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        // Only a payload whose first entry is the time key takes the light path, and holders of
        // other styles then do nothing. Any other payload does a full bind.
        if (payloads.isNotEmpty() && payloads[0] == PAYLOAD_TIME_CHANGE_KEY) {
            (holder as? BottomBannerStyle3ViewHolder)?.tickCountdown()
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 ->
                BottomBannerViewHolder.create(parent)
            2 ->
                BottomBannerStyle2ViewHolder.create(parent)
            3 ->
                BottomBannerStyle3ViewHolder.create(parent)
            4 ->
                PkBannerViewHolder.create(parent)
            else -> {
                // An unknown style becomes a name such as "Banner7" for viewType 7.
                val bannerName = "Banner$viewType"
                Logger2.LIVE.i("RoomTkBanner", "create tk instance $bannerName")
                TkBannerViewHolder.create(parent, bannerHelper, bannerName)
            }
        }
    }

    fun release() {
        bannerHelper?.onDestroy()
    }

    override fun getItem(position: Int): BottomBannerList.BottomBannerInfo? {
        // With 3 banners, position 7 maps to 7 % 3 = 1.
        val pos = if (position < dataList.size) position else position % dataList.size
        return super.getItem(pos)
    }

    fun initBanner(activity: Activity) {
        bannerHelper = ElveLiaManagerBuilder(activity, null, "IMVRoomBanner", "imv")
            .debug(false)
            .option(-1)
            .build()
    }

    fun centerPager(pagerBanner: ViewPager2) {
        if (pagerBanner.isFakeDragging) {
            return
        }
        if (dataList.size > 1) {
            // With 3 banners, 5000 - 5000 % 3 = 4998, a middle position that maps to index 0 and
            // leaves room to swipe either way.
            pagerBanner.setCurrentItem(5000 - (5000 % dataList.size), false)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(dataList: List<BottomBannerList.BottomBannerInfo>, pagerBanner: ViewPager2) {
        // The size is compared before the list is replaced, because it decides between a full
        // reset and a partial refresh.
        val isDataSizeChange = this.dataList.size != dataList.size
        this.dataList.clear()
        this.dataList.addAll(dataList)
        if (isDataSizeChange) {
            Logger2.LIVE.i("BottomBannerAdapter", "data size changed, reset pos")
            notifyDataSetChanged()
            centerPager(pagerBanner)
        } else {
            // Same size keeps the current page: with currentItem 4998, positions 4996 to 5000 are
            // rebound.
            notifyItemRangeChanged((pagerBanner.currentItem - 2).coerceAtLeast(0), 5)
        }
    }

    fun notifyTimeChanged(firstIsible: Int) {
        // Uses the same five-position window starting two before firstIsible, with the payload, so
        // matching holders only tick their countdown.
        notifyItemRangeChanged((firstIsible - 2).coerceAtLeast(0), 5, PAYLOAD_TIME_CHANGE_KEY)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The modulo is applied here too, so both the base class and getItem receive a real index.
        val pos = if (position < dataList.size) position else position % dataList.size
        super.onBindViewHolder(holder, pos)
        when (holder) {
            is BottomBannerViewHolder -> holder.bind(getItem(pos))
            is BottomBannerStyle2ViewHolder -> holder.bind(getItem(pos))
            is BottomBannerStyle3ViewHolder -> holder.bind(getItem(pos))
            is PkBannerViewHolder -> holder.bind(getItem(pos))
            is TkBannerViewHolder -> holder.bind(getItem(pos))
        }
    }

    companion object {
        const val PAYLOAD_TIME_CHANGE_KEY = "PAYLOAD_TIME_CHANGE"

        const val MAX_ITEM_COUNT = 10000 //相当于无限滚动
    }
}
