/*
 * Binds one recommended-room card into a reused list item view. bind casts the card and returns
 * early unless it is an IxreNixCard with roomInfo. It then fills the label, title, feed
 * description, playing song, gradient background, corner marks and up to three listener avatars,
 * and registers a click handler that reports the card. Views are looked up once, when the holder
 * is built, and reused across binds, so most sections set both the shown and the hidden state to
 * clear what an earlier card left behind. The companion's bindFeedDesc writes into the holder it
 * is passed, and CardOutlineProvider clips the whole item to rounded corners.
 */
package com.kwai.hisense.live.module.room.reco.ui

import android.graphics.Color
import android.graphics.Outline
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.TextView
import app.bridge6.AppFeatureApi
import image.loadImage
import com.kwai.barrage.extension.isNotNull
import com.kwai.module.component.common.utils.ResourceUtils
import com.selnovel.image.KwaiBindableImageView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.JalvoFenDesc
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.hisense.live.module.room.reco.model.BaseZalriLinCard
import com.kwai.hisense.live.module.room.reco.model.IxreNixCard
import com.kwai.sun.hisense.R
import display.ScreenUtils
import com.kwai.sun.hisense.util.util.ListUtils
import service.ServiceLocator

class IxreNixCardViewHolder(itemView: View) : ZalriLinViewHolder(itemView) {
    // 标签
    private val linearRoomLabel = itemView.findViewById<View>(R.id.linear_room_label)
    private val roomLabelTipsImage = itemView.findViewById<KwaiImageView>(R.id.image_room_label_tips)
    private val labelText: TextView = itemView.findViewById(R.id.tv_label)

    // 标签下的文字
    private val roomTitleText: TextView = itemView.findViewById(R.id.tv_room_title)
    private val detailInfoText: TextView = itemView.findViewById(R.id.tv_detail_info)
    private val countText: TextView = itemView.findViewById(R.id.text_count)

    // 标签背景
    private val bgImage = itemView.findViewById<KwaiImageView>(R.id.image_bg)

    // 红包标签
    private val redPacketImage =
        itemView.findViewById<KwaiImageView>(R.id.image_room_red_packet_tips)

    // 听众头像
    private val listenerLayout = itemView.findViewById<FrameLayout>(R.id.fl_listener)
    private val listenerImage1 = itemView.findViewById<KwaiImageView>(R.id.image_listener_1)
    private val listenerImage2 = itemView.findViewById<KwaiImageView>(R.id.image_listener_2)
    private val listenerImage3 = itemView.findViewById<KwaiImageView>(R.id.image_listener_3)

    // 关注用户
    private val followUsersLayout = itemView.findViewById<FrameLayout>(R.id.fl_follow_users)
    private val followUserImage3 = itemView.findViewById<KwaiImageView>(R.id.iv_follow_user_3)
    private val followUserImage2 = itemView.findViewById<KwaiImageView>(R.id.iv_follow_user_2)
    private val followUserImage1 = itemView.findViewById<KwaiImageView>(R.id.iv_follow_user_1)

    // 房间头像
    private val roomUserImage2 = itemView.findViewById<KwaiImageView>(R.id.iv_room_user_2)
    private val roomUserImage1 = itemView.findViewById<KwaiImageView>(R.id.iv_room_user_1)
    private val roomUserImage3 = itemView.findViewById<KwaiImageView>(R.id.iv_room_user_3)

    // 音乐在播
    private val musicPlayingImage =
        itemView.findViewById<KwaiLottieAnimationView>(R.id.image_music_playing)
    private val musicNameText = itemView.findViewById<TextView>(R.id.tv_music_name)

    // 热门
    private val hotTipsImage = itemView.findViewById<KwaiImageView>(R.id.image_room_hot_tips)

    /**
     * Half of the screen's short side left after 138dp, in pixels, with integer division; e.g. a
     * 1080px short side at 3x density gives (1080 - 414) / 2 = 333px.
     */
    private val detailMaxWidth =
        (ScreenUtils.getScreenShortSide() - ScreenUtils.dpToPx(138f)) / 2
    /**
     * Used both as the size requested in the resized avatar URL and as the size given to bindUrl,
     * so fetched and displayed sizes match.
     */
    private val avatarSize = ScreenUtils.dpToPx(18f)
    private val avatarSpacing = ScreenUtils.dpToPx(32f)

