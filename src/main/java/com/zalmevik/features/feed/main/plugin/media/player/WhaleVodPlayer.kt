/*
 * Plays one video at a time through a native engine (WhaleVideoPlayer) behind the BaseVodPlayer,
 * MediaPlayer and MediaPlayerEvents interfaces, and reports how long preparing, buffering and
 * playing took. The order of calls is fixed: prepare(url, videoId) builds a fresh engine and
 * attaches its callbacks, then prepare()/startPrepare/prepare(isOnline, hasBarrage) starts a new
 * session and initializes the engine, and play, seek and audio-clip calls are forwarded to it.
 * Engine callbacks update the shared fields (timestamps, isSeeking, isBuffering, loadingScene) and
 * post their listener work and reports through ThreadUtils2. The timestamps use 0 to mean "not
 * running". stop() reports any open buffering or play span, detaches the engine and drops it.
 */
package com.zalmevik.features.feed.main.plugin.media.player

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Surface
import androidx.annotation.CallSuper
import ep.VodReporter
import app.barrage.BarrageConstants
import scheduler.RxSchedulers
import app.audio2.StannisExternalAudioDevice
import com.zalmevik.components.feed.common.event.FeedDetailAutoSeekEventEvent
import com.zalmevik.features.feed.main.barrage.module.feed.videoplayer.LoadingScene
import com.zalmevik.features.feed.main.barrage.module.feed.videoplayer.LoadingStatus
import com.zalmevik.features.feed.main.feed.FeedPreloader
import com.kwai.incubation.videoengine.player.IAudioClipCallback
import com.kwai.incubation.videoengine.player.IVideoPlayerCallback
import com.kwai.incubation.videoengine.player.NativeVideoPlayer
import com.kwai.incubation.videoengine.player.OnInitializedCallback
import com.kwai.incubation.videoengine.player.OnStoppedCallback
import com.kwai.incubation.videoengine.player.VideoCacheServerInstance
import com.kwai.incubation.videoengine.player.WhaleVideoPlayer
import app.ktv.IxreNixView
import io.reactivex.Observable
import app.logging2.MemoryLogger
import java.io.File
import java.util.Arrays
import java.util.HashMap
import java.util.UUID
import app.bridge6.AppFeatureApi
import app.bridge6.FeatureFlags
import app.bridge6.UserProfileProvider
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import mediaplayer.MediaPlayer
import mediaplayer.MediaPlayerEvents
import app.util8.AppContextHolder
import app.util8.ThreadUtils2
import app.progress.LongParser
import service.ServiceLocator
import app.player4.VideoPlayerConfig
import app.analytics.KanasReporter

/**
 * Most public calls do nothing, or return a fixed default, when no engine exists, because each one
 * reaches the engine through the nullable player.
 */
open class WhaleVodPlayer : BaseVodPlayer(), MediaPlayer, MediaPlayerEvents {

    /**
     * Created anew by each prepare(url, videoId) and set to null by stop(). Every forwarding
     * method below goes through this reference.
     */
    protected var player: WhaleVideoPlayer? = null
    @JvmField
    protected var extras: Bundle? = null
    @JvmField
    protected var trackingInfo: PlayerTrackingInfo? = null
    /**
     * Start time in millis of the current prepare. realStartPlay and the init-failure path read it
     * to report time to first frame, then reset it to 0 so that time is reported once per session.
     */
    private var prepareStartTime = 0L
    /**
     * Set when a stall begins after play has really started. It is cleared once the stall is
     * reported, either by hideLoadingDialog or by stop().
     */
    private var bufferStartTime = 0L
    /**
     * Set when the engine reports real playback. It is 0 until then, which also keeps stalls
     * before the first play from being counted as buffering.
     */
    private var playStartTime = 0L
    /**
     * A new random UUID for each prepare(isOnline, hasBarrage), so every report from one playback
     * attempt shares the same session id.
     */
    private var videoSessionId = ""
    /**
     * Start offset in milliseconds. It is passed to init and used as the loop restart point. This
     * class never assigns it, so it stays 0.
     */
    private var seekPosition = 0L
    /**
     * Records what caused the next stall (drag seek, loop seek, audio clip). resolveLoadingScene
     * combines it with loadingStatus for buffering reports.
     */
    private var loadingScene: LoadingScene? = null
    private var loadingStatus = LoadingStatus.Normal
    /**
     * Set by pause() while preparing. realStartPlay then pauses as soon as real playback begins,
     * so a pause during loading is not lost.
     */
    private var pauseAfterPrepare = false
    /**
     * The last reported error code, message and video id. reportPlayError compares against them to
     * skip a report that repeats the previous one.
     */
    private var lastErrorCode = -1
    private var errorMessage: String? = null
    private var errorVideoId: String? = null
    /**
     * A seek runs from seekTo until the engine reports it done (onSeek); buffering runs from the
     * engine's showLoadingDialog to its hideLoadingDialog.
     */
    var isSeeking = false
        private set
    var isBuffering = false
        private set

