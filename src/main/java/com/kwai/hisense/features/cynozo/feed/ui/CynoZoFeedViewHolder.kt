/*
 * Binds one feed entry to a RecyclerView row: author avatar and name, background and style images,
 * an optional cover image, an optional audio clip with a seconds counter, summary text, publish
 * time, user tags and a follow button. bind stores the entry in feedInfo and reattaches the click
 * handlers, which forward follow, play, response and long-press actions to the adapter's
 * OnItemClickListener while avatar and image taps are handled here through ServiceLocator.
 * Playback events come back through a PlayStateListener that drives the ripple animation and the
 * countdown text. The follow button's Lottie animation hides the button when it ends, through
 * FollowAnimatorListener.
 */
package com.kwai.hisense.features.cynozo.feed.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import app.bridge6.VideoPlayer
import app.cynozo.track.CynoZoTracker
import com.zalmevik.framework.common.tools.barrage.extension.isNull
import app.ui.util.dpToPxRoundedInt
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.zalmevik.components.user.common.view.UserMedalListView
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.hisense.util.util.DateUtils
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.hisense.features.cynozo.data.model.CynoZoFeedInfo
import com.kwai.sun.hisense.R
import service.ServiceLocator

class CynoZoFeedViewHolder(
    itemView: View,
    private val itemClickListener: CynoZoFeedAdapter.OnItemClickListener?
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Entry last passed to bind with a non-null value; follow handling, the audio reset and the
     * playback check read it instead of a parameter, so they act on whatever entry is currently
     * bound.
     */
    var feedInfo: CynoZoFeedInfo? = null

    /**
     * Each view is looked up by id on first access and cached for the holder's lifetime.
     */
    private val avatarView: KwaiImageView by lazy {
        itemView.findViewById(R.id.iv_user_head)
    }

    private val backgroundView: KwaiImageView by lazy {
        itemView.findViewById(R.id.image_background)
    }

    private val styleIconView: KwaiImageView by lazy {
        itemView.findViewById(R.id.image_style_icon)
    }

    private val coverView: KwaiImageView by lazy {
        itemView.findViewById(R.id.image_cover)
    }

    private val audioLayout: View by lazy {
        itemView.findViewById(R.id.layout_audio)
    }

    private val audioRippleView: KwaiLottieAnimationView by lazy {
        itemView.findViewById(R.id.lottie_audio_ripple)
    }

    private val audioDurationView: TextView by lazy {
        itemView.findViewById(R.id.text_audio_duration)
    }

    private val genderView: ImageView by lazy {
        itemView.findViewById(R.id.iv_gender)
    }

    private val userNameView: TextView by lazy {
        itemView.findViewById(R.id.tv_user_name)
    }

    private val onLineView: View by lazy {
        itemView.findViewById(R.id.view_on_line)
    }

    private val responseLayout: View by lazy {
        itemView.findViewById(R.id.layout_response)
    }

    private val contentView: TextView by lazy {
        itemView.findViewById(R.id.text_content)
    }

    private val publishView: TextView by lazy {
        itemView.findViewById(R.id.tv_publish)
    }

    private val userTagView: UserMedalListView by lazy {
        itemView.findViewById(R.id.view_user_tag)
    }

    private val followStatusView: KwaiLottieAnimationView by lazy {
        itemView.findViewById(R.id.tv_follow_status)
    }

    /**
     * Reading followStatusView here resolves it at construction; this listener is set once, while
     * bind replaces the other click handlers on every call.
     */
    init {
        followStatusView.setOnClickListener { view ->
            onFollowClick(view)
        }
    }

    private fun onFollowClick(view: View) {
        // Taps inside the throttle window or without an author are dropped before anything else
        // runs.
        if (ClickThrottle.isShortInterval() || feedInfo?.authorInfo == null) {
            return
        }
        if (feedInfo != null && itemClickListener != null) {
            val feed = feedInfo!!
            // Skipping while the animation runs keeps a double tap from calling onFollow twice.
            if (feed.authorInfo != null && !followStatusView.isAnimating) {
                // Old listeners are cleared first so exactly one FollowAnimatorListener hides the
                // button at the end.
                followStatusView.removeAllAnimatorListeners()
                followStatusView.addAnimatorListener(FollowAnimatorListener(this))
                followStatusView.playAnimation()
                // onFollow is called right after the animation starts; the button stays visible
                // until the animation ends, even if updateFollowButton runs in between.
                itemClickListener.onFollow(feed, followStatusView)
            }
        }
    }

    fun bind(info: CynoZoFeedInfo?) {
        // A null entry leaves the row and feedInfo showing whatever was bound before.
        if (info == null) {
            return
        }
        feedInfo = info

        val authorInfo = info.authorInfo

        avatarView.I(authorInfo?.headUrl)

        // A missing background falls back to an empty url; 16 dp is converted to whole pixels for
        // the rounding argument.
        val bottleBgUrl = info.bottleExtInfo?.background?.url ?: ""
        backgroundView.bindRoundedUrl(bottleBgUrl, 16.dpToPxRoundedInt())

        val gifStyleInfo = info.bottleExtInfo?.bottleStyle?.url
        styleIconView.I(gifStyleInfo)

        // Only the first image is shown, and only that one is previewed on tap.
        if (info.imageList.isNullOrEmpty().not()) {
            coverView.visibility = View.VISIBLE
            coverView.I(info.imageList[0].imageUrl)
        } else {
            coverView.visibility = View.GONE
        }

        // Without an author the follow button is hidden; otherwise updateFollowButton decides,
        // reading the feedInfo set above.
        if (authorInfo == null) {
            followStatusView.visibility = View.GONE
        } else {
            updateFollowButton()
        }

        // 音频信息
        if (info.audioInfo.isNull().not()) {
            audioLayout.visibility = View.VISIBLE
            // Adding 500 before integer division by 1000 rounds to the nearest whole unit instead
            // of truncating: 2499 shows 2, 2500 shows 3, and a missing duration shows 0.
            val duration = (info.audioInfo?.duration ?: 0) + 500
            audioDurationView.text = "${duration / 1000}”"
        } else {
            audioLayout.visibility = View.GONE
        }

        genderView.visibility = View.GONE
        userNameView.text = authorInfo?.nickname

        // 正文
        if (info.summary.isNullOrEmpty().not()) {
            contentView.visibility = View.VISIBLE
            contentView.text = info.summary
        } else {
            contentView.visibility = View.GONE
        }

        // bottleVersion, or 0 when absent, is the value handed to the relative-time formatter.
        publishView.visibility = View.VISIBLE
        publishView.text = DateUtils.formatRelativeTimeFull(
            itemView.context,
            info.bottleExtInfo?.bottleVersion ?: 0
        )

        userTagView.visibility = View.VISIBLE
        // Width cap and relationship tag level are set before bindFollowerView so the binding uses
        // them.
        userTagView.setLimitedWidth(73.dpToPxRoundedInt())
        userTagView.setRelationshipTagShowLevel(0)
        userTagView.drabeFenFrom = "dongtai"
        if (authorInfo != null) userTagView.bindFollowerView(authorInfo, authorInfo.showMark.toInt() == 0)


        // 点击事件
        avatarView.clickWithTrigger { view ->
            onAvatarClick(authorInfo, info, view)
        }

        // Handlers are reattached on each bind so every lambda captures the entry now shown, not
        // one from an earlier bind of this recycled holder.
        audioLayout.clickWithTrigger {
            onPlayClick(info, it)
        }

        coverView.clickWithTrigger {
            onImageClick(info, it)
        }

        responseLayout.clickWithTrigger {
            onResponseClick(info, it)
        }

        // Returning true consumes the long press after the entry is forwarded to onReportClick.
        itemView.setOnLongClickListener {
            return@setOnLongClickListener onLongPress(info, it)
        }
    }

    /**
     * Opens the user center route with the author's id, then reports the head click for this feed.
     */
    private fun onAvatarClick(info: AuthorInfo?, feed: CynoZoFeedInfo, view: KwaiImageView) {
        ServiceLocator.route("hisense://user/user_center")
            .withParam("userId", info!!.id)
            .navigate(itemView.context)

        CynoZoTracker.reportUserHeadClick(feed)
    }

    private fun onPlayClick(info: CynoZoFeedInfo, view: View) {
        // A new PlayStateListener is made per tap, tied to this entry and holder, so playback
        // callbacks update this row's ripple and countdown.
        itemClickListener?.onPlayClick(info, PlayStateListener(info, this))
    }

    private fun onImageClick(info: CynoZoFeedInfo, view: KwaiImageView) {
        // Preview needs an Activity context; the list passed holds only the first image and opens
        // at index 0.
        if (info.imageList.isNotEmpty() && itemView.context is Activity) {
            ServiceLocator.getService(AppFeatureApi::class.java).previewImages(
                itemView.context as Activity,
                arrayListOf(info.imageList[0].imageUrl),
                0,
                true
            )

            CynoZoTracker.reportItemCardClick("kuolie", info, "picture")
        }
    }

    private fun onResponseClick(info: CynoZoFeedInfo, view: View) {
        itemClickListener?.onResponseClick(info)
    }

    private fun onLongPress(info: CynoZoFeedInfo, view: View): Boolean {
        itemClickListener?.onReportClick(info)
        return true
    }

    /**
     * Non-members get false without any id comparison, so for them the follow button is never
     * hidden as their own.
     */
    private fun isCurrentUser(userId: String): Boolean {
        val userProfileProvider = ServiceLocator.getService(UserProfileProvider::class.java)
        if (!userProfileProvider.isMember()) {
            return false
        }
        return userId == userProfileProvider.getCurrentUserId()
    }

    fun updateFollowButton() {
        // An absent author gives an empty id, which is compared to the current user id as it is.
        val userId = feedInfo?.authorInfo?.id ?: ""
        if (isCurrentUser(userId)) {
            followStatusView.visibility = View.GONE
        } else {
            val hasFollowed =
                feedInfo?.authorInfo?.hasFollowed() == true
            if (hasFollowed) {
                // While the animation runs the button is kept visible. FollowAnimatorListener hides it
                // when the animation ends.
                if (!followStatusView.isAnimating) {
                    followStatusView.visibility = View.GONE
                }
            } else {
                // For an unfollowed author any running animation is cancelled and the asset
                // reloaded at progress 0, so a reused row never shows a half-played follow
                // animation.
                followStatusView.cancelAnimation()
                followStatusView.visibility = View.VISIBLE
                followStatusView.setAnimation("lottie/follow_user/data.json")
                followStatusView.setImageAssetsFolder("lottie/follow_user/images")
                followStatusView.setProgress(0f)
            }
        }
    }


    /**
     * Restores the full rounded duration and stops the ripple only when itemId matches the bound
     * entry; a stop for another item leaves this row unchanged.
     */
    @SuppressLint("SetTextI18n")
    fun resetAudioDuration(itemId: String?) {
        feedInfo?.let { feed ->
            if (itemId == feed.itemId) {
                val duration = (feed.audioInfo?.duration ?: 0) + 500
                audioDurationView.text = "${duration / 1000}”"
                audioRippleView.cancelAnimation()
                audioRippleView.setProgress(0f)
            }
        }
    }

    /**
     * Stops the shared player only when its current id equals this entry's itemId; playback of
     * anything else continues.
     */
    fun stopPlaybackIfCurrent() {
        feedInfo?.let { feed ->
            val itemId = feed.itemId
            val videoPlayer = ServiceLocator.getService(VideoPlayer::class.java)
            if (itemId == videoPlayer.videoId()) {
                videoPlayer.stop()
            }
        }
    }

    fun onRecycled() {

    }

    /**
     * updateFollowButton skips hiding the button while the animation runs and relies on
     * onAnimationEnd here to hide it afterwards.
     */
    private class FollowAnimatorListener(private val holder: CynoZoFeedViewHolder) :
        AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            holder.followStatusView.visibility = View.GONE
        }
    }

    private class PlayStateListener(
        private val info: CynoZoFeedInfo,
        private val holder: CynoZoFeedViewHolder
    ) : CynoZoFeedAdapter.OnItemPlayStateListener {
        /**
         * Events for other ids are ignored by comparing with the entry captured when play was
         * tapped.
         */
        override fun onPlaying(itemId: String?) {
            if (itemId == info.itemId) {
                holder.audioRippleView.playAnimation()
            }
        }

        @SuppressLint("SetTextI18n")
        override fun onProgress(itemId: String?, position: Long, duration: Long) {
            if (itemId == info.itemId) {
                // Shows remaining time rounded to the nearest unit: duration 10000 and position
                // 3400 give (6600 + 500) / 1000 = 7.
                holder.audioDurationView.text = "${(duration - position + 500) / 1000}”"
            }
        }

        /**
         * The reset is delegated to the holder, which checks the id against its currently bound
         * entry instead of the captured one.
         */
        override fun onStopped(itemId: String?) {
            holder.resetAudioDuration(itemId)
        }
    }
}
