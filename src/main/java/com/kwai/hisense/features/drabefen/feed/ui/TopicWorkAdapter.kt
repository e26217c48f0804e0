/*
 * Renders a list of feed works as cards showing a thumbnail, like and comment counts, caption,
 * description and an author row, and routes taps. Tapping a card logs the click and opens the feed
 * navigator on that work within the whole list. Tapping the avatar or name opens the author's
 * gift-wall page. The bound list is also exposed through DataListProvider. Each ViewHolder keeps
 * the FeedInfo it last bound, so listeners set once in its init act on the current item after
 * recycling.
 */
package com.kwai.hisense.features.drabefen.feed.ui

import com.kwai.sun.hisense.ui.mine.works.WorksAdapter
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
import com.selnovel.image.KwaiBindableImageView
import com.selnovel.image.KwaiImageView
import com.zalmevik.component.component.emoji.widget.EmojiTextView
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.components.feed.common.model.FeedItems
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener.DataListProvider
import com.kwai.kanas.Kanas
import com.kwai.sun.hisense.R
import feednav.FeedNavigator
import com.kwai.sun.hisense.util.KeyboardUtil
import fontutil.TypefaceUtils
import tracking.UserTracker
import tracking.WorkTracker
import viewutil.ActivityUtil
import viewutil.setClickListener
import com.kwai.sun.hisense.ui.feed.focus.FeedAdapter
import caption.DescriptionBinder
import router.Router2
import feedsource.SourceHolder
import com.velbeno.utility.DensityUtil

/**
 * Open so subclasses can reuse the binding; clicks from a WorksAdapter instance are tracked
 * differently.
 */
