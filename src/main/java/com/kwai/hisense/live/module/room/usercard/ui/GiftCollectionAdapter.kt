/*
 * Backs a RecyclerView of gift collection entries held in one local list. setData replaces that
 * list and, when it holds four or more entries, appends a marker entry whose type is "9999".
 * getItemViewType turns that marker into view type 9999, for which onCreateViewHolder builds a
 * MoreGiftViewHolder. Every other entry gets an AlvoTraViewHolder with a fixed width. Click
 * callbacks are wired in onBindViewHolder for every holder except the "more" one, and getDataList
 * hands the same list to the scroll-logging listener.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.dpToPxRoundedInt
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.hisense.live.module.room.gift.codex.model.AlvoTraInfo
import com.kwai.hisense.live.module.room.usercard.viewmodel.RoomUserCardViewModel
import com.kwai.sun.hisense.R
import ktv.room.gift.AlvoTraViewHolder

/**
 * 房间内礼物墙适配器
 *
 */
class GiftCollectionAdapter(val viewModel: RoomUserCardViewModel?) :
    RecyclerView.Adapter<BaseGiftViewHolder<AlvoTraInfo>>(),
    AutoLogLinearLayoutOnScrollListener.DataListProvider<AlvoTraInfo> {
    /**
     * Backing list for the adapter and for getDataList; after setData it may end with the marker
     * entry.
     */
    private val giftList = arrayListOf<AlvoTraInfo>()

    private var itemClickListener: BaseGiftViewHolder.ItemClickListener<AlvoTraInfo>? = null

    override fun onBindViewHolder(holder: BaseGiftViewHolder<AlvoTraInfo>, position: Int) {
        val info = giftList[position]
        holder.bind(info, position)
        // The "more" cell gets no item click callback here, so clicking it never reaches
        // itemClickListener.
        if (holder !is MoreGiftViewHolder) {
            holder.itemView.clickWithTrigger {
                // Reads the entry at the position captured when this holder was bound, not at
                // click time.
                itemClickListener?.onItemClick(giftList[position], position)
            }
        }
    }

    override fun getItemCount(): Int {
        return giftList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only the marker appended by setData is expected to carry type "9999".
        return if (giftList[position].type == "9999") {
            9999
        } else {
            1
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseGiftViewHolder<AlvoTraInfo> {
        var holder: BaseGiftViewHolder<AlvoTraInfo>
        if (viewType == 9999) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_gift_more, parent, false)
            holder = MoreGiftViewHolder(view, "collection", viewModel)
            val moreViewHolder = holder as MoreGiftViewHolder<*>
            // Newlines put one character per line so the label reads vertically in the narrow
            // "more" cell.
            moreViewHolder.gotoTv.text = "查\n看\n完\n整\n礼\n物\n图\n鉴"
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.ktv_item_room_gift_collection, parent, false)
            // Width and end margin are forced on each inflated item, whatever the layout file
            // declares.
            val layoutParam = view.layoutParams as ViewGroup.MarginLayoutParams
            layoutParam.width = 108.dpToPxRoundedInt()
            layoutParam.setMarginEnd(8.dpToPxRoundedInt())
            holder = AlvoTraViewHolder(view)
        }
        return holder
    }

    fun setItemClickListener(itemClickListener: BaseGiftViewHolder.ItemClickListener<AlvoTraInfo>?) {
        this.itemClickListener = itemClickListener
    }

    override fun getDataList(): List<AlvoTraInfo> = giftList

    fun setData(list: List<AlvoTraInfo>?) {
        giftList.clear()
        // A null or empty input leaves the list empty and, since the size is then 0, adds no
        // marker.
        if (!list.isNullOrEmpty()) {
            giftList.addAll(list)
        }
        // For example, three gifts stay as three cells, while four gifts become five cells with
        // the marker last.
        if (giftList.size >= 4) {
            val giftInfo = AlvoTraInfo()
            giftInfo.type = "9999"
            giftList.add(giftInfo)
        }
        notifyDataSetChanged()
    }
}
