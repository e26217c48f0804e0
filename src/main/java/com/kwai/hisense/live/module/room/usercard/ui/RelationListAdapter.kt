/*
 * Binds user relation models into rows and also gives its backing list to the exposure-logging
 * scroll listener through getDataList. setData replaces the whole list and redraws every row, and
 * each bound row passes taps to the optional ItemClickListener. It has no attach or detach
 * animation hooks.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.intimate.ui.UserRelationViewHolder
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.hisense.features.usercenter.relation.model.UserRelationModel
import com.kwai.sun.hisense.R

class RelationListAdapter : RecyclerView.Adapter<UserRelationViewHolder>(),
    AutoLogLinearLayoutOnScrollListener.DataListProvider<UserRelationModel> {

    interface ItemClickListener {
        fun onItemClick(item: UserRelationModel, position: Int)
    }

    /**
     * Owned by the adapter and returned directly by getDataList, so readers see later setData
     * changes.
     */
    private val dataList = ArrayList<UserRelationModel>()
    private var itemClickListener: ItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserRelationViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.ktv_item_room_relation_card, parent, false)
        return UserRelationViewHolder(inflate)
    }

    fun setItemClickListener(listener: ItemClickListener?) {
        itemClickListener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<UserRelationModel>?) {
        dataList.clear()
        // A null or empty list leaves the list cleared, so setData(null) gives an item count of 0.
        if (list.isNullOrEmpty().not()) {
            dataList.addAll(list!!)
        }
        notifyDataSetChanged()
    }

    override fun getDataList(): List<UserRelationModel> {
        return dataList
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: UserRelationViewHolder, position: Int) {
        val item = dataList[position]
        holder.bind(item, position)
        // The position is captured at bind time and used both to look up the item and as the
        // reported position.
        holder.itemView.setOnClickListener { itemClickListener?.onItemClick(dataList[position], position) }
    }
}
