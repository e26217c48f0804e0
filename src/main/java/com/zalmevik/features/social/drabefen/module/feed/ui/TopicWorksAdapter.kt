/*
 * Binds a list of feed items into cards that show a thumbnail, a caption, summary text, like and
 * comment counts, and an author row with an avatar, a gender icon and either a distance or an
 * online status. The adapter inflates one card layout per row. Each bind stores the item's
 * FeedInfo on the holder, so the avatar and name click handlers set up once at holder creation act
 * on whichever item the holder shows now. Tapping a card goes through the companion's
 * openFeedDetail, which reports the click and opens the detail screen with the adapter's whole
 * item list and the tapped item's position. The same list is handed to the scroll logging listener
 * through getDataList.
 */
package com.zalmevik.features.social.drabefen.module.feed.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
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
import app.font2.FontManager
import app.drabefen.ui.TeamFeedAdapter
import app.tracking.EventKeys
import app.ui.util.dpToPxRoundedInt
import app.filter2.EventReporter
import app.feed.report.FeedReporter
import com.selnovel.image.KwaiBindableImageView
import com.selnovel.image.KwaiImageView
import com.zalmevik.component.component.emoji.widget.EmojiTextView
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.components.feed.common.model.FeedItems
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.kanas.Kanas
import com.kwai.sun.hisense.R
import app.feed.adapter.FeedListAdapter
import display.ScreenUtils
import feed.text.FeedTextBinder
import service.ServiceLocator

