/*
 * Drives the chorus screen of a KTV room. It shows an empty-song, ready, singing or finished
 * layout depending on the current singing info, and it hosts child fragments for the singer list,
 * the pitch score panel and the result. LiveData observers feed lyrics, playback position,
 * countdown, download and latency values into views. Most state changes funnel into
 * refreshChorusState, which runs at most once per 500 ms and schedules a delayed catch-up for
 * calls inside that window. Views are looked up lazily, listeners and observers attach one
 * main-loop turn after onViewCreated, and onDestroyView detaches the room listener, cancels
 * timers, animations and pending refreshes, and dismisses dialogs.
 */
package com.kwai.hisense.live.module.room.playmode.chorus.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.barrage.extension.mainHandler
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState
import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import com.zalmevik.framework.common.ui.live.common.view.frameanim.FrameAnimImageView
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.controller.RtcType
import com.kwai.hisense.live.component.controller.model.AudioStatus
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.OnRoomManagerChangedListener
import com.kwai.hisense.live.data.constants.DownloadState
import com.kwai.hisense.live.data.model.ValbeTec
import com.kwai.hisense.live.data.model.RoomSingingInfo
import com.kwai.hisense.live.module.room.ktv.choosesong.ui.RoomSongFragment
import com.kwai.hisense.live.module.room.ktv.sing.ui.LiveRoomScoreFragment
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.FinishReason
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.TuneOptionViewModel
import com.kwai.hisense.live.module.room.ktv.tune.ui.LiveMusicOptionDialog
import com.kwai.hisense.live.module.room.main.ui.LiveRoomActivity
import com.kwai.hisense.live.module.room.onlinelist.ui.ChorusSingerListFragment
import com.kwai.hisense.live.module.room.playmode.chorus.model.KtvChorusInfoModel
import com.kwai.hisense.live.module.room.playmode.chorus.ui.chorusview.ChorusLyricView
import com.kwai.hisense.live.module.room.playmode.chorus.ui.viewholder.ChorusOptionHolder
import com.kwai.hisense.live.module.room.playmode.chorus.ui.viewholder.ChorusOwnerHolder
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.kwai.hisense.live.module.room.playmode.chorus.viewmodel.ChorusMainViewModel
import com.kwai.hisense.live.module.room.playmode.chorus.viewmodel.ChorusPlayViewModel
import com.kwai.hisense.live.module.room.playmode.chorus.viewmodel.ChorusSingViewModel
import com.kwai.hisense.live.module.room.usercard.ui.RoomUserCardFragment
import com.kwai.hisense.live.module.roomlist.ui.adapter.viewholder.MarqueeTextView
import com.kwai.hisense.live.proto.common.SingStatus
import com.kwai.sun.hisense.R

import app.analytics.KanasReporter
import app.util6.AppContextHolder
import app.util6.ClickThrottle
import evvanix.EvvaNixViewModel
import app.bridge6.AppFeatureApi
import timer.LoopCountDownTimer
import app.date.DateUtil
import app.ktv.room.IxreNixViewModel
import app.prefs2.AppPreferences
import service.ServiceLocator
import download.callback.SingScorePanelViewModel
import app.userinfo2.UserInfoProvider
import app.ui.util.dpToPxRoundedInt

/**
 * The view models come from two different stores. The lyric size, score, chorus user and immersive
 * view models are scoped to the parent fragment. The main chorus and room user view models, and
 * the singing player, are scoped to the activity. Other fragments under the same owners therefore
 * read and write the same LiveData as this screen.
 */
class KtvChorusScreenFragment : BaseFragment() {

    /**
     * Assigned in onCreateView. The lazies that read rootView must not be touched before then.
     */
    private lateinit var rootView: View

    /**
     * Guards showScoreFragment and hideScoreFragment. Repeated refreshes therefore add the score
     * panel once per show cycle and skip removal when nothing is shown.
     */
    private var scoreFragmentShown: Boolean = false

    // KTV房间UI元素
    private val pitchScoreLayout = lazy { requireView().findViewById<View>(R.id.layout_pitch_score) }

    private val choristListLayout =
        lazy { requireView().findViewById<View>(R.id.layout_chorist_list) }
    private val chorusResultLayout =
        lazy { requireView().findViewById<View>(R.id.layout_chorus_result) }
    private val bottomControlLayout =
        lazy { requireView().findViewById<View>(R.id.layout_bottom_control) }
    private val latencyTipsText by lazy {
        requireView().findViewById<TextView>(R.id.text_latency_tips)
    }
    private val chorusLyricsLayout =
        lazy { rootView.findViewById<ConstraintLayout>(R.id.layout_chorus_lyrics) }

    /**
     * The four dots are collected in this order by countdownDots, and updateCountdownDots indexes
     * them from 0 to 3.
     */
    private val countdownDot1: Lazy<ImageView> =
        lazy { rootView.findViewById<ImageView>(R.id.ktv_record_countdown_top_dot_1) }
    private val countdownDot2: Lazy<ImageView> =
        lazy { rootView.findViewById<ImageView>(R.id.ktv_record_countdown_top_dot_2) }
    private val countdownDot3: Lazy<ImageView> =
        lazy { rootView.findViewById<ImageView>(R.id.ktv_record_countdown_top_dot_3) }
    private val countdownDot4: Lazy<ImageView> =
        lazy { rootView.findViewById<ImageView>(R.id.ktv_record_countdown_top_dot_4) }
    private val ktvRecordCountdownTopDot =
        lazy { rootView.findViewById<LinearLayout>(R.id.ktv_record_countdown_top_dot) }
    private val ivMultiUserBg: Lazy<ImageView> =
        lazy { rootView.findViewById<ImageView>(R.id.iv_chorus_multi_user_bg) }
    /**
     * Resolving this array forces all four dot lookups at once. Its size of four is the range
     * updateCountdownDots compares its active index against.
     */
    private val countdownDots: Lazy<Array<ImageView>> =
        lazy { arrayOf(countdownDot1.value, countdownDot2.value, countdownDot3.value, countdownDot4.value) }
    private val lyricView by lazy { requireView().findViewById<ChorusLyricView>(R.id.view_chorus_lyrics) }
    private val singProgressText by lazy { requireView().findViewById<TextView>(R.id.text_chorus_sing_progress) }
    private val songDurationText by lazy { requireView().findViewById<TextView>(R.id.text_chorus_song_duration) }
    private val lyricsSongNameText by lazy { requireView().findViewById<TextView>(R.id.text_chorus_lyrics_song_name) }
    private val changeModeLayout by lazy { requireView().findViewById<ConstraintLayout>(R.id.layout_change_chorus_mode) }
    private val switchModeText by lazy { requireView().findViewById<TextView>(R.id.text_chorus_switch_mode) }
    private val currentModeText by lazy { requireView().findViewById<TextView>(R.id.text_chorus_current_mode) }
    private val bottomControlRoot by lazy { requireView().findViewById<ConstraintLayout>(R.id.layout_bottom_control) }

