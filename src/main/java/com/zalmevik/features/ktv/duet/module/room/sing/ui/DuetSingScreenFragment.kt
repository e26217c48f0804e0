/*
 * Drives the duet sing screen: it observes four activity-scoped view models and switches its
 * panels between download state, the ready card, lyrics with score, and the order-song button.
 * Views come from the lazyView delegate, which needs rootView set in onCreateView before any view
 * is read; onViewCreated then sets up the lyric view, binds clicks and starts observing. Sing
 * status, download state and ready users decide the panels in refreshUi, while handleSingStatus
 * makes DuetSingViewModel reset or reapply its settings for the same status. Lyric, progress and
 * loading updates drive KtvLyricView, the remaining-time text and a four-dot countdown. The score
 * panel view model receives playback time and the picked song.
 */
package com.zalmevik.features.ktv.duet.module.room.sing.ui

import app.analytics.KanasReporter
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalmevik.features.ktv.duet.component.constants.DownloadState
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.FinishReason
import com.zalmevik.features.ktv.duet.component.manager.DuetRoomManager
import com.zalmevik.features.ktv.duet.component.rtc.model.DuetAudioStatus
import com.zalmevik.features.ktv.duet.module.room.sing.viewmodel.DuetSingViewModel
import com.zalmevik.features.ktv.duet.module.room.sing.viewmodel.SingViewModel
import com.zalmevik.features.ktv.duet.module.room.song.ui.DuetSongFragment
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.proto.common.SingStatus
import com.kwai.sun.hisense.R
import app.date.DateUtil
import com.zalmevik.features.ktv.duet.module.room.main.viewmodel.DuetRoomMainViewModel
import app.duet4.DuetRoomLogger
import download.callback.SingScorePanelViewModel
import timer.LoopCountDownTimer
import app.ui.util.dpToPxRoundedInt
import android.graphics.Outline
import android.view.ViewOutlineProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import display.ScreenUtils
import download.callback.ResultCallback

class DuetSingScreenFragment : BaseFragment() {

    /**
     * Set in onCreateView. Every lazyView delegate reads it, so reading any view before then
     * throws.
     */
    private lateinit var rootView: View

    // Lazy view delegates for cleaner findViewById
    private val layoutRoot by lazyView<View>(R.id.layout_root)
    private val singReadyLayout by lazyView<View>(R.id.layout_sing_ready)
    private val readySongNameText by lazyView<TextView>(R.id.text_ready_song_name)
    private val readyFirstSingText by lazyView<TextView>(R.id.text_ready_first_sing)
    private val singControllerLayout by lazyView<View>(R.id.layout_sing_controller)
    private val orderSongCenterText by lazyView<TextView>(R.id.text_order_song_center)
    private val downloadStateText by lazyView<TextView>(R.id.text_download_state)
    private val loadingLottie by lazyView<KwaiLottieAnimationView>(R.id.lottie_loading)
    private val lyricView by lazyView<KtvLyricView>(R.id.view_lyric)

    // Control buttons
    private val controlCutLayout by lazyView<View>(R.id.layout_control_cut)
    private val controlOrderLayout by lazyView<View>(R.id.layout_control_order)
    private val controlTuneLayout by lazyView<View>(R.id.layout_control_tune)
    private val controlCutText by lazyView<TextView>(R.id.text_control_cut)
    private val controlOrderText by lazyView<TextView>(R.id.text_control_order)
    private val controlTuneText by lazyView<TextView>(R.id.text_control_tune)
    
    // Duration and score
    private val durationText by lazyView<TextView>(R.id.text_duration)
    private val scoreContainer by lazyView<View>(R.id.score_container)

