/*
 * Extends TopicWorksAdapter for a team feed: the base class binds each work row, and then a few
 * views' visibility is overridden per item. showPinTop is read at bind time, so changing it
 * affects rows only once they are bound again. tabKey is stored through a setter that first
 * consults PatchProxy.
 */
package app.drabefen.ui

import android.app.Activity
import android.view.View
import com.zalmevik.features.social.drabefen.module.feed.ui.TopicWorksAdapter
import com.zalmevik.features.social.drabefen.module.feed.ui.TopicWorksAdapter.TopicWorkViewHolder
import com.kwai.robust.PatchProxy

/**
 * @Description:战队Feed
 */
class TeamFeedAdapter(activity: Activity, tabName: String) :
    TopicWorksAdapter(activity, tabName) {
    var showPinTop = false
    var tabKey: String = ""
        set(value) {
            // When PatchProxy.applyVoidOneRefs returns true, the setter returns without storing
            // the value.
            if (PatchProxy.applyVoidOneRefs(value, this, TeamFeedAdapter::class.java, "1")) {
                return
            }
            field = value
        }

    override fun onBindViewHolder(holder: TopicWorkViewHolder, position: Int) {
        // super runs first so that the visibility set below takes precedence over whatever the
        // base bind sets.
        super.onBindViewHolder(holder, position)
        holder.videoName.visibility = View.GONE
        // The pin icon needs both the adapter-wide showPinTop and the item's bandPinTop.
        holder.topIcon.visibility =
            if (showPinTop && items[position].bandPinTop) View.VISIBLE else View.GONE
        // showWaitingDanmu swaps the like and comment counts for the waiting icon. Both branches
        // set all three views, so recycled rows carry nothing over.
        if (items[position].showWaitingDanmu) {
            holder.waitBarrageIcon.visibility = View.VISIBLE
            holder.likeCount.visibility = View.GONE
            holder.commentCount.visibility = View.GONE
        } else {
            holder.waitBarrageIcon.visibility = View.GONE
            holder.likeCount.visibility = View.VISIBLE
            holder.commentCount.visibility = View.VISIBLE
        }
    }

}