    /**
     * Created once by showMultiUserAnimation and reused on later starts. onDestroyView cancels it
     * and drops the reference.
     */
    private var rotateAnimation: RotateAnimation? = null
    /**
     * Makes showMultiUserAnimation and clearBgAnimation repeatable without side effects.
     * refreshChorusState calls one or the other on every pass, and this flag stops the rotation
     * from restarting each time.
     */
    private var multiUserAnimating = false

    /**
     * Wraps the bottom control layout. bind() is re-run with the whole chorus view model on
     * download state changes and at the end of each singing refresh.
     */
    private val optionHolder by lazy { ChorusOptionHolder(bottomControlRoot) }
    private val avatarImage: Lazy<KwaiImageView> =
        lazy { requireView().findViewById<KwaiImageView>(R.id.image_chorus_leader_head_ready) }
    private val leaderReadyNameText by lazy { requireView().findViewById<TextView>(R.id.text_chorus_leader_ready_name) }
    private val readySongNameText: Lazy<MarqueeTextView> =
        lazy { requireView().findViewById<MarqueeTextView>(R.id.marqueetext_chorus_ready_song_name) }
    private val readyCenterLayout: Lazy<ConstraintLayout> =
        lazy { requireView().findViewById<ConstraintLayout>(R.id.layout_chorus_ready_center) }
    private val readyToSingText by lazy { requireView().findViewById<TextView>(R.id.text_chorus_ready_to_sing) }
    private val songEmptyCenterLayout: Lazy<LinearLayout> =
        lazy { requireView().findViewById<LinearLayout>(R.id.layout_chorus_song_empty_center) }
    private val orderSongCenterText by lazy { requireView().findViewById<TextView>(R.id.text_chorus_order_song_center) }
    private val perfectAnimView: Lazy<FrameAnimImageView> =
        lazy { requireView().findViewById<FrameAnimImageView>(R.id.frame_anim_prefect) }
    private val chorusOwnerLayout: Lazy<ConstraintLayout> =
        lazy { requireView().findViewById<ConstraintLayout>(R.id.layout_chorus_owner) }
    /**
     * Built on first access over the owner layout. The owner LiveData observer and bindListeners
     * both use it.
     */
    private val ownerHolder: Lazy<ChorusOwnerHolder> =
        lazy { ChorusOwnerHolder(chorusOwnerLayout.value) }
    private val debugInfoText: Lazy<TextView> =
        lazy { requireView().findViewById<TextView>(R.id.text_debug_info) }
    /**
     * Both dialogs are built on first need and then reused. Every refresh that leaves the singing
     * state dismisses them, so a stale confirmation cannot outlive the phase it was opened for.
     */
    private var endChorusDialog: AlertDialog? = null
    private var headsetDialog: AlertDialog? = null
    private val lyricSizeState: Lazy<EvvaNixViewModel> = viewModels({ requireParentFragment() })
    private val chorusViewModel: Lazy<ChorusMainViewModel> = viewModels({ requireActivity() })
    private val roomUserViewModel: Lazy<IxreNixViewModel> = viewModels({ requireActivity() })
    /**
     * Typed as nullable, so every use goes through a safe call.
     */
    private val singPlayer: Lazy<SingScorePanelViewModel?> =
        activityViewModels<SingScorePanelViewModel>()
    private val scoreViewModel: Lazy<ChorusSingViewModel> = viewModels({ requireParentFragment() })
    private val chorusUserViewModel: Lazy<ChorusPlayViewModel> = viewModels({ requireParentFragment() })
    private val immersiveViewModel: Lazy<TuneOptionViewModel> = viewModels({ requireParentFragment() })

    /**
     * Wall-clock time of the last refresh that passed the throttle. Its starting value of 0 lets
     * the first call run immediately.
     */
    private var lastUpdateTime: Long = 0L
    private val refreshIntervalMs = 500L
    /**
     * One shared Runnable instance, so removeCallbacks in refreshChorusState and onDestroyView can
     * cancel the exact pending catch-up.
     */
    private val refreshTask = Runnable {
        refreshChorusState()
    }
    private var countDownTimer: LoopCountDownTimer? = null
    /**
     * Admin changes refresh the screen, because the mode-switch row depends on room flags. In
     * auto-play rooms the callback is ignored.
     */
    private val roomManagerListener = object : OnRoomManagerChangedListener {
        override fun onRoomManagerChanged(isAdmin: Boolean) {
            if (IxreNixManager.getInstance().isAutoPlay) return
            refreshChorusState()
        }
    }

