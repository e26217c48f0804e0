/*
 * Binds topic work rows like TopicWorksAdapter, then adjusts the views per item. The video name is
 * hidden, the pin icon is shown or hidden, and the barrage icon or the like and comment counts are
 * shown. These visibility changes run after super.onBindViewHolder, so they override whatever the
 * parent set for the same views.
 */
package com.zalmevik.features.feed.main.topic.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import com.kwai.robust.PatchProxy

@SuppressLint("CheckResult")
open class BandPinnedRankListAdapter
constructor(activity: Activity, tabName: String) :
    TopicWorksAdapter(activity, tabName) {

    // Setting this does not rebind anything; rows already on screen change only on their next
    // bind.
    var showPinTop = false

    override fun onBindViewHolder(
        holder: TopicWorkViewHolder,
        position: Int
    ) {
        if (PatchProxy.isSupport(BandPinnedRankListAdapter::class.java) && PatchProxy.applyVoidTwoRefs(
                holder,
                position,
                this,
                BandPinnedRankListAdapter::class.java,
                "1"
            )
        ) {
            return
        }
        super.onBindViewHolder(holder, position)
        holder.videoName.visibility = View.GONE

        // The pin icon shows only when both the adapter flag and the item's bandPinTop are true.
        holder.getDrabeFenTopIcon().visibility = if (showPinTop && items[position].bandPinTop) View.VISIBLE else View.GONE

        if (items[position].showWaitingDanmu) {
            holder.workBarrageIcon.visibility = View.VISIBLE
            holder.likeCount.visibility = View.GONE
            holder.commentCount.visibility = View.GONE
        } else {
            holder.workBarrageIcon.visibility = View.GONE
            holder.likeCount.visibility = View.VISIBLE
            holder.commentCount.visibility = View.VISIBLE
        }
    }
}