    companion object {
        /**
         * 50 * 1024 = 51200, passed to the engine's init as a buffer size.
         */
        private const val BUFFER_SIZE = 50 * 1024
        private val BITRATE_LEVELS = intArrayOf(1250000, 1750000, 2000000)
        /**
         * These sit in the companion object, so they are shared by all instances. A setter call
         * affects only engines initialized by later prepare calls.
         */
        private var lowWaterRatio = 0.15f
        private var highWaterRatio = 0.3f

        fun setHighWaterRatio(ratio: Float) {
            highWaterRatio = ratio
        }

        fun setLowWaterRatio(ratio: Float) {
            lowWaterRatio = ratio
        }
    }

    /**
     * Two cases are handled. A pause while PREPARING or PREPARED is remembered. Otherwise the
     * engine is paused only if isPlaying() holds; the state becomes PAUSED, the progress timer
     * stops and listeners get onPaused.
     */
    override fun pause() {
        // The flag is set even when the check below returns early, because the engine may not
        // report playing yet while loading.
        if (state == State.PREPARING || state == State.PREPARED) {
            pauseAfterPrepare = true
        }
        player ?: return
        if (!isPlaying()) {
            return
        }
        state = State.PAUSED
        player?.pause()
        progressTimer.stop()
        playerListeners?.forEach { it.onPaused(videoId) }
    }

    /**
     * Synchronized with prepare(url, videoId) so that stopping and building a new engine cannot
     * interleave.
     */
    @SuppressLint("CheckResult")
    @CallSuper
    @Synchronized
    override fun stop() {
        // Cleared first so that a stop during loading also cancels the pending
        // pause-after-prepare.
        pauseAfterPrepare = false
        // Returns early for a repeated stop and for states declared before PREPARING, where there
        // is no session to close.
        if (state.ordinal < State.PREPARING.ordinal || state == State.STOPPED) {
            return
        }
        // The engine is captured locally because this.player is nulled below while the background
        // stopPlay still needs it.
        val player = this.player
        state = State.STOPPED
        progressTimer.stop()
        ServiceLocator.getService(AppFeatureApi::class.java)
            .getAudioFocusHelper()?.abandonAudioFocus()

        // Closes an open stall, e.g. one that began at 20,000 ms and is stopped at 20,400 ms is
        // reported as 400 ms of buffering.
        if (bufferStartTime != 0L) {
            val currentBufferingTime = (System.currentTimeMillis() - bufferStartTime)
            // Download speed is fetched from the engine with argument 2 for the report; it is 0.0
            // without an engine.
            val cacheDownloadSpeed = player?.getCacheDownloadSpeed(2) ?: 0.0
            VodReporter.reportBuffering(
                videoId,
                videoSessionId,
                url,
                currentBufferingTime,
                resolveLoadingScene(),
                cacheDownloadSpeed,
                trackingInfo
            )
            bufferStartTime = 0L
        }
        // Reports the time since real playback began, then resets it so a second stop cannot
        // report again.
        if (playStartTime != 0L) {
            val currentPlayTime = (System.currentTimeMillis() - playStartTime)
            VodReporter.reportPlayDuration(
                videoId,
                videoSessionId,
                url,
                currentPlayTime,
                extras,
                trackingInfo
            )
            playStartTime = 0L
        }
        player?.pause()
        // Detaching the callbacks keeps late engine events from touching fields after the stop.
        player?.setListener(null)
        playerListeners?.forEach { it.onStopped(videoId) }
        // stopPlay runs on RxSchedulers.io, off the calling thread. Errors are only printed, and
        // the state is already STOPPED whatever the outcome.
        Observable.create<Boolean> {
            player?.stopPlay(stoppedCallback)
            it.onComplete()
        }
            .subscribeOn(RxSchedulers.io)
            .subscribe(
                {},
                { it.printStackTrace() }
            )
        prepared = false
        // Dropped at once, so every forwarding method becomes a no-op until the next prepare(url,
        // videoId).
        this.player = null
    }

    override fun onSurfaceCreated(surface: Surface?, width: Int, height: Int) {
        player?.onSurfaceCreated(surface, width, height)
    }

