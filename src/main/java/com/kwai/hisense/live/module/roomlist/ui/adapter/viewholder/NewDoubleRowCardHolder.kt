/*
 * Binds one room card in a two-column room list. bind reads a JalvoFenInfo and fills in the label,
 * title, description texts, song line with its animation, gradient background, corner marks and
 * avatar row. countFollowUsers picks the avatar mode. With no matching active users,
 * bindListenerAvatars shows up to three small avatars. Otherwise bindRoomUsers shows up to three
 * large avatars plus smaller room-user avatars. Views are found once at construction, so bind must
 * set every view state it uses again for each item, and pauseMusic and resumeMusic act on the song
 * animation that bind started or stopped.
 */
package com.kwai.hisense.live.module.roomlist.ui.adapter.viewholder

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.JalvoFenInfo
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.barrage.extension.ifNotNull
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

import resource.resolveColor
import image.ImageLoader
import com.kwai.sun.hisense.util.util.DisplayUtils
import service.ServiceLocator
import collection.CollectionChecks
import config.AudioConfigService
import config.ErrorReporter

/**
 * Built by create from the inflated item layout. Every view field below keeps the view found here
 * for the holder's whole life, across every item it is bound to.
 */
class NewDoubleRowCardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val roomLabelLayout = itemView.findViewById<View>(R.id.linear_room_label)
    private val roomLabelTips = itemView.findViewById<KwaiImageView>(R.id.image_room_label_tips)
    private val bgImage = itemView.findViewById<KwaiImageView>(R.id.image_bg)
    private val listenerImage1 = itemView.findViewById<KwaiImageView>(R.id.image_listener_1)
    private val listenerImage2 = itemView.findViewById<KwaiImageView>(R.id.image_listener_2)
    private val listenerImage3 = itemView.findViewById<KwaiImageView>(R.id.image_listener_3)
    private val followUserImage3 = itemView.findViewById<KwaiImageView>(R.id.iv_follow_user_3)
    private val followUserImage2 = itemView.findViewById<KwaiImageView>(R.id.iv_follow_user_2)
    private val followUserImage1 = itemView.findViewById<KwaiImageView>(R.id.iv_follow_user_1)
    private val roomUserImage2 = itemView.findViewById<KwaiImageView>(R.id.iv_room_user_2)
    private val roomUserImage1 = itemView.findViewById<KwaiImageView>(R.id.iv_room_user_1)
    private val roomUserImage3 = itemView.findViewById<KwaiImageView>(R.id.iv_room_user_3)
    private val followUsersLayout = itemView.findViewById<FrameLayout>(R.id.fl_follow_users)
    private val labelText = itemView.findViewById<TextView>(R.id.tv_label)
    private val musicNameText = itemView.findViewById<TextView>(R.id.tv_music_name)
    private val hotTipsImage = itemView.findViewById<KwaiImageView>(R.id.image_room_hot_tips)
    private val redPacketTipsImage =
        itemView.findViewById<KwaiImageView>(R.id.image_room_red_packet_tips)
    private val titleText = itemView.findViewById<TextView>(R.id.tv_room_title)
    private val detailInfoText = itemView.findViewById<TextView>(R.id.tv_detail_info)
    private val bottomRightText = itemView.findViewById<TextView>(R.id.text_bottom_right)
    private val countText = itemView.findViewById<TextView>(R.id.text_count)
    private val listenerLayout = itemView.findViewById<FrameLayout>(R.id.fl_listener)
    private val musicPlayingView = itemView.findViewById<KwaiLottieAnimationView>(R.id.image_music_playing)
    private val shadowView = itemView.findViewById<View>(R.id.view_shadow)
    /**
     * Captured before bind ever sets a gradient, so the catch in bind can put the layout's own
     * background back when the card colors cannot be parsed.
     */
    private val defaultBackground = itemView.background

    /**
     * Width cap for the detail text: half of the screen width left after 138dp is taken off. For
     * example, with a 1080-pixel screen and dpToPx(138f) returning 414, the cap is (1080 - 414) /
     * 2 = 333 pixels.
     */
    private val maxDetailWidth = ((DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(138f)) / 2)
    /**
     * Pixel size passed to resizeAvatarUrl and bindUrl for listener avatars and the small
     * room-user avatars.
     */
    private val smallAvatarSize = DisplayUtils.dpToPx(18f)
    /**
     * Pixel size passed to resizeAvatarUrl for the three larger followed-user slots in
     * bindRoomUsers.
     */
    private val avatarSize = DisplayUtils.dpToPx(32f)

    /**
     * The dark-theme look is applied once per holder, here and not in bind. It therefore holds for
     * every item later bound to this holder, while bind checks the theme again only for the
     * description text colors.
     */
    init {
        if (ServiceLocator.getService(AudioConfigService::class.java).isDarkTheme()) {
            roomLabelLayout.setBackgroundResource(R.drawable.ktv_bg_black40_corner_20dp)
            musicNameText.setTextColor(R.color.white_60.resolveColor())
            titleText.setTextColor(R.color.white.resolveColor())
            countText.setTextColor(R.color.white_60.resolveColor())
            musicPlayingView.setAnimation("lottie/ktv_room_singing/data.json")
            musicPlayingView.alpha = 0.6f
            bgImage.alpha = 0.6f
        }
    }

    /**
     * Counts the users whose followStatus is 1 or 3. For example, statuses [1, 0, 3] give 2. If
     * the PatchProxy call returns anything other than the PatchProxyResult class marker, that
     * value is returned instead.
     */
    private fun countFollowUsers(users: List<IxreNixUser>?): Int {
        val patchResult = PatchProxy.applyOneRefs(users, this, NewDoubleRowCardHolder::class.java, "2")
        if (patchResult !== PatchProxyResult::class.java) {
            return (patchResult as Number).toInt()
        }

        // A null list counts as 0. bind treats 0 as listener mode, so a count above 0 means the
        // active-user list was non-null, and the !! in bind depends on that.
        return users?.count { it.followStatus == 1 || it.followStatus == 3 } ?: 0
    }

    /**
     * Asks the ErrorReporter service to turn the avatar url into one sized to width by height
     * pixels. The url may be null and is handed on unchanged. A non-marker PatchProxy result takes
     * its place.
     */
    fun resizeAvatarUrl(url: String?, width: Int, height: Int): String? {
        if (PatchProxy.isSupport(NewDoubleRowCardHolder::class.java)) {
            val patchResult =
                PatchProxy.applyThreeRefs(url, width, height, this, NewDoubleRowCardHolder::class.java, "5")
            if (patchResult !== PatchProxyResult::class.java) {
                return patchResult as String?
            }
        }

        return ServiceLocator.getService(ErrorReporter::class.java).resizeImageUrl(url, width, height)
    }

    /**
     * Fills the card top to bottom. First the shape and texts, then the song line, then the card
     * colors and marks, and last the avatar row. When the PatchProxy call reports that it handled
     * the call, nothing below runs.
     */
    fun bind(feed: JalvoFenInfo, position: Int, decorationType: Int, spanCount: Int) {
        if (PatchProxy.isSupport(NewDoubleRowCardHolder::class.java) &&
            PatchProxy.applyVoidFourRefs(
                feed, position, decorationType, spanCount, this, NewDoubleRowCardHolder::class.java, "1"
            )
        ) {
            return
        }

        //item圆角
        itemView.setOutlineProvider(CardRoundOutlineProvider())
        // Without clipToOutline the outline from CardRoundOutlineProvider would only shape the
        // shadow. With it, the gradient background and the images are also clipped to the rounded
        // shape.
        itemView.clipToOutline = true

        // TextUtils.isEmpty treats null as empty. isInvisible keeps the label's space in the
        // layout, so cards with and without a tag line up the same way.
        if (TextUtils.isEmpty(feed.roomTag)) {
            labelText.isInvisible = true
        } else {
            labelText.isVisible = true
            labelText.text = feed.roomTag
        }

        // The label color comes from cardDisplayInfo.textColor as a color string such as
        // "#FF0000". Color.parseColor throws IllegalArgumentException for an unknown format, and
        // in that case the main text color is used, the same as for a missing value.
        if (feed.cardDisplayInfo?.textColor.isNullOrEmpty()) {
            labelText.setTextColor(R.color.hs_text_main.resolveColor())
        } else {
            try {
                labelText.setTextColor(Color.parseColor(feed.cardDisplayInfo?.textColor))
            } catch (e: IllegalArgumentException) {
                labelText.setTextColor(R.color.hs_text_main.resolveColor())
            }
        }

        // Same rule as the label: an empty or missing title hides the view but keeps its space.
        if (feed.room?.title.isNullOrEmpty()) {
            this.titleText.isInvisible = true
        } else {
            this.titleText.isVisible = true
            this.titleText.text = feed.room?.title
        }

        // Set again on every bind so the detail text never grows past half of the free row width.
        detailInfoText.maxWidth = maxDetailWidth

        // With no feedDesc, both optional texts are hidden and the count is cleared. The ifNotNull
        // block below then does nothing.
        if (feed.feedDesc == null) {
            detailInfoText.isVisible = false
            bottomRightText.isVisible = false
            countText.text = ""
        }
        // The type chooses the layout only when texts has exactly the size that type needs. Type 1
        // needs 2 texts and shows a bold accent detail plus the count. Type 2 needs 2 and shows a
        // plain muted detail plus the count. Type 3 needs 1 and shows the count only. Type 4 needs
        // 3 and shows detail, count and bottom-right text. For example, type 1 with 3 texts falls
        // to the last branch, which hides both the detail and bottom-right texts.
        feed.feedDesc.ifNotNull {
            if (type == 1 && texts.size == 2) {
                detailInfoText.isVisible = true
                detailInfoText.typeface = Typeface.DEFAULT_BOLD
                detailInfoText.text = texts[0]
                countText.text = texts[1]

                // The dark theme is read again on each bind, because these colors change from item
                // to item, unlike the ones set in init.
                if (ServiceLocator.getService(AudioConfigService::class.java).isDarkTheme()) {
                    detailInfoText.setTextColor(R.color.color_FFE42C.resolveColor())
                } else {
                    detailInfoText.setTextColor(
                        ContextCompat.getColor(
                            itemView.getContext(),
                            R.color.hs_main_theme
                        )
                    )
                }

                bottomRightText.isVisible = false
            } else if (type == 2 && texts.size == 2) {
                detailInfoText.isVisible = true
                detailInfoText.typeface = Typeface.DEFAULT
                detailInfoText.text = texts[0]
                countText.text = texts[1]

                if (ServiceLocator.getService(AudioConfigService::class.java).isDarkTheme()) {
                    detailInfoText.setTextColor(R.color.white_60.resolveColor())
                } else {
                    detailInfoText.setTextColor(Color.parseColor("#B01F2A36"))
                }

                bottomRightText.isVisible = false
            } else if (type == 3 && texts.size == 1) {
                // Type 3 puts its single text in the count, so texts[0] here means the count and
                // not the detail as in the other types.
                detailInfoText.isVisible = false
                countText.text = texts[0]
                bottomRightText.isVisible = false
            } else if (type == 4 && texts.size == 3) {
                detailInfoText.isVisible = true
                bottomRightText.isVisible = true
                detailInfoText.typeface = Typeface.DEFAULT
                detailInfoText.text = texts[0]
                countText.text = texts[1]
                bottomRightText.text = texts[2]

                if (ServiceLocator.getService(AudioConfigService::class.java).isDarkTheme()) {
                    detailInfoText.setTextColor(R.color.color_FFE42C.resolveColor())
                    bottomRightText.setTextColor(R.color.white_60.resolveColor())
                } else {
                    detailInfoText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.hs_main_theme))
                    bottomRightText.setTextColor(Color.parseColor("#B01F2A36"))
                }
            } else {
                bottomRightText.isVisible = false
                detailInfoText.isVisible = false
            }
        }


        // An empty song name both hides the animation and stops it. pauseMusic and resumeMusic
        // check visibility and rely on this, so they never restart a stopped animation.
        if (TextUtils.isEmpty(feed.karaMusic)) {
            musicNameText.isInvisible = true
            musicPlayingView.isInvisible = true
            musicPlayingView.stopPlaying()
        } else {
            musicNameText.isVisible = true
            musicPlayingView.isVisible = true
            musicPlayingView.startPlaying()
            musicNameText.text = feed.karaMusic
        }
        // The optimized-draw flag is read from the ErrorReporter service on every bind instead of
        // being cached in the holder.
        musicPlayingView.setUseOptimizeDraw(ServiceLocator.getService(ErrorReporter::class.java).isOptimizeDrawEnabled())

        // apply returns cardDisplayInfo itself, so the run block below runs only when
        // cardDisplayInfo is null and not when the block fails.
        feed.cardDisplayInfo?.apply {
            try {
                // Both colors must parse. If either fails, the whole gradient is dropped. The
                // gradient runs from the begin color at the top-left to the end color at the
                // bottom-right.
                val beginColor = Color.parseColor(backgroundColorBegin)
                val endColor = Color.parseColor(backgroundColorEnd)
                val gradientDrawable =
                    GradientDrawable(GradientDrawable.Orientation.TL_BR, intArrayOf(beginColor, endColor))
                itemView.background = gradientDrawable
            } catch (e: Exception) {
                // an unparsable color restores the holder's original background
                itemView.background = defaultBackground
            }
            roomLabelTips.loadUrl(topLeftIcon)
            bgImage.loadUrl(backgroundIcon)

            // find takes the first mark whose markType is 1. Duplicate marks of the same type are
            // ignored, and a null topRightMarks hides the image. markType 1 feeds the red-packet
            // image and markType 0 feeds the hot image, so both can show at once.
            val redPacketTopRightMark = topRightMarks?.find { it.markType == 1 }
            if (redPacketTopRightMark != null) {
                redPacketTipsImage.isVisible = true
                ImageLoader.loadImage(
                    redPacketTipsImage,
                    redPacketTopRightMark.iconUrl
                )
            } else {
                redPacketTipsImage.isVisible = false
            }

            val hotTopRightMark = topRightMarks?.find { it.markType == 0 }
            if (hotTopRightMark != null) {
                hotTipsImage.isVisible = true
                ImageLoader.loadImage(hotTipsImage, hotTopRightMark.iconUrl)
            } else {
                hotTipsImage.isVisible = false
            }
        } ?: run {
            // With no display info at all, both corner marks are hidden.
            redPacketTipsImage.isVisible = false
            hotTipsImage.isVisible = false
        }

        // The count decides the avatar mode. A count of 0 shows listener avatars, and any count
        // above 0 shows followed users with bindRoomUsers.
        val followUserCount = countFollowUsers(feed.room?.activeUsers)
        if (followUserCount == 0) {
            // Avatars are collected in this order: owner, then room users, then userIcons. Only
            // the first three are shown. For example, an owner plus 4 users gives 5 entries, and
            // the owner, users[0] and users[1] are displayed.
            val avatars = mutableListOf<String?>()

            followUsersLayout.isVisible = false
            // maxLines is set in both branches, so a recycled holder never keeps the other mode's
            // title line count.
            titleText.maxLines = 2

            feed.room?.owner?.ifNotNull {
                avatars.add(avatar)
            }

            feed.room?.users?.forEach { user ->
                avatars.add(user.avatar)
            }
            feed.userIcons?.let { icons ->
                avatars.addAll(icons)
            }

            bindListenerAvatars(avatars)
        } else {
            titleText.maxLines = 1
            listenerLayout.isVisible = false
            followUsersLayout.isVisible = true

            // The !! holds because followUserCount above 0 can only come from a non-null list. The
            // full active-user list is passed, not only the followed ones.
            bindRoomUsers(feed.room?.activeUsers!!, followUserCount)

        }
    }

    /**
     * Shows up to three small listener avatars in list order. A null or empty list hides the whole
     * listener row. When the PatchProxy call reports that it handled the call, the method returns
     * early.
     */
    private fun bindListenerAvatars(avatars: List<String?>?) {
        if (PatchProxy.applyVoidOneRefs(avatars, this, NewDoubleRowCardHolder::class.java, "4")) {
            return
        }

        // All three slots are hidden first, so a recycled holder never shows avatars left over
        // from an earlier item.
        listenerImage1.isVisible = false
        listenerImage2.isVisible = false
        listenerImage3.isVisible = false
        // The row is shown unless CollectionChecks.isEmpty reports the list as empty.
        listenerLayout.isVisible = CollectionChecks.isEmpty(avatars).not()

        if (avatars.isNullOrEmpty()) {
            return
        }

        // Sizes 3 and above bind the same three slots. Entries past the third are ignored. Null
        // entries are still passed on to resizeAvatarUrl.
        when (avatars.size) {
            1 -> {
                listenerImage1.isVisible = true
                listenerImage1.bindUrl(
                    resizeAvatarUrl(
                        avatars[0],
                        smallAvatarSize,
                        smallAvatarSize
                    ), smallAvatarSize, smallAvatarSize
                )
            }
            2 -> {
                listenerImage1.isVisible = true
                listenerImage2.isVisible = true
                listenerImage1.bindUrl(
                    resizeAvatarUrl(
                        avatars[0],
                        smallAvatarSize,
                        smallAvatarSize
                    ), smallAvatarSize, smallAvatarSize
                )
                listenerImage2.bindUrl(
                    resizeAvatarUrl(
                        avatars[1],
                        smallAvatarSize,
                        smallAvatarSize
                    ), smallAvatarSize, smallAvatarSize
                )
            }
            3 -> {
                listenerImage1.isVisible = true
                listenerImage2.isVisible = true
                listenerImage3.isVisible = true
                listenerImage1.bindUrl(
                    resizeAvatarUrl(
                        avatars[0],
                        smallAvatarSize,
                        smallAvatarSize
                    ), smallAvatarSize, smallAvatarSize
                )
                listenerImage2.bindUrl(
                    resizeAvatarUrl(
                        avatars[1],
                        smallAvatarSize,
                        smallAvatarSize
                    ), smallAvatarSize, smallAvatarSize
                )
                listenerImage3.bindUrl(
                    resizeAvatarUrl(
                        avatars[2],
                        smallAvatarSize,
                        smallAvatarSize
                    ), smallAvatarSize, smallAvatarSize
                )
            }
            else -> {
                listenerImage1.isVisible = true
                listenerImage2.isVisible = true
                listenerImage3.isVisible = true
                listenerImage1.bindUrl(
                    resizeAvatarUrl(
                        avatars[0],
                        smallAvatarSize,
                        smallAvatarSize
                    ), smallAvatarSize, smallAvatarSize
                )
                listenerImage2.bindUrl(
                    resizeAvatarUrl(
                        avatars[1],
                        smallAvatarSize,
                        smallAvatarSize
                    ), smallAvatarSize, smallAvatarSize
                )
                listenerImage3.bindUrl(
                    resizeAvatarUrl(
                        avatars[2],
                        smallAvatarSize,
                        smallAvatarSize
                    ), smallAvatarSize, smallAvatarSize
                )
            }
        }
    }

    /**
     * Shows the first min(count, 3) entries of users in the large slots, starting at
     * followUserImage3. Further entries fill the small room-user slots, up to a total of three
     * users. The large slots take users by position, whatever each user's followStatus is.
     */
    fun bindRoomUsers(users: List<IxreNixUser>, count: Int) {
        if (PatchProxy.isSupport(NewDoubleRowCardHolder::class.java) &&
            PatchProxy.applyVoidTwoRefs(users, count, this, NewDoubleRowCardHolder::class.java, "3")
        ) {
            return
        }

        // All six slots are hidden first. A count of 0 or less matches no branch below and leaves
        // them all hidden.
        roomUserImage2.isVisible = false
        roomUserImage1.isVisible = false
        roomUserImage3.isVisible = false

        followUserImage3.isVisible = false
        followUserImage2.isVisible = false
        followUserImage1.isVisible = false

        // For example, a count of 5 is capped to 3 and fills all three large slots.
        val size = count.coerceAtMost(3)
        when (size) {
            // One large avatar leaves room for two small ones. For example, with 5 users, users[0]
            // goes large, users[1] goes to roomUserImage2 and users[2] goes to roomUserImage1.
            1 -> {
                followUserImage3.isVisible = true
                followUserImage3.loadUrl(
                    resizeAvatarUrl(
                        users[0].avatar,
                        avatarSize,
                        avatarSize
                    )
                )

                // The list size is capped too, so a list of one user adds no small avatars.
                when (users.size.coerceAtMost(3)) {
                    1 -> {
                    }
                    2 -> {
                        roomUserImage2.isVisible = true
                        roomUserImage2.loadUrl(
                            resizeAvatarUrl(
                                users[1].avatar,
                                smallAvatarSize,
                                smallAvatarSize
                            )
                        )
                    }
                    3 -> {
                        roomUserImage2.isVisible = true
                        roomUserImage1.isVisible = true

                        roomUserImage2.loadUrl(
                            resizeAvatarUrl(
                                users[1].avatar,
                                smallAvatarSize,
                                smallAvatarSize
                            )
                        )
                        roomUserImage1.loadUrl(
                            resizeAvatarUrl(
                                users[2].avatar,
                                smallAvatarSize,
                                smallAvatarSize
                            )
                        )
                    }
                }

            }
            // Two large avatars leave room for one small one. users[2] is shown only when the list
            // has at least three entries.
            2 -> {
                followUserImage3.isVisible = true
                followUserImage2.isVisible = true

                followUserImage3.loadUrl(
                    resizeAvatarUrl(
                        users[0].avatar,
                        avatarSize,
                        avatarSize
                    )
                )
                followUserImage2.loadUrl(
                    resizeAvatarUrl(
                        users[1].avatar,
                        avatarSize,
                        avatarSize
                    )
                )

                if (users.size.coerceAtMost(3) == 3) {
                    roomUserImage3.isVisible = true
                    roomUserImage3.loadUrl(
                        resizeAvatarUrl(
                            users[2].avatar,
                            smallAvatarSize,
                            smallAvatarSize
                        )
                    )
                }

            }
            // Three large avatars fill all three places, so no small room-user avatar is shown.
            3 -> {
                followUserImage3.isVisible = true
                followUserImage2.isVisible = true
                followUserImage1.isVisible = true

                followUserImage3.loadUrl(
                    resizeAvatarUrl(
                        users[0].avatar,
                        avatarSize,
                        avatarSize
                    )
                )
                followUserImage2.loadUrl(
                    resizeAvatarUrl(
                        users[1].avatar,
                        avatarSize,
                        avatarSize
                    )
                )
                followUserImage1.loadUrl(
                    resizeAvatarUrl(
                        users[2].avatar,
                        avatarSize,
                        avatarSize
                    )
                )
            }
        }
    }

    /**
     * Pauses the song animation only while it is visible. When it is hidden, bind has already
     * stopped it.
     */
    fun pauseMusic() {
        if (PatchProxy.applyVoid(null, this, NewDoubleRowCardHolder::class.java, "7")) {
            return
        }

        if (musicPlayingView.isVisible) {
            musicPlayingView.pausePlaying()
        }
    }

    /**
     * Resumes the song animation only when it is visible, so a card without a song is never
     * started here.
     */
    fun resumeMusic() {
        if (PatchProxy.applyVoid(null, this, NewDoubleRowCardHolder::class.java, "6")) {
            return
        }

        if (musicPlayingView.isVisible) {
            musicPlayingView.resumePlaying()
        }
    }

    companion object {
        /**
         * Inflates the double-row card layout with attachToRoot set to false, because RecyclerView
         * attaches item views itself. A non-marker PatchProxy result is returned in place of the
         * new holder.
         */
        fun create(parent: ViewGroup): NewDoubleRowCardHolder {
            val patchResult = PatchProxy.applyOneRefs(parent, this, Companion::class.java, "1")
            if (patchResult !== PatchProxyResult::class.java) {
                return patchResult as NewDoubleRowCardHolder
            }

            return NewDoubleRowCardHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.ktv_item_new_feed_double_row, parent, false
                )
            )
        }
    }

}
