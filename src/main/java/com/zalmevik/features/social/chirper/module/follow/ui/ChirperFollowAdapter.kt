/*
 * Holds the ChirperInfo rows of the follow list, inflating chirper_item_follow_list for each row
 * and handing the click listener to every holder. It registers itself on the default EventBus when
 * constructed, so FollowEvents posted anywhere update the matching rows on the main thread. Its
 * owner must call unregisterEventBus to release it. It also gives the exposure scroll listener its
 * data list.
 */
package com.zalmevik.features.social.chirper.module.follow.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalmevik.features.social.chirper.data.model.ChirperInfo
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.ui.middleware.adapter.BaseRecyclerAdapter
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.sun.hisense.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChirperFollowAdapter() : BaseRecyclerAdapter<ChirperInfo, ChirperFollowViewHolder>(),
    AutoLogLinearLayoutOnScrollListener.DataListProvider<ChirperInfo> {
    /**
     * Read in onCreateViewHolder, so it must be set before rows are first created, as the activity
     * does right after construction.
     */
    var onItemViewClickListener: OnItemViewClickListener? = null

    fun unregisterEventBus() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(event: FollowEvent) {
        // Events without a target id are dropped.
        if (TextUtils.isEmpty(event.mTargetUserId)) {
            return
        }
        val targetUserId = event.mTargetUserId
        val targetUserFollow = event.isFollowed
        updateFollowState(targetUserId, targetUserFollow)
    }


    /**
     * Every row whose userId matches is changed and redrawn, so duplicate entries all flip
     * together.
     */
    fun updateFollowState(targetUserId: String, targetUserFollow: Boolean) {
        dataList.forEachIndexed { index, item ->
            if (item.userId == targetUserId) {
                item.follow(targetUserFollow)
                notifyItemChanged(index)
            }
        }
    }

    init {
        EventBus.getDefault().register(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChirperFollowViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.chirper_item_follow_list, parent, false)
        return ChirperFollowViewHolder(view, onItemViewClickListener)
    }

    override fun onBindViewHolder(holder: ChirperFollowViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bind(getItem(position), position)
    }

    interface OnItemViewClickListener {
        fun onItemClick(chirperInfo: ChirperInfo)
        fun onFollow(chirperInfo: ChirperInfo)
    }
}
