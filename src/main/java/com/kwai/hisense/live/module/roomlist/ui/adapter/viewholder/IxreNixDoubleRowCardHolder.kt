/*
 * Binds one room-list card: cover image, tag, title, a feed-description line with a count, the
 * karaoke song with an animated indicator, a corner-mark icon and an avatar strip. bind can run
 * again on a recycled holder, so each of its steps sets a view both shown and hidden and
 * overwrites its text, and nothing carries over from the previous room. countFollowedUsers picks
 * one of two avatar modes. With no followed active users, bindFollowAvatars fills up to three
 * small listener avatars. Otherwise bindRoomUserAvatars fills up to three large followed avatars
 * plus small room-user avatars. pauseMusicPlaying and startMusicPlaying pause and resume the
 * indicator that bind started or cancelled.
 */
package com.kwai.hisense.live.module.roomlist.ui.adapter.viewholder

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.JalvoFenInfo
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.barrage.extension.isNotNull
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.sun.hisense.R
import resource.StringResolver
import com.kwai.sun.hisense.util.util.DisplayUtils
import image.loadImage
import service.ServiceLocator
import collection.CollectionChecks
import reporter.ErrorReporter
import java.util.ArrayList
import kotlin.math.min

class IxreNixDoubleRowCardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imageBg = itemView.findViewById<KwaiImageView>(R.id.image_bg)
    val imageListener1 = itemView.findViewById<KwaiImageView>(R.id.image_listener_1)
    val imageListener2 = itemView.findViewById<KwaiImageView>(R.id.image_listener_2)
    val imageListener3 = itemView.findViewById<KwaiImageView>(R.id.image_listener_3)

    /**
     * Large followed-user avatars inside followUsers; every count fills ivFollowUser3 first, then
     * 2, then 1.
     */
    private val ivFollowUser3 = itemView.findViewById<KwaiImageView>(R.id.iv_follow_user_3)
    private val ivFollowUser2 = itemView.findViewById<KwaiImageView>(R.id.iv_follow_user_2)
    private val ivFollowUser1 = itemView.findViewById<KwaiImageView>(R.id.iv_follow_user_1)
    /**
     * Small room-user avatars shown next to the followed avatars when the followed count is below
     * three.
     */
    private val ivRoomUser2 = itemView.findViewById<KwaiImageView>(R.id.iv_room_user_2)
    private val ivRoomUser1 = itemView.findViewById<KwaiImageView>(R.id.iv_room_user_1)
    private val ivRoomUser3 = itemView.findViewById<KwaiImageView>(R.id.iv_room_user_3)

    private val followUsers = itemView.findViewById<FrameLayout>(R.id.fl_follow_users)

    private val labelView = itemView.findViewById<TextView>(R.id.tv_label)
    private val musicNameView = itemView.findViewById<TextView>(R.id.tv_music_name)
    private val roomHotTipsView = itemView.findViewById<KwaiImageView>(R.id.image_room_hot_tips)
    private val roomTitleView = itemView.findViewById<TextView>(R.id.tv_room_title)
    private val detailInfoView = itemView.findViewById<TextView>(R.id.tv_detail_info)
    private val textCountView = itemView.findViewById<TextView>(R.id.text_count)
    private val listenerLayout: FrameLayout = itemView.findViewById(R.id.fl_listener)
    private val musicPlayingView =
        itemView.findViewById<KwaiLottieAnimationView>(R.id.image_music_playing)
    /**
     * Caps the detail text at half of the screen width less 138dp, so a long description cannot
     * push into the count. Example: a 1080px screen at density 3 gives (1080 - 414) / 2 = 333px.
     */
    private val maxDetailWidth = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(69f + 69f)) / 2
    /**
     * Pixel size for the small listener and room-user avatars; avatarSize below is for the
     * followed avatars.
     */
    private val smallAvatarSize = DisplayUtils.dpToPx(18f)
    private val avatarSize = DisplayUtils.dpToPx(32f)

    /**
     * Call again whenever the holder is reused; the avatar-mode choice at the end also sets the
     * title line count and which avatar container is visible.
     */
    fun bind(roomInfo: JalvoFenInfo, spanIndex: Int, columnCount: Int, position: Int) {
        // The width and height passed here are the view's current size, which is 0 before the
        // first layout pass.
        imageBg.bindUrl(
            ServiceLocator.get(ErrorReporter::class.java).getResizeCoverUrl(
                roomInfo.feedImage?.feedImage,
                imageBg.width,
                imageBg.height
            )
        )
        // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift between
        // tagged and untagged rooms.
        if (TextUtils.isEmpty(roomInfo.roomTag)) {
            labelView.visibility = View.INVISIBLE
        } else {
            labelView.visibility = View.VISIBLE
            labelView.text = roomInfo.roomTag
        }
        if (TextUtils.isEmpty(roomInfo.room?.title)) {
            roomTitleView.visibility = View.INVISIBLE
        } else {
            roomTitleView.visibility = View.VISIBLE
            roomTitleView.text = roomInfo.room?.title
        }
        detailInfoView.maxWidth = maxDetailWidth

        // When feedDesc is null, the detail text is hidden and the count cleared. Typeface and
        // colour are set in both text branches because either style may be left over from a
        // recycled room.
        if (roomInfo.feedDesc == null) {
            detailInfoView.visibility = View.GONE
            textCountView.text = ""
        }
        // The block reads type and texts from feedDesc as its receiver. Types 1 and 2 need exactly
        // two texts, a description and a count, and type 3 needs exactly one, which goes to the
        // count. Any other combination only hides the detail view.
        roomInfo.feedDesc.isNotNull {
            if (type == 1 && texts.size == 2) {
                detailInfoView.visibility = View.VISIBLE
                detailInfoView.typeface = Typeface.DEFAULT_BOLD
                detailInfoView.text = texts[0]
                textCountView.text = texts[1]
                // Bold text with a fixed hex colour for type 1; type 2 below resets both to the
                // default typeface and the white resource.
                detailInfoView.setTextColor(Color.parseColor("#FFE42C"))
            } else if (type == 2 && texts.size == 2) {
                detailInfoView.visibility = View.VISIBLE
                detailInfoView.typeface = Typeface.DEFAULT
                detailInfoView.text = texts[0]
                textCountView.text = texts[1]
                detailInfoView.setTextColor(StringResolver.getColor(R.color.white))
            } else if (type == 3 && texts.size == 1) {
                detailInfoView.visibility = View.GONE
                textCountView.text = texts[0]
            } else {
                detailInfoView.visibility = View.GONE
            }
        }
        // The animation is started or cancelled here on every bind, so a recycled card never keeps
        // playing for a room without a song.
        if (TextUtils.isEmpty(roomInfo.karaMusic)) {
            musicNameView.visibility = View.INVISIBLE
            musicPlayingView.visibility = View.INVISIBLE
            musicPlayingView.cancelAnimation()
        } else {
            musicNameView.visibility = View.VISIBLE
            musicPlayingView.visibility = View.VISIBLE
            musicPlayingView.playAnimation()
            musicNameView.text = roomInfo.karaMusic
        }
        // Applied on every bind from the ErrorReporter service's isOptimizeDrawEnabled value,
        // whether or not a song is shown.
        musicPlayingView.setUseOptimizeDraw(
            ServiceLocator.get(
                ErrorReporter::class.java
            ).isOptimizeDrawEnabled()
        )
        // The icon is loaded only when a corner mark exists; otherwise the view is GONE and gives
        // up its space.
        if (roomInfo.roomCardCornerMark != null) {
            roomHotTipsView.visibility = View.VISIBLE
            roomHotTipsView.loadImage(roomInfo.roomCardCornerMark?.iconUrl)
        } else {
            roomHotTipsView.visibility = View.GONE
        }
        // Zero also covers a null room or a null activeUsers list, and that keeps the non-null
        // assertion in the else branch from being reached without a list.
        val followUserCount = countFollowedUsers(roomInfo.room?.activeUsers)
        if (followUserCount == 0) {//没有关注的人
            // Avatars are gathered in order: the owner, then room users, then userIcons.
            // bindFollowAvatars shows only the first three, so the owner comes first whenever
            // present.
            val avatarList = ArrayList<String>()
            followUsers.visibility = View.GONE
            // The title may use two lines while the follow strip is hidden; with followed users
            // showing it is limited to one.
            roomTitleView.maxLines = 2
            roomInfo.room?.owner?.isNotNull {
                avatarList.add(avatar)
            }
            roomInfo.room?.users?.forEach {
                avatarList.add(it.avatar)
            }
            roomInfo.userIcons?.let {
                avatarList.addAll(it)
            }
            bindFollowAvatars(avatarList)
        } else {
            roomTitleView.maxLines = 1
            // listenerLayout is hidden directly here because bindFollowAvatars, which otherwise
            // sets it, is not called in this mode.
            listenerLayout.visibility = View.GONE
            followUsers.visibility = View.VISIBLE
            bindRoomUserAvatars(roomInfo.room?.activeUsers!!, followUserCount)
        }
    }

    /**
     * Counts users whose followStatus is 1 or 3; a null list gives 0. Example: statuses [1, 0, 3,
     * 2] give 2.
     */
    private fun countFollowedUsers(users: List<IxreNixUser>?): Int {
        var count = 0
        users?.let {
            for (user in it) {
                if (user.followStatus == 1 || user.followStatus == 3) {
                    count++
                }
            }
        }
        return count
    }


    /**
     * Wraps the resize call of the ErrorReporter service so each avatar slot passes the pixel size
     * it will show at.
     */
    private fun getResizedAvatarUrl(url: String, width: Int, height: Int): String {
        return ServiceLocator.get(ErrorReporter::class.java).getResizeAvatarUrl(url, width, height)
    }

    /**
     * Does nothing while the indicator is hidden, which bind arranges for rooms without a song.
     */
    fun pauseMusicPlaying() {
        if (musicPlayingView.isVisible) {
            musicPlayingView.pauseAnimation()
        }
    }

    /**
     * All six avatar views are hidden first so that slots left over from a previous bind do not
     * stay visible. Avatars are taken by position in roomUsers, not by follow status: the first
     * min(followUserCount, 3) entries go to the large slots and the next entries fill the small
     * slots up to index 2. Example: five users with one followed gives ivFollowUser3 = [0],
     * ivRoomUser2 = [1], ivRoomUser1 = [2].
     */
    private fun bindRoomUserAvatars(roomUsers: List<IxreNixUser>, followUserCount: Int) {
        ivRoomUser2.visibility = View.GONE
        ivRoomUser1.visibility = View.GONE
        ivRoomUser3.visibility = View.GONE

        ivFollowUser3.visibility = View.GONE
        ivFollowUser2.visibility = View.GONE
        ivFollowUser1.visibility = View.GONE

        when (min(followUserCount, 3)) {
            1 -> {
                ivFollowUser3.visibility = View.VISIBLE
                ivFollowUser3.bindUrl(getResizedAvatarUrl(roomUsers[0].avatar, avatarSize, avatarSize))
                // With only one user, neither size case matches, so no small avatar is shown.
                when (min(roomUsers.size, 3)) {
                    2 -> {
                        ivRoomUser2.visibility = View.VISIBLE
                        ivRoomUser2.bindUrl(
                            getResizedAvatarUrl(
                                roomUsers[1].avatar,
                                smallAvatarSize,
                                smallAvatarSize
                            )
                        )
                    }

                    3 -> {
                        ivRoomUser2.visibility = View.VISIBLE
                        ivRoomUser1.visibility = View.VISIBLE
                        ivRoomUser2.bindUrl(
                            getResizedAvatarUrl(
                                roomUsers[1].avatar,
                                smallAvatarSize,
                                smallAvatarSize
                            )
                        )
                        ivRoomUser1.bindUrl(
                            getResizedAvatarUrl(
                                roomUsers[2].avatar,
                                smallAvatarSize,
                                smallAvatarSize
                            )
                        )
                    }
                }
            }

            2 -> {
                ivFollowUser3.visibility = View.VISIBLE
                ivFollowUser2.visibility = View.VISIBLE
                ivFollowUser3.bindUrl(getResizedAvatarUrl(roomUsers[0].avatar, avatarSize, avatarSize))
                ivFollowUser2.bindUrl(getResizedAvatarUrl(roomUsers[1].avatar, avatarSize, avatarSize))
                // Only a list of three or more adds the single small avatar from index 2; with
                // exactly two users no small slot is shown.
                when (min(roomUsers.size, 3)) {
                    3 -> {
                        ivRoomUser3.visibility = View.VISIBLE
                        ivRoomUser3.bindUrl(
                            getResizedAvatarUrl(
                                roomUsers[2].avatar,
                                smallAvatarSize,
                                smallAvatarSize
                            )
                        )
                    }
                }
            }

            // Three or more followed users fill all large slots and leave every small room-user
            // avatar hidden.
            3 -> {
                ivFollowUser3.visibility = View.VISIBLE
                ivFollowUser2.visibility = View.VISIBLE
                ivFollowUser1.visibility = View.VISIBLE
                ivFollowUser3.bindUrl(getResizedAvatarUrl(roomUsers[0].avatar, avatarSize, avatarSize))
                ivFollowUser2.bindUrl(getResizedAvatarUrl(roomUsers[1].avatar, avatarSize, avatarSize))
                ivFollowUser1.bindUrl(getResizedAvatarUrl(roomUsers[2].avatar, avatarSize, avatarSize))
            }
        }
    }

    /**
     * Used only when no active user is followed. Each listener slot is hidden before the count is
     * checked, so an empty or null list leaves the whole listener area GONE.
     */
    private fun bindFollowAvatars(avatarList: MutableList<String>?) {
        imageListener1.visibility = View.GONE
        imageListener2.visibility = View.GONE
        imageListener3.visibility = View.GONE
        listenerLayout.visibility = if (!CollectionChecks.isEmpty(avatarList)) View.VISIBLE else View.GONE
        if (avatarList.isNullOrEmpty()) return
        // Sizes 1 to 3 show that many slots. Any larger list takes the else branch and shows the
        // first three, so a list of six shows entries 0, 1 and 2.
        when (avatarList.size) {
            1 -> {
                imageListener1.visibility = View.VISIBLE
                imageListener1.bindUrl(
                    getResizedAvatarUrl(
                        avatarList[0],
                        smallAvatarSize,
                        smallAvatarSize
                    ), smallAvatarSize, smallAvatarSize
                )
            }

            2 -> {
                imageListener1.visibility = View.VISIBLE
                imageListener2.visibility = View.VISIBLE
                imageListener1.bindUrl(
                    getResizedAvatarUrl(
                        avatarList[0],
                        smallAvatarSize,
                        smallAvatarSize
                    ), smallAvatarSize, smallAvatarSize
                )
                imageListener2.bindUrl(
                    getResizedAvatarUrl(
                        avatarList[1],
                        smallAvatarSize,
                        smallAvatarSize
                    ), smallAvatarSize, smallAvatarSize
                )
            }

            3 -> {
                imageListener1.visibility = View.VISIBLE
                imageListener2.visibility = View.VISIBLE
                imageListener3.visibility = View.VISIBLE
                imageListener1.bindUrl(
                    getResizedAvatarUrl(
                        avatarList[0],
                        smallAvatarSize,
                        smallAvatarSize
                    ), smallAvatarSize, smallAvatarSize
                )
                imageListener2.bindUrl(
                    getResizedAvatarUrl(
                        avatarList[1],
                        smallAvatarSize,
                        smallAvatarSize
                    ), smallAvatarSize, smallAvatarSize
                )
                imageListener3.bindUrl(
                    getResizedAvatarUrl(
                        avatarList[2],
                        smallAvatarSize,
                        smallAvatarSize
                    ), smallAvatarSize, smallAvatarSize
                )
            }

            else -> {
                imageListener1.visibility = View.VISIBLE
                imageListener2.visibility = View.VISIBLE
                imageListener3.visibility = View.VISIBLE
                imageListener1.bindUrl(
                    getResizedAvatarUrl(
                        avatarList[0],
                        smallAvatarSize,
                        smallAvatarSize
                    ), smallAvatarSize, smallAvatarSize
                )
                imageListener2.bindUrl(
                    getResizedAvatarUrl(
                        avatarList[1],
                        smallAvatarSize,
                        smallAvatarSize
                    ), smallAvatarSize, smallAvatarSize
                )
                imageListener3.bindUrl(
                    getResizedAvatarUrl(
                        avatarList[2],
                        smallAvatarSize,
                        smallAvatarSize
                    ), smallAvatarSize, smallAvatarSize
                )
            }
        }
    }

    /**
     * Resumes rather than restarts the indicator, and only when bind left it visible for a room
     * with a song.
     */
    fun startMusicPlaying() {
        if (musicPlayingView.isVisible) {
            musicPlayingView.resumeAnimation()
        }
    }
}
