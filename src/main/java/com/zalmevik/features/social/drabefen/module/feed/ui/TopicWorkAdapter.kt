/*
 * Binds a list of feed items held by the base adapter's `videos` into rows showing a cover,
 * caption, like and comment counts and author details. `onBindViewHolder` fills each `ViewHolder`
 * and stores the bound `FeedInfo` on it, which the holder's own avatar and name click listeners
 * then read to open the author's profile. A click on the whole row logs the click by topic id or
 * by tab name, then opens a detail screen over the full list, starting at the clicked item. The
 * same `videos` list is also handed to a scroll listener for its exposure logging.
 */
package com.zalmevik.features.social.drabefen.module.feed.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiBindableImageView
import com.selnovel.image.KwaiImageView
import com.zalmevik.component.component.emoji.widget.EmojiTextView
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.components.feed.common.model.FeedItems
import com.zalmevik.framework.common.tools.barrage.extension.setDebouncedClick
import com.zalmevik.framework.common.tools.hisense.util.CountFormatter
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.kanas.Kanas
import com.kwai.sun.hisense.R
import service.ServiceLocator
import py.ReportConstants
import qt.UserTracker
import qt.WorkTracker
import kt.ExposureLogger
import uk.ErrorReporter
import wt.TopicIdProvider
import app.kr.adapter.FontProvider
import app.util8.DimenUtils
import uiutil.DensityUtils
import com.kwai.sun.hisense.ui.mine.works.BaseFeedAdapter

/**
 * Rows are tagged with `tabName` for click tracking unless a subclass also implements
 * `TopicIdProvider`, in which case its topic id is used instead.
 */
