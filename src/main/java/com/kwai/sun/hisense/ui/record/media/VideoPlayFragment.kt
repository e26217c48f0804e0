/*
 * Shows a video on a TextureView and keeps its play, pause and position in step with separately
 * played BGM, in either the record page mode or the dubbing prepare mode. A URL goes from
 * setVideoUrl to startPlayIfReady, which submits it to the player once; when the player is
 * prepared, or when a surface becomes available, the code binds the surface and then lets
 * applyPlayState decide whether to start. BGM events then drive the video: onBgmPlayStateChanged
 * starts or pauses it, and onBgmProgressMs seeks it when drift is too large, keeping statistics
 * that flushAvSyncSummary reports and resets. An injected player must be set before onViewCreated,
 * since the listener is registered on whichever player getPlayer returns at that point.
 */
package com.kwai.sun.hisense.ui.record.media

import android.graphics.SurfaceTexture
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import app.util6.AppContextHolder
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import app.dubbing.DubbingReporter
import kotlin.math.abs
import app.logging2.Logger2
import app.player2.PureVodPlayerWrapper
import player.listener.PlayerEventListener
import app.util8.ThreadUtils2

class VideoPlayFragment : BaseFragment() {

    companion object {
        /**
         * Used by onViewCreated only when no external player has been injected.
         */
        private const val DEFAULT_VIDEO_ID = "test_video_001"
        private const val DEFAULT_VIDEO_URL = ""
        private const val SYNC_THRESHOLD_MS = 500 // 配音录制：与 BGM 偏移超过 500ms 时同步
        /**
         * How long `seeking` stays true after a sync seek; progress ticks in this window are
         * ignored entirely.
         */
        private const val SEEK_DELAY_MS = 200L
        fun newInstance() = VideoPlayFragment()
    }

    /** 每次 Fragment 实例唯一标识，用于日志区分不同 Fragment */
    private val sessionTag = (System.currentTimeMillis() % 10000).toString()

    /**
     * These tracking values are passed unchanged to every DubbingReporter call, so callers set
     * them before playback starts.
     */
    var mTrackingProduceTaskId: String = ""
    var mTrackingMusicId: String = ""
    /** 场景，默认 prepare(配音准备) */
    var mTrackingScene: String = "prepare"

    /** 播放器首帧渲染 + 播放状态统一回调 */
    private val playerStateCallback = object : PlayerEventListener {
        // The same gate appears in onSurfaceTextureUpdated; whichever callback fires first pauses,
        // because pauseForFirstFrame clears the flag.
        override fun onFirstFrameRendered(playerTag: String?) {
            Logger2.ImLogger.log("VA_DEBUG", "[vpf-$sessionTag] onFirstFrameRendered mode=${getPlayMode()} mPendingFirstFrame=$pendingFirstFrame")
            log("playerCb onFirstFrameRendered mode=${getPlayMode()} mPendingFirstFrame=$pendingFirstFrame")
            if (recordPageMode && pendingFirstFrame && !bgmPlaying) {
                pauseForFirstFrame("onFirstFrameRendered")
            }
        }

        override fun onPreparing(playerTag: String?) {
            log("playerCb onPreparing")
        }

        override fun onPlaying(playerTag: String?) {
            // surfaceMatch compares identity, telling whether the shared player currently renders
            // into this fragment's Surface.
            Logger2.ImLogger.log("VA_DEBUG", "[vpf-$sessionTag] onPlaying mode=${getPlayMode()} mIsBgmPlaying=$bgmPlaying surfaceMatch=${getPlayer().getSurface() === surface}")
            log("playerCb onPlaying mRecordPageMode=$recordPageMode mIsBgmPlaying=$bgmPlaying surfaceActive=${getPlayer().getSurface() === surface}")
        }

        override fun onPaused(playerTag: String?) {
            log("playerCb onPaused")
        }

        override fun onError(playerTag: String?, errorCode: Int, errorMsg: String?) {
            Logger2.ImLogger.e(TAG, "[$sessionTag] onError errCode=$errorCode msg=$errorMsg")
            // Failures are reported only on the prepare page, matching the invoke and success
            // reports.
            if (!recordPageMode) {
                DubbingReporter.reportVideoPlay(mTrackingProduceTaskId, mTrackingMusicId, "fail", mTrackingScene, errorCode = errorCode, errorMsg = errorMsg ?: "")
            }
        }

        override fun onPrepared(playerTag: String?) {
            Logger2.ImLogger.log("VA_DEBUG", "[vpf-$sessionTag] onPrepared mode=${getPlayMode()} mIsBgmPlaying=$bgmPlaying hasSurface=${surface != null}")
            log("playerCb onPrepared mIsBgmPlaying=$bgmPlaying hasSurface=${surface != null} playerSurface=${getPlayer().getSurface()?.hashCode()}")
            getPlayer().markReady(true)
            // Binds before applyPlayState so that a start renders here; with no surface yet,
            // bindSurfaceIfNeeded returns early and onSurfaceTextureAvailable later binds and
            // applies the play state.
            bindSurfaceIfNeeded()
            applyPlayState("onPrepared")
            // 准备阶段(Prepare)视频播放成功上报
            if (!recordPageMode) {
                // prepareStartTimeMs is set only when startPlayIfReady submits a URL in prepare
                // mode; for example, a start at 1000 and preparation at 1350 report 350, and an
                // unset start reports 0.
                val duration = if (prepareStartTimeMs > 0) System.currentTimeMillis() - prepareStartTimeMs else 0L
                DubbingReporter.reportVideoPlay(mTrackingProduceTaskId, mTrackingMusicId, "success", mTrackingScene, duration)
            }
        }
    }