@SuppressLint("CheckResult")
open class TopicWorkAdapter(activity: Activity, val tabName: String) :
    FeedAdapter<TopicWorkAdapter.ViewHolder>(activity), DataListProvider<FeedInfo> {
    /**
     * Returns the same videos list the adapter binds, so provider indices match adapter positions.
     */
    override fun getDataList(): List<FeedInfo> = videos

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = videos[position]
        // Must run on every bind, because the holder's avatar and name listeners read the stored
        // item rather than capturing it.
        holder.bindVideo(info)

        holder.videoImage.bindThumbnail(info.thumbnailInfo, DensityUtil.dpToPx(16F))
        setClickListener(holder.itemView) {
            // A WorksAdapter logs with its sourceTabName, or with an empty string when that is
            // null. Any other adapter logs with tabName.
            if (this@TopicWorkAdapter is WorksAdapter) {
                WorkTracker.trackWorkClick(sourceTabName() ?: "", info)
            } else {
                WorkTracker.trackTabWorkClick(tabName, info)
            }
            SourceHolder.source = "topic"
            val feedInfos = FeedItems(videos)
            // The index is looked up in the list at tap time rather than taken from the bound
            // position, so later list changes are reflected. indexOf matches by equals and returns
            // the first match.
            val position = feedInfos.list.indexOf(info)
            Router2.instance.getService(FeedNavigator::class.java)
                .openFeed(mActivity, feedInfos, position, 0, "TOPIC")
        }

        holder.likeCount.typeface = TypefaceUtils.getTypeface(mActivity)
        holder.likeCount.text = KeyboardUtil.formatCount(info.likeCnt.toLong())
        holder.commentCount.typeface = TypefaceUtils.getTypeface(mActivity)
        holder.commentCount.text = KeyboardUtil.formatCount(
            info.totalReplyCnt
            .toLong()
        )
        holder.likeCount.visibility = View.VISIBLE
        holder.commentCount.visibility = View.VISIBLE

        holder.authorAvatar.visibility = View.VISIBLE
        holder.authorName.visibility = View.VISIBLE
        // Both branches set every author view, so a recycled holder never keeps the previous
        // author's avatar, name, gender, distance or online status.
        if (null != info.authorInfo) {
            // The avatar URL is requested at 20dp square, converted to pixels.
            val iconUrl = Router2.instance.getService(FeedNavigator::class.java)
                .resizeUrl(info.authorInfo.headUrl, ActivityUtil.dp(20), ActivityUtil.dp(20))
            holder.authorAvatar.bindUrl(iconUrl)
            holder.authorName.text = info.authorInfo.nickname
            // The when both sets visibility and returns the icon. Gender 1 gives the male icon and
            // 2 the female icon; anything else hides the view and passes 0.
            holder.genderIcon.setImageResource(
                when (info.authorInfo?.gender) {
                    1 -> {
                        holder.genderIcon.visibility = View.VISIBLE
                        R.drawable.icon_male
                    }

                    2 -> {
                        holder.genderIcon.visibility = View.VISIBLE
                        R.drawable.icon_female
                    }
                    else -> {
                        holder.genderIcon.visibility = View.GONE
                        0
                    }
                }
            )

            // Distance is shown only when it is non-empty and coarse location is granted.
            // Otherwise the online status is shown if it is non-empty. Either way, at most one of
            // the two is visible.
            if (TextUtils.isEmpty(info.authorInfo.distanceInfo)
                || ContextCompat.checkSelfPermission(
                    mActivity,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                holder.distance.visibility = View.GONE
                if (!TextUtils.isEmpty(info.authorInfo.onlineInfo)) {
                    holder.onlineStatus.text = info.authorInfo.onlineInfo
                    holder.onlineStatus.visibility = View.VISIBLE
                } else {
                    holder.onlineStatus.visibility = View.GONE
                }
            } else {
                holder.distance.text = info.authorInfo.distanceInfo
                holder.distance.visibility = View.VISIBLE
                holder.onlineStatus.visibility = View.GONE
            }
        } else {
            holder.authorAvatar.setImageResource(R.drawable.icon_register_user_info_avatar)
            holder.authorName.text = ""
            holder.genderIcon.visibility = View.GONE
            holder.onlineStatus.visibility = View.GONE
            holder.distance.visibility = View.GONE
            holder.genderIcon.visibility = View.GONE
        }

        holder.videoName.text = info.caption
        DescriptionBinder.bind(holder.description, info)
    }

    /**
     * attachToRoot is false because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mActivity)
            .inflate(R.layout.st_item_topic_work, viewGroup, false)
        return ViewHolder(view)
    }

    /**
     * Looks up every child view once at creation, so binding makes no findViewById calls.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val videoImage: KwaiBindableImageView = itemView.findViewById(R.id.video_image_iv)
        val videoName: TextView = itemView.findViewById(R.id.video_name_tv)
        val drabeFenIcon: ImageView = itemView.findViewById(R.id.iv_super_team_top)
        val likeCount: TextView = itemView.findViewById(R.id.like_cnt_tv)
        val commentCount: TextView = itemView.findViewById(R.id.comment_cnt_tv)
        val barrageIcon: ImageView = itemView.findViewById(R.id.iv_user_work_wait_barrage)
        val description: EmojiTextView = itemView.findViewById(R.id.tv_topic_works_item_desc)
        val authorAvatar: KwaiImageView = itemView.findViewById(R.id.iv_user_work_author_avatar)
        val genderIcon: ImageView = itemView.findViewById(R.id.iv_user_work_author_gender)
        val authorName: TextView = itemView.findViewById(R.id.tv_user_work_author_name)
        /**
         * Only bindVideo writes this, and the click listeners read it when tapped.
         */
        var video: FeedInfo? = null
            private set
        val onlineStatus: TextView = itemView.findViewById(R.id.tv_online_status)
        val distance: TextView = itemView.findViewById(R.id.tv_distance)

        /**
         * Both listeners are identical and do nothing while no item, or an item without
         * authorInfo, is bound. Otherwise they open the author's gift-wall page with user_id and
         * log the click with the current page name.
         */
        init {
            setClickListener(authorAvatar) {
                video?.authorInfo?.let {
                    Router2.instance.route("hisense://social/usercenter/giftwall")
                        .withParam("user_id", it.id)
                        .open(itemView.context)
                    UserTracker.trackUserClick(
                        it.id,
                        Kanas.get().currentPageName,
                        null, null, null
                    )
                }
            }

            setClickListener(authorName) {
                video?.authorInfo?.let {
                    Router2.instance.route("hisense://social/usercenter/giftwall")
                        .withParam("user_id", it.id)
                        .open(itemView.context)
                    UserTracker.trackUserClick(
                        it.id,
                        Kanas.get().currentPageName,
                        null, null, null
                    )
                }
            }
        }

        fun bindVideo(video: FeedInfo) {
            this.video = video
        }
    }
}