    // Countdown
    private val countdownDot1 by lazyView<ImageView>(R.id.ktv_record_countdown_top_dot_1)
    private val countdownDot2 by lazyView<ImageView>(R.id.ktv_record_countdown_top_dot_2)
    private val countdownDot3 by lazyView<ImageView>(R.id.ktv_record_countdown_top_dot_3)
    private val countdownDot4 by lazyView<ImageView>(R.id.ktv_record_countdown_top_dot_4)
    private val countdownDotsLayout by lazyView<LinearLayout>(R.id.ktv_record_countdown_top_dot)
    /**
     * Builds a new array on each read, and each dot is resolved through its own delegate.
     */
    private val countdownDots
        get() = arrayOf(countdownDot1, countdownDot2, countdownDot3, countdownDot4)
    private var countdownTimer: LoopCountDownTimer? = null
    /**
     * Overwrites the timer field without cancelling a running timer, so the loading observer calls
     * stopCountdown first.
     */
    private fun startCountdown() {
        val layout = countdownDotsLayout
        layout.visibility = View.VISIBLE

        countdownTimer = object : LoopCountDownTimer(5, 1000) {

            override fun onTick(countDown: Int) {
                updateCountdownDots(countDown)
            }

            override fun onFinish() {
                // INVISIBLE hides the dots but keeps the space they take in the layout.
                countdownDotsLayout.visibility = View.INVISIBLE
            }
        }

        countdownTimer?.start()
    }

    /**
     * Also works when no timer is running: the null-safe cancel does nothing and the dots are
     * simply hidden.
     */
    private fun stopCountdown() {
        val layout = countdownDotsLayout
        layout.visibility = View.INVISIBLE

        countdownTimer?.cancel()
        countdownTimer = null
    }

    /**
     * The dot at index count-1 fades to 0.3 with an animation, later dots drop to 0.3 at once, and
     * earlier dots go to full alpha. Example: count 3 fades index 2, dims index 3 and keeps
     * indices 0 and 1 at 1. Count 0 leaves every dot at 0.3, and count 5 or more keeps all four
     * bright.
     */
    private fun updateCountdownDots(count: Int) {
        val alphaToShow = count - 1
        for (i in countdownDots.indices) {
            if (i == alphaToShow) {
                countdownDots[i].animate().alpha(0.3f)
            } else if (i > alphaToShow) {
                countdownDots[i].alpha = 0.3f
            } else {
                countdownDots[i].alpha = 1f
            }
        }
    }

    // ViewModels
    private val roomSongViewModel: DuetRoomMainViewModel by lazy { FragmentEffectViewModelProvider(null, this)() as DuetRoomMainViewModel }

    private val singController: DuetSingViewModel by lazy { FragmentSingViewModelProvider(null, this)() as DuetSingViewModel }

    private val singViewModel: SingViewModel by lazy { FragmentMainViewModelProvider(null, this)() as SingViewModel }

    /**
     * This is null when, at first access, the fragment is detached or the activity is finishing or
     * destroyed. Lazy keeps that first result, which is why every use goes through a null-safe
     * call.
     */
    private val lyricListener: SingScorePanelViewModel? by lazy { ActivityViewModelProvider(this, null)() as SingScorePanelViewModel? }

