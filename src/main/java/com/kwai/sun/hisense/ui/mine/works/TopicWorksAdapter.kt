/*
 * Shows a topic's works as cards in a RecyclerView, drawing on the feedInfos list and the activity
 * held by BaseWorksAdapter. onCreateViewHolder inflates item_topic_work into a WorkViewHolder, and
 * onBindViewHolder stores the FeedInfo in the holder, then fills in the cover, counts, author row,
 * caption and description. Avatar and author-name taps are wired once per holder and read the
 * holder's currentVideo at tap time to open the author's user center. A tap on the card opens
 * FeedDetailActivity over the whole list, and getList hands that same list to the scroll listener
 * through DataListProvider.
 */
package com.kwai.sun.hisense.ui.mine.works

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.view.RxView
import com.kwai.kanas.Kanas
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.detail.FeedDetailActivity
import com.kwai.sun.hisense.ui.feed.model.FeedInfo
import com.kwai.sun.hisense.ui.feed.model.FeedItems
import com.kwai.sun.hisense.ui.im.helper.DescTextBinder
import com.zalmevik.component.component.emoji.widget.EmojiTextView
import com.kwai.hisense.features.usercenter.detail.ui.UserCenterActivity
import com.kwai.sun.hisense.util.ToastUtils
import app.font2.FontManager
import com.kwai.sun.hisense.util.image.ImageUtils
import com.kwai.sun.hisense.util.log.event.ClickEventLogger
import com.kwai.sun.hisense.util.log.event.FeedCardLog
import com.kwai.sun.hisense.util.util.ScreenUtils
import com.kwai.sun.hisense.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener.DataListProvider
import com.zalmevik.base.log.page.source.PageSourceConfig
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import java.util.concurrent.TimeUnit

/**
 * The Disposables returned by the subscribe calls below are not kept, and this lint suppression
 * covers that.
 */
