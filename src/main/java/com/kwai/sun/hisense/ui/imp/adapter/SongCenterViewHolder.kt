/*
 * Binds one song row in a song-center list: cover, title, singer, feature badges, a footer and a
 * wishlist animation. The footer shows a chorus-room entry, a styled recommendation reason or a
 * play count. The init block attaches click handlers once per holder, and each handler reads
 * songInfo when tapped, so a handler acts on whatever song bindSong set last. Taps start singing,
 * open a page, join a chorus room or add the song to the wishlist. setShowPendingIcon must be
 * called before bindSong, because bindSong reads the flag through updatePendingState.
 */
package com.kwai.sun.hisense.ui.imp.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.calsavo.CalsaVoName
import app.calsavo.MidiTuneChecker
import app.analytics.KanasReporter
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import app.ktv.IxreNixView
import app.service.api.NetworkClient
import app.ui.util.dpToPxRoundedInt
import analytics.events.EventLogger
import analytics.events.MusicCardTracker
import app.task3.EarbackSettings
import com.selnovel.image.KwaiImageView
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
import com.zalmevik.framework.common.model.event.UpdateSelectedMusicEvent
import com.zalmevik.framework.common.model.music.SongCenterMusicInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.sun.hisense.R
import display.ScreenUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import service.ServiceLocator
import xy.NetworkUtil

/**
 * The Disposable returned by subscribe in addToWishlist is not stored, and this annotation
 * suppresses the lint check for that.
 */
