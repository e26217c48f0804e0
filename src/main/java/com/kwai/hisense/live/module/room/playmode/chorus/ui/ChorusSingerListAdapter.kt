/*
 * Recycler adapter that shows chorus singer entries, inflating one row per item and handing the
 * click listener to each view holder, which binds the item from the base adapter's dataList
 * together with its position.
 */
package com.kwai.hisense.live.module.room.playmode.chorus.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalmevik.framework.common.ui.middleware.adapter.BaseRecyclerAdapter
import com.kwai.hisense.live.module.room.playmode.chorus.model.ChorusSingerInfo
import com.kwai.sun.hisense.R

class ChorusSingerListAdapter : BaseRecyclerAdapter<ChorusSingerInfo, ChorusSingerViewHolder>() {
    private var listener: OnItemClickListener? = null

    override fun onBindViewHolder(holder: ChorusSingerViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bind(dataList[position], position)
    }

    /**
     * The listener is handed over only when a holder is created, so setListener should be called
     * before the list first lays out its rows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChorusSingerViewHolder {
        return ChorusSingerViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.ktv_item_chorus_singer_list, parent, false), listener
        )
    }

    fun setListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(info: ChorusSingerInfo, position: Int)
    }
}
