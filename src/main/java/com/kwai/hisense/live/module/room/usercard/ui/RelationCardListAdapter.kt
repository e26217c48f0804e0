/*
 * Binds intimate cards into rows and also gives its backing list to the exposure-logging scroll
 * listener through getDataList. setData replaces the whole list and redraws every row. Each bound
 * row passes taps to the optional ItemClickListener. A card's animation starts when its row is
 * attached to the window and is cancelled when the row is detached, so only attached rows animate.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.intimate.ui.IntimateCardViewHolder
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.hisense.live.data.model.IntimateCard
import com.kwai.sun.hisense.R

class RelationCardListAdapter : RecyclerView.Adapter<IntimateCardViewHolder>(),
    AutoLogLinearLayoutOnScrollListener.DataListProvider<IntimateCard> {

    interface ItemClickListener {
        fun onItemClick(item: IntimateCard, position: Int)
    }

    /**
     * Owned by the adapter and returned directly by getDataList, so readers see later setData
     * changes.
     */
    private val dataList = ArrayList<IntimateCard>()
    private var itemClickListener: ItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntimateCardViewHolder {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.ktv_item_room_relation_card_rich, parent, false)
        return IntimateCardViewHolder(inflate)
    }

    fun setItemClickListener(listener: ItemClickListener?) {
        itemClickListener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<IntimateCard>?) {
        dataList.clear()
        // A null or empty list leaves the list cleared, so setData(null) gives an item count of 0.
        if (list.isNullOrEmpty().not()) {
            dataList.addAll(list!!)
        }
        notifyDataSetChanged()
    }

    override fun getDataList(): List<IntimateCard> {
        return dataList
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: IntimateCardViewHolder, position: Int) {
        val item = dataList[position]
        holder.bind(item, position)
        // The position is captured at bind time and used both to look up the item and as the
        // reported position.
        holder.itemView.setOnClickListener { itemClickListener?.onItemClick(dataList[position], position) }
    }

    override fun onViewAttachedToWindow(holder: IntimateCardViewHolder) {
        holder.startAnimation()
    }

    override fun onViewDetachedFromWindow(holder: IntimateCardViewHolder) {
        holder.cancelAnimation()
    }
}