    @SuppressLint("SetTextI18n")
    private fun observeViewModel() {
        // Room info is forwarded to SingViewModel, and its lighted users set the alpha of the cut
        // and order labels.
        roomSongViewModel.getRoomInfo().observe(viewLifecycleOwner, { duetRoomInfo ->
            singViewModel.onRoomInfoUpdated(duetRoomInfo)
            updateReadyAlpha(duetRoomInfo?.duetInfo?.lightedUsers)
        })

        singViewModel.singStatusHolder.observe(viewLifecycleOwner) { singStatus ->
            singViewModel.downloadState.value = singViewModel.downloadState.value
            // Outside singing and waiting, the lyrics, the score fragment and the score panel are
            // cleared before the controller and the panels react to the status.
            if (singStatus != SingStatus.SINGING && singStatus != SingStatus.WAITING) {
                lyricView.onReset()
                removeComponentFragmentIfAdded("LiveRoomScoreFragment")
                lyricListener?.resetSinging()
            }
            singController.onSingStatusChanged(singStatus)
            refreshUi()
            handleSingStatus()
        }

        singViewModel.lyricsLiveData.observe(viewLifecycleOwner, { pair ->
            if (pair != null) {
                // first holds the lyric offset and second holds the lyrics. The duet groups of the
                // picked music go to the lyric view with them.
                val lyrics = pair.second
                val offset = pair.first.toInt()
                lyricView.setForceFullLineMode(false)
                lyricView.setLyrics(lyrics, offset,singViewModel.roomSingingInfo.value?.pickInfo?.musicInfo?.duetGroups)
                lyricView.setRecordingMode(true)
                val singEnd = singViewModel.valbeTec?.singEnd ?: 0
                val singBegin = singViewModel.valbeTec?.singBegin ?: 0
                // Sung span counted from 5 seconds before the sing start, never before 0
                val duration = singEnd - (singBegin - 5000).coerceAtLeast(0) - 100
                // Example: singBegin 3000 and singEnd 65000 give 65000 - 0 - 100 = 64900 ms, shown
                // as 64 seconds. With singBegin 20000 the result is 65000 - 15000 - 100 = 49900
                // ms.
                durationText.text = DateUtil.formatMinutesSeconds(duration.coerceAtLeast(0).toLong() / 1000)
                if (singViewModel.singStatusHolder.get() === SingStatus.SINGING || singViewModel.singStatusHolder.get() === SingStatus.WAITING) {
                    val music = singViewModel.valbeTec
                    if (music != null) {
                        // Removing first leaves a single score fragment under the tag when lyrics
                        // arrive again.
                        removeComponentFragmentIfAdded("LiveRoomScoreFragment")
                        addComponentFragment(R.id.score_container, DuetRoomScoreFragment(), "LiveRoomScoreFragment")
                        // The score panel reads the live room's pick, which carries the same fields.
                        lyricListener?.onValbeTec(com.kwai.hisense.live.data.model.ValbeTec().also {
                            it.pickId = music.pickId; it.singBegin = music.singBegin; it.singEnd = music.singEnd
                            it.musicInfo = music.musicInfo; it.singer = music.singer
                        })
                    }
                }
            } else {
                lyricView.onReset()
            }
        })

        singViewModel.audioStatusLiveData.observe(viewLifecycleOwner, { status ->
            when (status) {
                // PLAY starts the lyric view's progress tracking from zero and STOPPED stops it.
                // Any other status leaves tracking unchanged.
                DuetAudioStatus.PLAY -> {
                    lyricView.startProgressTracking(0, 0, 2000)
                }
                DuetAudioStatus.STOPPED -> {
                    lyricView.stopProgressTracking()
                }
                else -> {}
            }
        })

        singViewModel.progressLiveData.observe(viewLifecycleOwner, { progress ->
            if (progress != null && singViewModel.singStatusHolder.get() === SingStatus.SINGING && progress > 0 && !singViewModel.isLyricPaused) {
                lyricView.startProgressTracking(progress, progress, singViewModel.tickInterval.toInt())
                lyricView.updateLineWithAnimation(progress, true, false)
                val singEnd = singViewModel.valbeTec?.singEnd ?: 0
                val currentProgress = singEnd - progress
                durationText.text = DateUtil.formatMinutesSeconds(currentProgress.coerceAtLeast(0).toLong() / 1000)
            }
        })

        singViewModel.loadingLiveData.observe(viewLifecycleOwner, { isLoading ->
            if (isLoading != null) {
                // Stopping before starting cancels any running timer, so only one timer drives the
                // dots. A null value is ignored.
                if (isLoading) {
                    stopCountdown()
                    startCountdown()
                } else {
                    stopCountdown()
                }
            }
        })

        singViewModel.downloadState.observe(viewLifecycleOwner, { state ->
            refreshUi()
        })

        // The origin-sing state flows from the controller to SingViewModel, and a close request
        // flows back the other way, with null read as false.
        singController.useOriginSing.observe(viewLifecycleOwner) { isOpen ->
            singViewModel.setOriginSingOpened(isOpen)
        }

        singViewModel.closeOriginSingHolder.observe(viewLifecycleOwner) {
            DuetRoomLogger.logTagged("DuetSing", "updateCloseOriginSingLiveData  closeOriginSingLiveData it:$it")
            singController.closeOriginSingByDuetPart(it?:false)
        }

        roomSongViewModel.getDuetInfo().observe(viewLifecycleOwner, {
            updateReadyAlpha(it?.lightedUsers)
        })

        lyricListener?.mMidiLiveData?.observe(viewLifecycleOwner, {
            // A null MIDI value gives the lyric view a height of 100dp and a bottom margin of
            // 50dp; any other value gives 75dp and 40dp. Assigning layoutParams again makes the
            // view lay out anew.
            if (it == null) {
                val layoutParams = lyricView.layoutParams
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    layoutParams.height = 100.dpToPxRoundedInt()
                    layoutParams.bottomMargin = 50.dpToPxRoundedInt()
                }
                lyricView.layoutParams = layoutParams
            } else {
                val layoutParams = lyricView.layoutParams
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    layoutParams.height = 75.dpToPxRoundedInt()
                    layoutParams.bottomMargin = 40.dpToPxRoundedInt()
                }
                lyricView.layoutParams = layoutParams
            }
        })
    }

    /**
     * Puts the panels in their starting state and wires up the lyric view. Its progress callback
     * feeds both the score panel and SingViewModel, and its pause callback reads isLyricPaused.
     */
    private fun setupLyricView(view: View) {
        // Initialize UI state
        singReadyLayout.visibility = View.GONE
        singControllerLayout.visibility = View.GONE
        orderSongCenterText.visibility = View.GONE
        downloadStateText.visibility = View.VISIBLE

        // Lyric view configuration
        lyricView.setTopFadeOut(false)
        lyricView.setScrollEnabled(false)
        lyricView.setLineDecor { lineView, line ->
            lineView.setActiveLineHighlightWordColor(Color.RED)
        }
        lyricView.setLyricViewProgress { currentTime ->
            lyricListener?.onPlayTimeChange(currentTime.toLong())
            singViewModel.setLocalProgress(currentTime.toLong())
        }

        lyricView.setPauseCallback(){
            singViewModel.isLyricPaused
        }
    }

    /**
     * Only SINGING reapplies the current song and the volumes. WAITING and every other status
     * reset the sing settings.
     */
    fun handleSingStatus() {
        val singStatus = singViewModel.singStatusHolder.get()
        if (singStatus === SingStatus.WAITING) {
            singController.resetSingSettings()
        } else if (singStatus === SingStatus.SINGING) {
            singController.reapplyCurrentSong()
            singController.applyVolumes()
        } else {
            singController.resetSingSettings()
        }
    }

    /**
     * Download state takes priority over sing status: downloading or failed shows only the state
     * text, with the loading animation only while downloading. Waiting with fewer than two ready
     * users shows the ready card. With two or more it shows controls and lyrics but no score,
     * which appears only while singing. Any other status shows the order-song button.
     */
    private fun refreshUi() {
        val singStatus = singViewModel.singStatusHolder.get()
        val downloadState = singViewModel.downloadState.value
        if (downloadState === DownloadState.DOWNLOADING) {
            orderSongCenterText.visibility = View.GONE
            singControllerLayout.visibility = View.GONE
            durationText.visibility = View.GONE
            singReadyLayout.visibility = View.GONE
            downloadStateText.visibility = View.VISIBLE
            loadingLottie.visibility = View.VISIBLE
            lyricView.visibility = View.GONE
            scoreContainer.visibility = View.GONE
            downloadStateText.text = "正在下载伴奏"
        } else if (downloadState === DownloadState.FAILED) {
            orderSongCenterText.visibility = View.GONE
            singControllerLayout.visibility = View.GONE
            durationText.visibility = View.GONE
            singReadyLayout.visibility = View.GONE
            downloadStateText.visibility = View.VISIBLE
            loadingLottie.visibility = View.GONE
            lyricView.visibility = View.GONE
            scoreContainer.visibility = View.GONE
            downloadStateText.text = "伴奏下载失败"
        } else if (singStatus === SingStatus.WAITING) {
            val singQueue = singViewModel.roomSingingInfo.value?.readyUsers
            // A null queue counts as zero ready users.
            if ((singQueue?.size ?: 0) < 2) {
                singReadyLayout.visibility = View.VISIBLE
                readySongNameText.text =
                    "《" + singViewModel.valbeTec?.musicInfo?.name + "》"
                val span = SpannableStringBuilder()
                if (singViewModel.isMyTurn) {
                    span.append("由 我 先开唱")
                } else {
                    span.append("由 TA 先开唱")
                }
                // The span covers characters 2 up to 4 (end excluded). In the first text that is
                // the single character after the first space plus the space that follows it; in
                // the second text it is the two letters.
                span.setSpan(ForegroundColorSpan(Color.parseColor("#FFE42C")), 2, 4, 0)
                readyFirstSingText.text = span
                orderSongCenterText.visibility = View.GONE
                singControllerLayout.visibility = View.GONE
                durationText.visibility = View.GONE
                downloadStateText.visibility = View.GONE
                loadingLottie.visibility = View.GONE
                lyricView.visibility = View.GONE
                scoreContainer.visibility = View.GONE
            } else {
                orderSongCenterText.visibility = View.GONE
                singControllerLayout.visibility = View.VISIBLE
                downloadStateText.visibility = View.GONE
                loadingLottie.visibility = View.GONE
                singReadyLayout.visibility = View.GONE
                durationText.visibility = View.VISIBLE
                lyricView.visibility = View.VISIBLE
                scoreContainer.visibility = View.GONE
            }
        } else if (singStatus === SingStatus.SINGING) {
            orderSongCenterText.visibility = View.GONE
            singControllerLayout.visibility = View.VISIBLE
            downloadStateText.visibility = View.GONE
            loadingLottie.visibility = View.GONE
            singReadyLayout.visibility = View.GONE
            durationText.visibility = View.VISIBLE
            lyricView.visibility = View.VISIBLE
            scoreContainer.visibility = View.VISIBLE
        } else {
            // The show event is reported only when the button turns visible, not on every refresh
            // while it stays shown.
            if (orderSongCenterText.visibility != View.VISIBLE) {
                KanasReporter.reportElementShow("GO_SELECT_SONG_BUTTON")
                orderSongCenterText.visibility = View.VISIBLE
            }
            singControllerLayout.visibility = View.GONE
            downloadStateText.visibility = View.GONE
            loadingLottie.visibility = View.GONE
            singReadyLayout.visibility = View.GONE
            durationText.visibility = View.GONE
            lyricView.visibility = View.GONE
            scoreContainer.visibility = View.GONE
        }
    }

    /**
     * The cut and order labels show at full alpha only for exactly two lighted users. Null, fewer
     * or more users dim them to 0.4; for example, one user gives 0.4.
     */
    private fun updateReadyAlpha(singQueue: List<Long?>?) {
        if (singQueue == null || singQueue.size != 2) {
            controlCutText.alpha = 0.4F
            controlOrderText.alpha = 0.4F
        } else {
            controlCutText.alpha = 1F
            controlOrderText.alpha = 1F
        }
    }

    private fun bindClickListeners() {
        orderSongCenterText.clickWithTrigger { view: TextView ->
            onGoSelectSongClick(view)
        }

        controlCutLayout.clickWithTrigger { view: View ->
            onFinishClick(view)
        }
        controlTuneLayout.clickWithTrigger { view: View ->
            onTuneClick(view)
        }
        controlOrderLayout.clickWithTrigger { view: View ->
            onOrderClick(view)
        }
    }

    fun onGoSelectSongClick(view: TextView?) {
        KanasReporter.reportOperationTask("GO_SELECT_SONG_BUTTON")
        DuetSongFragment.Companion.show(requireFragmentManager())
    }

    /**
     * Needs DuetRoomManager to report playing; otherwise only a toast is shown. The finish result
     * is ignored through NoOpCallback.
     */
    fun onFinishClick(view: View?) {
        if (!DuetRoomManager.getInstance().isPlaying) {
            ToastUtil.showToast("双方互相爆灯后就可以点歌切歌啦")
            return
        }
        singViewModel.finishSing(FinishReason.NEXT, NoOpCallback())
    }

    fun onTuneClick(view: View?) {
        KanasReporter.reportOperationTask("TUNE_BUTTON")
        // The host activity must be a BaseActivity, or this cast throws.
        val container = requireActivity() as BaseActivity
        val dialog = DuetEarBackDialog(container, singController)
        dialog.show()
    }

    /**
     * Applies the same playing check as onFinishClick before it opens the song picker.
     */
    fun onOrderClick(view: View?) {
        if (!DuetRoomManager.getInstance().isPlaying) {
            ToastUtil.showToast("双方互相爆灯后就可以点歌切歌啦")
            return
        }
        DuetSongFragment.Companion.show(requireFragmentManager())
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        // rootView must be assigned before layoutRoot is read, because the delegate looks the view
        // up inside rootView.
        rootView = inflater.inflate(R.layout.duet_fragment_sing_screen, container, false)
        // Rounds the whole screen panel by 20dp and clips its content to that shape.
        layoutRoot.outlineProvider = LargeRoundOutline()
        layoutRoot.clipToOutline = true
        return rootView
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lyric view is set up and clicks are bound before the observers are added, because
        // the observers call refreshUi and use the lyric view.
        setupLyricView(view)
        bindClickListeners()
        observeViewModel()
    }

    /**
     * Stops the timer and resets the lyrics along with the view. Clearing loadingLiveData matters
     * because LiveData replays its last value to a new observer, so a re-created view would
     * otherwise restart the countdown from an old true.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stopCountdown()
        lyricView.onReset()
        singViewModel.loadingLiveData.value = null
    }

    // Looks the view up in the inflated root on first access, and again once the root is re-created
    private fun <T : View> lazyView(id: Int): Lazy<T> = object : Lazy<T> {
        private var root: View? = null
        private var view: T? = null
        override val value: T
            get() {
                val current = rootView
                // An identity check against rootView: a new root after the view is re-created
                // triggers a fresh lookup, so views from a destroyed layout are not returned.
                if (root !== current) {
                    root = current
                    view = current.findViewById<T>(id)
                }
                // Throws when the id is not in the inflated layout.
                return view!!
            }

        // Becomes true after the first lookup has run.
        override fun isInitialized(): Boolean = root != null
    }

    // Small helpers of the sing screen: a result callback, a corner outline and ViewModel suppliers.
    class NoOpCallback : ResultCallback {
        override fun onSucceed() {
        }

        override fun onFailed(e: Throwable?) {
        }
    }

    class LargeRoundOutline : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(
                    0, 0, view.width, view.height,
                    ScreenUtils.dpToPx(20f).toFloat()
            )
        }
    }

    internal class ActivityViewModelProvider(private val fragment: Fragment, private val factory: ViewModelProvider.Factory?) : () -> ViewModel? {
        /**
         * Returns null instead of throwing when there is no live activity. A null factory uses the
         * default one, and both paths return SingScorePanelViewModel.
         */
        override fun invoke(): ViewModel? {
            val activity = fragment.activity
            if (fragment.isDetached || fragment.context == null || activity == null || activity.isFinishing || activity.isDestroyed) {
                return null
            }
            if (factory == null) {
                return ViewModelProvider(activity).get(SingScorePanelViewModel::class.java)
            }
            return ViewModelProvider(activity, factory).get(SingScorePanelViewModel::class.java)
        }
    }

    /**
     * Supplies DuetRoomMainViewModel. requireActivity throws if the fragment is not attached, unlike
     * the null return in ActivityViewModelProvider. A null factory uses the default one.
     */
    internal class FragmentEffectViewModelProvider(private val factory: ViewModelProvider.Factory?, private val fragment: Fragment) : () -> ViewModel? {
        override fun invoke(): ViewModel {
            if (factory == null) {
                return ViewModelProvider(fragment.requireActivity()).get(DuetRoomMainViewModel::class.java)
            }
            return ViewModelProvider(fragment.requireActivity(), factory).get(DuetRoomMainViewModel::class.java)
        }
    }

    /**
     * Works the same way as FragmentEffectViewModelProvider, but returns DuetSingViewModel.
     */
    internal class FragmentSingViewModelProvider(private val factory: ViewModelProvider.Factory?, private val fragment: Fragment) : () -> ViewModel? {
        override fun invoke(): ViewModel {
            if (factory == null) {
                return ViewModelProvider(fragment.requireActivity()).get(DuetSingViewModel::class.java)
            }
            return ViewModelProvider(fragment.requireActivity(), factory).get(DuetSingViewModel::class.java)
        }
    }

    /**
     * Works the same way as FragmentEffectViewModelProvider, but returns SingViewModel.
     */
    internal class FragmentMainViewModelProvider(private val factory: ViewModelProvider.Factory?, private val fragment: Fragment) : () -> ViewModel? {
        override fun invoke(): ViewModel {
            if (factory == null) {
                return ViewModelProvider(fragment.requireActivity()).get(SingViewModel::class.java)
            }
            return ViewModelProvider(fragment.requireActivity(), factory).get(SingViewModel::class.java)
        }
    }
}
