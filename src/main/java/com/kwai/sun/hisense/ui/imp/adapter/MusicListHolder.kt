/*
 * Binds one song row of a RecyclerView list and handles its taps. bind stores the song in
 * musicInfo and fills the cover, title, singer and badges, plus one of three things: a join-chorus
 * strip, a styled recommendation reason or a play count. The click listeners are set up once in
 * init and read musicInfo at tap time, so a recycled holder acts on whatever song was bound last.
 * showPendingIcon is only read during bind, so setPendingIconVisible must be called before bind to
 * affect the wish-list icon. Tapping that icon sets wantKara to 1 at once, plays the Lottie
 * animation and sends addPendingMusic, and rolls both back if the request fails.
 */
package com.kwai.sun.hisense.ui.imp.adapter

import al.SegmentInfo
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.music2.StannisUtil
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.music.SongCenterMusicInfo
import com.zalmevik.framework.common.tools.barrage.extension.isNotNull
import com.zalmevik.framework.common.tools.barrage.extension.setOnThrottledClickListener
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.util.HisenseUtils
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.sun.hisense.R
import i91.AnalyticsLogger
import i91.MusicAnalytics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import m91.ApiClient
import mk.DuetSettings
import service.ServiceLocator
import com.zalmevik.base.tracker.page.Analytics
import pk.LaunchParams
import uk.ErrorReporter
import uk.UserService2
import app.util8.DimenUtils
import com.velbeno.utility.utils.NetworkUtils
import java.util.HashMap

