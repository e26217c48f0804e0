/*
 * RecyclerView adapter for a topic's works: each row shows the cover, formatted like and reply
 * counts, caption, summary and author avatar, name, gender, distance or online status. Tapping a
 * row opens the feed detail for the whole list at that item's position; tapping the avatar or name
 * opens the author's user center. Each holder keeps its bound FeedInfo, which those click handlers
 * read when the click happens. topicId must be set before any row is tapped, and the adapter also
 * hands its items to an auto-log scroll listener.
 */
package com.kwai.hisense.features.usercenter.works

import app.feed.adapter.FeedListAdapter
import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.bridge6.AppFeatureApi
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.zalmevik.component.component.emoji.widget.MultiLineEllipsizeTextView
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.components.feed.common.model.FeedItems
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.hisense.features.usercenter.detail.ui.UserCenterActivity
import com.kwai.kanas.Kanas
import com.kwai.sun.hisense.R
import app.feed.decoration.EmojiTextHelper
import app.ui.util.dpToPxRoundedInt
import display.ScreenUtils
import app.tracking.EventKeys
import app.font2.FontManager
import app.user.UserCardLogger
import service.ServiceLocator
import tracking.EventTracker

/**
 * 话题作品列表
 */
@SuppressLint("CheckResult")
open class TopicWorksAdapter protected constructor() :
    FeedListAdapter<TopicWorksAdapter.WorksViewHolder>(null),
    AutoLogLinearLayoutOnScrollListener.DataListProvider<FeedInfo> {
    /**
     * Read only in onItemClick; tapping a row before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var topicId: String

    /**
     * Gives the scroll logger the adapter's own items list.
     */
    override fun getDataList(): List<FeedInfo> = items

    override fun onBindViewHolder(holder: WorksViewHolder, position: Int) {
        val feedInfo =
            items[position]
        // Must come first so the avatar and name listeners, set once in the holder, act on this
        // row's current item.
        holder.bindFeed(feedInfo)
        //展示封面
        holder.videoImage.bindUrl(feedInfo.coverUrl)
        holder.itemView.setOnClickListener { view -> onItemClick(this, feedInfo, view) }
        holder.likeCountView.setTypeface(FontManager.getOswaldRegularFor(activity))
        // formatWanCount turns the raw count into display text for likes and, below, total
        // replies.
        holder.likeCountView.setText(UiStringUtils.formatWanCount(feedInfo.likeCnt))
        holder.commentCountView.setTypeface(FontManager.getOswaldRegularFor(activity))
        holder.commentCountView.setText(UiStringUtils.formatWanCount(feedInfo.totalReplyCnt))
        // Recycled rows may arrive with these hidden by a subclass, so they are shown again here.
        holder.likeCountView.setVisibility(View.VISIBLE)
        holder.commentCountView.setVisibility(View.VISIBLE)
        holder.authorAvatar.setVisibility(View.VISIBLE)
        holder.authorNameView.setVisibility(View.VISIBLE)
        if (feedInfo.authorInfo != null) {
            //展示作者头像和信息
            val headImage = ServiceLocator.getService(AppFeatureApi::class.java)
                .formatImageUrl(feedInfo.authorInfo.headUrl, 20.dpToPxRoundedInt(),
                    20.dpToPxRoundedInt())
            holder.authorAvatar.bindUrl(headImage)
            holder.authorNameView.text = feedInfo.authorInfo.nickname
            // Gender 1 shows the male icon, 2 the female icon; any other value hides the icon and
            // clears its image.
            when (feedInfo.authorInfo.gender ) {
                1 -> {
                    holder.genderIcon.visibility = View.VISIBLE
                    holder.genderIcon.setImageResource(R.drawable.icon_male)
                }
                2 -> {
                    holder.genderIcon.visibility = View.VISIBLE
                    holder.genderIcon.setImageResource(R.drawable.icon_female)
                }
                else -> {
                    holder.genderIcon.visibility = View.GONE
                    holder.genderIcon.setImageResource(0)
                }
            }

            // Distance shows only if it is non-empty and coarse location is granted; otherwise
            // online status shows if non-empty. The two never show together.
            if (!TextUtils.isEmpty(feedInfo.authorInfo.distanceInfo) &&
                ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                holder.distanceView.text = feedInfo.authorInfo.distanceInfo
                holder.distanceView.visibility = View.VISIBLE
                holder.onlineStatusView.visibility = View.GONE
            } else {
                holder.distanceView.visibility = View.GONE
                if (!TextUtils.isEmpty(feedInfo.authorInfo.onlineInfo)) {
                    holder.onlineStatusView.text = feedInfo.authorInfo.onlineInfo
                    holder.onlineStatusView.visibility = View.VISIBLE
                } else {
                    holder.onlineStatusView.visibility = View.GONE
                }
            }

        } else {
            // With no author, the row shows a placeholder avatar, an empty name and no gender,
            // status or distance.
            holder.authorAvatar.setImageResource(R.drawable.icon_register_user_info_avatar)
            holder.authorNameView.setText("")
            holder.genderIcon.visibility = View.GONE
            holder.onlineStatusView.visibility = View.GONE
            holder.distanceView.visibility = View.GONE
            holder.genderIcon.visibility = View.GONE
        }
        holder.videoName.text = feedInfo.caption
        EmojiTextHelper.bindFeedSummary(holder.descView, feedInfo)
    }

    /**
     * Opens the feed detail for every item in this adapter, starting at the tapped one.
     */
    private fun onItemClick(adapter: TopicWorksAdapter, video: FeedInfo, view: View) {
        // Taps that come too soon after the previous one are ignored.
        if (ClickThrottle.isShortInterval()) {
            return
        }
        UserCardLogger.logItemCardClick(adapter.topicId, video)
        // Sets the shared EventKeys field to "topic" before the detail is opened.
        EventKeys.emptyLabel = "topic"
        val feedItems = FeedItems(adapter.items)
        // indexOf gives the first element equal to video, or -1 if none matches.
        val index: Int = feedItems.list.indexOf(video)
        ServiceLocator.getService(AppFeatureApi::class.java)
            .openFeedDetail(adapter.activity, feedItems, index, 0, "TOPIC")
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): WorksViewHolder {
        val view: View =
            LayoutInflater.from(activity).inflate(R.layout.item_topic_work, viewGroup, false)
        return WorksViewHolder(view)
    }

    class WorksViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Null until bindFeed runs; updated each time the holder is rebound.
         */
        var feedInfo: FeedInfo? = null
        val videoImage: KwaiImageView
        val videoName: TextView
        val drabeFenTopIcon: ImageView
        val likeCountView: TextView
        val commentCountView: TextView
        val waitingBarrageIcon: ImageView
        val descView: MultiLineEllipsizeTextView
        val authorAvatar: KwaiImageView
        val genderIcon: ImageView
        val authorNameView: TextView
        val onlineStatusView: TextView
        val distanceView: TextView

        init {
            videoImage = itemView.findViewById(R.id.video_image_iv)
            videoName = itemView.findViewById(R.id.video_name_tv)
            drabeFenTopIcon = itemView.findViewById(R.id.iv_super_team_top)
            likeCountView = itemView.findViewById(R.id.like_cnt_tv)
            commentCountView = itemView.findViewById(R.id.comment_cnt_tv)
            waitingBarrageIcon = itemView.findViewById(R.id.iv_user_work_wait_barrage)
            descView = itemView.findViewById(R.id.tv_topic_works_item_desc)

            authorAvatar = itemView.findViewById(R.id.iv_user_work_author_avatar)
            genderIcon = itemView.findViewById(R.id.iv_user_work_author_gender)
            authorNameView = itemView.findViewById(R.id.tv_user_work_author_name)
            onlineStatusView = itemView.findViewById(R.id.tv_online_status)
            distanceView = itemView.findViewById(R.id.tv_distance)

            // Listeners are set once per holder; they read feedInfo at click time, so they follow
            // rebinding.
            authorAvatar.setOnClickListener { v -> onAvatarClick(this, itemView, v) }
            authorNameView.setOnClickListener { v -> onNameClick(this, itemView, v) }
        }

        fun bindFeed(video: FeedInfo) {
            feedInfo = video
        }

        /**
         * Avatar tap: with a throttle check, opens the author's user center and logs the head
         * click under the current page name.
         */
        private fun onAvatarClick(
            holder: WorksViewHolder,
            itemView: View,
            view: View,
        ) {
            if (ClickThrottle.isShortInterval()) {
                return
            }
            // No bound item or no author means the tap does nothing.
            val authorInfo = holder.feedInfo?.authorInfo
            if (authorInfo != null) {
                UserCenterActivity.show(itemView.context, authorInfo.id)
                EventTracker.logUserHeadClick(authorInfo.id, Kanas.get().currentPageName, null, null, null)
            }
        }

        /**
         * Name tap does the same as an avatar tap, including throttling and the head-click log.
         */
        private fun onNameClick(
            holder: WorksViewHolder,
            itemView: View,
            view: View,
        ) {
            if (ClickThrottle.isShortInterval()) {
                return
            }
            val authorInfo = holder.feedInfo?.authorInfo
            if (authorInfo != null) {
                UserCenterActivity.show(itemView.context, authorInfo.id)
                EventTracker.logUserHeadClick(authorInfo.id, Kanas.get().currentPageName, null, null, null)
            }
        }
    }
}
