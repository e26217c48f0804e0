/*
 * Feeds a list of recommendation cards of several view types, with an optional trailing "no more"
 * row, and forwards card taps to one listener that is set on each holder at bind. The footer
 * counts toward itemCount but has no entry in items, so getItemViewType and onBindViewHolder check
 * for it before indexing items. User-room card holders get attachToSwipe and detachFromSwipe calls
 * as they enter and leave the window.
 */
package com.kwai.hisense.live.module.room.reco.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.reco.RecoItemViewHolder
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.hisense.live.module.room.reco.model.BaseZalriLinCard
import com.kwai.sun.hisense.R

class KtvZalriLinItemAdapter : RecyclerView.Adapter<ZalriLinViewHolder>(),
    AutoLogLinearLayoutOnScrollListener.DataListProvider<BaseZalriLinCard> {

    val items = ArrayList<BaseZalriLinCard>()
    // Whether a trailing "no more" item (view type -1) is shown after the cards
    var showFooter: Boolean = false

    private var onItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZalriLinViewHolder {
        // View type -1 is the footer, 2 is a user-room card, and every other value falls back to
        // the room card layout.
        val holder = when (viewType) {
            -1 -> RecoItemViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.ktv_item_reco_no_more, parent, false)
            )
            2 -> RecoUserRoomViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.ktv_item_reco_user_room_card, parent, false)
            )
            else -> IxreNixCardViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.ktv_item_reco_room_card, parent, false)
            )
        }
        return holder
    }

    override fun onViewAttachedToWindow(holder: ZalriLinViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is RecoUserRoomViewHolder) {
            (holder as RecoUserRoomViewHolder).attachToSwipe()
        }
    }

    override fun onViewDetachedFromWindow(holder: ZalriLinViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is RecoUserRoomViewHolder) {
            (holder as RecoUserRoomViewHolder).detachFromSwipe()
        }
    }

    override fun onBindViewHolder(holder: ZalriLinViewHolder, position: Int) {
        // A RecoItemViewHolder gets no card data, and it is hidden unless it sits at the last
        // position.
        if (holder is RecoItemViewHolder) {
            if (position != itemCount - 1) {
                holder.itemView.visibility = View.GONE
            }
        } else {
            val card = items[position]
            holder.setItemClickListener(onItemClickListener)
            holder.bind(card, position, card.type)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // For example, three cards with the footer on give an itemCount of 4, so position 3
        // returns -1 and positions 0 to 2 return their own card's type.
        return if (showFooter && position == itemCount - 1) {
            -1
        } else {
            items[position].type
        }
    }

    override fun getItemCount(): Int {
        return if (showFooter) items.size + 1 else items.size
    }

    override fun getDataList(): List<BaseZalriLinCard> {
        return items
    }

    fun addData(list: List<BaseZalriLinCard>?, noMore: Boolean) {
        // Null or empty input returns early and leaves showFooter as it was.
        if (list.isNullOrEmpty()) {
            return
        }
        val startPos = items.size
        items.addAll(list)
        // With three cards and five added, startPos is 3 and notifyItemRangeInserted(3, 5) covers
        // the new cards; the footer row is not part of that range.
        showFooter = !noMore && items.isNotEmpty()
        notifyItemRangeInserted(startPos, list.size)
    }

    fun setData(list: List<BaseZalriLinCard>?, noMore: Boolean) {
        items.clear()
        if (!list.isNullOrEmpty()) {
            items.addAll(list)
        }
        // The footer is shown only when more pages may follow and at least one card exists, so an
        // empty list shows no rows at all.
        showFooter = !noMore && items.isNotEmpty()

        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(card: BaseZalriLinCard?, position: Int, type: Int)
    }

}