@SuppressLint("CheckResult")
class MusicListHolder(itemContentView: View, private val listType: String) :
    RecyclerView.ViewHolder(itemContentView) {
    /**
     * Null until the first bind. Every listener and markMusicPending read it when tapped, not when
     * attached.
     */
    private var musicInfo: SongCenterMusicInfo? = null
    /**
     * Only updatePendingState reads this, during bind, so changing it later leaves the icon as it
     * is until the next bind.
     */
    private var showPendingIcon = false
    private val contentView = itemContentView

    val clContainer: ConstraintLayout = itemView.findViewById(R.id.cl_container)
    val ivCover: KwaiImageView = itemView.findViewById(R.id.iv_cover)
    val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    val tvAuthor: TextView = itemView.findViewById(R.id.tv_author)
    val tvOperate: TextView = itemView.findViewById(R.id.tv_operate)
    val viewRealOperator: View = itemView.findViewById(R.id.view_real_operator)
    val imageAddToPending: KwaiLottieAnimationView =
        itemView.findViewById(R.id.image_add_to_pending)
    val textSupportAiSong: TextView = itemView.findViewById(R.id.text_support_ai_song)
    val textSupportTune: TextView = itemView.findViewById(R.id.text_support_tune)
    val textHardLevel: TextView = itemView.findViewById(R.id.text_hard_level)
    val tvCount: TextView = itemView.findViewById(R.id.tv_count)
    val layoutJoinChorus: View = itemView.findViewById(R.id.layout_join_chorus)
    val imageChorusAvatar3: KwaiImageView = itemView.findViewById(R.id.image_chorus_avatar3)
    val imageChorusAvatar2: KwaiImageView = itemView.findViewById(R.id.image_chorus_avatar2)
    val imageChorusAvatar1: KwaiImageView = itemView.findViewById(R.id.image_chorus_avatar1)
    val textJoinChorus: TextView = itemView.findViewById(R.id.text_join_chorus)

    init {
        tvOperate.paint.isFakeBoldText = true
        // The operate button calls openMusic with 0, 0 and the current source tag, then logs the
        // click with that same tag. Nothing here checks musicInfo, so it is passed as it stands.
        viewRealOperator.setOnThrottledClickListener {
            val sourceTag = StannisUtil.getSourceTag()
            ServiceLocator.get(SegmentInfo::class.java).openMusic(
                contentView.context,
                musicInfo,
                0,
                0,
                sourceTag
            )
            AnalyticsLogger.logMusicClick(
                musicInfo?.id,
                musicInfo?.cid,
                musicInfo?.llsid,
                null,
                musicInfo?.cid,
                sourceTag,
                musicInfo?.musicRecoReason?.reason
            )
        }
        // A row tap always logs the item click, then branches on UserService2.isEnabled(). When
        // that is false it does the same as the operate button; when true it opens the detail view
        // through ErrorReporter, with empty strings in place of a missing id or llsid.
        clContainer.setOnThrottledClickListener {
            MusicAnalytics.logItemClick(musicInfo, musicInfo?.cid)
            if (!ServiceLocator.get(UserService2::class.java).isEnabled()) {
                val sourceTag = StannisUtil.getSourceTag()
                ServiceLocator.get(SegmentInfo::class.java)
                    .openMusic(contentView.context, musicInfo, 0, 0, sourceTag)
                AnalyticsLogger.logMusicClick(
                    musicInfo?.id,
                    musicInfo?.cid,
                    musicInfo?.llsid,
                    null,
                    musicInfo?.cid,
                    sourceTag,
                    musicInfo?.musicRecoReason?.reason
                )
            } else {
                ServiceLocator.get(ErrorReporter::class.java).openMusicDetail(
                    contentView.context,
                    musicInfo?.id ?: "",
                    "",
                    musicInfo?.llsid ?: "",
                    0
                )
            }
        }
        layoutJoinChorus.setOnThrottledClickListener {
            // Acts only when the song has a singingChorusRoom. Inside the block the room fields
            // come from the roomInfo receiver, and the user count is logged as a string before the
            // launch parameters are built.
            musicInfo?.singingChorusRoom?.isNotNull {
                Analytics.logEvent(
                    "JOIN_ROOM_IN_SELECT_SONG",
                    Bundle().apply {
                        putString("number", "${roomInfo.userCount}")
                    }
                )
                val launchParams = LaunchParams(
                    contentView.context,
                    roomInfo.roomId,
                    roomInfo.title,
                    roomInfo.roomType,
                    roomInfo.rtcToken,
                    roomInfo.creator,
                    roomInfo.sceneType,
                    0, "", "", false,
                    roomInfo.llsid,
                    roomInfo.cid
                )
                // The bound song is attached to the launch parameters before joinRoom receives
                // them.
                launchParams.attachMusicInfo(musicInfo)
                ServiceLocator.get(DuetSettings::class.java).joinRoom(launchParams)
            }
        }
        imageAddToPending.setOnThrottledClickListener {
            // Does nothing when no song has been bound yet.
            musicInfo?.let {
                markMusicPending(it.id)
            }
        }
        // setClipToOutline makes the cover's drawing follow the rounded outline; without it the
        // outline would not clip the image.
        ivCover.setOutlineProvider(RoundOutlineProvider())
        ivCover.setClipToOutline(true)
    }

    /**
     * Plays only from progress 0, so an icon already resting on its end frame (progress 1) is not
     * replayed.
     */
    private fun playAnimation() {
        if (imageAddToPending.progress == 0f) {
            imageAddToPending.playAnimation()
        }
    }

    /**
     * Callable from outside the holder; it cancels only while an animation is running.
     */
    fun stopAnimation() {
        if (imageAddToPending.isAnimating) {
            imageAddToPending.cancelAnimation()
        }
    }

    fun setPendingIconVisible(visible: Boolean) {
        showPendingIcon = visible
    }

    @SuppressLint("SetTextI18n")
    fun bind(item: SongCenterMusicInfo?) {
        this.musicInfo = item
        item?.let { songCenterMusicInfo ->
            ivCover.loadImage(item.coverUrl, R.drawable.music_default)
            tvTitle.text = songCenterMusicInfo.name
            tvAuthor.text = songCenterMusicInfo.singer
            // Both badges are set in both branches, so a recycled row never keeps the previous
            // song's badge.
            if (songCenterMusicInfo.supportSoundBeautify) {
                textSupportAiSong.visibility = View.VISIBLE
            } else {
                textSupportAiSong.visibility = View.GONE
            }
            if (songCenterMusicInfo.canTune(true)) {
                textSupportTune.visibility = View.VISIBLE
            } else {
                textSupportTune.visibility = View.GONE
            }
                // Order of precedence: a chorus room with roomInfo first, then a recommendation
                // reason, then the play count. Each branch sets both layoutJoinChorus and tvCount
                // visibility, so recycled rows switch cleanly between them.
                if (songCenterMusicInfo.singingChorusRoom?.roomInfo != null) {
                    layoutJoinChorus.visibility = View.VISIBLE
                    tvCount.visibility = View.GONE
                    // A null avatars list is handled by bindAvatars like an empty one, and all
                    // three avatar views are hidden.
                    val avatars = if (musicInfo != null) musicInfo!!.singingChorusRoom?.avatars else null
                    bindAvatars(avatars)
                    textJoinChorus.text = musicInfo?.singingChorusRoom?.linkText
                } else if (songCenterMusicInfo.musicRecoReason != null) {
                    layoutJoinChorus.visibility = View.GONE
                    tvCount.visibility = View.VISIBLE
                    // A blank or unparsable colour string becomes 0, which setReasonStyle reads as
                    // no background. For example, "#FF5500" parses to an opaque colour int, while
                    // a malformed string throws inside the try and yields 0.
                    val bgColor = songCenterMusicInfo.musicRecoReason.bgColor?.let { musicInfo ->
                        if (musicInfo.isNotEmpty()) {
                            try {
                                Color.parseColor(musicInfo)
                            } catch (ex: Exception) {
                                0
                            }
                        } else {
                            0
                        }
                    } ?: 0  // 如果 musicInfo?.bgColor 为 null，则默认为 0

                    // Parsed the same way. A 0 here is replaced below by the grey #878B99, so a
                    // valid "#00000000" also ends up grey rather than transparent.
                    val reasonColor = songCenterMusicInfo.musicRecoReason.reasonColor?.let { reasonColor ->
                        if (reasonColor.isNotEmpty()) {
                            try {
                                Color.parseColor(reasonColor)
                            } catch (ex: Exception) {
                                0
                            }
                        } else {
                            0
                        }
                    } ?: 0// 如果 musicInfo.reasonColor 为 null，则默认为 0

                    setReasonStyle(
                        tvCount, bgColor,
                        if (reasonColor == 0) Color.parseColor("#878B99") else reasonColor
                    )
                    tvCount.text = songCenterMusicInfo.musicRecoReason.reason
                } else {
                    // Resets background, colour, size and padding that a recycled row may keep
                    // from the reason branch.
                    layoutJoinChorus.visibility = View.GONE
                    tvCount.visibility = View.VISIBLE
                    setReasonStyle(tvCount, 0, Color.parseColor("#878B99"))
                    tvCount.text = itemView.context
                        .getString(R.string.net_music_num, HisenseUtils.formatCount(songCenterMusicInfo.playCount))
                }
            // The difficulty label is hidden for every song, whatever the data says.
            textHardLevel.visibility = View.GONE
            updatePendingState(songCenterMusicInfo)
        }
    }


    /**
     * Cancels any animation left from the song this holder showed before, then rests the icon on a
     * fixed frame: progress 1 when wantKara is 1, and 0 for any other value.
     */
    private fun updatePendingState(item: SongCenterMusicInfo) {
        imageAddToPending.visibility = if (showPendingIcon) View.VISIBLE else View.GONE
        imageAddToPending.cancelAnimation()
        if (item.wantKara == 1) {
            imageAddToPending.setProgress(1f)
        } else {
            imageAddToPending.setProgress(0f)
        }
    }

    /**
     * Two styles. A bgColor of 0 gives plain 10sp text with no background or padding. Any other
     * colour gives a pill with 3dp rounded corners (both gradient stops are the same colour, so
     * the fill is solid), 9sp text and 4dp horizontal padding. Every property is set in both
     * branches, so a reused TextView never keeps the other style.
     */
    private fun setReasonStyle(view: TextView, bgColor: Int, textColor: Int) {
        if (bgColor == 0) { // 无背景色，直接处理文本
            view.setBackgroundResource(0)
            view.setTextColor(textColor)
            view.setTextSize(10.toFloat())
            view.setPadding(0, 0, 0, 0)
        } else {
            val drawable = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(bgColor, bgColor)
            )
            drawable.cornerRadius = DimenUtils.dpToPx(3).toFloat()
            view.background = drawable
            view.setTextColor(textColor)
            view.setTextSize(9.toFloat())
            view.setPadding(DimenUtils.dpToPx(4), 0, DimenUtils.dpToPx(4), 0)
        }
    }

    private fun markMusicPending(musicId: String) {
        if (musicId != musicInfo?.id) {
            return
        }
        // Runs only while the song is not yet on the wish list (wantKara == 0); later taps do
        // nothing.
        musicInfo?.takeIf {
            it.wantKara == 0
        }?.let { item ->
            Analytics.logClick("ADD_SONG_WISHLIST")
            // The offline check comes after the click is logged but before any state change, so
            // the flag and the icon stay as they were.
            if (NetworkUtils.isNetworkConnected(null).not()) {
                ToastUtil.showToast("请检查网络连接设置")
                return
            }
            // The flag is set before the request, and is reset to 0 if the request fails.
            musicInfo?.wantKara = 1
            // The animation starts right away, without waiting for the request to succeed.
            playAnimation()
            val params = HashMap<String, String>()
            params["musicId"] = musicId
            // On success nothing changes, so the values set before the request stay. On error the
            // captured item is always reset, even if the holder has been rebound since. The icon
            // is reset only when musicInfo is still that same object (identity check), so another
            // song's icon is left alone.
            ApiClient.getInstance().api.addPendingMusic(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                }, {
                    item.wantKara = 0
                    if (musicInfo === item) {
                        imageAddToPending.cancelAnimation()
                        imageAddToPending.setProgress(0f)
                    }
                })
        }
    }

    /**
     * Fills up to three avatar views in list order and hides the rest. For example, a two-item
     * list shows avatars 1 and 2 and hides 3; entries beyond the third are ignored.
     */
    private fun bindAvatars(list: List<String>?) {
        if (list == null || list.isEmpty()) {
            imageChorusAvatar1.visibility = View.GONE
            imageChorusAvatar2.visibility = View.GONE
            imageChorusAvatar3.visibility = View.GONE
        } else {
            loadAvatar(imageChorusAvatar1, list[0])
            if (list.size > 1) {
                loadAvatar(imageChorusAvatar2, list[1])
            } else {
                imageChorusAvatar2.visibility = View.GONE
            }
            if (list.size > 2) {
                loadAvatar(imageChorusAvatar3, list[2])
            } else {
                imageChorusAvatar3.visibility = View.GONE
            }
        }
    }

    private fun loadAvatar(imageView: KwaiImageView?, avatar: String?) {
        imageView?.run {
            imageView.visibility = View.VISIBLE
            // Only reload when the view shows a different avatar
            if (imageView.tag != avatar) {
                // The view's tag holds the URL last bound to it. A preload at 12dp square is
                // requested before bindUrl, and the tag is then updated so the next bind with the
                // same URL skips both.
                ServiceLocator.get(ErrorReporter::class.java).preloadImage(
                    avatar, DimenUtils.dpToPx(12),
                    DimenUtils.dpToPx(12)
                )
                imageView.bindUrl(avatar)
                imageView.tag = avatar
            }
        }
    }

}
