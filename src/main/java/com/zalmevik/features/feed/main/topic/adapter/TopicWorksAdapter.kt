/*
 * Binds topic feed entries to list cards that show a thumbnail, caption, summary, like and reply
 * counts, and author details. onCreateViewHolder inflates item_topic_work, and the view holder
 * looks up its child views once. onBindViewHolder fills those views from items and stores the
 * entry in the holder through setVideo. Taps are throttled to one per second: a card tap runs
 * openFeedDetail, which logs with tabName and opens the detail screen on the adapter's whole list,
 * while avatar and name taps read the holder's stored entry to open that author's user center.
 * Most methods first ask PatchProxy whether to return early.
 */
package com.zalmevik.features.feed.main.topic.adapter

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
import app.feed.adapter.FeedListAdapter
import app.feedbutton.TextDisplayHelper
import app.font2.FontManager
import app.tracking.EventKeys
import app.ui.util.dpToPxRoundedInt
import app.chat.tracking.UserReporter
import com.selnovel.image.KwaiBindableImageView
import com.selnovel.image.KwaiImageView
import com.zalmevik.component.component.emoji.widget.EmojiTextView
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.components.feed.common.model.FeedItems
import com.zalmevik.features.feed.main.common.track.FeedLogHelper
import com.kwai.sun.hisense.ui.detail.FeedDetailActivity
import com.kwai.hisense.framework.model.feed.BaseFeedInfo
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.kanas.Kanas
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import display.ScreenUtils
import rxview.RxViewUtils
import service.ServiceLocator
import java.util.concurrent.TimeUnit

/**
 * Feed list adapter for topic works that also hands its rows to the auto-logging scroll listener
 * through DataListProvider.
 */
@SuppressLint("CheckResult")
open class TopicWorksAdapter(activity: Activity, tabName: String) : FeedListAdapter<TopicWorksAdapter.TopicWorkViewHolder>(activity), AutoLogLinearLayoutOnScrollListener.DataListProvider<FeedInfo> {
    /**
     * Tab label that openFeedDetail passes to FeedLogHelper when a card is clicked; it can be
     * changed after construction.
     */
    var tabName: String = tabName
        set(value) {
            // If PatchProxy reports the call as handled, the setter returns without storing the
            // new value.
            if (PatchProxy.applyVoidOneRefs(value, this, TopicWorksAdapter::class.java, "1")) {
                return
            }
            field = value
        }

    /**
     * Returns the adapter's own items list, not a snapshot, unless PatchProxy supplies a different
     * result.
     */
    override fun getDataList(): MutableList<FeedInfo> {
        val result = PatchProxy.apply(null, this, TopicWorksAdapter::class.java, "4")
        // PatchProxy returns the PatchProxyResult class itself as a marker for "not handled"; any
        // other value is cast and returned in place of the normal result.
        if (result != PatchProxyResult::class.java) {
            return result as MutableList<FeedInfo>
        }
        return items
    }

