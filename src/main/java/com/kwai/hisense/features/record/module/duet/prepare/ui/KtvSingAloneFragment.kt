/*
 * Runs the solo KTV prepare screen. The user picks which part of a song to sing (hot segment,
 * custom clip, full song or chains), hears the accompaniment for that range, can turn on a camera
 * preview with beauty and sticker controls, and then starts KtvRecordActivity. Three
 * activity-scoped view models feed the screen: one holds music info, clip range and camera
 * selection, one drives the background music, and one supplies lyrics and download progress. When
 * lyrics arrive, applyLyrics picks a tab and calls selectTab, which ends in
 * updatePanelForSelection. That method sets view visibility, the duration text and the playback
 * range. Views are looked up lazily through requireView, so nothing may touch them before
 * onViewCreated.
 */
package com.kwai.hisense.features.record.module.duet.prepare.ui

import android.annotation.SuppressLint
import app.ui.util.dpToPxRoundedInt
import android.graphics.Typeface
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
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import beauty.sticker.BeautyManagerHolder
import audio.ClipRangeManager
import com.zalmevik.component.ui.record.ktv.clip.LyricClipView
import com.zalmevik.component.ui.record.ktv.lyric.LyricView
import com.zalmevik.component.ui.record.ktv.score.widget.KtvStyleConfigManager
import com.zalmevik.component.ui.view.WaveLoadingView
import com.zalmevik.framework.common.model.music.KtvResourceConfig
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState
import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.caltetix.android.sticker.data.InitPreloadDataManager
import com.caltetix.android.sticker.manager.StickerService
import com.caltetix.android.sticker.model.StickerEntity
import com.caltetix.android.sticker.view.FixImageTextView
import com.kwai.editor.video_edit.helper.asr.model.AsrRouter
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.manager.remoteresource.RemoteResourceManager
import com.kwai.sun.hisense.ui.imp.download.MusicDownloadManager
import com.kwai.sun.hisense.ui.record.KtvRecordActivity
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordContext
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordUtils
import com.kwai.sun.hisense.ui.record.media.BeautyFragment
import com.kwai.sun.hisense.ui.record.media.CameraFragment
import com.kwai.sun.hisense.ui.record.media.CameraFragment.OnCameraStateListener
import com.kwai.sun.hisense.ui.record.media.CameraSettingsManager
import com.kwai.sun.hisense.ui.record.media.OnBeautyStatusChangedListener
import com.kwai.sun.hisense.ui.record.utils.KtvPrepareLogHelper
import com.kwai.sun.hisense.ui.record.view.LyricChainsSelectView
import com.kwai.sun.hisense.ui.view.seekBar.CustomVerticalSeekBar
import com.kwai.sun.hisense.ui.record.model.Lyrics
import app.analytics.KanasReporter
import app.bridge6.FeatureFlags
import app.bridge6.UserProfileProvider
import uiutil.DensityUtils
import resource.ApiEnvironment
import experiment.PrepareLayoutExp
import feature.flags.MagicFaceSwitch
import app.font2.FontManager
import app.task3.EarbackSettings
import app.task3.StringFormats
import app.music2.ActivityLogger
import app.lyrics.LyricsClipper
import app.prefs2.AppPreferences
import app.zalnelix.CustomizedHotReporter
import display.ScreenUtils
import service.ServiceLocator
import config.StickerNetConfig
import app.ktv.resource.getRealThemeIdOrNull
import app.ktv.resource.resolveThemeId
import analytics.events.RecordTrackingEvents
import app.util8.DimenUtils
import app.util6.ClickThrottle
import app.util6.CollectionUtils2
import app.music.download.KtvBgmViewModel
import com.kwai.hisense.features.record.module.duet.prepare.viewmodel.KtvDuetPrepareViewModel
import app.music.download.MusicResourceViewModel
import java.io.File

/**
 * Acts as the listener for three sources. CameraFragment.newInstance(this) sends camera open and
 * record callbacks, BeautyFragment.newInstance(this) sends beauty panel events, and
 * BeautyManagerHolder sends sticker changes. The sticker listener is added only when the
 * magic-face experiment is on, but onDestroy removes it in every case.
 */