    // ---- 录制页 ----

    private var externalPlayer: PureVodPlayerWrapper? = null
    /** 未注入外部播放器时使用内部创建的 player */
    private val defaultPlayer = PureVodPlayerWrapper()

    /** 视频资源 ID（用于 setVideoSource） */
    private var videoId: String? = null
    /** 视频 URL（用于 setVideoSource 和防重复提交） */
    private var videoUrl: String? = null
    /** 上一次通过 setVideoSource 提交给播放器的 URL，防止重复提交 */
    private var lastSubmittedUrl: String? = null

    /**
     * The Surface is built from the TextureView's SurfaceTexture and owned here;
     * releaseCurrentSurface frees it and zeroes the size fields.
     */
    private var surfaceTexture: SurfaceTexture? = null
    private var surface: Surface? = null
    private var surfaceWidth = 0
    private var surfaceHeight = 0

    /** 同步 seek 后短暂屏蔽进度纠正 */
    private var seeking = false

    /** 当前 BGM 是否在播放 */
    private var bgmPlaying = false


    /** true=录制页(record)，false=配音准备页(prepare) */
    var recordPageMode: Boolean = false
        set(value) {
            field = value
            Logger2.ImLogger.log("VA_DEBUG", "[vpf-$sessionTag] setRecordPageMode=$value")
        }

    /** 等待首帧渲染后 pause 冻结，由 onFirstFrameRendered / onSurfaceTextureUpdated 触发 */
    private var pendingFirstFrame = false

    /** 暂停遮罩：配音准备页 BGM 未播放时显示 */
    private var pauseOverlay: View? = null

    // ---- AV 同步统计 ----
    /** 强制 seek 次数（偏移超过阈值时触发） */
    private var forceSeckCount = 0
    /** 纠正调用次数 */
    private var correctCount = 0
    /** 最大偏移 ms */
    private var maxDriftMs = 0L
    /** 累计偏移 ms（用于计算平均偏移） */
    private var totalDriftMs = 0L
    private var syncStartMs = 0L  // 监控开始时间