@SuppressLint("CheckResult")
open class TopicWorksAdapter(activity: Activity, tabName: String) :
    FeedListAdapter<TopicWorksAdapter.TopicWorkViewHolder>(activity),
    AutoLogLinearLayoutOnScrollListener.DataListProvider<FeedInfo?> {
    /**
     * Tab label sent with the card click report in openFeedDetail, except when the adapter is a
     * TeamFeedAdapter, which reports its tabKey instead.
     */
    val tabName: String

    init {
        this.tabName = tabName
    }

    /**
     * Looks up every card view once at creation. feedInfo is the only mutable field and is
     * rewritten on every bind, so the click listeners read the item bound now rather than the one
     * present when the holder was created.
     */
    class TopicWorkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val videoImage: KwaiBindableImageView
        val videoName: TextView
        val topIcon: ImageView
        val likeCount: TextView
        val commentCount: TextView
        val waitBarrageIcon: ImageView
        val descText: EmojiTextView
        val authorAvatar: KwaiImageView
        val authorGender: ImageView
        val authorName: TextView
        val onlineStatus: TextView
        val distance: TextView
        var feedInfo: FeedInfo? = null

        init {
            videoImage = itemView.findViewById(R.id.video_image_iv)
            videoName = itemView.findViewById(R.id.video_name_tv)
            topIcon = itemView.findViewById(R.id.iv_super_team_top)
            likeCount = itemView.findViewById(R.id.like_cnt_tv)
            commentCount = itemView.findViewById(R.id.comment_cnt_tv)
            waitBarrageIcon = itemView.findViewById(R.id.iv_user_work_wait_barrage)
            descText = itemView.findViewById<EmojiTextView>(R.id.tv_topic_works_item_desc)
            authorAvatar = itemView.findViewById<KwaiImageView>(R.id.iv_user_work_author_avatar)
            authorGender = itemView.findViewById<ImageView>(R.id.iv_user_work_author_gender)
            authorName = itemView.findViewById<TextView>(R.id.tv_user_work_author_name)
            onlineStatus = itemView.findViewById<TextView>(R.id.tv_online_status)
            distance = itemView.findViewById<TextView>(R.id.tv_distance)
            // Avatar and name clicks do the same thing: if the bound item has author info, they
            // route to the user center with the author id and report a head click tagged with the
            // current page name. With no bound item or no author, the click does nothing.
            authorAvatar.clickWithTrigger {
                feedInfo?.authorInfo?.let {
                    ServiceLocator.route("hisense://user/user_center")
                        .withParam("userId", it.id)
                        .open(itemView.context)
                    EventReporter.reportUserHeadClick(it.id, Kanas.get().currentPageName, null, null, null)
                }
            }
            authorName.clickWithTrigger {
                feedInfo?.authorInfo?.let {
                    ServiceLocator.route("hisense://user/user_center")
                        .withParam("userId", it.id)
                        .open(itemView.context)
                    EventReporter.reportUserHeadClick(it.id, Kanas.get().currentPageName, null, null, null)
                }
            }
        }
    }

    /**
     * Gives the scroll logging listener the same items list that onBindViewHolder reads from, null
     * entries included.
     */
    override fun getDataList(): List<FeedInfo?> {
        return items
    }

    /**
     * Inflates with the parent so layout params apply, but without attaching, because RecyclerView
     * attaches the view itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): TopicWorkViewHolder {
        val view: View =
            LayoutInflater.from(activity).inflate(R.layout.st_item_topic_work, viewGroup, false)
        return TopicWorkViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: TopicWorkViewHolder, i: Int) {
        // The !! throws if the list holds null at position i.
        val feedInfo: FeedInfo = items[i]!!
        viewHolder.feedInfo = feedInfo
        viewHolder.videoImage.bindThumbnail(
            feedInfo.getThumbnailInfo(), ScreenUtils.dpToPx(16f)
        )
        // The card listener is set again on each bind so that it captures this position's feedInfo
        // and not that of an item the holder showed before.
        viewHolder.itemView.clickWithTrigger { view -> openFeedDetail(this, feedInfo, view) }
        viewHolder.likeCount.setTypeface(FontManager.getOswaldRegularFor(activity))
        viewHolder.likeCount.setText(UiStringUtils.formatWanCount(feedInfo.getLikeCnt()))
        viewHolder.commentCount.setTypeface(FontManager.getOswaldRegularFor(activity))
        viewHolder.commentCount.setText(
            UiStringUtils.formatWanCount(
                feedInfo.getTotalReplyCnt()
            )
        )
        // Recycled holders keep earlier state, so these views are made visible explicitly on every
        // bind.
        viewHolder.likeCount.setVisibility(View.VISIBLE)
        viewHolder.commentCount.setVisibility(View.VISIBLE)
        viewHolder.authorAvatar.setVisibility(View.VISIBLE)
        viewHolder.authorName.setVisibility(View.VISIBLE)
        val authorInfo: AuthorInfo? = feedInfo.authorInfo
        if (authorInfo != null) {
            // The avatar URL is formatted for a 20dp by 20dp size, converted to pixels.
            viewHolder.authorAvatar.bindUrl(
                ServiceLocator.getService(AppFeatureApi::class.java).formatImageUrl(authorInfo.getHeadUrl(),
                    20.dpToPxRoundedInt(), 20.dpToPxRoundedInt())
            )
            viewHolder.authorName.setText(authorInfo.nickname)
            // Gender 1 picks the male icon and 2 the female icon. Any other value hides the icon
            // and passes 0 as the resource. Each branch sets visibility before the resulting id
            // reaches setImageResource.
            viewHolder.authorGender.setImageResource(
                when (authorInfo.getGender()) {
                    1 -> {
                        viewHolder.authorGender.setVisibility(View.VISIBLE)
                        R.drawable.icon_male
                    }
                    2 -> {
                        viewHolder.authorGender.setVisibility(View.VISIBLE)
                        R.drawable.icon_female
                    }
                    else -> {
                        viewHolder.authorGender.setVisibility(View.GONE)
                        0
                    }
                }
            )
            // Distance needs location permission; without it the online status is shown instead
            if (TextUtils.isEmpty(authorInfo.distanceInfo) || ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // For example, a non-empty distance with the permission denied and an empty
                // onlineInfo hides both labels.
                viewHolder.distance.setVisibility(View.GONE)
                if (!TextUtils.isEmpty(authorInfo.onlineInfo)) {
                    viewHolder.onlineStatus.setText(authorInfo.onlineInfo)
                    viewHolder.onlineStatus.setVisibility(View.VISIBLE)
                } else {
                    viewHolder.onlineStatus.setVisibility(View.GONE)
                }
            } else {
                viewHolder.distance.setText(authorInfo.distanceInfo)
                viewHolder.distance.setVisibility(View.VISIBLE)
                viewHolder.onlineStatus.setVisibility(View.GONE)
            }
        } else {
            // With no author, the row falls back to a placeholder avatar and an empty name, and
            // hides gender, online status and distance so nothing from a recycled item stays
            // visible.
            viewHolder.authorAvatar.setImageResource(R.drawable.icon_register_user_info_avatar)
            viewHolder.authorName.setText("")
            viewHolder.authorGender.setVisibility(View.GONE)
            viewHolder.onlineStatus.setVisibility(View.GONE)
            viewHolder.distance.setVisibility(View.GONE)
            viewHolder.authorGender.setVisibility(View.GONE)
        }
        // Caption and summary are bound whatever the author state is.
        viewHolder.videoName.setText(feedInfo.getCaption())
        FeedTextBinder.bindSummary(viewHolder.descText, feedInfo)
    }

    companion object {
        /**
         * Reports the card click, sets the shared EventKeys.emptyLabel to "topic", then wraps the
         * adapter's items as they stand at tap time in FeedItems and finds the tapped item with
         * indexOf. If the item is no longer in the list, indexOf returns -1 and that position is
         * passed on.
         */
        private fun openFeedDetail(
            adapter: TopicWorksAdapter,
            info: FeedInfo, v: View
        ) {
            // A TeamFeedAdapter reports its tabKey, or an empty string when tabKey is null; any
            // other adapter reports tabName.
            if (adapter is TeamFeedAdapter) {
                FeedReporter.reportItemCardClick(adapter.tabKey ?: "", info)
            } else {
                FeedReporter.reportItemCardClick(adapter.tabName, info)
            }
            EventKeys.emptyLabel = "topic"
            val items: FeedItems = FeedItems(adapter.items)
            val position: Int = items.list.indexOf(info)
            ServiceLocator.getService(AppFeatureApi::class.java)
                .openFeedDetail(adapter.activity, items, position, 0, "TOPIC")
        }
    }
}
