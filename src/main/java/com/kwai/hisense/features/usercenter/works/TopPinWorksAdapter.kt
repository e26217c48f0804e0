/*
 * Shows topic works with a pin-to-top mark and a waiting-barrage state on top of the parent's
 * binding. It runs the parent bind first, then hides the caption and overrides icon and count
 * visibility.
 */
package com.kwai.hisense.features.usercenter.works

import android.view.View

/**
 * 带置顶标识的作品列表
 */
class TopPinWorksAdapter : TopicWorksAdapter() {

    /**
     * While false, no row shows the pin icon, whatever bandPinTop says.
     */
    var pinTopEnabled = false

    override fun onBindViewHolder(holder: WorksViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.videoName.visibility = View.GONE
        holder.drabeFenTopIcon.visibility =
            if (pinTopEnabled && items[position].bandPinTop) View.VISIBLE else View.GONE
        // Waiting rows swap the like and comment counts for the waiting icon.
        if(items[position].showWaitingDanmu) {
            holder.waitingBarrageIcon.visibility = View.VISIBLE
            holder.likeCountView.visibility = View.GONE
            holder.commentCountView.visibility = View.GONE
        }else {
            holder.waitingBarrageIcon.visibility = View.GONE
            holder.likeCountView.visibility = View.VISIBLE
            holder.commentCountView.visibility = View.VISIBLE
        }
    }
}