    override fun onSurfaceChanged(surface: Surface?, width: Int, height: Int) {
        player?.onSurfaceChanged(surface, width, height)
    }

    override fun onSurfaceDestroyed(surface: Surface?) {
        player?.onSurfaceDestroyed(surface)
    }

    override fun resetRenderSize(width: Int, height: Int, surfaceWidth: Int, surfaceHeight: Int) {
        player?.resetRenderSize(width, height, surfaceWidth, surfaceHeight)
    }

    override fun release() {
    }

    // BaseVodPlayer's calls, answered by this player's own: the engine is created by
    // prepare(url, videoId) and takes its surface through the surface callbacks.
    override fun prepare() = prepare(isOnline = true, hasBarrage = false)

    /**
     * Starts the engine made by prepare(url, videoId) the way prepare() does. autoPlay is kept on
     * the player (BaseVodPlayer.autoPlay). seek asks for exact seeking (imported videos played
     * from the network); the engine has no such option, as with setPlaybackOptions.
     */
    fun startPrepare(autoPlay: Boolean, seek: Boolean) {
        this.autoPlay = autoPlay
        prepare()
    }

    /**
     * The local file the engine caches the current video in; WhalePlayer.stop() clears it so the
     * next video starts without one.
     */
    private var cachePath: String? = null

    fun setCachePath(path: String?) {
        cachePath = path
    }

    override fun start() = play()

    /**
     * The engine's progress in milliseconds, from getPlayProgressMs.
     */
    override fun queryPosition(): Int = getPlayProgressMs()

    override fun setDataSource(url: String?, backupUrl: String?) {
        this.url = url
        this.backupUrl = backupUrl
    }

    override fun onSurfaceAvailable(surface: Surface?, width: Int, height: Int) =
        onSurfaceCreated(surface, width, height)

    /**
     * A null surface is treated as destruction. Otherwise the surface is handed on with the last
     * video size seen by viewStreamMetaCallback.
     */
    override fun setSurface(surface: Surface?) {
        if (surface == null) onSurfaceDestroyed(null) else onSurfaceChanged(surface, videoW, videoH)
    }

    /**
     * The display rect's position is not passed on. Only its width and height become the surface
     * size, rendered against the current video size.
     */
    override fun setDisplayRect(x: Int, y: Int, width: Int, height: Int) =
        resetRenderSize(videoW, videoH, width, height)

    override fun setMute2(muted: Boolean) = setMute(muted)

    // The engine always keeps the last frame and stops fetching while paused: no options to set.
    override fun setPlaybackOptions(enablePauseDisplayLive: Boolean, enablePausePlayLiveStream: Boolean) {
    }

