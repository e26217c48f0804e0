/*
 * Same pattern as the room gift list, but for KtvGiftCard entries: setData copies the cards and
 * appends a KtvGiftCard marker with cardType 9999 once there are four or more. getItemViewType
 * turns that marker into view type 9999, and onCreateViewHolder then builds a MoreGiftViewHolder
 * of type "card"; every other entry gets a GiftCardViewHolder. Bound card rows send clicks to
 * itemClickListener, and the more tile keeps the click handler set in its own init. getDataList
 * exposes the same backing list, marker included.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.giftcard.GiftCardViewHolder
import app.logging2.Logger2
import app.ui.util.dpToPxRoundedInt
import com.zalmevik.framework.common.model.ktv.KtvGiftCard
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.hisense.live.module.room.usercard.viewmodel.RoomUserCardViewModel
import com.kwai.sun.hisense.R

class KtvGiftListAdapter(
    val viewModel: RoomUserCardViewModel?
) :
    RecyclerView.Adapter<BaseGiftViewHolder<KtvGiftCard>>(),
    AutoLogLinearLayoutOnScrollListener.DataListProvider<KtvGiftCard> {

    /**
     * Only setData rewrites this list; when it holds four or more cards, the last entry is the
     * synthetic marker.
     */
    private val items = arrayListOf<KtvGiftCard>()

    var itemClickListener: BaseGiftViewHolder.ItemClickListener<KtvGiftCard>? = null

    override fun onBindViewHolder(holder: BaseGiftViewHolder<KtvGiftCard>, position: Int) {
        holder.bind(items[position], position)
        // The more tile already routes its click by type, so no listener is attached to it here.
        if (holder !is MoreGiftViewHolder<*>) {
            holder.itemView.clickWithTrigger {
                try {
                    itemClickListener?.onItemClick(
                        items[position],
                        position
                    )
                } catch (e: Exception) {
                    // Exceptions thrown by the listener are logged and swallowed.
                    Logger2.ImLogger.e("GiftListAdapter", e.toString())
                }
            }
        }
    }

    override fun getDataList(): MutableList<KtvGiftCard> {
        return this.items
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // Example: cardType 9999 gives view type 9999, and any other cardType gives 1.
        return if (items[position].cardType != 9999) {
            1
        } else {
            9999
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseGiftViewHolder<KtvGiftCard> {
        return if (viewType == 9999) MoreGiftViewHolder<KtvGiftCard>(
            itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_gift_more, parent, false),
            type = "card",
            viewModel = viewModel
        ).apply {
            // Label laid out vertically, one character per line.
            gotoTv.text = "查\n看\n完\n整\n礼\n物\n卡"
        } else {
            GiftCardViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.ktv_item_room_gift_card, parent, false).apply {
                        // The cast relies on RecyclerView's layout params being MarginLayoutParams
                        // when the row is inflated against the RecyclerView parent; the 2dp end
                        // margin separates neighbouring cards.
                        this.layoutParams.let { params ->
                            (params as ViewGroup.MarginLayoutParams).marginEnd = 2.dpToPxRoundedInt()
                        }
                    }
            )
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<KtvGiftCard>?) {
        items.clear()
        if (!list.isNullOrEmpty()) {
            items.addAll(list)
        }
        // With four or more cards a trailing "more" entry is appended
        if (items.size >= 4) {
            items.add(KtvGiftCard().apply {
                cardType = 9999
            })
        }
        // Refreshes every row, since the size and the trailing marker can both change.
        notifyDataSetChanged()
    }
}
