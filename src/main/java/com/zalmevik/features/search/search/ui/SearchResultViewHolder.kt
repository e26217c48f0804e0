/*
 * Binds one song row of a search result list and handles its taps. bindData stores the song, tab
 * name and position in fields that the click handlers read later, when the user taps. Binding
 * shows one of three things in the same area: a chorus-room strip, a recommendation-reason badge
 * or a play-count line. When the song cannot be sung, the karaoke flag then overwrites that text.
 * The sing button, the card and the chorus strip each pass their own task id or launch params to
 * services taken from ServiceLocator.
 */
package com.zalmevik.features.search.search.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import app.calsavo.CalsaVoName
import app.calsavo.MidiTuneChecker
import app.analytics.KanasReporter
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import app.editor.api.EditorNavigator
import app.ktv.IxreNixView
import app.search.banner.SearchTracker
import app.task3.EarbackSettings
import app.ui.util.dpToPxRoundedInt
import com.zalmevik.framework.common.tools.barrage.extension.isNotNull

import com.selnovel.image.KwaiImageView
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
import com.zalmevik.framework.common.model.music.MusicChorusInfo
import com.zalmevik.framework.common.model.music.SongCenterMusicInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.sun.hisense.R

import display.ScreenUtils

import model.FeedSearchResult

import service.ServiceLocator

/**
 * Views are looked up once for each holder, and every later bind reuses these references, so the
 * item layout must contain each id below.
 */
@SuppressLint("CheckResult")
class SearchResultViewHolder(itemContentView: View) : RecyclerView.ViewHolder(itemContentView) {
    private val contentView: View = itemContentView
    private val containerLayout: ConstraintLayout = itemView.findViewById(R.id.cl_container)
    private val coverImage: KwaiImageView = itemView.findViewById(R.id.iv_cover)
    private val titleText: TextView = itemView.findViewById(R.id.tv_title)
    private val authorText: TextView = itemView.findViewById(R.id.tv_author)
    private val operateText: TextView = itemView.findViewById(R.id.tv_operate)
    private val realOperatorView: View = itemView.findViewById(R.id.view_real_operator)
    private val addToPendingAnimation: KwaiLottieAnimationView =
        itemView.findViewById(R.id.image_add_to_pending)
    private val operateAlternativeView: View = itemView.findViewById(R.id.tv_operate_alternative)
    private val aiSongSupportText: TextView = itemView.findViewById(R.id.text_support_ai_song)
    private val tuneSupportText: TextView = itemView.findViewById(R.id.text_support_tune)
    private val scoreSupportText: TextView = itemView.findViewById(R.id.text_support_score)
    private val hardLevelText: TextView = itemView.findViewById(R.id.text_hard_level)
    private val countText: TextView = itemView.findViewById(R.id.tv_count)
    private val joinChorusLayout = itemView.findViewById<View>(R.id.layout_join_chorus)
    private val chorusAvatar3Image: KwaiImageView = itemView.findViewById(R.id.image_chorus_avatar3)
    private val chorusAvatar2Image: KwaiImageView = itemView.findViewById(R.id.image_chorus_avatar2)
    private val chorusAvatar1Image: KwaiImageView = itemView.findViewById(R.id.image_chorus_avatar1)
    private val joinChorusText: TextView = itemView.findViewById(R.id.text_join_chorus)

    /**
     * Holds the last song bound with music info. It is kept when a later result or its musicInfo
     * is null, because bindData returns before replacing it.
     */
    private var musicInfo: SongCenterMusicInfo? = null
    /**
     * Holds the position from the last bind. The handlers subtract one from it when tabName is
     * "all".
     */
    private var tabPosition: Int = -1
    private var tabName: String? = ""
    /**
     * Is true when the result reports hasMore or the tab is named "dubbing". It only chooses the
     * label of the operate button.
     */
    private var isDubbingTab = false
    /**
     * Is set from outside. updateAddToPending shows the add-to-pending animation only while this
     * is true, and bindData calls it at the end, so set this before binding.
     */
    var addedToPending = false