    /** 准备阶段(Prepare)视频开始准备的时间戳（用于计算 duration） */
    private var prepareStartTimeMs = 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.record_fragment_video_play, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered on the player chosen now; a player injected later does not receive these
        // callbacks.
        getPlayer().addListener(playerStateCallback)
        log("onViewCreated mode=${getPlayMode()} isPrepared=${getPlayer().isPrepared()} playerSurface=${getPlayer().getSurface()?.hashCode()}")
        Logger2.ImLogger.log("VA_DEBUG", "[vpf-$sessionTag] onViewCreated mode=${getPlayMode()} isPrepared=${getPlayer().isPrepared()} hasExternalPlayer=${externalPlayer != null}")
        if (externalPlayer == null) {
            setVideoUrl(DEFAULT_VIDEO_ID, DEFAULT_VIDEO_URL)
        }
        getPlayer().markReady(true)
        pauseOverlay = view.findViewById(R.id.iv_video_pause_overlay)
        view.findViewById<TextureView>(R.id.record_texture_video_play).surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(st: SurfaceTexture, width: Int, height: Int) {
                Logger2.ImLogger.log("VA_DEBUG", "[vpf-$sessionTag] onSurfaceTextureAvailable ${width}x${height} isPrepared=${getPlayer().isPrepared()} mode=${getPlayMode()} mIsBgmPlaying=$bgmPlaying")
                log("onSurfaceTextureAvailable ${width}x${height} isPrepared=${getPlayer().isPrepared()} mIsBgmPlaying=$bgmPlaying playerSurface=${getPlayer().getSurface()?.hashCode()}")
                // Frees any previous Surface before wrapping the new texture, and clears
                // pendingFirstFrame, so each new surface restarts the first-frame cycle.
                releaseCurrentSurface()
                surfaceTexture = st
                surface = Surface(st)
                surfaceWidth = width
                surfaceHeight = height
                log("onSurfaceTextureAvailable newSurface=${surface?.hashCode()}")
                bindSurfaceIfNeeded()
                // If the player is not prepared yet, onPrepared will bind and apply the play state
                // instead.
                if (getPlayer().isPrepared()) {
                    applyPlayState("onSurfaceTextureAvailable")
                }
            }

            override fun onSurfaceTextureSizeChanged(st: SurfaceTexture, width: Int, height: Int) {
                surfaceWidth = width
                surfaceHeight = height
                getPlayer().setViewport(0, 0, width, height)
            }

            override fun onSurfaceTextureDestroyed(st: SurfaceTexture): Boolean {
                log("onSurfaceTextureDestroyed mySurface=${surface?.hashCode()} playerSurface=${getPlayer().getSurface()?.hashCode()} match=${getPlayer().getSurface() === surface}")
                releaseCurrentSurface()
                // Returning true lets the TextureView release the SurfaceTexture itself after our
                // Surface wrapper has been freed.
                return true
            }