@SuppressLint("CheckResult")
class SongCenterViewHolder(val itemContentView: View, val itemType: String) :
    RecyclerView.ViewHolder(itemContentView) {

    val container: ConstraintLayout =
        itemView.findViewById(R.id.cl_container)
    val coverImage: KwaiImageView = itemView.findViewById(R.id.iv_cover)
    val titleText: TextView = itemView.findViewById(R.id.tv_title)
    val authorText: TextView = itemView.findViewById(R.id.tv_author)
    val operateText: TextView = itemView.findViewById(R.id.tv_operate)
    val operatorView = itemView.findViewById<View>(R.id.view_real_operator)
    val addToPendingAnim: KwaiLottieAnimationView =
        itemView.findViewById(R.id.image_add_to_pending)
    val aiSongText: TextView = itemView.findViewById(R.id.text_support_ai_song)
    val tuneText: TextView = itemView.findViewById(R.id.text_support_tune)
    val scoreText: TextView = itemView.findViewById(R.id.text_support_score)
    val hardLevelText: TextView = itemView.findViewById(R.id.text_hard_level)
    val countText: TextView = itemView.findViewById(R.id.tv_count)
    val joinChorusLayout = itemView.findViewById<View>(R.id.layout_join_chorus)
    val chorusAvatar3: KwaiImageView = itemView.findViewById<KwaiImageView>(R.id.image_chorus_avatar3)
    val chorusAvatar2: KwaiImageView = itemView.findViewById<KwaiImageView>(R.id.image_chorus_avatar2)
    val chorusAvatar1: KwaiImageView = itemView.findViewById<KwaiImageView>(R.id.image_chorus_avatar1)
    val joinChorusText: TextView = itemView.findViewById<TextView>(R.id.text_join_chorus)

    /**
     * Set by bindSong and read at tap time by every handler, so after a rebind a tap acts on the
     * new song; while it is null, the handlers that use safe calls pass null ids.
     */
    var songInfo: SongCenterMusicInfo? = null

    init {
        // Setting this once through the paint is enough, because the holder keeps the same
        // TextView across rebinds.
        operateText.paint.isFakeBoldText = true

        operatorView.clickWithTrigger {
            MusicCardTracker.showAccCard(
                songInfo,
                songInfo?.cid
            )
            // One fresh task id per tap goes to both startSing and logMusicRecommend, so the two
            // calls share the same value.
            val taskId = EarbackSettings.generateTaskId()
            ServiceLocator.getService(AppFeatureApi::class.java)
                .startSing(itemContentView.context, songInfo, 0L, 0L, taskId)

            val musicId = songInfo?.id
            val musicCid = songInfo?.cid
            val llsid = songInfo?.llsid
            val recReason = songInfo?.musicRecoReason?.reason
            // musicCid is passed both as the second and as the fifth argument, with a fixed null
            // as the fourth.
            EventLogger.logMusicRecommend(
                musicId,
                musicCid,
                llsid,
                null,
                musicCid,
                taskId,
                recReason
            )
        }

        container.clickWithTrigger {
            MusicCardTracker.showAccCard(songInfo, songInfo?.cid)
            // When isSelf() is false, a tap on the card opens the editor like the operate button.
            // Otherwise it opens the song's works page with the song id and llsid, or "" when they are
            // missing.
            if (!ServiceLocator
                    .getService(UserProfileProvider::class.java)
                    .isSelf()
            ) {
                val taskId = EarbackSettings.generateTaskId()
                ServiceLocator.getService(AppFeatureApi::class.java)
                    .startSing(itemContentView.context, songInfo, 0L, 0L, taskId)

                val musicId = songInfo?.id
                val musicCid = songInfo?.cid
                val llsid = songInfo?.llsid
                val recReason = songInfo?.musicRecoReason?.reason
                EventLogger.logMusicRecommend(
                    musicId,
                    musicCid,
                    llsid,
                    null,
                    musicCid,
                    taskId,
                    recReason
                )
            } else {
                ServiceLocator.getService(AppFeatureApi::class.java).openPage(
                    itemContentView.context,
                    songInfo?.id ?: "",
                    "",
                    songInfo?.llsid ?: "",
                    0
                )
            }
        }

        // 加入合唱点击事件
        joinChorusLayout.clickWithTrigger {
            // run makes the chorus room the receiver, so roomInfo below is read from it.
            // Nothing happens when there is no room.
            songInfo?.singingChorusRoom?.run {
                val bundle = Bundle()
                // The user count is turned into a string by concatenation and reported under the
                // "number" key.
                bundle.putString("number", "" + roomInfo.userCount)
                KanasReporter.reportOperationTaskWithParams(
                    "JOIN_ROOM_IN_SELECT_SONG",
                    bundle
                )
                val launchParams = IxreNixLaunchParams(
                    itemContentView.context,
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
                // The launch params carry the whole song as well as the room fields above, so it
                // is attached after construction.
                launchParams.musicInfo = songInfo
                ServiceLocator.getService(IxreNixView::class.java).updateModel(launchParams)
            }
        }

        // add to pending anim
        addToPendingAnim.clickWithTrigger {
            // Passes the bound song's own id; addToWishlist checks it again against songInfo
            // before doing anything.
            songInfo?.apply {
                addToWishlist(id)
            }
        }

        itemContentView.apply {
            coverImage.run {
                // The provider alone only defines the shape, and clipToOutline makes the cover's
                // drawing actually clip to the rounded rectangle.
                outlineProvider = RoundRectOutlineProvider()
                clipToOutline = true
            }
        }

        aiSongText.text = CalsaVoName.chName
    }

    private class RoundRectOutlineProvider : ViewOutlineProvider() {

        override fun getOutline(view: View, outline: Outline) {
            // Uses the view's current width and height each time the outline is asked for, so the
            // 4dp corners follow the laid-out size.
            outline.setRoundRect(
                0, 0,
                view.width,
                view.height,
                ScreenUtils.dpToPx(4f).toFloat()
            )
        }
    }

    /**
     * False by default, which keeps the wishlist icon hidden until setShowPendingIcon(true) is
     * called before binding.
     */
    private var showPendingIcon: Boolean = false

    fun playPendingAnimation() {
        // updatePendingState sets progress to 1 for songs already wanted, so only a song still at
        // progress 0 plays the add animation.
        if (addToPendingAnim.progress == 0f) {
            addToPendingAnim.playAnimation()
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindSong(songInfo: SongCenterMusicInfo?) {
        this.songInfo = songInfo
        // When songInfo is null, only the field is cleared, and every view keeps what the previous
        // binding showed.
        songInfo?.apply {
            coverImage.bindUrl(coverUrl, R.drawable.music_default)
            titleText.text = name
            authorText.text = singer

            if (supportSoundBeautify) {
                aiSongText.visibility = View.VISIBLE
            } else {
                aiSongText.visibility = View.GONE
            }

            // With the checker enabled, both the tune and score badges follow it; otherwise only
            // the tune badge is set from canTune(), and scoreText keeps the visibility from its
            // last binding.
            if (MidiTuneChecker.isTuneEnabled()) {
                tuneText.visibility = if (MidiTuneChecker.canTune(this)) View.VISIBLE else View.GONE
                scoreText.visibility = if (MidiTuneChecker.isScoreTunable(this)) View.VISIBLE else View.GONE
            } else {
                if (canTune()) {
                    tuneText.visibility = View.VISIBLE
                } else {
                    tuneText.visibility = View.GONE
                }
            }

            // Footer precedence is chorus room with roomInfo first, then a recommendation reason,
            // then the play count; the holder's songInfo read below is this same object after the
            // assignment above.
            if (singingChorusRoom?.roomInfo != null) {
                joinChorusLayout.visibility = View.VISIBLE
                countText.visibility = View.GONE
                bindChorusAvatars(this@SongCenterViewHolder.songInfo?.singingChorusRoom?.avatars)
                joinChorusText.text = this@SongCenterViewHolder.songInfo?.singingChorusRoom?.linkText
            } else {
                if (musicRecoReason != null) {
                    // 有推荐理由：显示带样式的文案
                    joinChorusLayout.visibility = View.GONE
                    countText.visibility = View.VISIBLE

                    // Zero means "no pill" to styleReasonText. An empty or unparsable colour stays
                    // 0, and so does "#00000000", because it parses to 0. A value such as
                    // "#FFEEDD" gives a non-zero opaque colour and gets the pill style.
                    var bgColor = 0
                    val bgColorStr = musicRecoReason?.bgColor
                    if (!bgColorStr.isNullOrEmpty()) {
                        try {
                            bgColor = android.graphics.Color.parseColor(bgColorStr)
                        } catch (e: Exception) {
                            bgColor = 0
                        }
                    }
                    // Stays the play-count grey when the text colour is missing or unparsable.
                    var reasonColor = android.graphics.Color.parseColor("#878B99")
                    val reasonColorStr = musicRecoReason?.reasonColor
                    if (!reasonColorStr.isNullOrEmpty()) {
                        try {
                            reasonColor = android.graphics.Color.parseColor(reasonColorStr)
                        } catch (e: Exception) {
                        }
                    }
                    styleReasonText(countText, bgColor, reasonColor)
                    countText.text = musicRecoReason?.reason
                } else {
                    // 无推荐理由：恢复原始样式，显示播放次数
                    joinChorusLayout.visibility = View.GONE
                    countText.visibility = View.VISIBLE
                    // Recycled holders may carry the pill background, colour, size and padding from
                    // a reason binding, so the plain style is applied again.
                    styleReasonText(countText, 0, android.graphics.Color.parseColor("#878B99"))
                    // The play count is converted to Long, formatted by formatWanCount, and
                    // inserted into the net_music_num string resource.
                    countText.text = itemView.context.getString(
                        R.string.net_music_num,
                        UiStringUtils.formatWanCount(playCount.toLong())
                    )
                }
            }

            // The difficulty badge is hidden on every binding, whatever the song.
            hardLevelText.visibility = View.GONE


            // Resets the wishlist icon for this song, so a recycled holder does not show the
            // previous song's state or a half-played animation.
            updatePendingState(this)
        }
    }

    fun stopPendingAnimation() {
        if (addToPendingAnim.isAnimating) {
            addToPendingAnim.cancelAnimation()
        }
    }

    fun updatePendingState(info: SongCenterMusicInfo) {
        addToPendingAnim.visibility =
            if (showPendingIcon) View.VISIBLE else View.GONE
        // Cancelling first stops an animation left over from an earlier binding, which would
        // otherwise keep advancing past the progress set below. Progress 1 shows the end frame,
        // meaning the song is already added.
        addToPendingAnim.cancelAnimation()

        if (info.wantKara == 1) {
            addToPendingAnim.progress = 1f
        } else {
            addToPendingAnim.progress = 0f
        }
    }

    private fun styleReasonText(view: TextView, bgColor: Int, textColor: Int) {
        // A zero colour gives the plain play-count look: no background, 10sp text and no padding.
        // Any other colour gives a solid pill, since both gradient stops are the same colour, with
        // a 3dp corner radius, 9sp text and 4dp side padding.
        if (bgColor == 0) {
            view.setBackgroundResource(0)
            view.setTextColor(textColor)
            view.textSize = 10f
            view.setPadding(0, 0, 0, 0)
        } else {
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(bgColor, bgColor)
            )
            gradientDrawable.cornerRadius = 3.dpToPxRoundedInt().toFloat()
            view.background = gradientDrawable
            view.setTextColor(textColor)
            view.textSize = 9f
            view.setPadding(4.dpToPxRoundedInt(), 0, 4.dpToPxRoundedInt(), 0)
        }
    }

    /**
     * Acts only when musicId matches the bound song and wantKara is 0, so taps on an already-added
     * song do nothing. With no network it reports the tap and shows a toast, and wantKara stays 0.
     * Otherwise the song is marked and animated before the request returns.
     */
    fun addToWishlist(musicId: String) {
        songInfo?.run {
            if (musicId == id) {
                if (wantKara == 0) {
                    KanasReporter.reportOperationTask("ADD_SONG_WISHLIST")
                    if (!NetworkUtil.isNetworkAvailable(null)) {
                        ToastUtil.showToast("请检查网络连接设置")
                        return
                    }

                    wantKara = 1
                    playPendingAnimation()
                    // The request body is a map with the single key "musicId". It runs on the io
                    // scheduler, and its results arrive on the main thread, where the toasts and
                    // view updates happen.
                    NetworkClient.getInstance().apiService.run {
                        addWantMusic(HashMap<String, String>().apply {
                            this["musicId"] = musicId
                        })
                    }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            EventBus.getDefault().post(UpdateSelectedMusicEvent())
                            ToastUtil.showToast("已添加到已点列表")
                        }, {
                            // On failure the optimistic flag is reverted on the song object that
                            // made the request, even if the holder now shows another song.
                            wantKara = 0
                            // Identity check: the holder may have been rebound while the request
                            // was running, and only a holder still showing this same object gets
                            // its icon refreshed.
                            if (this@SongCenterViewHolder.songInfo === this) {
                                updatePendingState(this)
                            }
                            ToastUtil.showToast("添加失败，请重试")
                        })
                }
            }
        }
    }

    fun setShowPendingIcon(show: Boolean) {
        this.showPendingIcon = show
    }


    /**
     * The tag keeps the last URL bound to this view, so rebinding the same avatar skips reloading
     * it, while the view is still made visible each time.
     */
    private fun loadAvatar(imageView: KwaiImageView?, avatarUrl: String?) {
        if (imageView == null) return
        imageView.visibility = View.VISIBLE
        if (imageView.tag != avatarUrl) {
            ServiceLocator.getService(AppFeatureApi::class.java)
                .formatImageUrl(avatarUrl, 12.dpToPxRoundedInt(), 12.dpToPxRoundedInt())
            imageView.bindUrl(avatarUrl)
            imageView.tag = avatarUrl
        }
    }

    /**
     * Shows at most three avatars in list order and ignores any extra entries. For example, a list
     * of two shows avatar1 and avatar2 and hides avatar3. A null or empty list hides all three.
     */
    private fun bindChorusAvatars(avatars: List<String>?) {
        if (avatars.isNullOrEmpty()) {
            chorusAvatar1.visibility = View.GONE
            chorusAvatar2.visibility = View.GONE
            chorusAvatar3.visibility = View.GONE
            return
        }
        if (!avatars.isNullOrEmpty()) {
            loadAvatar(chorusAvatar1, avatars.get(0))
            if (avatars.size > 1) {
                loadAvatar(chorusAvatar2, avatars.get(1))
            } else {
                chorusAvatar2.visibility = View.GONE
            }
            if (avatars.size > 2) {
                loadAvatar(chorusAvatar3, avatars.get(2))
            } else {
                chorusAvatar3.visibility = View.GONE
            }
        }
    }
}