    init {
        operateText.paint.isFakeBoldText = true
        // Listeners are attached once and read musicInfo at tap time, so a recycled holder acts on
        // the song it most recently bound.
        realOperatorView.clickWithTrigger { onSongClicked(it) }

        containerLayout.clickWithTrigger {
            onContainerClicked(it)
        }
        joinChorusLayout.clickWithTrigger(block = ::onJoinChorusClicked)
        addToPendingAnimation.clickWithTrigger {
            // Does nothing until a song with music info has been bound.
            musicInfo?.let { checkSuccess ->
                verifySongId(checkSuccess.id)
            }
        }
        // Clipping to the outline gives the cover the 4dp rounded corners from
        // RoundOutlineProvider.
        coverImage.outlineProvider = RoundOutlineProvider()
        coverImage.clipToOutline = true
        // The AI-song label text is fixed for each holder, and bindData only toggles its
        // visibility.
        aiSongSupportText.text = CalsaVoName.chName
    }

    @SuppressLint("SetTextI18n")
    fun bindData(result: FeedSearchResult?, position: Int, tabName: String) {
        this.tabName = tabName
        tabPosition = position
        // Example: a "dubbing" tab with hasMore false gives true, and an "all" tab with hasMore
        // true also gives true.
        isDubbingTab = result?.hasMore == true || tabName == "dubbing"

        // Tab name and position are already updated, but a result without music info stops here
        // and leaves every view as the previous bind set it.
        val musicResult = result?.musicInfo ?: return
        musicInfo = musicResult
        coverImage.bindUrl(
            musicResult.coverUrl, R.drawable.music_default
        )
        titleText.text = musicResult.name
        authorText.text = musicResult.singer
        operateText.text =
            if (isDubbingTab) itemView.context.getString(R.string.search_dubbing_operate) else itemView.context.getString(
                R.string.search_sing_operate
            )

        if (musicResult.supportSoundBeautify) {
            aiSongSupportText.visibility = View.VISIBLE
        } else {
            aiSongSupportText.visibility = View.GONE
        }
        // With the tune feature on, MidiTuneChecker decides both the tune label and the score
        // label. With it off, only the tune label is updated from the song, and the score label
        // keeps its previous visibility.
        if (MidiTuneChecker.isTuneEnabled()) {
            tuneSupportText.isVisible =
                MidiTuneChecker.canTune(musicResult)
            scoreSupportText.isVisible = MidiTuneChecker.isScoreTunable(musicResult)
        } else {
            if (musicResult.canTune()) {
                tuneSupportText.visibility = View.VISIBLE
            } else {
                tuneSupportText.visibility = View.GONE
            }
        }

        // An open chorus room beats a recommendation reason, which beats the play count. Each
        // branch sets joinChorusLayout and countText to opposite visibility.
        if (musicResult.singingChorusRoom?.roomInfo != null) {
            joinChorusLayout.visibility = View.VISIBLE
            countText.visibility = View.GONE
            // musicInfo was set to musicResult above, so these reads see the same room.
            bindAvatars(musicInfo?.singingChorusRoom?.avatars)
            joinChorusText.text = musicInfo?.singingChorusRoom?.linkText
        } else {
            if (musicResult.musicRecoReason != null) {
                joinChorusLayout.visibility = View.GONE
                countText.visibility = View.VISIBLE

                // An empty or unparsable color becomes TRANSPARENT, which applyRecoReasonStyle
                // treats as having no badge. Example: a bgColor that Color.parseColor rejects
                // draws the reason as plain text.
                val backgroundColor =
                    if (!musicResult.musicRecoReason.bgColor.isNullOrEmpty()) {
                        try {
                            Color.parseColor(musicResult.musicRecoReason.bgColor)
                        } catch (e: Exception) {
                            Color.TRANSPARENT
                        }
                    } else {
                        Color.TRANSPARENT
                    }
                // The parsed text color is used only when the background also parsed, because the
                // plain style sets its own text color.
                val textColor =
                    if (musicResult.musicRecoReason.reasonColor.isNullOrEmpty().not()) {
                        try {
                            Color.parseColor(musicResult.musicRecoReason.reasonColor)
                        } catch (e: Exception) {
                            Color.TRANSPARENT
                        }
                    } else {
                        Color.TRANSPARENT
                    }
                applyRecoReasonStyle(countText, backgroundColor, textColor)
                countText.text = musicResult.musicRecoReason.reason
            } else {
                joinChorusLayout.visibility = View.GONE
                countText.visibility = View.VISIBLE

                // This branch clears any badge background left by an earlier bind, since holders
                // are reused.
                countText.setBackgroundResource(0)
                countText.setTextColor(Color.parseColor("#878B99"))
                countText.textSize = 10f
                // formatWanCount receives playCount as a Long, and its formatted text fills the
                // net_music_num template.
                countText.text = itemView.context.getString(
                    R.string.net_music_num, UiStringUtils.formatWanCount(musicResult.playCount.toLong())
                )
            }
        }

        // A song that cannot be sung swaps the operate text for the alternative view and hides the
        // clickable area. countText then gets karaReason or a fixed fallback message, which
        // replaces any reason or play count set above.
        if (musicResult.karable) {
            operateText.visibility = View.VISIBLE
            operateAlternativeView.visibility = View.GONE
            realOperatorView.visibility = View.VISIBLE
        } else {
            operateText.visibility = View.GONE
            operateAlternativeView.visibility = View.VISIBLE
            realOperatorView.visibility = View.GONE
            countText.text = if (TextUtils.isEmpty(musicResult.karaReason).not()){
                musicResult.karaReason
            }else{"森酱正努力丰富曲库中…"}
        }

        // The difficulty label is hidden on every bind.
        hardLevelText.visibility = View.GONE
        updateAddToPending(musicResult)
    }

