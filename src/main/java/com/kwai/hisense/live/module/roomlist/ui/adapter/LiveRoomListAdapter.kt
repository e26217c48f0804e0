/*
 * Keeps the room list for a RecyclerView and decides whether each row shows a room card or a
 * trailing "no more" footer. Callers load pages through updateRooms, which replaces the list for a
 * fresh page and appends for a load-more page. They refresh single rooms in place through
 * updateFeedInfos and drop rooms through removeRoomsByIds. All three change the same dataList that
 * getItemCount, binding and the scroll logger's getDataList read. The attached RecyclerView is
 * kept so that stopVisibleHolders and startVisibleHolders can reach the card holders on screen.
 */
package com.kwai.hisense.live.module.roomlist.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.drabefen.ui.EmptyViewHolder as PlaceholderViewHolder
import com.zalmevik.framework.common.model.ktv.JalvoFenInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.hisense.live.module.roomlist.ui.adapter.viewholder.RoomCardViewHolder2
import com.kwai.sun.hisense.R

class LiveRoomListAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    AutoLogLinearLayoutOnScrollListener.DataListProvider<JalvoFenInfo> {
    /**
     * Typed as IxreNixListAdapter.OnItemClickListener, not the interface nested below. While it is
     * null, taps on cards do nothing.
     */
    private var itemClickListener: IxreNixListAdapter.OnItemClickListener? = null
    private val dataList = arrayListOf<JalvoFenInfo>()
    /**
     * True only when the last update reported no next page and at least one room is held. When
     * true it adds one row to itemCount.
     */
    private var hasNoMoreFooter = false
    /**
     * Null until onAttachedToRecyclerView runs. While it is null, the start and stop methods do
     * nothing.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * On load-more, the inserted range starts at the old size and counts the new rooms plus a
     * newly shown footer. For example, 10 old rooms, 5 new and hasNext false give itemCount 16, so
     * 6 rows are reported inserted from position 10.
     */
    fun updateRooms(data: List<JalvoFenInfo>, isLoadMore: Boolean, hasNext: Boolean) {
        if (!isLoadMore) {
            dataList.clear()
            dataList.addAll(data)
            // An empty first page shows no footer, even when hasNext is false.
            hasNoMoreFooter = !hasNext && dataList.isNotEmpty()
            notifyDataSetChanged()
        } else {
            val oldSize = dataList.size
            dataList.addAll(data)
            hasNoMoreFooter = !hasNext && dataList.isNotEmpty()
            notifyItemRangeInserted(oldSize, itemCount - oldSize)
        }
    }

    fun setOnItemClickListener(onItemClickListener: IxreNixListAdapter.OnItemClickListener?) {
        this.itemClickListener = onItemClickListener
    }

    // Replaces items in the range with fresh ones, carrying over the old items' log fields
    fun updateFeedInfos(data: Map<String, JalvoFenInfo?>, newRange: Pair<Int, Int>) {
        // A range that reaches the list size or runs backwards is ignored as a whole, not clipped.
        if (newRange.second >= dataList.size || newRange.first >= dataList.size || newRange.first > newRange.second) {
            return
        }
        for (i in newRange.first..newRange.second) {
            if (i == dataList.size) {
                break
            }
            val oldFeedInfo = dataList[i]
            val llsid = oldFeedInfo.llsid
            val cid = oldFeedInfo.cid
            val feedIdx = oldFeedInfo.feedIdx
            val feedImage = oldFeedInfo.feedImage
            // The fresh item is found by the old item's room id. Rows with no room, or with no
            // entry in data, stay as they are.
            val item = oldFeedInfo.room?.let { data[it.roomId] }
            if (item != null) {
                item.llsid = llsid
                item.cid = cid
                item.feedIdx = feedIdx
                item.feedImage = feedImage

                dataList[i] = item
                notifyItemChanged(i)
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(item: JalvoFenInfo, position: Int)
    }

    override fun getItemCount() = dataList.size + if (hasNoMoreFooter) 1 else 0

    /**
     * The footer, when present, is always the last position. Every other position is a room card.
     */
    override fun getItemViewType(position: Int) =
        if (hasNoMoreFooter && position == itemCount - 1) NO_MORE_FOODER_TYPE else ROOM_CART_VIEW_TYPE

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ROOM_CART_VIEW_TYPE) {
            return RoomCardViewHolder2(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.ktv_item_live_room_card,
                    parent,
                    false,
                ),
            )
        } else {
            return PlaceholderViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.ktv_item_no_more_double_row, parent, false),
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder) {
            if (this is RoomCardViewHolder2) {
                // The itemCount passed here includes the footer row.
                bindRoomInfo(dataList[position], position, itemCount)
                itemView.clickWithTrigger {
                    // The list is read at tap time, using the position captured when the row was
                    // bound.
                    itemClickListener?.onItemClick(dataList[position], position)
                }
            }
        }
    }

    /**
     * Returns the backing list itself, so the scroll logger sees every later change.
     */
    override fun getDataList(): ArrayList<JalvoFenInfo> {
        return dataList
    }

    /**
     * Collects every held item whose room id matches any of the given ids. Ids with no match add
     * nothing, and nothing is notified when no item matched.
     */
    fun removeRoomsByIds(ids: List<String>) {
        val toRemoved = arrayListOf<JalvoFenInfo>()
        for (id in ids) {
            dataList.forEach {
                if (it.room?.roomId == id) {
                    toRemoved.add(it)
                }
            }
        }
        if (toRemoved.isNotEmpty()) {
            dataList.removeAll(toRemoved.toSet())
            notifyDataSetChanged()
        }
    }

    fun isDataEmpty(): Boolean {
        return dataList.isEmpty()
    }

    fun stopVisibleHolders() {
        recyclerView?.apply {
            for (i in 0 until childCount) {
                getChildAt(i)?.let { view ->
                    if (view.parent === recyclerView) {
                        when (val holder = getChildViewHolder(view)) {
                            is RoomCardViewHolder2 -> {
                                holder.stopMusic()
                            }
                        }
                    }
                }
            }
        }
    }

    fun startVisibleHolders() {
        recyclerView?.apply {
            // This loop is bounded by the adapter's itemCount. Indexes past the attached children
            // return null from getChildAt and are skipped.
            for (i in 0 until itemCount) {
                getChildAt(i)?.let { view ->
                    if (view.parent === recyclerView) {
                        when (val holder = getChildViewHolder(view)) {
                            is RoomCardViewHolder2 -> {
                                holder.startMusic()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Card holders are reset here, so a reused holder does not carry its previous room's state
        // into the next bind.
        when (holder) {
            is RoomCardViewHolder2 -> {
                holder.reset()
            }
        }
    }

    companion object {
        private const val ROOM_CART_VIEW_TYPE = 1
        private const val NO_MORE_FOODER_TYPE = -1
    }
}