    override fun onBindViewHolder(holder: TopicWorkViewHolder, position: Int) {
        if (PatchProxy.isSupport(TopicWorksAdapter::class.java) && PatchProxy.applyVoidTwoRefs(
                holder,
                position,
                this,
                TopicWorksAdapter::class.java,
                "3"
            )
        ) {
            return
        }
        // The row is read by the position argument, and the `!!` throws if that entry is null.
        val video: FeedInfo = items[position]!!
        holder.setVideo(video)
        // The corner value is 16 dp converted to pixels for the current screen density.
        holder.videoImage.bindThumbnail(
            video.thumbnailInfo,
            ScreenUtils.dpToPx(
                16.0f
            )
        )
        // A new throttled click stream is attached on each bind; only the first tap in any 1000 ms
        // window reaches openFeedDetail, so a double tap opens the detail screen once.
        RxViewUtils.clicks(holder.itemView).throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe { o -> openFeedDetail(this, video, o) }
        holder.likeCount.setTypeface(FontManager.getOswaldRegularFor(activity))
        holder.likeCount.setText(UiStringUtils.formatWanCount(video.likeCnt))
        holder.commentCount.setTypeface(FontManager.getOswaldRegularFor(activity))
        holder.commentCount.setText(UiStringUtils.formatWanCount(video.totalReplyCnt))
        // These views are set visible on every bind because holders are recycled, and an earlier
        // row may have left them in another state.
        holder.likeCount.setVisibility(View.VISIBLE)
        holder.commentCount.setVisibility(View.VISIBLE)
        holder.authorAvatar.setVisibility(View.VISIBLE)
        holder.authorName.setVisibility(View.VISIBLE)
        // With author info present, the avatar is requested at 20 by 20 dp through formatImageUrl,
        // and the name and gender are filled in.
        if (video.authorInfo != null) {
            val avatarUrl =
                AppFeatureApi.provider.getApi().formatImageUrl(video.authorInfo.headUrl, 20.dpToPxRoundedInt(), 20.dpToPxRoundedInt())
            holder.authorAvatar.bindUrl(avatarUrl)
            holder.authorName.setText(video.authorInfo.nickname)
            // 1 is male, 2 is female; any other value hides the gender icon
            when (video.authorInfo.gender) {
                1 -> {
                    holder.authorGender.setVisibility(View.VISIBLE)
                    holder.authorGender.setImageResource(R.drawable.icon_male)
                }
                2 -> {
                    holder.authorGender.setVisibility(View.VISIBLE)
                    holder.authorGender.setImageResource(R.drawable.icon_female)
                }
                else -> {
                    holder.authorGender.setVisibility(View.GONE)
                    holder.authorGender.setImageResource(0)
                }
            }
            // Distance wins over online status. It shows only when distanceInfo is non-empty and
            // coarse location permission is granted. For example, distanceInfo "1.2km" without the
            // permission falls through to the online-status branch.
            if (!TextUtils.isEmpty(video.authorInfo.distanceInfo) && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                holder.distance.setText(video.authorInfo.distanceInfo)
                holder.distance.setVisibility(View.VISIBLE)
                holder.onlineStatus.setVisibility(View.GONE)
            } else {
                holder.distance.setVisibility(View.GONE)
                // Online status shows only when distance is hidden and onlineInfo is non-empty;
                // otherwise both labels stay gone.
                if (!TextUtils.isEmpty(video.authorInfo.onlineInfo)) {
                    holder.onlineStatus.setText(video.authorInfo.onlineInfo)
                    holder.onlineStatus.setVisibility(View.VISIBLE)
                } else {
                    holder.onlineStatus.setVisibility(View.GONE)
                }
            }
        } else {
            // Without author info, the row shows the default avatar and an empty name, and hides
            // every author badge so no data from a recycled row remains.
            holder.authorAvatar.setImageResource(R.drawable.icon_register_user_info_avatar)
            holder.authorName.setText("")
            holder.authorGender.setVisibility(View.GONE)
            holder.onlineStatus.setVisibility(View.GONE)
            holder.distance.setVisibility(View.GONE)
            holder.authorGender.setVisibility(View.GONE)
        }
        holder.videoName.setText(video.caption)
        // The summary line is rendered by TextDisplayHelper from the same entry.
        TextDisplayHelper.bindFeedSummary(holder.description, video)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): TopicWorkViewHolder {
        // PatchProxy is consulted only when isSupport reports support for this class; otherwise
        // the normal inflation runs.
        if (PatchProxy.isSupport(TopicWorksAdapter::class.java)) {
            val result = PatchProxy.applyTwoRefs(viewGroup, viewType, this, TopicWorksAdapter::class.java, "2")
            if (result != PatchProxyResult::class.java) {
                return result as TopicWorksAdapter.TopicWorkViewHolder
            }
        }
        // attachToRoot is false because RecyclerView attaches item views itself.
        val view: View = LayoutInflater.from(activity).inflate(R.layout.item_topic_work, viewGroup, false)
        return TopicWorksAdapter.TopicWorkViewHolder(view)
    }

    /**
     * Holds the card's child views and the entry last bound to it, so the avatar and name click
     * handlers can find the author.
     */
    class TopicWorkViewHolder : RecyclerView.ViewHolder {
        val videoImage: KwaiBindableImageView
        val videoName: TextView
        private val drabeFenTopIcon: ImageView
        val likeCount: TextView
        val commentCount: TextView
        val authorAvatar: KwaiImageView
        val workBarrageIcon: ImageView
        val description: EmojiTextView
        val authorGender: ImageView
        val authorName: TextView
        val onlineStatus: TextView
        val distance: TextView
        /**
         * Null until the first setVideo call; a click before then does nothing.
         */
        private var video: FeedInfo? = null
        fun getDrabeFenTopIcon(): ImageView {
            return drabeFenTopIcon
        }

