/*
 * Plays the audience-side live stream of a cloud game room in one of two views: an RTC texture
 * view fed by a stream URL, or a live player view driven by adaptive manifests. The fragment
 * observes LiveData on LivePullStreamViewModel. A stream token starts the default pull, a URL goes
 * to syncPlayerInfoForRtm, and a manifest list hides the RTC view and starts the live player with
 * state and video-size listeners. applyTransform fits each video frame into the view through a
 * shared Matrix. onResume restarts playback, onPause may switch to audio-only, onDestroyView stops
 * RTC play and unregisters listeners, and a double tap sends a praise request at most once per
 * second.
 */
package com.kwai.hisense.live.module.room.playmode.cloudgame.ui

import app.analytics.KanasReporter
import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Matrix
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kuaishou.android.live.model.LiveAdaptiveManifest
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.main.ui.LiveRoomActivity
import com.kwai.hisense.live.module.room.playmode.cloudgame.model.KtvCloudGameInfoModel
import com.kwai.hisense.live.module.room.playmode.cloudgame.model.KtvLiveStreamInfoModel
import com.kwai.hisense.live.module.room.playmode.cloudgame.viewmodel.ZennoRioController
import com.kwai.hisense.live.module.room.playmode.cloudgame.viewmodel.LivePullStreamViewModel
import com.kwai.sun.hisense.R
import com.kwai.video.krtc.rtcengine.render.RtcEngineTextureView
import com.kwai.video.kwaiplayer_debug_tools.KwaiPlayerDebugInfoView
import com.kwai.video.player.IMediaPlayer
import com.kwai.video.waynelive.LivePlayerState
import com.kwai.video.waynelive.listeners.LivePlayerStateChangeListener
import com.velbeno.drabelia.live.widget.LivePlayTextureView
import display.ScreenUtils
import app.util6.AppContextHolder
import app.liveroom.ext.LiveRoomOwnerHelper
import app.logging2.Logger2
import logging.logInfo
import kotlin.math.max
import kotlin.math.min

/**
 * 观众端直播拉流
 */
@Deprecated(message = "MigrateToOfficialPullStreamFragment")
class LivePullStreamFragment : BaseFragment() {
    /**
     * Each view is found with requireView on first access and then cached, so it must first be
     * touched after onCreateView has returned a view, as onViewCreated and the observers do.
     */
    private val livePlayView: LivePlayTextureView by lazy {
        requireView().findViewById<LivePlayTextureView>(
            R.id.texture_view_live_play
        )
    }

    private val rtmPlayView: RtcEngineTextureView by lazy {
        requireView().findViewById<RtcEngineTextureView>(
            R.id.texture_view_rtm_play
        )
    }

    private val debugView: KwaiPlayerDebugInfoView by lazy {
        requireView().findViewById<KwaiPlayerDebugInfoView>(
            R.id.debug_view
        )
    }

    private val currentPlayerText: TextView by lazy {
        requireView().findViewById<TextView>(
            R.id.text_current_player
        )
    }