    /**
     * The layout is inflated without attaching it to the container; the container only supplies
     * layout parameters.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView =
            inflater.inflate(R.layout.ktv_fragment_chorus_screen, container, false) as ViewGroup
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // IxreNixManager is a singleton. Removing the listener stops it from calling back into
        // this fragment after the view is destroyed.
        IxreNixManager.getInstance().removeRoomManagerListener(roomManagerListener)
        // The countdown timer is cancelled here so its callbacks stop touching the dot views of a
        // destroyed layout.
        hideCountdown()
        lyricView.onReset()
        ownerHolder.value.resetState()
        // The chorus view model is activity-scoped, so its LiveData outlives this view. Setting
        // showLoading to null and latencyScore to 0 makes the observers of a recreated view skip
        // them: null is ignored and 0 fails the greater-than-zero test. Without this, a new view
        // would replay an old countdown or latency tip.
        chorusViewModel.value.showLoading.value = null
        chorusViewModel.value.latencyScore.value = 0
        // A throttled refresh may still be queued. refreshChorusState reads views through
        // requireView, so it must not run after the view is gone.
        mainHandler.removeCallbacks(refreshTask)
        // 清理所有弹窗状态
        endChorusDialog?.dismiss()
        headsetDialog?.dismiss()
        // The animation is cancelled and released together with the view it was running on.
        rotateAnimation?.cancel()
        rotateAnimation = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs synchronously, so every panel starts hidden before the first frame.
        initView()
        // Listeners and observers attach on the next main-loop turn. isContextValid skips them if
        // the fragment lost its context in the meantime, so observers never register against a
        // dead view lifecycle.
        mainHandler.post {
            if (isContextValid()) {
                bindListeners()
                observeViewModel()
                observeDebugInfo()
            }
        }
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        readySongNameText.value.nonstop = true
        // Caps the lyric area at 360 dp. The value lives in the parent-scoped state, so other
        // fragments under the same parent see it.
        lyricSizeState.value.maxLyricsHeight.value = 360.dpToPxRoundedInt()
        lyricView.setTopFadeOut(false)
        // 禁用手势滚动
        lyricView.setScrollEnabled(false)
        // Duet mode is read from whatever chorus info is loaded now. If none is loaded, the result
        // is false and the view starts in multi mode; the lyrics and user observers reapply duet
        // settings later.
        lyricView.setChorusDuetMode(chorusViewModel.value.chorusInfo.value?.duet == true)
        if (chorusViewModel.value.chorusInfo.value?.duet == true) {
            lyricView.setDuetUsers(
                chorusUserViewModel.value.singer.value,
                chorusUserViewModel.value.chorusUser.value,
                chorusViewModel.value.isLeadSinger()
            )
        }
        // Each lyric progress tick is forwarded to onLyricProgress, which drives the score panels.
        lyricView.setLyricViewProgress { progress -> onLyricProgress(progress) }
        // Everything starts hidden. The first refreshChorusState, triggered by the observers
        // below, chooses which panels to show.
        hideScoreFragment()
        pitchScoreLayout.value.visibility = View.INVISIBLE
        choristListLayout.value.visibility = View.INVISIBLE
        clearBgAnimation()
        chorusResultLayout.value.visibility = View.INVISIBLE
        bottomControlLayout.value.visibility = View.INVISIBLE
        chorusLyricsLayout.value.visibility = View.INVISIBLE
        songEmptyCenterLayout.value.visibility = View.INVISIBLE
        changeModeLayout.visibility = View.INVISIBLE
        readyCenterLayout.value.visibility = View.INVISIBLE
        // Restores the immersive toggle from the shared view model, so a recreated view shows the
        // current setting.
        optionHolder.setImmersiveSelected(immersiveViewModel.value.getImmersiveEnabled().value == true)
    }

    @SuppressLint("SetTextI18n", "SuspiciousIndentation")
    private fun observeViewModel() {
        // LiveData delivers its current value when the observer starts. This guarantees at least
        // one refresh after binding.
        chorusViewModel.value.chorusInfo.observe(viewLifecycleOwner) { info ->
            refreshChorusState()
        }
        chorusViewModel.value.singingInfo.observe(viewLifecycleOwner) {
            refreshChorusState()
        }
        // On SINGING, adds the singer list fragment that matches the current mode: twin for duet,
        // multi-user otherwise. Any other status removes both variants, hides the score panel and
        // resets the singing player. The add and remove helpers are keyed by tag, so repeated
        // statuses do not stack fragments.
        chorusViewModel.value.singStatus.observeChanges(viewLifecycleOwner) { status ->
            if (status == SingStatus.SINGING) {
                if (chorusViewModel.value.chorusInfo.value?.duet == true) {
                    addComponentFragmentIfNull(
                        R.id.layout_chorist_list,
                        KtvChorusTwinModeFragment.create(),
                        "KtvChorusTwinModeFragment"
                    )
                } else {
                    addComponentFragmentIfNull(
                        R.id.layout_chorist_list,
                        KtvChorusMultiUserFragment(),
                        KtvChorusMultiUserFragment::class.java.name
                    )
                }
                // The lead singer gets the score panel as soon as singing starts. Other singers
                // get it from refreshChorusState when isRoomMicPending() is true.
                if (chorusViewModel.value.isLeadSinger()) {
                    showScoreFragment()
                }
            } else {
                removeComponentFragmentIfAdded("KtvChorusTwinModeFragment")
                removeComponentFragmentIfAdded(KtvChorusMultiUserFragment::class.java.name)
                hideScoreFragment()
                singPlayer.value?.resetSinging()
            }
            // The result fragment exists only while the status is FINISHED and is removed on any
            // other status.
            if (status == SingStatus.FINISHED) {
                addComponentFragmentIfNull(
                    R.id.layout_chorus_result,
                    KtvChorusResultFragment.newInstance(),
                    "KtvChorusResultFragment"
                )
            } else {
                removeComponentFragmentIfAdded("KtvChorusResultFragment")
            }
        }
        // A non-null pair loads new lyrics, with pair.second passed before pair.first. The duet
        // group lists are also passed in, and duet users are set again because the new lyrics
        // replace the previous per-singer setup. A null pair resets the lyric view.
        chorusViewModel.value.lyricsLiveData.observe(viewLifecycleOwner) { pair ->
            if (pair != null) {
                // Full-line mode is forced unless isRoomMicPending() is true.
                lyricView.setForceFullLineMode(chorusViewModel.value.isRoomMicPending().not())
                val isDuet = chorusViewModel.value.chorusInfo.value?.duet == true
                lyricView.setLyricsWithChorusMode(
                    pair.second,
                    pair.first,
                    chorusViewModel.value.singingInfo.value?.chorusDuetGroupLists,
                    isDuet
                )

                lyricView.setRecordingMode(true) // 设置录音模式

                if (isDuet) {
                    lyricView.setDuetUsers(
                        chorusUserViewModel.value.singer.value,
                        chorusUserViewModel.value.chorusUser.value,
                        chorusViewModel.value.isLeadSinger()
                    )
                }

                // The duration shown is measured from 5 s before singBegin plus 100 ms up to
                // singEnd, with each part clamped at zero. Example: singBegin 30000 and singEnd
                // 200000 give 25000 as the start and 200000 - 25100 = 174900, shown as 174 s. With
                // singBegin 3000 the start clamps to 0, and the value becomes singEnd - 100.
                val singEnd = chorusViewModel.value.pickedMusic?.singEnd ?: 0
                val singBegin = (chorusViewModel.value.pickedMusic?.singBegin ?: 0) - 5000
                val progress = singEnd - (singBegin.coerceAtLeast(0) + 100)
                singProgressText.text = DateUtil.formatMinutesSeconds(0L)
                songDurationText.text = DateUtil.formatMinutesSeconds(progress.coerceAtLeast(0) / 1000L)
                lyricsSongNameText.text =
                    chorusViewModel.value.singingInfo.value?.pickInfo?.musicInfo?.name
            } else {
                lyricView.onReset()
            }
        }
        chorusViewModel.value.audioStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                // On PLAY the lyric time range restarts at position 0 with a 2000 ms interval. On
                // STOPPED the lyric state is reset.
                AudioStatus.PLAY -> lyricView.updateTimeRange(0, 0, 2000)
                AudioStatus.STOPPED -> lyricView.resetLyricState()
                else -> {}
            }
        }
        // The lyrics move only while the status is SINGING and the position is positive, so stray
        // zero or null positions between songs are ignored.
        chorusViewModel.value.currentPosition.observe(viewLifecycleOwner) { position ->
            if (position != null &&
                chorusViewModel.value.singStatus.value == SingStatus.SINGING &&
                position > 0
            ) {
                lyricView.updateTimeRange(position, position, chorusViewModel.value.tickInterval.toInt())
                lyricView.updateLineForTime(position, true, false)
                // Elapsed time counts from singBegin and is clamped at zero before the song's sung
                // part starts. Example: position 45000 with singBegin 30000 shows 15 s; position
                // 20000 shows 0.
                val elapsed = position - (chorusViewModel.value.pickedMusic?.singBegin ?: 0)
                singProgressText.text = DateUtil.formatMinutesSeconds(elapsed.coerceAtLeast(0) / 1000L)
            }
        }
        // 倒计时的显示与隐藏
        chorusViewModel.value.showLoading.observe(viewLifecycleOwner) { show ->
            if (show != null) {
                // Any running timer is cancelled before a new one starts, so two timers never
                // update the dots at once. A null value leaves the countdown as it is.
                if (show) {
                    hideCountdown()
                    showCountdown()
                } else {
                    hideCountdown()
                }
            }
        }
        // Every download state change rebinds the whole option holder, which reflects the current
        // state in the bottom controls.
        chorusViewModel.value.downloadState.observe(viewLifecycleOwner) { state ->
            optionHolder.bind(chorusViewModel.value)
        }
        chorusViewModel.value.selfUser.observe(viewLifecycleOwner) { user ->
            refreshChorusState()
        }
        // A null owner leaves the previous owner binding on screen.
        roomUserViewModel.value.ownerLiveData.observe(viewLifecycleOwner) { user ->
            if (user != null) {
                ownerHolder.value.bind(user)
            }
        }
        // A second observer on the same status. When the status becomes WAITING and the picked
        // song's singer id equals the current user id, the prepare alert opens for that song.
        chorusViewModel.value.singStatus.observeChanges(viewLifecycleOwner) { status ->
            if (status == SingStatus.WAITING) {
                val singerId = chorusViewModel.value.pickedMusic?.singer?.userId
                if (singerId == UserInfoProvider.getUserId()) {
                    showSingPrepareAlert(chorusViewModel.value.pickedMusic!!)
                }
            }
        }
        // Progress is applied only while the state is DOWNLOADING. Late progress values that
        // arrive after a download finishes or fails are dropped.
        chorusViewModel.value.downloadProgress.observe(viewLifecycleOwner) { progress ->
            if (chorusViewModel.value.downloadState.value == DownloadState.DOWNLOADING) {
                optionHolder.updateDownloadProgress(progress)
            }
        }
        // A positive latency is shown at full opacity, stays for 1600 ms, then fades to
        // transparent over 400 ms. Null and 0 are ignored, which matches the reset in
        // onDestroyView.
        chorusViewModel.value.latencyScore.observe(viewLifecycleOwner) { ms ->
            if (ms != null && ms > 0) {
                latencyTipsText.text = "${ms}ms"
                latencyTipsText.alpha = 1.0f
                latencyTipsText.animate().alpha(0.0f).setDuration(400L)
                    .setStartDelay(1600L).start()
            }
        }
        // A true value makes the perfect view visible and plays the effect named in the room join
        // config. The listener set in bindListeners hides the view again when the animation ends.
        scoreViewModel.value.singing.observe(viewLifecycleOwner) { perfect ->
            if (perfect == true) {
                perfectAnimView.value.visibility = View.VISIBLE
                val effect = IxreNixManager.getInstance().getJoinConfig()?.chorusPerfectEffect ?: ""
                perfectAnimView.value.startAnim(effect)
            }
        }
        // When either duet user changes, the lyric view gets both users again: the new value plus
        // the other LiveData's current value. This happens only in duet mode.
        chorusUserViewModel.value.chorusUser.observe(viewLifecycleOwner) { user ->
            if (chorusViewModel.value.chorusInfo.value?.duet == true) {
                lyricView.setDuetUsers(
                    chorusUserViewModel.value.singer.value,
                    user,
                    chorusViewModel.value.isLeadSinger()
                )
            }
        }
        chorusUserViewModel.value.singer.observe(viewLifecycleOwner) { user ->
            if (chorusViewModel.value.chorusInfo.value?.duet == true) {
                lyricView.setDuetUsers(
                    user,
                    chorusUserViewModel.value.chorusUser.value,
                    chorusViewModel.value.isLeadSinger()
                )
            }
        }
        immersiveViewModel.value.getImmersiveEnabled().observe(viewLifecycleOwner) { enabled ->
            if (enabled != null) {
                optionHolder.setImmersiveSelected(enabled)
            }
        }
        // Auto-join runs in multi mode, or in duet mode while at most one chorus singer is
        // present. Example: a duet with chorusSingerCount 2 is already full and is skipped.
        // Without chorus info nothing happens.
        chorusViewModel.value.autoJoinChorus.observe(viewLifecycleOwner) { request ->
            if (request == true) {
                chorusViewModel.value.chorusInfo.value?.let { info ->
                    if (!info.duet || info.chorusSingerCount <= 1) {
                        joinChorus()
                    }
                }
            }
        }
    }

    /**
     * Registers only in debuggable builds. The debug text lists one line per remote user with that
     * user's BGM progress difference. A null list clears the text.
     */
    private fun observeDebugInfo() {
        if (AppContextHolder.isDebuggable()) {
            chorusViewModel.value.bgmDiffInfos.observe(
                viewLifecycleOwner
            ) { diffInfos ->
                if (diffInfos == null) {
                    debugInfoText.value.text = ""
                } else {
                    val sb = StringBuilder()
                    for (info in diffInfos) {
                        sb.append("uid：").append(info.remoteUserId)
                            .append(" - diff：")
                            .append(info.bgmProgressDiff)
                            .append(" ")
                            .append("\n")
                    }
                    debugInfoText.value.text = sb.toString()
                }
            }
        }
    }

