/*
 * RecyclerView holder that draws one recommended-song row: cover, title with an optional
 * difficulty icon, singer, a subtitle line and tune or AI tags. The constructor attaches throttled
 * click streams to three views and ties them to the fragment's view lifecycle. Each handler reads
 * musicInfo at click time rather than capturing it, so a click acts on whatever bind last stored.
 * Rows are recycled, so bind resets every view state it touches in each branch. The exception is
 * the title drawable, which is only set in display modes 0 and 1.
 */
package com.kwai.sun.hisense.ui.imp.adapter

import android.annotation.SuppressLint
import android.graphics.Outline
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import al.SegmentInfo
import app.music2.StannisUtil
import ck1.LifecycleProvider
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.music.SongCenterMusicInfo
import com.zalmevik.framework.common.tools.barrage.extension.ifNotNull
import com.zalmevik.framework.common.tools.barrage.extension.isNotNull
import com.zalmevik.framework.common.tools.hisense.util.CountFormatUtil
import com.kwai.sun.hisense.R
import com.trello.rxlifecycle3.android.FragmentEvent
import cv.ColorResourceUtil
import uiutil.DensityUtils
import i91.AnalyticsLogger
import i91.MusicLogger
import mk.DuetSettings
import service.ServiceLocator
import com.zalmevik.base.tracker.page.Analytics
import pk.LaunchParams
import uk.ErrorReporter
import uk.UserService2
import app.util8.DimenUtils
import y00.RxViews
import java.util.concurrent.TimeUnit

/**
 * displayMode controls the difficulty icon in bind. mTabName and mPageName are passed only to the
 * click loggers.
 */