    /**
     * Installs the engine callbacks. The engine may call them off the UI path, so listener
     * notifications and reports are posted through ThreadUtils2 while plain flags are set right
     * away.
     */
    override fun setPlayerListener() {
        player?.setListener(object : IVideoPlayerCallback {
            override fun hideLoadingDialog() {
                isBuffering = false
                // The end time is taken before posting, so queueing delay does not lengthen the
                // reported stall.
                val finishTs = System.currentTimeMillis()
                ThreadUtils2.post {
                    prepareListeners?.forEach { it.onMessage(videoId) }
                    // A report is made only if a stall was timed, which happens only after real
                    // play started. It is followed by clearing the scene so the next stall does
                    // not inherit this one's cause.
                    if (bufferStartTime != 0L) {
                        val currentBufferingTime = (finishTs - bufferStartTime)
                        val cacheDownloadSpeed = player?.getCacheDownloadSpeed(2) ?: 0.0
                        VodReporter.reportBuffering(
                            videoId,
                            videoSessionId,
                            url,
                            currentBufferingTime,
                            resolveLoadingScene(),
                            cacheDownloadSpeed,
                            trackingInfo
                        )
                        loadingScene = null
                        bufferStartTime = 0L
                    }
                }
            }

            // Old width and height are kept so listeners get both the old and new size in onRect.
            override fun viewStreamMetaCallback(width: Int, height: Int, ratio: Float) {
                val oldW = videoW
                val oldH = videoH
                videoW = width
                videoH = height
                // The ratio is stored times 1000 as a Long, e.g. 1.777f becomes 1777. onSeek
                // passes this to onProgress.
                videoRatio = (ratio * 1000).toLong()
                ThreadUtils2.post {
                    eventListeners?.forEach { it.onRect(videoW, videoH, oldW, oldH) }
                }
            }

            override fun firstFrameDisplayed() {
                Timber.d("Whale frame callback:${System.currentTimeMillis()}[${Thread.currentThread().name}]")
                ThreadUtils2.post {
                    Timber.d("Whale post frame callback:${System.currentTimeMillis()}")
                    playerListeners?.forEach {
                        it.onFirstFrameRendered(videoId)
                    }
                }
            }

            // Answers true at once. The external audio device is started later on the posted
            // thread with mAudioRenderCallback as its sink, which pulls samples from the engine.
            override fun initAudioRenderCallback(rate: Int, channel: Int, bits: Int): Boolean {
                ThreadUtils2.post {
                    StannisExternalAudioDevice.getInstance().start(rate, channel, bits, mAudioRenderCallback)
                }
                return true
            }

            // Marks buffering immediately. A stall is timed only if real playback has started
            // (playStartTime set), and a buffer-start report is sent only in that case.
            override fun showLoadingDialog(status: Int) {
                isBuffering = true
                if (playStartTime != 0L) {
                    bufferStartTime = System.currentTimeMillis()
                }
                // The engine's status code decides whether the stall counts as a cache hit in
                // resolveLoadingScene.
                loadingStatus = LoadingStatus.fromCode(status)
                ThreadUtils2.post {
                    prepareListeners?.forEach { it.onFailure(videoId) }
                    if (bufferStartTime != 0L) {
                        VodReporter.reportBufferStart(
                            videoId,
                            videoSessionId,
                            url,
                            resolveLoadingScene(),
                            trackingInfo
                        )
                    }
                }
            }

            // Decode failures go through handleError with -1010, the code handleError returns
            // early on before touching the cache.
            override fun videoDecodeException() {
                handleError(-1010, "视频解码失败")
            }

            // The engine says playback really began. The time is recorded, the next feed item is
            // preloaded, and the time to first frame is reported on the posted thread.
            override fun realStartPlay() {
                playStartTime = System.currentTimeMillis()
                FeedPreloader.getInstance().preloadNext()
                Timber.d("Whale real play callback:${System.currentTimeMillis()}[${Thread.currentThread().name}]")
                ThreadUtils2.post {
                    if (prepareStartTime != 0L) {
                        // For example, prepare at 10,000 ms and real play at 10,850 ms gives 850
                        // ms to first frame.
                        val currentPrepareTime = (playStartTime - prepareStartTime)
                        Timber.d("firstFrame Duration:$currentPrepareTime")
                        VodReporter.reportFirstFrame(
                            videoId,
                            videoSessionId,
                            url,
                            "success",
                            currentPrepareTime,
                            trackingInfo
                        )
                        // Zeroed so that later real-start callbacks, such as after a loop, report
                        // nothing. Only this first start calls onPlaybackStarted here; play()
                        // covers restarts.
                        prepareStartTime = 0L
                        onPlaybackStarted()
                    }
                    if (pauseAfterPrepare) {
                        pauseAfterPrepare = false
                        pause()
                    }
                }
                MemoryLogger.logMemory("PlayerStart")
                // Takes any pending sticky auto-seek event, so it is used only once. A seek
                // follows only when its position is above 0.
                val stickyEvent =
                    EventBus.getDefault().removeStickyEvent(FeedDetailAutoSeekEventEvent::class.java)
                if (stickyEvent != null) {
                    if (stickyEvent.position > 0) seekTo(stickyEvent.position)
                }
            }

            override fun statisticsCallbackFromNative(
                videoSize1: Long,
                audioSize1: Float,
                videoSize2: Float,
                audioSize2: Float,
                videoOverflowCount: Int,
                audioOverflowCount: Float,
                decodecTimeList: List<Double>,
                decodecQuailityTimeList: List<Double>,
                renderMaxTimeList: List<Double>,
            ) {
            }

            override fun onInitializedFromNative(status: Int) {
            }

            override fun onReadPosition(offset: Long, length: Long) {
            }

            // Ends the seek begun by seekTo and posts the engine's offset to progress listeners,
            // both as buffered and as current progress.
            override fun onSeek(offset: Long, loaded: Long) {
                isSeeking = false
                ThreadUtils2.post {
                    progressListeners?.forEach {
                        it.onBuffer(videoId, offset)
                        it.onProgress(videoId, offset, videoRatio)
                    }
                }
            }

            // With looping on, the video restarts from seekPosition (milliseconds turned into
            // seconds) and keeps playing if it was. Otherwise the state becomes COMPLETED.
            // Listeners get onCompletion in both cases.
            override fun onCompletion() {
                // The scene is marked SeekLoop so that a stall caused by the loop seek is reported
                // as such.
                if (isLooping) {
                    loadingScene = LoadingScene.SeekLoop
                    player?.seekToPosition(seekPosition / 1000f)
                    if (isPlaying()) {
                        player?.play()
                    }
                } else {
                    state = State.COMPLETED
                }
                ThreadUtils2.post {
                    playerListeners?.forEach { it.onCompletion(videoId) }
                }
            }

            override fun onCacheAvailable(cacheFile: File?, url: String?, percentsAvailable: Int) {

            }
        })
    }

