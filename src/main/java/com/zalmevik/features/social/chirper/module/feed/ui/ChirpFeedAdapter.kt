/*
 * Renders ChirpFeedInfo cards and keeps them in step with like, comment and follow changes that
 * arrive over EventBus. The adapter registers itself on construction, so each instance must be
 * paired with an unregister call or the bus keeps a reference to it. Each subscriber runs on the
 * main thread, finds the card by itemId or author userId, mutates the model in place and calls
 * notifyItemChanged so only that card rebinds. Clicks are not handled here; the listener is passed
 * to each ChirpFeedViewHolder, and displayMode is forwarded on every bind.
 */
package com.zalmevik.features.social.chirper.module.feed.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalmevik.feed.main.detail.event.VideoFavorEvent
import com.zalmevik.features.social.chirper.data.model.ChirpFeedInfo
import com.zalmevik.features.social.chirper.module.detail.event.CommentUpdateEvent
import com.zalmevik.features.social.chirper.module.detail.event.FavorStateUpdateEvent
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.ui.middleware.adapter.BaseRecyclerAdapter
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.sun.hisense.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChirpFeedAdapter : BaseRecyclerAdapter<ChirpFeedInfo, ChirpFeedViewHolder>(),
    AutoLogLinearLayoutOnScrollListener.DataListProvider<ChirpFeedInfo> {

    interface OnItemViewClickListener {
        fun onClickFavor(feedInfo: ChirpFeedInfo, position: Int)
        fun onClickComment(feedInfo: ChirpFeedInfo, position: Int)
        fun onClickShare(feedInfo: ChirpFeedInfo, position: Int)
        fun onFollow(feedInfo: ChirpFeedInfo, feedTagView: KwaiLottieAnimationView)
        fun onClickItem(feedInfo: ChirpFeedInfo, isComment: Boolean)
        fun onClickAvatar(feedInfo: ChirpFeedInfo)

        //监听点击话题
        fun onClickTopic(topicName: String, topicId: String)
    }

    private var onItemViewClickListener: OnItemViewClickListener? = null
    /**
     * Passed as-is to every bind; setDisplayMode does not notify, so a new mode shows only on
     * cards bound afterwards.
     */
    private var displayMode = 1

    init {
        EventBus.getDefault().register(this)
    }

    fun unregister() {
        EventBus.getDefault().unregister(this)
    }

    fun updateFollowState(userId: String, follow: Boolean) {
        // No break here, so each card whose author matches the userId is updated and rebound, not
        // just the first.
        for (index in dataList.indices) {
            val info = dataList[index]
            val authorInfo = info.authorInfo
            if (authorInfo != null && authorInfo.userId == userId) {
                authorInfo.follow(follow)
                notifyItemChanged(index)
            }
        }
    }

    fun updateFavorState(event: VideoFavorEvent) {
        for ((index, info) in dataList.withIndex()) {
            // Copies the event's values rather than toggling, so a repeated event for the same
            // item leaves the card unchanged; the ViewModel's favor callbacks post this event.
            if (TextUtils.equals(event.itemId, info.itemId)) {
                info.liked = event.isFavor
                info.likeCount = event.favoriteCount.toInt()
                notifyItemChanged(index)
                break
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChirpFeedViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.chirper_item_home_feed, parent, false)
        // The holder receives the listener value current at creation time, so set the listener
        // before the first layout.
        return ChirpFeedViewHolder(itemView, onItemViewClickListener)
    }

    override fun onBindViewHolder(holder: ChirpFeedViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bind(getItem(position), position, displayMode)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoFavorEvent(event: VideoFavorEvent) {
        updateFavorState(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FavorStateUpdateEvent) {
        // Only the first card with a matching itemId takes the new like count and state; index
        // stays -1 when none matches and nothing is rebound.
        if (dataList.isEmpty()) {
            return
        }
        var index = -1
        val itemCount = dataList.size
        for (i in 0 until itemCount) {
            val chirperInfo = dataList[i]
            if (TextUtils.equals(chirperInfo.itemId, event.mFeedId)) {
                chirperInfo.likeCount = event.mLikeCount.toInt()
                chirperInfo.liked = event.mLiked
                index = i
                break
            }
        }
        if (index < 0) {
            return
        }
        notifyItemChanged(index)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(event: FollowEvent) {
        if (TextUtils.isEmpty(event.mTargetUserId)) {
            return
        }
        updateFollowState(event.mTargetUserId, event.isFollowed)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRetrieveCommentUpdate(event: CommentUpdateEvent) {
        if (dataList.isEmpty()) {
            return
        }

        var index = -1
        for ((i, chirpFeedInfo) in dataList.withIndex()) {
            if (TextUtils.equals(chirpFeedInfo.itemId, event.videoId)) {
                // A negative totalCount keeps the old comment count, but the matched card is still
                // rebound.
                if (event.totalCount >= 0) {
                    chirpFeedInfo.commentCount = event.totalCount.toInt()
                }
                index = i
                break
            }
        }
        if (index < 0) {
            return
        }
        notifyItemChanged(index)
    }


    fun setOnItemViewClickListener(listener: OnItemViewClickListener?) {
        onItemViewClickListener = listener
    }

    fun setDisplayMode(displayMode: Int) {
        this.displayMode = displayMode
    }

    companion object
}
