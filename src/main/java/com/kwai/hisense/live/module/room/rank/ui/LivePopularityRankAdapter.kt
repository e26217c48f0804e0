/*
 * Backs a recycler list of popularity-ranked users, inflating one row layout per item. Each holder
 * gets the click listener at creation, so set the listener before any rows are created; holders
 * built earlier keep the old value.
 */
package com.kwai.hisense.live.module.room.rank.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalmevik.framework.common.ui.middleware.adapter.BaseRecyclerAdapter
import com.kwai.hisense.live.module.room.rank.model.LivePopularityUserInfo
import com.kwai.sun.hisense.R

class LivePopularityRankAdapter :
    BaseRecyclerAdapter<LivePopularityUserInfo, LivePopularityRankViewHolder>() {

    var onItemViewClickListener: OnItemViewClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LivePopularityRankViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.ktv_item_live_popularity_user_item, parent, false)
        return LivePopularityRankViewHolder(view, onItemViewClickListener)
    }

    override fun onBindViewHolder(holder: LivePopularityRankViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The base class binding runs first, then the holder gets the item and its position.
        holder.bind(getItem(position), position)
    }

    interface OnItemViewClickListener {
        fun onClickAvatar(userInfo: LivePopularityUserInfo)
    }
}