    /**
     * Replaces any previous engine with a fresh one. It resets flags, sets the preload length from
     * VideoPlayerConfig, stores the url and id, attaches callbacks, and leaves the state
     * INITIALIZED. It does not init the engine; prepare(isOnline, hasBarrage) does.
     */
    @Synchronized
    override fun prepare(url: String?, videoId: String?) {
        resetPlayer()
        player = WhaleVideoPlayer()
        player?.setPreCachedSeconds(VideoPlayerConfig.INSTANCE.getVideoCachePreSeconds())
        setDataSource(url)
        this.videoId = videoId
        setPlayerListener()
        state = State.INITIALIZED
    }

    /**
     * Clears per-video flags so nothing from the previous video leaks into the new one. Timestamps
     * and the error record are not touched here.
     */
    private fun resetPlayer() {
        eventsReported = false
        isSeeking = false
        isBuffering = false
        state = State.IDLE
        prepared = false
    }

    /**
     * Starts a new session: a new session id, the prepare start time and a prepare-start report.
     * It then inits the engine, if one exists, with the url, start offset, bitrate levels, buffer
     * size, water ratios, barrage gain settings and the effect flags.
     */
    override fun prepare(isOnline: Boolean, hasBarrage: Boolean) {
        Timber.d("Whale prepare callback:${System.currentTimeMillis()}")
        videoSessionId = UUID.randomUUID().toString()
        prepareStartTime = System.currentTimeMillis()
        VodReporter.reportPrepareStart(videoId, videoSessionId, url, trackingInfo)

        state = State.PREPARING
        val start = 0f
        // Without a prior prepare(url, videoId) the engine is null. Then only the session, the
        // report, PREPARING and onPreparing happen, and no init or prepared callback follows.
        val player = this.player
        if (player != null) {
            player.init(
                url,
                seekPosition,
                BITRATE_LEVELS,
                BUFFER_SIZE,
                true,
                lowWaterRatio,
                highWaterRatio,
                BarrageConstants.INSTANCE.getAllBarrageAdjustDb(),
                BarrageConstants.INSTANCE.getHostBarrageAdjustDb(),
                0f,
                isBarrageEffectEnabled(),
                true,
                isOnline,
                if (isOnline) 3f else start,
                isOnline,
                if (isOnline) 3f else start,
                isVocalEffectEnabled(),
                hasBarrage,
                OnInitializedCallback { initialStatus, error, error1, message ->
                    Timber.d("Whale init callback:${System.currentTimeMillis()}[${Thread.currentThread().name}]")
                    if (initialStatus == OnInitializedCallback.OnInitialStatus.CONNECT_FAILED) {
                        // Error -2 is not sent to handleError and is reported as "ebvs" rather
                        // than "vsf". An error1 of -2001 is reported in place of the outer code.
                        if (error != -2) handleError(if (error1 != -2001) error else error1, message)
                        Timber.d("Whale init err callback:${System.currentTimeMillis()}[${Thread.currentThread().name}]")
                        // The failure time is taken before posting, so the reported prepare time
                        // ends at the failure itself. For example, error -5 with error1 -2001 goes
                        // to handleError as -2001, while error -5 with error1 -7 goes as -5.
                        val errTs = System.currentTimeMillis()
                        ThreadUtils2.post {
                            if (prepareStartTime != 0L) {
                                val currentPrepareTime = (errTs - prepareStartTime)
                                VodReporter.reportFirstFrame(
                                    videoId,
                                    videoSessionId,
                                    url,
                                    if (error != -2) "vsf" else "ebvs",
                                    currentPrepareTime,
                                    trackingInfo
                                )
                                prepareStartTime = 0L
                            }
                        }
                    } else if (initialStatus == OnInitializedCallback.OnInitialStatus.CONNECT_SUCESS) {
                        // Only a successful connect sets prepared and PREPARED. Listeners hear
                        // onPrepared later, on the posted thread.
                        prepared = true
                        state = State.PREPARED
                        ThreadUtils2.post {
                            playerListeners?.forEach { it.onPrepared(videoId) }
                        }
                    }
                }
            )
        }
        // Listeners hear onPreparing right after init is called, whether or not an engine was
        // present.
        playerListeners?.forEach { it.onPreparing(videoId) }
    }

