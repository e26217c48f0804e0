/*
 * Backs a RecyclerView of room cards kept in roomList, optionally followed by one footer row built
 * from a separate layout. updateRooms either replaces or extends the list and sets the hasMore
 * flag, which decides whether the footer is counted. getItemCount, getItemViewType and
 * onCreateViewHolder all read that flag, so the footer always sits at the last position and gets
 * an EmptyViewHolder. Room cards are bound with the display mode and total count, and they report
 * background-image clicks to the listener. getDataList exposes the live room list to the scroll
 * logging listener through the DataListProvider interface.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detail.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.drabefen.ui.EmptyViewHolder
import app.drabefen.ui.RoomCardViewHolder
import com.zalmevik.framework.common.model.ktv.JalvoFenInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

/**
 * @description: 团房间列表适配器
 */
class IxreNixListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    AutoLogLinearLayoutOnScrollListener.DataListProvider<JalvoFenInfo> {

    /**
     * The same ArrayList instance is handed out by getDataList, so any caller sees every update.
     */
    private val roomList = ArrayList<JalvoFenInfo>()
    private var onItemClickListener: OnItemClickListener? = null
    /**
     * Passed to every room card bind. setDisplayMode does not notify the adapter, so only rows
     * bound later use a new value.
     */
    private var displayMode = 1

    // 标记是否在列表末尾显示“没有更多”尾部
    private var hasMore = false

    /**
     * VIEW_TYPE_ITEM selects the room card layout in onCreateViewHolder. Every other view type
     * builds the footer.
     */
    companion object {
        private const val VIEW_TYPE_ITEM = 1
        private const val VIEW_TYPE_NO_MORE = 2
    }

    interface OnItemClickListener {
        fun onItemClick(jalvoFenInfo: JalvoFenInfo, position: Int)
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    override fun getDataList(): ArrayList<JalvoFenInfo> {
        return roomList
    }

    /**
     * 更新房间列表数据
     */
    fun updateRooms(data: List<JalvoFenInfo>, isLoadMore: Boolean, hasMoreData: Boolean) {
        if (PatchProxy.isSupport(IxreNixListAdapter::class.java) && PatchProxy.applyVoidThreeRefs(
                data,
                isLoadMore,
                hasMoreData,
                this,
                IxreNixListAdapter::class.java,
                "6"
            )
        ) {
            return
        }
        // In both branches, hasMore is recomputed from the whole list after the new data has been
        // added.
        if (!isLoadMore) {
            // 刷新模式：清空现有数据并重新加载
            roomList.clear()
            roomList.addAll(data)
            // The footer is counted only when the caller reports no further data and the list is
            // non-empty. For example, 5 rooms with hasMoreData false give hasMore true, itemCount
            // 6, and the footer at position 5. An empty list never gets a footer.
            hasMore = !hasMoreData && roomList.isNotEmpty()
            notifyDataSetChanged()
        } else {
            // 加载更多模式：在现有数据基础上追加新数据
            val previousSize = roomList.size
            roomList.addAll(data)
            hasMore = !hasMoreData && roomList.isNotEmpty()
            // itemCount already includes any footer. For example, with 10 previous rooms, 5 new
            // ones and hasMore now true, itemCount is 16 and positions 10 through 15 are
            // announced.
            notifyItemRangeInserted(previousSize, itemCount - previousSize)
        }
    }

    /**
     * 获取列表项总数，包括“没有更多”尾部
     */
    override fun getItemCount(): Int {
        val result = PatchProxy.apply(null, this, IxreNixListAdapter::class.java, "4")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }
        // The extra row exists only while hasMore is true.
        return roomList.size + (if (hasMore) 1 else 0) // 添加“没有更多”尾部
    }

    /**
     * 获取当前位置的视图类型，根据实际情况判断是渲染数据项还是“没有更多”视图
     */
    override fun getItemViewType(position: Int): Int {
        if (PatchProxy.isSupport(IxreNixListAdapter::class.java)) {
            val result = PatchProxy.applyOneRefs(position, this, IxreNixListAdapter::class.java, "3")
            if (result != PatchProxyResult::class.java) {
                return (result as Number).toInt()
            }
        }
        // -1 marks the footer position. onCreateViewHolder treats any type other than
        // VIEW_TYPE_ITEM as the footer, so this value builds an EmptyViewHolder.
        return if (hasMore && position == itemCount - 1) -1 else VIEW_TYPE_ITEM
    }

    /**
     * 设置条目点击监听器
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * 设置显示模式
     */
    fun setDisplayMode(displayMode: Int) {
        this.displayMode = displayMode
    }

    /**
     * 绑定数据到视图持有者
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.isSupport(IxreNixListAdapter::class.java) && PatchProxy.applyVoidTwoRefs(
                holder,
                position,
                this,
                IxreNixListAdapter::class.java,
                "2"
            )
        ) {
            return
        }
        if (holder is RoomCardViewHolder) {
            // The passed itemCount includes the footer when one is shown.
            holder.bind(roomList[position], position, displayMode, itemCount)
            // The listener is read at click time, so a listener set after binding is still used,
            // and a null listener makes the click do nothing. The room is looked up using the
            // position captured at bind.
            holder.getBackgroundImage().clickWithTrigger {
                onItemClickListener?.onItemClick(roomList[position], position)
            }
        }

        // A footer holder bound anywhere other than the last position is hidden. At the last
        // position, its visibility is left unchanged.
        if (holder is EmptyViewHolder && position != itemCount - 1) {
            holder.itemView.visibility = View.GONE // 隐藏不在末尾的尾部
        }
    }

    /**
     * 创建视图持有者实例，根据viewType生成对应的ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (PatchProxy.isSupport(IxreNixListAdapter::class.java)) {
            val result = PatchProxy.applyTwoRefs(
                parent,
                viewType,
                this,
                IxreNixListAdapter::class.java,
                "1"
            )
            if (result != PatchProxyResult::class.java) {
                return result as RecyclerView.ViewHolder
            }
        }
        // Only VIEW_TYPE_ITEM produces a room card. Every other viewType, including the -1 from
        // getItemViewType, produces the footer.
        return if (viewType == VIEW_TYPE_ITEM) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.st_layout_item_ktv_room_card, parent, false)
            RoomCardViewHolder(view)
        } else {
            val emptyView =
                LayoutInflater.from(parent.context).inflate(R.layout.st_ktv_item_no_more, parent, false)
            EmptyViewHolder(emptyView)
        }
    }
}
