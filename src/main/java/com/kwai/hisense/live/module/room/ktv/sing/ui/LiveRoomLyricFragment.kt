/*
 * Shows the karaoke lyrics, recording status and song title for the current song in a live room,
 * driven by LiveData from several view models. Each view model is taken from the IxreNixManager
 * player when it holds one; otherwise it comes from a ViewModelProvider scoped to the resolved
 * live-room fragment or the host activity. bindViews must run before bindViewModels, because the
 * observers write to the views it looks up. singViewModel is assigned only in bindViewModels, and
 * the skip-prelude click handler and onDestroyView both rely on it. Sing status picks the waiting,
 * singing or idle UI, playback progress moves the lyrics and the elapsed-time text, and the
 * loading flag drives a four-dot countdown indicator.
 */
package com.kwai.hisense.live.module.room.ktv.sing.ui

import app.account.AccountHolder
import app.analytics.KanasReporter
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.ui.view.CharactersFitMarqueeTextView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.controller.RtcType
import com.kwai.hisense.live.component.controller.model.AudioStatus
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.ValbeTec
import com.kwai.hisense.live.module.room.ktv.sing.ui.view.LiveRoomLyricView
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.SingViewModel
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.TuneOptionViewModel
import com.kwai.hisense.live.proto.common.SingStatus
import com.kwai.sun.hisense.R
import app.date.DateUtil
import app.ui.util.dpToPxRoundedInt
import app.audio.recorddiff.RecordDiffAdjustProxy
import app.liveroom.ext.LiveRoomOwnerHelper
import download.callback.SingScorePanelViewModel
import stage.SingStageViewModel
import timer.LoopCountDownTimer
import app.userinfo2.UserInfoProvider

class LiveRoomLyricFragment : BaseFragment() {

    /**
     * Resolved through requireView on first use, so it must not be read before onCreateView has
     * returned a view.
     */
    private val soundCardOptimizeText by lazy {
        requireView().findViewById<TextView>(R.id.text_sound_card_optimize)
    }

    private val skipPreludeLayout by lazy { requireView().findViewById<View>(R.id.layout_skip_prelude) }
    private val skipPreludeText by lazy { requireView().findViewById<TextView>(R.id.text_skip_prelude) }

    /**
     * Parsed once per fragment instance and applied to every lyric line by the decorator set in
     * bindViews.
     */
    private val highlightColor = Color.parseColor("#FFE42C")

    // Only resolved while the fragment is attached to a live activity
    private val lyricViewModel: SingScorePanelViewModel? by lazy {
        val activity = activity
        if (!isDetached && context != null && activity != null && !activity.isFinishing && !activity.isDestroyed) {
            val cached = IxreNixManager.getInstance().player
                ?.findViewModel(SingScorePanelViewModel::class.java) as SingScorePanelViewModel?
            if (cached != null) {
                return@lazy cached as SingScorePanelViewModel
            }
            // When no live-room fragment is found, the owner falls back to the host activity.
            // reportOwnerFallback is called with whichever owner was chosen.
            val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: activity
            LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
            ViewModelProvider(owner).get(SingScorePanelViewModel::class.java)
        } else {
            null
        }
    }

    /**
     * There is no attachment check here, unlike lyricViewModel. requireActivity throws
     * IllegalStateException if this is first read while the fragment is detached.
     */
    private val roomViewModel: TuneOptionViewModel by lazy {
        val cached = IxreNixManager.getInstance().player
            ?.findViewModel(TuneOptionViewModel::class.java) as TuneOptionViewModel?
        if (cached != null) {
            return@lazy cached as TuneOptionViewModel
        }
        val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
        ViewModelProvider(owner).get(TuneOptionViewModel::class.java)
    }

    /**
     * Same lookup order as roomViewModel. The sing status observer passes it stage 0 for WAITING
     * and stage 1 for SINGING.
     */
    private val scoreViewModel: SingStageViewModel by lazy {
        val cached = IxreNixManager.getInstance().player
            ?.findViewModel(SingStageViewModel::class.java) as SingStageViewModel?
        if (cached != null) {
            return@lazy cached as SingStageViewModel
        }
        val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
        ViewModelProvider(owner).get(SingStageViewModel::class.java)
    }