    override fun getPlayProgressMs(): Int {
        // The engine reports seconds as a number; e.g. 12.345 becomes 12345 ms, and 0 is returned
        // without an engine.
        return player?.getPlayProgress()?.times(1_000)?.toInt() ?: 0
    }

    override fun isPlaying(): Boolean {
        // True if either the state is PLAYING or the engine itself says it plays, so a play
        // started by the engine before any state change still counts.
        return isPlayingState() || player?.isPlaying() == true
    }

    private fun isPlayingState() = state == State.PLAYING

    override fun play() {
        player ?: return
        // Requires canPlay() and a state other than PLAYING. It starts the engine, restarts the
        // external audio device when the barrage effect runs, and takes audio focus.
        if (canPlay() && !isPlayingState()) {
            ServiceLocator.getService(IxreNixView::class.java)
                .setFlags(true, true)
            player?.play()
            if (isBarrageEffectEnabled()) {
                StannisExternalAudioDevice.getInstance().restart()
            }
            ServiceLocator.getService(AppFeatureApi::class.java)
                .getAudioFocusHelper()?.requestAudioFocus()
            // Only a restart after real playback calls onPlaybackStarted here; the first start
            // does it in realStartPlay.
            if (playStartTime != 0L) {
                onPlaybackStarted()
            }
        }
    }

    /**
     * The position is clamped to 0 and turned from milliseconds into the engine's seconds, e.g.
     * 2500 becomes 2.5f, and -300 becomes 0f.
     */
    override fun seekTo(position: Long) {
        this.loadingScene = LoadingScene.SeekDrag
        // A seek is marked only if an engine exists to report it done through onSeek.
        isSeeking = player != null
        player?.seekToPosition(position.coerceAtLeast(0) / 1000f)
    }

    override fun isVideoCacheEnabled() = player?.getVideoCacheEnabled() ?: false

    override fun getSourceLength(): Long {
        return player?.getSourceLength() ?: 0L
    }

    override fun getCachedFilePath(): String {
        // Returns the engine's cache path only if that file exists; otherwise, or without an
        // engine, it returns an empty string.
        return (player?.getCachedFileUrl() ?: "").let {
            if (File(it).exists()) it else ""
        }
    }

    override fun isUseProxyCache(): Boolean {
        return player?.isUseProxyCache() ?: false
    }

    override fun isCachedFile(): Boolean {
        return player?.isCachedFile() ?: false
    }

    override fun isResponseUseCache(): Boolean {
        return player?.isResponseUseCache() ?: false
    }

    override fun getPreCachedSeconds(): Float {
        return player?.getPreCachedSeconds() ?: 0f
    }

    override fun getCachedAvailablePercent(): Float {
        return player?.getCachedAvailablePercent() ?: 0f
    }

    override fun getCacheStartPercent(): Float {
        return player?.getCacheStartPercent() ?: 0f
    }

    override fun setPreCachedSeconds2(preCachedSeconds: Float) {
        player?.setPreCachedSeconds(preCachedSeconds)
    }

    override fun startDetectAudioVolume() {
        player?.startDetectAudioVolume()
    }

    /**
     * Returns 1f when there is no engine.
     */
    override fun stopDetectAudioVolume(): Float {
        return player?.stopDetectAudioVolume() ?: 1f
    }

    override fun updateBarragePlayMode(mode: NativeVideoPlayer.BarragePlayMode) {
        player?.updateBarragePlayMode(mode)
    }

    override fun moveAudioTrack(audioTrackType: Int, type: Int, delayMs: Long) {
        player?.moveAudioTrack(audioTrackType, type, delayMs)
    }

    override fun playAudioClip(
        filePath: String,
        time: Long,
        volume: Int,
        repeatCount: Int,
        userGain: Float,
        isFmpInteger: Boolean
    ) {
        // Each clip start or resume marks SeekComment, so a stall that follows is reported under
        // that scene.
        loadingScene = LoadingScene.SeekComment
        player?.startPlayAudioClip(filePath, time, volume, repeatCount, userGain, isFmpInteger)
    }