    /**
     * Throttles layout passes to one per refreshIntervalMs. A call inside the window cancels any
     * pending task and reposts it for the remaining time, so only the latest request runs.
     * Example: last pass at t=1000 and a call at t=1300 give 300 < 500, so the task is posted 200
     * ms later, at t=1500.
     */
    private fun refreshChorusState() {
        // 限制刷新频率，间隔内的调用延后执行
        mainHandler.removeCallbacks(refreshTask)
        val timeSinceLastUpdate = System.currentTimeMillis() - lastUpdateTime
        if (timeSinceLastUpdate < refreshIntervalMs) {
            mainHandler.postDelayed(refreshTask, refreshIntervalMs - timeSinceLastUpdate)
            return
        }
        // The timestamp is recorded before the chorus info check. A pass that finds no chorus info
        // still uses up its window.
        lastUpdateTime = System.currentTimeMillis()
        val info = chorusViewModel.value.chorusInfo.value ?: return
        val singInfo = chorusViewModel.value.singingInfo.value
        val self = chorusViewModel.value.selfUser.value
        lyricView.setForceFullLineMode(chorusViewModel.value.isRoomMicPending().not())
        // A valid pick selects the layout by the singing status number. Without a valid pick, the
        // empty-song center layout is shown.
        if (singInfo?.pickInfo?.isValid() == true) {
            // WAITING shows only the ready center layout with the leader's avatar, name and song.
            if (singInfo.status == SingStatus.WAITING.number) {
                hideScoreFragment()
                pitchScoreLayout.value.visibility = View.INVISIBLE
                choristListLayout.value.visibility = View.INVISIBLE
                clearBgAnimation()
                chorusResultLayout.value.visibility = View.INVISIBLE
                bottomControlLayout.value.visibility = View.INVISIBLE
                chorusLyricsLayout.value.visibility = View.INVISIBLE
                songEmptyCenterLayout.value.visibility = View.GONE
                readyCenterLayout.value.visibility = View.VISIBLE
                // Both branches hide the mode row here. updateModeText only keeps its texts
                // current for auto-play or public rooms.
                val rm = IxreNixManager.getInstance()
                if (rm.isAutoPlay || rm.isRoomPublic) {
                    changeModeLayout.visibility = View.GONE
                    updateModeText(info)
                } else {
                    changeModeLayout.visibility = View.GONE
                }
                endChorusDialog?.dismiss()
                headsetDialog?.dismiss()
                bindReadyInfo(info, singInfo)
                return
            }
            // SINGING shows the singer list, the bottom controls and the rotating background. The
            // lyrics area appears only once lyrics are loaded.
            if (singInfo.status == SingStatus.SINGING.number) {
                choristListLayout.value.visibility = View.VISIBLE
                showMultiUserAnimation()
                chorusResultLayout.value.visibility = View.INVISIBLE
                bottomControlLayout.value.visibility = View.VISIBLE
                // 歌词已加载时才显示歌词区域
                if (chorusViewModel.value.lyricsLiveData.value != null) {
                    chorusLyricsLayout.value.visibility = View.VISIBLE
                } else {
                    chorusLyricsLayout.value.visibility = View.GONE
                }
                songEmptyCenterLayout.value.visibility = View.GONE
                readyCenterLayout.value.visibility = View.GONE
                // When isRoomMicPending() is true, the lyric view switches to joiner mode.
                // Non-lead singers get the score panel here, because the status observer only
                // shows it for the lead singer.
                if (chorusViewModel.value.isRoomMicPending()) {
                    lyricView.setForceFullLineMode(false)
                    lyricView.setIsChorusDuetJoiner(true)
                    if (chorusViewModel.value.isLeadSinger().not()) {
                        showScoreFragment()
                    }
                    pitchScoreLayout.value.visibility = View.VISIBLE
                    val rm = IxreNixManager.getInstance()
                    // On the ARYA RTC type, a song with an encrypted MIDI URL returns early after
                    // binding the options. It skips the mode text update that follows.
                    if (rm.getRtcType() == RtcType.ARYA.value) {
                        val musicInfo = chorusViewModel.value.singingInfo.value?.pickInfo?.musicInfo!!
                        if (!TextUtils.isEmpty(musicInfo.cryptMidMidiUrl)) {
                            changeModeLayout.visibility = View.GONE
                            optionHolder.bind(chorusViewModel.value)
                            return
                        }
                    }
                    if (rm.isAutoPlay || rm.isRoomPublic) {
                        changeModeLayout.visibility = View.GONE
                        updateModeText(info)
                    } else {
                        changeModeLayout.visibility = View.GONE
                    }
                } else {
                    // When isRoomMicPending() is false, lyrics show full lines, joiner mode is
                    // turned off, and the score panel is removed.
                    lyricView.setForceFullLineMode(true)
                    lyricView.setIsChorusDuetJoiner(false)
                    hideScoreFragment()
                    pitchScoreLayout.value.visibility = View.INVISIBLE
                    val rm = IxreNixManager.getInstance()
                    if (rm.isAutoPlay || rm.isRoomPublic) {
                        changeModeLayout.visibility = View.GONE
                        updateModeText(info)
                    } else {
                        changeModeLayout.visibility = View.GONE
                    }
                }
                optionHolder.bind(chorusViewModel.value)
                return
            }
            // FINISHED shows only the result container. The result fragment inside it is added by
            // the status observer.
            if (singInfo.status == SingStatus.FINISHED.number) {
                hideScoreFragment()
                pitchScoreLayout.value.visibility = View.INVISIBLE
                choristListLayout.value.visibility = View.INVISIBLE
                clearBgAnimation()
                chorusResultLayout.value.visibility = View.VISIBLE
                bottomControlLayout.value.visibility = View.INVISIBLE
                chorusLyricsLayout.value.visibility = View.INVISIBLE
                songEmptyCenterLayout.value.visibility = View.GONE
                readyCenterLayout.value.visibility = View.GONE

                endChorusDialog?.dismiss()
                headsetDialog?.dismiss()

                changeModeLayout.visibility = View.GONE
            }
        } else {
            // With no valid pick, the empty-song center is shown. The mode-switch row is visible
            // only in auto-play or public rooms.
            hideScoreFragment()
            pitchScoreLayout.value.visibility = View.INVISIBLE
            choristListLayout.value.visibility = View.INVISIBLE
            clearBgAnimation()
            chorusResultLayout.value.visibility = View.INVISIBLE
            bottomControlLayout.value.visibility = View.INVISIBLE
            chorusLyricsLayout.value.visibility = View.INVISIBLE
            songEmptyCenterLayout.value.visibility = View.VISIBLE
            readyCenterLayout.value.visibility = View.GONE
            val rm = IxreNixManager.getInstance()
            if (rm.isAutoPlay || rm.isRoomPublic) {
                changeModeLayout.visibility = View.VISIBLE
                updateModeText(info)
            } else {
                changeModeLayout.visibility = View.GONE
            }
            endChorusDialog?.dismiss()
            headsetDialog?.dismiss()
        }
    }