    private lateinit var rootView: View
    private lateinit var musicNameView: CharactersFitMarqueeTextView
    private lateinit var musicInfoGroup: Group
    private lateinit var recordingGroup: Group
    private lateinit var dotStatusView: View
    private lateinit var progressText: TextView
    private lateinit var durationText: TextView
    private lateinit var lyricView: LiveRoomLyricView
    private lateinit var singViewModel: SingViewModel
    private var lyricFlag = false

    private lateinit var indicatorDot1: ImageView
    private lateinit var indicatorDot2: ImageView
    private lateinit var indicatorDot3: ImageView
    private lateinit var indicatorDot4: ImageView
    private lateinit var indicatorLayout: LinearLayout
    /**
     * The order matches dots 1 to 4, so an array index is the dot position that updateIndicators
     * compares against.
     */
    private lateinit var indicatorDots: Array<ImageView>
    /**
     * Kept so a running countdown can be cancelled. It is null whenever no countdown is running.
     */
    private var countdownTimer: LoopCountDownTimer? = null

    /**
     * Pulses the recording dot while the song is still in its lead-in; the progress observer
     * clears it once singing time reaches zero.
     */
    private lateinit var dotAnim: AlphaAnimation

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.ktv_fragment_room_lyric, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        bindViewModels()
    }

    @SuppressLint("SetTextI18n")
    private fun bindViewModels() {
        // The fallback here is scoped to the activity directly and does not go through the
        // live-room fragment owner used by the other view models.
        singViewModel = IxreNixManager.getInstance().player?.findViewModel(SingViewModel::class.java) ?: ViewModelProvider(requireActivity()).get(SingViewModel::class.java)
        singViewModel.singStatusLiveData.observe(viewLifecycleOwner) { status ->
            val music = singViewModel.currentMusic
            // Any status arriving without valid music resets the whole UI and returns, so the
            // WAITING and SINGING branches below only run with valid music.
            if (music == null || !music.isValid()) {
                lyricView.clearLyrics()
                dotStatusView.clearAnimation()
                recordingGroup.isVisible = false
                hideMusicInfo()
                return@observe
            }
            when (status) {
                SingStatus.WAITING -> {
                    singViewModel.currentMusic?.let {
                        lyricView.clearLyrics()  // 先清空歌词
                        dotStatusView.clearAnimation()
                        recordingGroup.isVisible = false
                        // Under WAITING, the singing check inside updateRecordingUi fails, so this
                        // shows the song title rather than the recording timer.
                        updateRecordingUi(it)
                    }

                    scoreViewModel.updateSingStage(0)
                }

                SingStatus.SINGING -> {
                    singViewModel.currentMusic?.let {
                        updateRecordingUi(it)
                    }

                    scoreViewModel.updateSingStage(1)
                }

                else -> {
                    // Any status other than WAITING or SINGING tears down the score panel and
                    // resets its scores, then clears the lyrics and the song info.
                    removeComponentFragmentIfAdded("LiveRoomScoreFragment")
                    lyricViewModel?.resetScores()
                    lyricView.clearLyrics()  // 先清空歌词
                    dotStatusView.clearAnimation()
                    recordingGroup.isVisible = false
                    hideMusicInfo()
                }

            }
        }
        // The value is a layout mode, not a playback position. Mode 1 gives indicator top 83dp and
        // lyrics 68dp tall at 88dp; modes 2 and 3 give 18dp and 118dp tall at 4dp; anything else
        // gives 39dp and 68dp at 8dp. If lyricViewModel is null at bind time, this observer is
        // never registered.
        lyricViewModel?.progressLiveData?.observe(viewLifecycleOwner) { mode ->
            when (mode) {
                1 -> {
                    (indicatorLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                        this.topMargin = 83.dpToPxRoundedInt()
                    }
                    lyricView.layoutParams?.height = 68.dpToPxRoundedInt()
                    (lyricView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                        this.topMargin = 88.dpToPxRoundedInt()
                    }
                }
                2,
                3 -> {
                    (indicatorLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                        this.topMargin = 18.dpToPxRoundedInt()
                    }
                    lyricView.layoutParams?.height = 118.dpToPxRoundedInt()
                    (lyricView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                        this.topMargin = 4.dpToPxRoundedInt()
                    }
                }
                else -> {
                    (indicatorLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                        this.topMargin = 39.dpToPxRoundedInt()
                    }
                    lyricView.layoutParams?.height = 68.dpToPxRoundedInt()
                    (lyricView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                        this.topMargin = 8.dpToPxRoundedInt()
                    }
                }
            }
        }

        // first is the song id and second is the lyrics. Listeners (anyone who is not the singer)
        // get forced full-line mode, while the singer gets recording mode.
        singViewModel.lyricsLiveData.observe(viewLifecycleOwner) { pair ->
            if (pair != null) {
                val lyrics = pair.second
                val songId = pair.first
                lyricView.setForceFullLineMode(singViewModel.currentMusic?.singer?.userId != UserInfoProvider.getUserId())
                lyricView.setLyrics(lyrics, songId)
                lyricView.setRecordingMode(singViewModel.currentMusic?.singer?.userId == UserInfoProvider.getUserId())
                val music = singViewModel.currentMusic
                // The score panel is added only for the signed-in singer, while status is SINGING
                // and the RTC type is ARYA. Any existing instance is removed first, so repeated
                // lyric updates never stack two panels.
                if (music != null && music.singer?.userId == AccountHolder.getUserId() && singViewModel.singStatusLiveData.value == SingStatus.SINGING && IxreNixManager.getInstance().rtcType == RtcType.ARYA.value) {
                    removeComponentFragmentIfAdded("LiveRoomScoreFragment")
                    addComponentFragment(
                        R.id.score_container,
                        LiveRoomScoreFragment(),
                        "LiveRoomScoreFragment"
                    )
                }
            } else {
                // A null pair means there are no lyrics, so the skip-prelude button is hidden
                // along with them.
                lyricView.clearLyrics()
                skipPreludeLayout.visibility = View.GONE
            }
        }
        roomViewModel.getAudioStatus().observe(viewLifecycleOwner) { status ->
            when (status) {
                AudioStatus.PLAY -> {
                    // With Bluetooth recording active in the minimized room, playback is not
                    // started here: the offset is zeroed and manual offset adjusting is disabled,
                    // and the progress observer drives the lyrics instead. Otherwise playback
                    // starts at position 0 with a 2000 interval. Statuses other than PLAY and
                    // STOPPED are ignored.
                    if (RecordDiffAdjustProxy.getInstance().isBluetoothRecordActive()
                        && IxreNixManager.getInstance().isMinimized
                    ) {
                        lyricView.setBlueToothOffset(0)
                        lyricView.setEnableAdjustingOffset(false)
                    } else {
                        lyricView.startPlay(0, 0, 2000)
                    }
                }
                AudioStatus.STOPPED -> lyricView.stopPlay()
                else -> {
                }
            }
        }
        singViewModel.progressLiveData.observe(viewLifecycleOwner) {
            // Progress is acted on only while singing and only for positive positions.
            if (singViewModel.singStatusLiveData.value == SingStatus.SINGING && it > 0) {
                if (RecordDiffAdjustProxy.getInstance().isBluetoothRecordActive()
                    && IxreNixManager.getInstance().isMinimized
                ) {
                    lyricView.syncProgress(it, it)
                    val currentOffset = lyricView.curPosition
                    // The view is resynced with a seek only when it trails the reported position
                    // by more than 2000 ms. For example, with it = 10000 and curPosition = 7500
                    // the gap is 2500, so it seeks; a gap of 1500 is left to syncProgress.
                    if (it - currentOffset > 2000) {
                        lyricView.seekTo(it, it)
                    }
                } else {
                    lyricView.startPlay(it, it, singViewModel.progressInterval)
                    lyricView.updatePlayTime(it, true, false)
                }

                // Elapsed time is measured from singBegin, so it is negative during the lead-in.
                // For example, it = 3000 and singBegin = 5000 give -2000, which is clamped to 0
                // for display.
                val timeCurrent = it - (singViewModel.currentMusic?.singBegin ?: 0)
                // The animation != null check makes this run once: the first tick at or past
                // singBegin stops the pulse and leaves the dot fully opaque.
                if (timeCurrent >= 0 && dotStatusView.animation != null) {
                    dotStatusView.clearAnimation()
                    dotStatusView.alpha = 1F
                }

                progressText.text =
                    DateUtil.formatMinutesSeconds(timeCurrent.coerceAtLeast(0) / 1000L)
                if (singViewModel.isSelfSinging()) {
                    skipPreludeLayout.visibility = View.VISIBLE
                    // The skip button is offered only while more than 6000 ms (5 s plus a 1 s
                    // margin) remain before the lyrics start. With a lyric start of 20000 and it =
                    // 12000, timeLeft is 8000, so it shows "8s". At it = 14500, timeLeft is 5500
                    // and the button hides. Integer division truncates, so 8999 also shows "8s".
                    val timeLeft: Int = singViewModel.getLyricStartMs() - it
                    if (timeLeft - 5 * 1000 - 1000 > 0) {
                        skipPreludeText.text = "${timeLeft / 1000L}s"
                    } else {
                        skipPreludeLayout.visibility = View.GONE
                    }
                } else {
                    skipPreludeLayout.visibility = View.GONE
                }
            }
        }
        // A null value is ignored. true stops any previous timer before starting a new one, so two
        // countdowns never run at once; false only stops.
        singViewModel.loading.observe(viewLifecycleOwner) { show ->
            show?.let {
                if (it) {
                    stopIndicatorCountdown()
                    startIndicatorCountdown()
                } else {
                    stopIndicatorCountdown()
                }
            }
        }
        // isMinimized is not observable, so onResume re-applies this same rule.
        roomViewModel.presetEnabled.observe(viewLifecycleOwner) {
            soundCardOptimizeText.isVisible = IxreNixManager.getInstance().isMinimized && it == true
        }
    }

    private fun bindViews(view: View) {
        rootView = view
        musicNameView = view.findViewById(R.id.tv_music_name)
        musicInfoGroup = view.findViewById(R.id.group_music_info)
        recordingGroup = view.findViewById(R.id.group_recording_status)
        dotStatusView = view.findViewById(R.id.dot_status)
        progressText = view.findViewById(R.id.tv_progress)
        durationText = view.findViewById(R.id.tv_duration)
        lyricView = view.findViewById(R.id.sg_lyrics)
        // Top fading and user scrolling are turned off, so the position is driven only by the
        // playback calls in the observers.
        lyricView.setTopFadeOut(false)
        lyricView.setScrollEnabled(false)
        lyricView.setLineDecor { view, line ->
            view.setHighlightColor(highlightColor)
        }
        // Each playback-time callback from the view is forwarded as a Long. It is silently dropped
        // when lyricViewModel could not be resolved.
        lyricView.setLyricViewProgress {
            lyricViewModel?.onPlayTimeChange(it.toLong())
        }

        indicatorDot1 = view.findViewById(R.id.ktv_record_countdown_top_dot_1)
        indicatorDot2 = view.findViewById(R.id.ktv_record_countdown_top_dot_2)
        indicatorDot3 = view.findViewById(R.id.ktv_record_countdown_top_dot_3)
        indicatorDot4 = view.findViewById(R.id.ktv_record_countdown_top_dot_4)
        indicatorLayout = view.findViewById(R.id.ktv_record_countdown_top_dot)
        indicatorDots = arrayOf(indicatorDot1, indicatorDot2, indicatorDot3, indicatorDot4)

        dotAnim = AlphaAnimation(0.5f, 1.0f).apply {
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
            duration = 500
        }

        // Jumps playback to the lyric start and hides the button at once, without waiting for the
        // next progress tick to do it, then reports the operation.
        skipPreludeLayout.clickWithTrigger {
            singViewModel.seekToLyricStart()
            skipPreludeLayout.visibility = View.GONE
            KanasReporter.reportOperationTask("SKIP_PRELUDE_BUTTON")
        }
    }

    /**
     * The group is shown even when musicInfo is null; in that case the title text and the marquee
     * are left untouched.
     */
    private fun showMusicInfo(music: ValbeTec) {
        musicInfoGroup.isVisible = true
        music.musicInfo?.let {
            musicNameView.text = "${it.name} - ${it.singer}"
            musicNameView.start()
        }
    }

    private fun startIndicatorCountdown() {
        indicatorLayout.visibility = View.VISIBLE
        // Built with 5 and 1000 ms. Each tick's value goes to updateIndicators, and the dots are
        // hidden again when the timer finishes.
        countdownTimer = object : LoopCountDownTimer(5, 1000) {
            override fun onFinish() {
                indicatorLayout.visibility = View.INVISIBLE
            }

            override fun onTick(second: Int) {
                updateIndicators(second)
            }
        }
        countdownTimer?.start()
    }

    /**
     * This can be called when no timer exists, because of the null-safe cancel. It always hides
     * the dots.
     */
    private fun stopIndicatorCountdown() {
        indicatorLayout.visibility = View.INVISIBLE
        countdownTimer?.cancel()
        countdownTimer = null
    }

    /**
     * The dot at index step - 1 fades to 0.3, dots after it are set to 0.3 at once, and dots
     * before it are set to full opacity. For step 3, dots 0 and 1 are opaque, dot 2 fades and dot
     * 3 is dim. Step 5 leaves all four opaque, and step 0 dims all four.
     */
    private fun updateIndicators(step: Int) {
        val countdown = step - 1
        for (i in indicatorDots.indices) {
            when {
                i == countdown -> {
                    indicatorDots[i].animate().alpha(0.3f)
                }
                i > countdown -> indicatorDots[i].alpha = 0.3f
                else -> {
                    indicatorDots[i].alpha = 1f
                }
            }
        }
    }

    private fun updateRecordingUi(music: ValbeTec) {
        val isSinger = music.singer?.userId == UserInfoProvider.getUserId()
        // Only the signed-in singer, while SINGING, gets the recording timer; everyone else sees
        // the song title.
        if (isSinger && singViewModel.singStatusLiveData.value == SingStatus.SINGING) {
            recordingGroup.isVisible = true
            progressText.text = DateUtil.formatMinutesSeconds(0L)
            // Without a positive singEnd, the duration is the track duration, or 0 if that is
            // missing. Otherwise it is the sung span plus 1500 ms. For example, singBegin = 30000
            // and singEnd = 90000 give 61500, which is shown as 61 seconds.
            val duration: Long = if (music.singEnd <= 0) {
                music.musicInfo?.duration?.toLong() ?: 0L
            } else {
                (music.singEnd - music.singBegin + 1500).toLong()
            }
            durationText.text = DateUtil.formatMinutesSeconds(duration / 1000)
            dotStatusView.alpha = 1F
            dotStatusView.startAnimation(dotAnim)
            hideMusicInfo()
        } else {
            showMusicInfo(music)
        }
    }

    /**
     * Clearing the text and pausing the marquee keeps a hidden title from scrolling in the
     * background.
     */
    private fun hideMusicInfo() {
        musicInfoGroup.isVisible = false
        musicNameView.text = ""
        musicNameView.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stopIndicatorCountdown()
        lyricView.clearLyrics()  // 清空歌词显示
        // Setting the value to null keeps a leftover true from restarting the countdown when a new
        // view observes the flag, since the observer ignores null.
        singViewModel.loading.value = null
    }

    /**
     * Re-checked on every resume because a change in minimized state triggers no observer.
     */
    override fun onResume() {
        super.onResume()
        soundCardOptimizeText.isVisible =
            IxreNixManager.getInstance().isMinimized && roomViewModel.presetEnabled.value == true
    }
}