    override fun startAudioClipWithEffect(
        filePath: String,
        time: Long,
        defVolume: Int,
        repeatCount: Int,
        defIndex: Int,
        userGain: Float,
        timeOffset: Int,
        isFmpInteger: Boolean
    ) {
        loadingScene = LoadingScene.SeekComment
        player?.startPlayAudioClip(
            filePath,
            time,
            defVolume,
            repeatCount,
            defIndex,
            userGain,
            timeOffset,
            isFmpInteger
        )
    }

    /**
     * Calls the same engine overload as startAudioClipWithEffect, with timeOffset passed before
     * isFmpInteger.
     */
    override fun startAudioClipWithDelay(
        filePath: String,
        time: Long,
        defVolume: Int,
        repeatCount: Int,
        defIndex: Int,
        userGain: Float,
        isFmpInteger: Boolean,
        timeOffset: Int
    ) {
        loadingScene = LoadingScene.SeekComment
        player?.startPlayAudioClip(
            filePath,
            time,
            defVolume,
            repeatCount,
            defIndex,
            userGain,
            timeOffset,
            isFmpInteger
        )
    }

    override fun startAudioClipWithFade(
        filePath: String,
        time: Long,
        defVolume: Int,
        repeatCount: Int,
        defIndex: Int,
        userGain: Float,
        isFmpInteger: Boolean
    ) {
        loadingScene = LoadingScene.SeekComment
        player?.startPlayAudioClip(
            filePath,
            time,
            defVolume,
            repeatCount,
            defIndex,
            userGain,
            isFmpInteger
        )
    }

    /**
     * The string index is turned into a Long through LongParser before it reaches the engine.
     */
    override fun pauseAudioClip(index: String) {
        player?.pauseAudioClip(LongParser.INSTANCE.parseLongOrZero(index))
    }

    override fun resumeAudioClip(index: String) {
        loadingScene = LoadingScene.SeekComment
        player?.resumeAudioClip(LongParser.INSTANCE.parseLongOrZero(index))
    }

    override fun stopAudioClip(index: Long) {
        player?.stopPlayAudioClip(index)
    }

    override fun setAudioClipListener(listener: IAudioClipCallback) {
        player?.setAudioClipListener(listener)
    }

    override fun updateAudioClipGain(time: Long, gain: Float) {
        player?.updateAudioClipGain(time, gain)
    }

    override fun updateBarrageAudioEffectParam(time: Long, effectParamStr: String) {
        player?.updateBarrageAudioEffectParam(time, effectParamStr)
    }

    override fun setBarrageAutoEffectVocalGain(time: Long, gain: Float) {
        player?.setBarrageAutoEffectVocalGain(time, gain)
    }

    override fun setBarrageUserEffectVocalGain(time: Long, gain: Float) {
        player?.setBarrageUserEffectVocalGain(time, gain)
    }

    override fun setPlayerVolume(volume: Float) {
        player?.setPlayerVolume(volume)
    }

    override fun getPlayerVolume(): Float {
        return player?.getPlayerVolume() ?: 1f
    }

    override fun getHeadroomVolume(): Float? {
        return player?.getHeadroomVolume()
    }

    override fun setHeadroomVolume(volume: Float) {
        player?.setHeadroomVolume(volume)
    }

    override fun setMute(isMute: Boolean) {
        player?.mute(isMute)
    }

    override fun muteAudioClip(index: Long) {
        player?.muteAudioClip(index)
    }

    override fun unMuteAudioClip(index: Long) {
        player?.unMuteAudioClip(index)
    }

    override fun addAudioClip(
        filePath: String,
        time: Long,
        defVolume: Int,
        defIndex: Int,
        userGain: Float,
        access: Int
    ) {
        player?.addAudioClip(filePath, time, defVolume, defIndex, userGain, access)
    }

    /**
     * The barrage effect decides both an init argument and whether play() restarts the external
     * audio device.
     */
    private fun isBarrageEffectEnabled() =
        ServiceLocator.getService(FeatureFlags::class.java).isRunning()

    fun setExtras(extras: Bundle) {
        this.extras = extras
    }

    fun setTrackingInfo(trackingInfo: PlayerTrackingInfo) {
        this.trackingInfo = trackingInfo
    }

    /**
     * Maps the cause and engine status to a report scene. A Normal status or no cause gives
     * Normal. A SeekHitCache status turns each seek cause into its Cache variant, e.g. SeekDrag
     * becomes SeekDragCache. Any other status returns the recorded cause unchanged.
     */
    private fun resolveLoadingScene(): LoadingScene {
        if (loadingStatus == LoadingStatus.Normal || loadingScene == null) {
            return LoadingScene.Normal
        }
        return if (loadingStatus == LoadingStatus.SeekHitCache) {
            when (loadingScene) {
                LoadingScene.SeekLoop -> LoadingScene.SeekLoopCache
                LoadingScene.SeekDrag -> LoadingScene.SeekDragCache
                LoadingScene.SeekComment -> LoadingScene.SeekCommentCache
                else -> LoadingScene.Normal
            }
        } else {
            // Not null here, because the first check returned for a null scene.
            loadingScene!!
        }
    }