    /**
     * Switching modes is refused while a valid pick exists, with a toast saying a chorus is in
     * progress.
     */
    private fun switchChorusMode() {
        if (chorusViewModel.value.singingInfo.value?.pickInfo?.isValid() == true) {
            ToastUtil.showToast("合唱进行中，无法切换")
        } else {
            chorusViewModel.value.changeChorusMode()
        }
    }

    /**
     * Reports the join tap tagged as a double or multi chorus. The prompt to wear wired headphones
     * appears only in multi mode, only without a wired headset, and only once: the preference flag
     * is saved before the dialog shows, so after a cancel the next tap joins directly. Otherwise
     * the join goes straight to the view model.
     */
    private fun joinChorus() {
        val properties = Bundle()
        if (chorusViewModel.value.chorusInfo.value?.duet == true) {
            properties.putString("chorus_type", "double")
        } else {
            properties.putString("chorus_type", "multi")
        }
        KanasReporter.reportOperationTaskWithParams(
            "JOIN_CHORUS_BUTTON",
            properties
        )
        if (HeadsetBroadcastReceiver.getHeadsetState() != HeadsetState.WIRED_ON && chorusViewModel.value.chorusInfo.value?.duet != true &&
            AppPreferences.getInstance().getBoolean("has_show_headsetstate_dialog", false)
                .not()
        ) {
            AppPreferences.getInstance()
                .putBoolean("has_show_headsetstate_dialog", true)
            // The headset dialog is built once. Its confirm button joins the chorus and its cancel
            // button does nothing.
            headsetDialog ?: run {
                headsetDialog =
                    AlertDialog.Builder(getContext()).setMessage("佩戴有线耳机演唱效果更佳，建议佩戴后再加入合唱")
                        .setPositiveButtonWithColor(
                            "仍要加入", resources.getColor(R.color.hs_main_theme)
                        ) { _, _ ->
                            chorusViewModel.value.joinChorus()
                        }
                        .setNegativeButton("取消") { _, _ -> }.create()
            }
            headsetDialog?.show()
        } else {
            chorusViewModel.value.joinChorus()
        }
    }

