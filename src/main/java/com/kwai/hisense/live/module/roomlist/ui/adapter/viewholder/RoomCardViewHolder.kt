/*
 * Fills one room-list card from a room record: background image, tag, title, feed description,
 * current song with a playing animation, a corner badge and one of two avatar rows. bindRoomInfo
 * is the single entry point and writes every view in a fixed order. It counts active users whose
 * followStatus is 1 or 3 and then hands off to bindUserIcons when that count is zero, or to
 * bindActiveUserAvatars otherwise. The companion's bindFeedDesc writes detailText and countText
 * according to the description type. pauseMusicAnimation and resumeMusicAnimation act only when
 * the last bind left the animation visible.
 */
package com.kwai.hisense.live.module.roomlist.ui.adapter.viewholder

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kwai.sun.hisense.util.util.ListUtils
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.JalvoFenDesc
import com.zalmevik.framework.common.model.ktv.JalvoFenInfo
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.ui.util.runIfNotNull
import app.bridge6.AppFeatureApi
import app.image.ImageLoader
import kotlin.math.min
import com.kwai.module.component.common.utils.ResourceUtils
import service.ServiceLocator

/**
 * Binds one JalvoFenInfo into a room card. Views are recycled, so each bind sets visibility on
 * every optional view instead of relying on layout defaults.
 */
class RoomCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val bgImage: KwaiImageView = itemView.findViewById(R.id.image_bg)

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
    private val hotTipsImage: KwaiImageView = itemView.findViewById(R.id.image_room_hot_tips)

    private val titleText: TextView = itemView.findViewById(R.id.tv_room_title)
    private val detailText: TextView = itemView.findViewById(R.id.tv_detail_info)
    private val countText: TextView = itemView.findViewById(R.id.text_count)

    private val listenerLayout: FrameLayout = itemView.findViewById(R.id.fl_listener)
    private val musicPlayingAnimation: KwaiLottieAnimationView =
        itemView.findViewById(R.id.image_music_playing)

    /**
     * Half of what remains of the screen's short side after 138dp, in integer pixels; for example
     * a 1080px short side at density 3 gives (1080 - 414) / 2 = 333px.
     */
    private val maxDetailWidth: Int =
        (ScreenUtils.getScreenShortSide() - ScreenUtils.dpToPx(138f)) / 2

    /**
     * Small size is used for listener icons and non-followed room users, and the large size for
     * followed users; both are also passed as the requested size in image URLs.
     */
    private val smallAvatarSize = ScreenUtils.dpToPx(18f)
    private val largeAvatarSize = ScreenUtils.dpToPx(32f)

    fun bindRoomInfo(roomInfo: JalvoFenInfo, pageSource: Int, imageWidth: Int, imageHeight: Int) {
        // The URL is sized from the view's current width and height, which Android reports as zero
        // until the view has been laid out.
        val imageUrl = ServiceLocator.get(AppFeatureApi::class.java)
            .formatImageUrl(
                roomInfo.feedImage?.feedImage, bgImage.width, bgImage.height
            )

        bgImage.bindUrl(imageUrl)

        // TextUtils.isEmpty treats both null and "" as empty, and INVISIBLE keeps the label's
        // space so the card layout does not shift between rooms.
        if (TextUtils.isEmpty(roomInfo.roomTag)) {
            labelText.visibility = View.INVISIBLE
        } else {
            labelText.visibility = View.VISIBLE
            labelText.text = roomInfo.roomTag
        }

        if (TextUtils.isEmpty(roomInfo.room?.title)) {
            titleText.visibility = View.INVISIBLE
        } else {
            titleText.visibility = View.VISIBLE
            titleText.text = roomInfo.room?.title
        }

        // Set on every bind, before bindFeedDesc may make the text visible.
        detailText.maxWidth = maxDetailWidth

        // When feedDesc is null, detailText is hidden and countText is cleared.
        if (roomInfo.feedDesc == null) {
            detailText.visibility = View.GONE
            countText.text = ""
        }
        // bindFeedDesc lives in the companion, so the holder is passed explicitly to reach its
        // private views.
        runIfNotNull(roomInfo.feedDesc) {
            bindFeedDesc(this@RoomCardViewHolder, it)
        }

        // The animation is cancelled when there is no song, so a recycled card does not keep
        // animating while hidden.
        if (TextUtils.isEmpty(roomInfo.karaMusic)) {
            musicNameText.visibility = View.INVISIBLE
            musicPlayingAnimation.visibility = View.INVISIBLE
            musicPlayingAnimation.cancelAnimation()
        } else {
            musicNameText.visibility = View.VISIBLE
            musicPlayingAnimation.visibility = View.VISIBLE
            musicPlayingAnimation.playAnimation()
            musicNameText.text = roomInfo.karaMusic
        }
        musicPlayingAnimation.setUseOptimizeDraw(true)

        // The badge icon is loaded from its raw iconUrl through ImageLoader, without the
        // formatImageUrl sizing used for the other images.
        roomInfo.roomCardCornerMark?.let {
            hotTipsImage.visibility = View.VISIBLE
            ImageLoader.load(hotTipsImage, it.iconUrl)
        } ?: run {
            hotTipsImage.visibility = View.GONE
        }

        // Counts across the whole activeUsers list; a null list or a null room gives 0, which
        // selects the plain avatar row.
        val followedUserCount = countFollowedUsers(roomInfo.room?.activeUsers)

        // The title gets two lines when the follow row is hidden and one line when it is shown, so
        // the two rows share the card's height.
        if (followedUserCount == 0) {
            // 如果没有关注的人，那么展示：房主，其他人，用户头像
            val avatars = ArrayList<String>()
            followUsersLayout.visibility = View.GONE
            titleText.maxLines = 2

            // Avatars are collected in order: owner, then room users, then userIcons, and
            // bindUserIcons shows only the first three. For example, an owner, one user and five
            // icons give seven entries, and the card shows the owner, that user and the first
            // icon.
            runIfNotNull(roomInfo.room?.owner) {
                collectAvatar(avatars, it)
            }

            // 其他人
            roomInfo.room?.users?.forEach {
                avatars.add(it.avatar)
            }
            // 用户头像
            roomInfo.userIcons?.let {
                avatars.addAll(it)
            }
            bindUserIcons(avatars)
        } else {
            // 如果有关注的人，那么显示关注的人
            titleText.maxLines = 1
            listenerLayout.visibility = View.GONE

            followUsersLayout.visibility = View.VISIBLE

            // The !! cannot fail here, because a non-zero count means countFollowedUsers iterated
            // a non-null activeUsers list.
            bindActiveUserAvatars(roomInfo.room?.activeUsers!!, followedUserCount)
        }
    }

    /**
     * Appends the user's avatar string as-is; sizing happens later in bindUserIcons.
     */
    private fun collectAvatar(avatars: ArrayList<String>, ixreNixUser: IxreNixUser) {
        avatars.add(ixreNixUser.avatar)
    }

    /**
     * Only followStatus values 1 and 3 are counted; every other value, including duplicates of the
     * same user, is counted or skipped one entry at a time.
     */
    private fun countFollowedUsers(activeUsers: List<IxreNixUser>?): Int {
        var count = 0
        activeUsers?.forEach { ixreNixUser ->
            if (ixreNixUser.followStatus == 1 ||
                ixreNixUser.followStatus == 3
            ) {
                count++
            }
        }

        return count
    }

    /**
     * Returns the nullable result of AppFeatureApi.formatImageUrl; callers pass it straight to
     * bindUrl or bindResizeUrl.
     */
    private fun buildImageUrl(url: String, width: Int, height: Int): String? =
        ServiceLocator.get(AppFeatureApi::class.java).formatImageUrl(url, width, height)

    /**
     * The visibility check makes this a no-op for cards bound without a song.
     */
    fun pauseMusicAnimation() {
        if (musicPlayingAnimation.visibility == View.VISIBLE) {
            musicPlayingAnimation.pauseAnimation()
        }
    }

    /**
     * Same visibility guard as pauseMusicAnimation, so only cards showing a song resume.
     */
    fun resumeMusicAnimation() {
        if (musicPlayingAnimation.visibility == View.VISIBLE) {
            musicPlayingAnimation.resumeAnimation()
        }
    }

    /**
     * All six slots are hidden first so a recycled card shows no avatars from its previous room.
     * Positions 0 up to followUserSize - 1 of activeUsers go into large slots by index, whatever
     * each entry's followStatus is; the positions after them fill the small room-user slots.
     */
    private fun bindActiveUserAvatars(activeUsers: List<IxreNixUser>, followedUserCount: Int) {
        roomUserImage2.visibility = View.GONE
        roomUserImage1.visibility = View.GONE
        roomUserImage3.visibility = View.GONE

        followUserImage3.visibility = View.GONE
        followUserImage2.visibility = View.GONE
        followUserImage1.visibility = View.GONE

        // Clamped to three large slots; for example five followed users show three large avatars
        // and no small ones.
        val followUserSize = min(followedUserCount, 3)

        // With one followed user, index 0 fills followUserImage3 and up to two more users go into
        // small slots. For example four active users give min 3, so index 1 goes to roomUserImage2
        // and index 2 to roomUserImage1; a single active user matches no when branch and adds
        // nothing.
        if (followUserSize == 1) {
            followUserImage3.visibility = View.VISIBLE
            followUserImage3.bindUrl(
                buildImageUrl(
                    activeUsers[0].avatar,
                    largeAvatarSize,
                    largeAvatarSize,
                )
            )

            when (min(activeUsers.size, 3)) {
                2 -> {
                    roomUserImage2.visibility = View.VISIBLE
                    roomUserImage2.bindUrl(
                        buildImageUrl(
                            activeUsers[1].avatar,
                            smallAvatarSize,
                            smallAvatarSize,
                        )
                    )
                }
                3 -> {
                    roomUserImage2.visibility = View.VISIBLE
                    roomUserImage1.visibility = View.VISIBLE
                    roomUserImage2.bindUrl(
                        buildImageUrl(
                            activeUsers[1].avatar,
                            smallAvatarSize,
                            smallAvatarSize,
                        )
                    )

                    roomUserImage1.bindUrl(
                        buildImageUrl(
                            activeUsers[2].avatar,
                            smallAvatarSize,
                            smallAvatarSize,
                        )
                    )
                }
            }
        } else if (followUserSize == 2) {
            // With two followed users, index 2 appears in roomUserImage3 only when there are at
            // least three active users.
            followUserImage3.visibility = View.VISIBLE
            followUserImage2.visibility = View.VISIBLE
            followUserImage3.bindUrl(
                buildImageUrl(
                    activeUsers[0].avatar,
                    largeAvatarSize,
                    largeAvatarSize,
                )
            )

            followUserImage2.bindUrl(
                buildImageUrl(
                    activeUsers[1].avatar,
                    largeAvatarSize,
                    largeAvatarSize,
                )
            )

            if (min(activeUsers.size, 3) == 3) {
                roomUserImage3.visibility = View.VISIBLE
                roomUserImage3.bindUrl(
                    buildImageUrl(
                        activeUsers[2].avatar,
                        smallAvatarSize,
                        smallAvatarSize,
                    )
                )
            }
        } else if (followUserSize == 3) {
            // With three or more followed users, all three large slots are used and the small
            // slots stay hidden.
            followUserImage3.visibility = View.VISIBLE
            followUserImage2.visibility = View.VISIBLE
            followUserImage1.visibility = View.VISIBLE

            followUserImage3.bindUrl(
                buildImageUrl(
                    activeUsers[0].avatar,
                    largeAvatarSize,
                    largeAvatarSize,
                )
            )

            followUserImage2.bindUrl(
                buildImageUrl(
                    activeUsers[1].avatar,
                    largeAvatarSize,
                    largeAvatarSize,
                )
            )

            followUserImage1.bindUrl(
                buildImageUrl(
                    activeUsers[2].avatar,
                    largeAvatarSize,
                    largeAvatarSize,
                )
            )
        }
    }

    /**
     * The three slots and the container are reset on every call; the container is hidden when the
     * list is null or empty. Sizes 1 and 2 fill that many slots, and any larger list fills all
     * three from its first three entries, ignoring the rest.
     */
    private fun bindUserIcons(userIcons: List<String>?) {
        listenerImage1.visibility = View.GONE
        listenerImage2.visibility = View.GONE
        listenerImage3.visibility = View.GONE
        listenerLayout.visibility = if (ListUtils.isEmpty(userIcons)) View.GONE else View.VISIBLE
        userIcons?.run {
            if (isNotEmpty()) {
                if (size == 1) {
                    listenerImage1.visibility = View.VISIBLE
                    val image1Url = buildImageUrl(this[0], smallAvatarSize, smallAvatarSize)
                    // The same small size is used both in the formatted URL and as the resize
                    // target.
                    listenerImage1.bindResizeUrl(image1Url, smallAvatarSize, smallAvatarSize)
                } else if (size == 2) {
                    listenerImage1.visibility = View.VISIBLE
                    listenerImage2.visibility = View.VISIBLE
                    val image1Url =
                        buildImageUrl(this[0], smallAvatarSize, smallAvatarSize)
                    listenerImage1.bindResizeUrl(image1Url, smallAvatarSize, smallAvatarSize)

                    val image2Url =
                        buildImageUrl(this[1], smallAvatarSize, smallAvatarSize)
                    listenerImage2.bindResizeUrl(image2Url, smallAvatarSize, smallAvatarSize)
                } else {
                    listenerImage1.visibility = View.VISIBLE
                    listenerImage2.visibility = View.VISIBLE
                    listenerImage3.visibility = View.VISIBLE

                    val image1Url =
                        buildImageUrl(this[0], smallAvatarSize, smallAvatarSize)
                    listenerImage1.bindResizeUrl(image1Url, smallAvatarSize, smallAvatarSize)

                    val image2Url =
                        buildImageUrl(this[1], smallAvatarSize, smallAvatarSize)
                    listenerImage2.bindResizeUrl(image2Url, smallAvatarSize, smallAvatarSize)

                    val image3Url =
                        buildImageUrl(this[2], smallAvatarSize, smallAvatarSize)
                    listenerImage3.bindResizeUrl(image3Url, smallAvatarSize, smallAvatarSize)
                }
            }
        }
    }

    companion object {
        /**
         * Each type needs an exact number of texts: types 1 and 2 need two (detail text and
         * count), type 3 needs one (count only). A mismatch, such as type 1 with three texts,
         * falls to the last branch and only hides detailText. Type 1 uses bold text in a fixed
         * color literal, and type 2 uses the default typeface in the white color resource.
         */
        private fun bindFeedDesc(holder: RoomCardViewHolder, desc: JalvoFenDesc) {
            if (desc.type == 1 && desc.texts.size == 2) {
                holder.detailText.visibility = View.VISIBLE
                holder.detailText.typeface = Typeface.DEFAULT_BOLD
                holder.detailText.text = desc.texts[0]
                holder.countText.text = desc.texts[1]
                holder.detailText.setTextColor(Color.parseColor("#FFE42C"))
            } else if (desc.type == 2 && desc.texts.size == 2) {
                holder.detailText.visibility = View.VISIBLE
                holder.detailText.typeface = Typeface.DEFAULT
                holder.detailText.text = desc.texts[0]
                holder.countText.text = desc.texts[1]
                holder.detailText.setTextColor(ResourceUtils.getColor(R.color.white))
            } else if (desc.type == 3 && desc.texts.size == 1) {
                // Type 3 puts its single text into countText and hides detailText.
                holder.detailText.visibility = View.GONE
                holder.countText.text = desc.texts[0]
            } else {
                holder.detailText.visibility = View.GONE
            }
        }
    }
}
