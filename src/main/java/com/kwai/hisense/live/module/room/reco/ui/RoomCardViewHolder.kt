/*
 * Fills one room card in the recommendation list from the card's room info: tag label, title, a
 * feed description line with a count, the song being sung, a gradient background with corner
 * icons, and up to three listener avatars. bind is the entry point. It returns early unless it
 * gets a IxreNixCard with roomInfo, then sets each section in turn and wires the click to
 * mOnItemClickListener. Because holders are reused, many branches set both the shown and the
 * hidden state of a view. bind builds an avatar list and hands it to showUserAvatars, which uses
 * resizeAvatarUrl to get sized image URLs from the ServiceLocator service.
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
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.click
import com.zalmevik.framework.common.tools.barrage.extension.ifNotNull
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.hisense.live.module.room.reco.model.BaseZalriLinCard
import com.kwai.hisense.live.module.room.reco.model.IxreNixCard
import com.kwai.sun.hisense.R
import resource.StringResolver
import com.kwai.sun.hisense.util.util.DisplayUtils
import image.loadImage
import service.ServiceLocator
import collection.CollectionChecks
import reporter.ErrorReporter

/**
 * View holder that binds a KTV room card in the room recommendation list.
 */
class RoomCardViewHolder(itemView: View) : BaseZalriLinViewHolder(itemView) {
    private val linearRoomLabel = itemView.findViewById<View>(R.id.linear_room_label)
    private val roomLabelTipsImage = itemView.findViewById<KwaiImageView>(R.id.image_room_label_tips)
    private val bgImage: KwaiImageView = itemView.findViewById(R.id.image_bg)
    private val redPacketTipsImage: KwaiImageView = itemView.findViewById(R.id.image_room_red_packet_tips)
    private val listenerImage1: KwaiImageView = itemView.findViewById(R.id.image_listener_1)
    private val listenerImage2: KwaiImageView = itemView.findViewById(R.id.image_listener_2)
    private val listenerImage3: KwaiImageView = itemView.findViewById(R.id.image_listener_3)
    private val followUserImage3: KwaiImageView = itemView.findViewById(R.id.iv_follow_user_3)
    private val followUserImage2: KwaiImageView = itemView.findViewById(R.id.iv_follow_user_2)
    private val followUserImage1: KwaiImageView = itemView.findViewById(R.id.iv_follow_user_1)
    private val roomUserImage2: KwaiImageView = itemView.findViewById(R.id.iv_room_user_2)
    private val roomUserImage1: KwaiImageView = itemView.findViewById(R.id.iv_room_user_1)
    private val roomUserImage3: KwaiImageView = itemView.findViewById(R.id.iv_room_user_3)
    private val followUsersLayout: FrameLayout = itemView.findViewById(R.id.fl_follow_users)
    private val labelText: TextView = itemView.findViewById(R.id.tv_label)
    private val musicNameText: TextView = itemView.findViewById(R.id.tv_music_name)
    private val hotTipsImage = itemView.findViewById<KwaiImageView>(R.id.image_room_hot_tips)
    private val roomTitleText: TextView = itemView.findViewById(R.id.tv_room_title)
    private val detailInfoText: TextView = itemView.findViewById(R.id.tv_detail_info)
    private val countText: TextView = itemView.findViewById(R.id.text_count)
    private val listenerLayout: FrameLayout = itemView.findViewById(R.id.fl_listener)
    private val musicPlayingAnimation: KwaiLottieAnimationView = itemView.findViewById(R.id.image_music_playing)
    /**
     * Width cap for detailInfoText: screen width less 138dp, halved with integer division. For
     * example, a 1080px screen at 3x density gives (1080 - 414) / 2 = 333px.
     */
    private val cardMaxWidth = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(138f)) / 2
    /**
     * Side length in pixels, used both to request a resized avatar URL and as the bound size of
     * each listener avatar.
     */
    private val avatarSize = DisplayUtils.dpToPx(18f)
    private val largeIconSize = DisplayUtils.dpToPx(32f)
    /**
     * Captured once at construction, before any bind can swap in a gradient, so later binds can
     * restore the layout's own background when there is no display info or a color fails to parse.
     */
    private val defaultBackground = itemView.background

    override fun bind(card: BaseZalriLinCard, moduleIndex: Int, cardIndex: Int) {
        // Anything other than a IxreNixCard, or one with no roomInfo, returns before any view is
        // touched, so the holder keeps whatever it showed last.
        val ixreNixInfo = (card as? IxreNixCard)?.roomInfo ?: return
        bgImage.setAlpha(0.6f);
        // The outline only rounds the drawn card when clipToOutline is also true; without it the
        // gradient background would keep square corners.
        itemView.outlineProvider = RoundOutlineProvider()
        itemView.clipToOutline = true

        // INVISIBLE rather than GONE keeps the label's space, so the rest of the card does not
        // shift between rooms with and without a tag.
        if (TextUtils.isEmpty(ixreNixInfo.roomTag)) {
            labelText.visibility = View.INVISIBLE
        } else {
            labelText.visibility = View.VISIBLE
            labelText.text = ixreNixInfo.roomTag
        }

        // A blank or missing color falls back to the main text color. Color.parseColor throws
        // IllegalArgumentException on a malformed string such as "#12G", which is caught and given
        // the same fallback.
        if (ixreNixInfo.cardDisplayInfo?.textColor.isNullOrEmpty()) {
            labelText.setTextColor(StringResolver.getColor(R.color.hs_text_main))
        } else {
            labelText.setTextColor(
                try {
                    Color.parseColor(ixreNixInfo.cardDisplayInfo?.textColor)
                } catch (e: IllegalArgumentException) {
                    StringResolver.getColor(R.color.hs_text_main)
                }
            )
        }

        if (TextUtils.isEmpty(ixreNixInfo.room?.title)) {
            roomTitleText.visibility = View.INVISIBLE
        } else {
            roomTitleText.visibility = View.VISIBLE
            roomTitleText.text = ixreNixInfo.room?.title
        }
        detailInfoText.maxWidth = cardMaxWidth

        // With no feedDesc the ifNotNull block below does not run, so this is the only place the
        // count text is cleared in that case.
        if (ixreNixInfo.feedDesc == null) {
            detailInfoText.visibility = View.GONE
            countText.text = ""
        }
        ixreNixInfo.feedDesc.ifNotNull {
            // The type and text count choose the layout. Type 1 with two texts shows bold yellow
            // text plus a count. Type 2 with two texts shows regular 60% white text plus a count.
            // Type 3 with one text shows only a count and leaves the detail view blank but
            // visible. Anything else, such as type 1 with three texts, hides the detail view.
            if (type == 1 && texts.size == 2) {
                detailInfoText.visibility = View.VISIBLE
                detailInfoText.typeface = Typeface.DEFAULT_BOLD
                detailInfoText.text = texts[0]
                countText.text = texts[1]
                detailInfoText.setTextColor(Color.parseColor("#FFE42C"))
            } else if (type == 2 && texts.size == 2) {
                detailInfoText.visibility = View.VISIBLE
                detailInfoText.typeface = Typeface.DEFAULT
                detailInfoText.text = texts[0]
                countText.text = texts[1]
                detailInfoText.setTextColor(StringResolver.getColor(R.color.white_60))
            } else if (type == 3 && texts.size == 1) {
                detailInfoText.visibility = View.VISIBLE
                detailInfoText.text = ""
                countText.text = texts[0]
            } else {
                detailInfoText.visibility = View.GONE
            }
        }
        // Without a song name, both the name and the playing animation are made invisible, keeping
        // their space.
        if (TextUtils.isEmpty(ixreNixInfo.karaMusic)) {
            musicNameText.visibility = View.INVISIBLE
            musicPlayingAnimation.visibility = View.INVISIBLE
            musicPlayingAnimation.q()
        } else {
            musicNameText.visibility = View.VISIBLE
            musicPlayingAnimation.visibility = View.VISIBLE
            musicPlayingAnimation.B()
            musicPlayingAnimation.alpha = 0.6f
            musicNameText.text = ixreNixInfo.karaMusic
        }
        // The flag is read from the service on every bind, so a change to it applies to the next
        // bound card.
        musicPlayingAnimation.setUseOptimizeDraw(
            ServiceLocator.instance.getService(ErrorReporter::class.java).isOptimizeDrawEnabled()
        )

        // Card background, top-left icon and top-right marks
        ixreNixInfo.cardDisplayInfo?.let { tagInfo ->
            try {
                val fromColor = Color.parseColor(tagInfo.backgroundColorBegin)
                val toColor = Color.parseColor(tagInfo.backgroundColorEnd)
                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.TL_BR, intArrayOf(fromColor, toColor)
                )
                itemView.setBackground(gradientDrawable)
            } catch (e: Exception) {
                itemView.setBackground(defaultBackground)
            }

            roomLabelTipsImage.bindUrl(tagInfo.topLeftIcon)
            bgImage.loadImage(tagInfo.backgroundIcon)

            // Only the first mark of each type is used: markType 1 drives the red packet icon and
            // markType 0 the hot icon. Marks of any other type are ignored.
            val redPacket = tagInfo.topRightMarks?.firstOrNull {
                it.markType == 1
            }
            if (redPacket != null) {
                redPacketTipsImage.setVisibility(View.VISIBLE)
                redPacketTipsImage.loadImage(redPacket.iconUrl)
            } else {
                redPacketTipsImage.setVisibility(View.GONE)
            }

            val hotMark = tagInfo.topRightMarks?.firstOrNull {
                it.markType == 0
            }
            if (hotMark != null) {
                hotTipsImage.setVisibility(View.VISIBLE)
                hotTipsImage.loadImage(hotMark.iconUrl)
            } else {
                hotTipsImage.setVisibility(View.GONE)
            }
        } ?: run {
            itemView.setBackground(defaultBackground)
            roomLabelTipsImage.setImageDrawable(null)
            bgImage.setImageDrawable(null)
            redPacketTipsImage.setVisibility(View.GONE)
            hotTipsImage.setVisibility(View.GONE)
        }

        // Builds at most three distinct avatars in priority order: owner, then active users, then
        // users, then userIcons. For example, owner A, activeUsers [A, B] and users [C, D] give
        // [A, B, C].
        val roomUserAvatars = ArrayList<String>()
        followUsersLayout.setVisibility(View.GONE)

        // The owner goes in without the size or duplicate check because the list is still empty
        // here.
        ixreNixInfo.room?.owner?.ifNotNull {
            roomUserAvatars.add(avatar)
        }
        ixreNixInfo.room?.activeUsers?.forEach {
            if (roomUserAvatars.size < 3 && !roomUserAvatars.contains(it.avatar)) {
                roomUserAvatars.add(it.avatar)
            }
        }

        ixreNixInfo.room?.users?.forEach {
            if (roomUserAvatars.size < 3 && !roomUserAvatars.contains(it.avatar)) {
                roomUserAvatars.add(it.avatar)
            }
        }

        ixreNixInfo.userIcons?.forEach {
            if (roomUserAvatars.size < 3 && !roomUserAvatars.contains(it)) {
                roomUserAvatars.add(it)
            }
        }
        showUserAvatars(roomUserAvatars)
        // Replaces the click handler on each bind, reporting the card, its module index and 1.
        itemView.click {
            mOnItemClickListener?.onItemClick(card, moduleIndex, 1)
        }
    }

    /**
     * All three avatar views are hidden first, so a shorter list does not leave avatars from the
     * previous bind visible. A list of more than three falls to the else branch and shows only the
     * first three.
     */
    fun showUserAvatars(
        images: List<String>?,
    ) {
        listenerImage1.setVisibility(View.GONE)
        listenerImage2.setVisibility(View.GONE)
        listenerImage3.setVisibility(View.GONE)
        // A null or empty list stops at the return below, leaving all three avatars hidden.
        listenerLayout.visibility = if (!CollectionChecks.isEmpty(images)) View.VISIBLE else View.GONE
        if (images.isNullOrEmpty()) {
            return
        }
        when (images.size) {
            1 -> {
                listenerImage1.setVisibility(View.VISIBLE)
                listenerImage1.bindResizedUrl(resizeAvatarUrl(images[0], avatarSize, avatarSize), avatarSize, avatarSize)
            }

            2 -> {
                listenerImage1.setVisibility(View.VISIBLE)
                listenerImage2.setVisibility(View.VISIBLE)
                listenerImage1.bindResizedUrl(resizeAvatarUrl(images[0], avatarSize, avatarSize), avatarSize, avatarSize)
                listenerImage2.bindResizedUrl(resizeAvatarUrl(images[1], avatarSize, avatarSize), avatarSize, avatarSize)
            }

            else -> {
                listenerImage1.setVisibility(View.VISIBLE)
                listenerImage2.setVisibility(View.VISIBLE)
                listenerImage3.setVisibility(View.VISIBLE)
                listenerImage1.bindResizedUrl(resizeAvatarUrl(images[0], avatarSize, avatarSize), avatarSize, avatarSize)
                listenerImage2.bindResizedUrl(resizeAvatarUrl(images[1], avatarSize, avatarSize), avatarSize, avatarSize)
                listenerImage3.bindResizedUrl(resizeAvatarUrl(images[2], avatarSize, avatarSize), avatarSize, avatarSize)
            }
        }
    }

    /**
     * Looks up the service from ServiceLocator on each call and returns its resized URL.
     * showUserAvatars passes avatarSize for both width and height.
     */
    fun resizeAvatarUrl(url: String, width: Int, height: Int): String {
        return ServiceLocator.instance.getService(ErrorReporter::class.java).resizeImageUrl(url, width, height)
    }

    /**
     * Corners are 8dp converted to pixels, and the outline spans the view's current width and
     * height, so it follows the card's size at each layout.
     */
    class RoundOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // Rounded corners for the whole card
            outline.setRoundRect(0, 0, view.width, view.height, DisplayUtils.dpToPx(8f).toFloat());
        }
    }
}