    /**
     * Reports the room's user count as a string parameter, then builds launch params from the room
     * info and hands them to the IxreNixView service.
     */
    private fun joinChorusRoom(chorusInfo: MusicChorusInfo) {
        val trackParams = Bundle()
        trackParams.putString("number", "" + chorusInfo.roomInfo.userCount)
        KanasReporter.reportOperationTaskWithParams("JOIN_ROOM_IN_SELECT_SONG", trackParams)
        val launchParams = IxreNixLaunchParams(
            context = contentView.context,
            roomId = chorusInfo.roomInfo.roomId,
            roomTitle = chorusInfo.roomInfo.title,
            rtcType = chorusInfo.roomInfo.roomType,
            rtcToken = chorusInfo.roomInfo.rtcToken,
            roomUserId = chorusInfo.roomInfo.creator,
            sceneType = chorusInfo.roomInfo.sceneType,
            feedIdx = 0,
            "",
            "",
            false,
            llsid = chorusInfo.roomInfo.llsid,
            cid = chorusInfo.roomInfo.cid,
        ).also {
            // Attaches the currently bound song to the launch params.
            it.musicInfo = musicInfo
        }
        ServiceLocator.get(IxreNixView::class.java).updateModel(launchParams)
    }

    /**
     * Visibility follows addedToPending, while the animation frame follows wantKara. A value of 1
     * sets progress to 1.0, and any other value sets it to 0.0. resetAnimation runs before the
     * progress is set.
     */
    fun updateAddToPending(musicInfo: SongCenterMusicInfo) {
        addToPendingAnimation.visibility = if (addedToPending) View.VISIBLE else View.GONE
        addToPendingAnimation.resetAnimation()
        if (musicInfo.wantKara == 1) {
            addToPendingAnimation.progress = 1.0f
        } else {
            addToPendingAnimation.progress = 0.0f
        }
    }

    private fun verifySongId(songId: String?) {
        if (songId == musicInfo?.id) {
        }
    }