    /**
     * Reports whether immersive mode was opened or closed, the user's role (leading singer or
     * chorus singer), and the "outside" position. It then stores the new setting, which the
     * immersive observer reflects back into the option holder.
     */
    private fun toggleImmersive(isSelected: Boolean) {
        val params = Bundle()
        if (isSelected) {
            params.putString("operate_to", "open")
        } else {
            params.putString("operate_to", "close")
        }
        if (chorusViewModel.value.isLeadSinger()) {
            params.putString("user_type", "leading_singer")
        } else {
            params.putString("user_type", "chorus_singer")
        }
        params.putString("pos", "outside")
        KanasReporter.reportOperationTaskWithParams(
            "IMMERSE_SING_BUTTON",
            params
        )
        immersiveViewModel.value.setImmersiveEnabled(isSelected)
    }

    private fun bindListeners() {
        // 房间管理员状态监听
        IxreNixManager.getInstance().addRoomManagerListener(roomManagerListener)

        changeModeLayout.clickWithTrigger {
            switchChorusMode()
        }
        orderSongCenterText.setOnClickListener {
            // Rapid repeat taps are dropped, and no songs are ordered while the room plays music
            // (bgm) instead of taking sung orders.
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            if (!IxreNixManager.getInstance().isPlaySongMode()) {
                RoomSongFragment.show(requireActivity().supportFragmentManager)
            }
        }
        // Opens the user card only for an owner with a non-null id.
        ownerHolder.value.setClickListener(object : ChorusOwnerHolder.OwnerClickListener {
            override fun clickOwner(user: IxreNixUser?) {
                user?.userId?.let { userId ->
                    RoomUserCardFragment.show(requireActivity(), userId)
                }
            }
        })
        optionHolder.setClickListener(object :
            ChorusOptionHolder.ChorusOptionClickListener {
            override fun onJoinClick() {
                joinChorus()
            }

            override fun onLeaveClick() {
                chorusViewModel.value.quitChorus("click leave")
            }

            override fun onStopClick() {
                confirmEarlyEnd()
            }

            override fun onTuneClick() {
                // The room's tuning sheet (ears-back, volumes, tone, presets) serves duet and multi chorus alike.
                LiveMusicOptionDialog(requireActivity() as BaseActivity).show()
            }

            override fun onImmersiveClick(view: ImageView) {
                // The selection flips before reporting, so toggleImmersive receives the new state.
                view.isSelected = !view.isSelected
                toggleImmersive(view.isSelected)
            }

            override fun onSingerListClick() {
                // The singer list opens only when more than one chorus singer is present. It is
                // keyed by the current pick id converted to a string.
                chorusViewModel.value.chorusInfo.value?.chorusSingerCount?.takeIf { it > 1 }
                    ?.let {
                        ChorusSingerListFragment.show(
                            childFragmentManager,
                            chorusViewModel.value.singingInfo.value?.pickInfo?.pickId.toString()
                        )
                    }
            }
        })
        // The perfect view hides itself when an animation ends. With looping off, each true
        // emission plays the effect once.
        perfectAnimView.value.mAnimListener = object : FrameAnimImageView.AnimListener {
            override fun onAnimEnd() {
                perfectAnimView.value.visibility = View.GONE
            }
        }
        perfectAnimView.value.setLoop(false)
    }