    override fun bind(zalriLinCard: BaseZalriLinCard, cardPosition: Int, exposePosition: Int) {
        // For other card types, or when roomInfo is null, bind returns before touching any view,
        // so the item keeps whatever an earlier bind showed.
        val item = zalriLinCard as? IxreNixCard ?: return

        val roomInfo = item.roomInfo ?: return
        val room = roomInfo.room
        bgImage.alpha = 0.6f

        // The outline provider and clipToOutline are set on every bind, so the item is clipped to
        // the 8dp rounded rectangle whatever the layout set.
        itemView.outlineProvider = CardOutlineProvider()
        itemView.clipToOutline = true

        // 标签
        if (TextUtils.isEmpty(roomInfo.roomTag)) {
            // INVISIBLE rather than GONE keeps the label's space, so the views laid out around it
            // do not shift when the tag is empty.
            labelText.visibility = View.INVISIBLE
        } else {
            labelText.visibility = View.VISIBLE
            labelText.text = roomInfo.roomTag
        }
        val cardDisplayInfo = roomInfo.cardDisplayInfo
        // A missing, empty or malformed color falls back to the main text color, which also
        // resets a color set by an earlier bind.
        cardDisplayInfo?.textColor?.takeIf { it.isNotEmpty() }?.run {
            labelText.setTextColor(
                try {
                    Color.parseColor(this)
                } catch (e: IllegalArgumentException) {
                    ResourceUtils.getColor(R.color.hs_text_main)
                }
            )
        } ?: run {
            labelText.setTextColor(ResourceUtils.getColor(R.color.hs_text_main))
        }

        // 标题
        if (TextUtils.isEmpty(room?.title)) {
            roomTitleText.visibility = View.INVISIBLE
        } else {
            roomTitleText.visibility = View.VISIBLE
            roomTitleText.text = room?.title
        }
        // feed信息
        detailInfoText.maxWidth = detailMaxWidth
        // bindFeedDesc runs only for a non-null feedDesc, with it as the receiver; when feedDesc
        // is null, the detail and count texts stay as they were.
        roomInfo.feedDesc.isNotNull {
            bindFeedDesc(this@IxreNixCardViewHolder, this)
        }

        // 房间正在唱的歌曲
        if (TextUtils.isEmpty(roomInfo.karaMusic)) {
            // When no song is playing, the Lottie animation is cancelled as well as hidden, so a
            // hidden view does not keep animating.
            musicNameText.visibility = View.INVISIBLE
            musicPlayingImage.visibility = View.INVISIBLE
            musicPlayingImage.cancelAnimation()
        } else {
            musicNameText.visibility = View.VISIBLE
            musicPlayingImage.visibility = View.VISIBLE
            musicPlayingImage.playAnimation()
            musicPlayingImage.alpha = 0.6f
            musicNameText.text = roomInfo.karaMusic
        }
        musicPlayingImage.setUseOptimizeDraw(true)

        // 标签
        cardDisplayInfo?.run {
            // If either gradient color fails to parse, the background is cleared, as with no
            // display info.
            try {
                // Draws a top-left to bottom-right gradient from backgroundColorBegin to
                // backgroundColorEnd; parseColor throws on a malformed value, which lands in the
                // catch below.
                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.TL_BR,
                    intArrayOf(
                        Color.parseColor(this.backgroundColorBegin),
                        Color.parseColor(this.backgroundColorEnd)
                    )
                )
                itemView.background = gradientDrawable
            } catch (e: Exception) {
                itemView.background = null
            }
            roomLabelTipsImage.bindUrl(this.topLeftIcon)
            bgImage.loadImage(this.backgroundIcon)

            // Only the first mark of each type is used: type 1 drives the red packet icon and type
            // 0 the hot icon. For example, marks [type 0 A, type 1 B, type 1 C] show B as the red
            // packet and A as hot, and C is ignored. A null list hides both icons.
            topRightMarks?.firstOrNull {
                it.markType == 1
            }?.run {
                redPacketImage.visibility = View.VISIBLE
                redPacketImage.loadImage(this.iconUrl)
            } ?: run {
                redPacketImage.visibility = View.GONE
            }

            topRightMarks?.firstOrNull {
                it.markType == 0
            }?.run {
                hotTipsImage.visibility = View.VISIBLE
                hotTipsImage.loadImage(this.iconUrl)
            } ?: run {
                hotTipsImage.visibility = View.GONE
            }
        } ?: run {
            // Without display info, the background, both images and both corner marks are cleared,
            // so nothing carries over from a previous card.
            itemView.background = null
            roomLabelTipsImage.setImageDrawable(null)
            bgImage.setImageDrawable(null)
            redPacketImage.visibility = View.GONE
            hotTipsImage.visibility = View.GONE
        }

        // 听众头像
        val avatars = arrayListOf<String>()
        // 关注的人
        followUsersLayout.visibility = View.GONE

        // Avatars are collected in priority order, the owner first, then active users, then users,
        // then roomInfo.userIcons, skipping duplicates and stopping at three. For example, owner
        // "a", activeUsers ["a", "b"] and users ["c", "d"] give ["a", "b", "c"].
        room?.run {
            // The owner is added without a duplicate or size check; this is safe for the cap
            // because the list is still empty at this point.
            owner?.isNotNull { addOwnerAvatar(avatars, this) }
            activeUsers?.forEach {
                if (avatars.size < 3 && !avatars.contains(it.avatar)) {
                    avatars.add(it.avatar)
                }
            }
            users?.forEach {
                if (avatars.size < 3 && !avatars.contains(it.avatar)) {
                    avatars.add(it.avatar)
                }
            }
        }
        roomInfo.userIcons?.forEach {
            if (avatars.size < 3 && !avatars.contains(it)) {
                avatars.add(it)
            }
        }

