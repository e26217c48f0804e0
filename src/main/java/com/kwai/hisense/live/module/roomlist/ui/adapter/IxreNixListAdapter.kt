/*
 * Backs a room-list RecyclerView with a list of JalvoFenInfo items, each shown as a room card or a
 * banner, plus an optional footer row at the end when more pages exist. updateList and
 * mergeFeedRooms change the shared dataList and the hasMore flag. getItemCount and getItemViewType
 * work out the row layout from both. onAttachedToRecyclerView stores the list view, which
 * pauseVisibleItems and resumeVisibleItems need before they can reach the visible holders. Taps on
 * cards and banners go to the listener set through setOnItemClickListener2, and banner taps also
 * open a link and report an analytics event.
 */
package com.kwai.hisense.live.module.roomlist.ui.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.KanasReporter
import app.drabefen.ui.EmptyViewHolder as PlaceholderViewHolder
import com.zalmevik.framework.common.model.ktv.JalvoFenInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.hisense.live.module.roomlist.ui.adapter.viewholder.BannerViewHolder
import com.kwai.hisense.live.module.roomlist.ui.adapter.viewholder.RoomCardViewHolder
import com.kwai.hisense.live.module.roomlist.ui.adapter.viewholder.RoomDoubleRowViewHolder
import com.kwai.sun.hisense.R
import service.ServiceLocator

/**
 * Also serves as the data source for AutoLogLinearLayoutOnScrollListener through getDataList,
 * which hands out the adapter's own list object.
 */
class IxreNixListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    AutoLogLinearLayoutOnScrollListener.DataListProvider<JalvoFenInfo> {

    /**
     * View type ids read in onCreateViewHolder; any other value, including the -1 used for the
     * footer, creates the placeholder holder.
     */
    companion object {
        const val TYPE_ROOM_CARD = 1
        const val TYPE_BANNER = 2
    }

    interface OnItemClickListener {
        fun onItemClick(roomCard: JalvoFenInfo, position: Int)

        fun onItemDeleteClick(roomCard: JalvoFenInfo, position: Int)
    }

    private val dataList = ArrayList<JalvoFenInfo>()

    private var onItemClickListener: OnItemClickListener? = null

    /**
     * When true, one footer slot follows the data, so itemCount is dataList.size + 1; updateList
     * sets it only when the list is non-empty and isEnd is false.
     */
    var hasMore = false

    /**
     * Read only in onCreateViewHolder, so a change affects holders created afterwards, not ones
     * already bound.
     */
    private var compactStyle: Boolean = false

    /**
     * Set in onAttachedToRecyclerView; until then the pause and resume calls do nothing.
     */
    var recyclerView: RecyclerView? = null

    /**
     * Passed unchanged to each room holder's bind call.
     */
    var displayMode = 1

    fun setCompactStyle(compact: Boolean) {
        compactStyle = compact
    }

    override fun getItemCount(): Int {
        // Example: 10 rooms with hasMore true give 11 rows, and the last row is the footer.
        return dataList.size + if (hasMore) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // The last slot is the footer only when hasMore is true; every other position maps to
        // dataList, and that item reports its own type.
        return if (hasMore && position == itemCount - 1) {
            -1
        } else {
            dataList[position].getItemType()
        }
    }

    override fun getDataList(): ArrayList<JalvoFenInfo> {
        return dataList
    }

    fun isListEmpty() = dataList.isEmpty()

    /**
     * Stops music on double-row holders and pauses the animation on card holders;
     * resumeVisibleItems does the reverse on the same holder kinds.
     */
    fun pauseVisibleItems() {
        recyclerView?.let {
            val childCount = itemCount
            for (i in 0 until childCount) {
                val childView = it.getChildAt(i) ?: continue
                // Only children whose parent is the stored RecyclerView are looked up as holders.
                if (childView.parent != recyclerView) continue
                val viewHolder = recyclerView?.getChildViewHolder(childView) ?: continue
                if (viewHolder is RoomDoubleRowViewHolder) {
                    viewHolder.stopMusicPlaying()
                }
                if (viewHolder is RoomCardViewHolder) {
                    viewHolder.pauseMusicAnimation()
                }
            }
        }
    }