    private fun bindReadyInfo(
        info: KtvChorusInfoModel,
        singInfo: RoomSingingInfo
    ) {
        // The leader avatar is requested at 48 dp square.
        val url = ServiceLocator.get(AppFeatureApi::class.java).formatImageUrl(
            singInfo.pickInfo.singer?.avatar,
            48.dpToPxRoundedInt(),
            48.dpToPxRoundedInt()
        )
        avatarImage.value.bindUrl(url)
        leaderReadyNameText.text = singInfo.pickInfo.singer?.nickName
        // Comparing first leaves the marquee's text untouched when refreshes repeat the same song.
        if (readySongNameText.value.text != singInfo.pickInfo.musicInfo?.name) {
            readySongNameText.value.text = singInfo.pickInfo.musicInfo?.name
        }

        // The ready label depends on whether the current user is the lead singer.
        if (chorusViewModel.value.isLeadSinger()) {
            readyToSingText.text = "即将演唱"
        } else {
            readyToSingText.text = "即将领唱"
        }
    }

    private fun showSingPrepareAlert(music: ValbeTec) {
        // The prepare alert is shown only when the host activity is the live room screen.
        if (activity !is LiveRoomActivity) {
            return
        }
        ChorusSingPrepareAlertFragment.show(requireActivity().supportFragmentManager, music)
    }

    private fun onLyricProgress(progress: Int) {
        // Play time always goes to the singing player. The chorus score view model also receives
        // it when the player has no MIDI data and isRoomMicPending() is true.
        singPlayer.value?.onPlayTimeChange(progress.toLong())
        if (singPlayer.value?.mMidiData == null && chorusViewModel.value.isRoomMicPending()) {
            scoreViewModel.value.onPlayTimeChange(progress.toLong())
        }
    }

    private fun showMultiUserAnimation() {
        // Runs only on devices that are not low-end, only when no animation is running, and only
        // when chorus info explicitly says multi mode. A null chorus info fails the duet == false
        // test, so nothing starts.
        if (DeviceLevelManager.INSTANCE.isLowEndDevice()) return
        if (multiUserAnimating) return
        if (chorusViewModel.value.chorusInfo.value?.duet == false) {
            ivMultiUserBg.value.visibility = View.VISIBLE
            if (rotateAnimation == null) {
                // The background spins a full 360 degrees around its center every 56 s, at
                // constant speed, repeating without end.
                rotateAnimation = RotateAnimation(
                    0f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
                )
                rotateAnimation!!.interpolator = LinearInterpolator()
                rotateAnimation!!.duration = 56000
                rotateAnimation!!.fillAfter = true
                rotateAnimation!!.repeatCount = Animation.INFINITE
            }
            ivMultiUserBg.value.setImageResource(R.drawable.ktv_bg_chorus_multi_user)
            ivMultiUserBg.value.startAnimation(rotateAnimation)
            multiUserAnimating = true
        }
    }