class KtvSingAloneFragment : BaseFragment(), OnCameraStateListener,
    OnBeautyStatusChangedListener, StickerService.OnStickerChangeListener {
    /**
     * Each lazy view is resolved on first access through requireView, which throws
     * IllegalStateException while the fragment has no view. After the first access the delegate
     * keeps returning the view it found that first time.
     */
    private val recordLottie: KwaiLottieAnimationView by lazy {
        requireView().findViewById<KwaiLottieAnimationView>(R.id.record_lottie)
    }
    /**
     * Doubles as the download progress indicator, since setDownloadProgress writes both the wave
     * level and a percent title into it. Once resources are ready, onDownloadSucceeded hides it
     * and recordLottie becomes the record trigger.
     */
    private val recordButton: WaveLoadingView by lazy {
        requireView().findViewById<WaveLoadingView>(R.id.btn_record)
    }
    /**
     * Holds the custom-clip tab. Its clipResult, clippedLyrics and exportClipAsync are read when
     * starting a recording and when updating the collapsed lyric preview.
     */
    private val lyricClipView: LyricClipView by lazy {
        requireView().findViewById<LyricClipView>(R.id.ktv_lyric_clip_view)
    }
    /**
     * Holds the chains tab. startRecording reads selectRange from it, and getChainsEndTime reads
     * index from it.
     */
    private val lyricChainsView: LyricChainsSelectView by lazy {
        requireView().findViewById<LyricChainsSelectView>(R.id.ktv_lyric_chains_view)
    }
    private val lyricView: LyricView by lazy {
        requireView().findViewById<LyricView>(R.id.lyric_view)
    }
    /**
     * Compact lyric view. Under the magic-face experiment it takes the place of lyricView or
     * lyricClipView while beautyPanelOpen is true.
     */
    private val collapsedLyricView: LyricView by lazy {
        requireView().findViewById<LyricView>(R.id.lyric_view_collapsed_state)
    }
    /**
     * Tab row. It is only made visible once lyricsLiveData holds a value.
     */
    private val groupType: View by lazy {
        requireView().findViewById<View>(R.id.group_type)
    }
    /**
     * Play/pause area with the duration text. Most paths show it only when
     * lyricViewModel.isReadyToPlay reports true.
     */
    private val musicView: View by lazy {
        requireView().findViewById<View>(R.id.vw_music)
    }
    private val playingLottie: KwaiLottieAnimationView by lazy {
        requireView().findViewById<KwaiLottieAnimationView>(R.id.lottie_playing)
    }
    private val playImage: ImageView by lazy {
        requireView().findViewById<ImageView>(R.id.iv_play)
    }
    private val durationText: TextView by lazy {
        requireView().findViewById<TextView>(R.id.tv_duration)
    }
    private val uploaderText: TextView by lazy {
        requireView().findViewById<TextView>(R.id.tv_uploader)
    }
    private val hotRadio: TextView by lazy {
        requireView().findViewById<TextView>(R.id.rb_hot)
    }
    private val clipRadio: TextView by lazy {
        requireView().findViewById<TextView>(R.id.rb_clip)
    }
    private val fullRadio: TextView by lazy {
        requireView().findViewById<TextView>(R.id.rb_full)
    }
    private val chainsRadio: TextView by lazy {
        requireView().findViewById<TextView>(R.id.rb_chains)
    }
    private val chainsTipText: TextView by lazy {
        requireView().findViewById<TextView>(R.id.tv_chains_tip)
    }
    private val beautyContainer: FrameLayout by lazy {
        requireView().findViewById<FrameLayout>(R.id.beauty_container)
    }
    private val lyricCollapseText: TextView by lazy {
        requireView().findViewById<TextView>(R.id.text_lyric_collapse)
    }
    private val lyricCollapseImage: ImageView by lazy {
        requireView().findViewById<ImageView>(R.id.image_lyric_collapse)
    }
    private val exposureControlView: View by lazy {
        requireView().findViewById<View>(R.id.exposure_control_view)
    }
    private val container: ConstraintLayout by lazy {
        requireView().findViewById<ConstraintLayout>(R.id.container)
    }
    /**
     * Public so code outside this class can reach it. Its range is set up in setupExposureSeekBar.
     */
    val exposureSeekBar: CustomVerticalSeekBar by lazy {
        requireView().findViewById<CustomVerticalSeekBar>(R.id.exposure_seek_bar)
    }
    private val lyricCollapseLayout: LinearLayout by lazy {
        requireView().findViewById<LinearLayout>(R.id.layout_lyric_collapse)
    }
    private val cameraMask: View by lazy {
        requireView().findViewById<View>(R.id.layout_camera_mask)
    }
    private val headsetTipText: TextView by lazy {
        requireView().findViewById<TextView>(R.id.tv_headset_tip)
    }
    private val closeTipView: View by lazy {
        requireView().findViewById<View>(R.id.iv_close_tip)
    }
    private val tipView: View by lazy {
        requireView().findViewById<View>(R.id.vw_tip)
    }
    /**
     * Entry to the record theme page. Its visibility is decided by refreshRecordThemeEntry and
     * shouldShowRecordTheme.
     */
    private val recordThemeLayout: View by lazy {
        requireView().findViewById<View>(R.id.layout_record_theme)
    }
    private val recordThemeRedDot: View by lazy {
        requireView().findViewById<View>(R.id.view_record_theme_red_dot)
    }
    /**
     * Under the magic-face experiment, initView assigns this view to stickerButton in place of the
     * regular sticker button.
     */
    private val stickerNewText: FixImageTextView by lazy {
        requireView().findViewById<FixImageTextView>(R.id.text_button_sticker_new)
    }
    private val switchImage: ImageView by lazy {
        requireView().findViewById<ImageView>(R.id.switch_iv)
    }
    /**
     * The short/long range selectors each use an image, a text and a mask view. All three views of
     * the short selector call selectRange(1), and all three of the long selector call
     * selectRange(2).
     */
    private val shotRangeImage: ImageView by lazy {
        requireView().findViewById<ImageView>(R.id.image_shot_range)
    }
    private val shotRangeText: TextView by lazy {
        requireView().findViewById<TextView>(R.id.text_shot_range)
    }
    private val longRangeImage: ImageView by lazy {
        requireView().findViewById<ImageView>(R.id.image_long_range)
    }
    private val longRangeText: TextView by lazy {
        requireView().findViewById<TextView>(R.id.text_long_range)
    }
    private val longRangeMask: View by lazy {
        requireView().findViewById<View>(R.id.view_mask_long_range)
    }
    private val shotRangeMask: View by lazy {
        requireView().findViewById<View>(R.id.view_mask_shot_range)
    }
    /**
     * Null until initView runs. After that it is either the sticker_btn view or stickerNewText, so
     * every use goes through a safe call.
     */
    private var stickerButton: FixImageTextView? = null
    /**
     * Created on the first call to enterCameraMode. After that it is shown or hidden instead of
     * being recreated, so its session and settings carry over between camera toggles.
     */
    private var cameraFragment: CameraFragment? = null
    /**
     * True from enterCameraMode until switchToNoCameraMode. It decides whether the beauty
     * container and the exposure control can appear.
     */
    private var cameraOpen = false
    /**
     * Under the magic-face experiment, true means the lyrics are collapsed into
     * collapsedLyricView. Entering camera mode and beauty events set it; tab clicks, leaving
     * camera mode and onBeautyPanelClosed clear it.
     */
    private var beautyPanelOpen = false
    /**
     * Last value received from the UI-hidden LiveData, cached so that updateLyricVisibility can
     * read it later.
     */
    private var uiHidden = false

    // ==================== ViewModels ====================
    private val recordViewModel: KtvDuetPrepareViewModel by activityViewModels()
    /**
     * Activity-scoped, so the player and its state outlive this fragment's view and are shared
     * with the activity.
     */
    private val playbackViewModel: KtvBgmViewModel by activityViewModels()
    /**
     * Activity-scoped as well. chainsLyrics cached here survives recreation of this fragment.
     */
    private val lyricViewModel: MusicResourceViewModel by activityViewModels()

    /**
     * Read once when the fragment is constructed, with a default of 0. A value of 0 hides the
     * short/long selectors. A value of 1 maps selector 1 to the hot range and selector 2 to the
     * long hot range, and any other value swaps that mapping. A value of 2 also enables the
     * delayed long-range pick in applyLyrics. Any value above 0 sets a 38dp bottom margin on the
     * clip view.
     */
    var hotStyle = ServiceLocator.getService(UserProfileProvider::class.java).getConfig("ktvSongHotStyle", 0)

    /**
     * Hides the lyric, music and tab views to make room for the vertical brightness bar.
     * hideExposureControl reverses this according to the selected tab. lyricClipView is only
     * switched to GONE when it was visible, so a clip view that was already hidden keeps its
     * state.
     */
    fun showExposureControl() {
        RecordTrackingEvents.showLightBar()
        lyricView.visibility = View.INVISIBLE
        musicView.visibility = View.INVISIBLE
        if (lyricClipView.visibility == View.VISIBLE) {
            lyricClipView.visibility = View.GONE
        }
        groupType.visibility = View.INVISIBLE
        exposureSeekBar.visibility = View.VISIBLE
    }

    /**
     * The range is 0 to 100 and starts at 50, matching the setAECompensation(50f) call in
     * enterCameraMode. Each progress event goes straight to the camera's exposure compensation.
     */
    private fun setupExposureSeekBar() {
        exposureSeekBar.run {
            setMaxProgress(100f)
            setProgress(50f)
            setThumbBitmap(R.drawable.mark_lightness, 32f.dpToPxRoundedInt())
            setOnSlideChangeListener(object : CustomVerticalSeekBar.SlideChangeListener {
                // Stores the value at drag start so onStop can report a from→to pair. Both values
                // are truncated to ints: a drag from 50.0 to 73.6 reports (50, 73).
                var startProgress = 50f
                override fun onStart(slideView: CustomVerticalSeekBar, f: Float) {
                    startProgress = f
                }

                override fun onProgress(slideView: CustomVerticalSeekBar, f: Float) {
                    cameraFragment!!.setAECompensation(f)
                }

                override fun onStop(slideView: CustomVerticalSeekBar, f: Float) {
                    val i = startProgress.toInt()
                    val i2 = f.toInt()
                    RecordTrackingEvents.reportLightBarChange(i, i2)
                }
            })
        }
    }

    /**
     * A true z means the song supports tuning. The tune-specific text is used only when z is true
     * and FeatureFlags.isFindTune is false. The close button stores the flag matching z, and that
     * flag is checked again in showGuideTipIfNeeded.
     */
    private fun showHeadsetTipPanel(z: Boolean) {
        val tipRoleMusic = z && !ServiceLocator.getService(
            FeatureFlags::class.java
        ).isFindTune()
        if (tipRoleMusic) {
            headsetTipText.setText(R.string.headset_tune_tip)
        } else {
            headsetTipText.setText(R.string.headset_tip)
        }
        // 绑定隐藏事件
        closeTipView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Closing records the flag that showGuideTipIfNeeded checks for this song before
                // showing it again.
                if (z) {
                    EarbackSettings.setTuneHeadphoneTip()
                } else {
                    EarbackSettings.setHeadphoneTip()
                }
                hideHeadsetTip()
            }
        })

        // The tip becomes visible in onAnimationStart rather than before the animation starts, so
        // the panel appears together with the slide-in. The empty onAnimationEnd leaves it
        // visible.
        val animation: Animation = AnimationUtils.loadAnimation(
            requireContext(), R.anim.record_slide_left_in
        )
        animation.setAnimationListener(object : com.velbeno.utility.AnimationUtils.SimpleAnimationListener() {
            override fun onAnimationStart(animation: Animation) {
                tipView.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {}
        })
        tipView.startAnimation(animation)
    }

    /**
     * Converts milliseconds to minutes and seconds using integer division, leaving out the minute
     * part when it is zero. For example, 75500 becomes 75 s, which gives "1分15秒", and 9999 gives
     * "9秒".
     */
    private fun formatDuration(i: Int): String {
        val i4 = i / 1000
        val i2 = i4 / 60
        val i3 = i4 % 60
        val builder = StringBuilder()
        if (i2 > 0) {
            builder.append(i2)
            builder.append("分")
        }
        return builder.append(i3).append("秒").toString()
    }

    /**
     * Wires every static click handler. Only the tab row and the range selectors change selection
     * state; the others start recording, switch cameras or open the theme page.
     */
    private fun bindClickListeners() {
        // Tapping record does nothing but show a toast until lyrics have loaded, because
        // startRecording and the tab views depend on the lyric data.
        recordLottie.setOnClickListener {
            if (lyricViewModel.lyricsLiveData.value == null) {
                ToastUtil.showToast("请等待歌词下载完成")
                return@setOnClickListener
            }
            startRecording()
        }

        // 选择类型
        val tabClick = View.OnClickListener {
            if (lyricViewModel.lyricsLiveData.value == null) {
                return@OnClickListener
            }
            if (it.id == R.id.rb_hot && !lyricViewModel.isHotAvailable()) {
                ToastUtil.showToast("这首歌暂时还不支持热门片段哦")
                return@OnClickListener
            }
            if (it.id == R.id.rb_chains && (lyricViewModel.musicInfo?.chainSeqEnd
                    ?: 0L) <= 0L
            ) {
                ToastUtil.showToast("这首歌不支持接龙哦")
                return@OnClickListener
            }
            if (it.id == R.id.rb_chains && isCameraPageVisible()) {
                recordViewModel.setSelectedFlag(false)
            }
            // A tab click always expands the lyrics (beautyPanelOpen = false) before the tab is
            // applied, so the new tab shows its full lyric view.
            beautyPanelOpen = false
            selectTab(it)

            if (!MagicFaceSwitch.INSTANCE.isMagicFaceExpEnabled()) {
                hideExposureControl()
            }
            // The analytics name is chosen from the selection state after selectTab. The order of
            // checks is clip, then hot, then chains, and anything else counts as full.
            RecordTrackingEvents.reportSwitchTab(
                lyricViewModel.musicInfo?.id, when {
                    clipRadio.isSelected -> "customized_part"
                    hotRadio.isSelected -> "hot_part"
                    chainsRadio.isSelected -> "solitarie"
                    else -> "whole_acc"
                }
            )
        }
        hotRadio.setOnClickListener(tabClick)
        clipRadio.setOnClickListener(tabClick)
        fullRadio.setOnClickListener(tabClick)
        chainsRadio.setOnClickListener(tabClick) // 切换相机

        switchImage.setOnClickListener {
            switchCamera()
        }
        // ClickThrottle.isFastClick drops rapid repeat taps, so a double tap on any of the three
        // short-range views runs selectRange only once.
        shotRangeImage.setOnClickListener(View.OnClickListener {
            if (ClickThrottle.isFastClick()) return@OnClickListener
            selectRange(1)
            CustomizedHotReporter.reportClick("short")
        })
        shotRangeMask.setOnClickListener(View.OnClickListener {
            if (ClickThrottle.isFastClick()) return@OnClickListener
            selectRange(1)
            CustomizedHotReporter.reportClick("short")
        })
        shotRangeText.setOnClickListener(View.OnClickListener {
            if (ClickThrottle.isFastClick()) return@OnClickListener
            selectRange(1)
            CustomizedHotReporter.reportClick("short")
        })

        longRangeImage.setOnClickListener(View.OnClickListener {
            if (ClickThrottle.isFastClick()) return@OnClickListener
            selectRange(2)
            CustomizedHotReporter.reportClick("long")
        })

        longRangeMask.setOnClickListener(View.OnClickListener {
            if (ClickThrottle.isFastClick()) return@OnClickListener
            selectRange(2)
            CustomizedHotReporter.reportClick("long")
        })

        longRangeText.setOnClickListener(View.OnClickListener {
            if (ClickThrottle.isFastClick()) return@OnClickListener
            selectRange(2)
            CustomizedHotReporter.reportClick("long")
        })

        // Clears the red dot and stores the seen flag before the theme page opens, so the dot
        // stays hidden when the user returns.
        recordThemeLayout.clickWithTrigger {
            markRecordThemeSeen()
            (activity as? KtvDuetPrepareActivity)?.openRecordThemePage()
        }
    }

    /**
     * Maps the headset state to an analytics label. Any state other than wired or bluetooth,
     * including OFF and a null state, reports "no_headset".
     */
    private fun getHeadsetStatus(): String {
        val state = HeadsetBroadcastReceiver.getHeadsetState()
        return when {
            state == HeadsetState.WIRED_ON -> "wired_headset"
            state == HeadsetState.BLUETOOTH_ON -> "blue_tooth"
            else -> "no_headset"
        }
    }

    /**
     * Puts back the view set of the selected tab after the exposure bar is dismissed. The music
     * view only comes back when playback is ready, and the tab row only when lyrics exist.
     */
    private fun hideExposureControl() {
        // 隐藏光感控制面板，恢复歌词显示
        exposureSeekBar.visibility = View.INVISIBLE

        // 根据当前选择恢复显示对应的歌词视图
        when {
            clipRadio.isSelected -> {
                if (lyricViewModel.isReadyToPlay(recordViewModel.isStyleTemplateReady())) {
                    musicView.visibility = View.VISIBLE
                }
                lyricClipView.visibility = View.VISIBLE
                lyricView.visibility = View.INVISIBLE
                lyricChainsView.visibility = View.INVISIBLE
                chainsTipText.visibility = View.INVISIBLE
            }

            chainsRadio.isSelected -> {
                lyricChainsView.visibility = View.VISIBLE
                chainsTipText.visibility = View.VISIBLE
                lyricClipView.visibility = View.INVISIBLE
                lyricView.visibility = View.INVISIBLE
                musicView.visibility = View.INVISIBLE
            }
            else -> {
                // 默认或TAB_FULL状态
                lyricView.visibility = View.VISIBLE
                if (lyricViewModel.isReadyToPlay(recordViewModel.isStyleTemplateReady())) {
                    musicView.visibility = View.VISIBLE
                }
                lyricChainsView.visibility = View.INVISIBLE
                chainsTipText.visibility = View.INVISIBLE
                lyricClipView.visibility = View.INVISIBLE
            }
        }

        // 根据歌词状态调整界面
        if (lyricViewModel.lyricsLiveData.value != null) {
            groupType.visibility = View.VISIBLE
        }
    }

    /**
     * Applies one of the two hot ranges from the music info to three consumers in turn: the clip
     * view's handles, the record view model's preview range, and the playback range. Doing all
     * three keeps them consistent. hotBegin and hotEnd are Ints, so they are widened to Long,
     * while the long-hot bounds are already Long and are narrowed to Int for the clip view. If
     * there is no music info, nothing changes.
     */
    fun selectRange(i: Int) {
        val value = recordViewModel.getMusicInfoLiveData().value ?: return
        if (hotStyle == 1) {
            if (i == 1) {
                lyricClipView.setClipRange(value.hotBegin, value.hotEnd)
                recordViewModel.resetPreviewRange(
                    "select", value.hotBegin.toLong(), value.hotEnd.toLong()
                )
                playbackViewModel.setStartRange(value.hotBegin.toLong(), value.hotEnd.toLong())
            } else {
                lyricClipView.setClipRange(
                    value.longHotBegin.toInt(), value.longHotEnd.toInt()
                )
                recordViewModel.resetPreviewRange(
                    "select", value.longHotBegin, value.longHotEnd
                )
                playbackViewModel.setStartRange(value.longHotBegin, value.longHotEnd)
            }
        } else {
            if (i == 2) {
                lyricClipView.setClipRange(value.hotBegin, value.hotEnd)
                recordViewModel.resetPreviewRange(
                    "select", value.hotBegin.toLong(), value.hotEnd.toLong()
                )
                playbackViewModel.setStartRange(value.hotBegin.toLong(), value.hotEnd.toLong())
            } else {
                lyricClipView.setClipRange(
                    value.longHotBegin.toInt(), value.longHotEnd.toInt()
                )
                recordViewModel.resetPreviewRange(
                    "select", value.longHotBegin, value.longHotEnd
                )
                playbackViewModel.setStartRange(value.longHotBegin, value.longHotEnd)
            }
        }
        // The duration and collapsed lyrics are refreshed only once playback is ready. A clip from
        // 30000 to 95000 ms gives 65000 ms, shown as "1分5秒".
        if (lyricViewModel.isReadyToPlay(recordViewModel.isStyleTemplateReady())) {
            durationText.text = formatDuration((recordViewModel.getClipEndTime() - recordViewModel.getClipStartTime()).toInt())
            collapsedLyricView.setLyrics(lyricClipView.clippedLyrics)
        }
    }

    /**
     * The preference is written only when the dot is currently shown. refreshThemeRedDot reads the
     * same key, so once the entry is tapped the dot stays hidden across sessions.
     */
    private fun markRecordThemeSeen() {
        if (recordThemeRedDot.visibility != View.GONE) {
            recordThemeRedDot.visibility = View.GONE
            AppPreferences.get().putBoolean("KEY_RECORD_THEME_RED_DOT_CLICKED", true)
        }
    }

    /**
     * Works out mode, start, duration and accompaniment start from the selected tab, using -1 for
     * values that do not apply. It then reports the start, prepares ASR where needed, launches the
     * recording activity, and finally exports the clip. Without music info, or when the tap is
     * throttled, nothing happens.
     */
    private fun startRecording() {
        if (ClickThrottle.isFastClick()) {
            return
        }
        val value = recordViewModel.getMusicInfoLiveData().value ?: return
        val mode: KtvRecordContext.SelectionMode
        var sectionStart: Long
        var sectionDuration: Long
        var accompanyStartTime: Long
        when {
            clipRadio.isSelected -> {
                val clipResult = lyricClipView.clipResult
                // The second value of clipResult is the clip duration in milliseconds and becomes
                // sectionDuration. Anything below 10000 ms is rejected; for example, a 9500 ms
                // clip only shows the minimum-length toast.
                if (clipResult.second!! < CLIP_MIN_DURATION_MS) {
                    // The "0.#" pattern formats the 10-second minimum as "10" for the toast text.
                    val format = StringFormats.createDecimalFormat("0.#")
                    val s = format.format(10f)
                    ToastUtil.showToast(getString(R.string.ktv_min_duration_for_game, s))
                    return
                }
                sectionStart = clipResult.first
                sectionDuration = clipResult.second
                accompanyStartTime = -1L
                mode = KtvRecordContext.SelectionMode.FREE
            }

            hotRadio.isSelected -> {
                sectionStart = value.hotBegin.toLong()
                sectionDuration = (value.hotEnd - value.hotBegin).toLong()
                accompanyStartTime = -1L
                mode = KtvRecordContext.SelectionMode.HOT
            }

            chainsRadio.isSelected -> {
                val selectRange = lyricChainsView.selectRange!!
                sectionStart = selectRange.first!!.toLong()
                // Both ends are converted with toInt before subtracting. A selection from 12000 to
                // 40000 gives a 28000 ms section that starts at 12000.
                sectionDuration = (selectRange.second!!.toInt() - selectRange.first!!.toInt()).toLong()
                accompanyStartTime = getChainsEndTime()
                mode = KtvRecordContext.SelectionMode.CHAINS
            }
            else -> {
                mode = KtvRecordContext.SelectionMode.FULL
                sectionStart = -1L
                sectionDuration = -1L
                accompanyStartTime = -1L
            }
        }
        RecordTrackingEvents.reportStartRecord(
            recordViewModel.getProduceTaskId(),
            RecordTrackingEvents.getSelectionModeName(mode),
            sectionStart,
            sectionStart + sectionDuration,
            recordViewModel.getBeautyEnabledLiveData().value ?: false
        )

        // ASR 数据预加载（美声/声音美化功能）
        if (value.canTune() || (ServiceLocator.getService(FeatureFlags::class.java)
                .isAvailable() && value.supportSoundBeautify)
        ) {
            AsrRouter.setMusicInfo(value)
            AsrRouter.setHasLocalAsrModel(RemoteResourceManager.getInstance.isResourceReady(ApiEnvironment.materialId))
            AsrRouter.setLowDevice(DeviceLevelManager.INSTANCE.isLevelAtMost(ServiceLocator.get(FeatureFlags::class.java).getTotal()))
            AsrRouter.setSyncOffset(DeviceLevelManager.INSTANCE.getDeviceLevel2())
            AsrRouter.setLocalAvailable(playbackViewModel.isAsrAvailable())
            AsrRouter.setInitTag(1)
            AsrRouter.chooseAsrSource()
        }

        val followUid = requireActivity().intent.getStringExtra("follow_id")
        // The session id is an empty string when the camera was never opened.
        val sessionId = if (cameraFragment != null) cameraFragment!!.sessionId else ""
        val themeId = value.styleConfigModel?.getRealThemeIdOrNull().orEmpty()
        val resolvedThemeId = value.styleConfigModel?.resolveThemeId().orEmpty()
        val themeName = value.styleConfigModel?.themeName.orEmpty()
        val blurBgUrl = value.blurBgUrl
        // A record theme counts as present only when themes are enabled and there is either a
        // resolved theme id or a blur background URL.
        val hasRecordTheme = recordViewModel.isRecordThemeEnabled() &&
            (resolvedThemeId.isNotEmpty() || !blurBgUrl.isNullOrEmpty())
        (activity as? KtvDuetPrepareActivity)?.updateRecordThemeWidgetConfig(value)
        // The arguments are positional, so their order must match showWithRecordTheme exactly. The
        // pitch comes from the playback view model, and several values are forwarded unchanged
        // from the activity's launch intent.
        KtvRecordActivity.showWithRecordTheme(
            requireActivity(),
            mode,
            value,
            followUid,
            playbackViewModel.pitch,
            false,
            sectionStart,
            sectionDuration,
            accompanyStartTime,
            recordViewModel.getProduceTaskId(),
            resolvedThemeId,
            100,
            isCameraPageVisible(),
            recordViewModel.getBeautyEnabledLiveData().value ?: false,
            sessionId,
            recordViewModel.getCurrentLyricIndex(),
            requireActivity().intent.getStringExtra("extra_activity_id"),
            requireActivity().intent.getIntExtra("extra_style_id", 0),
            requireActivity().intent.getStringExtra("extra_publish_desc"),
            requireActivity().intent.getStringExtra("extra_extra_info"),
            requireActivity().intent.getStringExtra("coin_task_token"),
            0,
            0,
            null,
            null,
            themeName,
            blurBgUrl,
            hasRecordTheme,
            themeId
        )

        // Runs after the activity launch. The chains mode passes an empty tag; the other modes
        // pass the enum name.
        lyricClipView.exportClipAsync(if (mode == KtvRecordContext.SelectionMode.CHAINS) "" else mode.name)
        if (isCameraPageVisible()) {
            BeautyManagerHolder.INSTANCE.manager.startSticker()
        }
    }

    fun getChainsEndTime(): Long {
        val lyrics = lyricViewModel.lyricsLiveData.value ?: return 0L
        val min = Math.min(lyricChainsView.index + 15, lyrics.mLines.size - 1)
        return (lyrics.mLines[min].mStart + lyrics.mLines[min].mDuration).toLong()
    }

    /**
     * Runs on every non-null lyrics emission. It hides tabs the song cannot use and chooses the
     * initial tab: first the view model's default, then the mode of a saved clip range, then hot
     * if available, otherwise full or clip. It then builds the gap labels for the clip view, binds
     * the clip, and selects the tab.
     */
    private fun applyLyrics(lyrics: Lyrics) {
        recordViewModel.setLyricsLines(lyrics.mLines)
        recordViewModel.updateLyricValidity(lyrics)
        if (!lyricViewModel.isHotAvailable()) {
            hotRadio.visibility = View.GONE
        }
        if (recordViewModel.isDurationLimited()) {
            fullRadio.visibility = View.GONE
            chainsRadio.visibility = View.GONE
        }
        var tabChoice = recordViewModel.getDefaultTab()
        if (TextUtils.isEmpty(tabChoice)) {
            val clipRange = ClipRangeManager.getClipRange(recordViewModel.getMusicInfoLiveData().value)
            if (clipRange != null && !TextUtils.isEmpty(clipRange.selectMode)) {
                val selectMode = clipRange.selectMode
                // SelectionMode.valueOf throws IllegalArgumentException for a name that is not in
                // the enum. Every mode other than HOT and FULL, including FREE and CHAINS, maps to
                // "select".
                tabChoice = when (KtvRecordContext.SelectionMode.valueOf(selectMode!!)) {
                    KtvRecordContext.SelectionMode.HOT -> "hot"
                    KtvRecordContext.SelectionMode.FULL -> "all"
                    else -> "select"
                }
            } else {
                if (!lyricViewModel.isHotAvailable()) {
                    tabChoice = if (fullRadio.visibility == View.VISIBLE) "all" else "select"
                } else {
                    tabChoice = "hot"
                }
            }
        }
        // The init tab is cleared once used, so it is not chosen again on the next lyrics emission.
        recordViewModel.clearInitTab()
        // The chains and hot choices only take effect when that tab is visible. Any other string
        // leaves tabToSelect null and goes to the fallback below.
        var tabToSelect: TextView? = null
        var shouldClip = false
        if (!TextUtils.isEmpty(tabChoice)) {
            when (tabChoice) {
                "solitaire" -> {
                    if (chainsRadio.visibility == View.VISIBLE) {
                        tabToSelect = chainsRadio
                        isCameraPageVisible()
                        shouldClip = false
                    }
                }
                "select" -> {
                    tabToSelect = clipRadio; shouldClip = true
                }
                "all" -> {
                    tabToSelect = fullRadio; shouldClip = false
                }
                "hot" -> {
                    if (hotRadio.visibility == View.VISIBLE) {
                        tabToSelect = hotRadio; shouldClip = false
                    }
                }
            }
        }
        // An unmatched or hidden choice is reported as a data error, then falls back to hot when
        // available and to full otherwise.
        if (tabToSelect == null) {
            val errorParams: MutableMap<String, String> = HashMap()
            errorParams["tabName"] = tabChoice
            KanasReporter.reportCustomStatWithMap(
                "KTV_PREPARE_ACTIVITY_DATA_ERROR",
                errorParams, true
            )
            tabToSelect = if (lyricViewModel.isHotAvailable()) {
                hotRadio
            } else {
                fullRadio
            }
        }
        groupType.visibility = View.VISIBLE
        val musicInfo1 = recordViewModel.getMusicInfoLiveData().value
        if (musicInfo1 != null) {
            // Collects the 0-based index of each lyric line that contains a split group's
            // beginTime, with both ends inclusive. A group exactly on a line boundary marks both
            // lines. For lines [0,3000] and [3000,6000], a group at 3000 adds indices 0 and 1.
            // Several groups in one line add that index more than once.
            val gapIndexList = ArrayList<Int>()
            val mLines = lyrics.mLines
            if (mLines != null && mLines.size > 0 && !CollectionUtils2.isEmpty(
                    musicInfo1.lyricSplitGroups
                )
            ) {
                var linesHasContent = 0
                for (lyricLine in lyrics.mLines) {
                    val indexInLyrics = linesHasContent + 1
                    for (group in musicInfo1.lyricSplitGroups) {
                        if ((group.beginTime >= lyricLine.mStart) && (group.beginTime <= lyricLine.mStart + lyricLine.mDuration)
                        ) {
                            gapIndexList.add(linesHasContent)
                        }
                    }
                    linesHasContent = indexInLyrics
                }
            }

            lyricClipView.setLinesLabel(gapIndexList)

            // Clipping is enabled only for the select tab. The sing begin and end times from the
            // view model bound the clip view.
            lyricClipView.bindClip(
                musicInfo1,
                lyrics,
                lyrics.mDuration,
                shouldClip,
                recordViewModel.singBeginTime,
                recordViewModel.singEndTime
            )
            // Runs only when there is no saved clip range and the clip tab is chosen. After 200
            // ms, hotStyle 2 with a non-zero long hot range calls selectRange(2). Under hotStyle
            // 2, selector 2 applies the hotBegin..hotEnd range. selectTab below has already run by
            // the time the posted block fires.
            if (ClipRangeManager.getClipRange(recordViewModel.getMusicInfoLiveData().value) == null && tabToSelect == clipRadio) {
                lyricClipView.postDelayed({
                    if (hotStyle == 2 && (musicInfo1.longHotBegin != 0L || musicInfo1.longHotEnd != 0L)) {
                        selectRange(2)
                    }
                }, 200L)
            }
        }
        selectTab(tabToSelect!!)
    }

    /**
     * Here i says which preset range the preview currently matches: 1 for hot, 2 for long hot, 0
     * for neither, which dims both selectors. Negative or other values hide the selectors. The
     * highlighted selector follows the same hotStyle mapping as selectRange, so under hotStyle 1
     * the hot range highlights the short selector and otherwise it highlights the long one. When
     * there is no long hot range, or hotStyle is 0, the selectors stay hidden whatever i is.
     */
    private fun applyHotTabMode(i: Int) {
        val value = recordViewModel.getMusicInfoLiveData().value ?: return
        if ((value.longHotEnd == 0L && value.longHotBegin == 0L) || hotStyle == 0) {
            longRangeImage.visibility = View.GONE
            shotRangeImage.visibility = View.GONE
            shotRangeText.visibility = View.GONE
            longRangeText.visibility = View.GONE
            longRangeMask.visibility = View.GONE
            shotRangeMask.visibility = View.GONE
        } else {
            // The selector labels come from remote config and fall back to the built-in defaults
            // when the keys are absent.
            val shortKeyName: String? = ServiceLocator.getService(
                UserProfileProvider::class.java
            ).getConfig("shortHotTabName", "短段落")
            val longTabName: String? = ServiceLocator.getService(
                UserProfileProvider::class.java
            ).getConfig("longHotTabName", "长段落")

            shotRangeText.text = shortKeyName
            longRangeText.text = longTabName
            when (i) {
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
                    if (hotStyle == 1) {
                        longRangeImage.visibility = View.VISIBLE
                        shotRangeImage.visibility = View.VISIBLE
                        shotRangeText.visibility = View.VISIBLE
                        longRangeText.visibility = View.VISIBLE
                        longRangeMask.visibility = View.VISIBLE
                        shotRangeMask.visibility = View.VISIBLE
                        shotRangeImage.setImageResource(R.drawable.record_ic_image_sing_select_long_part)
                        longRangeImage.setImageResource(R.drawable.record_ic_image_sing_normal)
                        longRangeText.alpha = 0.5f
                        longRangeImage.alpha = 0.5f
                        shotRangeText.alpha = 1f
                        shotRangeImage.alpha = 1f
                    } else {
                        longRangeImage.visibility = View.VISIBLE
                        shotRangeImage.visibility = View.VISIBLE
                        shotRangeText.visibility = View.VISIBLE
                        longRangeText.visibility = View.VISIBLE
                        longRangeMask.visibility = View.VISIBLE
                        shotRangeMask.visibility = View.VISIBLE
                        longRangeImage.setImageResource(R.drawable.record_ic_image_sing_select_long_part)
                        shotRangeImage.setImageResource(R.drawable.record_ic_image_sing_normal)
                        longRangeText.alpha = 1f
                        longRangeImage.alpha = 1f
                        shotRangeText.alpha = 0.5f
                        shotRangeImage.alpha = 0.5f
                    }
                }

                2 -> {
                    if (hotStyle == 1) {
                        longRangeImage.visibility = View.VISIBLE
                        shotRangeImage.visibility = View.VISIBLE
                        shotRangeText.visibility = View.VISIBLE
                        longRangeText.visibility = View.VISIBLE
                        longRangeMask.visibility = View.VISIBLE
                        shotRangeMask.visibility = View.VISIBLE
                        longRangeImage.setImageResource(R.drawable.record_ic_image_sing_select_long_part)
                        shotRangeImage.setImageResource(R.drawable.record_ic_image_sing_normal)
                        longRangeText.alpha = 1f
                        longRangeImage.alpha = 1f
                        shotRangeText.alpha = 0.5f
                        shotRangeImage.alpha = 0.5f
                    } else {
                        longRangeImage.visibility = View.VISIBLE
                        shotRangeImage.visibility = View.VISIBLE
                        shotRangeText.visibility = View.VISIBLE
                        longRangeText.visibility = View.VISIBLE
                        longRangeMask.visibility = View.VISIBLE
                        shotRangeMask.visibility = View.VISIBLE
                        shotRangeImage.setImageResource(R.drawable.record_ic_image_sing_select_long_part)
                        longRangeImage.setImageResource(R.drawable.record_ic_image_sing_normal)
                        longRangeText.alpha = 0.5f
                        longRangeImage.alpha = 0.5f
                        shotRangeText.alpha = 1f
                        shotRangeImage.alpha = 1f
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
    }

    /**
     * Reapplies whichever tab is both visible and selected, checked in the order hot, clip, full,
     * chains, and falls back to hot. It runs selectTab again so visibility follows changes to
     * camera or beauty state. It does nothing until the player exists.
     */
    private fun updateSelectedTab() {
        if (playbackViewModel.player == null) {
            return
        }
        val view: View = if (hotRadio.visibility == View.VISIBLE && hotRadio.isSelected) {
            hotRadio
        } else if (clipRadio.visibility == View.VISIBLE && clipRadio.isSelected) {
            clipRadio
        } else if (fullRadio.visibility == View.VISIBLE && fullRadio.isSelected) {
            fullRadio
        } else if (chainsRadio.visibility == View.VISIBLE && chainsRadio.isSelected) {
            chainsRadio
        } else {
            hotRadio
        }
        selectTab(view)
    }

    // ==================== ViewModel 监听 ====================
    private fun observeViewModels() {
        // 监听歌词选中歌曲信息，更新上传者信息
        recordViewModel.getMusicInfoLiveData().observe(
            viewLifecycleOwner,
        ) { musicInfo ->
            playingLottie.visibility = View.VISIBLE
            // Each music info emission resets the play indicator to its playing state. The guide
            // or headset tip is shown only when the launch intent has no coin task token.
            // Observers are bound to viewLifecycleOwner so they stop with the view.
            playImage.visibility = View.GONE
            if (requireActivity().intent == null || TextUtils.isEmpty(requireActivity().intent.getStringExtra("coin_task_token"))) {
                showGuideTipIfNeeded()
            }

            if (TextUtils.isEmpty(musicInfo?.uploader)) {
                uploaderText.visibility = View.GONE
            } else {
                uploaderText.visibility = View.VISIBLE
                uploaderText.text =
                    String.format(
                        "此伴奏由 %s 上传",
                        musicInfo?.uploader
                    )
            }
            musicInfo?.styleConfigModel?.let {
                applyLyricStyle(it)
            }
        }
        // Chooses the selector highlight by comparing the current clip range with the preset
        // ranges. The hot range is checked first, so if both presets are equal the result is 1.
        recordViewModel.getPreviewChangedLiveData().observe(viewLifecycleOwner) {
            val info = recordViewModel.getMusicInfoLiveData().value
            if (info != null) {
                if (recordViewModel.getClipStartTime() == info.hotBegin.toLong() && recordViewModel.getClipEndTime() == info.hotEnd.toLong()) {
                    applyHotTabMode(1)
                } else if (recordViewModel.getClipStartTime() == info.longHotBegin && recordViewModel.getClipEndTime() == info.longHotEnd
                ) {
                    applyHotTabMode(2)
                } else {
                    applyHotTabMode(0)
                }
            }
        }
        // A value that is not false, including null, takes the hiding path of
        // onCameraVisibilityChanged.
        recordViewModel.getUiHiddenLiveData().observe(viewLifecycleOwner) { isCameraVisible ->
            onCameraVisibilityChanged(isCameraVisible != false)
        }
        recordViewModel.getRecordThemeListLiveData().observe(viewLifecycleOwner) {
            refreshRecordThemeEntry()
        }
        // Any emission hides the theme entry, whatever value it carries.
        recordViewModel.getRecordThemeStatusLiveData().observe(viewLifecycleOwner) {
            recordThemeLayout.visibility = View.GONE
        }

        // Switches camera mode and then refreshes the theme entry, because shouldShowRecordTheme
        // hides the entry while the camera is selected.
        recordViewModel.getSelectedLiveData().observe(viewLifecycleOwner) {
            if (it == true) {
                enterCameraMode()
            } else {
                switchToNoCameraMode()
            }
            refreshRecordThemeEntry()
        }

        // State 1 shows the playing animation and state 2 shows the play icon. Other values leave
        // both views unchanged.
        playbackViewModel.stateLiveData.observe(viewLifecycleOwner) {
            when (it) {
                1 -> {
                    playingLottie.visibility = View.VISIBLE
                    playImage.visibility = View.GONE
                }

                2 -> {
                    playingLottie.visibility = View.GONE
                    playImage.visibility = View.VISIBLE
                }
            }
        }

        // Status 1 means success, 0 resets the progress to zero, and -1 reports a failure with z =
        // false. Other values are ignored.
        lyricViewModel.downloadStatusLiveData.observe(viewLifecycleOwner) {
            when (it) {
                1 -> {
                    onDownloadSucceeded()
                }

                0 -> {
                    setDownloadProgress(0)
                }

                -1 -> {
                    onDownloadFailed(false)
                }

                else -> {}
            }
        }

        // Null emissions are skipped. Every non-null emission runs applyLyrics again, which is why
        // that method clears the init tab once it has used it.
        lyricViewModel.lyricsLiveData.observe(viewLifecycleOwner) {
            it?.let {
                applyLyrics(it)
            }
        }

        // Sets chains visibility directly from the value: only 1 shows the tab. This overrides
        // whatever applyLyrics decided earlier.
        recordViewModel.getLyricValidLiveData().observe(viewLifecycleOwner) {
            chainsRadio.visibility = if (it == 1) View.VISIBLE else View.GONE
        }

        // A null progress value is shown as 0%.
        lyricViewModel.progressLiveData.observe(viewLifecycleOwner) {
            setDownloadProgress(it?.toInt() ?: 0)
        }
    }

    /**
     * The tab is marked selected before the lyrics and music checks, so a click made before the
     * data arrives is remembered and later picked up by updateSelectedTab. Each branch clears the
     * other three tabs. The call to updatePanelForSelection at the end does the visibility and
     * playback work.
     */
    private fun selectTab(tab: View) {
        tab.isSelected = true
        val lyrics = lyricViewModel.lyricsLiveData.value ?: return
        val musicInfo = recordViewModel.getMusicInfoLiveData().value ?: return

        when (tab.id) {
            R.id.rb_hot -> {
                clipRadio.isSelected = false
                fullRadio.isSelected = false
                chainsRadio.isSelected = false
                lyricView.setLyricsSegment(lyrics, recordViewModel.getDefaultHotStart().toLong(), recordViewModel.getDefaultHotEnd().toLong())
                collapsedLyricView.setLyricsSegment(
                    lyrics, recordViewModel.getDefaultHotStart().toLong(), recordViewModel.getDefaultHotEnd().toLong()
                )
            }

            R.id.rb_clip -> {
                hotRadio.isSelected = false
                fullRadio.isSelected = false
                chainsRadio.isSelected = false
                collapsedLyricView.setLyrics(lyricClipView.clippedLyrics)
            }

            R.id.rb_full -> {
                hotRadio.isSelected = false
                clipRadio.isSelected = false
                chainsRadio.isSelected = false
                lyricView.setLyrics(lyrics)
                collapsedLyricView.setLyrics(lyrics)
            }

            R.id.rb_chains -> {
                clipRadio.isSelected = false
                fullRadio.isSelected = false
                hotRadio.isSelected = false
                // Chains lyrics are clipped from 0 to chainSeqEnd once and cached in the
                // activity-scoped view model. The list data is set only when that cache is first
                // created.
                if (lyricViewModel.chainsLyrics == null) {
                    lyricViewModel.chainsLyrics = LyricsClipper.clipLyrics(lyrics, 0L, musicInfo.chainSeqEnd)
                    lyricChainsView.setData(lyricViewModel.chainsLyrics!!.mLines)
                }
            }
        }

        updatePanelForSelection()
    }

    // ==================== UI 入口分发 ====================
    private fun setupStickerButton() {
        // The red dot reflects the preload sticker data. A click reports whether the dot was
        // showing, opens the panel, clears the dot in both the view and the data, and stores the
        // click time.
        stickerButton?.setShowRedDotView((InitPreloadDataManager.getInstance().getPreloadStickerData().isShowRedDot()))

        stickerButton?.setOnClickListener(View.OnClickListener {
            if (ClickThrottle.isFastClick()) return@OnClickListener
            KanasReporter.reportOperationTaskWithKeyValue("STICKER_STYLE_BUTTON", "is_new",
                if (InitPreloadDataManager.getInstance().getPreloadStickerData().isShowRedDot()) "1" else "0"
            )
            (requireActivity() as? KtvDuetPrepareActivity)?.showStickerPanel()
            stickerButton?.setShowRedDotView(false)
            InitPreloadDataManager.getInstance().getPreloadStickerData().setShowRedDot(false)
            StickerNetConfig.saveStickerClickTime(System.currentTimeMillis())
        })
        if (MagicFaceSwitch.INSTANCE.isMagicFaceExpEnabled()) {
            BeautyManagerHolder.INSTANCE.manager.addListener(this)
        }
    }

    /**
     * Themes whose online flag is null count as online; only an explicit false is filtered out.
     * The red dot is refreshed only when the entry is shown.
     */
    private fun refreshRecordThemeEntry() {
        val themeResponse = recordViewModel.getRecordThemeListLiveData().value
        val themeList = themeResponse?.flattenThemes?.filter { it.online != false }.orEmpty()
        val showEntry = shouldShowRecordTheme(themeList)
        recordThemeLayout.visibility = if (showEntry) View.VISIBLE else View.GONE
        if (showEntry) {
            refreshThemeRedDot()
        }
    }

    /**
     * Reads the same key that markRecordThemeSeen writes, so a stored true keeps the dot hidden.
     */
    private fun refreshThemeRedDot() {
        val hasClicked = AppPreferences.get().getBoolean("KEY_RECORD_THEME_RED_DOT_CLICKED", false)
        recordThemeRedDot.visibility = if (hasClicked) View.GONE else View.VISIBLE
    }

    /**
     * True only when the camera fragment has been added and is not hidden. Hiding happens in
     * switchToNoCameraMode.
     */
    private fun isCameraPageVisible() = cameraFragment?.isAdded == true && !cameraFragment!!.isHidden

    /**
     * Called from outside this class. Under the experiment it expands the lyrics again, but only
     * if they were collapsed.
     */
    fun onBeautyPanelClosed() {
        if (MagicFaceSwitch.INSTANCE.isMagicFaceExpEnabled() && beautyPanelOpen) {
            beautyPanelOpen = false
            updateSelectedTab()
        }
    }

    /**
     * Shows a toast as a side effect when the chains tab is selected, then returns false.
     */
    fun canRecordVideo() = if (this.chainsRadio.isSelected) {
        ToastUtil.showToast("接龙无法拍摄视频噢")
        false
    } else {
        true
    }

    fun switchCamera() {
        cameraFragment?.switchCamera()
    }

    /**
     * A true z hides the controls. The exposure bar is always closed. When z is false, the camera
     * mask appears only under the experiment, and the lyric views are updated here only outside
     * it. In both cases the remaining controls go through setContentVisibility.
     */
    private fun onCameraVisibilityChanged(z: Boolean) {
        this.uiHidden = z
        this.exposureSeekBar.visibility = View.GONE
        if (z) {
            this.cameraMask.visibility = View.GONE
            this.switchImage.visibility = View.INVISIBLE
            this.musicView.visibility = View.INVISIBLE
            updateLyricVisibility()
            setContentVisibility(View.INVISIBLE)
            return
        }
        if (MagicFaceSwitch.INSTANCE.isMagicFaceExpEnabled()) {
            this.cameraMask.visibility = View.VISIBLE
        }
        this.switchImage.visibility = View.VISIBLE
        if (this.lyricViewModel.isReadyToPlay(this.recordViewModel.isStyleTemplateReady())) {
            this.musicView.visibility = View.VISIBLE
        }
        if (!MagicFaceSwitch.INSTANCE.isMagicFaceExpEnabled()) {
            updateLyricVisibility()
        }
        setContentVisibility(View.VISIBLE)
    }

    /**
     * The tab row follows i only when lyrics exist, so an empty tab row is never revealed.
     */
    private fun setContentVisibility(i: Int) {
        beautyContainer.visibility = i
        // The record button is hidden only while it is visible, and shown again only while
        // resources are not ready. Once onDownloadSucceeded makes it INVISIBLE, this method never
        // brings it back.
        if (recordButton.visibility == View.VISIBLE ||
            (i == View.VISIBLE && !lyricViewModel.isReadyToPlay(recordViewModel.isStyleTemplateReady()))
        ) {
            recordButton.visibility = i
        }
        recordLottie.visibility = i
        stickerButton?.visibility = i
        if (this.lyricViewModel.lyricsLiveData.value != null) {
            groupType.visibility = i
        }
    }

    /**
     * Writes the same integer to the wave level and the title; 42 shows "42%".
     */
    private fun setDownloadProgress(i: Int) {
        recordButton.setProgressValue(i)
        recordButton.setCenterTitle("$i%")
    }

    /**
     * MusicDownloadManager receives z unchanged. The download status observer always passes false.
     */
    private fun onDownloadFailed(z: Boolean) {
        KtvPrepareLogHelper.logD("onDownloadResourceFailed", "down load fail")
        val musicInfo: MusicInfo? = this.recordViewModel.getMusicInfoLiveData().value
        if (musicInfo != null) {
            MusicDownloadManager.getInstance().onDownloadFailed(musicInfo, z)
        }
    }

    /**
     * Does nothing unless the lyric resources and style template are both ready. When ready, it
     * swaps the progress button for the record animation. Playback starts only if the fragment is
     * resumed at that moment: the range is set before prepareAndStartBgm so playback begins inside
     * it.
     */
    private fun onDownloadSucceeded() {
        val b = lyricViewModel.isReadyToPlay(recordViewModel.isStyleTemplateReady())
        KtvPrepareLogHelper.logD("onDownloadResourceSucceed", "prepared:$b")
        if (b) {
            this.setDownloadProgress(100)
            recordButton.visibility = View.INVISIBLE
            recordLottie.visibility = View.VISIBLE
            recordLottie.playAnimation()
            if (this.isResumed) {
                updatePanelForSelection()
                playbackViewModel.resetProgressTracking()
                ActivityLogger.logMethodInfo("onActivityResult", "init down load finish")
                playbackViewModel.setStartRange(
                    recordViewModel.getClipStartTime(),
                    recordViewModel.getClipEndTime()
                )
                playbackViewModel.startPending = recordViewModel.isMusicInfoLoaded()
                playbackViewModel.prepareAndStartBgm("down load finish")
                KanasReporter.reportCustomStatWithMap(
                    "MUSIC_RESOURCE_PREPARED",
                    recordViewModel.buildLogParams(),
                    false
                )
            }
        }
    }

    /**
     * Returns null as soon as any link is missing: no theme id, no local resources, no font path,
     * or no font file on disk. The caller then uses Typeface.DEFAULT.
     */
    private fun loadCustomTypeface(config: KtvResourceConfig): Typeface? {
        val themeId = config.resolveThemeId()
        if (themeId == null) {
            return null
        }
        val b = KtvStyleConfigManager.getLocalResources(themeId)
        if (b == null) {
            return null
        }
        val fontPath = b.fontFilePath
        if (fontPath == null) {
            return null
        }

        if (!File(fontPath).exists()) {
            return null
        }

        return FontManager.loadTypefaceFromFile(fontPath)
    }

    /**
     * A guide tip passed in the intent takes priority and skips the headset check. The headset tip
     * needs the headset to be OFF and at least 24 h since the last attempt. The timestamp is
     * stored before the per-kind flags are checked, so a suppressed tip still uses up the 24 h
     * window. For example, an attempt at 10:00 yesterday followed by one at 09:00 today is 23 h
     * apart and is skipped.
     */
    private fun showGuideTipIfNeeded() {
        var guideTip = requireActivity().intent.getStringExtra("extra_guide_tips") ?: ""
        if (!TextUtils.isEmpty(guideTip)) {
            showGuideTip(guideTip)
            return
        }
        val lastShowTime = AppPreferences.get().getLong("KEY_RECORD_PREPARE_HEADSET_TIP", 0L)
        val currentTime = System.currentTimeMillis()
        // 判断是否需要显示耳机提示（24小时间隔）
        if (HeadsetBroadcastReceiver.getHeadsetState() == HeadsetState.OFF && currentTime - lastShowTime >= 24 * 60 * 60 * 1000L) {
            AppPreferences.get().putLong("KEY_RECORD_PREPARE_HEADSET_TIP", currentTime)
            // 根据是否支持调音显示不同的耳机提示
            val musicInfo = recordViewModel.getMusicInfoLiveData().value
            if (musicInfo != null && musicInfo.canTune()) {
                if (!EarbackSettings.isTuneHeadphoneTip()) {
                    showHeadsetTipPanel(true)
                }
            } else {
                if (!EarbackSettings.isHeadphoneTip()) {
                    showHeadsetTipPanel(false)
                }
            }
        }
    }

    /**
     * Closing this tip only hides it and stores no flag, unlike the headset tip.
     */
    @SuppressLint("SetTextI18n")
    private fun showGuideTip(text: String?) {
        headsetTipText.text = text
        closeTipView.setOnClickListener { v -> hideHeadsetTip() }

        // 显示提示动画
        val animation = AnimationUtils.loadAnimation(
            requireContext(), R.anim.record_slide_left_in
        )
        animation.setAnimationListener(object :
            com.velbeno.utility.AnimationUtils.SimpleAnimationListener() {
            override fun onAnimationStart(animation: Animation) {
                tipView.visibility = View.VISIBLE
            }
        })
        tipView.startAnimation(animation)
    }

    /**
     * Runs only while the tip is visible. The slide-in animation is cleared first so the slide-out
     * animation replaces it, and the view becomes GONE when the slide-out ends.
     */
    private fun hideHeadsetTip() {
        if (this.tipView.visibility == View.VISIBLE) {
            tipView.clearAnimation()
            val animation =
                AnimationUtils.loadAnimation(requireContext(), R.anim.record_slide_left_out)
            animation.setAnimationListener(object :
                com.velbeno.utility.AnimationUtils.SimpleAnimationListener() {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    tipView.visibility = View.GONE
                }
            })
            tipView.startAnimation(animation)
        }
    }

    /**
     * A custom font is loaded only when record themes are enabled. The lyric views receive the raw
     * config values with spacing defaulting to 0. The clip and chains views receive dp-to-px
     * values, with a font size default of 16 and a line pitch equal to spacing plus line height,
     * defaulting to 12 + 18. For font 20, spacing null and line height 24, those views get a 20dp
     * font and a 36dp pitch.
     */
    fun applyLyricStyle(config: KtvResourceConfig) {
        var customFont: Typeface? = null
        var typefaceToUse: Typeface? = null
        if (recordViewModel.isRecordThemeEnabled()) {
            customFont = loadCustomTypeface(config)
        }
        typefaceToUse = customFont ?: Typeface.DEFAULT
        lyricView.setTypeface(typefaceToUse)
        lyricView.setTextStyle(
            config.prepareLyricFontSize,
            config.prepareLyricSpacing ?: 0,
            config.prepareLyricLineHeight
        )
        collapsedLyricView.setTypeface(typefaceToUse)
        collapsedLyricView.setTextStyle(
            config.prepareLyricFontSize,
            config.prepareLyricSpacing ?: 0,
            config.prepareLyricLineHeight
        )
        lyricClipView.setLyricTypeface(typefaceToUse)
        lyricClipView.setLyricStyle(
            (config.prepareLyricFontSize ?: 16).dpToPxRoundedInt(),
            ((config.prepareLyricSpacing ?: 12) + (config.prepareLyricLineHeight ?: 18)).dpToPxRoundedInt()
        )
        lyricChainsView.setLyricTypeface(typefaceToUse)
        lyricChainsView.setLyricViewFont((config.prepareLyricFontSize ?: 16).dpToPxRoundedInt(),
            ((config.prepareLyricSpacing ?: 12) + (config.prepareLyricLineHeight ?: 18)).dpToPxRoundedInt())
        ActivityLogger.logMethodInfo(
            "applyLyricStyleConfig",
            "fontSize=" + config.prepareLyricFontSize + ", spacing=" + config.prepareLyricSpacing
        )
    }

    /**
     * The selected view is chosen by checking only the clip tab: it switches lyricClipView, and
     * every other tab switches lyricView. When the UI is shown again, the collapsed view always
     * becomes GONE.
     */
    private fun updateLyricVisibility() {
        if (uiHidden) {
            if (clipRadio.isSelected) {
                lyricClipView.visibility = View.INVISIBLE
            } else {
                lyricView.visibility = View.INVISIBLE
            }
            if (MagicFaceSwitch.INSTANCE.isMagicFaceExpEnabled()) {
                collapsedLyricView.visibility = View.VISIBLE
            }
        } else {
            if (clipRadio.isSelected) {
                lyricClipView.visibility = View.VISIBLE
            } else {
                lyricView.visibility = View.VISIBLE
            }
            collapsedLyricView.visibility = View.GONE
        }
        updateLyricCollapseLayout()
    }

    /**
     * Moves the collapse toggle under the first visible lyric view, checked in the order full,
     * clip, collapsed. In ConstraintSet, 3 and 4 are TOP and BOTTOM. setForceId(false) lets clone
     * accept children without ids. If no lyric view is visible, the top anchor stays cleared.
     */
    private fun updateLyricCollapseLayout() {
        if (MagicFaceSwitch.INSTANCE.isMagicFaceExpEnabled()) {
            val cloneParam = ConstraintSet()
            cloneParam.setForceId(false)
            cloneParam.clone(container)
            cloneParam.clear(R.id.layout_lyric_collapse, 3)
            if (lyricView.visibility == View.VISIBLE) {
                cloneParam.connect(
                    R.id.layout_lyric_collapse, 3,
                    R.id.lyric_view, 4,
                    ScreenUtils.dpToPx(12.0f)
                )
                lyricCollapseText.text = "收起"
                lyricCollapseImage.setImageResource(R.drawable.record_icon_lyric_up)
            } else if (lyricClipView.visibility == View.VISIBLE) {
                cloneParam.connect(
                    R.id.layout_lyric_collapse, 3,
                    R.id.ktv_lyric_clip_view, 4,
                    ScreenUtils.dpToPx(12.0f)
                )
                lyricCollapseText.text = "收起"
                lyricCollapseImage.setImageResource(R.drawable.record_icon_lyric_up)
            } else if (collapsedLyricView.visibility == View.VISIBLE) {
                cloneParam.connect(
                    R.id.layout_lyric_collapse, 3,
                    R.id.lyric_view_collapsed_state, 4,
                    ScreenUtils.dpToPx(12.0f)
                )
                if (clipRadio.visibility == View.VISIBLE && clipRadio.isSelected) {
                    lyricCollapseText.text = "展开重选"
                } else {
                    lyricCollapseText.text = "展开"
                }
                lyricCollapseImage.setImageResource(R.drawable.record_icon_lyric_down)
            }
            cloneParam.applyTo(container)
        }
    }

    /**
     * Under the experiment, a tap collapses the lyrics when they are expanded and expands them
     * when collapsed, then reapplies the tab. Otherwise a tap toggles the exposure bar.
     */
    private fun bindExposureControl() {
        if (MagicFaceSwitch.INSTANCE.isMagicFaceExpEnabled()) {
            exposureControlView.setOnClickListener(View.OnClickListener {
                beautyPanelOpen = collapsedLyricView.visibility != View.VISIBLE
                updateSelectedTab()
            })
        } else {
            exposureControlView.setOnClickListener(View.OnClickListener {
                if (exposureSeekBar.visibility == View.VISIBLE) {
                    hideExposureControl()
                } else {
                    showExposureControl()
                }
            })
        }
    }

    /**
     * Under the experiment, with the camera open, the control shows on the hot, full and clip tabs
     * only while the lyrics are collapsed, and always on other tabs. Outside the experiment it
     * shows with the camera open except on the clip tab. With the camera closed it is always GONE.
     */
    private fun updateExposureControlVisibility() {
        if (MagicFaceSwitch.INSTANCE.isMagicFaceExpEnabled()) {
            if (cameraOpen) {
                if (hotRadio.visibility == View.VISIBLE && hotRadio.isSelected ||
                    fullRadio.visibility == View.VISIBLE && fullRadio.isSelected ||
                    clipRadio.visibility == View.VISIBLE && clipRadio.isSelected
                ) {
                    if (collapsedLyricView.visibility == View.VISIBLE) {
                        exposureControlView.visibility = View.VISIBLE
                    } else {
                        exposureControlView.visibility = View.GONE
                    }
                } else {
                    exposureControlView.visibility = View.VISIBLE
                }
            } else {
                exposureControlView.visibility = View.GONE
            }
        } else if (cameraOpen) {
            if (clipRadio.visibility == View.VISIBLE && clipRadio.isSelected) {
                exposureControlView.visibility = View.GONE
            } else {
                exposureControlView.visibility = View.VISIBLE
            }
        } else {
            exposureControlView.visibility = View.GONE
        }
    }

    /**
     * Each branch handles one selected tab and returns. When resetPreviewRange or
     * resetSelectClipRange reports true, playback seeks 500 ms before the clip start, clamped at
     * 0: a start of 42300 seeks to 41800, and a start of 300 seeks to 0.
     */
    private fun updatePanelForSelection() {
        if (hotRadio.isSelected) {
            applyHotTabMode(-1)
            lyricClipView.visibility = View.INVISIBLE
            lyricChainsView.visibility = View.INVISIBLE
            chainsTipText.visibility = View.INVISIBLE
            if (MagicFaceSwitch.INSTANCE.isMagicFaceExpEnabled() && beautyPanelOpen) {
                collapsedLyricView.visibility = View.VISIBLE
                lyricView.visibility = View.INVISIBLE
            } else {
                lyricView.visibility = View.VISIBLE
                collapsedLyricView.visibility = View.GONE
            }
            if (lyricViewModel.isReadyToPlay(recordViewModel.isStyleTemplateReady())) {
                durationText.text = formatDuration(recordViewModel.getHotLength())
                musicView.visibility = View.VISIBLE
                val z = recordViewModel.resetPreviewRange("hot", recordViewModel.getDefaultHotStart().toLong(), recordViewModel.getDefaultHotEnd().toLong())
                playbackViewModel.setStartRange(recordViewModel.getClipStartTime(), recordViewModel.getClipEndTime())
                if (z) {
                    playbackViewModel.seekToPosition(Math.max(recordViewModel.getClipStartTime().toInt() - 500, 0))
                }
            }
            if (isCameraPageVisible() && cameraOpen) {
                beautyContainer.visibility = View.VISIBLE
            }
            updateLyricCollapseLayout()
            updateExposureControlVisibility()
            return
        }
        // The clip branch shows the music view without checking readiness. It highlights the
        // selector according to the view model's hot range type instead of hiding the selectors.
        if (clipRadio.isSelected) {
            if (lyricViewModel.isReadyToPlay(recordViewModel.isStyleTemplateReady())) {
                val z = recordViewModel.resetSelectClipRange()
                applyHotTabMode(recordViewModel.getHotRangeType())
                playbackViewModel.setStartRange(recordViewModel.getClipStartTime(), recordViewModel.getClipEndTime())
                if (z) {
                    playbackViewModel.seekToPosition(Math.max(recordViewModel.getClipStartTime().toInt() - 500, 0))
                }
                recordViewModel.reportCustomizedPartHot()
            }
            musicView.visibility = View.VISIBLE
            durationText.text = formatDuration((recordViewModel.getClipEndTime() - recordViewModel.getClipStartTime()).toInt())
            lyricView.visibility = View.INVISIBLE
            lyricChainsView.visibility = View.INVISIBLE
            chainsTipText.visibility = View.INVISIBLE
            if (MagicFaceSwitch.INSTANCE.isMagicFaceExpEnabled() && beautyPanelOpen) {
                collapsedLyricView.visibility = View.VISIBLE
                lyricClipView.visibility = View.INVISIBLE
            } else {
                lyricClipView.visibility = View.VISIBLE
                collapsedLyricView.visibility = View.GONE
            }
            if (isCameraPageVisible() && cameraOpen) {
                beautyContainer.visibility = View.VISIBLE
            }
            updateLyricCollapseLayout()
            updateExposureControlVisibility()
            return
        }
        if (fullRadio.isSelected) {
            applyHotTabMode(-1)
            lyricClipView.visibility = View.INVISIBLE
            lyricChainsView.visibility = View.INVISIBLE
            chainsTipText.visibility = View.INVISIBLE
            lyricView.visibility = View.VISIBLE
            if (MagicFaceSwitch.INSTANCE.isMagicFaceExpEnabled() && beautyPanelOpen) {
                collapsedLyricView.visibility = View.VISIBLE
                lyricView.visibility = View.INVISIBLE
            } else {
                lyricView.visibility = View.VISIBLE
                collapsedLyricView.visibility = View.GONE
            }
            if (lyricViewModel.isReadyToPlay(recordViewModel.isStyleTemplateReady())) {
                durationText.text = formatDuration(KtvRecordUtils.getMusicDuration(recordViewModel.getMusicInfoLiveData().value).toInt())
                musicView.visibility = View.VISIBLE
                // The full tab previews from the first lyric time to the last, while its duration
                // text shows the whole music duration.
                val z = recordViewModel.resetPreviewRange("all", lyricViewModel.getLyricStartTime().toLong(), lyricViewModel.getLyricEndTime().toLong())
                playbackViewModel.setStartRange(recordViewModel.getClipStartTime(), recordViewModel.getClipEndTime())
                if (z) {
                    playbackViewModel.seekToPosition(Math.max(recordViewModel.getClipStartTime().toInt() - 500, 0))
                }
            }
            if (isCameraPageVisible() && cameraOpen) {
                beautyContainer.visibility = View.VISIBLE
            }
            updateLyricCollapseLayout()
            updateExposureControlVisibility()
            return
        }
        // Chains has no preview: the music view and beauty container are hidden and the chains
        // list is shown instead.
        if (chainsRadio.isSelected) {
            applyHotTabMode(-1)
            lyricClipView.visibility = View.INVISIBLE
            lyricView.visibility = View.INVISIBLE
            musicView.visibility = View.INVISIBLE
            if (collapsedLyricView.visibility == View.VISIBLE) {
                collapsedLyricView.visibility = View.INVISIBLE
            }
            lyricChainsView.visibility = View.VISIBLE
            chainsTipText.visibility = View.VISIBLE
            beautyContainer.visibility = View.INVISIBLE
        }
    }

    /**
     * The first call adds the camera fragment. Later calls show it and allow it back up to
     * RESUMED. commitAllowingStateLoss does not throw when the activity state has already been
     * saved. BeautyFragment is added once, found by its tag. The lyrics start collapsed
     * (beautyPanelOpen = true), and exposure starts at the bar's midpoint of 50.
     */
    private fun enterCameraMode() {
        if (cameraFragment == null) {
            cameraFragment = CameraFragment.newInstance(this)
            childFragmentManager.beginTransaction()
                .replace(R.id.camera_container, cameraFragment!!).commitAllowingStateLoss()
        } else {
            childFragmentManager.beginTransaction().show(cameraFragment!!)
                .setMaxLifecycle(cameraFragment!!, Lifecycle.State.RESUMED).commitAllowingStateLoss()
        }
        beautyPanelOpen = true
        cameraOpen = true
        switchImage.visibility = View.VISIBLE
        stickerButton?.visibility = View.VISIBLE
        beautyContainer.visibility = View.VISIBLE
        if (childFragmentManager.findFragmentByTag(BeautyFragment::class.java.name) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.beauty_container, BeautyFragment.newInstance(this), BeautyFragment::class.java.name).commitAllowingStateLoss()
        }
        cameraFragment!!.setAECompensation(50f)
        if (MagicFaceSwitch.INSTANCE.isMagicFaceExpEnabled()) {
            cameraMask.visibility = View.VISIBLE
            lyricCollapseLayout.visibility = View.VISIBLE
        }
        KanasReporter.enterPageWithParams("VIDEO_RECORDING_PRODUCTION_PREPARE", pageParam)
        updateSelectedTab()
        updateExposureControlVisibility()
        // The experimental layout gives the clip view a 98dp bottom margin in camera mode;
        // switchToNoCameraMode sets it to 38dp.
        if (PrepareLayoutExp.isEnabled()) {
            val layoutParams = lyricClipView.layoutParams
            var params: ViewGroup.MarginLayoutParams? = null
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                params = layoutParams
            }
            params?.bottomMargin = 98.dpToPxRoundedInt()
        }
    }

    /**
     * Hides the camera fragment and caps it at STARTED so it leaves the resumed state but stays
     * attached. That lets enterCameraMode reuse it. The camera flags are reset before the tab is
     * reapplied.
     */
    private fun switchToNoCameraMode() {
        if (cameraFragment != null) {
            childFragmentManager.beginTransaction().hide(cameraFragment!!)
                .setMaxLifecycle(cameraFragment!!, Lifecycle.State.STARTED).commitAllowingStateLoss()
        }
        beautyPanelOpen = false
        cameraOpen = false
        switchImage.visibility = View.GONE
        stickerButton?.visibility = View.GONE
        beautyContainer.visibility = View.GONE
        lyricCollapseLayout.visibility = View.GONE
        if (!MagicFaceSwitch.INSTANCE.isMagicFaceExpEnabled()) {
            hideExposureControl()
        }
        cameraMask.visibility = View.GONE
        KanasReporter.enterPageWithParams("RECORDING_PRODUCTION_PREPARE", pageParam)
        updateSelectedTab()
        updateExposureControlVisibility()
        if (PrepareLayoutExp.isEnabled()) {
            val layoutParams = lyricClipView.layoutParams
            var params: ViewGroup.MarginLayoutParams? = null
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                params = layoutParams
            }
            params?.bottomMargin = 38.dpToPxRoundedInt()
        }
    }

    /**
     * PrepareLayoutExp selects between two layouts. Both must provide every id the lazy views look
     * up.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        return inflater.inflate(
            if (PrepareLayoutExp.isEnabled()) R.layout.record_fragment_sing_alone_exp else R.layout.record_fragment_sing_alone,
            group,
            false
        )
    }

    /**
     * Releases the shared beauty manager and clears its sticker when the fragment is destroyed,
     * not when the view is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        BeautyManagerHolder.INSTANCE.manager.release()
        BeautyManagerHolder.INSTANCE.manager.clearSticker()

        BeautyManagerHolder.INSTANCE.manager.removeListener(this)
    }

    /**
     * Resumes playback only if the last state was 1. It then reapplies the panel and refreshes the
     * theme dot, which may have been cleared on the theme page.
     */
    override fun onResume() {
        super.onResume()
        val value = playbackViewModel.stateLiveData.value
        if (value != null && value == 1) {
            playbackViewModel.resumePlayback()
        }
        updatePanelForSelection()
        if (recordThemeLayout.visibility == View.VISIBLE) {
            refreshThemeRedDot()
        }
    }

    /**
     * When the camera opens, it applies the stored beauty preference; only an explicit true turns
     * beauty on.
     */
    override fun onCameraOpenChanged(z: Boolean) {
        if (z && this.cameraFragment != null) {
            if (this.recordViewModel.getBeautyEnabledLiveData().value == true) {
                this.cameraFragment!!.openBeauty()
            } else {
                this.cameraFragment!!.closeBeauty()
            }
        }
    }

    /**
     * Observers are attached last, after initView and the click bindings have configured every
     * view they touch.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        initView()
        bindClickListeners()
        observeViewModels()
    }

    override fun onStickerChangeBegin(z: Boolean, stickerEntity: StickerEntity?) {
    }

    /**
     * Under the experiment, a changed sticker with z and z2 both true shows the sticker's icon. A
     * null sticker restores the default magic icon. Any other case leaves the button unchanged.
     */
    override fun onStickerChanged(z: Boolean, stickerEntity: StickerEntity?, z2: Boolean) {
        if (MagicFaceSwitch.INSTANCE.isMagicFaceExpEnabled() && z2 && stickerEntity != null && z) {
            stickerButton?.setIconUrl(stickerEntity.icon)
            return
        }
        if (MagicFaceSwitch.INSTANCE.isMagicFaceExpEnabled() && stickerEntity == null) {
            stickerButton?.setIconDrawable(R.drawable.record_icon_magic_button_new)
        }
    }

    /**
     * The entry requires themes to be enabled, at least one online theme, and a camera selection
     * that is not true.
     */
    private fun shouldShowRecordTheme(
        themeList: List<KtvResourceConfig>
    ) = recordViewModel.isRecordThemeEnabled() &&
        themeList.isNotEmpty() &&
        recordViewModel.getSelectedLiveData().value != true

    fun initView() {
        refreshRecordThemeEntry()
        // Under the experiment this view is replaced by stickerNewText, and the collapse toggle
        // forwards its taps to the exposure control.
        stickerButton = requireView().findViewById(R.id.sticker_btn)

        if (MagicFaceSwitch.INSTANCE.isMagicFaceExpEnabled()) {
            lyricCollapseLayout.setOnClickListener {
                exposureControlView.performClick()
            }
            stickerButton = stickerNewText
            stickerNewText.setText("魔法")
        }

        bindExposureControl()
        setupExposureSeekBar()
        setupStickerButton()

        // Chooses the number of chains lines from the aspect ratio: 2400/1080 ≈ 2.22 gives 8
        // lines, and 1920/1080 ≈ 1.78 gives 6.
        val screenRatio: Float = (ScreenUtils.getScreenLongSide().toFloat()) / ScreenUtils.getScreenShortSide()
        val lineCount = if (screenRatio >= 2) {
            8
        } else 6
        lyricChainsView.setLineCount(lineCount)
        musicView.setOnClickListener(View.OnClickListener {
            // Taps are ignored until the background music has started. After each toggle, the
            // resulting play state is saved as a preference.
            if (playbackViewModel.bgmStarted) {
                if (playbackViewModel.bgmPlaying) {
                    playbackViewModel.pausePlayback()
                } else {
                    playbackViewModel.resumePlayback()
                }
                EarbackSettings.setPlayingBgmWhenPreparing(playbackViewModel.bgmPlaying)
            }
        })

        lyricClipView.setOnClipFinishListener(object : LyricClipView.OnClipSelectListener {
            var lastToastTime: Long = 0

            // A value of 2 for i means the end handle moved, so playback seeks 500 ms before j3.
            // Any other value means the start handle, so it seeks 500 ms before j; both seeks are
            // clamped at 0. The preview and playback range then become j..j2.
            override fun onClipFinish(i: Int, j: Long, j2: Long, j3: Long, i2: Int, i3: Int) {
                if (i == 2) {
                    playbackViewModel.seekToPosition((j3.toInt() - 500).coerceAtLeast(0))
                    val bundle = Bundle()
                    bundle.putString("type", "end")
                    KanasReporter.reportOperationTaskWithParams("CUSTOMIZED_PART_SLIDER", bundle)
                } else {
                    playbackViewModel.seekToPosition((j.toInt() - 500).coerceAtLeast(0))
                    val bundle = Bundle()
                    bundle.putString("type", "start")
                    KanasReporter.reportOperationTaskWithParams("CUSTOMIZED_PART_SLIDER", bundle)
                }
                recordViewModel.resetPreviewRange(
                    "select", j, j2
                )
                playbackViewModel.setStartRange(recordViewModel.getClipStartTime(), recordViewModel.getClipEndTime())
                if (lyricViewModel.isReadyToPlay(recordViewModel.isStyleTemplateReady())) {
                    durationText.text = formatDuration((recordViewModel.getClipEndTime() - recordViewModel.getClipStartTime()).toInt())
                }
                collapsedLyricView.setLyrics(lyricClipView.clippedLyrics)
            }

            // Limits the out-of-range toast to at most one every 3 seconds.
            override fun onClipOutOfRange() {
                if (System.currentTimeMillis() - lastToastTime > 3000) {
                    lastToastTime = System.currentTimeMillis()
                    ToastUtil.showToast("此歌曲仅支持演唱60秒内的片段")
                }
            }

            override fun onScrollFinish(i: Int, i2: Int) {
            }
        })
        // A hotStyle above 0 adds a 38dp bottom margin to the clip view. enterCameraMode and
        // switchToNoCameraMode may change it later.
        if (hotStyle > 0) {
            val layoutParams = lyricClipView.layoutParams
            var params: ViewGroup.MarginLayoutParams? = null
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                params = layoutParams
            }
            params?.bottomMargin = 38.dpToPxRoundedInt()
        }
    }

    // ==================== 相机相关 ====================
    override fun onBeautyClick() {
        // Under the experiment, a beauty click collapses the lyrics only if they were expanded.
        if (MagicFaceSwitch.INSTANCE.isMagicFaceExpEnabled() && !beautyPanelOpen) {
            beautyPanelOpen = true
            updateSelectedTab()
        }
    }

    override fun onBeautyStatusChanged(z: Boolean) {
        // postValue delivers asynchronously, so the stored flag may update after this method
        // returns. The camera is changed only while it exists and is open.
        recordViewModel.getBeautyEnabledLiveData().postValue(z)
        if (cameraFragment == null || !cameraOpen) return
        if (z) {
            cameraFragment!!.openBeauty()
        } else {
            cameraFragment!!.closeBeauty()
        }
        if (MagicFaceSwitch.INSTANCE.isMagicFaceExpEnabled() && !beautyPanelOpen) {
            beautyPanelOpen = true
            updateSelectedTab()
        }
    }

    override fun onRecordVideoSuccess(videoPath: String, j: Long) {

    }

    override fun onRecordVideoProgress(j: Long) {
    }

    override fun onRecordVideoFail() {
    }

    override fun onCameraFaceChanged(z: Boolean) {
    }

    /**
     * The page name follows the global camera setting, not whether the camera page is currently
     * visible.
     */
    override fun getPageName(): String {
        return if (CameraSettingsManager.INSTANCE.isUseCamera()) {
            "VIDEO_RECORDING_PRODUCTION_PREPARE"
        } else {
            "RECORDING_PRODUCTION_PREPARE"
        }
    }

    /**
     * Builds the analytics parameters. record_wear_earphone is 0 only when the state is exactly
     * OFF, so a null state reports 1. The activity id is added only when non-empty, and the topic
     * id only when positive.
     */
    override fun getPageParam(): Bundle {
        val bundle = Bundle()
        val musicInfo: MusicInfo? = this.recordViewModel.getMusicInfoLiveData().value
        bundle.putString(
            "music_id",
            this.recordViewModel.musicId
        )
        bundle.putString(
            "llsid",
            if (musicInfo != null && !TextUtils.isEmpty(musicInfo.llsid)) musicInfo.llsid else ""
        )
        bundle.putString(
            "cid",
            this.recordViewModel.getCid()
        )
        bundle.putString("from_cid", musicInfo?.cid)
        bundle.putString(
            "produce_task_id",
            this.recordViewModel.getProduceTaskId()
        )
        if (CameraSettingsManager.INSTANCE.isUseCamera()) {
            bundle.putString("status", "video")
        }
        val headsetState: HeadsetState? = HeadsetBroadcastReceiver.getHeadsetState()
        bundle.putInt(
            "record_wear_earphone",
            if (headsetState === HeadsetState.OFF) 0 else 1
        )
        bundle.putString("headset_status", getHeadsetStatus())
        val a_id: String = this.recordViewModel.getActivityId()
        if (!TextUtils.isEmpty(a_id)) {
            bundle.putString("activity_id", a_id)
        }
        val topicId: Long = this.recordViewModel.getTopicId()
        if (topicId > 0) {
            bundle.putLong("topic_id", topicId)
        }
        bundle.putString("rec_type", "solo")
        return bundle
    }

    companion object {

        /**
         * The minimum custom clip length in milliseconds, checked by startRecording.
         */
        const val CLIP_MIN_DURATION_MS = 10_000L

        const val MAX_PROGRESS = 100

        /**
         * Creates the fragment with an empty arguments bundle. The fragment reads its inputs from
         * the activity intent and view models, not from these arguments.
         */
        fun newInstance(): KtvSingAloneFragment {
            val args = Bundle()
            val fragment = KtvSingAloneFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
