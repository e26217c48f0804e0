/*
 * Shows one feed entry with the author's avatar, background, online and publish text, an optional
 * cover image, an optional voice clip with a countdown, and a follow button. bind fills the views
 * from a FeedInfo and sets click handlers that send taps to itemClickListener, the user page or
 * the image preview. currentFeed holds the entry now bound, and playback callbacks and stopAudio
 * compare its itemId with incoming ids. The follow handler is set once in init and reads state at
 * tap time, while updateFollowStatus sets whether the button is visible and resets its animation.
 */
package com.zalmevik.features.feed.main.feed.picfeed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.components.user.common.view.UserMedalListView
import com.zalmevik.framework.common.tools.barrage.extension.isNull
import com.zalmevik.framework.common.tools.barrage.extension.onThrottledClick
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.sun.hisense.R
import holder.BaseFeedHolder
import service.ServiceLocator
import app.util6.ClickThrottle
import service.AudioPlayer
import app.bridge6.AppFeatureApi
import logger.FeedLogger
import display.DimensionUtils

internal class PalItemHolder(itemView: View) : BaseFeedHolder(itemView) {

  /**
   * Each view is looked up on first use and then reused for every later bind.
   */
  private val imageAvatar: KwaiImageView by lazy { itemView.findViewById(R.id.iv_user_head) }
  private val imageBackground: KwaiImageView by lazy { itemView.findViewById(R.id.image_background) }
  private val imageStyleIcon: KwaiImageView by lazy { itemView.findViewById(R.id.image_style_icon) }
  private val imageCover: KwaiImageView by lazy { itemView.findViewById(R.id.image_cover) }
  private val layoutAudio: View by lazy { itemView.findViewById(R.id.layout_audio) }
  private val lottieAudioRipple: KwaiLottieAnimationView by lazy {
    itemView.findViewById(R.id.lottie_audio_ripple)
  }
  private val textAudioDuration: TextView by lazy { itemView.findViewById(R.id.text_audio_duration) }
  private val imageGender: ImageView by lazy { itemView.findViewById(R.id.iv_gender) }
  private val textNickname: TextView by lazy { itemView.findViewById(R.id.tv_user_name) }
  private val viewOnline: View by lazy { itemView.findViewById(R.id.view_on_line) }
  private val layoutResponse: View by lazy { itemView.findViewById(R.id.layout_response) }
  private val textContent: TextView by lazy { itemView.findViewById(R.id.text_content) }
  private val textOnline: TextView by lazy { itemView.findViewById(R.id.text_online) }
  private val textPublishDesc: TextView by lazy { itemView.findViewById(R.id.text_publish_desc) }
  private val tvFollowStatus: KwaiLottieAnimationView by lazy {
    itemView.findViewById(R.id.tv_follow_status)
  }
  private val viewUserTag: UserMedalListView by lazy {
    itemView.findViewById(R.id.view_user_tag)
  }

  /**
   * Set on each bind and read by later callbacks, so playback events for a previously bound item
   * can be ignored.
   */
  private var currentFeed: FeedInfo? = null
  /**
   * When this is null, follow, item, play, response and report taps do nothing.
   */
  var itemClickListener: PalItemClickListener? = null