    /**
     * Asks the current player object for the shared instance first; only if that returns null does
     * it fall back to a ViewModelProvider scoped to the live room fragment, or to the activity
     * when none is found, and reports that fallback.
     */
    private val playModeViewModel: ZennoRioController by lazy {
        IxreNixManager.getInstance().getPlayer()?.findViewModel(ZennoRioController::class.java)
            ?: run {
                val fragmentOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this)
                val activityOwner = fragmentOwner ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, activityOwner)
                ViewModelProvider(activityOwner).get(ZennoRioController::class.java)
            }
    }

    private val pullStreamViewModel: LivePullStreamViewModel by lazy {
        IxreNixManager.getInstance().getPlayer()?.findViewModel(LivePullStreamViewModel::class.java)
            ?: run {
                val fragmentOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this)
                val activityOwner = fragmentOwner ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, activityOwner)
                ViewModelProvider(activityOwner).get(LivePullStreamViewModel::class.java)
            }
    }

    /**
     * The live view is hidden when the stream token is empty, and this listener shows it again
     * once the player reaches PLAYING, then refreshes the view model's wall clock.
     */
    private val playerStateListener = LivePlayerStateChangeListener { state ->
        Logger2.ImLogger.logInfo("LivePlayerController", "LivePlayer state change:$state")
        if (state == LivePlayerState.PLAYING) {
            livePlayView.visibility = View.VISIBLE
            pullStreamViewModel.updateWallClock()
        }
    }

    /**
     * The frame size arrives from the player, but the resize is posted to the view so
     * measuredWidth and measuredHeight are read on the UI thread after layout; the last two
     * callback arguments (sample aspect ratio) are ignored and the pixel size is used as-is.
     */
    private val videoSizeListener =
        IMediaPlayer.OnVideoSizeChangedListener { _, width, height, _, _ ->
            livePlayView.post {
                val viewWidth = livePlayView.measuredWidth
                val viewHeight = livePlayView.measuredHeight
                val sarWidth = width * 1
                val sarHeight = height * 1
                Logger2.ImLogger.logInfo(
                    "LivePlayerController",
                    "view size:${viewWidth}x$viewHeight video size:${sarWidth}x$sarHeight"
                )
                // A zero dimension would make applyTransform divide by zero and produce an
                // infinite or NaN scale, so the transform is skipped until both sizes are known.
                if (viewWidth == 0 || viewHeight == 0 || sarWidth == 0 || sarHeight == 0) {
                    return@post
                }
                applyTransform(viewWidth, viewHeight, sarWidth, sarHeight)
            }
        }

    /**
     * A single Matrix is reused for every transform; applyTransform resets it before building the
     * new one.
     */
    private val matrix = Matrix()

    private var gestureDetector: GestureDetector? = null

    private var dialog: Dialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.ktv_fragment_audience_pull_stream, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupGesture()
        observeViewModel()
    }

    @SuppressLint("SetTextI18n")
    private fun observeViewModel() {
        // A null model is ignored; a non-empty token starts the pull with the model's scatter
        // range, while an empty token hides the live view and toasts only in debuggable builds.
        pullStreamViewModel.streamInfoLiveData.observe(viewLifecycleOwner, Observer { model ->
            model?.let {
                if (!model.streamToken.isNullOrEmpty()) {
                    Logger2.ImLogger.logInfo(
                        "LivePlayerController",
                        "正在获取拉流信息..." + model.streamToken + "[${pullStreamViewModel.isStreamChanged()}]"
                    )
                    pullStreamViewModel.startPullStreamDefault(
                        streamToken = model.streamToken,
                        minScatter = model.minScatterMs,
                        maxScatter = model.maxScatterMs,
                    )
                } else {
                    if (AppContextHolder.isDebuggable()) {
                        ToastUtil.showToast("streamToken为空，销毁播放器")
                    }
                    livePlayView.visibility = View.GONE
                }
            }
        })
        // Exceptions thrown while binding the URL to the RTC view are caught, so a failed start
        // only logs and shows a toast instead of crashing the fragment.
        pullStreamViewModel.rtmStreamInfoLiveData.observe(viewLifecycleOwner, Observer { url ->
            if (url != null) {
                try {
                    playStream(url)
                } catch (e: Exception) {
                    Logger2.ImLogger.logError("LivePlayerController", "start error", e)
                    ToastUtil.showToast("播放器初始化失败")
                }
            }
        })
        // Manifests switch playback to the live player, so the RTC view is hidden before binding.
        pullStreamViewModel.manifestLiveData.observe(viewLifecycleOwner, Observer { manifests ->
            if (manifests != null) {
                rtmPlayView.visibility = View.GONE
                try {
                    bindManifests(manifests)
                } catch (e: Exception) {
                    Logger2.ImLogger.logError("LivePlayerController", "start error", e)
                    ToastUtil.showToast("播放器初始化失败")
                }
            }
        })
        // The dialog is created only when none is showing, so repeated true values from the retry
        // state do not stack dialogs; the exit button unmutes all audio.
        pullStreamViewModel.retryStateLiveData.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                if (dialog?.isShowing != true) {
                    dialog = AlertDialog.Builder(requireContext())
                        .setMessage("播放失败")
                        .setPositiveButton("重试") { _, _ -> }
                        .setNegativeButton("退出") { _, _ ->
                            IxreNixManager.getInstance().setMuteAll(false)
                        }.show()
                }
            }
        })
        // This label is only visible in debuggable builds, as set in setupGesture.
        pullStreamViewModel.playModeLiveData.observe(viewLifecycleOwner, Observer {
            currentPlayerText.text = "播放器:$it"
        })
    }

    /**
     * On every resume after the first, the RTC view is re-bound to the last URL before
     * super.onResume runs; afterwards the audio-only mode entered in onPause is left and playback
     * is triggered again.
     */
    override fun onResume() {
        if (!isFirstResume()) {
            val streamUrl = pullStreamViewModel.rtmStreamInfoLiveData.value
            if (streamUrl != null) {
                pullStreamViewModel.syncPlayerInfoForRtm(rtmPlayView, streamUrl)
            }
        }
        super.onResume()
        pullStreamViewModel.stopAudioOnlyMode()
        pullStreamViewModel.triggerStartPlay()
        // Outside LiveRoomActivity the last manifest list, if any, is re-bound to the live view
        // with the same transform callback that bindManifests uses.
        if (context !is LiveRoomActivity) {
            pullStreamViewModel.manifestLiveData.value?.let {
                pullStreamViewModel.startPlayWithManifests(livePlayView, it) { viewWidth, viewHeight, width, height ->
                    applyTransform(viewWidth, viewHeight, width, height)
                }
            }
        }
    }

    private fun bindManifests(manifests: List<LiveAdaptiveManifest>) {
        pullStreamViewModel.startPlayWithManifests(livePlayView, manifests) { viewWidth, viewHeight, width, height ->
            applyTransform(viewWidth, viewHeight, width, height)
        }
        // Removing each listener before adding it keeps exactly one registration when manifests
        // are emitted more than once.
        pullStreamViewModel.apply {
            removeStateListener(playerStateListener)
            removeVideoSizeListener(videoSizeListener)
            addStateListener(playerStateListener)
            addVideoSizeListener(videoSizeListener)
            bindDebugView(debugView)
        }
        pullStreamViewModel.triggerStartPlay()
    }

    /**
     * Audio-only mode is skipped in two cases: when the host is not a LiveRoomActivity and the
     * user is not the room host, or when the LiveRoomActivity is finishing and the enter source is
     * non-zero; otherwise playback drops to audio only.
     */
    override fun onPause() {
        super.onPause()
        val isUnfinishedLiveRoom = context is LiveRoomActivity
        if (!isUnfinishedLiveRoom && !IxreNixManager.getInstance().isHost()) {
            Logger2.ImLogger.logInfo("LivePlayerController", "onPause no audio only because enter")
            return
        }
        if (isUnfinishedLiveRoom && (context as LiveRoomActivity).isFinishing && IxreNixManager.getInstance().getEnterSource() != 0) {
            Logger2.ImLogger.logInfo("LivePlayerController", "onPause no audio only because from feed")
            return
        }
        pullStreamViewModel.startAudioOnlyMode()
    }

    /**
     * Undoes what the observers registered: stops RTC play, unregisters both player listeners,
     * stops the debug monitor and dismisses any open failure dialog so it does not outlive the
     * view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        pullStreamViewModel.stopRtmPlay()
        pullStreamViewModel.removeStateListener(playerStateListener)
        pullStreamViewModel.removeVideoSizeListener(videoSizeListener)
        debugView.stopMonitor()
        gestureDetector = null
        dialog?.dismiss()
        dialog = null
    }

    private fun playStream(streamToken: String) {
        pullStreamViewModel.syncPlayerInfoForRtm(rtmPlayView, streamToken)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupGesture() {
        // lastClickTime lives in this listener and throttles praise to one per second: a double
        // tap at 5000 ms sends praise, one at 5800 ms does not because 800 is not greater than
        // 1000, and both are reported with is_work set accordingly. Praise also needs praise
        // enabled and a non-empty round id.
        gestureDetector = GestureDetector(requireActivity(), object : GestureDetector.SimpleOnGestureListener() {
            private var lastClickTime: Long = 0
            override fun onDoubleTap(e: MotionEvent): Boolean {
                val currentTime = System.currentTimeMillis()
                val roundUuid = playModeViewModel.ktvGameInfoLiveData.value?.roundUuid
                var likeSucceed = false
                // 双击1秒内只点1次赞
                val shouldFetchPraise =
                    (currentTime - lastClickTime > 1000) && IxreNixManager.getInstance().isPraiseEnabled() && !roundUuid.isNullOrEmpty()
                if (shouldFetchPraise) {
                    lastClickTime = currentTime
                    // roundUuid is non-null here because shouldFetchPraise already required it to
                    // be non-empty.
                    pullStreamViewModel.fetchPraise(roundUuid!!)
                    likeSucceed = true
                    IxreNixManager.getInstance().finish2()
                }
                val map = Bundle()
                map.putString("is_work", if (likeSucceed) "true" else "false")
                KanasReporter.reportEvent("DOUBLE_CLICK_LIKE", map)
                return super.onDoubleTap(e)
            }
        })
        // Returning true consumes every touch, so the detector sees the full down/up sequence it
        // needs to recognize a double tap.
        livePlayView.setOnTouchListener { _, event ->
            gestureDetector?.onTouchEvent(event)
            return@setOnTouchListener true
        }
        currentPlayerText.visibility = if (AppContextHolder.isDebuggable()) View.VISIBLE else View.GONE
    }

    /**
     * The texture view stretches the frame to fill the view. The preScale maps it back to native
     * size, the preTranslate centers it, and postScale scales it around the view center. Video at
     * least as wide as tall uses the smaller scale to fit the view; taller video uses the larger
     * scale to fill and crop. The initial max is always replaced by this choice.
     */
    private fun applyTransform(viewWidth: Int, viewHeight: Int, width: Int, height: Int) {
        matrix.reset()
        val scaleX = viewWidth * 1.0f / width
        val scaleY = viewHeight * 1.0f / height
        var scale = max(scaleX, scaleY)
        scale = if (width >= height) {
            min(scaleX, scaleY)
        } else {
            max(scaleX, scaleY)
        }

        matrix.preTranslate((viewWidth - width) / 2f, (viewHeight - height) / 2f)
        matrix.preScale(1f * width / viewWidth, 1f * height / viewHeight)
        matrix.postScale(scale, scale, viewWidth / 2f, viewHeight / 2f)
        // Example: view 1080x1920, video 1280x720 gives scale min(0.84375, 2.667) = 0.84375 and a
        // shown height of 607.5, leaving 656.25 above; shifting up by 656.25 minus topSpace puts
        // the frame's top edge at topSpace. Square video is not shifted because the check is
        // strict.
        if (width > height) {
            // 在直播间内时，顶部额外留出100dp与状态栏的高度
            val real = scale * height
            val bottom = (viewHeight - real) / 2f
            val topSpace = if (context is LiveRoomActivity) {
                ScreenUtils.dpToPx(100f).toFloat() + ScreenUtils.getStatusBarHeight()
            } else {
                0f
            }
            matrix.postTranslate(0f, -(bottom - topSpace))
        }
        livePlayView.setTransform(matrix)
        Logger2.ImLogger.logInfo("LivePlayerController", "scale:$scale")
    }

    companion object

}
