/*
 * Adapts a WhaleVideoPlayer engine to the BaseVodPlayer contract. setDataSource builds a fresh
 * engine and attaches a listener, setPlaybackOptions initializes it asynchronously toward
 * PREPARED, prepare starts playback once prepared, and stop detaches the engine and stops it on a
 * background scheduler. Engine callbacks reach the inner WhalePlayerListener, which writes timing
 * fields and then hops to the main thread to notify registered listeners and send VodReporter
 * reports. The timing fields prepareStartTime, loadingStartTime and realPlayStartTime are shared
 * by these paths; zero means nothing is being measured, so each report clears its field once sent.
 * Most methods first ask PatchProxy for a replacement and return early with it if one is supplied;
 * the forwarding methods do nothing or return a default while no engine exists.
 */
package com.zalmevik.features.feed.main.plugin.media.player

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Surface
import androidx.annotation.CallSuper
import app.schedulers.ThreadSchedulers
import by.TraceLogger
import com.zalmevik.components.feed.common.event.FeedDetailAutoSeekEventEvent
import com.zalmevik.features.feed.main.barrage.module.feed.videoplayer.LoadingScene
import com.zalmevik.features.feed.main.barrage.module.feed.videoplayer.LoadingStatus
import com.zalmevik.features.feed.main.feed.FeedHelper
import com.kwai.incubation.videoengine.player.IAudioClipCallback
import com.kwai.incubation.videoengine.player.IVideoPlayerCallback
import com.kwai.incubation.videoengine.player.NativeVideoPlayer
import com.kwai.incubation.videoengine.player.OnInitializedCallback
import com.kwai.incubation.videoengine.player.OnStoppedCallback
import com.kwai.incubation.videoengine.player.VideoCacheServerInstance
import com.kwai.incubation.videoengine.player.WhaleVideoPlayer
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import cp.PlayerTrackingInfo
import ep.VodReporter
import fm.PlayerCacheConfig
import app.util8.AppContextHolder
import com.velbeno.drabelia.push.util.MainThreadRunner
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.io.File
import java.util.Arrays
import java.util.HashMap
import java.util.UUID
import jm.MergeConfig
import mk.DuetSettings
import recorder.RecordController
import service.ServiceLocator
import org.greenrobot.eventbus.EventBus
import com.zalmevik.base.tracker.page.Analytics
import uk.AudioConfigService
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import app.audioeffect.AudioEffectItem

/**
 * The lifecycle state comes from BaseVodPlayer. This class sets IDLE and then INITIALIZED in
 * setDataSource, PREPARING in setPlaybackOptions, PREPARED on init success, PAUSED in pause,
 * STOPPED in stop and COMPLETED at a non-looping end.
 */
open class KwaiVodPlayer2 : BaseVodPlayer() {

    companion object {
        /**
         * 50 * 1024 = 51,200. It is passed to every WhaleVideoPlayer.init call alongside
         * BITRATE_LEVELS.
         */
        const val DEFAULT_BUFFER_SIZE = 50 * 1024
        /**
         * A single shared array handed to every init call, so changing one of its elements affects
         * all later initializations.
         */
        val BITRATE_LEVELS = intArrayOf(1250000, 1750000, 2000000)

        /**
         * Read at each init call, so a new value only applies to engines initialized after the
         * assignment.
         */
        var VOCAL_GAIN_MIN = 0.15f
            set(value) {
                // A patched setter can swallow the assignment entirely by returning true here.
                if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidOneRefs(value, this, javaClass, "2")) {
                    return
                }

                field = value
            }

        var VOCAL_GAIN_MAX = 0.3f
            set(value) {
                if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidOneRefs(value, this, javaClass, "4")) {
                    return
                }