        constructor(itemView: View) : super(itemView) {
            videoImage = itemView.findViewById(R.id.video_image_iv)
            videoName = itemView.findViewById(R.id.video_name_tv)
            drabeFenTopIcon = itemView.findViewById(R.id.iv_super_team_top)
            likeCount = itemView.findViewById(R.id.like_cnt_tv)
            commentCount = itemView.findViewById(R.id.comment_cnt_tv)
            workBarrageIcon = itemView.findViewById(R.id.iv_user_work_wait_barrage)
            description = itemView.findViewById(R.id.tv_topic_works_item_desc)
            authorAvatar = itemView.findViewById(R.id.iv_user_work_author_avatar)
            authorGender = itemView.findViewById(R.id.iv_user_work_author_gender)
            authorName = itemView.findViewById(R.id.tv_user_work_author_name)
            onlineStatus = itemView.findViewById(R.id.tv_online_status)
            distance = itemView.findViewById(R.id.tv_distance)
            // Avatar and name clicks are subscribed once per holder, each throttled to its first
            // tap per 1000 ms, and they read whichever entry is bound when the tap arrives.
            RxViewUtils.clicks(authorAvatar)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe { o -> onAvatarClicked(this, itemView, o) }
            RxViewUtils.clicks(authorName).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe { o -> onNameClicked(this, itemView, o) }
        }

        /**
         * Called from onBindViewHolder before the views are filled, so the stored entry always
         * matches the row being shown.
         */
        fun setVideo(video: FeedInfo) {
            if (PatchProxy.applyVoidOneRefs(video, this, TopicWorksAdapter.TopicWorkViewHolder::class.java, "1")) {
                return
            }
            this.video = video
        }

        companion object {
            @JvmStatic
            fun onAvatarClicked(holder: TopicWorkViewHolder, view: View, o: Any?) {
                if (PatchProxy.applyVoidThreeRefsWithListener(holder, view, o, null, TopicWorkViewHolder::class.java, "2")) {
                    return
                }
                // Both the entry and its author must be non-null; only then does it navigate to
                // the user center with the author's id and report the avatar tap.
                val feed: BaseFeedInfo? = holder.video
                if (feed != null) {
                    val authorInfo = feed.authorInfo
                    if (authorInfo != null) {
                        ServiceLocator.instance.build("hisense://user/user_center").withString("userId", authorInfo.id).navigate(view.context)
                        UserReporter.reportUserHead(authorInfo.id)
                    }
                }
                // Reached after the normal path finishes; the early PatchProxy return skips it.
                PatchProxy.onMethodExit(TopicWorkViewHolder::class.java, "2")
            }

            @JvmStatic
            fun onNameClicked(holder: TopicWorkViewHolder, view: View, o: Any?) {
                if (PatchProxy.applyVoidThreeRefsWithListener(holder, view, o, null, TopicWorkViewHolder::class.java, "3")) {
                    return
                }
                // Same path as onAvatarClicked: navigate to the author's user center and report it
                // only when both the entry and the author are present.
                val feed: BaseFeedInfo? = holder.video
                if (feed != null) {
                    val authorInfo = feed.authorInfo
                    if (authorInfo != null) {
                        ServiceLocator.instance.build("hisense://user/user_center").withString("userId", authorInfo.id).navigate(view.context)
                        UserReporter.reportUserHead(authorInfo.id)
                    }
                }
                PatchProxy.onMethodExit(TopicWorkViewHolder::class.java, "3")
            }
        }
    }

    companion object {
        @JvmStatic
        fun openFeedDetail(adapter: TopicWorksAdapter, video: FeedInfo, o: Any?) {
            if (PatchProxy.applyVoidThreeRefsWithListener(
                    adapter,
                    video,
                    o,
                    null,
                    TopicWorksAdapter::class.java,
                    "5"
                )
            ) {
                return
            }
            // The click is logged with the adapter's current tabName before navigation.
            FeedLogHelper.reportItemCardTabClick(adapter.tabName, video)
            EventKeys.emptyLabel = "topic"
            // The detail screen receives every item in the adapter, wrapped in FeedItems, rather
            // than only the tapped entry.
            val items = FeedItems(adapter.items)
            // This position within the wrapped list tells the detail screen which entry to open
            // first.
            val indexOf: Int = items.list.indexOf(video)
            // The remaining arguments are passed as constants: 0 and the source tag "TOPIC".
            FeedDetailActivity.launch(adapter.activity, items, indexOf, 0, "TOPIC")
            PatchProxy.onMethodExit(TopicWorksAdapter::class.java, "5")
        }
    }
}