        bindAvatars(avatars)
        // The handler captures this bind's card and position, and reports them with the value 1 to
        // the item click listener when one is set.
        itemView.clickWithTrigger {
            getItemClickListener()?.onItemClick(
                zalriLinCard, cardPosition, 1
            )
        }
    }

    // Asks the app feature service for a URL of the image at the given size
    private fun resizeImageUrl(url: String, width: Int, height: Int): String {
        // Falls back to the unchanged URL when formatImageUrl returns null.
        return ServiceLocator.getService(AppFeatureApi::class.java)
            .formatImageUrl(url, width, height) ?: url
    }

    private fun bindListenerImage(image: KwaiImageView, url: String) {
        val avatarSize = avatarSize
        val newUrl = resizeImageUrl(url, avatarSize, avatarSize)
        image.bindUrl(newUrl, avatarSize, avatarSize)
    }

    /**
     * All three images are hidden first, then as many are shown as there are URLs; a list longer
     * than three shows only its first three. For example, two URLs show images 1 and 2 and leave
     * image 3 gone.
     */
    private fun bindAvatars(users: List<String>?) {
        // Shows up to three listener avatars
        listenerImage1.visibility = View.GONE
        listenerImage2.visibility = View.GONE
        listenerImage3.visibility = View.GONE
        // The surrounding frame is hidden for a null or empty list, so no empty avatar row takes
        // up space.
        listenerLayout.visibility = if (ListUtils.isEmpty(users)) {
            View.GONE
        } else {
            View.VISIBLE
        }
        if (users.isNullOrEmpty()) {
            return
        }
        if (users.size == 1) {
            listenerImage1.visibility = View.VISIBLE
            bindListenerImage(listenerImage1, users[0])
        } else if (users.size == 2) {
            listenerImage1.visibility = View.VISIBLE
            listenerImage2.visibility = View.VISIBLE

            bindListenerImage(listenerImage1, users[0])
            bindListenerImage(listenerImage2, users[1])
        } else {
            listenerImage1.visibility = View.VISIBLE
            listenerImage2.visibility = View.VISIBLE
            listenerImage3.visibility = View.VISIBLE

            bindListenerImage(listenerImage1, users[0])
            bindListenerImage(listenerImage2, users[1])
            bindListenerImage(listenerImage3, users[2])
        }
    }

    companion object {
        fun bindFeedDesc(b: IxreNixCardViewHolder, desc: JalvoFenDesc) {
            // Each type is accepted only with an exact text count: types 1 and 2 need two texts,
            // the first for the detail line and the second for the count, and type 3 needs one.
            // Any other combination, e.g. type 1 with three texts, hides the detail line and
            // leaves the count text unchanged.
            if (desc.type == 1 && desc.texts.size == 2) {
                b.detailInfoText.visibility = View.VISIBLE
                // Type 1 shows the detail line in bold with a fixed highlight color, while type 2
                // resets it to the regular typeface with the white_60 resource color.
                b.detailInfoText.typeface = Typeface.DEFAULT_BOLD
                b.detailInfoText.text = desc.texts[0]
                b.countText.text = desc.texts[1]
                b.detailInfoText.setTextColor(Color.parseColor("#FFE42C"))
            } else if (desc.type == 2 && desc.texts.size == 2) {
                b.detailInfoText.visibility = View.VISIBLE
                b.detailInfoText.typeface = Typeface.DEFAULT
                b.detailInfoText.text = desc.texts[0]
                b.countText.text = desc.texts[1]
                b.detailInfoText.setTextColor(ResourceUtils.getColor(R.color.white_60))
            } else if (desc.type == 3 && desc.texts.size == 1) {
                b.detailInfoText.visibility = View.VISIBLE
                // Type 3 blanks the detail text but keeps it visible, and leaves its typeface and
                // color as the previous bind set them.
                b.detailInfoText.text = ""
                b.countText.text = desc.texts[0]
            } else {
                b.detailInfoText.visibility = View.GONE
            }
        }

        private fun addOwnerAvatar(
            list: java.util.ArrayList<String>,
            user: IxreNixUser
        ) {
            list.add(user.avatar)
        }
    }

    class CardOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // The rectangle uses the view's width and height at the moment the outline is
            // requested, so the rounded clip follows the item's current size.
            outline.setRoundRect(
                0,
                0, view.width,
                view.height, ScreenUtils.dpToPx(8f).toFloat()
            )
        }
    }
}