@SuppressLint("CheckResult")
open class TopicWorkAdapter(
    activity: Activity,
    val tabName: String
) : BaseFeedAdapter<TopicWorkAdapter.ViewHolder>(activity),
    AutoLogLinearLayoutOnScrollListener.DataListProvider<FeedInfo> {

    /**
     * Returns the same list the rows are bound from, so the scroll listener's logging reads the
     * items as displayed.
     */
    override fun getDataList(): List<FeedInfo> = videos

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        // The view is inflated with attachToRoot false because RecyclerView attaches item views
        // itself.
        return ViewHolder(
            LayoutInflater.from(mActivity).inflate(R.layout.st_item_topic_work, viewGroup, false)
        )
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // The item is read at the `position` argument, which is the position being bound.
        val feedInfo = videos[position]
        viewHolder.feedInfo = feedInfo
        // The cover is bound from the item's thumbnail info, passing 16dp converted to pixels.
        viewHolder.coverImage.bindThumbnail(feedInfo.thumbnailInfo, DensityUtils.dp2px(16f))
        // The listener closes over this bind's `feedInfo`, so a recycled holder's earlier listener
        // is replaced on each bind.
        viewHolder.itemView.setDebouncedClick { v ->
            if (this is TopicIdProvider) {
                val topicId = this.topicId ?: ""
                WorkTracker.trackWithTopic(topicId, feedInfo)
            } else {
                WorkTracker.trackWithTab(tabName, feedInfo)
            }
            // Sets a shared static page source before the detail screen opens, so anything reading
            // it afterwards sees "topic".
            ReportConstants.pageSource = "topic"
            val feedItems = FeedItems(videos)
            // `indexOf` returns the first equal element; with five items and the third clicked
            // this gives 2, but if equal items repeat, the earlier one's index is used.
            val position = feedItems.list.indexOf(feedInfo)
            // The service is looked up by the `ErrorReporter` class and given the whole list, the
            // start index, 0 and the "TOPIC" label.
            ServiceLocator.instance.getService(ErrorReporter::class.java).openFeedDetail(
                mActivity,
                feedItems,
                position,
                0,
                "TOPIC"
            )
        }
        viewHolder.likeCountText.typeface = FontProvider.getTypeface(mActivity)
        viewHolder.likeCountText.text = CountFormatter.format(feedInfo.likeCnt)
        viewHolder.commentCountText.typeface = FontProvider.getTypeface(mActivity)
        viewHolder.commentCountText.text = CountFormatter.format(feedInfo.totalReplyCnt)

        // These four views are made visible on every bind, so no earlier state of a recycled
        // holder leaves them hidden.
        viewHolder.likeCountText.visibility = View.VISIBLE
        viewHolder.commentCountText.visibility = View.VISIBLE
        viewHolder.authorAvatar.visibility = View.VISIBLE
        viewHolder.authorNameText.visibility = View.VISIBLE

        // When the item has no author, the `run` branch below shows a placeholder avatar and empty
        // name and hides the gender, online and distance views.
        feedInfo.authorInfo?.let { user ->
            viewHolder.authorAvatar.bindUrl(
                ServiceLocator.instance.getService(ErrorReporter::class.java).getResizedImageUrl(
                    user.headUrl,
                    DimenUtils.dpToPx(20),
                    DimenUtils.dpToPx(20)
                )
            )
            viewHolder.authorNameText.text = user.nickname

            // The `when` both sets the icon's visibility and yields the drawable: gender 1 gives
            // the male icon, 2 the female icon, and any other value hides the icon and passes
            // resource id 0.
            viewHolder.authorGenderIcon.setImageResource(
                when (user.gender) {
                    1 -> {
                        viewHolder.authorGenderIcon.visibility = View.VISIBLE
                        R.drawable.icon_male
                    }

                    2 -> {
                        viewHolder.authorGenderIcon.visibility = View.VISIBLE
                        R.drawable.icon_female
                    }

                    else -> {
                        viewHolder.authorGenderIcon.visibility = View.GONE
                        0
                    }
                }
            )

            // Distance is shown only when the text is non-empty and coarse location is granted;
            // for example, with non-empty distance text but the permission denied, distance is
            // hidden and online status shows instead if it is non-empty.
            if (user.distanceInfo.isNullOrEmpty() || ContextCompat.checkSelfPermission(
                    mActivity,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PermissionChecker.PERMISSION_GRANTED
            ) {
                viewHolder.distanceText.visibility = View.GONE
                if (!user.onlineInfo.isNullOrEmpty()) {
                    viewHolder.onlineStatusText.text = user.onlineInfo
                    viewHolder.onlineStatusText.visibility = View.VISIBLE
                } else {
                    viewHolder.onlineStatusText.visibility = View.GONE
                }
            } else {
                viewHolder.distanceText.text = user.distanceInfo
                viewHolder.distanceText.visibility = View.VISIBLE
                viewHolder.onlineStatusText.visibility = View.GONE
            }
        } ?: run {
            viewHolder.authorAvatar.setImageResource(R.drawable.icon_register_user_info_avatar)
            viewHolder.authorNameText.text = ""
            viewHolder.authorGenderIcon.visibility = View.GONE
            viewHolder.onlineStatusText.visibility = View.GONE
            viewHolder.distanceText.visibility = View.GONE
            viewHolder.authorGenderIcon.visibility = View.GONE
        }

        viewHolder.captionText.text = feedInfo.caption

        // Exposure is tied to the description view together with the bound item.
        ExposureLogger.bindExposure(viewHolder.descriptionText, feedInfo)
    }

    /**
     * Looks up every child view once when the holder is created, so binds reuse the references
     * instead of searching the view tree again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val coverImage: KwaiBindableImageView = itemView.findViewById(R.id.video_image_iv)
        val captionText: TextView = itemView.findViewById(R.id.video_name_tv)
        val topBadge: ImageView = itemView.findViewById(R.id.iv_super_team_top)
        val likeCountText: TextView = itemView.findViewById(R.id.like_cnt_tv)
        val commentCountText: TextView = itemView.findViewById(R.id.comment_cnt_tv)
        val waitBarrageIcon: ImageView = itemView.findViewById(R.id.iv_user_work_wait_barrage)
        val descriptionText: EmojiTextView = itemView.findViewById(R.id.tv_topic_works_item_desc)
        val authorAvatar: KwaiImageView = itemView.findViewById(R.id.iv_user_work_author_avatar)
        val authorGenderIcon: ImageView = itemView.findViewById(R.id.iv_user_work_author_gender)
        val authorNameText: TextView = itemView.findViewById(R.id.tv_user_work_author_name)
        val onlineStatusText: TextView = itemView.findViewById(R.id.tv_online_status)
        val distanceText: TextView = itemView.findViewById(R.id.tv_distance)

        /**
         * Set on each bind; the listeners registered in `init` read it when clicked, so they act
         * on whichever item the holder currently shows.
         */
        var feedInfo: FeedInfo? = null

        /**
         * Listeners are registered once per holder rather than per bind, which is why they go
         * through the mutable `feedInfo` field.
         */
        init {
            // Avatar and name both open the author's profile page
            authorAvatar.setDebouncedClick { v ->
                feedInfo?.let {
                    it.authorInfo?.apply {
                        // Routes to the user center with the author's id as "userId", using the
                        // row view's context to navigate.
                        ServiceLocator.instance.route("hisense://user/user_center")
                            .withString("userId", id)
                            .navigate(itemView.context)
                        // Logs the click with the author's id and the current page name reported
                        // by Kanas.
                        UserTracker.trackUserClick(
                            id,
                            Kanas.get().currentPageName,
                            null,
                            null,
                            null
                        )
                    }
                }
            }

            // Does the same as the avatar listener, so tapping the name or the avatar reaches the
            // same profile and logs the same event.
            authorNameText.setDebouncedClick { v ->
                feedInfo?.let {
                    it.authorInfo?.apply {
                        ServiceLocator.instance.route("hisense://user/user_center")
                            .withString("userId", id)
                            .navigate(itemView.context)
                        UserTracker.trackUserClick(
                            id,
                            Kanas.get().currentPageName,
                            null,
                            null,
                            null
                        )
                    }
                }
            }
        }
    }
}
