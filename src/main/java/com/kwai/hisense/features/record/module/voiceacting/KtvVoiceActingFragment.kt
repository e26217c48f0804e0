/*
 * Prepares a voice-acting recording: it shows the song's lyrics in full, hot-range or custom-clip
 * form, previews the background music and an optional video, shows resource download progress and
 * headset tips, and then opens the record screen. State arrives from three activity-scoped view
 * models. Music info drives the layout, the video fragment and the headset tip. Download status
 * and lyrics decide when the record button appears and which tab is filled. The radio views'
 * selected flags, the collapse flag and the pending and paused music flags are shared between
 * click handlers, observers and the lifecycle callbacks. onViewCreated must run initView, then
 * bindClickListeners, then observeViewModels. Music that becomes ready while the fragment is not
 * resumed starts on the next onResume.
 */
package com.kwai.hisense.features.record.module.voiceacting

import app.music.voice.MusicVoiceActingHelper
import app.music.voice.PlayerHolder

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.zalmevik.component.ui.record.ktv.clip.LyricClipView
import com.zalmevik.component.ui.view.WaveLoadingView
import com.zalmevik.framework.common.model.music.KtvResourceConfig
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState
import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.editor.video_edit.helper.asr.model.AsrRouter
import com.kwai.hisense.features.record.common.view.lyric.VoiceActingPreviewLyricView
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.manager.remoteresource.RemoteResourceManager
import com.kwai.sun.hisense.ui.imp.download.MusicDownloadManager
import com.kwai.sun.hisense.ui.record.KtvRecordActivity
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordContext
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordUtils
import com.kwai.sun.hisense.ui.record.media.VideoPlayFragment
import com.kwai.sun.hisense.ui.record.utils.KtvPrepareLogHelper
import com.kwai.sun.hisense.ui.record.model.Lyrics
import display.ScreenUtils
import uiutil.DensityUtils
import java.io.File
import java.util.ArrayList
import resource.ApiEnvironment
import app.bridge6.FeatureFlags
import app.bridge6.UserProfileProvider
import app.util6.ClickThrottle
import app.prefs2.AppPreferences
import app.ui.util.dpToPxRoundedInt
import app.music.download.MusicResourceViewModel
import com.kwai.hisense.features.record.module.duet.prepare.viewmodel.KtvDuetPrepareViewModel
import app.music.download.KtvBgmViewModel
import app.task3.EarbackSettings
import analytics.events.RecordTrackingEvents
import app.zalnelix.CustomizedHotReporter
import app.music2.ActivityLogger
import app.logging2.ModuleLogger
import app.analytics.KanasReporter
import service.ServiceLocator

class KtvVoiceActingFragment : BaseFragment() {
    /**
     * Each view is found the first time it is used and the result is cached by the lazy delegate,
     * so it needs a created view at that point; requireView throws otherwise.
     */
    private val recordLottie: KwaiLottieAnimationView by lazy { requireView().findViewById<KwaiLottieAnimationView>(R.id.record_lottie) }
    private val recordButton: WaveLoadingView by lazy { requireView().findViewById<WaveLoadingView>(R.id.btn_record) }
    private val clipLyricView: LyricClipView by lazy { requireView().findViewById<LyricClipView>(R.id.ktv_lyric_clip_view) }
    private val lyricView: VoiceActingPreviewLyricView by lazy { requireView().findViewById<VoiceActingPreviewLyricView>(R.id.lyric_view) }
    private val collapsedLyricView: VoiceActingPreviewLyricView by lazy { requireView().findViewById<VoiceActingPreviewLyricView>(R.id.lyric_view_collapsed_state) }
    private val typeGroup: View by lazy { requireView().findViewById<View>(R.id.group_type) }
    private val musicView: View by lazy { requireView().findViewById<View>(R.id.vw_music) }
    private val playingLottie: KwaiLottieAnimationView by lazy { requireView().findViewById<KwaiLottieAnimationView>(R.id.lottie_playing) }
    private val playIcon: ImageView by lazy { requireView().findViewById<ImageView>(R.id.iv_play) }
    private val durationText: TextView by lazy { requireView().findViewById<TextView>(R.id.tv_duration) }
    private val uploaderText: TextView by lazy { requireView().findViewById<TextView>(R.id.tv_uploader) }
    private val hotRadio: TextView by lazy { requireView().findViewById<TextView>(R.id.rb_hot) }
    private val clipRadio: TextView by lazy { requireView().findViewById<TextView>(R.id.rb_clip) }
    private val fullRadio: TextView by lazy { requireView().findViewById<TextView>(R.id.rb_full) }
    /**
     * Unlike the others this lookup uses view? and yields null when there is no view, and that
     * null is then cached.
     */
    private val beautyContainer: FrameLayout? by lazy { view?.findViewById<FrameLayout>(R.id.beauty_container) }
    private val lyricCollapseText: TextView by lazy { requireView().findViewById<TextView>(R.id.text_lyric_collapse) }
    private val lyricCollapseImage: ImageView by lazy { requireView().findViewById<ImageView>(R.id.image_lyric_collapse) }
    private val rootContainer: ConstraintLayout by lazy { requireView().findViewById<ConstraintLayout>(R.id.container) }
    private val lyricCollapseLayout: LinearLayout by lazy { requireView().findViewById<LinearLayout>(R.id.layout_lyric_collapse) }
    private val headsetTipText: TextView by lazy { requireView().findViewById<TextView>(R.id.tv_headset_tip) }
    private val closeTip: View by lazy { requireView().findViewById<View>(R.id.iv_close_tip) }
    private val tipView: View by lazy { requireView().findViewById<View>(R.id.vw_tip) }
    private val shotRangeImage: ImageView by lazy { requireView().findViewById<ImageView>(R.id.image_shot_range) }
    private val shotRangeText: TextView by lazy { requireView().findViewById<TextView>(R.id.text_shot_range) }
    private val longRangeImage: ImageView by lazy { requireView().findViewById<ImageView>(R.id.image_long_range) }
    private val longRangeText: TextView by lazy { requireView().findViewById<TextView>(R.id.text_long_range) }
    private val longRangeMask: View by lazy { requireView().findViewById<View>(R.id.view_mask_long_range) }
    private val shotRangeMask: View by lazy { requireView().findViewById<View>(R.id.view_mask_shot_range) }