  init {
    // The follow handler is set only once, so it reads currentFeed and feed when the tap happens
    // rather than when bind runs.
    tvFollowStatus.setOnClickListener {
      if (ClickThrottle.isFastClick() || currentFeed?.authorInfo == null) {
        return@setOnClickListener
      }

      if (feed == null || itemClickListener == null || feed.authorInfo == null) {
        return@setOnClickListener
      }
      // Taps are ignored while the follow animation plays, so onFollow cannot fire twice for one
      // animation.
      if (tvFollowStatus.isPlaying()) return@setOnClickListener
      // Listeners are cleared before one is added, so repeated taps do not stack end listeners.
      tvFollowStatus.resetListeners()
      tvFollowStatus.addPlayListener(object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
          tvFollowStatus.setVisibility(View.GONE)
        }
      })
      tvFollowStatus.startPlay()
      // onFollow is called right after the animation starts, so the animation plays alongside it.
      itemClickListener?.onFollow(feed, tvFollowStatus)
    }
  }

  @SuppressLint("SetTextI18n")
  override fun bind(feedInfo: FeedInfo) {
    bindBase(feedInfo)
    currentFeed = feedInfo
    val authorInfo = feedInfo.authorInfo

    imageAvatar.bindUrl(authorInfo?.headUrl)
    // An empty string is passed when the entry has no background URL.
    imageBackground.bindRoundedUrl(feedInfo.bottleExtInfo?.background?.url ?: "", DimensionUtils.dp2px(16))
    imageStyleIcon.bindUrl(feedInfo.bottleExtInfo?.bottleStyle?.url)

    // 在线状态
    val onlineInfo = authorInfo?.onlineInfo
    // The online text is hidden when there is no author, or the online info is null or empty.
    if (authorInfo == null || onlineInfo == null || onlineInfo.isEmpty()) {
      textOnline.visibility = View.GONE
    } else {
      textOnline.visibility = View.VISIBLE
      textOnline.text = authorInfo.onlineInfo
    }

    // 发布时间
    if (feedInfo.createTimeDesc.isNullOrEmpty()) {
      textPublishDesc.visibility = View.GONE
    } else {
      textPublishDesc.visibility = View.VISIBLE
      textPublishDesc.text = feedInfo.createTimeDesc
    }

    // 图片
    if (feedInfo.imageList.isNullOrEmpty()) {
      imageCover.visibility = View.GONE
    } else {
      imageCover.visibility = View.VISIBLE
      // Only the first image is shown, even when the list holds several.
      imageCover.bindUrl(feedInfo.imageList[0].imageUrl)
    }

    // 语音
    if (!isNull(feedInfo.audioInfo)) {
      layoutAudio.visibility = View.VISIBLE
      // Duration is treated as milliseconds and rounded half up to whole seconds, so 1499 shows 1
      // and 1500 shows 2. A missing duration shows 0.
      textAudioDuration.text = "${((feedInfo.audioInfo?.duration ?: 0) + 500) / 1000}”"
    } else {
      layoutAudio.visibility = View.GONE
    }

    // 屏蔽性别
    imageGender.visibility = View.GONE

    textNickname.text = authorInfo?.nickname

    // 文字
    if (feedInfo.summary.isNullOrEmpty()) {
      textContent.visibility = View.GONE
    } else {
      textContent.visibility = View.VISIBLE
      textContent.text = feedInfo.summary
    }

    viewUserTag.apply {
      visibility = View.VISIBLE
      setLimitedWidth(DimensionUtils.dp2px(100))
      setRelationshipTagShowLevel(0)
      // The second argument is true only when the author's showMark is 0.
      bindUser(feedInfo.authorInfo, feedInfo.authorInfo?.showMark == 0)
    }

    // Handlers are set again on every bind, so each one acts on the feedInfo and authorInfo of the
    // latest bind.
    imageAvatar.onThrottledClick {
      authorInfo ?: return@onThrottledClick
      ServiceLocator.build("hisense://user/user_center")
        .withParam("userId", authorInfo.id)
        .navigate(itemView.context)
      FeedLogger.logAvatarClick(feedInfo)
    }

    // 「关注」
    if (authorInfo == null) {
      tvFollowStatus.visibility = View.GONE
    } else {
      updateFollowStatus()
    }

    itemView.setOnClickListener {
      if (ClickThrottle.isFastClick()) {
        return@setOnClickListener
      }
      itemClickListener?.onItemClick(feedInfo)
    }

    layoutAudio.onThrottledClick {
      // Playback callbacks may arrive after the holder has been bound to another item, so each
      // callback checks the id against currentFeed first.
      itemClickListener?.onPlayClick(feedInfo, object : OnItemPlayStateListener {
        override fun onPlaying(videoId: String?) {
          if (videoId == currentFeed?.itemId) {
            lottieAudioRipple.startPlay()
          }
        }

        override fun onProgress(
          videoId: String?,
          position: Long,
          duration: Long
        ) {
          if (videoId == currentFeed?.itemId) {
            // Shows the remaining time, rounded. For example, duration 10000 and position 3200
            // give (6800 + 500) / 1000 = 7.
            textAudioDuration.text = ((duration - position + 500) / 1000).toString() + "”"
          }
        }

        override fun onStopped(videoId: String?) {
          resetAudioDuration(videoId)
        }
      })
    }

    imageCover.onThrottledClick {
      // The preview needs an Activity context, and there must be at least one image.
      if (feedInfo.imageList.isEmpty() || itemView.context !is Activity) {
        return@onThrottledClick
      }
      ServiceLocator.getService(AppFeatureApi::class.java).previewImages(
        itemView.context as Activity,
        arrayListOf(feedInfo.imageList[0].imageUrl),
        0, true
      )
      FeedLogger.logClick("kuolie", feedInfo, "picture")
    }

    layoutResponse.onThrottledClick {
      itemClickListener?.onResponseClick(feedInfo)
    }

    itemView.setOnLongClickListener {
      itemClickListener?.onReportClick(feedInfo)
      // Returning true consumes the long press, so it does not also count as a normal click.
      true
    }
  }

  /**
   * Hides the button for the current user. For an author already followed, the button is hidden
   * only when it is not playing, so an animation started by a tap runs to its end and its end
   * listener hides it. Otherwise the animation is stopped and reset to its first frame.
   */
  fun updateFollowStatus() {
    if (SegmentInfo.isCurrentUser(feed.authorInfo.id)) {
      tvFollowStatus.visibility = View.GONE
    } else if (feed.authorInfo.hasFollowed()) {
      if (!tvFollowStatus.isPlaying()) {
        tvFollowStatus.visibility = View.GONE
      }
    } else {
      tvFollowStatus.stopPlay()
      tvFollowStatus.visibility = View.VISIBLE
      tvFollowStatus.setAnimation("lottie/follow_user/data.json")
      tvFollowStatus.setImageAssetsFolder("lottie/follow_user/images")
      tvFollowStatus.setProgress(0f)
    }
  }

  @SuppressLint("SetTextI18n")
  private fun resetAudioDuration(itemId: String?) {
    currentFeed?.let { feedInfo ->
      if (itemId == feedInfo.itemId) {
        textAudioDuration.text = "${((feedInfo.audioInfo?.duration ?: 0) + 500) / 1000}”"
        lottieAudioRipple.stopPlay()
        lottieAudioRipple.progress = 0f
      }
    }
  }

  /**
   * Stops the shared player only when it is playing this holder's item, so audio started from
   * another entry keeps playing.
   */
  fun stopAudio() {
    currentFeed?.let {
      if (it.itemId == ServiceLocator.getService(AudioPlayer::class.java).videoId()) {
        ServiceLocator.getService(AudioPlayer::class.java).stop()
      }
    }
  }

  fun recycle() {

  }
}