    fun removeItem(info: JalvoFenInfo) {
        // Removes the first equal element, then redraws the whole list even if no element matched.
        dataList.remove(info)
        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    fun resumeVisibleItems() {
        recyclerView?.let {
            val childCount = it.childCount
            for (i in 0 until childCount) {
                val childView = it.getChildAt(i) ?: continue
                if (childView.parent != recyclerView) continue
                val viewHolder = recyclerView?.getChildViewHolder(childView) ?: continue
                if (viewHolder is RoomDoubleRowViewHolder) {
                    viewHolder.startMusicPlaying()
                }
                if (viewHolder is RoomCardViewHolder) {
                    viewHolder.resumeMusicAnimation()
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateList(data: List<JalvoFenInfo>, isAppend: Boolean, isEnd: Boolean) {
        // A refresh replaces everything and redraws the whole list; an append keeps the existing
        // rows and notifies only the new range.
        if (!isAppend) {
            this.dataList.clear()
            this.dataList.addAll(data)
            this.hasMore = if (!isEnd && this.dataList.isNotEmpty()) true else false
            notifyDataSetChanged()
        } else {
            // Example: 10 rooms with 5 appended and isEnd false gives hasMore true and itemCount
            // 16, so 6 rows starting at 10 are notified, covering the new rooms and the footer.
            val startPosition = dataList.size
            this.dataList.addAll(data)
            this.hasMore = if (!isEnd && this.dataList.isNotEmpty()) true else false
            notifyItemRangeInserted(startPosition, itemCount - startPosition)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's class decides which bind call runs; each click handler reads
        // dataList[position] when tapped, using the position captured at bind time.
        if(holder is RoomDoubleRowViewHolder) {
            holder.bind(dataList[position], position, displayMode, itemCount)
            holder.itemView.clickWithTrigger {
                onItemClickListener?.let {
                    val cardInfo = dataList[position]
                    it.onItemClick(cardInfo, position)
                }
            }
        } else if(holder is RoomCardViewHolder) {
            holder.bindRoomInfo( dataList[position], position, displayMode, itemCount)
            holder.itemView.clickWithTrigger {
                onItemClickListener?.let {
                    val cardInfo = dataList[position]
                    it.onItemClick(cardInfo, position)
                }
            }
        } else if(holder is BannerViewHolder) {
            holder.bindData(
                data = dataList[position], position = position)
            // A banner tap opens the banner's link through the router with the new-task flag, then
            // reports the click with click_area card.
            holder.bannerPager.setOnItemClickListener { _, bannerInfo ->
                ServiceLocator.build("hisense://app/link")
                    .withInt("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK)
                    .withString("router_request_build_uri", bannerInfo.link)
                    .start(holder.itemView.context)
                val param = Bundle().apply {
                    putString("banner_id", bannerInfo.bannerId)
                    putString("click_area", "card")
                }
                KanasReporter.reportOperationTaskWithParams("ROOM_FEED_BANNER", param)
            }
            // A close tap first tells the listener, then reports using the holder's currentBanner
            // id rather than the bound item.
            holder.deleteIcon.setOnClickListener {
                onItemClickListener?.let {
                    val cardInfo = dataList[position]
                    it.onItemDeleteClick(cardInfo, position)
                }
                val param = Bundle().apply {
                    putString("banner_id", (holder as BannerViewHolder).currentBanner?.bannerId)
                    putString("click_area", "close")
                }
                KanasReporter.reportOperationTaskWithParams("ROOM_FEED_BANNER", param)
            }
        }
        // The "no more" footer is only shown as the last item
        if (holder is PlaceholderViewHolder) {
            // Hidden only when it is not the last row; a footer on the last row keeps its
            // visibility.
            if (position != itemCount - 1) {
                holder.itemView.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when(viewType) {
            TYPE_ROOM_CARD -> {
                // Room cards use the compact double-row holder or the standard card layout,
                // depending on compactStyle.
                if (compactStyle){
                    RoomDoubleRowViewHolder.create(parent)
                } else {
                    val itemView =
                        LayoutInflater.from(parent.context)
                            .inflate(
                                R.layout.ktv_item_ktv_room_card_double_row, parent,
                                false
                            )
                    RoomCardViewHolder(itemView)
                }
            }
            TYPE_BANNER -> {
                val itemView =
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.ktv_item_room_list_banner, parent,
                            false
                        )
                BannerViewHolder(itemView)
            }
            else -> {
                val itemView =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.ktv_item_no_more_double_row, parent, false)
                PlaceholderViewHolder(itemView)
            }
        }
    }

    fun setOnItemClickListener2(listener: OnItemClickListener?) {
        this.onItemClickListener = listener
    }

    // Replaces rooms in the given range with refreshed ones, keeping the feed tracking fields
    fun mergeFeedRooms(feedMap: Map<String, JalvoFenInfo>, posInfo: Pair<Int,Int>) {
        // Both bounds must fall inside dataList or nothing is merged; the loop is inclusive, so
        // (2, 4) visits indices 2, 3 and 4.
        if (posInfo.second >= dataList.size || posInfo.first >= dataList.size) {
            return
        }
        for (i in posInfo.first..posInfo.second) {
            if (i == dataList.size) break
            val jalvoFenInfo = dataList[i]
            val llsid = jalvoFenInfo.llsid
            val cid = jalvoFenInfo.cid
            val feedIdx = jalvoFenInfo.feedIdx
            val feedImage = jalvoFenInfo.feedImage
            val roomDetail = jalvoFenInfo.room
            // Entries with no room, or whose roomId is not a key in feedMap, stay as they are.
            if (roomDetail != null) {
                val jalvoFen = feedMap[roomDetail.roomId]
                if (jalvoFen != null) {
                    // Before it is stored, the replacement takes the old entry's llsid, cid,
                    // feedIdx and feedImage, so only the room content changes; each replaced index
                    // is redrawn on its own.
                    jalvoFen.llsid = llsid
                    jalvoFen.cid = cid
                    jalvoFen.feedIdx = feedIdx
                    jalvoFen.feedImage = feedImage
                    dataList[i] = jalvoFen
                    notifyItemChanged(i)
                }
            }
        }
    }
}