@SuppressLint("CheckResult")
class MusicRecoHolder(
    private val itemContentView: View,
    lifecycleProvider: LifecycleProvider<FragmentEvent>,
    private val mTabName: String,
    private val mPageName: String,
    private val displayMode: Int,
) : RecyclerView.ViewHolder(itemContentView) {
    private val containerLayout: ConstraintLayout = itemView.findViewById(R.id.cl_container)
    private val coverImage: KwaiImageView = itemView.findViewById(R.id.iv_cover)
    private val countText: TextView = itemView.findViewById(R.id.tv_count)
    private val titleText: TextView = itemView.findViewById(R.id.tv_title)
    private val authorText: TextView = itemView.findViewById(R.id.tv_author)
    private val operateText: TextView = itemView.findViewById(R.id.tv_operate)
    /**
     * Click target for the sing or request action; operateText itself is not written by this
     * holder.
     */
    private val realOperatorView: View = itemView.findViewById(R.id.view_real_operator)
    private val aiSongTag: ImageView = itemView.findViewById(com.kwai.sun.hisense.R.id.image_support_ai_song)

    /**
     * Shown only when the bound song has a chorus room with room info; the other branches of bind
     * hide it again.
     */
    private val joinChorusLayout: View = itemView.findViewById(com.kwai.sun.hisense.R.id.layout_join_chorus)
    private val chorusAvatar3: KwaiImageView = itemView.findViewById(com.kwai.sun.hisense.R.id.image_chorus_avatar3)
    private val chorusAvatar2: KwaiImageView = itemView.findViewById(com.kwai.sun.hisense.R.id.image_chorus_avatar2)
    private val chorusAvatar1: KwaiImageView = itemView.findViewById(com.kwai.sun.hisense.R.id.image_chorus_avatar1)
    private val joinChorusText: TextView = itemView.findViewById(com.kwai.sun.hisense.R.id.text_join_chorus)

    /**
     * Last value passed to bind, which may be null; every click handler dereferences it through
     * safe calls.
     */
    var musicInfo: SongCenterMusicInfo? = null

    init {
        // throttleFirst lets the first click through and drops any further clicks for one second.
        // bindUntilEvent disposes the stream when the fragment's view is destroyed.
        RxViews.clicks(realOperatorView).throttleFirst(1, TimeUnit.SECONDS)
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(){
                onOperatorClick(this, it)
            }
        RxViews.clicks(containerLayout).throttleFirst(1, TimeUnit.SECONDS)
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe {
                onContainerClick(this, it)
            }
        //合唱房间,点击进入K歌房间.
        RxViews.clicks(joinChorusLayout).throttleFirst(1, TimeUnit.SECONDS)
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe {
                onJoinChorusClick(this, it)
            }
        // The cover is clipped to a 4dp rounded rectangle once, here, instead of on every bind.
        coverImage.outlineProvider = RoundOutlineProvider()
        coverImage.clipToOutline = true
    }

    @SuppressLint("SetTextI18n")
    fun bind(musicInfo: SongCenterMusicInfo?) {
        // The field is stored even when null, but a null value skips every view update, so the row
        // keeps its previous content.
        this.musicInfo = musicInfo
        musicInfo?.let {
            coverImage.loadImage(it.coverUrl, R.drawable.music_default)
            titleText.text = it.name
            // In other display modes the title's compound drawable is never touched and keeps what
            // the view already had.
            if (displayMode == 1 || displayMode == 0) {
                if (musicInfo.hardLevel != 0) {
                    // The icon needs a nonzero hardLevel and the "displayMusicHardLevel" flag
                    // (default false). hardLevel 1 gives the easy icon; any other nonzero value,
                    // such as 2, gives the hard icon.
                    val abValue = ServiceLocator.get(UserService2::class.java).getProfile()!!.authorInfo.getAbValue("displayMusicHardLevel", false) as Boolean
                    if (abValue) {
                        ColorResourceUtil.setCompoundDrawable(titleText, if (musicInfo.hardLevel == 1) R.drawable.icon_level_easy else R.drawable.icon_level_hard)
                    } else {
                        ColorResourceUtil.setCompoundDrawable(titleText, 0)
                    }
                } else {
                    ColorResourceUtil.setCompoundDrawable(titleText, 0)
                }
            }

            authorText.text = musicInfo.singer
            // Subtitle priority: chorus room first, then recoReason, then overtLyric, then the
            // formatted play count.
            if (musicInfo != null && musicInfo.singingChorusRoom != null && musicInfo.singingChorusRoom.roomInfo != null
                && isNotNull(musicInfo.singingChorusRoom.roomInfo)) {
                joinChorusLayout.visibility = View.VISIBLE
                // In chorus mode the count text is emptied and fixed at 16dp high to make room for
                // the avatars. The other branches restore WRAP_CONTENT because a recycled holder
                // may still carry the fixed height.
                countText.text = ""
                val layoutParams = countText.layoutParams
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    layoutParams.height = DimenUtils.dpToPx(16)
                }
                // The height was changed in place, so the params are set again to apply the new
                // height.
                countText.layoutParams = layoutParams
                bindAvatars(musicInfo.singingChorusRoom.avatars)
                joinChorusText.text = musicInfo.singingChorusRoom.linkText
            } else if (!TextUtils.isEmpty(musicInfo.recoReason)) {
                joinChorusLayout.visibility = View.GONE
                val layoutParams = countText.layoutParams
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                }
                countText.layoutParams = layoutParams
                countText.text = musicInfo.recoReason
            } else {
                joinChorusLayout.visibility = View.GONE
                val layoutParams = countText.layoutParams
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                }
                countText.layoutParams = layoutParams
                // Example: with an empty overtLyric, the net_music_num string is filled with
                // CountFormatUtil.formatCount(playCount).
                countText.text =
                    if (TextUtils.isEmpty(musicInfo.overtLyric)) itemView.context.getString(
                        R.string.net_music_num,
                        CountFormatUtil.formatCount(musicInfo.playCount)
                    ) else musicInfo.overtLyric
            }

            // Four outcomes. Beautify and tunable gives the AI tag on the author plus a visible
            // tune image. Beautify only gives the AI tag with the image hidden. Tunable only puts
            // the tune icon on the author. Neither clears the drawable.
            if (musicInfo.supportSoundBeautify) {
                ColorResourceUtil.setCompoundDrawable(authorText, R.drawable.ic_music_ai_song_tag)
                if (musicInfo.canTune(true)) {
                    aiSongTag.visibility = View.VISIBLE
                    aiSongTag.setImageResource(R.drawable.tag_tune)
                } else {
                    aiSongTag.visibility = View.GONE
                }
            } else {
                aiSongTag.visibility = View.GONE
                if (musicInfo.canTune(true)) {
                    ColorResourceUtil.setCompoundDrawable(authorText, R.drawable.tag_tune)
                } else {
                    ColorResourceUtil.setCompoundDrawable(authorText, 0)
                }
            }
        }
    }

    private fun bindAvatars(avatars: List<String>?) {
        // A null or empty list hides all three avatar slots.
        if (avatars == null || avatars.isEmpty()) {
            chorusAvatar1.visibility = View.GONE
            chorusAvatar2.visibility = View.GONE
            chorusAvatar3.visibility = View.GONE
            return
        }

        avatars?.let {
            // At most three avatars are shown, and any beyond the third are ignored. For example,
            // a two-item list shows slots 1 and 2 and hides slot 3.
            loadAvatar(chorusAvatar1,avatars[0])
            if (it.size >1) {
                loadAvatar(chorusAvatar2,avatars[1])
            } else {
                chorusAvatar2.visibility = View.GONE
            }
            if (it.size >2) {
                loadAvatar(chorusAvatar3,avatars[2])
            } else {
                chorusAvatar3.visibility = View.GONE
            }
        }
    }

    private fun loadAvatar(image:KwaiImageView?, avatar: String) {
        if (image == null) return
        image?.visibility = View.VISIBLE
        // The tag holds the last URL loaded into this view, so rebinding the same URL skips the
        // preload and reload. The preload is requested at 12dp by 12dp before setImageUrl.
        if (image?.tag != avatar) {
            ServiceLocator.get(ErrorReporter::class.java).preload(avatar, DimenUtils.dpToPx(12), DimenUtils.dpToPx(12))
            image?.setImageUrl(avatar)
            image?.tag =avatar
        }
    }

    /**
     * 卡片点击
     * */
    private fun onContainerClick(viewHolder: MusicRecoHolder?, it: Any?) {
        // Card click: it always logs with the tab name, then branches on login state. When logged
        // out, it opens the segment and logs the click. When logged in, it calls sendInvite, using
        // empty strings for a missing id or llsid.
        viewHolder?.let {
            MusicLogger.log(it.musicInfo, it.mTabName)
            val userService = ServiceLocator.get(UserService2::class.java)
            if (!userService.isLogin()) {
                // The same session id goes to both openSegment and logClick.
                val sessionId = StannisUtil.getSessionId()
                ServiceLocator.get(SegmentInfo::class.java).openSegment(it.itemContentView.context, it.musicInfo, 0, 0, sessionId)
                AnalyticsLogger.logClick(
                    viewHolder.musicInfo?.id,
                    viewHolder.mPageName,
                    viewHolder.musicInfo?.llsid,
                    null,
                    it.musicInfo?.cid,
                    sessionId
                )
            } else {
                ServiceLocator.get(ErrorReporter::class.java).sendInvite(
                    it.itemContentView.context,
                    viewHolder.musicInfo?.id ?: "",
                    "",
                    viewHolder.musicInfo?.llsid ?: "",
                    0
                )
            }
        }
    }

    /**
     * 合唱房间按钮
     * */
    private fun onJoinChorusClick(viewHolder: MusicRecoHolder, it: Any?) {
        // Runs only when a chorus room exists. Inside the block the room is the receiver, so
        // roomInfo refers to that room's info.
        viewHolder.musicInfo?.singingChorusRoom?.ifNotNull {
            val bundle = Bundle()
            // The room's user count is logged as a string under the key "number".
            bundle.putString("number", "" + roomInfo.userCount)
            Analytics.logEvent(
                "JOIN_ROOM_IN_SELECT_SONG",
                bundle
            )
            // Positional arguments: context and room fields, then fixed values 0, "", "" and
            // false, then the room's llsid and cid.
            val launchParams = LaunchParams(
                viewHolder.itemContentView.context,
                roomInfo.roomId,
                roomInfo.title,
                roomInfo.roomType,
                roomInfo.rtcToken,
                roomInfo.creator,
                roomInfo.sceneType,
                0,
                "",
                "",
                false,
                roomInfo.llsid,
                roomInfo.cid
            )
            // The bound song is attached after construction so the launch receives it along with
            // the room data.
            launchParams.musicInfo = viewHolder.musicInfo
            ServiceLocator.get(DuetSettings::class.java).launch(launchParams)
        }
    }

    /**
     * 已唱或点唱
     * */
    private fun onOperatorClick(viewHolder: MusicRecoHolder?, it: Any?) {
        viewHolder?.let {
            // Unlike the card click, MusicLogger runs here only for logged-out users, and the
            // segment opens whatever the login state.
            if (!ServiceLocator.get(UserService2::class.java).isLogin()) {
                MusicLogger.log(it.musicInfo, it.mTabName)
            }

            val sessionId = StannisUtil.getSessionId()
            ServiceLocator.get(SegmentInfo::class.java).openSegment(it.itemContentView.context, it.musicInfo, 0, 0, sessionId)
            AnalyticsLogger.logClick(
                viewHolder.musicInfo?.id,
                viewHolder.mPageName,
                viewHolder.musicInfo?.llsid,
                null,
                it.musicInfo?.cid,
                sessionId
            )
        }
    }

    class RoundOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // The rectangle covers the view's current width and height and is recomputed each time
            // the outline is queried, so size changes are followed.
            outline.setRoundRect(0, 0, view.width, view.height, DensityUtils.dpToPx(4f).toFloat())
        }
    }
}