    /**
     * Losing audio focus always pauses, using the same rules as pause().
     */
    override fun onAudioFocusLost(focusJustLost: Boolean) {
        pause()
    }

    private fun isVocalEffectEnabled() = ServiceLocator.getService(FeatureFlags::class.java).isRemote()

    /**
     * Passed to stopPlay in stop(). Both of its callbacks are left empty.
     */
    private val stoppedCallback = object : OnStoppedCallback {
        override fun onStopped() {
        }

        override fun getstaticsData(
            videoSize1: Long,
            audioSize1: Float,
            videoSize2: Float,
            audioSize2: Float,
            videoOverflowCount: Int,
            audioOverflowCount: Float,
            decodecTimeList: List<Double>,
            decodecQuailityTimeList: List<Double>,
            renderMaxTimeList: List<Double>
        ) {
        }
    }

    /**
     * The sink used by the external audio device. It reports running while this player plays and
     * uses playback progress in milliseconds as its delay.
     */
    private var mAudioRenderCallback = object : StannisExternalAudioDevice.AudioSink {
        override fun isRunning(): Boolean {
            return isPlaying()
        }

        override fun getDelayMs(): Int {
            return getPlayProgressMs()
        }

        override fun write(buffer: ByteArray, byteCount: Int) {
            if (isPlaying()) {
                player?.fillRenderBuffer(buffer, byteCount)
            } else {
                // While not playing, the whole buffer is zeroed, so the device gets silence
                // instead of stale bytes.
                Arrays.fill(buffer, 0.toByte())
            }
        }
    }

    /**
     * Every error is first handled by the base class and reported. All codes except -1010 also
     * reset the caching proxy for the current url.
     */
    override fun handleError(errcode: Int, errmsg: String?) {
        super.handleError(errcode, errmsg)
        reportPlayError(errcode, errmsg)

        if (errcode == -1010) return

        // If there is no proxy, one is created with the app context, and no files are removed.
        if (VideoCacheServerInstance.getProxy() == null) {
            VideoCacheServerInstance.initProxy(AppContextHolder.getAppContext())
        } else {
            // The engine's partial download is the cache file's path with ".download" appended.
            // The proxy client for the url is shut down before either file is deleted.
            val cacheFile = VideoCacheServerInstance.getProxy().getCacheFile(url)
            val tempFile = File("${cacheFile.absolutePath}.download")
            VideoCacheServerInstance.getProxy().shutdownClient(url)

            if (cacheFile.exists()) {
                cacheFile.delete()
            }
            if (tempFile.exists()) {
                tempFile.delete()
            }
        }
    }

    /**
     * Only repeats of the most recent error are skipped, because just one is remembered. For
     * example, the sequence A, A, B, A sends A, B, A.
     */
    private fun reportPlayError(errcode: Int, errmsg: String?) {
        // 防止重复上报，仅在错误码、错误消息或视频改变时上报
        if (lastErrorCode == errcode &&
            errorMessage == errmsg &&
            errorVideoId == videoId
        ) {
            return
        }

        // 更新记录的错误信息
        lastErrorCode = errcode
        errorMessage = errmsg
        errorVideoId = videoId

        val reportParams: MutableMap<String, String> = HashMap()
        reportParams["error_code"] = errcode.toString()
        reportParams["error_message"] = errmsg ?: ""
        reportParams["video_id"] = videoId ?: ""
        reportParams["video_url"] = url ?: ""
        // Progress is read at report time, so it shows where playback stood when the error
        // arrived.
        reportParams["current_progress"] = getPlayProgressMs().toString()
        // Empty when there is no proxy or no length for the url.
        reportParams["cache_length"] =
            VideoCacheServerInstance.getProxy()?.getCacheLength(url)?.toString() ?: ""
        reportParams["data_type"] = trackingInfo?.dataType?.toString() ?: ""
        reportParams["user_id"] = ServiceLocator.getService(UserProfileProvider::class.java).getCurrentUserId()
        KanasReporter.reportCustomStatWithMap(
            "audio_engine_player_error",
            reportParams,
            true
        )
    }
}
