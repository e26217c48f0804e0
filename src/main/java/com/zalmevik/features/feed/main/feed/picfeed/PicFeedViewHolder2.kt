/*
 * Binds one feed entry (author avatar and name, background, style icon, first image, audio clip,
 * summary, online and publish text) into a card and sends its taps to the PalItemClickListener in
 * itemClickListener. bindFeed stores the entry in both feed and feedInfo, and updateFollowStatus,
 * stopAudioIfPlaying and resetAudioProgress read it later, so they depend on bindFeed having run
 * first. Audio playback reports back through PlayStateListener, which changes the holder only when
 * the reported item id matches the current entry. A follow tap plays a Lottie animation, and
 * HideOnAnimationEndListener hides the button when that animation ends.
 */
package com.zalmevik.features.feed.main.feed.picfeed

import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.bridge6.AppFeatureApi
import app.bridge6.VideoPlayer
import app.solmelix.FeedReporter
import app.ui.util.dpToPxRoundedInt
import com.zalmevik.framework.common.tools.barrage.extension.isNull
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.components.user.common.view.UserMedalListView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.sun.hisense.R
import feed.ktvview.FeedInfoViewHolder
import service.ServiceLocator

class PicFeedViewHolder2(itemView: View) : FeedInfoViewHolder(itemView) {

    /**
     * Each view is looked up on first access and then cached by lazy. The init block touches
     * followStatusView, so that view is resolved at construction.
     */
    val userHeadView by lazy { itemView.findViewById<KwaiImageView>(R.id.iv_user_head) }
    val backgroundView by lazy { itemView.findViewById<KwaiImageView>(R.id.image_background) }
    val coverView by lazy { itemView.findViewById<KwaiImageView>(R.id.image_cover) }
    val genderView by lazy { itemView.findViewById<ImageView>(R.id.iv_gender) }
    val styleIconView by lazy { itemView.findViewById<KwaiImageView>(R.id.image_style_icon) }
    val audioLayout by lazy { itemView.findViewById<View>(R.id.layout_audio) }
    val responseLayout by lazy { itemView.findViewById<View>(R.id.layout_response) }
    val audioRippleView by lazy { itemView.findViewById<KwaiLottieAnimationView>(R.id.lottie_audio_ripple) }
    val audioDurationText by lazy { itemView.findViewById<TextView>(R.id.text_audio_duration) }
    val contentText by lazy { itemView.findViewById<TextView>(R.id.text_content) }
    val userNameText by lazy { itemView.findViewById<TextView>(R.id.tv_user_name) }
    val onlineText by lazy { itemView.findViewById<TextView>(R.id.text_online) }
    val publishDescText by lazy { itemView.findViewById<TextView>(R.id.text_publish_desc) }
    val followStatusView by lazy { itemView.findViewById<KwaiLottieAnimationView>(R.id.tv_follow_status) }
    val userTagView by lazy { itemView.findViewById<UserMedalListView>(R.id.view_user_tag) }
    val onLineView by lazy { itemView.findViewById<View>(R.id.view_on_line) }

    /**
     * Stays null until bindFeed runs, so the follow tap and the audio helpers do nothing before
     * the first bind.
     */
    private var feedInfo: FeedInfo? = null

    /**
     * The follow tap is registered once per holder, not once per bind, so it reads the entry bound
     * at the time of the tap.
     */
    init {
        followStatusView.setOnClickListener {
            if (ClickThrottle.isShortInterval()
            ) {
                return@setOnClickListener
            }
            feedInfo?.authorInfo ?: return@setOnClickListener
            // Ignoring taps while the animation runs prevents a second follow request and a second
            // end listener being stacked on the same animation.
            if (feed == null || itemClickListener == null || feed.authorInfo == null || followStatusView.isAnimating()) {
                return@setOnClickListener
            }
            followStatusView.playAnimation()
            followStatusView.addAnimatorListener(HideOnAnimationEndListener(this))
            followStatusView.resumeAnimation()
            itemClickListener?.onFollow(feed, followStatusView)
        }
    }