    /**
     * Rounds the view's full bounds with a 4dp radius. It reads width and height each time the
     * outline is requested, so it fits any laid-out size.
     */
    class RoundOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, ScreenUtils.dpToPx(4f).toFloat())
        }
    }

    private fun applyRecoReasonStyle(
        textView: TextView, backgroundColor: Int, textColor: Int
    ) {
        // TRANSPARENT marks a missing or invalid background. The text is then drawn plain at 9sp
        // with no padding, and textColor is ignored.
        if (backgroundColor == Color.TRANSPARENT) {
            textView.setBackgroundResource(0)
            textView.setTextColor(Color.parseColor("#93A4BB"))
            textView.textSize = 9f
            textView.setPadding(0, 0, 0, 0)
            return
        }
        // Both gradient stops use the same color, so the badge is a solid fill with 3dp corners
        // and 4dp horizontal padding.
        val gd =
            GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(backgroundColor, backgroundColor)
            )
        gd.cornerRadius = 3.dpToPxRoundedInt().toFloat()
        textView.background = gd
        textView.setTextColor(textColor)
        textView.textSize = 8f
        textView.setPadding(
            4.dpToPxRoundedInt(), 0, 4.dpToPxRoundedInt(), 0
        )
    }

    /**
     * Fills up to three avatar slots in list order and hides the slots past the list size, and
     * URLs after the third are ignored. Example: two URLs fill avatar1 and avatar2 and hide
     * avatar3.
     */
    private fun bindAvatars(avatars: List<String>?) {
        if (avatars.isNullOrEmpty()) {
            chorusAvatar1Image.visibility = View.GONE
            chorusAvatar2Image.visibility = View.GONE
            chorusAvatar3Image.visibility = View.GONE
            return
        }
        avatars?.run {
            if (avatars.isNotEmpty()) {
                loadAvatar(chorusAvatar1Image, avatars[0])
            }
            if (avatars.size > 1) {
                loadAvatar(chorusAvatar2Image, avatars[1])
            } else {
                chorusAvatar2Image.visibility = View.GONE
            }
            if (avatars.size > 2) {
                loadAvatar(chorusAvatar3Image, avatars[2])
            } else {
                chorusAvatar3Image.visibility = View.GONE
            }
        }
    }

    private fun loadAvatar(imageView: KwaiImageView?, url: String) {
        if (imageView == null) {
            return
        }
        imageView.visibility = View.VISIBLE
        // The tag remembers the last URL bound to this view, so rebinding the same URL skips
        // loading the image again.
        if (imageView.tag != url) {
            ServiceLocator.get(AppFeatureApi::class.java).formatImageUrl(
                url, 12.dpToPxRoundedInt(), 12.dpToPxRoundedInt()
            )
            imageView.bindUrl(url)
            imageView.tag = url
        }
    }

    private fun onSongClicked(it: View) {
        SearchTracker.logAccCard(
            musicInfo, tabName, if (tabName == "all") {
                tabPosition - 1
            } else {
                tabPosition
            }
        )
        // Each tap generates one task id, which both the music panel and the sing-button log
        // receive.
        val taskId = EarbackSettings.generateTaskId()
        ServiceLocator.get(EditorNavigator::class.java).showMusicPanel(
            contentView.context,
            musicInfo,
            0L,
            0L,
            taskId,
            musicInfo?.cid
        )
        SearchTracker.logSingButton(musicInfo?.id, "search_result", musicInfo?.llsid, null, musicInfo?.cid, taskId)
    }


    private fun onContainerClicked(it: View) {
        val locator = ServiceLocator
        val taskId = EarbackSettings.generateTaskId()
        // The music panel opens only when UserProfileProvider reports isSelf false and the song is
        // karable. Otherwise a web page opens with the song id and llsid, and a null in either
        // becomes an empty string.
        if (!locator.get(UserProfileProvider::class.java).isSelf() && musicInfo?.karable == true) {
            SearchTracker.logAccCard(
                musicInfo, tabName, if (tabName == "all") {
                    tabPosition - 1
                } else {
                    tabPosition
                }
            )
            locator.get(EditorNavigator::class.java).showMusicPanel(
                contentView.context,
                musicInfo,
                0L,
                0L,
                taskId,
                musicInfo?.cid
            )
        } else {
            locator.get(AppFeatureApi::class.java)
                .openWebPage(contentView.context, musicInfo?.id ?: "", "", musicInfo?.llsid ?: "", 0)
        }
        // The same task id goes to the editor above and to the sing-button log.
        SearchTracker.logSingButton(musicInfo?.id, "search_result", musicInfo?.llsid, null, musicInfo?.cid, taskId)
    }

    private fun onJoinChorusClicked(it: View) {
        // Does nothing when no song is bound or the song has no chorus room.
        musicInfo?.singingChorusRoom?.isNotNull { joinChorusRoom(it) }
    }

}