    /**
     * The three view models come from the activity's ViewModelProvider, so other fragments of the
     * same activity see the same instances and data.
     */
    private val recordViewModel: KtvDuetPrepareViewModel by lazy {
        ViewModelProvider(requireActivity()).get(KtvDuetPrepareViewModel::class.java)
    }
    private val bgmViewModel: KtvBgmViewModel by lazy {
        ViewModelProvider(requireActivity()).get(KtvBgmViewModel::class.java)
    }
    private val lyricViewModel: MusicResourceViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MusicResourceViewModel::class.java)
    }

    /**
     * Read by refreshView to choose between the collapsed lyric view and the full one; tab clicks
     * reset it to false before re-selecting.
     */
    private var lyricCollapsed = false
    private var videoFragment: VideoPlayFragment? = null
    /**
     * Set from the music toggle to whether playback ended up paused; onResume skips resuming the
     * music while this is true.
     */
    private var bgmPausedByUser = false
    /**
     * Set when the download finishes while the fragment is not resumed, then consumed once by
     * onResume to start the music.
     */
    private var pendingBgmStart = false

    /**
     * Read once when the fragment is constructed. A value of 0 hides the short and long range
     * tabs, 1 swaps which tab number maps to the hot range, and any value above 0 adds a bottom
     * margin under the clip view.
     */
    private val hotStyle: Int = ServiceLocator.get(UserProfileProvider::class.java).getConfig("ktvSongHotStyle", 0)

    /**
     * Null until a music info with a non-empty video URL list has been observed and
     * addVideoFragment has run.
     */
    fun getVideoFragment(): VideoPlayFragment? = videoFragment

    /**
     * Recomputed on every read from the current music info; yields an empty list when the music
     * info or its voiceActing data is missing.
     */
    private val dubbingGroups: ArrayList<MusicInfo.DuetGroup>
        get() {
            val musicInfo = recordViewModel.getMusicInfoLiveData().value
            return musicInfo?.voiceActing?.dubbingGroups ?: arrayListOf()
        }

    /**
     * Maps the receiver's headset state to the tracking value: wired and Bluetooth each have their
     * own string, and every other state reports no headset.
     */
    private val headsetStatus: String
        get() {
            val status = HeadsetBroadcastReceiver.getHeadsetState()
            return when {
                status == HeadsetState.WIRED_ON -> "wired_headset"
                status == HeadsetState.BLUETOOTH_ON -> "blue_tooth"
                else -> "no_headset"
            }
        }

    /**
     * Turns milliseconds into a minutes-and-seconds label, dropping the remainder below one
     * second. For example 75500 becomes 75 seconds, shown as 1分15秒; 45000 gives 45秒; anything
     * under 1000 gives 0秒.
     */
    private fun formatDuration(duration: Int): String {
        val totalSeconds = duration / 1000
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        return buildString {
            if (minutes > 0) {
                append(minutes).append("分")
            }
            append(seconds).append("秒")
        }
    }

    /**
     * Applies one of the two preset ranges to the clip view, the preview range and the music
     * range. The type comes from the tab clicks (1 for the short tab, 2 for the long tab). With
     * hotStyle 1, type 1 uses hotBegin/hotEnd and type 2 uses the long range; with any other style
     * the mapping is reversed.
     */
    private fun applyHotRange(type: Int) {
        // Nothing changes until music info has loaded.
        val musicInfo = recordViewModel.getMusicInfoLiveData().value ?: return
        val isNewStyle = hotStyle == 1

        if (isNewStyle) {
            if (type == 1) {
                clipLyricView.setClipRange(musicInfo.hotBegin, musicInfo.hotEnd)
                // hotBegin and hotEnd are Int values and are widened to Long here, while the long
                // range fields are already Long and are narrowed for the clip view.
                recordViewModel.resetPreviewRange("select", musicInfo.hotBegin.toLong(), musicInfo.hotEnd.toLong())
                bgmViewModel.setStartRange(musicInfo.hotBegin.toLong(), musicInfo.hotEnd.toLong())
            } else {
                clipLyricView.setClipRange(musicInfo.longHotBegin.toInt(), musicInfo.longHotEnd.toInt())
                recordViewModel.resetPreviewRange("select", musicInfo.longHotBegin, musicInfo.longHotEnd)
                bgmViewModel.setStartRange(musicInfo.longHotBegin, musicInfo.longHotEnd)
            }
        } else {
            if (type == 2) {
                clipLyricView.setClipRange(musicInfo.hotBegin, musicInfo.hotEnd)
                recordViewModel.resetPreviewRange("select", musicInfo.hotBegin.toLong(), musicInfo.hotEnd.toLong())
                bgmViewModel.setStartRange(musicInfo.hotBegin.toLong(), musicInfo.hotEnd.toLong())
            } else {
                clipLyricView.setClipRange(musicInfo.longHotBegin.toInt(), musicInfo.longHotEnd.toInt())
                recordViewModel.resetPreviewRange("select", musicInfo.longHotBegin, musicInfo.longHotEnd)
                bgmViewModel.setStartRange(musicInfo.longHotBegin, musicInfo.longHotEnd)
            }
        }

        // The label and the collapsed lyrics are updated only once the resources and the style
        // template are both ready. The duration uses the clip times as stored by resetPreviewRange
        // rather than the raw range values.
        if (lyricViewModel.isReadyToPlay(recordViewModel.isStyleTemplateReady())) {
            durationText.text = formatDuration((recordViewModel.getClipEndTime() - recordViewModel.getClipStartTime()).toInt())
            collapsedLyricView.setLyrics(clipLyricView.clippedLyrics, dubbingGroups)
        }
    }

    /**
     * Writes the percentage into the wave button both as fill and as its label; for example 42
     * shows "42%".
     */
    private fun updateDownloadProgress(progress: Int) {
        recordButton.setProgressValue(progress)
        recordButton.setCenterTitle("$progress%")
    }

    /**
     * The two preview lyric views receive the raw config values. The clip view needs pixels, so
     * missing values fall back to a 16dp font and a row pitch of spacing plus line height, 12 + 18
     * = 30dp by default, before conversion.
     */
    private fun applyStyleConfig(styleConfig: KtvResourceConfig) {
        lyricView.updateStyle(styleConfig.prepareLyricFontSize, styleConfig.prepareLyricSpacing ?: 0, styleConfig.prepareLyricLineHeight)
        collapsedLyricView.updateStyle(styleConfig.prepareLyricFontSize, styleConfig.prepareLyricSpacing ?: 0, styleConfig.prepareLyricLineHeight)
        clipLyricView.setLyricStyle(
            (styleConfig.prepareLyricFontSize ?: 16).dpToPxRoundedInt(),
            ((styleConfig.prepareLyricSpacing ?: 12) + (styleConfig.prepareLyricLineHeight ?: 18)).dpToPxRoundedInt()
        )
        ActivityLogger.logMethodInfo("applyLyricStyleConfig", "fontSize=${styleConfig.prepareLyricFontSize}, spacing=${styleConfig.prepareLyricSpacing}")
    }

    /**
     * Re-anchors the collapse toggle 12dp below whichever lyric view is visible. The views are
     * checked in the order full, clip, collapsed. The numbers 3 and 4 are ConstraintSet's TOP and
     * BOTTOM sides.
     */
    private fun updateLyricLayout() {
        val constraintSet = ConstraintSet()
        // With forced ids off, clone does not throw when a child of the container has no id.
        constraintSet.setForceId(false)
        constraintSet.clone(rootContainer)
        // The old top link is cleared first, so if none of the three views is visible the toggle
        // is left without a top constraint.
        constraintSet.clear(R.id.layout_lyric_collapse, 3)

        if (lyricView.visibility == View.VISIBLE) {
            constraintSet.connect(R.id.layout_lyric_collapse, 3, R.id.lyric_view, 4, ScreenUtils.dpToPx(12f))
            lyricCollapseText.setText("收起")
            lyricCollapseImage.setImageResource(R.drawable.record_icon_lyric_up)
        } else if (clipLyricView.visibility == View.VISIBLE) {
            constraintSet.connect(R.id.layout_lyric_collapse, 3, R.id.ktv_lyric_clip_view, 4, ScreenUtils.dpToPx(12f))
            lyricCollapseText.setText("收起")
            lyricCollapseImage.setImageResource(R.drawable.record_icon_lyric_up)
        } else if (collapsedLyricView.visibility == View.VISIBLE) {
            constraintSet.connect(R.id.layout_lyric_collapse, 3, R.id.lyric_view_collapsed_state, 4, ScreenUtils.dpToPx(12f))
            // In the collapsed state the label offers expand-and-reselect only when the clip tab
            // is both visible and selected; otherwise it plainly offers to expand.
            if (clipRadio.visibility == View.VISIBLE && clipRadio.isSelected) {
                lyricCollapseText.setText("展开重选")
            } else {
                lyricCollapseText.setText("展开")
            }
            lyricCollapseImage.setImageResource(R.drawable.record_icon_lyric_down)
        }
        constraintSet.applyTo(rootContainer)
    }

    /**
     * Picks the tuning variant of the tip only if it was asked for and the feature flag has not
     * expired. The close button stores a dismissed flag for that same variant, so checkHeadsetTip
     * will not show it again. The tip becomes visible when its slide-in starts.
     */
    private fun showHeadsetTip(isTuneHeadset: Boolean) {
        val useTuneVersion = isTuneHeadset && !ServiceLocator.get(FeatureFlags::class.java).isExpired()
        val tipRes = if (useTuneVersion) R.string.headset_tune_tip else R.string.headset_tip
        headsetTipText.setText(tipRes)
        closeTip.setOnClickListener {
            if (useTuneVersion) {
                EarbackSettings.setTuneHeadphoneTip()
            } else {
                EarbackSettings.setHeadphoneTip()
            }
            hideHeadsetTip()
        }
        val slideIn = AnimationUtils.loadAnimation(requireContext(), R.anim.record_slide_left_in)
        slideIn.setAnimationListener(object : com.velbeno.utility.AnimationUtils.SimpleAnimationListener() {
            override fun onAnimationStart(animation: Animation) {
                tipView.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {}
        })
        tipView.startAnimation(slideIn)
    }

    /**
     * Runs on every music info emission. A guide tip passed in the intent takes priority, returns
     * early and leaves the daily timestamp untouched.
     */
    private fun checkHeadsetTip() {
        val guideTip = requireActivity().intent.getStringExtra("extra_guide_tips") ?: ""
        if (!TextUtils.isEmpty(guideTip)) {
            showGuideTip(guideTip)
            return
        }

        val preferences = AppPreferences.getInstance()
        val lastKey = "KEY_RECORD_PREPARE_HEADSET_TIP"
        val lastTime = preferences.getLong(lastKey, 0L)
        val now = System.currentTimeMillis()
        val noHeadset = HeadsetBroadcastReceiver.getHeadsetState() == HeadsetState.OFF

        // Show the headset tip at most once a day
        if (noHeadset && now - lastTime >= 86400000L) {
            // The timestamp is written before the dismissed flags are checked, so a day is used up
            // even if the tip stays hidden. For example, if the last attempt was 23 hours ago the
            // check fails; at 24 hours (86400000 ms) it passes again.
            preferences.putLong(lastKey, now)
            val musicInfo = recordViewModel.getMusicInfoLiveData().value
            // Songs that can be tuned use the tuning tip and its own dismissed flag; all others
            // use the plain headset tip.
            if (musicInfo?.canTune() == true) {
                if (!EarbackSettings.isTuneHeadphoneTip()) {
                    showHeadsetTip(true)
                }
            } else if (!EarbackSettings.isHeadphoneTip()) {
                showHeadsetTip(false)
            }
        }
    }

    /**
     * Launches the record screen for the loaded song. The call is dropped if ClickThrottle reports
     * a repeat click or if music info is missing.
     */
    private fun startRecord() {
        if (ClickThrottle.isLongInterval()) return

        val musicInfo = recordViewModel.getMusicInfoLiveData().value ?: return
        // The selection mode is fixed to FULL here no matter which radio tab is selected, and the
        // range arguments passed below are -1.
        val selectMode = KtvRecordContext.SelectionMode.FULL
        val selectModeName = RecordTrackingEvents.getSelectionModeName(selectMode)

        RecordTrackingEvents.reportStartRecord(recordViewModel.getProduceTaskId(), selectModeName, -1L, -1L, recordViewModel.getBeautyEnabledLiveData().value ?: false)

        // Speech-recognition routing is set up only for songs that can be tuned, or when the
        // feature flag is selected and the song supports sound beautifying. Every setter runs
        // before chooseAsrSource, so the choice sees the device level, the local model state and
        // availability.
        if (musicInfo.canTune() || (ServiceLocator.get(FeatureFlags::class.java).isSelected() && musicInfo.supportSoundBeautify)) {
            AsrRouter.setMusicInfo(musicInfo)
            AsrRouter.setHasLocalAsrModel(RemoteResourceManager.getInstance.isResourceReady(ApiEnvironment.materialId))
            AsrRouter.setLowDevice(DeviceLevelManager.INSTANCE.isLevelAtMost(ServiceLocator.get(FeatureFlags::class.java).getTotal()))
            AsrRouter.setSyncOffset(DeviceLevelManager.INSTANCE.getDeviceLevel2())
            AsrRouter.setLocalAvailable(bgmViewModel.isAsrAvailable())
            AsrRouter.setInitTag(1)
            AsrRouter.chooseAsrSource()
        }

        val followId = requireActivity().intent.getStringExtra("follow_id")
        // The video fragment's audio/video sync summary is flushed before leaving this screen.
        videoFragment?.flushAvSyncSummary()

        KtvRecordActivity.show(
            requireActivity(),
            selectMode,
            musicInfo,
            followId,
            bgmViewModel.pitch,
            false,
            -1L,
            -1L,
            -1L,
            recordViewModel.getProduceTaskId(),
            "",
            100,
            false,
            recordViewModel.getBeautyEnabledLiveData().value ?: false,
            "",
            recordViewModel.getCurrentLyricIndex(),
            requireActivity().intent.getStringExtra("extra_activity_id"),
            requireActivity().intent.getIntExtra("extra_style_id", 0),
            requireActivity().intent.getStringExtra("extra_publish_desc"),
            requireActivity().intent.getStringExtra("extra_extra_info"),
            requireActivity().intent.getStringExtra("coin_task_token"),
            0,
            0,
            dubbingGroups,
            null,
            "",
            ""
        )
    }

    /**
     * Shows the short and long range tabs and highlights one of them. Type 0 highlights neither
     * (both at half alpha), 1 means the clip matches the hot range, 2 means it matches the long
     * range, and any other value hides all six views. With hotStyle 1 type 1 highlights the short
     * tab; otherwise the long one, matching the mapping in applyHotRange.
     */
    private fun updateHotTabs(type: Int) {
        val musicInfo = recordViewModel.getMusicInfoLiveData().value ?: return

        // && binds tighter than ||, so the tabs are hidden when both long range bounds are zero,
        // or when hotStyle is 0.
        if (musicInfo.longHotEnd == 0L && musicInfo.longHotBegin == 0L || hotStyle == 0) {
            longRangeImage.visibility = View.GONE
            shotRangeImage.visibility = View.GONE
            shotRangeText.visibility = View.GONE
            longRangeText.visibility = View.GONE
            longRangeMask.visibility = View.GONE
            shotRangeMask.visibility = View.GONE
            return
        }

        // The tab labels come from remote config, with fixed Chinese defaults for short and long.
        val shortName = ServiceLocator.get(UserProfileProvider::class.java).getConfig("shortHotTabName", "短段落")
        val longName = ServiceLocator.get(UserProfileProvider::class.java).getConfig("longHotTabName", "长段落")
        shotRangeText.text = shortName
        longRangeText.text = longName

        when (type) {
            0 -> {
                longRangeImage.visibility = View.VISIBLE
                shotRangeImage.visibility = View.VISIBLE
                shotRangeText.visibility = View.VISIBLE
                longRangeText.visibility = View.VISIBLE
                longRangeMask.visibility = View.VISIBLE
                shotRangeMask.visibility = View.VISIBLE
                longRangeImage.setImageResource(R.drawable.record_ic_image_sing_normal)
                shotRangeImage.setImageResource(R.drawable.record_ic_image_sing_normal)
                longRangeText.alpha = 0.5f
                longRangeImage.alpha = 0.5f
                shotRangeText.alpha = 0.5f
                shotRangeImage.alpha = 0.5f
            }
            1 -> {
                longRangeImage.visibility = View.VISIBLE
                shotRangeImage.visibility = View.VISIBLE
                shotRangeText.visibility = View.VISIBLE
                longRangeText.visibility = View.VISIBLE
                longRangeMask.visibility = View.VISIBLE
                shotRangeMask.visibility = View.VISIBLE
                if (hotStyle == 1) {
                    shotRangeImage.setImageResource(R.drawable.record_ic_image_sing_select_long_part)
                    longRangeImage.setImageResource(R.drawable.record_ic_image_sing_normal)
                    longRangeText.alpha = 0.5f
                    longRangeImage.alpha = 0.5f
                    shotRangeText.alpha = 1.0f
                    shotRangeImage.alpha = 1.0f
                } else {
                    longRangeImage.setImageResource(R.drawable.record_ic_image_sing_select_long_part)
                    shotRangeImage.setImageResource(R.drawable.record_ic_image_sing_normal)
                    longRangeText.alpha = 1.0f
                    longRangeImage.alpha = 1.0f
                    shotRangeText.alpha = 0.5f
                    shotRangeImage.alpha = 0.5f
                }
            }
            2 -> {
                longRangeImage.visibility = View.VISIBLE
                shotRangeImage.visibility = View.VISIBLE
                shotRangeText.visibility = View.VISIBLE
                longRangeText.visibility = View.VISIBLE
                longRangeMask.visibility = View.VISIBLE
                shotRangeMask.visibility = View.VISIBLE
                if (hotStyle == 1) {
                    longRangeImage.setImageResource(R.drawable.record_ic_image_sing_select_long_part)
                    shotRangeImage.setImageResource(R.drawable.record_ic_image_sing_normal)
                    longRangeText.alpha = 1.0f
                    longRangeImage.alpha = 1.0f
                    shotRangeText.alpha = 0.5f
                    shotRangeImage.alpha = 0.5f
                } else {
                    shotRangeImage.setImageResource(R.drawable.record_ic_image_sing_select_long_part)
                    longRangeImage.setImageResource(R.drawable.record_ic_image_sing_normal)
                    longRangeText.alpha = 0.5f
                    longRangeImage.alpha = 0.5f
                    shotRangeText.alpha = 1.0f
                    shotRangeImage.alpha = 1.0f
                }
            }
            else -> {
                longRangeImage.visibility = View.GONE
                shotRangeImage.visibility = View.GONE
                shotRangeText.visibility = View.GONE
                longRangeText.visibility = View.GONE
                longRangeMask.visibility = View.GONE
                shotRangeMask.visibility = View.GONE
            }
        }
    }

    /**
     * Selects one of the three tabs and fills the lyric views for it, then re-lays out through
     * refreshView. If lyrics or music info have not loaded yet, only the clicked view's selected
     * flag changes; the other tabs keep their flags and refreshView is not called.
     */
    private fun onRangeSelected(view: View) {
        view.isSelected = true
        val lyrics = lyricViewModel.lyricsLiveData.value ?: return
        recordViewModel.getMusicInfoLiveData().value ?: return

        when (view.id) {
            R.id.rb_hot -> {
                clipRadio.isSelected = false
                fullRadio.isSelected = false
                // The hot tab limits both preview views to the default hot start and end from the
                // record view model.
                lyricView.setLyricsInRange(lyrics, recordViewModel.getDefaultHotStart().toLong(), recordViewModel.getDefaultHotEnd().toLong(), dubbingGroups)
                collapsedLyricView.setLyricsInRange(lyrics, recordViewModel.getDefaultHotStart().toLong(), recordViewModel.getDefaultHotEnd().toLong(), dubbingGroups)
            }
            R.id.rb_clip -> {
                hotRadio.isSelected = false
                fullRadio.isSelected = false
                // For the clip tab only the collapsed view is filled, taking the lyrics the clip
                // view currently has selected.
                collapsedLyricView.setLyrics(clipLyricView.clippedLyrics, dubbingGroups)
            }
            R.id.rb_full -> {
                hotRadio.isSelected = false
                clipRadio.isSelected = false
                lyricView.setLyrics(lyrics, dubbingGroups)
                collapsedLyricView.setLyrics(lyrics, dubbingGroups)
            }
        }
        refreshView()
    }

    /**
     * Switches the lyric views between sitting 12dp under a 16:9 video container and, with no
     * video, a zero-height container and lyric views pinned to the parent top (62dp, or 45dp for
     * the clip view). Target id 0 is ConstraintSet.PARENT_ID. Nothing happens if the root view is
     * not a ConstraintLayout.
     */
    private fun applyVideoLayoutState(hasVideo: Boolean) {
        val root = view as? ConstraintLayout ?: return
        val set = ConstraintSet()
        set.clone(root)

        if (hasVideo) {
            set.setDimensionRatio(R.id.video_play_container, "h,16:9")
            set.connect(R.id.lyric_view, 3, R.id.video_play_container, 4, 12.dpToPxRoundedInt())
            set.connect(R.id.lyric_view_collapsed_state, 3, R.id.video_play_container, 4, 12.dpToPxRoundedInt())
            set.connect(R.id.ktv_lyric_clip_view, 3, R.id.video_play_container, 4, 12.dpToPxRoundedInt())
        } else {
            set.setDimensionRatio(R.id.video_play_container, null)
            set.constrainHeight(R.id.video_play_container, 0)
            set.connect(R.id.lyric_view, 3, 0, 3, 62.dpToPxRoundedInt())
            set.connect(R.id.lyric_view_collapsed_state, 3, 0, 3, 62.dpToPxRoundedInt())
            set.connect(R.id.ktv_lyric_clip_view, 3, 0, 3, 45.dpToPxRoundedInt())
        }
        set.applyTo(root)
    }

    /**
     * With video, the music toggle moves inside the video container's top-right corner with an 8dp
     * inset and its play indicators are hidden. Without video it sits 28dp below the parent top,
     * centred by linking both left and right sides to the parent (sides 1 and 2 are LEFT and
     * RIGHT).
     */
    private fun applyMusicLayoutState(hasVideo: Boolean) {
        val root = view as? ConstraintLayout ?: return
        val set = ConstraintSet()
        set.clone(root)

        if (hasVideo) {
            set.clear(R.id.vw_music, 1)
            set.clear(R.id.vw_music, 2)
            set.connect(R.id.vw_music, 3, R.id.video_play_container, 3, 8.dpToPxRoundedInt())
            set.connect(R.id.vw_music, 2, R.id.video_play_container, 2, 8.dpToPxRoundedInt())
            playingLottie.visibility = View.GONE
            playIcon.visibility = View.GONE
        } else {
            set.clear(R.id.vw_music, 3)
            set.clear(R.id.vw_music, 2)
            set.connect(R.id.vw_music, 3, 0, 3, 28.dpToPxRoundedInt())
            set.connect(R.id.vw_music, 1, 0, 1)
            set.connect(R.id.vw_music, 2, 0, 2)
        }
        set.applyTo(root)
    }

    fun onPlaybackStarted() {}

    fun onPlaybackStopped() {}

    private fun bindClickListeners() {
        recordLottie.setOnClickListener {
            // Recording needs the lyrics; until they arrive a toast asks the user to wait for the
            // lyrics download.
            if (lyricViewModel.lyricsLiveData.value == null) {
                ToastUtil.showToast("请等待歌词下载完成")
                return@setOnClickListener
            }
            startRecord()
        }

        // One listener serves all three radio tabs. It ignores clicks when the song has
        // voiceActing data or no lyrics yet, and for the hot tab when no hot section is available.
        val collapseClick = View.OnClickListener { view ->
            val musicInfo = recordViewModel.getMusicInfoLiveData().value
            if (musicInfo?.voiceActing != null) return@OnClickListener
            if (lyricViewModel.lyricsLiveData.value == null) return@OnClickListener

            if (view.id == R.id.rb_hot && !lyricViewModel.isHotAvailable()) {
                ToastUtil.showToast("这首歌暂时还不支持热门片段哦")
                return@OnClickListener
            }

            // The collapse flag is cleared before selecting, so refreshView shows the expanded
            // view of the new tab.
            lyricCollapsed = false
            onRangeSelected(view)

            // The mode is read after onRangeSelected has updated the flags, so the report names
            // the newly chosen tab.
            val mode = when {
                clipRadio.isSelected -> "customized_part"
                hotRadio.isSelected -> "hot_part"
                else -> "whole_acc"
            }
            RecordTrackingEvents.reportSwitchTab(lyricViewModel.musicInfo?.id, mode)
        }
        hotRadio.setOnClickListener(collapseClick)
        clipRadio.setOnClickListener(collapseClick)
        fullRadio.setOnClickListener(collapseClick)

        // The image, text and mask of each range tab share one handler, so a tap anywhere on the
        // tab applies that range. ClickThrottle drops rapid repeats.
        shotRangeImage.setOnClickListener {
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            applyHotRange(1)
            CustomizedHotReporter.reportClick("short")
        }
        shotRangeMask.setOnClickListener {
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            applyHotRange(1)
            CustomizedHotReporter.reportClick("short")
        }
        shotRangeText.setOnClickListener {
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            applyHotRange(1)
            CustomizedHotReporter.reportClick("short")
        }
        longRangeImage.setOnClickListener {
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            applyHotRange(2)
            CustomizedHotReporter.reportClick("long")
        }
        longRangeMask.setOnClickListener {
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            applyHotRange(2)
            CustomizedHotReporter.reportClick("long")
        }
        longRangeText.setOnClickListener {
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            applyHotRange(2)
            CustomizedHotReporter.reportClick("long")
        }
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and are
     * registered again on each onViewCreated.
     */
    private fun observeViewModels() {
        recordViewModel.getMusicInfoLiveData().observe(viewLifecycleOwner, Observer { musicInfo ->
            val hasVideo = musicInfo?.voiceActing?.videoUrlList?.isNotEmpty() == true
            ModuleLogger.RECORD.info("VA_DEBUG", "[musicInfo] observer: hasVideo=$hasVideo voiceActing=${musicInfo?.voiceActing != null} videoUrlList.size=${musicInfo?.voiceActing?.videoUrlList?.size ?: -1} videoPath=${MusicVoiceActingHelper.getVoiceActingVideoPath(musicInfo)}")
            playingLottie.visibility = if (hasVideo) View.GONE else View.VISIBLE
            playIcon.visibility = View.GONE

            // The headset and guide tip check is skipped when the activity was opened with a coin
            // task token.
            if (requireActivity().intent == null ||
                TextUtils.isEmpty(requireActivity().intent.getStringExtra("coin_task_token"))) {
                checkHeadsetTip()
            }

            if (TextUtils.isEmpty(musicInfo?.uploader)) {
                uploaderText.visibility = View.GONE
            } else {
                uploaderText.visibility = View.VISIBLE
                uploaderText.text = "素材创作者：${musicInfo?.uploader}"
            }

            // The video fragment is added once, the first time a video appears. Later emissions
            // reuse it.
            if (hasVideo && videoFragment == null) {
                addVideoFragment()
            }

            // The layout keeps the video arrangement once a video fragment exists, even if a later
            // music info has no video.
            applyVideoLayoutState(hasVideo || videoFragment != null)
            applyMusicLayoutState(hasVideo || videoFragment != null)

            musicInfo?.styleConfigModel?.let { applyStyleConfig(it) }
        })

        // After each preview change the current clip is compared with the hot range first and then
        // the long range. If the two ranges are equal, type 1 wins; a clip matching neither gives
        // 0.
        recordViewModel.getPreviewChangedLiveData().observe(viewLifecycleOwner, Observer {
            val musicInfo = recordViewModel.getMusicInfoLiveData().value ?: return@Observer
            when {
                recordViewModel.getClipStartTime() == musicInfo.hotBegin.toLong() && recordViewModel.getClipEndTime() == musicInfo.hotEnd.toLong() -> {
                    updateHotTabs(1)
                }
                recordViewModel.getClipStartTime() == musicInfo.longHotBegin && recordViewModel.getClipEndTime() == musicInfo.longHotEnd -> {
                    updateHotTabs(2)
                }
                else -> {
                    updateHotTabs(0)
                }
            }
        })

        // true calls onPlaybackStarted; any other value, null included, calls onPlaybackStopped.
        recordViewModel.getSelectedLiveData().observe(viewLifecycleOwner, Observer {
            if (it == true) {
                onPlaybackStarted()
            } else {
                onPlaybackStopped()
            }
        })

        // State 1 shows the playing animation and 2 shows the play icon; other states change
        // nothing. This is skipped when the song has video, because the video layout hides both
        // indicators.
        bgmViewModel.stateLiveData.observe(viewLifecycleOwner, Observer {
            val musicInfo = recordViewModel.getMusicInfoLiveData().value
            val hasVideo = musicInfo != null && musicInfo.voiceActing?.videoUrlList?.isNotEmpty() == true
            if (!hasVideo) {
                when (it) {
                    1 -> {
                        playingLottie.visibility = View.VISIBLE
                        playIcon.visibility = View.GONE
                    }
                    2 -> {
                        playingLottie.visibility = View.GONE
                        playIcon.visibility = View.VISIBLE
                    }
                }
            }
        })

        // 1 means the resources are ready, -1 reports a failure without clearing, and 0 resets the
        // progress to zero; other values are ignored.
        lyricViewModel.downloadStatusLiveData.observe(viewLifecycleOwner, Observer {
            when (it) {
                1 -> onDownloadSucceeded()
                -1 -> onDownloadFailed(false)
                0 -> updateDownloadProgress(0)
            }
        })

        // Null lyrics are ignored; loaded lyrics select the full tab through onLyricsLoaded.
        lyricViewModel.lyricsLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                onLyricsLoaded(it)
            }
        })

        lyricViewModel.progressLiveData.observe(viewLifecycleOwner, Observer {
            // A null progress is shown as 0%.
            updateDownloadProgress(it?.toInt() ?: 0)
        })

        // A second observer on the same state forwards play and pause to the video fragment, so
        // the video follows the music.
        bgmViewModel.stateLiveData.observe(viewLifecycleOwner, Observer {
            when (it) {
                1 -> videoFragment?.onBgmPlayStateChanged(true)
                2 -> videoFragment?.onBgmPlayStateChanged(false)
            }
        })

        // Null positions are dropped; others are passed on in milliseconds so the video can follow
        // the music position.
        bgmViewModel.positionLiveData.observe(viewLifecycleOwner, Observer { position ->
            position?.let { videoFragment?.onBgmProgressMs(it) }
        })
    }

    /**
     * The new fragment uses the player from PlayerHolder instead of creating its own. Its tracking
     * fields are set before the transaction. commitNowAllowingStateLoss attaches it synchronously,
     * so it exists before the layout calls that follow in the observer, and it does not throw if
     * the state was already saved.
     */
    private fun addVideoFragment() {
        videoFragment = VideoPlayFragment.newInstance()
        videoFragment?.useExternalPlayer(PlayerHolder.getOrCreatePlayer())
        videoFragment?.mTrackingProduceTaskId = lyricViewModel.produceTaskId ?: ""
        videoFragment?.mTrackingMusicId = recordViewModel.getMusicInfoLiveData().value?.id ?: ""
        videoFragment?.mTrackingScene = "prepare"
        childFragmentManager.beginTransaction()
            .replace(R.id.video_play_container, videoFragment!!, "VideoPlayFragment")
            .commitNowAllowingStateLoss()
    }

    /**
     * Acts only when the tip is visible. clearAnimation cancels a slide-in still running, and the
     * view is hidden only once the slide-out ends.
     */
    private fun hideHeadsetTip() {
        if (tipView.visibility == View.VISIBLE) {
            tipView.clearAnimation()
            val slideOut = AnimationUtils.loadAnimation(requireContext(), R.anim.record_slide_left_out)
            slideOut.setAnimationListener(object : com.velbeno.utility.AnimationUtils.SimpleAnimationListener() {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    tipView.visibility = View.GONE
                }
            })
            tipView.startAnimation(slideOut)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showGuideTip(guideTips: String) {
        headsetTipText.text = guideTips
        closeTip.setOnClickListener { hideHeadsetTip() }
        val slideIn = AnimationUtils.loadAnimation(requireContext(), R.anim.record_slide_left_in)
        slideIn.setAnimationListener(object : com.velbeno.utility.AnimationUtils.SimpleAnimationListener() {
            override fun onAnimationStart(animation: Animation) {
                tipView.visibility = View.VISIBLE
            }
        })
        tipView.startAnimation(slideIn)
    }

    /**
     * Lays out the views for the selected tab and resets the preview and music ranges. When no tab
     * is selected, nothing happens.
     */
    private fun refreshView() {
        if (hotRadio.isSelected) {
            // Hot and full modes hide the short and long tabs by passing -1.
            updateHotTabs(-1)
            clipLyricView.visibility = View.INVISIBLE
            if (lyricCollapsed) {
                collapsedLyricView.visibility = View.VISIBLE
                lyricView.visibility = View.INVISIBLE
            } else {
                lyricView.visibility = View.VISIBLE
                collapsedLyricView.visibility = View.GONE
            }
            if (lyricViewModel.isReadyToPlay(recordViewModel.isStyleTemplateReady())) {
                durationText.text = formatDuration(recordViewModel.getHotLength())
                musicView.visibility = View.VISIBLE
                // When resetPreviewRange returns true the music seeks 500 ms before the new clip
                // start, clamped at zero; for example a start of 12000 seeks to 11500 and a start
                // of 300 seeks to 0.
                val hasUserScrolled = recordViewModel.resetPreviewRange("hot", recordViewModel.getDefaultHotStart().toLong(), recordViewModel.getDefaultHotEnd().toLong())
                bgmViewModel.setStartRange(recordViewModel.getClipStartTime(), recordViewModel.getClipEndTime())
                if (hasUserScrolled) {
                    bgmViewModel.seekToPosition(Math.max(recordViewModel.getClipStartTime().toInt() - 500, 0))
                }
            }
            updateLyricLayout()
        } else if (clipRadio.isSelected) {
            if (lyricViewModel.isReadyToPlay(recordViewModel.isStyleTemplateReady())) {
                // The clip mode keeps the range already stored in the view model and highlights
                // the preset tab it matches.
                val hasUserScrolled = recordViewModel.resetSelectClipRange()
                updateHotTabs(recordViewModel.getHotRangeType())
                bgmViewModel.setStartRange(recordViewModel.getClipStartTime(), recordViewModel.getClipEndTime())
                if (hasUserScrolled) {
                    bgmViewModel.seekToPosition(Math.max(recordViewModel.getClipStartTime().toInt() - 500, 0))
                }
                recordViewModel.reportCustomizedPartHot()
            }
            musicView.visibility = View.VISIBLE
            // Unlike the other modes, the clip duration and the music view are shown even before
            // everything is ready.
            durationText.text = formatDuration((recordViewModel.getClipEndTime() - recordViewModel.getClipStartTime()).toInt())
            lyricView.visibility = View.INVISIBLE
            if (lyricCollapsed) {
                collapsedLyricView.visibility = View.VISIBLE
                clipLyricView.visibility = View.INVISIBLE
            } else {
                clipLyricView.visibility = View.VISIBLE
                collapsedLyricView.visibility = View.GONE
            }
            updateLyricLayout()
        } else if (fullRadio.isSelected) {
            updateHotTabs(-1)
            clipLyricView.visibility = View.INVISIBLE
            lyricView.visibility = View.VISIBLE
            if (lyricCollapsed) {
                collapsedLyricView.visibility = View.VISIBLE
                lyricView.visibility = View.INVISIBLE
            } else {
                lyricView.visibility = View.VISIBLE
                collapsedLyricView.visibility = View.GONE
            }
            if (lyricViewModel.isReadyToPlay(recordViewModel.isStyleTemplateReady())) {
                // Full mode shows the whole song length but previews from the first to the last
                // lyric time.
                durationText.text = formatDuration(KtvRecordUtils.getMusicDuration(recordViewModel.getMusicInfoLiveData().value).toInt())
                musicView.visibility = View.VISIBLE
                val hasUserScrolled = recordViewModel.resetPreviewRange("all", lyricViewModel.getLyricStartTime().toLong(), lyricViewModel.getLyricEndTime().toLong())
                bgmViewModel.setStartRange(recordViewModel.getClipStartTime(), recordViewModel.getClipEndTime())
                if (hasUserScrolled) {
                    bgmViewModel.seekToPosition(Math.max(recordViewModel.getClipStartTime().toInt() - 500, 0))
                }
            }
            updateLyricLayout()
        }
    }

    /**
     * prepared needs both the resource download and the style template. The record lottie replaces
     * the progress button even when the fragment is not resumed, but playback starts here only
     * while resumed; otherwise it starts on the next resume.
     */
    private fun onDownloadSucceeded() {
        val prepared = lyricViewModel.isReadyToPlay(recordViewModel.isStyleTemplateReady())
        val musicInfo = recordViewModel.getMusicInfoLiveData().value
        val videoPath = musicInfo?.voiceActing?.videoPath
        // The file is only opened to log whether it exists and its size.
        val videoFile = if (videoPath.isNullOrEmpty()) null else File(videoPath)
        ModuleLogger.RECORD.info("VA_DEBUG", "[download] onDownloadResourceSucceed: prepared=$prepared videoPath=$videoPath videoExists=${videoFile?.exists()} videoSize=${videoFile?.length()} downloadReady=${lyricViewModel.resourceReady} styleReady=${recordViewModel.isStyleTemplateReady()}")
        KtvPrepareLogHelper.logD("onDownloadResourceSucceed", "prepared:$prepared")
        if (prepared) {
            updateDownloadProgress(100)
            recordButton.visibility = View.INVISIBLE
            recordLottie.visibility = View.VISIBLE
            recordLottie.playAnimation()

            // This videoPath comes from the helper and shadows the one read above from
            // voiceActing; the helper's path is the one handed to the video fragment.
            val videoPath = MusicVoiceActingHelper.getVoiceActingVideoPath(recordViewModel.getMusicInfoLiveData().value)
            if (!videoPath.isNullOrEmpty()) {
                videoFragment?.setVideoUrl("voice_acting_video", videoPath)
            }

            // The button switch above runs in every state; refreshing and starting the music wait
            // for a resumed fragment.
            if (isResumed) {
                refreshView()
                ActivityLogger.logMethodInfo("onActivityResult", "init down load finish")
                startBgmFromClip()
            } else {
                pendingBgmStart = true
            }
        }
    }

    /**
     * Starts the background music over the selected clip range, once the resources are ready.
     */
    private fun startBgmFromClip() {
        // The range is set before prepareAndStartBgm so that call starts inside the current clip.
        bgmViewModel.resetProgressTracking()
        bgmViewModel.setStartRange(recordViewModel.getClipStartTime(), recordViewModel.getClipEndTime())
        bgmViewModel.startPending = recordViewModel.isMusicInfoLoaded()
        bgmViewModel.prepareAndStartBgm("down load finish")
        KanasReporter.reportCustomStatWithMap("MUSIC_RESOURCE_PREPARED", recordViewModel.buildLogParams(), false)
    }

    /**
     * Failure handling goes to the download manager; with no music info loaded the failure is only
     * logged.
     */
    private fun onDownloadFailed(isCleared: Boolean) {
        KtvPrepareLogHelper.logD("onDownloadResourceFailed", "down load fail")
        val musicInfo = recordViewModel.getMusicInfoLiveData().value
        if (musicInfo != null) {
            MusicDownloadManager.getInstance().onDownloadFailed(musicInfo, isCleared)
        }
    }

    /**
     * The lines are stored in the record view model before the full tab is selected, then both
     * lyric views are filled and the layout refreshed.
     */
    private fun onLyricsLoaded(lyrics: Lyrics) {
        recordViewModel.setLyricsLines(lyrics.mLines)
        fullRadio.isSelected = true
        onRangeSelected(fullRadio)
    }

    /**
     * Tracking parameters for this page. llsid falls back to an empty string. activity_id is added
     * only when not empty and topic_id only when positive. record_wear_earphone is 0 only for the
     * OFF state, so every other headset state counts as worn.
     */
    override fun getPageParam(): Bundle {
        val bundle = Bundle()
        val musicInfo = recordViewModel.getMusicInfoLiveData().value
        bundle.putString("music_id", recordViewModel.musicId)
        bundle.putString("llsid", if (musicInfo != null && !TextUtils.isEmpty(musicInfo.llsid)) musicInfo.llsid else "")
        bundle.putString("cid", recordViewModel.getCid())
        bundle.putString("from_cid", musicInfo?.cid)
        bundle.putString("produce_task_id", recordViewModel.getProduceTaskId())
        bundle.putInt("record_wear_earphone", if (HeadsetBroadcastReceiver.getHeadsetState() == HeadsetState.OFF) 0 else 1)
        bundle.putString("headset_status", headsetStatus)
        val activityId = recordViewModel.getActivityId()
        if (!TextUtils.isEmpty(activityId)) {
            bundle.putString("activity_id", activityId)
        }
        val topicId = recordViewModel.getTopicId()
        if (topicId > 0L) {
            bundle.putLong("topic_id", topicId)
        }
        bundle.putString("rec_type", "voice_acting")
        return bundle
    }

    override fun getPageName(): String = "RECORDING_PRODUCTION_PREPARE"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.record_fragment_voice_acting, container, false)
    }

    /**
     * initView marks the full tab selected before the observers are registered, so the first
     * lyrics and preview emissions already find a selected tab.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindClickListeners()
        observeViewModels()
    }

    private fun initView() {
        // The toggle does nothing until the music has started. It flips between pause and resume,
        // then saves the resulting playing state as a preference and as the paused flag.
        musicView.setOnClickListener {
            if (bgmViewModel.bgmStarted) {
                if (bgmViewModel.bgmPlaying) {
                    bgmViewModel.pausePlayback()
                } else {
                    bgmViewModel.resumePlayback()
                }
                EarbackSettings.setPlayingBgmWhenPreparing(bgmViewModel.bgmPlaying)
                bgmPausedByUser = !bgmViewModel.bgmPlaying
            }
        }

        // Taps on the video container are forwarded to the music toggle.
        requireView().findViewById<View>(R.id.video_play_container).setOnClickListener {
            musicView.performClick()
        }

        clipLyricView.setOnClipFinishListener(object : LyricClipView.OnClipSelectListener {
            // Kept per listener, so the out-of-range toast shows at most once every 3000 ms.
            private var lastToastTime: Long = 0L

            // Type 2 means the end handle was dragged: the music seeks 500 ms before closeStartMs.
            // Any other type seeks 500 ms before startMs, clamped at zero. The music range is then
            // taken back from the view model, so it follows any change resetPreviewRange made to
            // startMs and endMs.
            override fun onClipFinish(type: Int, startMs: Long, endMs: Long, closeStartMs: Long, lineNum: Int, charNum: Int) {
                if (type == 2) {
                    bgmViewModel.seekToPosition((closeStartMs.toInt() - 500).coerceAtLeast(0))
                    val bundle = Bundle().apply { putString("type", "end") }
                    KanasReporter.reportOperationTaskWithParams("CUSTOMIZED_PART_SLIDER", bundle)
                } else {
                    bgmViewModel.seekToPosition((startMs.toInt() - 500).coerceAtLeast(0))
                    val bundle = Bundle().apply { putString("type", "start") }
                    KanasReporter.reportOperationTaskWithParams("CUSTOMIZED_PART_SLIDER", bundle)
                }
                recordViewModel.resetPreviewRange("select", startMs, endMs)
                bgmViewModel.setStartRange(recordViewModel.getClipStartTime(), recordViewModel.getClipEndTime())
                if (lyricViewModel.isReadyToPlay(recordViewModel.isStyleTemplateReady())) {
                    durationText.text = formatDuration((recordViewModel.getClipEndTime() - recordViewModel.getClipStartTime()).toInt())
                }
                collapsedLyricView.setLyrics(clipLyricView.clippedLyrics, dubbingGroups)
            }

            override fun onClipOutOfRange() {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastToastTime > 3000L) {
                    lastToastTime = currentTime
                    ToastUtil.showToast("此歌曲仅支持演唱60秒内的片段")
                }
            }

            override fun onScrollFinish(startMs: Int, endMs: Int) {
            }
        })

        // Any hotStyle above 0 reserves a 38dp bottom margin under the clip view for the short and
        // long tabs.
        if (hotStyle > 0) {
            (clipLyricView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = 38.dpToPxRoundedInt()
        }

        // The tab group is hidden and full is preselected.
        typeGroup.visibility = View.GONE
        fullRadio.isSelected = true
    }

    override fun onResume() {
        super.onResume()
        // Music resumes on return unless the user paused it.
        if (!bgmPausedByUser) {
            bgmViewModel.resumePlayback()
        }
        refreshView()
        // The flag is cleared before starting, so the deferred start runs only once.
        if (pendingBgmStart) {
            pendingBgmStart = false
            startBgmFromClip()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        val isFinishing = activity?.isFinishing == true
    }

    companion object {
        const val DELAY_MS = 10000L
        const val FULL_PROGRESS = 100

        /**
         * Creates the fragment with an empty arguments bundle.
         */
        fun newInstance(): KtvVoiceActingFragment = KtvVoiceActingFragment().apply {
            arguments = Bundle()
        }
    }
}
