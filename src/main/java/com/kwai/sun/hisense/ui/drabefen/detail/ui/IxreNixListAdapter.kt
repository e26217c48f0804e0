/*
 * Lists room cards for a RecyclerView and adds one trailing footer row while more pages remain.
 * getDataList exposes the same backing list to the scroll-logging listener. updateData either
 * replaces the list or appends a page, then recomputes hasMore. hasMore drives both getItemCount
 * and the footer's view type. page is handed to each card on bind and is not changed in this
 * class.
 */
package com.kwai.sun.hisense.ui.drabefen.detail.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import viewholder.KtvRoomCardViewHolder
import viewholder.NoMoreViewHolder
import com.zalmevik.framework.common.model.ktv.JalvoFenInfo
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.sun.hisense.R
import viewutil.setClickListener

class IxreNixListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    AutoLogLinearLayoutOnScrollListener.DataProvider<JalvoFenInfo> {

    interface OnItemClickListener {
        fun onItemClick(room: JalvoFenInfo, position: Int)
    }

    /**
     * Read at click time, not at bind time, so a listener assigned after binding still receives
     * clicks.
     */
    var onItemClickListener: OnItemClickListener? = null
    var page = 1
    var hasMore = false
    private val mRoomList: ArrayList<JalvoFenInfo> = ArrayList()

    override fun getDataList(): ArrayList<JalvoFenInfo> {
        return mRoomList
    }

    fun updateData(data: List<JalvoFenInfo>, isLoadMore: Boolean, isLastPage: Boolean) {
        if (!isLoadMore) {
            mRoomList.clear()
            mRoomList.addAll(data)
            // An empty result never shows a footer, even when isLastPage is false; for example, an
            // empty refresh gives itemCount 0.
            hasMore = !isLastPage && mRoomList.isNotEmpty()
            notifyDataSetChanged()
        } else {
            val beforeSize = mRoomList.size
            mRoomList.addAll(data)
            hasMore = !isLastPage && mRoomList.isNotEmpty()
            // The inserted range starts at the old room count, where the footer sat, and runs to
            // the new itemCount, so it covers the appended rooms and any footer row.
            notifyItemRangeInserted(beforeSize, itemCount - beforeSize)
        }
    }

    override fun getItemCount(): Int {
        return mRoomList.size + if (hasMore) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // Only the last position is the footer, and only while hasMore is true; for example, 3
        // rooms with hasMore give itemCount 4, and position 3 is LOAD_MORE.
        return if (hasMore && position == itemCount - 1) {
            ItemType.LOAD_MORE
        } else {
            ItemType.ROOM_CARD
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ItemType.ROOM_CARD) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.st_layout_item_ktv_room_card, parent, false)
            KtvRoomCardViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.st_ktv_item_no_more, parent, false)
            NoMoreViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is KtvRoomCardViewHolder) {
            holder.bind(data = mRoomList[position], pos = position, page = page, itemCount = itemCount)
            // The click handler is set again on every bind and uses the position captured when the
            // holder was bound.
            holder.avatarView.setClickListener {
                onItemClickListener?.onItemClick(mRoomList[position], position)
            }
        }
        // Hides a footer holder that has been bound at any position other than the last.
        if (holder is NoMoreViewHolder && position != itemCount - 1) {
            holder.itemView.visibility = View.GONE
        }
    }

    companion object {
        object ItemType {
            const val LOAD_MORE = -1
            const val ROOM_CARD = 1
        }
    }
}