            override fun onSurfaceTextureUpdated(st: SurfaceTexture) {
                if (recordPageMode && pendingFirstFrame && !bgmPlaying) {
                    Logger2.ImLogger.log("VA_DEBUG", "[vpf-$sessionTag] onSurfaceTextureUpdated -> pauseForFirstFrame")
                    pauseForFirstFrame("onSurfaceTextureUpdated")
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        log("onStart isPrepared=${getPlayer().isPrepared()} hasSurface=${surface != null} playerSurface=${getPlayer().getSurface()?.hashCode()}")
    }

    override fun onResume() {
        super.onResume()
        log("onResume mIsBgmPlaying=$bgmPlaying hasSurface=${surface != null} playerSurface=${getPlayer().getSurface()?.hashCode()} isPrepared=${getPlayer().isPrepared()}")
        // Both a surface and a prepared player are required; otherwise whichever of
        // onSurfaceTextureAvailable and onPrepared comes later performs the binding.
        if (surface != null && getPlayer().isPrepared()) {
            bindSurfaceIfNeeded()
            applyPlayState("onResume")
            // 配音准备页且 BGM 未播放时，seek 到当前位置
            if (!recordPageMode && !bgmPlaying) {
                // Re-seeks to the current position without starting, leaving the prepare page
                // paused while the BGM is paused.
                getPlayer().seekTo(getPlayer().getPosition())
            }
        } else {
            log("onResume SKIP bindSurface: mSurface=${surface != null} isPrepared=${getPlayer().isPrepared()}")
        }
    }

    override fun onPause() {
        super.onPause()
        log("onPause isPrepared=${getPlayer().isPrepared()} hasSurface=${surface != null} playerSurface=${getPlayer().getSurface()?.hashCode()}")
    }

    override fun onStop() {
        super.onStop()
        log("onStop isPrepared=${getPlayer().isPrepared()} hasSurface=${surface != null} playerSurface=${getPlayer().getSurface()?.hashCode()}")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        log("onDestroyView mySurface=${surface?.hashCode()} playerSurface=${getPlayer().getSurface()?.hashCode()} match=${getPlayer().getSurface() === surface}")
        getPlayer().removeListener(playerStateCallback)
        // 仅在 player 当前绑定的 surface 是自己的时才清空
        if (getPlayer().getSurface() === surface) {
            log("onDestroyView -> setSurface(null)")
            getPlayer().setSurface(null, 0, 0)
        } else {
            log("onDestroyView -> SKIP setSurface(null): surface already replaced by another fragment")
        }
        releaseCurrentSurface()
        // 外部 Player 不由本 Fragment 释放；内部 Player 由本 Fragment 释放
        if (externalPlayer == null) {
            defaultPlayer.stopPlayer()
            lastSubmittedUrl = null
        }
        // Forgets the injected player, so that from here on getPlayer falls back to the internal
        // one.
        externalPlayer = null
    }

    // ---- 公共方法 ----

    /** 注入外部播放器实例，替代内部 player。 */
    fun useExternalPlayer(player: PureVodPlayerWrapper) {
        externalPlayer = player
        Logger2.ImLogger.log("VA_DEBUG", "[vpf-$sessionTag] useExternalPlayer isPrepared=${player.isPrepared()}")
    }

    /**
     * Both values are stored every time, but startPlayIfReady ignores a URL equal to the last one
     * submitted.
     */
    fun setVideoUrl(videoId: String, videoUrl: String) {
        Logger2.ImLogger.log("VA_DEBUG", "[vpf-$sessionTag] setVideoUrl videoId=$videoId sameAsLast=${videoUrl == lastSubmittedUrl}")
        this.videoId = videoId
        this.videoUrl = videoUrl
        startPlayIfReady()
    }

    /**
     * 通过 setVideoSource 切换视频并预加载。
     * 仅在 URL 变化时调用 setVideoSource，避免重复提交。
     * 切换成功后，onPrepared 回调中 applyPlayState 会根据 mIsBgmPlaying 决策是否 start。
     */
    private fun startPlayIfReady() {
        val url = videoUrl ?: return
        // For example, a second call with the same URL and a different videoId does not resubmit
        // the source.
        if (url == lastSubmittedUrl) {
            log("startPlayIfReady SKIP: same url already submitted (isPrepared=${getPlayer().isPrepared()})")
            return
        }
        lastSubmittedUrl = url
        log("startPlayIfReady url=$url")
        getPlayer().setVideoSource(videoId, url)
        // 准备阶段(Prepare)视频开始准备上报
        if (!recordPageMode) {
            prepareStartTimeMs = System.currentTimeMillis()
            DubbingReporter.reportVideoPlay(mTrackingProduceTaskId, mTrackingMusicId, "invoke", mTrackingScene)
        }
    }

    /** 收到 BGM 播放/暂停事件，经 ThreadUtils2 调度处理 */
    fun onBgmPlayStateChanged(playing: Boolean) {
        // Handled on the UI thread because bgmPlaying, surface and the overlay are also read and
        // written by the view and surface callbacks.
        ThreadUtils2.runOnUiThread {
            Logger2.ImLogger.log("VA_DEBUG", "[vpf-$sessionTag] onBgmPlayStateChanged playing=$playing mode=${getPlayMode()} isPrepared=${getPlayer().isPrepared()} surfaceMatch=${getPlayer().getSurface() === surface}")
            bgmPlaying = playing
            // The overlay is shown only on the prepare page while the BGM is paused; in record
            // mode it is always hidden.
            pauseOverlay?.visibility = if (!recordPageMode && !playing) View.VISIBLE else View.GONE
            val mySurface = surface
            val playerSurface = getPlayer().getSurface()
            log("onBgmPlayStateChanged playing=$playing isPrepared=${getPlayer().isPrepared()} mySurface=${mySurface?.hashCode()} playerSurface=${playerSurface?.hashCode()} surfaceMatch=${playerSurface === mySurface}")
            // The start or pause is skipped unless the player renders into our surface, but
            // bgmPlaying is still updated for later decisions.
            if (mySurface != null && playerSurface === mySurface) {
                // If the player is not prepared, only the state is stored, and onPrepared's
                // applyPlayState acts on it later.
                if (getPlayer().isPrepared()) {
                    if (playing) {
                        // Cleared first, so that a pending first-frame callback cannot pause video
                        // that BGM has just started.
                        pendingFirstFrame = false
                        log("onBgmPlayStateChanged -> start() [playing=true]")
                        bindSurfaceIfNeeded()
                        getPlayer().start()
                    } else {
                        log("onBgmPlayStateChanged -> pause()")
                        getPlayer().pause()
                    }
                }
            } else {
                log("onBgmPlayStateChanged -> skip start/pause: player surface is not ours")
            }
        }
    }

    /**
     * 录制页 AV 同步：每次 BGM 进度回调时记录偏移明细日志。
     * 偏移超过 SYNC_THRESHOLD_MS 时才执行 seek。
     */
    fun onBgmProgressMs(progressMs: Long) {
        // No correction is made while unprepared, during the post-seek window, or when another
        // surface is bound; such calls are also not counted.
        if (!getPlayer().isPrepared() || seeking || getPlayer().getSurface() !== surface) return

        // Debug 环境：BGM 进度超过视频时长时取模归位
        val target = if (AppContextHolder.isDebuggable()) {
            val duration = getPlayer().getDuration()
            if (duration > 0 && progressMs >= duration) progressMs % duration else progressMs
        } else {
            progressMs
        }

        // 记录纠正调用
        correctCount++
        if (syncStartMs == 0L) syncStartMs = System.currentTimeMillis()

        val playerPositionMs = getPlayer().getPosition()
        // For example, video at 12000 and BGM at 12600 give a diff of 600, above 500, so the video
        // seeks to 12600; a diff of exactly 500 does not trigger a seek.
        val diff = abs(playerPositionMs - target)
        log("onBgmProgressMs bgm=${progressMs}ms video=${playerPositionMs}ms diff=${diff}ms mIsBgmPlaying=$bgmPlaying")
        if (diff > SYNC_THRESHOLD_MS) {
            log("sync seek triggered: player=${playerPositionMs}ms bgm=${target}ms diff=${diff}ms")
            forceSeckCount++
            maxDriftMs = maxOf(maxDriftMs, diff)
            totalDriftMs += diff
            seeking = true
            getPlayer().seekTo(target)
            // The reset is posted on the fragment's view and runs after SEEK_DELAY_MS.
            view?.postDelayed({ seeking = false }, SEEK_DELAY_MS)
        }
    }

    private fun bindSurfaceIfNeeded() {
        val s = surface ?: run {
            log("bindSurfaceIfNeeded SKIP: no surface")
            return
        }
        log("bindSurfaceIfNeeded ${surfaceWidth}x${surfaceHeight} surfaceHash=${s.hashCode()} playerSurface=${getPlayer().getSurface()?.hashCode()} isPrepared=${getPlayer().isPrepared()}")
        // Passes the last known size, which is 0x0 after a release; this method is called from
        // onPrepared, onSurfaceTextureAvailable, onResume and BGM start.
        getPlayer().setSurface(s, surfaceWidth, surfaceHeight)
    }

    /**
     * Every player call goes through here, so an injected player replaces the internal one
     * everywhere, including in the lifecycle callbacks.
     */
    private fun getPlayer(): PureVodPlayerWrapper = externalPlayer ?: defaultPlayer

    private fun getPlayMode() = if (recordPageMode) "record" else "prepare"

    /**
     * 首帧渲染后暂停播放器（仅在 pendingFirstFrame 时）。
     * 录制页由 BGM 状态变化事件驱动 start()，这里只负责 pause。
     */
    private fun pauseForFirstFrame(caller: String) {
        // Guard and clear make the pause happen at most once per armed first frame, even though
        // two callbacks can trigger it.
        if (!pendingFirstFrame) return
        pendingFirstFrame = false
        Logger2.ImLogger.log("VA_DEBUG", "[vpf-$sessionTag] pauseForFirstFrame caller=$caller -> pause()")
        log("pauseForFirstFrame caller=$caller -> pause()")
        getPlayer().pause()
    }

    /**
     * 根据场景和状态决策播放器的 start：
     * - BGM 播放中：start
     * - 录制页：seekTo(0) + start，等首帧渲染后由回调 pause（pendingFirstFrame）
     * - 配音准备页 BGM 未播放时不触发 start
     */
    private fun applyPlayState(caller: String) {
        Logger2.ImLogger.log("VA_DEBUG", "[vpf-$sessionTag] applyPlayState caller=$caller mode=${getPlayMode()} mIsBgmPlaying=$bgmPlaying isPrepared=${getPlayer().isPrepared()}")
        log("applyPlayState caller=$caller mIsBgmPlaying=$bgmPlaying mode=${getPlayMode()} isPrepared=${getPlayer().isPrepared()}")
        if (!getPlayer().isPrepared()) {
            log("applyPlayState SKIP: not prepared")
            return
        }
        when {
            bgmPlaying -> {
                pendingFirstFrame = false
                log("applyPlayState -> start() [BGM playing]")
                getPlayer().start()
            }
            recordPageMode -> {
                // 录制页：先 start 解码首帧，onFirstFrameRendered 回调后 pause 冻结
                pendingFirstFrame = true
                log("applyPlayState -> seekTo(0) + start() [record mode, pending first frame]")
                // Seeks to the start and then starts playback so a frame is decoded; the
                // first-frame callbacks pause it, leaving the opening frame visible.
                getPlayer().seekTo(0)
                getPlayer().start()
            }
            else -> {
                // 配音准备页：BGM 未播放时不 start
                log("applyPlayState -> skip [prepare mode, BGM not playing]")
            }
        }
    }

    private fun releaseCurrentSurface() {
        // Cleared so that no first-frame pause fires against a surface that no longer exists.
        pendingFirstFrame = false
        log("releaseCurrentSurface surfaceHash=${surface?.hashCode()}")
        surface?.release()
        surface = null
        surfaceTexture = null
        surfaceWidth = 0
        surfaceHeight = 0
    }

    private fun log(msg: String) {
        Logger2.ImLogger.log(TAG, "[${sessionTag}|${getPlayMode()}] $msg")
    }

    /** 输出 AV 同步汇总日志并上报 */
    fun flushAvSyncSummary() {
        // With no counted calls there is nothing to report, and nothing is reset.
        if (correctCount == 0) return
        val duration = if (syncStartMs > 0) System.currentTimeMillis() - syncStartMs else 0L
        // Integer division, for example a total of 1501 over 2 seeks gives 750; with no seeks the
        // average is 0.
        val avgDrift = if (forceSeckCount > 0) totalDriftMs / forceSeckCount else 0L
        log("flushAvSyncSummary forceSeek=$forceSeckCount correctCall=$correctCount maxDrift=$maxDriftMs avgDrift=$avgDrift duration=$duration")
        DubbingReporter.reportAvSyncSummary(
            mTrackingProduceTaskId, mTrackingMusicId,
            mTrackingScene,
            forceSeckCount, correctCount, maxDriftMs, avgDrift,
            SYNC_THRESHOLD_MS, durationMs = duration
        )
        // 重置
        forceSeckCount = 0
        correctCount = 0
        maxDriftMs = 0
        totalDriftMs = 0
        syncStartMs = 0
    }
}
