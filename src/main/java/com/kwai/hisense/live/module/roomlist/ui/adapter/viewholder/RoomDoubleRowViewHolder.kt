/*
 * Binds one room entry of a two-column room list into a recycled card view. `create` inflates the
 * card, and the constructor looks up every child view once and applies the feature-flag styling.
 * `bind` then takes a `JalvoFenInfo` through several steps in turn: label, title, feed description
 * (via the companion's `bindFeedDesc`), music name and animation, card colours and marks. Last, it
 * chooses between the listener avatar row and the followed-user avatar stack using
 * `countFollowedUsers`. `startMusicPlaying` and `stopMusicPlaying` act only after `bind` has made
 * the music animation visible, so they are meant to be called after binding.
 */
package com.kwai.hisense.live.module.roomlist.ui.adapter.viewholder

import android.graphics.Color
import android.graphics.Outline
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.kwai.sun.hisense.util.util.ListUtils
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.JalvoFenDesc
import com.zalmevik.framework.common.model.ktv.JalvoFenInfo
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.bridge6.AppFeatureApi
import app.bridge6.FeatureFlags
import image.loadImage
import kotlin.math.min
import com.kwai.module.component.common.utils.ResourceUtils
import service.ServiceLocator

/**
 * Every view reference below is resolved once per holder and reused across binds, so each bind
 * step must set or hide the views it owns.
 */
class RoomDoubleRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  /**
   * This layout is only touched in the constructor, where it gets a different background when the
   * feature flag is on.
   */
  private val labelLayout: View =
      itemView.findViewById(R.id.linear_room_label) // 房间label
  private val roomLabelTipsImage: KwaiImageView =
      itemView.findViewById(R.id.image_room_label_tips) // 房间label图标
  private val backgroundImage: KwaiImageView = itemView.findViewById(R.id.image_bg) // 背景图

  /**
   * Filled left to right from the collected avatar list, three at most, by `bindListenerAvatars`.
   */
  private val listenerAvatar1: KwaiImageView = itemView.findViewById(R.id.image_listener_1)
  private val listenerAvatar2: KwaiImageView = itemView.findViewById(R.id.image_listener_2)
  private val listenerAvatar3: KwaiImageView = itemView.findViewById(R.id.image_listener_3)

  //头像
  private val followUserAvatar3: KwaiImageView = itemView.findViewById(R.id.iv_follow_user_3)
  /**
   * The follow slots fill in reverse naming order: `followUserAvatar3` always takes the first
   * user, then `followUserAvatar2`, then `followUserAvatar1`.
   */
  private val followUserAvatar2: KwaiImageView = itemView.findViewById(R.id.iv_follow_user_2)
  private val followUserAvatar1: KwaiImageView = itemView.findViewById(R.id.iv_follow_user_1)
  /**
   * Small avatars that appear beside the followed-user avatars when the list holds more users than
   * the large slots show.
   */
  private val roomUserAvatar2: KwaiImageView = itemView.findViewById(R.id.iv_room_user_2)
  private val roomUserAvatar1: KwaiImageView = itemView.findViewById(R.id.iv_room_user_1)
  private val roomUserAvatar3: KwaiImageView = itemView.findViewById(R.id.iv_room_user_3)
  private val followUsersLayout: FrameLayout = itemView.findViewById(R.id.fl_follow_users)

  private val labelText: TextView = itemView.findViewById(R.id.tv_label) // 房间label文字
  private val musicNameText: TextView = itemView.findViewById(R.id.tv_music_name) // 音乐名称

  private val hotTipsImage: KwaiImageView = itemView.findViewById(R.id.image_room_hot_tips)
  private val redPacketTipsImage: KwaiImageView = itemView.findViewById(R.id.image_room_red_packet_tips)

  private val roomTitleText: TextView = itemView.findViewById(R.id.tv_room_title) // 房间title

  private val detailInfoText: TextView = itemView.findViewById(R.id.tv_detail_info) // 房间detailInfo
  private val bottomRightText: TextView =
      itemView.findViewById(R.id.text_bottom_right) // 右下角文字提示
  /**
   * Takes its text from the feed description, and is cleared to an empty string when the
   * description is null.
   */
  private val countText: TextView = itemView.findViewById(R.id.text_count) // 计数文字

  private val listenerLayout: FrameLayout = itemView.findViewById(R.id.fl_listener) // 听众布局
  private val musicPlayingView: KwaiLottieAnimationView =
      itemView.findViewById(R.id.image_music_playing) // 音乐动画
  private val shadowView: View = itemView.findViewById(R.id.view_shadow)
  /**
   * Captured at construction, before any bind replaces it with a gradient, so it can be restored
   * when the card colours fail to parse.
   */
  private val defaultBackground = itemView.background

  /**
   * Integer pixels; for example, with a short side of 1080 px and `dpToPx(138F)` at 414 px, the
   * result is (1080 - 414) / 2 = 333. `bind` uses it as the max width of the detail text.
   */
  private val itemWidth = (ScreenUtils.getScreenShortSide() - ScreenUtils.dpToPx(138F)) / 2
  /**
   * Each avatar size serves both as the requested image size in `buildResizedUrl` and, for
   * listener avatars, as the size passed to `bindUrl`.
   */
  private val smallAvatarSize = ScreenUtils.dpToPx(18F)
  private val largeAvatarSize = ScreenUtils.dpToPx(32F)

  /**
   * Runs once per holder, not per bind, so these colours and alphas persist for every item this
   * holder later shows.
   */
  init {
    if (ServiceLocator.get(FeatureFlags::class.java).isEnabled()) {
      labelLayout.setBackgroundResource(R.drawable.ktv_bg_black40_corner_20dp)
      musicNameText.setTextColor(ResourceUtils.getColor(R.color.white_60))
      roomTitleText.setTextColor(ResourceUtils.getColor(R.color.white))
      countText.setTextColor(ResourceUtils.getColor(R.color.white_60))
      musicPlayingView.setAnimation("lottie/ktv_room_singing/data.json")
      musicPlayingView.alpha = 0.6f
      backgroundImage.alpha = 0.6f
    }
  }


  /**
   * Each section either shows a view with the item's data or hides it, so nothing from a previous
   * item stays visible on a recycled card. `imageWidth`, `imageHeight` and `position` are not read
   * here.
   */
  fun bind(info: JalvoFenInfo, imageWidth: Int, imageHeight: Int, position: Int) {
    // The rounded outline plus `clipToOutline` clips the gradient background and children to 16dp
    // corners.
    itemView.setOutlineProvider(RoundOutlineProvider())
    itemView.clipToOutline = true

    // INVISIBLE rather than GONE keeps the label's space, so the rest of the card does not shift
    // when there is no tag.
    if (TextUtils.isEmpty(info.roomTag)) {
      labelText.visibility = View.INVISIBLE
    } else {
      labelText.visibility = View.VISIBLE
      labelText.text = info.roomTag
    }

    // A missing colour and an unparseable colour both end in the same default text colour.
    if (info.cardDisplayInfo?.textColor.isNullOrEmpty()) {
      labelText.setTextColor(ResourceUtils.getColor(R.color.hs_text_main))
    } else {
      // A textColor that Color.parseColor does not accept falls back to the default label
      // colour.
      try {
        labelText.setTextColor(Color.parseColor(info.cardDisplayInfo?.textColor))
      } catch (e: Exception) {
        labelText.setTextColor(ResourceUtils.getColor(R.color.hs_text_main))
      }
    }

    if (TextUtils.isEmpty(info.room?.title)) {
      roomTitleText.visibility = View.INVISIBLE
    } else {
      roomTitleText.visibility = View.VISIBLE
      roomTitleText.text = info.room?.title
    }

    // Caps the detail line at the computed item width, so long text wraps or truncates within the
    // card column.
    detailInfoText.maxWidth = itemWidth

    // Without a feed description, both description views are hidden and the count is blanked here,
    // because `bindFeedDesc` is only reached when one exists.
    if (info.feedDesc == null) {
      detailInfoText.visibility = View.GONE
      bottomRightText.visibility = View.GONE
      countText.text = ""
    }
    info.feedDesc?.let {
      bindFeedDesc(this, it)
    }

    //设置音乐名称
    if (info.karaMusic.isNullOrEmpty()) {
      // `cancelAnimation` stops the Lottie animation, so a recycled card without music does not
      // keep playing it.
      musicNameText.visibility = View.INVISIBLE
      musicPlayingView.visibility = View.INVISIBLE
      musicPlayingView.cancelAnimation()
    } else {
      musicNameText.visibility = View.VISIBLE
      musicPlayingView.visibility = View.VISIBLE
      // The animation starts on every bind that has a music name; `stopMusicPlaying` and
      // `startMusicPlaying` can pause and resume it afterwards.
      musicPlayingView.playAnimation()
      musicNameText.text = info.karaMusic
    }

    musicPlayingView.setUseOptimizeDraw(true);

    // When `cardDisplayInfo` is present, the gradient background, the top-left and background
    // icons, and both top-right marks are all set from it.
    info.cardDisplayInfo?.let {
      //设置布局背景和图标
      try {
        // A null or malformed colour string makes parseColor throw. The catch then restores the
        // holder's original background, and the icons below still bind.
        val startColor = Color.parseColor(it.backgroundColorBegin)
        val endColor = Color.parseColor(it.backgroundColorEnd)
        val gradientDrawable = GradientDrawable(
          GradientDrawable.Orientation.TL_BR,
          intArrayOf(startColor, endColor)
        )
        itemView.background = gradientDrawable
      } catch (e: Exception) {
        itemView.background = defaultBackground
      }
      roomLabelTipsImage.bindUrl(it.topLeftIcon)
      backgroundImage.bindUrl(it.backgroundIcon)
      // Shows the first mark whose `markType` is 1; a null mark list or no match hides the image.
      val topRightMark = it.topRightMarks?.find { item -> item.markType == 1 }
      if (topRightMark != null) {
        redPacketTipsImage.visibility = View.VISIBLE
        redPacketTipsImage.loadImage(topRightMark.iconUrl)
      } else {
        redPacketTipsImage.visibility = View.GONE
      }
      val HOT_MARK_TYPE = 0
      // Matched independently of the mark above, so both images can show at once when the list
      // holds marks of type 0 and type 1.
      val hotMark = it.topRightMarks?.find { item -> item.markType == HOT_MARK_TYPE }
      if (hotMark != null) {
        hotTipsImage.visibility = View.VISIBLE
        hotTipsImage.loadImage(hotMark.iconUrl)
      } else {
        hotTipsImage.visibility = View.GONE
      }
    } ?: run {
      // With no display info, both top-right mark images are hidden.
      redPacketTipsImage.visibility = View.GONE
      hotTipsImage.visibility = View.GONE
    }
    // The count decides the avatar layout below: zero uses the listener row, and anything else
    // uses the followed-user stack.
    val followedCount = countFollowedUsers(info.room?.activeUsers)

    // Avatars are collected in the order owner, room users, then `userIcons`, and only the first
    // three are shown. For example, an owner, one user and two icons give four entries, and the
    // owner, the user and the first icon appear.
    if (followedCount == 0) {
      val listenerAvatar = ArrayList<String>()
      followUsersLayout.visibility = View.GONE
      roomTitleText.maxLines = 2
      info.room?.let {
        it.owner?.apply {
          collectAvatar(listenerAvatar, this)
        }
      }
      info.room?.users?.forEach { collectAvatar(listenerAvatar, it); }
      info.userIcons?.apply {
        listenerAvatar.addAll(this)
      }
      bindListenerAvatars(listenerAvatar)
    } else {
      // The title drops to one line to make room for the followed-user stack. `activeUsers!!`
      // holds because a non-zero count can only come from a non-null list.
      roomTitleText.maxLines = 1
      listenerLayout.visibility = View.GONE
      followUsersLayout.visibility = View.VISIBLE
      bindRoomUserAvatars(info.room?.activeUsers!!, followedCount)

    }

  }

  /**
   * Counts users whose `followStatus` is 1 or 3; a null or empty list gives 0. For example,
   * statuses [1, 2, 3] give 2.
   */
  fun countFollowedUsers(users: List<IxreNixUser>?): Int {
    var cnt = 0
    users?.forEach {
      if (it.followStatus == 1 || it.followStatus == 3) {
        cnt += 1
      }
    }
    return cnt
  }

  // 按目标像素宽高生成图片地址
  fun buildResizedUrl(url: String?, targetWidth: Int, targetHeight: Int): String? {
    // Looks up `AppFeatureApi` on every call and returns whatever URL it formats for the given
    // pixel size.
    return ServiceLocator.get(AppFeatureApi::class.java).formatImageUrl(url, targetWidth, targetHeight)
  }

  // 停止音乐动画
  public fun stopMusicPlaying() {
    // A no-op unless the last bind found a music name and made the view visible; pausing keeps the
    // progress for `startMusicPlaying`.
    if (musicPlayingView.visibility == View.VISIBLE) {
      musicPlayingView.pauseAnimation()
    }
  }

  // 开始音乐动画
  public fun startMusicPlaying() {
    // Resumes from where `stopMusicPlaying` paused; a card without music is left untouched.
    if (musicPlayingView.visibility == View.VISIBLE) {
      musicPlayingView.resumeAnimation()
    }
  }

  /**
   * All six slots are hidden first, so only the slots chosen below are visible. Users are taken by
   * list position from index 0, not by which entries are followed.
   */
  fun bindRoomUserAvatars(users: List<IxreNixUser>, followedCount: Int) {
    roomUserAvatar2.visibility = View.GONE
    roomUserAvatar1.visibility = View.GONE
    roomUserAvatar3.visibility = View.GONE
    followUserAvatar3.visibility = View.GONE
    followUserAvatar2.visibility = View.GONE
    followUserAvatar1.visibility = View.GONE

    // Caps at three large slots; `followedCount` is never above `users.size`, since it is counted
    // from the same list.
    when (min(followedCount, 3)) {
      1 -> {
        followUserAvatar3.visibility = View.VISIBLE
        followUserAvatar3.bindUrl(
          buildResizedUrl(users[0].avatar, largeAvatarSize, largeAvatarSize)
        )
        // Fills the small slots from `users[1]` and `users[2]`. For example, `followedCount` 1
        // with five users gives one large avatar (`users[0]`) and two small ones; with one user
        // there are no small ones.
        when (min(users.size, 3)) {
          2 -> {
            roomUserAvatar2.visibility = View.VISIBLE
            roomUserAvatar2.bindUrl(
              buildResizedUrl(users[1].avatar, smallAvatarSize, smallAvatarSize)
            )
          }
          3 -> {
            roomUserAvatar2.visibility = View.VISIBLE
            roomUserAvatar1.visibility = View.VISIBLE
            roomUserAvatar2.bindUrl(
              buildResizedUrl(users[1].avatar, smallAvatarSize, smallAvatarSize)
            )
            roomUserAvatar1.bindUrl(
              buildResizedUrl(users[2].avatar, smallAvatarSize, smallAvatarSize)
            )
          }
        }
      }

      2 -> {
        followUserAvatar3.visibility = View.VISIBLE
        followUserAvatar2.visibility = View.VISIBLE
        followUserAvatar3.bindUrl(
          buildResizedUrl(users[0].avatar, largeAvatarSize, largeAvatarSize)
        )
        followUserAvatar2.bindUrl(
          buildResizedUrl(users[1].avatar, largeAvatarSize, largeAvatarSize)
        )
        // Only a third user gets a small slot here; with exactly two users, both appear large and
        // no small slot shows.
        when (min(users.size, 3)) {
          3 -> {
            roomUserAvatar3.visibility = View.VISIBLE
            roomUserAvatar3.bindUrl(
              buildResizedUrl(users[2].avatar, smallAvatarSize, smallAvatarSize)
            )
          }
        }
      }

      // Three or more followed users fill all three large slots, and no small slots are shown.
      3 -> {
        followUserAvatar3.visibility = View.VISIBLE
        followUserAvatar2.visibility = View.VISIBLE
        followUserAvatar1.visibility = View.VISIBLE
        followUserAvatar3.bindUrl(
          buildResizedUrl(users[0].avatar, largeAvatarSize, largeAvatarSize)
        )
        followUserAvatar2.bindUrl(
          buildResizedUrl(users[1].avatar, largeAvatarSize, largeAvatarSize)
        )
        followUserAvatar1.bindUrl(
          buildResizedUrl(users[2].avatar, largeAvatarSize, largeAvatarSize)
        )
      }
    }
  }

  /**
   * Hides all three slots, then shows the container only for a non-empty list; an empty or null
   * list returns with the container gone.
   */
  fun bindListenerAvatars(strings: List<String>?) {
    listenerAvatar1.visibility = View.GONE
    listenerAvatar2.visibility = View.GONE
    listenerAvatar3.visibility = View.GONE
    listenerLayout.visibility = if (!ListUtils.isEmpty(strings)) View.VISIBLE else View.GONE
    if (strings.isNullOrEmpty()) {
      return
    }
    // Each visible avatar requests a small-size image URL and binds it at that size.
    when (strings.size) {
      1 -> {
        listenerAvatar1.visibility = View.VISIBLE
        listenerAvatar1.bindUrl(
          buildResizedUrl(strings[0], smallAvatarSize, smallAvatarSize),
          smallAvatarSize,
          smallAvatarSize
        )
      }
      2 -> {
        listenerAvatar1.visibility = View.VISIBLE
        listenerAvatar2.visibility = View.VISIBLE
        listenerAvatar1.bindUrl(
          buildResizedUrl(strings[0], smallAvatarSize, smallAvatarSize),
          smallAvatarSize,
          smallAvatarSize
        )
        listenerAvatar2.bindUrl(
          buildResizedUrl(strings[1], smallAvatarSize, smallAvatarSize),
          smallAvatarSize,
          smallAvatarSize
        )
      }
      else -> {
        // Three or more entries show the first three; the rest are ignored.
        listenerAvatar1.visibility = View.VISIBLE
        listenerAvatar2.visibility = View.VISIBLE
        listenerAvatar3.visibility = View.VISIBLE
        listenerAvatar1.bindUrl(
          buildResizedUrl(strings[0], smallAvatarSize, smallAvatarSize),
          smallAvatarSize,
          smallAvatarSize
        )
        listenerAvatar2.bindUrl(
          buildResizedUrl(strings[1], smallAvatarSize, smallAvatarSize),
          smallAvatarSize,
          smallAvatarSize
        )
        listenerAvatar3.bindUrl(
          buildResizedUrl(strings[2], smallAvatarSize, smallAvatarSize),
          smallAvatarSize,
          smallAvatarSize
        )
      }
    }
  }

  /**
   * 设置四周圆角
   */
  class RoundOutlineProvider : ViewOutlineProvider() {
    /**
     * Reads the view's current width and height on each outline query, so the rounded rectangle
     * follows size changes.
     */
    override fun getOutline(view: View, outline: Outline) {
      outline.setRoundRect(0, 0, view.width, view.height, ScreenUtils.dpToPx(16f).toFloat())
    }
  }

  companion object {
    /**
     * Each `type` needs a specific number of texts: 1 and 2 need two, 3 needs one, and 4 needs
     * three. Any other combination hides the detail and bottom-right texts and leaves `countText`
     * as it was.
     */
    private fun bindFeedDesc(holder: RoomDoubleRowViewHolder, jalvoFenDesc: JalvoFenDesc) {
      if (jalvoFenDesc.type == 1 && jalvoFenDesc.texts.size == 2) {
        // Type 1 shows bold detail text with a highlight colour that depends on the feature flag.
        holder.detailInfoText.visibility = View.VISIBLE
        holder.detailInfoText.typeface = Typeface.DEFAULT_BOLD
        holder.detailInfoText.text = jalvoFenDesc.texts[0] // 文本
        holder.countText.text = jalvoFenDesc.texts[1]
        if (ServiceLocator.get(FeatureFlags::class.java).isEnabled()) {
          holder.detailInfoText.setTextColor(ResourceUtils.getColor(R.color.color_FFE42C))
        } else {
          val color = ContextCompat.getColor(holder.itemView.context, R.color.hs_main_theme)
          holder.detailInfoText.setTextColor(color)
        }
        holder.bottomRightText.visibility = View.GONE
      } else if (jalvoFenDesc.type == 2 && jalvoFenDesc.texts.size == 2) {
        // Type 2 shows the same two texts in a regular typeface with a muted colour.
        holder.detailInfoText.visibility = View.VISIBLE
        holder.detailInfoText.typeface = Typeface.DEFAULT
        holder.detailInfoText.text = jalvoFenDesc.texts[0] // 文本
        holder.countText.text = jalvoFenDesc.texts[1]
        if (ServiceLocator.get(FeatureFlags::class.java).isEnabled()) {
          holder.detailInfoText.setTextColor(ResourceUtils.getColor(R.color.white_60))
        } else {
          holder.detailInfoText.setTextColor(Color.parseColor("#B01F2A36"))
        }
        holder.bottomRightText.visibility = View.GONE
      } else if (jalvoFenDesc.type == 3 && jalvoFenDesc.texts.size == 1) {
        // Type 3 shows only the count text; its single text goes to `countText`.
        holder.detailInfoText.visibility = View.GONE
        holder.countText.text = jalvoFenDesc.texts[0]
        holder.bottomRightText.visibility = View.GONE
      } else if (jalvoFenDesc.type == 4 && jalvoFenDesc.texts.size == 3) {
        // Type 4 adds the bottom-right hint as a third text, styled muted while the detail text
        // uses the highlight colour.
        holder.detailInfoText.visibility = View.VISIBLE
        holder.bottomRightText.visibility = View.VISIBLE
        holder.detailInfoText.typeface = Typeface.DEFAULT
        holder.detailInfoText.text = jalvoFenDesc.texts[0] // 文本
        holder.countText.text = jalvoFenDesc.texts[1]
        holder.bottomRightText.text = jalvoFenDesc.texts[2] // 右下角文字提示
        if (ServiceLocator.get(FeatureFlags::class.java).isEnabled()) {
          holder.detailInfoText.setTextColor(ResourceUtils.getColor(R.color.color_FFE42C))
          holder.bottomRightText.setTextColor(ResourceUtils.getColor(R.color.white_60))
        } else {
          val color = ContextCompat.getColor(holder.itemView.context, R.color.hs_main_theme)
          holder.detailInfoText.setTextColor(color)
          holder.bottomRightText.setTextColor(Color.parseColor("#B01F2A36"))
        }
      } else {
        // An unknown type or a wrong text count hides both optional text views.
        holder.bottomRightText.visibility = View.GONE
        holder.detailInfoText.visibility = View.GONE
      }
    }

    private fun collectAvatar(
      listenerAvatar: ArrayList<String>,
      user: IxreNixUser
    ) {
      // Adds the avatar string as given, with no check for empty values.
      listenerAvatar.add(user.avatar)
    }

    /**
     * Passing `parent` lets the inflated root get its layout params, and `attachToRoot` is false
     * because the RecyclerView attaches item views itself.
     */
    fun create(parent: ViewGroup): RoomDoubleRowViewHolder {
      return RoomDoubleRowViewHolder(
        LayoutInflater.from(parent.context).inflate(
          R.layout.ktv_item_new_feed_double_row, parent, false
        )
      )
    }
  }
}
