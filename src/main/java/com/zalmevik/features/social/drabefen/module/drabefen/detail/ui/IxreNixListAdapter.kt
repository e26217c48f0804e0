/*
 * Lists rooms in a RecyclerView and can add one footer row after them. updateRooms replaces or
 * appends rooms and uses hasMore to decide whether the footer shows. getItemCount and
 * getItemViewType both treat that footer as the last position, and onCreateViewHolder builds a
 * room card or a footer holder by view type. The same room list is handed to the scroll listener
 * through getDataList.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detail.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import viewholder.KtvRoomViewHolder
import viewholder.NoMoreViewHolder
import com.zalmevik.framework.common.model.ktv.JalvoFenInfo
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.sun.hisense.R
import clickutils.ViewClickUtils

class IxreNixListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    AutoLogLinearLayoutOnScrollListener.DataListProvider<JalvoFenInfo> {
    interface OnItemClickListener {
        fun onItemClick(item: JalvoFenInfo, position: Int)
    }

    private val roomList = ArrayList<JalvoFenInfo>()
    private var showFooter = false
    var listMode = 1

    var onItemClickListener: OnItemClickListener? = null

    override fun getDataList(): ArrayList<JalvoFenInfo> {
        return roomList
    }

    override fun getItemViewType(position: Int): Int {
        // View type 1 is a room and -1 is the footer. With 3 rooms and the footer shown, itemCount
        // is 4 and only position 3 is -1.
        return if (!showFooter || position != itemCount - 1) {
            1
        } else
            -1
    }


    fun updateRooms(list: List<JalvoFenInfo>, append: Boolean, hasMore: Boolean) {
        if (!append) { // 全新数据
            roomList.clear()
            roomList.addAll(list)
            // The footer appears only once no more pages remain and at least one room is present.
            showFooter = !hasMore && !roomList.isEmpty()
            notifyDataSetChanged()
        } else { // 有新增数据
            val oldSize = roomList.size
            roomList.addAll(list)
            showFooter = !hasMore && !roomList.isEmpty()
            // The inserted range counts the footer too. For example, 5 old rooms plus 3 new ones
            // with hasMore false give itemCount 9, so 4 rows are inserted from position 5.
            notifyItemRangeInserted(oldSize, itemCount - oldSize)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is KtvRoomViewHolder) {
            val room = roomList[position]
            holder.bind(room, position, listMode, itemCount)

            ViewClickUtils.click(holder.getCoverView()) {
                // 点击时从数据列表重新读取数据
                onItemClickListener?.onItemClick(
                    roomList[position],
                    position
                )
            }
        }
        // A footer holder bound anywhere except the final position is hidden.
        if (holder is NoMoreViewHolder && position != itemCount - 1) {
            holder.itemView.setVisibility(View.GONE)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> KtvRoomViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.st_layout_item_ktv_room_card, parent, false)
            )

            else -> {
                val viewHolder: RecyclerView.ViewHolder = NoMoreViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.st_ktv_item_no_more, parent, false)
                )
                viewHolder
            }
        }
    }

    override fun getItemCount(): Int {
        return if (showFooter) roomList.size + 1 else roomList.size
    }
}