    private fun clearBgAnimation() {
        // On low-end devices nothing was started, so there is nothing to clear. Clearing cancels
        // the rotation, hides the background and releases its image.
        if (DeviceLevelManager.INSTANCE.isLowEndDevice()) return
        if (!multiUserAnimating) return
        rotateAnimation?.cancel()
        ivMultiUserBg.value.visibility = View.INVISIBLE
        ivMultiUserBg.value.setImageResource(0)
        multiUserAnimating = false
    }

    /**
     * The confirm button ends the current song for the room with reason NEXT and false as the
     * third argument. Cancel does nothing. The dialog is built once and reused.
     */
    private fun confirmEarlyEnd() {
        if (endChorusDialog == null) {
            endChorusDialog =
                AlertDialog.Builder(getContext()).setMessage("确认提前结束合唱？")
                    .setPositiveButtonWithColor(
                        "确认", resources.getColor(R.color.hs_main_theme)
                    ) { _, _ ->
                        chorusViewModel.value.finishSing(
                            IxreNixManager.getInstance().getRoomId(),
                            FinishReason.NEXT,
                            false
                        )
                    }
                    .setNegativeButton("取消") { _, _ -> }.create()
        }
        endChorusDialog?.show()
    }

    /**
     * 更新底部模式文案与标题（根据当前合唱模式）
     */
    private fun updateModeText(info: KtvChorusInfoModel?) {
        // Null chorus info is treated as multi mode: the texts offer a switch to duet and state
        // that multi mode is current.
        if (info?.duet == true) {
            switchModeText.text = "切换多人合唱"
            currentModeText.text = "当前为双人合唱模式"
        } else {
            switchModeText.text = "切换双人合唱"
            currentModeText.text = "当前为多人合唱模式"
        }
    }

    /**
     * Any score fragment left under the same tag is removed before a new one is added with a
     * yellow hit color, and the picked song is handed to the singing player. The shown flag is set
     * even when no song is picked, so later calls do nothing until hideScoreFragment runs.
     */
    private fun showScoreFragment() {
        if (scoreFragmentShown) {
            return
        }
        val pickedMusic = chorusViewModel.value.pickedMusic
        if (pickedMusic != null) {
            // 先移除已有的评分面板
            removeComponentFragmentIfAdded("LiveRoomScoreFragment")
            addComponentFragment(
                R.id.layout_pitch_score,
                LiveRoomScoreFragment().apply {
                    setHitColor(Color.parseColor("#FFE42C"))
                },
                "LiveRoomScoreFragment"
            )
            singPlayer.value?.onValbeTec(pickedMusic)
        }
        scoreFragmentShown = true
    }

    private fun hideScoreFragment() {
        if (!scoreFragmentShown) {
            return
        }
        removeComponentFragmentIfAdded("LiveRoomScoreFragment")
        scoreFragmentShown = false
    }

    private fun showCountdown() {
        // Subtracts the time already played since the seek point from the 5 s count, and counts
        // nothing when the seek point is not before the current position. Example: seek 10000 and
        // current 11200 give 1200, leaving 3800 ms.
        val remainingTimeMs =
            if (chorusViewModel.value.seekPosition != null && chorusViewModel.value.currentPosition.value != null && chorusViewModel.value.seekPosition!! < (chorusViewModel.value.currentPosition.value ?: 0)) {
                (chorusViewModel.value.currentPosition.value!! - chorusViewModel.value.seekPosition!!)
            } else {
                0
            }
        // When 5 s or more have already passed, the countdown is skipped and the dots stay hidden.
        val totalMs = if (5000 - remainingTimeMs <= 0) {
            return
        } else {
            5000 - remainingTimeMs
        }
        ktvRecordCountdownTopDot.value.visibility = View.VISIBLE
        // The timer runs for the whole-second ceiling of the remaining time, one tick per 1000 ms.
        // Example: 3800 ms gives 3 + 1 = 4 ticks, and an exact 5000 gives 5. Its finish hides the
        // dots.
        countDownTimer = object : LoopCountDownTimer(
            (totalMs / 1000) +
                    (if (totalMs % 1000 == 0) 0 else 1),
            1000
        ) {
            override fun onFinish() {
                ktvRecordCountdownTopDot.value.visibility = View.INVISIBLE
            }

            override fun onTick(secondsFromBottom: Int) {
                updateCountdownDots(secondsFromBottom)
            }
        }
        countDownTimer?.start()
    }

    private fun hideCountdown() {
        // Hides the dots and drops the timer. It is safe to call when no countdown is running.
        ktvRecordCountdownTopDot.value.visibility = View.INVISIBLE
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun updateCountdownDots(secondsFromBottom: Int) {
        // Dots before the active index get full opacity, the active dot fades to 0.3, and dots
        // after it drop to 0.3 at once. Example: 3 makes index 2 fade, indices 0 and 1 full, and
        // index 3 dim. A value of 5 gives index 4, which matches none of the four dots, so all of
        // them show at full opacity.
        val activeIndex = secondsFromBottom - 1
        for (i in countdownDots.value.indices) {
            if (i == activeIndex) {
                countdownDots.value[i].animate().alpha(0.3f)
            } else if (i > activeIndex) {
                countdownDots.value[i].alpha = 0.3f
            } else {
                countdownDots.value[i].alpha = 1.0f
            }
        }
    }
}
