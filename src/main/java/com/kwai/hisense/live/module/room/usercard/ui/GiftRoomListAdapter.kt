/*
 * Backs a RecyclerView of GiftProps rows for the room user card, with an optional trailing "more"
 * tile. setData replaces the list and appends a synthetic GiftProps whose type is 9999 once at
 * least four gifts are present. getItemViewType maps that marker to view type 9999 and every other
 * entry to 1, and onCreateViewHolder uses the view type to choose MoreGiftViewHolder or
 * UserGiftRoomAdapter.GiftViewHolder. Ordinary rows forward their clicks to itemClickListener,
 * while the more tile handles its own. getDataList hands out the live backing list, so the scroll
 * logger also sees the marker entry.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.logging2.Logger2
import app.ui.util.dpToPxRoundedInt
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.hisense.live.module.room.usercard.model.GiftProps
import com.kwai.hisense.live.module.room.usercard.viewmodel.RoomUserCardViewModel
import com.kwai.sun.hisense.R

class GiftRoomListAdapter(
    val viewModel: RoomUserCardViewModel?
) :
    RecyclerView.Adapter<BaseGiftViewHolder<GiftProps>>(),
    AutoLogLinearLayoutOnScrollListener.DataListProvider<GiftProps> {

    /**
     * Backing list owned by the adapter; setData is the only writer here, and it may leave the
     * 9999 marker as the last entry.
     */
    private val items = arrayListOf<GiftProps>()

    var itemClickListener: BaseGiftViewHolder.ItemClickListener<GiftProps>? = null

    override fun onBindViewHolder(holder: BaseGiftViewHolder<GiftProps>, position: Int) {
        holder.bind(items[position], position)
        // MoreGiftViewHolder wires its own click in its init block, so it is skipped here and
        // keeps that handler.
        if (holder !is MoreGiftViewHolder<*>) {
            holder.itemView.clickWithTrigger {
                try {
                    itemClickListener?.onItemClick(
                        items[position],
                        position
                    )
                } catch (e: Exception) {
                    // A failing listener is logged instead of letting the exception escape the
                    // click dispatch.
                    Logger2.ImLogger.e("GiftRoomListAdapter", e.toString())
                }
            }
        }
    }

    override fun getDataList(): MutableList<GiftProps> {
        return this.items
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // Example: an entry with type 9999 yields view type 9999, and any other type yields 1.
        return if (items[position].type != 9999) {
            1
        } else {
            9999
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseGiftViewHolder<GiftProps> {
        return if (viewType == 9999) MoreGiftViewHolder<GiftProps>(
            itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_gift_more, parent, false),
            type = "room",
            viewModel = viewModel
        ).apply {
            // Vertical label, with each character on its own line.
            gotoTv.text = "查\n看\n完\n整\n珍\n藏\n馆"
        } else {
            UserGiftRoomAdapter.GiftViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.ktv_item_gift_room, parent, false).apply {
                        // A fixed 108dp width overrides the width declared in the row layout.
                        this.layoutParams.width = 108.dpToPxRoundedInt()
                    },
                false
            )
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<GiftProps>?) {
        items.clear()
        if (!list.isNullOrEmpty()) {
            items.addAll(list)
        }
        // With four or more gifts a trailing "more" entry is appended
        if (items.size >= 4) {
            items.add(GiftProps().apply {
                type = 9999
            })
        }
        // Full refresh, because both the entries and the marker may change.
        notifyDataSetChanged()
    }
}