    /**
     * Every delegated tap calls this with ?., so with no listener those taps do nothing. The
     * avatar and cover taps still navigate on their own.
     */
    var itemClickListener: PalItemClickListener? = null

    @SuppressLint("SetTextI18n")
    override fun bindFeed(feed: FeedInfo) {
        this.feed = feed
        this.feedInfo = feed
        val author = feed.authorInfo

        userHeadView.bindUrl(author?.headUrl)

        val backgroundUrl = feed.bottleExtInfo?.background?.url
        backgroundView.bindRoundedUrl(backgroundUrl ?: "", 16.dpToPxRoundedInt())


        val styleIconUrl = feed.bottleExtInfo?.bottleStyle?.url
        styleIconView.bindUrl(styleIconUrl)

        if (!author?.onlineInfo.isNullOrEmpty()) {
            onlineText.visibility = View.VISIBLE
            onlineText.text = author?.onlineInfo
        } else {
            onlineText.visibility = View.GONE
        }

        if (feed.createTimeDesc.isNullOrEmpty()) {
            publishDescText.visibility = View.GONE
        } else {
            publishDescText.visibility = View.VISIBLE
            publishDescText.text = feed.createTimeDesc
        }

        if (!feed.imageList.isNullOrEmpty()) {
            coverView.visibility = View.VISIBLE
            // Only the first image is shown, and only that image is opened by the cover tap.
            coverView.bindUrl(feed.imageList[0].imageUrl)
        } else {
            coverView.visibility = View.GONE
        }

        // Rounding example: 1499 ms gives (1499+500)/1000 = 1, and 1500 ms gives 2. A null
        // duration shows 0.
        if (!feed.audioInfo.isNull()) {
            audioLayout.visibility = View.VISIBLE
            // milliseconds rounded to the nearest second
            audioDurationText.text = "${((feed.audioInfo?.duration ?: 0) + 500) / 1000}”"
        } else {
            audioLayout.visibility = View.GONE
        }

        // The gender icon is hidden for every entry, whatever the author.
        genderView.visibility = View.GONE

        userNameText.text = author?.nickname

        if (!feed.summary.isNullOrEmpty()) {
            contentText.visibility = View.VISIBLE
            contentText.text = feed.summary
        } else {
            contentText.visibility = View.GONE
        }

        userTagView.visibility = View.VISIBLE
        userTagView.setLimitedWidth(100.dpToPxRoundedInt())
        userTagView.setRelationshipTagShowLevel(0)
        // The medal view takes the other AuthorInfo model: the feed's author is copied by its JSON
        // fields.
        if (author != null) {
            // The second argument is true only when the author's showMark is 0.
            userTagView.bindFollowerView(
                feed.authorInfo,
                feed.authorInfo.showMark == 0
            )
        }

        userHeadView.clickWithTrigger {
            // With no author the tap is ignored. Otherwise the user centre opens with the author
            // id, and then the tap is reported.
            author ?: return@clickWithTrigger
            ServiceLocator.route("hisense://user/user_center")
                .withParam("userId", author.id)
                .navigate(itemView.context)

            FeedReporter.reportUserHeadInCard(feed)
        }

        // updateFollowStatus dereferences feed.authorInfo.id, so it is only called when an author
        // exists.
        if (author == null) {
            followStatusView.visibility = View.GONE
        } else {

            this.updateFollowStatus()
        }

        itemView.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            itemClickListener?.onItemClick(feed)
        }

        // Each play request gets a new PlayStateListener tied to this entry and this holder.
        audioLayout.clickWithTrigger {
            itemClickListener?.onPlayClick(
                feed,
                PlayStateListener(feed, this)
            )
        }