                field = value
            }
    }

    /**
     * Null before setDataSource and after stop. Every forwarding method uses a safe call, so calls
     * in those windows have no effect.
     */
    private var player: WhaleVideoPlayer? = null
    /**
     * Regenerated for each setPlaybackOptions call so that all reports from one playback attempt
     * share the same id.
     */
    private var traceId: String = ""

    /**
     * Set when init starts and consumed by whichever start report comes first: reportStartResult
     * on failure or reportFirstFrame on success. Each resets it to 0, so only one start result is
     * sent per attempt.
     */
    private var prepareStartTime: Long = 0
    /**
     * Opened only by stalls after real playback began. It is closed by notifyHideLoading or stop,
     * which report the span and reset it to 0.
     */
    private var loadingStartTime: Long = 0
    /**
     * Stamped when the engine reports real playback. It feeds the first-frame latency, the
     * play-duration report in stop, and prepare's decision to call onPlaybackStarted.
     */
    private var realPlayStartTime: Long = 0
    private var trackingInfo: PlayerTrackingInfo? = null
    /**
     * Labels the reason for the next loading span (drag seek, loop, or comment audio clip). It is
     * cleared after a loading-end report.
     */
    private var loadingScene: LoadingScene? = null
    /**
     * Taken from the type code of the engine's most recent showLoadingDialog. loadingScene()
     * combines it with loadingScene.
     */
    private var loadingStatus = LoadingStatus.Normal
    /**
     * A pause requested while preparing cannot reach a playing engine, so it is remembered here.
     * reportFirstFrame applies it once the first frame has been reported.
     */
    private var pauseRequestedFlag = false
    /**
     * The last reported error code, message and video id. reportPlayerError uses them to drop an
     * identical error that arrives again in a row.
     */
    private var lastErrorCode: Int = -1
    private var lastErrorMessage: String? = null
    private var lastErrorVideoId: String? = null

    // Position (ms) the engine starts from and loops back to.
    private var startPosition: Long = 0

    /**
     * Attached only to the play-duration report sent from stop.
     */
    private var extras: Bundle? = null


    /**
     * Passed to stopPlay on the background thread. Both of its callbacks ignore their input.
     */
    private val stoppedCallback = StoppedCallback()
    /**
     * Registered with RecordController by notifyAudioRender. It lets the recorder pull playback
     * audio and the current position from this player.
     */
    private val audioRenderCallback = object : RecordController.AudioRenderCallback {
        override fun isRunning(): Boolean {
            val result = PatchProxy.apply(null, this, javaClass, "1")
            if (result != PatchProxyResult::class.java) {
                return result as Boolean
            }
            return isPlaying()
        }

        override fun queryPosition(): Int {
            val result = PatchProxy.apply(null, this, javaClass, "2")
            if (result != PatchProxyResult::class.java) {
                return (result as Number).toInt()
            }
            return this@KwaiVodPlayer2.queryPosition()
        }

        override fun fillRenderBuffer(buffer: ByteArray?, size: Int) {
            if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidTwoRefs(buffer, size, this, javaClass, "3")) {
                return
            }

            // When playback is not running, the buffer is zero-filled so the recorder receives
            // silence instead of whatever the array held before.
            if (isPlaying()) {
                player?.fillRenderBuffer(buffer, size)
            } else {
                Arrays.fill(buffer, 0)
            }
        }
    }

    /**
     * Attached to every VodReporter call, and its dataType is added to the error analytics event.
     */
    fun setTrackingInfo(playerTrackingInfo: PlayerTrackingInfo) {
        if (PatchProxy.applyVoidOneRefs(playerTrackingInfo, this, KwaiVodPlayer2::class.java, "1")) {
            return
        }

        this.trackingInfo = playerTrackingInfo
    }

    override fun start() {

    }

    /**
     * Starts over with a new engine. Note that backupUrl is what init later loads, while url
     * serves as the id in reports and listener callbacks. Synchronized together with stop.
     */
    @Synchronized
    override fun setDataSource(url: String?, backupUrl: String?) {
        if (PatchProxy.applyVoidTwoRefs(url, backupUrl, this, KwaiVodPlayer2::class.java, "3")) {
            return
        }

        resetState()
        val whaleVideoPlayer = WhaleVideoPlayer()
        player = whaleVideoPlayer
        // The cache window from PlayerCacheConfig is applied before init, so the engine starts
        // with it.
        whaleVideoPlayer.setPreCachedSeconds(PlayerCacheConfig.preCachedSeconds())

        setUrl(url)
        setBackupUrl(backupUrl)
        // release() here attaches the WhalePlayerListener to the new engine. It must run after
        // player is assigned, or the listener would go to the old engine or nowhere.
        release()

        state = State.INITIALIZED
    }

    /**
     * Clearing isPrepared makes prepare() refuse to play until a new init reports success.
     */
    fun resetState() {
        if (PatchProxy.applyVoid(null, this, KwaiVodPlayer2::class.java, "2")) {
            return
        }

        isMuted = false
        state = State.IDLE
        isPrepared = false
    }

    override fun onSurfaceAvailable(surface: Surface?, width: Int, height: Int) {
        if (PatchProxy.isSupport(KwaiVodPlayer2::class.java) && PatchProxy.applyVoidThreeRefs(surface, width, height, this, KwaiVodPlayer2::class.java, "5")) {
            return
        }

        player?.onSurfaceChanged(surface, width, height)
    }

    override fun onSurfaceChanged(surface: Surface?, width: Int, height: Int) {
        if (PatchProxy.isSupport(KwaiVodPlayer2::class.java) && PatchProxy.applyVoidThreeRefs(surface, width, height, this, KwaiVodPlayer2::class.java, "4")) {
            return
        }

        player?.onSurfaceCreated(surface, width, height)
    }

    override fun resetRenderSize(srcParameter: Int, dstParameter: Int, lastParameter: Int, rotateType: Int) {
        if (PatchProxy.isSupport(KwaiVodPlayer2::class.java) && PatchProxy.applyVoidFourRefs(srcParameter, dstParameter, lastParameter, rotateType, this, KwaiVodPlayer2::class.java, "6")) {
            return
        }

        player?.resetRenderSize(srcParameter, dstParameter, lastParameter, rotateType)
    }

    override fun onSurfaceDestroyed(surface: Surface?) {
        if (PatchProxy.applyVoidOneRefs(surface, this, KwaiVodPlayer2::class.java, "7")) {
            return
        }

        player?.onSurfaceDestroyed(surface)
    }

    /**
     * Installs a fresh WhalePlayerListener rather than freeing anything. stop later detaches it
     * with setListener(null).
     */
    override fun release() {
        if (PatchProxy.applyVoid(null, this, KwaiVodPlayer2::class.java, "8")) {
            return
        }

        player?.setListener(WhalePlayerListener())
    }

    /**
     * Begins one playback attempt: a new traceId, the start timestamp, a prepare report, the
     * PREPARING state, then the asynchronous engine init. onPreparing fires as soon as init
     * returns, not when the result callback runs.
     */
    override fun setPlaybackOptions(needDecrypt: Boolean, isReplay: Boolean) {
        if (PatchProxy.isSupport(KwaiVodPlayer2::class.java) && PatchProxy.applyVoidTwoRefs(needDecrypt, isReplay, this, KwaiVodPlayer2::class.java, "9")) {
            return
        }

        traceId = UUID.randomUUID().toString()
        prepareStartTime = System.currentTimeMillis()
        VodReporter.reportPrepare(url, traceId, backupUrl, trackingInfo)
        state = State.PREPARING
        // When needDecrypt is true, the float that follows each needDecrypt argument becomes 3f;
        // otherwise it is 0f. The gains come from the companion values and MergeConfig at call
        // time.
        player?.init(backupUrl, startPosition, BITRATE_LEVELS, DEFAULT_BUFFER_SIZE, true, VOCAL_GAIN_MIN, VOCAL_GAIN_MAX, MergeConfig.vocalGain(), MergeConfig.accompanimentGain(), 0.0f, shouldUseCacheConfig(), true, needDecrypt, if (needDecrypt) 3f else 0f, needDecrypt, if (needDecrypt) 3f else 0f, isOptimizedConfig, isReplay) {
                status: OnInitializedCallback.OnInitialStatus?,
                code: Int,
                errorCode: Int,
                name: String?
            ->
            if (status === OnInitializedCallback.OnInitialStatus.CONNECT_FAILED) {
                // Code -2 skips onError but still reaches the start report, labeled "ebvs". For
                // other codes, errorCode replaces code unless it is -2001. For example, code 5
                // with errorCode -3 gives onError(-3), while code 5 with errorCode -2001 gives
                // onError(5).
                if (code != -2) {
                    onError(if (errorCode != -2001) code else errorCode, name)
                }
                // The end time is taken on the callback thread before the hop, so the reported
                // latency excludes the main-thread queue delay.
                val endTime = System.currentTimeMillis()
                MainThreadRunner.runOnMainThread(Runnable { reportStartResult(endTime, code) })
            } else if (status === OnInitializedCallback.OnInitialStatus.CONNECT_SUCESS) {
                // isPrepared is what unlocks prepare(). Listeners hear onPrepared on the main
                // thread.
                isPrepared = true
                state = State.PREPARED
                MainThreadRunner.runOnMainThread(Runnable {
                    playerListeners?.let { listeners ->
                        for (listener in listeners) {
                            listener.onPrepared(url)
                        }
                    }
                })
            }
        }
        playerListeners?.let { listeners ->
            for (listener in listeners) {
                listener.onPreparing(url)
            }
        }
    }

    /**
     * Plays only when an engine exists, init has succeeded and the state is not PLAYING. Before
     * playing it updates DuetSettings; after playing it may pause recording and requests audio
     * focus.
     */
    override fun prepare() {
        if (PatchProxy.applyVoid(null, this, KwaiVodPlayer2::class.java, "10")) {
            return
        }

        if (player != null && isPrepared && !isPlayingState()) {
            val locator = ServiceLocator
            locator.get(DuetSettings::class.java).update(true, true)
            player!!.play()
            // The same AudioConfigService flag that was passed to init decides whether recording
            // is paused while playback runs.
            if (shouldUseCacheConfig()) {
                RecordController.getInstance().pauseRecording()
            }
            val simpleAudioFocusHelper = locator.get(AppFeatureApi::class.java).audioFocusHelper
            simpleAudioFocusHelper?.requestFocus()
            // Nonzero only after the engine has reported real playback, so onPlaybackStarted fires
            // here on resumes. The first start calls it from reportFirstFrame instead.
            if (realPlayStartTime != 0L) {
                onPlaybackStarted()
            }
        }
    }

    override fun pause() {
        if (PatchProxy.applyVoid(null, this, KwaiVodPlayer2::class.java, "12")) {
            return
        }

        // This is recorded before the early return below, so a pause during preparation is
        // deferred rather than lost.
        if (state === State.PREPARING || state === State.PREPARED) {
            pauseRequestedFlag = true
        }
        if (player == null || !isPlaying()) {
            return
        }

        // Sets PAUSED before pausing the engine, releases audio focus through audioSessionHelper,
        // then notifies listeners.
        state = State.PAUSED
        player?.pause()
        audioSessionHelper.abandonFocus()
        playerListeners?.let { listeners ->
            for (listener in listeners) {
                listener.onPaused(url)
            }
        }
    }

    /**
     * Converts milliseconds to engine seconds, clamping negatives to 0: 2500 becomes 2.5, and -100
     * becomes 0.0. The SeekDrag label applies to any loading span the seek triggers.
     */
    override fun seekTo(seekPosition: Long) {
        if (PatchProxy.isSupport(KwaiVodPlayer2::class.java) && PatchProxy.applyVoidOneRefs(seekPosition, this, KwaiVodPlayer2::class.java, "14")) {
            return
        }

        loadingScene = LoadingScene.SeekDrag
        player?.seekToPosition(seekPosition.coerceAtLeast(0L).toFloat() / 1000f)
    }

    /**
     * Engine progress in seconds times 1000, truncated to milliseconds, so 2.3456 becomes 2345.
     * Returns 0 when there is no engine.
     */
    override fun queryPosition(): Int {
        val result = PatchProxy.apply(null, this, KwaiVodPlayer2::class.java, "13")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }

        return player?.playProgress?.times(1000)?.toInt() ?: 0
    }

    /**
     * Synchronized together with setDataSource so that swapping the engine and tearing it down do
     * not interleave.
     */
    @SuppressLint("CheckResult")
    @Synchronized
    @CallSuper
    public override fun stop() {
        if (PatchProxy.applyVoid(null, this, KwaiVodPlayer2::class.java, "16")) {
            return
        }

        this.pauseRequestedFlag = false
        // Runs only when the state is at or after PREPARING in State's order and not already
        // STOPPED, so a repeated stop does nothing.
        if (state.compareTo(State.PREPARING) >= 0 && state !== State.STOPPED) {
            // Captures the engine before this.player is nulled below, because the background stop
            // and the reports need it. The local player shadows the field and refers to this
            // object.
            val exPlayer = player
            val player = this
            state = State.STOPPED
            audioSessionHelper.abandonFocus()
            val audioFocusHelper = ServiceLocator.get(AppFeatureApi::class.java).audioFocusHelper
            audioFocusHelper?.abandonFocus()
            // Closes any open loading span, reporting its duration and the engine's download
            // speed.
            if (loadingStartTime != 0L) {
                val duration = System.currentTimeMillis() - loadingStartTime
                val speed = exPlayer?.getCacheDownloadSpeed(2) ?: 0.0
                VodReporter.reportLoadingEnd(player.url, player.traceId, player.backupUrl, duration, loadingScene(), speed, trackingInfo)
                loadingStartTime = 0L
            }
            // Reports the time since real playback began as the play duration, then clears it so
            // it is counted only once.
            if (realPlayStartTime != 0L) {
                VodReporter.reportPlayDuration(player.url, player.traceId, player.backupUrl, System.currentTimeMillis() - realPlayStartTime, extras, trackingInfo)
                realPlayStartTime = 0L
            }
            // The engine is paused and its listener detached before the asynchronous stop, so no
            // further engine callbacks reach this object.
            exPlayer?.pause()
            exPlayer?.setListener(null)
            player.playerListeners?.let { listeners ->
                for (listener in listeners) {
                    listener.onStopped(player.url)
                }
            }
            // The engine is stopped off the calling thread.
            Observable.create<Boolean> { emitter ->
                exPlayer?.stopPlay(player.stoppedCallback)
                emitter.onComplete()
            }.subscribeOn(ThreadSchedulers.BACKGROUND).subscribe(Consumer { }, Consumer { t -> t.printStackTrace() })
            // These are cleared right away, before the background stopPlay completes. Later calls
            // forward to nothing until setDataSource runs again.
            isPrepared = false
            this.player = null
        }
    }

    /**
     * The engine identifies clips by AudioEffectItem, so the string id is wrapped before
     * forwarding.
     */
    override fun pauseAudioClip(id: String) {
        if (PatchProxy.applyVoidOneRefs(id, this, KwaiVodPlayer2::class.java, "23")) {
            return
        }

        player?.pauseAudioClip(AudioEffectItem.create(id))
    }

    override fun resumeAudioClip(id: String) {
        if (PatchProxy.applyVoidOneRefs(id, this, KwaiVodPlayer2::class.java, "24")) {
            return
        }

        // Resuming or starting a clip labels any following loading span as SeekComment.
        loadingScene = LoadingScene.SeekComment
        player?.resumeAudioClip(AudioEffectItem.create(id))
    }

    override fun stopPlayAudioClip(id: Long) {
        if (PatchProxy.isSupport(KwaiVodPlayer2::class.java) && PatchProxy.applyVoidOneRefs(id, this, KwaiVodPlayer2::class.java, "22")) {
            return
        }

        player?.stopPlayAudioClip(id)
    }

    /**
     * Either source is enough: the state being PLAYING, or the engine itself reporting that it is
     * playing.
     */
    override fun isPlaying(): Boolean {
        val result = PatchProxy.apply(null, this, KwaiVodPlayer2::class.java, "15")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }

        return isPlayingState() || player?.isPlaying == true
    }

    override fun setAudioClipListener(callBack: IAudioClipCallback) {
        if (PatchProxy.applyVoidOneRefs(callBack, this, KwaiVodPlayer2::class.java, "25")) {
            return
        }

        player?.setAudioClipListener(callBack)
    }

    /**
     * Four startPlayAudioClip overloads each set the SeekComment label and forward to the engine.
     * This one passes delayMilli before isOnce, reversing the order of its own parameters.
     */
    override fun startPlayAudioClip(path: String, clipUrl: Long, trimStart: Int, trimEnd: Int, inAppSecond: Int, volume: Float, isOnce: Boolean, delayMilli: Int) {
        if (PatchProxy.isSupport(KwaiVodPlayer2::class.java) && PatchProxy.applyVoid(arrayOf(path, java.lang.Long.valueOf(clipUrl), trimStart, trimEnd, inAppSecond, java.lang.Float.valueOf(volume), java.lang.Boolean.valueOf(isOnce), delayMilli), this, KwaiVodPlayer2::class.java, "26")) {
            return
        }

        loadingScene = LoadingScene.SeekComment
        player?.startPlayAudioClip(path, clipUrl, trimStart, trimEnd, inAppSecond, volume, delayMilli, isOnce)
    }

    override fun startPlayAudioClip(path: String, clipUrl: Long, trimStart: Int, trimEnd: Int, volume: Float, isOnce: Boolean) {
        if (PatchProxy.isSupport(KwaiVodPlayer2::class.java) && PatchProxy.applyVoid(arrayOf(path, java.lang.Long.valueOf(clipUrl), trimStart, trimEnd, java.lang.Float.valueOf(volume), java.lang.Boolean.valueOf(isOnce)), this, KwaiVodPlayer2::class.java, "27")) {
            return
        }

        loadingScene = LoadingScene.SeekComment
        player?.startPlayAudioClip(path, clipUrl, trimStart, trimEnd, volume, isOnce)
    }

    override fun startPlayAudioClip(path: String, clipUrl: Long, trimStart: Int, trimEnd: Int, inAppSecond: Int, volume: Float, isOnce: Boolean) {
        if (PatchProxy.isSupport(KwaiVodPlayer2::class.java) && PatchProxy.applyVoid(arrayOf(path, java.lang.Long.valueOf(clipUrl), trimStart, trimEnd, inAppSecond, java.lang.Float.valueOf(volume), java.lang.Boolean.valueOf(isOnce)), this, KwaiVodPlayer2::class.java, "28")) {
            return
        }

        loadingScene = LoadingScene.SeekComment
        player?.startPlayAudioClip(path, clipUrl, trimStart, trimEnd, inAppSecond, volume, isOnce)
    }

    override fun startPlayAudioClip(path: String, clipUrl: Long, trimStart: Int, trimEnd: Int, inAppSecond: Int, progress: Float, delayMilli: Int, isOnce: Boolean) {
        if (PatchProxy.isSupport(KwaiVodPlayer2::class.java) && PatchProxy.applyVoid(arrayOf(path, java.lang.Long.valueOf(clipUrl), trimStart, trimEnd, inAppSecond, java.lang.Float.valueOf(progress), delayMilli, java.lang.Boolean.valueOf(isOnce)), this, KwaiVodPlayer2::class.java, "29")) {
            return
        }

        loadingScene = LoadingScene.SeekComment
        player?.startPlayAudioClip(path, clipUrl, trimStart, trimEnd, inAppSecond, progress, delayMilli, isOnce)
    }

    /**
     * Unlike the startPlayAudioClip overloads, adding a clip does not change loadingScene.
     */
    override fun addAudioClip(path: String, clipStartMs: Long, beginCutUs: Int, endCutUs: Int, startProgress: Float, soundId: Int) {
        if (PatchProxy.isSupport(KwaiVodPlayer2::class.java) && PatchProxy.applyVoid(arrayOf(path, java.lang.Long.valueOf(clipStartMs), beginCutUs, endCutUs, java.lang.Float.valueOf(startProgress), soundId), this, KwaiVodPlayer2::class.java, "38")) {
            return
        }

        player?.addAudioClip(path, clipStartMs, beginCutUs, endCutUs, startProgress, soundId)
    }

    override fun updateBarrageAudioEffectParam(id: Long, params: String) {
        if (PatchProxy.isSupport(KwaiVodPlayer2::class.java) && PatchProxy.applyVoidTwoRefs(id, params, this, KwaiVodPlayer2::class.java, "31")) {
            return
        }

        player?.updateBarrageAudioEffectParam(id, params)
    }

    override fun setBarrageUserEffectVocalGain(id: Long, gain: Float) {
        if (PatchProxy.isSupport(KwaiVodPlayer2::class.java) && PatchProxy.applyVoidTwoRefs(id, gain, this, KwaiVodPlayer2::class.java, "32")) {
            return
        }

        player?.setBarrageUserEffectVocalGain(id, gain)
    }

    override fun setBarrageAutoEffectVocalGain(id: Long, gain: Float) {
        if (PatchProxy.isSupport(KwaiVodPlayer2::class.java) && PatchProxy.applyVoidTwoRefs(id, gain, this, KwaiVodPlayer2::class.java, "33")) {
            return
        }

        player?.setBarrageAutoEffectVocalGain(id, gain)
    }

    override fun setPlayerVolume(headroomVolume: Float) {
        if (PatchProxy.isSupport(KwaiVodPlayer2::class.java) && PatchProxy.applyVoidOneRefs(headroomVolume, this, KwaiVodPlayer2::class.java, "34")) {
            return
        }

        player?.setPlayerVolume(headroomVolume)
    }

    /**
     * Returns a neutral 1.0f while no engine exists.
     */
    override fun getPlayerVolume(): Float {
        val result = PatchProxy.apply(null, this, KwaiVodPlayer2::class.java, "35")
        if (result != PatchProxyResult::class.java) {
            return result as Float
        }

        return player?.playerVolume ?: 1.0f
    }

    override fun setVolumeHeadroom(headroomVolume: Float) {
        if (PatchProxy.isSupport(KwaiVodPlayer2::class.java) && PatchProxy.applyVoidOneRefs(headroomVolume, this, KwaiVodPlayer2::class.java, "36")) {
            return
        }

        player?.setHeadroomVolume(headroomVolume)
    }

    /**
     * Returns null, not a default, while no engine exists.
     */
    override fun getHeadroomVolume(): Float? {
        val result = PatchProxy.apply(null, this, KwaiVodPlayer2::class.java, "37")
        if (result != PatchProxyResult::class.java) {
            return result as Float?
        }

        return player?.headroomVolume
    }

    override fun moveAudioTrack(id: Int, srcIndex: Int, dstIndex: Long) {
        if (PatchProxy.isSupport(KwaiVodPlayer2::class.java) && PatchProxy.applyVoidThreeRefs(id, srcIndex, dstIndex, this, KwaiVodPlayer2::class.java, "21")) {
            return
        }

        player?.moveAudioTrack(id, srcIndex, dstIndex)
    }

    override fun updateAudioClipGain(id: Long, volume: Float) {
        if (PatchProxy.isSupport(KwaiVodPlayer2::class.java) && PatchProxy.applyVoidTwoRefs(id, volume, this, KwaiVodPlayer2::class.java, "30")) {
            return
        }

        player?.updateAudioClipGain(id, volume)
    }

    override fun updateBarragePlayMode(playMode: NativeVideoPlayer.BarragePlayMode) {
        if (PatchProxy.applyVoidOneRefs(playMode, this, KwaiVodPlayer2::class.java, "39")) {
            return
        }

        player?.updateBarragePlayMode(playMode)
    }

    override fun setMute(mute: Boolean) {
        if (PatchProxy.isSupport(KwaiVodPlayer2::class.java) && PatchProxy.applyVoidOneRefs(mute, this, KwaiVodPlayer2::class.java, "40")) {
            return
        }

        player?.mute(mute)
    }

    override fun muteAudioClip(audioId: Long) {
        if (PatchProxy.isSupport(KwaiVodPlayer2::class.java) && PatchProxy.applyVoidOneRefs(audioId, this, KwaiVodPlayer2::class.java, "41")) {
            return
        }

        player?.muteAudioClip(audioId)
    }

    override fun unMuteAudioClip(audioId: Long) {
        if (PatchProxy.isSupport(KwaiVodPlayer2::class.java) && PatchProxy.applyVoidOneRefs(audioId, this, KwaiVodPlayer2::class.java, "42")) {
            return
        }

        player?.unMuteAudioClip(audioId)
    }

    /**
     * Starts a measurement that getStopStatsVolume later ends and reads.
     */
    override fun startDetectAudioVolume() {
        if (PatchProxy.applyVoid(null, this, KwaiVodPlayer2::class.java, "43")) {
            return
        }

        player?.startDetectAudioVolume()
    }

    /**
     * The read calls stopDetectAudioVolume, so querying the value also ends detection. Returns
     * 1.0f without an engine.
     */
    override fun getStopStatsVolume(): Float {
        val result = PatchProxy.apply(null, this, KwaiVodPlayer2::class.java, "44")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toFloat()
        }

        return player?.stopDetectAudioVolume() ?: 1.0f
    }

    /**
     * Returns the engine's cache path only if that file currently exists on disk, and an empty
     * string otherwise.
     */
    override fun getCachedFileUrl(): String {
        val result = PatchProxy.apply(null, this, KwaiVodPlayer2::class.java, "45")
        if (result != PatchProxyResult::class.java) {
            return result as String
        }

        val cachedFileUrl: String? = player?.cachedFileUrl
        return cachedFileUrl?.takeIf { File(it).exists() } ?: ""
    }

    override fun getSourceLength(): Long {
        val result = PatchProxy.apply(null, this, KwaiVodPlayer2::class.java, "46")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toLong()
        }

        return player?.sourceLength ?: 0L
    }

    /**
     * This and the following cache queries return 0 or false while no engine exists, so callers
     * cannot tell "no engine" apart from "nothing cached".
     */
    override fun getCacheStartPercent(): Float {
        val result = PatchProxy.apply(null, this, KwaiVodPlayer2::class.java, "47")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toFloat()
        }

        return player?.cacheStartPercent ?: 0f
    }

    override fun getCachedAvailablePercent(): Float {
        val result = PatchProxy.apply(null, this, KwaiVodPlayer2::class.java, "48")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toFloat()
        }

        return player?.cachedAvailablePercent ?: 0f
    }

    override fun setPreCachedSeconds(preCachedSeconds: Float) {
        if (PatchProxy.isSupport(KwaiVodPlayer2::class.java) && PatchProxy.applyVoidOneRefs(preCachedSeconds, this, KwaiVodPlayer2::class.java, "49")) {
            return
        }

        player?.setPreCachedSeconds(preCachedSeconds)
    }

    override fun getPreCachedSeconds(): Float {
        val result = PatchProxy.apply(null, this, KwaiVodPlayer2::class.java, "50")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toFloat()
        }

        return player?.preCachedSeconds ?: 0f
    }

    override fun getVideoCacheEnabled(): Boolean {
        val result = PatchProxy.apply(null, this, KwaiVodPlayer2::class.java, "51")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }

        return player?.videoCacheEnabled ?: false
    }

    override fun isCachedFile(): Boolean {
        val result = PatchProxy.apply(null, this, KwaiVodPlayer2::class.java, "52")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }

        return player?.isCachedFile ?: false
    }

    override fun isUseProxyCache(): Boolean {
        val result = PatchProxy.apply(null, this, KwaiVodPlayer2::class.java, "53")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }

        return player?.let { it.isUseProxyCache } ?: false
    }

    override fun getResponseUseCache(): Boolean {
        val result = PatchProxy.apply(null, this, KwaiVodPlayer2::class.java, "54")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }

        return player?.isResponseUseCache ?: false
    }

    override fun setMute2(mute: Boolean) {
        if (PatchProxy.isSupport(KwaiVodPlayer2::class.java) && PatchProxy.applyVoidOneRefs(mute, this, KwaiVodPlayer2::class.java, "11")) {
            return
        }

        pause()
    }

    /**
     * Checks only the recorded state, unlike isPlaying, which also asks the engine.
     */
    fun isPlayingState(): Boolean {
        val result = PatchProxy.apply(null, this, KwaiVodPlayer2::class.java, "55")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }

        return this.state === State.PLAYING
    }

    /**
     * Runs the base handling, reports a deduplicated analytics event, and then purges the cache
     * for backupUrl so the next attempt downloads again. Error -1010, raised by
     * videoDecodeException, skips the purge.
     */
    override fun onError(errorCode: Int, msg: String?) {
        if (PatchProxy.isSupport(KwaiVodPlayer2::class.java) && PatchProxy.applyVoidTwoRefs(errorCode, msg, this, KwaiVodPlayer2::class.java, "56")) {
            return
        }

        super.onError(errorCode, msg)
        reportPlayerError(errorCode, msg)
        if (errorCode == -1010) {
            return
        }

        val proxy = VideoCacheServerInstance.getProxy()
        // With no proxy yet, the proxy is initialized and the method returns without deleting
        // anything.
        if (proxy == null) {
            VideoCacheServerInstance.initProxy(AppContextHolder.getContext())
            return
        }

        val cacheFile = proxy.getCacheFile(backupUrl)
        // The partial download sits beside the cache file with ".download" appended to its path.
        // Both are deleted after the proxy stops downloading for that URL.
        val tempFile = File(cacheFile.absolutePath + ".download")
        proxy.shutdownClient(backupUrl)
        if (cacheFile.exists()) {
            cacheFile.delete()
        }
        if (tempFile.exists()) {
            tempFile.delete()
        }
    }

    /**
     * Read fresh on every call. Both init and prepare's recording pause depend on it, so a change
     * between those calls splits their behavior.
     */
    fun shouldUseCacheConfig(): Boolean {
        val result = PatchProxy.apply(null, this, KwaiVodPlayer2::class.java, "18")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }

        return ServiceLocator.get(AudioConfigService::class.java).shouldUseCacheConfig()
    }

    val isOptimizedConfig: Boolean
        get() {
            val result = PatchProxy.apply(null, this, KwaiVodPlayer2::class.java, "20")
            if (result != PatchProxyResult::class.java) {
                return result as Boolean
            }

            return ServiceLocator.get(AudioConfigService::class.java).isOptimizedConfig()
        }

    /**
     * Maps the loading status and the remembered scene to a report label. Examples: SeekHitCache
     * with SeekDrag gives SeekDragCache; SeekHitCache with a scene outside the three cached kinds
     * gives Normal; any other non-Normal status with SeekLoop gives SeekLoop; a Normal status or a
     * null scene gives Normal.
     */
    fun loadingScene(): LoadingScene {
        val result = PatchProxy.apply(null, this, KwaiVodPlayer2::class.java, "17")
        if (result != PatchProxyResult::class.java) {
            return result as LoadingScene
        }

        val status = loadingStatus
        if (status !== LoadingStatus.Normal) {
            loadingScene?.let { scene ->
                if (status === LoadingStatus.SeekHitCache) {
                    val cacheScene: LoadingScene? = when (scene) {
                        LoadingScene.SeekLoop -> LoadingScene.SeekLoopCache
                        LoadingScene.SeekDrag -> LoadingScene.SeekDragCache
                        LoadingScene.SeekComment -> LoadingScene.SeekCommentCache
                        else -> null
                    }
                    return cacheScene ?: LoadingScene.Normal
                }
                return scene
            }
        }
        return LoadingScene.Normal
    }

    /**
     * Sends the failure start report only once per attempt. The guard on prepareStartTime stops it
     * if reportFirstFrame has already sent the success report.
     */
    private fun reportStartResult(endTime: Long, code: Int) {
        if (PatchProxy.isSupport2(KwaiVodPlayer2::class.java, "59") && PatchProxy.applyVoidThreeRefsWithListener(this, endTime, code, null, KwaiVodPlayer2::class.java, "59")) {
            return
        }

        if (prepareStartTime != 0L) {
            VodReporter.reportStartResult(url, traceId, backupUrl, if (code != -2) "vsf" else "ebvs", endTime - prepareStartTime, trackingInfo)
            prepareStartTime = 0L
        }
        // Pairs with the WithListener guard at entry and must run on every path that passes that
        // guard.
        PatchProxy.onMethodExit(KwaiVodPlayer2::class.java, "59")
    }

    fun setExtras(bundle: Bundle) {
        if (PatchProxy.applyVoidOneRefs(bundle, this, KwaiVodPlayer2::class.java, "58")) {
            return
        }

        this.extras = bundle
    }

    /**
     * Suppresses a report only when code, message and video id all match the previous report.
     * Sending the same error twice in a row yields one event, but a different error in between
     * lets it through again.
     */
    fun reportPlayerError(errorCode: Int, msg: String?) {
        if (PatchProxy.isSupport(KwaiVodPlayer2::class.java) && PatchProxy.applyVoidTwoRefs(errorCode, msg, this, KwaiVodPlayer2::class.java, "57")) {
            return
        }

        if (lastErrorCode == errorCode && lastErrorMessage == msg && lastErrorVideoId == url) {
            return
        }

        lastErrorCode = errorCode
        lastErrorMessage = msg
        lastErrorVideoId = url

        val params: MutableMap<String, String> = HashMap()
        params["error_code"] = errorCode.toString()
        params["error_message"] = msg ?: ""
        params["video_id"] = url ?: ""
        params["video_url"] = backupUrl ?: ""
        // The playback position at the moment of the error, in milliseconds from queryPosition.
        params["current_progress"] = queryPosition().toString()
        // Left empty when the cache proxy has not been initialized.
        params["cache_length"] = VideoCacheServerInstance.getProxy()?.getCacheLength(backupUrl)?.toString() ?: ""
        params["data_type"] = trackingInfo?.dataType?.toString() ?: ""
        params["user_id"] = ServiceLocator.get(UserProfileProvider::class.java).currentUserId
        Analytics.logEvent("audio_engine_player_error", params, true)
    }

    /**
     * Required by stopPlay; it ignores both the final statistics and the stop notification.
     */
    private class StoppedCallback : OnStoppedCallback {
        override fun getstaticsData(previousTime: Long, playSize: Float, playWidth: Float, previousEmitTime: Float, audioCached: Int, bitRate: Float, firstList: List<Double?>?, secondList: List<Double?>?, thirdList: List<Double?>?) {}

        override fun onStopped() {}
    }

    /**
     * Engine callbacks write fields directly on the calling thread. Listener notification and
     * reporting are posted to the main thread through MainThreadRunner.
     */
    private inner class WhalePlayerListener : IVideoPlayerCallback {
        override fun firstFrameDisplayed() {
            if (PatchProxy.applyVoid(null, this, javaClass, "3")) {
                return
            }

            MainThreadRunner.runOnMainThread { notifyFirstFrame() }
        }

        override fun realStartPlay() {
            if (PatchProxy.applyVoid(null, this, javaClass, "1")) {
                return
            }

            // Stamped before the main-thread hop, so reportFirstFrame computes its latency from
            // this time rather than from when the post runs.
            realPlayStartTime = System.currentTimeMillis()
            FeedHelper.getInstance().playEvent()

            MainThreadRunner.runOnMainThread { reportFirstFrame() }

            TraceLogger.mark("PlayerStart")

            // A sticky auto-seek event with a positive position makes playback jump there as soon
            // as it starts. This code reads the event without removing it.
            val event = EventBus.getDefault().getStickyEvent(FeedDetailAutoSeekEventEvent::class.java)
            if (event != null) {
                val position = event.position
                if (position > 0L) {
                    seekTo(position)
                }
            }
        }

        override fun showLoadingDialog(type: Int) {
            if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidOneRefs(type, this, javaClass, "4")) {
                return
            }

            // A loading span opens only after real playback has begun, so buffering before the
            // first frame is never reported as a loading span.
            if (realPlayStartTime != 0L) {
                loadingStartTime = System.currentTimeMillis()

            }

            // The status is updated even when no span opens, and it affects the label
            // loadingScene() returns later.
            loadingStatus = LoadingStatus.fromCode(type)
            MainThreadRunner.runOnMainThread { notifyLoadingShown() }
        }

        override fun hideLoadingDialog() {
            if (PatchProxy.applyVoid(null, this, javaClass, "5")) {
                return
            }

            // The end time is captured before the hop so the span duration excludes main-thread
            // queue delay.
            val endTime = System.currentTimeMillis()
            MainThreadRunner.runOnMainThread { notifyHideLoading(endTime) }
        }

        override fun videoDecodeException() {
            if (PatchProxy.applyVoid(null, this, javaClass, "7")) {
                return
            }

            // Uses the one error code that onError exempts from the cache purge.
            onError(-1010, "视频解码失败")
        }

        override fun viewStreamMetaCallback(width: Int, height: Int, duration: Float) {
            if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidThreeRefs(
                            width, height, duration, this, javaClass, "8")) {
                return
            }

            // The previous values are captured before the fields are overwritten, so listeners can
            // receive both old and new.
            val prevDuration = this@KwaiVodPlayer2.duration
            val prevBufferedPosition = this@KwaiVodPlayer2.bufferedPosition
            this@KwaiVodPlayer2.duration = width
            this@KwaiVodPlayer2.bufferedPosition = height
            // The float is in seconds and is stored as milliseconds: 12.5 becomes 12500.
            this@KwaiVodPlayer2.position = (1000 * duration).toLong()
            MainThreadRunner.runOnMainThread { notifyStreamMeta(prevDuration, prevBufferedPosition) }
        }

        /**
         * Returns true right away; registration with RecordController happens later on the main
         * thread.
         */
        override fun initAudioRenderCallback(sampleRate: Int, channelNum: Int, bytesPerSample: Int): Boolean {
            if (PatchProxy.isSupport(javaClass)) {
                val result = PatchProxy.applyThreeRefs(sampleRate, channelNum, bytesPerSample, this, javaClass, "9")
                if (result != PatchProxyResult::class.java) {
                    return result as Boolean
                }
            }

            MainThreadRunner.runOnMainThread { notifyAudioRender(sampleRate, channelNum, bytesPerSample) }
            return true
        }

        override fun onCompletion() {
            if (PatchProxy.applyVoid(null, this, javaClass, "6")) {
                return
            }

            // When looping, playback seeks back to startPosition (3000 ms becomes 3.0 s) labeled
            // SeekLoop and resumes if it is still playing. Otherwise the state becomes COMPLETED.
            // Completion listeners are notified in both cases.
            if (isLooping()) {
                loadingScene = LoadingScene.SeekLoop

                player?.seekToPosition(startPosition / 1000f)
                if (isPlaying()) {
                    player?.play()
                }
            } else {
                state = State.COMPLETED
            }

            MainThreadRunner.runOnMainThread { notifyCompletionListeners() }
        }

        override fun onCacheAvailable(cacheFile: File?, url: String?, percent: Int) {}

        override fun onReadPosition(totalSize: Long, dataLength: Long) {}

        override fun statisticsCallbackFromNative(currentTime: Long, currentPlaySize: Float, currentPlayWidth: Float, currentPlayHeight: Float, fps: Int, bitRate: Float, firstList: List<Double?>?, secondList: List<Double?>?, thirdList: List<Double?>?) {}

        override fun onInitializedFromNative(code: Int) {}

        /**
         * Listeners are told about the seek on the main thread.
         */
        override fun onSeek(position: Long, seekTime: Long) {
            if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidTwoRefs(
                            position, seekTime, this, javaClass, "2")) {
                return
            }

            MainThreadRunner.runOnMainThread { notifySeek(position) }
        }

        private fun notifyAudioRender(sampleRate: Int, channelNum: Int, bytesPerSample: Int) {
            if (PatchProxy.isSupport2(javaClass, "17") && PatchProxy.applyVoidFourRefsWithListener(
                            sampleRate, channelNum, bytesPerSample, this@KwaiVodPlayer2, null, javaClass, "17")) {
                return
            }

            // Hands the recorder the stream format together with audioRenderCallback, through
            // which it pulls playback audio.
            RecordController.getInstance().feedRenderBuffer(sampleRate, channelNum, bytesPerSample, audioRenderCallback)
            PatchProxy.onMethodExit(javaClass, "17")
        }

        private fun notifyCompletionListeners() {
            if (PatchProxy.applyVoidOneRefsWithListener(this@KwaiVodPlayer2, null, javaClass, "15")) {
                return
            }

            playerListeners?.let { listeners ->
                for (listener in listeners) {
                    listener.onCompleted(url)
                }
            }
            PatchProxy.onMethodExit(javaClass, "15")
        }

        /**
         * Each progress listener receives onSeek and then an onProgress carrying the seek target
         * and the player's stored position field.
         */
        private fun notifySeek(position: Long) {
            if (PatchProxy.isSupport2(javaClass, "11") && PatchProxy.applyVoidTwoRefsWithListener(
                            this@KwaiVodPlayer2, position, null, javaClass, "11")) {
                return
            }

            progressListeners?.let { listeners ->
                for (listener in listeners) {
                    listener.onSeek(url, position)
                    listener.onProgress(url, position, this@KwaiVodPlayer2.position)
                }
            }
            PatchProxy.onMethodExit(javaClass, "11")
        }

        /**
         * Sends the success start report with latency realPlayStartTime minus prepareStartTime;
         * for example, 1000 and 1800 give 800 ms. It is skipped when prepareStartTime is already
         * 0, because a failure report was sent or playback started before.
         */
        private fun reportFirstFrame() {
            if (PatchProxy.applyVoidOneRefsWithListener(this@KwaiVodPlayer2, null, javaClass, "10")) {
                return
            }

            if (prepareStartTime != 0L) {
                val duration = realPlayStartTime - prepareStartTime
                VodReporter.reportStartResult(url, traceId, backupUrl, "success", duration, trackingInfo)
                prepareStartTime = 0L
                onPlaybackStarted()
            }
            // A pause requested while preparing is applied here, after playback has really started
            // and the engine can honor it.
            if (pauseRequestedFlag) {
                pauseRequestedFlag = false
                pause()
            }
            PatchProxy.onMethodExit(javaClass, "10")
        }


        private fun notifyFirstFrame() {
            if (PatchProxy.applyVoidOneRefsWithListener(this@KwaiVodPlayer2, null, javaClass, "12")) {
                return
            }

            playerListeners?.let { listeners ->
                for (listener in listeners) {
                    listener.onFirstFrame(url)
                }
            }
            PatchProxy.onMethodExit(javaClass, "12")
        }

        /**
         * Informs prepare listeners. The loading-start report is sent only when a span was opened,
         * which means only after real playback had begun.
         */
        private fun notifyLoadingShown() {
            if (PatchProxy.applyVoidOneRefsWithListener(this@KwaiVodPlayer2, null, javaClass, "13")) {
                return
            }

            prepareListeners?.let { listeners ->
                for (listener in listeners) {
                    listener.onLoadingShown(url)
                }
            }
            if (loadingStartTime != 0L) {
                VodReporter.reportLoadingStart(url, traceId, backupUrl, loadingScene(), trackingInfo)
            }
            PatchProxy.onMethodExit(javaClass, "13")
        }

        /**
         * Prepare listeners hear onPrepared at the end of every loading span, not only after the
         * first one.
         */
        private fun notifyHideLoading(endTime: Long) {
            if (PatchProxy.isSupport2(javaClass, "14") && PatchProxy.applyVoidTwoRefsWithListener(
                            this@KwaiVodPlayer2, endTime, null, javaClass, "14")) {
                return
            }

            prepareListeners?.let { listeners ->
                for (listener in listeners) {
                    listener.onPrepared(url)
                }
            }
            if (loadingStartTime != 0L) {
                // Span duration is endTime minus loadingStartTime; for example, 5000 and 5600 give
                // 600 ms. The scene is cleared afterward so the next span starts without a label.
                val duration = endTime - loadingStartTime
                val speed = player?.getCacheDownloadSpeed(2) ?: 0.0
                VodReporter.reportLoadingEnd(url, traceId, backupUrl, duration, loadingScene(), speed, trackingInfo)
                loadingScene = null
                loadingStartTime = 0L
            }
            PatchProxy.onMethodExit(javaClass, "14")
        }

        /**
         * Listeners receive the updated values first, followed by the previous ones captured
         * before the overwrite.
         */
        private fun notifyStreamMeta(prevDuration: Int, prevBufferedPosition: Int) {
            if (PatchProxy.isSupport2(javaClass, "16") && PatchProxy.applyVoidThreeRefsWithListener(
                            this@KwaiVodPlayer2, prevDuration, prevBufferedPosition, null, javaClass, "16")) {
                return
            }

            eventListeners?.let { listeners ->
                for (listener in listeners) {
                    listener.onVideoSizeChanged(this@KwaiVodPlayer2.duration, this@KwaiVodPlayer2.bufferedPosition, prevDuration, prevBufferedPosition)
                }
            }
            PatchProxy.onMethodExit(javaClass, "16")
        }
    }
}
