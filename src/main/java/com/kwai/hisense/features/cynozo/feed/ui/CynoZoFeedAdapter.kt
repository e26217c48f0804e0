/*
 * RecyclerView adapter for the feed that inflates pal_layout_feed_item rows into
 * CynoZoFeedViewHolder and binds each CynoZoFeedInfo by position. The click listener is handed to
 * each holder when it is created, so reassigning itemClickListener only affects holders made after
 * the change. Recycling a view calls the holder's onRecycled, and detaching a view calls its
 * stopPlaybackIfCurrent. The adapter also declares DataListProvider for
 * AutoLogLinearLayoutOnScrollListener. updateFollowStatus rewrites the follow state in place for
 * all items by one author.
 */
package com.kwai.hisense.features.cynozo.feed.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalmevik.framework.common.ui.middleware.adapter.BaseRecyclerAdapter
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.hisense.features.cynozo.data.model.CynoZoFeedInfo
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

class CynoZoFeedAdapter(
    var itemClickListener: OnItemClickListener?
) : BaseRecyclerAdapter<CynoZoFeedInfo, CynoZoFeedViewHolder>(),
    AutoLogLinearLayoutOnScrollListener.DataListProvider<CynoZoFeedInfo> {

    /**
     * A holder returned by the patch hook is used without inflating; otherwise attachToRoot is
     * false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CynoZoFeedViewHolder {
        if (PatchProxy.isSupport(CynoZoFeedAdapter::class.java) ) {
            val proxyResult = PatchProxy.applyTwoRefs(parent,viewType,this,CynoZoFeedAdapter::class.java,"1")
            if (proxyResult != PatchProxyResult::class.java){
                return  proxyResult as CynoZoFeedViewHolder
            }
        }
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.pal_layout_feed_item, parent, false
        )
        return CynoZoFeedViewHolder(itemView, itemClickListener)
    }

    override fun onBindViewHolder(holder: CynoZoFeedViewHolder, position: Int) {
        if (PatchProxy.isSupport(CynoZoFeedAdapter::class.java) ){
            val booleanResult = PatchProxy.applyVoidTwoRefs(holder,position,this, CynoZoFeedAdapter::class.java,"2")
            if (booleanResult){
                return
            }
        }
        super.onBindViewHolder(holder, position)
        // super runs first, and getItem(position) then supplies the data for this row.
        val info = getItem(position)
        holder.bind(info)
    }

    /**
     * Returning true lets RecyclerView recycle the holder even though its view still has transient
     * state, such as a running animation.
     */
    override fun onFailedToRecycleView(holder: CynoZoFeedViewHolder): Boolean {
        val booleanResult = PatchProxy.applyOneRefs(holder, this,CynoZoFeedAdapter::class.java,"3")
        if (booleanResult != PatchProxyResult::class.java){
            return  booleanResult as Boolean
        }
        return true
    }

    override fun onViewAttachedToWindow(holder: CynoZoFeedViewHolder) {
        if (PatchProxy.applyVoidOneRefs(holder, this,CynoZoFeedAdapter::class.java,"4")){
            return
        }
        super.onViewAttachedToWindow(holder)
    }

    /**
     * The holder's onRecycled runs after RecyclerView's own handling, before the holder is reused
     * for another item.
     */
    override fun onViewRecycled(holder: CynoZoFeedViewHolder) {
        super.onViewRecycled(holder)
        holder.onRecycled()
    }

    override fun onViewDetachedFromWindow(holder: CynoZoFeedViewHolder) {
        if (PatchProxy.applyVoidOneRefs(holder, this,CynoZoFeedAdapter::class.java,"5")){
            return
        }
        super.onViewDetachedFromWindow(holder)
        // A row leaving the window calls stopPlaybackIfCurrent after the base handling.
        holder.stopPlaybackIfCurrent()
    }

    /**
     * The loop scans the whole list without stopping at the first match, because one author can
     * own several items. For example, items by "a" at positions 0, 4 and 7 each get the new status
     * and a notifyItemChanged call. Items whose authorInfo is null are skipped.
     */
    fun updateFollowStatus(userId: String, followStatus: Int) {
        if (PatchProxy.isSupport(CynoZoFeedAdapter::class.java)
            && PatchProxy.applyVoidTwoRefs(userId,followStatus,this,CynoZoFeedAdapter::class.java,"6")){
            return
        }

        for (i in dataList.indices) {
            val info = dataList[i]
            // authorInfo is a mutable property, so the code uses an explicit null check plus !!
            // instead of relying on a smart cast.
            if (info.authorInfo != null && info.authorInfo!!.id == userId) {
                info.authorInfo!!.followStatus = followStatus
                // 通知 Adapter 数据更新
                notifyItemChanged(i)
            }
        }
    }

    interface OnItemClickListener {
        fun onResponseClick(userInfo: CynoZoFeedInfo)
        fun onReportClick(userInfo: CynoZoFeedInfo)
        /**
         * The row passes its own state listener, so whoever handles the click can report playing,
         * progress and stop events back to that row.
         */
        fun onPlayClick(
            userInfo: CynoZoFeedInfo,
            listener: OnItemPlayStateListener
        )

        fun onFollow(userInfo: CynoZoFeedInfo, followView: KwaiLottieAnimationView)
    }

    /**
     * Every callback carries the url, so a receiver can match each event to the media it is
     * showing.
     */
    interface OnItemPlayStateListener {
        fun onPlaying(url: String?)
        fun onProgress(url: String?, progress: Long, duration: Long)
        fun onStopped(url: String?)
    }
}