@SuppressLint("CheckResult")
class TopicWorksAdapter(
    activity: Activity,
    val tabName: String
) : BaseWorksAdapter<TopicWorksAdapter.WorkViewHolder>(activity), DataListProvider<FeedInfo> {

    class WorkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Only setVideo writes this, from onBindViewHolder, and the click handlers in init read it
         * at tap time. A recycled holder therefore opens the author of the item it shows now, and
         * a holder that was never bound ignores taps.
         */
        var currentVideo: FeedInfo? = null
            private set
        val coverImage: ImageView = itemView.findViewById(R.id.video_image_iv)
        val nameText: TextView = itemView.findViewById(R.id.video_name_tv)
        val likeCount: TextView = itemView.findViewById(R.id.like_cnt_tv)
        val commentCount: TextView = itemView.findViewById(R.id.comment_cnt_tv)
        val descText: EmojiTextView = itemView.findViewById(R.id.tv_topic_works_item_desc)
        val authorAvatar: ImageView =
            itemView.findViewById(R.id.iv_user_work_author_avatar)
        val authorGender: ImageView =
            itemView.findViewById(R.id.iv_user_work_author_gender)
        val authorName: TextView =
            itemView.findViewById(R.id.tv_user_work_author_name)
        val onlineStatus: TextView = itemView.findViewById(R.id.tv_online_status)
        val distanceText: TextView = itemView.findViewById(R.id.tv_distance)

        init {
            // throttleFirst lets the first tap through and drops further taps for the next 1000
            // ms, so a double tap opens one user center. Nothing happens when the item has no
            // authorInfo.
            RxView.a(authorAvatar).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
                currentVideo?.let { FeedInfo ->
                    FeedInfo.authorInfo?.let { authorInfo ->
                        UserCenterActivity.show(itemView.context, authorInfo.id)
                        ClickEventLogger.logUserHeadClickWithIds(
                            authorInfo.id,
                            Kanas.get().currentPageName,
                            null,
                            null,
                            null
                        )
                    }
                }
            }

            // This repeats the avatar handling, so a tap on the name or on the avatar opens the
            // same page and logs the same event.
            RxView.a(authorName).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
                currentVideo?.let { FeedInfo ->
                    FeedInfo.authorInfo?.let { authorInfo ->
                        UserCenterActivity.show(itemView.context, authorInfo.id)
                        ClickEventLogger.logUserHeadClickWithIds(
                            authorInfo.id,
                            Kanas.get().currentPageName,
                            null,
                            null,
                            null
                        )
                    }
                }
            }
        }

        fun setVideo(video: FeedInfo) {
            currentVideo = video
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            WorkViewHolder {
        val viewHolder = WorkViewHolder(
            LayoutInflater.from(activity)
                .inflate(R.layout.item_topic_work, parent, false)
        )

        return viewHolder
    }

    override fun onBindViewHolder(viewHolder: WorkViewHolder, position: Int) {
        // position indexes straight into feedInfos, so it must be within the size the adapter
        // reports for that list.
        val video = feedInfos[position]
        viewHolder.setVideo(video)
        ImageUtils.loadRoundedImage(
            viewHolder.coverImage, video.coverUrl,
            ScreenUtils.dpToPx(16f), RoundedCornersTransformation.CornerType.ALL
        )

        // This listener is subscribed again on every bind and captures this bind's video, so the
        // detail page starts at that item.
        RxView.a(viewHolder.itemView).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
            //统计打开作品详情事件
            FeedCardLog.clickItemCard(tabName, video)
            // This is assigned before FeedDetailActivity.launch, so the global page source already
            // reads "topic" when the launch call runs.
            PageSourceConfig.pageSource = "topic"
            val list = FeedItems(feedInfos)
            // indexOf compares by equals on the new FeedItems list. If the video is no longer in
            // feedInfos, the index is -1.
            var currentIndex: Int = list.list.indexOf(video)
            FeedDetailActivity.launch(activity, list, currentIndex, 0, "topic")
        }

        viewHolder.likeCount.typeface = FontManager.getOswaldRegularFor(activity)
        viewHolder.likeCount.text = ToastUtils.formatCount(video.likeCnt)
        viewHolder.commentCount.typeface = FontManager.getOswaldRegularFor(activity)
        viewHolder.commentCount.text = ToastUtils.formatCount(video.totalReplyCnt)
        // Holders are recycled, so these four views are made visible again on every bind. The
        // null-author branch below hides other views but not these.
        viewHolder.likeCount.visibility = View.VISIBLE
        viewHolder.commentCount.visibility = View.VISIBLE
        viewHolder.authorAvatar.visibility = View.VISIBLE
        viewHolder.authorName.visibility = View.VISIBLE
        video.authorInfo?.let { authorInfo ->
                ImageUtils.loadAvatar(viewHolder.authorAvatar, authorInfo.headUrl)
                viewHolder.authorName.text = authorInfo.nickname
                // gender 1 is male, 2 is female
                val drawableId = when (authorInfo.gender) {
                    1 -> {
                        viewHolder.authorGender.visibility = View.VISIBLE
                        R.drawable.icon_male
                    }

                    2 -> {
                        viewHolder.authorGender.visibility = View.VISIBLE
                        R.drawable.icon_female
                    }
                    else -> {
                        viewHolder.authorGender.visibility = View.GONE
                        0
                    }
                }

                viewHolder.authorGender.setImageResource(drawableId)
                // Distance takes priority over online status. If distanceInfo is non-empty and the
                // call on the coarse-location permission string returns 0, distance shows and
                // online status hides. Otherwise distance hides, and online status shows only when
                // onlineInfo is non-empty.
                if (!TextUtils.isEmpty(authorInfo.distanceInfo) &&
                    androidx.core.content.b.b(activity, "android.permission.ACCESS_COARSE_LOCATION") == 0
                ) {
                    viewHolder.distanceText.text = authorInfo.distanceInfo
                    viewHolder.distanceText.visibility = View.VISIBLE
                    viewHolder.onlineStatus.visibility = View.GONE
                } else {
                    viewHolder.distanceText.visibility = View.GONE
                    if (!TextUtils.isEmpty(authorInfo.onlineInfo)) {
                        viewHolder.onlineStatus.text = authorInfo.onlineInfo
                        viewHolder.onlineStatus.visibility = View.VISIBLE
                    } else {
                        viewHolder.onlineStatus.visibility = View.GONE
                    }
                }
            }
            ?: Unit.let {
                viewHolder.authorAvatar.setImageResource(
                    R.drawable.icon_register_user_info_avatar
                )
                viewHolder.authorName.text = ""
                viewHolder.authorGender.visibility = View.GONE
                viewHolder.onlineStatus.visibility = View.GONE
                viewHolder.distanceText.visibility = View.GONE
                viewHolder.authorGender.visibility = View.GONE
            }

        // The caption and description are set on every bind, whether or not there is author info.
        viewHolder.nameText.text = video.caption
        DescTextBinder.bind(viewHolder.descText, video)
    }

    /**
     * Returns feedInfos itself rather than a copy, so the listener sees later changes to the list.
     */
    override fun getList(): MutableList<FeedInfo> = feedInfos
}