        coverView.clickWithTrigger {
            // previewImages needs an Activity, so the preview opens only from an Activity context,
            // with a one-item list starting at index 0.
            if (feed.imageList.isNotEmpty() && itemView.context is Activity) {
                ServiceLocator
                    .get(AppFeatureApi::class.java)
                    .previewImages(
                        itemView.context as Activity,
                        arrayListOf(feed.imageList[0].imageUrl),
                        0,
                        true
                    )

                FeedReporter.reportItemCard(
                    "kuolie",
                    feed,
                    "picture"
                )
            }
        }
        responseLayout.clickWithTrigger {
            itemClickListener?.onResponseClick(feed)
        }
        // Returning true consumes the long press, so the regular item click does not fire
        // afterwards.
        itemView.setOnLongClickListener {
            itemClickListener?.onReportClick(feed)
            true
        }
    }

    /**
     * The button is hidden on the current user's own posts. For an author already followed, it is
     * hidden unless the follow animation is still running, in which case
     * HideOnAnimationEndListener hides it at the end. For an author not followed, the button is
     * reset to the first frame of the follow animation.
     */
    fun updateFollowStatus() {
        if (PicFeedItemHolder.isCurrentUser(feed.authorInfo.id)) {
            followStatusView.visibility = View.GONE
            return
        }

        if (feed.authorInfo.hasFollowed()) {
            if (!followStatusView.isAnimating()) {
                followStatusView.visibility = View.GONE
            }
        } else {
            // Any running playback is stopped before the animation is reloaded and rewound to
            // progress 0.
            followStatusView.cancelAnimation()
            followStatusView.visibility = View.VISIBLE
            followStatusView.setAnimation("lottie/follow_user/data.json")
            followStatusView.setImageAssetsFolder("lottie/follow_user/images")
            followStatusView.progress = 0f
        }
    }

    fun stopAudioIfPlaying() {
        feedInfo?.run {
            // The shared VideoPlayer is stopped only while it holds this entry's item id, so one
            // card never stops audio started by another.
            if (itemId == ServiceLocator.get(VideoPlayer::class.java).videoId()) {
                ServiceLocator.get(VideoPlayer::class.java).stop()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun resetAudioProgress(currentItemId: String?) {
        feedInfo?.let {
            if (currentItemId == it.itemId) {
                audioDurationText.text = "${((it.audioInfo?.duration ?: 0) + 500) / 1000}”"
            } else {
                return@resetAudioProgress
            }
            audioRippleView.cancelAnimation()
            audioRippleView.progress = 0F
        }
    }

    fun recycle() {

    }
}

/**
 * Both the captured entry and the holder's current feed must match the reported id. If the holder
 * has been rebound to another entry, callbacks from the old playback are ignored.
 */
internal class PlayStateListener(
    private val info: FeedInfo,
    private val holder: PicFeedViewHolder2
) : OnItemPlayStateListener {

    override fun onPlaying(currentItemId: String?) {
        if (currentItemId == info.itemId && currentItemId == holder.feed.itemId) {
            holder.audioRippleView.resumeAnimation()
        }
    }

    override fun onProgress(currentItemId: String?, progress: Long, duration: Long) {
        if (currentItemId == info.itemId && currentItemId == holder.feed.itemId) {
            // The label shows the remaining time, rounded: duration 10000 and progress 3200 give
            // (6800+500)/1000 = 7.
            holder.audioDurationText.text = "${(duration - progress + 500) / 1000}”"
        }
    }

    /**
     * The id check for a stop happens inside resetAudioProgress, against the holder's feedInfo.
     */
    override fun onStopped(currentItemId: String?) {
        holder.resetAudioProgress(currentItemId)
    }
}

/**
 * Attached once per accepted follow tap, and it removes itself on end or cancel, so later
 * animations on the button are not affected.
 */
internal class HideOnAnimationEndListener(private val holder: PicFeedViewHolder2) :
    AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        holder.followStatusView.removeAnimatorListener(this)
        holder.followStatusView.visibility = View.GONE
    }

    /**
     * On cancel the listener is only removed, and the button stays visible.
     */
    override fun onAnimationCancel(animation: Animator) {
        holder.followStatusView.removeAnimatorListener(this)
    }
}
