/*
 * Drives a Wayne video player for a room's shared screening and keeps each viewer's playback in
 * step with room state sent by the server. Room info updates and EventBus screening messages go
 * through onScreeningInfoChanged and updatePlayingInfo. These rebuild the player in
 * updateDataSource when the photo id changes, then start it. handleScreeningInfo and syncPlayState
 * then pause, resume or seek so the local position matches a server time derived from the RTC
 * clock offset. Player events pass through fixed callback objects into LiveData fields, analytics
 * reports and the RTC audio push, so bindPlayer and releasePlayer must stay paired. A main-thread
 * Handler runs a 5 s clock sync loop and a 1 s pause check, and onCleared undoes everything init
 * registered.
 */
package com.kwai.hisense.live.module.room.playmode.screening.viewmodel

import android.annotation.SuppressLint
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData

import com.zalmevik.component.component.player.SimpleAudioFocusHelper
import com.zalmevik.framework.common.tools.barrage.WhaleSharePreference
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.OnRoomInfoUpdateListener
import com.kwai.hisense.live.component.room.OnRoomPlayModeChangedListener
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.component.room.RtcJoinStateChangedListener
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.ScreeningInfoMessageModel
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.playmode.cloudgame.model.StopLivePlayerEvent
import com.kwai.hisense.live.module.room.playmode.screening.model.KtvScreeningInfoModel
import com.kwai.video.kwaiplayer_debug_tools.KwaiPlayerDebugInfoView
import com.kwai.video.player.IMediaPlayer
import com.kwai.video.player.KsMediaPlayer
import com.kwai.video.cache.AcCallBackInfo
import com.kwai.video.cache.AwesomeCacheCallback
import com.kwai.video.wayne.player.builder.WayneBuildData
import com.kwai.video.wayne.player.datasource.BaseDatasource
import com.kwai.video.wayne.player.datasource.CDNListDatasource
import com.kwai.video.wayne.player.datasource.KwaiManifestDatasource
import com.kwai.video.wayne.player.listeners.OnFirstFrameListener
import com.kwai.video.wayne.player.listeners.OnPauseListener
import com.kwai.video.wayne.player.listeners.OnPlayerLoadingChangedListener
import com.kwai.video.wayne.player.listeners.OnProgressChangeListener
import com.kwai.video.wayne.player.listeners.OnStartListener
import com.kwai.video.wayne.player.listeners.OnWayneErrorListener
import com.kwai.video.wayne.player.logreport.DataReporter
import com.kwai.video.wayne.player.main.IWaynePlayer
import com.kwai.video.wayne.player.main.WaynePlayerFactory

import java.nio.ByteBuffer
import java.util.HashSet
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.Pair
import kotlin.math.abs

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.analytics.KanasReporter
import app.util6.AppContextHolder
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import app.network3.ErrorManager
import app.logging2.Logger2
import app.bridge6.AppFeatureApi
import app.audio.RtcEventListener
import app.account.AccountHolder
import service.ServiceLocator

/**
 * Screening Wayne player bridge.
 */
class ScreeningPlayerViewModel : BaseViewModel() {
    /**
     * The active player; it is set only by bindPlayer and cleared by releasePlayer, and every
     * control method quietly does nothing while it is null.
     */
    var player: IWaynePlayer? = null
        private set
    /**
     * The photo id most recently requested by updatePlayingInfo; playerPhotoId is the id the
     * current player was built for, copied over by commitPhotoId, and isSamePhoto compares the two
     * to decide whether updateDataSource must rebuild.
     */
    private var loadingPhotoId: String = ""
    private var playerPhotoId: String = ""
    /**
     * Set when playback starts and reset to 0 after a watch-time report, so each start yields at
     * most one VIDEO_WATCHING_TIME report.
     */
    private var watchStartTime: Long = 0L
    /**
     * Keeps a restart of the same photo from sending a second VIDEO_WATCHING start report.
     */
    private var lastReportedPhotoId: String = ""

    /**
     * Latest room screening state; read by the clock sync loop, the pause check, the start
     * callback and the server reports.
     */
    val screeningInfo: MutableLiveData<KtvScreeningInfoModel?> = MutableLiveData()
    var rtcConnectedLiveData: MutableLiveData<Boolean?> = MutableLiveData()
    /**
     * Holds one of the STATE_ constants from the companion object.
     */
    val playStateLiveData = MutableLiveData<Int>()
    val completeLiveData = MutableLiveData<Boolean?>()
    val errorLiveData = MutableLiveData<Boolean?>()
    val loadingLiveData = MutableLiveData<Boolean?>()
    val seekLiveData = MutableLiveData<Long?>()
    /**
     * Pairs of (position, duration) in milliseconds from the progress callback, reset to (0, 0)
     * when preparing starts or resetPosition is called.
     */
    val positionLiveData: MutableLiveData<Pair<Long, Long>> = MutableLiveData()

    /**
     * Read from the manager singleton on every access, so PCM frames are skipped whenever it
     * yields null.
     */
    private val rtcManagerProxy
        get() = IxreNixManager.instance.rtcManager

    /**
     * Clock difference taken from the RTC publish event and added to local time by
     * getCurrentServerTime; until the first event arrives it is 0 and the local clock is used as
     * is.
     */
    private var serverTimeOffset = 0L
    private var lastPositionLogTime = 0L
    private var muted = false
    /**
     * Set by StopLivePlayerEvent; while true, startPlayback only steps a frame and
     * handleScreeningInfo ignores room state, until stopAudioOnlyMode clears it.
     */
    private var audioOnlyMode = false
    /**
     * When true, regaining audio focus or calling stopAudioOnlyMode clears it and restarts
     * playback.
     */
    private var pausedByFocusLoss = false
    private var lastSeekTime: Long = 0L
    /**
     * The retry dialog while it is on screen; its dismiss listener sets this back to null so
     * showRetryDialog can open a new one.
     */
    private var errorDialog: AlertDialog? = null
    /**
     * The texture and the Surface wrapped around it are cached so obtainSurface can reuse the
     * Surface, and updateDataSource hands it to every newly built player.
     */
    private var surfaceTexture: SurfaceTexture? = null
    private var surface: Surface? = null

    /**
     * Resumes playback when audio focus comes back, but only if playback had been paused for
     * losing it.
     */
    val audioConflictListener = object : SimpleAudioFocusHelper.OnAudioConflictListener {
        override fun onAudioBeReleased(focusId: Int) {
            if (AppContextHolder.isDebuggable()) {
                ToastUtil.showToast("焦点被还:$focusId")
            }
            Logger2.logger.info("WaynePlayerController", "焦点被还:$focusId")
            if (pausedByFocusLoss) {
                pausedByFocusLoss = false
                startPlayback()
            }
        }

        // Losing focus is not acted on here.
        override fun onAudioBeOccupied(focusId: Int) = Unit
    }

    /**
     * When the room switches into screening mode, any existing player is destroyed so the next
     * screening info builds a fresh one.
     */
    val playModeListener = object : OnRoomPlayModeChangedListener {
        override fun onRoomPlayModeChanged(playMode: IxreNixPlayMode, to: IxreNixPlayMode?) {
            if (to == IxreNixPlayMode.SCREENING_PLAY_MODE) {
                stopPlay(true)
            }
        }
    }

    /**
     * Forwards the room's screening state only while the room is in screening mode, so updates
     * from other modes never build a player.
     */
    val roomInfoListener = object : OnRoomInfoUpdateListener {
        override fun onRoomInfoUpdate(roomInfo: RoomInfo) {
            if (RoomModeChecker.isScreeningPlayMode()) {
                onScreeningInfoChanged(roomInfo.screeningRoom)
            }
        }
    }

    /**
     * Posts true to rtcConnectedLiveData whatever isConnected says. The offset update and resync
     * are posted to the main handler because serverTimeOffset and screeningInfo are otherwise used
     * on the main thread. Only a playing player is resynced with the new clock.
     */
    val rtcEventListener = object : RtcEventListener {
        override fun onPublishStateChanged(reason: String?, isConnected: Boolean, clockDiff: Long) {
            Logger2.logger.info("WaynePlayerController", "clockDiff:$clockDiff")
            rtcConnectedLiveData.postValue(true)
            mainHandler.post {
                serverTimeOffset = clockDiff
                val info = screeningInfo.value
                if (info != null && isPlayerPlaying()) {
                    handleScreeningInfo(info)
                }
            }
        }
    }

    /**
     * Only reports the leave case; true is posted by the publish event above.
     */
    val rtcJoinStateListener = object : RtcJoinStateChangedListener {
        override fun onRtcJoinStateChanged(isJoined: Boolean) {
            if (!isJoined) {
                rtcConnectedLiveData.value = false
            }
        }
    }

    private var pausedByRtc = false

    /**
     * A missing player counts as not playing; isPlayerPaused below likewise counts it as not
     * paused.
     */
    private fun isPlayerPlaying(): Boolean {
        return player?.isPlaying ?: false
    }

    private fun isPlayerPaused(): Boolean {
        return player?.isPaused ?: false
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Every 5 s it reapplies the screening state while the player is playing and not buffering. It
     * reschedules itself on every run, so it keeps going from init until onCleared removes all
     * handler callbacks.
     */
    private val clockSyncRunnable = object : Runnable {
        override fun run() {
            val info = screeningInfo.value
            if (info != null && isPlayerPlaying() && player?.isBuffering == false) {
                handleScreeningInfo(info)
            }
            mainHandler.postDelayed(this, 5000L)
        }
    }

    /**
     * Counts consecutive handleScreeningInfo calls, for an owner or manager, in which the server
     * pause flag differs from the player; syncPlayState resets it to 0.
     */
    private var pauseCheckCount = 0
    /**
     * Fires 1 s after the first pause mismatch and applies whatever screening state is current by
     * then.
     */
    private val pauseCheckRunnable = Runnable {
        val info = screeningInfo.value
        if (info != null) {
            Logger2.logger.info("WaynePlayerController", "play pause reach 1s")
            syncPlayState(info)
        }
    }

    /**
     * Outside listeners are kept here and reached through one fixed callback per player, so UI
     * listeners survive player rebuilds without registering again; being a set, a listener added
     * twice is called once.
     */
    private val videoSizeListeners = HashSet<IMediaPlayer.OnVideoSizeChangedListener>()
    private val firstFrameListeners = HashSet<OnFirstFrameListener>()

    private val videoSizeChangedCallback = IMediaPlayer.OnVideoSizeChangedListener { player, width, height, sarNum, sarDen ->
        videoSizeListeners.forEach { it.onVideoSizeChanged(player, width, height, sarNum, sarDen) }
    }

    private val firstFrameCallback = OnFirstFrameListener {
        firstFrameListeners.forEach { it.onFirstFrame() }
    }

    /**
     * prepareAsync ends here, and startPlayback now takes its prepared branch and actually starts.
     */
    private val preparedCallback = IMediaPlayer.OnPreparedListener { player ->
        Logger2.logger.info("WaynePlayerController", "player prepared with duration: ${player.duration}")
        startPlayback()
    }

    /**
     * An owner or manager asks the server for the next item, while other members wait for the room
     * update that follows. Observers active at the time see true then false; an observer that
     * becomes active later only sees false.
     */
    private val completionCallback = IMediaPlayer.OnCompletionListener {
        Logger2.logger.info("WaynePlayerController", "player complete")
        completeLiveData.setValue(true)
        completeLiveData.setValue(false)
        reportWatchingTime()
        val roomManager = IxreNixManager.instance
        if (roomManager.isRoomOwner() || roomManager.isRoomManager(AccountHolder.getUserId())) {
            playNextOnComplete()
        }
    }

    /**
     * Pulses the landed position and then 0, in the same one-shot manner as completeLiveData.
     */
    private val seekCompleteCallback = IMediaPlayer.OnSeekCompleteListener { player ->
        Logger2.logger.info("WaynePlayerController", "player seek:${player.currentPosition}")
        seekLiveData.setValue(player.currentPosition)
        seekLiveData.setValue(0L)
    }

    /**
     * Surfaces the error code pair as a toast, marks the error state, pulses errorLiveData and
     * offers a retry dialog.
     */
    private val wayneErrorCallback = OnWayneErrorListener { retryInfo ->
        val what = retryInfo.what
        val extra = retryInfo.extra
        ToastUtil.showToast("播放失败：${what}-${extra}")
        Logger2.logger.info("WaynePlayerController", "player error ${what}-${extra}")
        playStateLiveData.setValue(STATE_ERROR)
        errorLiveData.setValue(true)
        errorLiveData.setValue(false)
        showRetryDialog()
    }

    /**
     * abs keeps a clock set backwards from muting the log. For example, last log at 10000: a
     * callback at 11500 (diff 1500) is not logged, one at 12100 is; the LiveData update happens on
     * every callback.
     */
    private val progressCallback = OnProgressChangeListener { position, duration ->
        if (abs(System.currentTimeMillis() - lastPositionLogTime) > 2000L) {
            lastPositionLogTime = System.currentTimeMillis()
            Logger2.logger.info("WaynePlayerController", "player position:$position/$duration")
        }
        positionLiveData.setValue(position to duration)
    }

    /**
     * Records the watch start and immediately resyncs pause and position with the room, because
     * playback may begin far from where the room is. Exceptions from dismissing the error dialog
     * are swallowed.
     */
    private val startCallback = OnStartListener {
        Logger2.logger.info("WaynePlayerController", "player started")
        playStateLiveData.setValue(STATE_PLAYING)
        loadingLiveData.setValue(false)
        reportWatchingStart()
        screeningInfo.value?.let { handleScreeningInfo(it) }
        try {
            errorDialog?.dismiss()
        } catch (_: Exception) {
        }
    }

    /**
     * A pause closes the current watch session by reporting its time.
     */
    private val pauseCallback = OnPauseListener {
        Logger2.logger.info("WaynePlayerController", "player paused")
        playStateLiveData.setValue(STATE_PAUSED)
        reportWatchingTime()
    }

    private val loadingCallback = OnPlayerLoadingChangedListener { loading, type ->
        Logger2.logger.info("WaynePlayerController", "player loading: $loading $type")
        loadingLiveData.setValue(loading)
    }

    /**
     * Pushes the player's decoded audio into the RTC manager so it is published to the room;
     * audience members push nothing.
     */
    private val audioPcmListener = object : KsMediaPlayer.OnAudioProcessPCMListener {
        // Reused across frames and grown only when a frame is larger. Frames of 4096 then 2048
        // bytes share one 4096-byte array, and size 2048 tells the RTC side how much is valid.
        private var pcmBuffer = ByteArray(0)
        private var lastLogTime = 0L

        // This overload is ignored; only the variant with the assigned flag does any work.
        override fun onAudioProcessPCMAvailable(
            player: IMediaPlayer?,
            buffer: ByteBuffer?,
            dataSize: Long,
            sampleRate: Int,
            channelCount: Int,
            bytesPerSample: Int,
            type: Double
        ) = Unit

        override fun onAudioProcessPCMAvailable(
            player: IMediaPlayer?,
            buffer: ByteBuffer?,
            dataSize: Long,
            sampleRate: Int,
            channelCount: Int,
            bytesPerSample: Int,
            type: Double,
            assigned: AtomicBoolean?
        ) {
            if (buffer == null) {
                return
            }
            // Audience members report false through assigned and push nothing.
            if (IxreNixManager.instance.userRole == IxreNixUserRole.AUDIENCE) {
                assigned?.set(false)
                return
            }
            // Copies from index 0 up to the limit, whatever the buffer's current position is.
            val size = buffer.limit()
            if (pcmBuffer.size < size) {
                pcmBuffer = ByteArray(size)
            }
            buffer.position(0)
            buffer.get(pcmBuffer, 0, size)
            if (AppContextHolder.isDebuggable() && System.currentTimeMillis() - lastLogTime > 2000L) {
                lastLogTime = System.currentTimeMillis()
            }
            // assigned is set to true before the frame is pushed.
            assigned?.set(true)
            rtcManagerProxy?.pushAudioFrame(
                pcmBuffer,
                size,
                channelCount,
                sampleRate,
                dataSize
            )
        }
    }

    /**
     * Forwards the player's QoS JSON to Kanas under WP_VOD_QOS; a null report or missing JSON
     * sends nothing.
     */
    private val dataReporter = DataReporter {
        if (AppContextHolder.isDebuggable()) {
            Logger2.logger.info("WaynePlayerReport", "action: qos details: ${it?.videoStatJson}")
        }
        it?.videoStatJson?.let { details ->
            KanasReporter.reportCustomStatWithMap(
                "WP_VOD_QOS",
                hashMapOf("video_qos_json" to details),
                false
            )
        }
    }

    /**
     * Same path for VSE stats, sent as WP_VOD_VSE but under the same video_qos_json key.
     */
    private val vseDataReporter = DataReporter {
        if (AppContextHolder.isDebuggable()) {
            Logger2.logger.info("WaynePlayerReport", "action: vse details: ${it?.videoStatJson}")
        }
        it?.videoStatJson?.let { details ->
            KanasReporter.reportCustomStatWithMap(
                "WP_VOD_VSE",
                hashMapOf("video_qos_json" to details),
                false
            )
        }
    }

    /**
     * Sends CDN stats once a download finishes; session progress is ignored.
     */
    private val awesomeCallback = object : AwesomeCacheCallback() {
        override fun onDownloadFinish(info: AcCallBackInfo?) {
            if (AppContextHolder.isDebuggable()) {
                Logger2.logger.info("WaynePlayerReport", "action: cdn details: ${info?.cdnStatJson}")
            }
            info?.cdnStatJson?.let { details ->
                KanasReporter.reportCustomStatWithMap(
                    "WP_VOD_CDN",
                    hashMapOf("cdn_qos_json" to details),
                    false
                )
            }
        }

        override fun onSessionProgress(info: AcCallBackInfo?) {
            // do nothing
        }
    }

    /**
     * Built on the application context and shown only in debuggable builds, through
     * attachDebugView.
     */
    @SuppressLint("StaticFieldLeak")
    val debugInfoView = KwaiPlayerDebugInfoView(AppContextHolder.getContext())
    /**
     * Every registration here, plus the first clock sync run 5 s later, is undone in onCleared.
     */
    init {
        EventBus.getDefault().register(this)
        IxreNixManager.instance.addPlayModeListener(playModeListener)
        IxreNixManager.instance.addRoomInfoListener(roomInfoListener)
        IxreNixManager.instance.addRoomEventListener(rtcEventListener)
        IxreNixManager.instance.addRtcJoinStateListener(rtcJoinStateListener)
        ServiceLocator.get(AppFeatureApi::class.java).getAudioFocusHelper()?.addListener(audioConflictListener)
        mainHandler.postDelayed(clockSyncRunnable, 5000L)
    }

    /**
     * For example, local time 1,000,000 with an offset of -250 gives 999,750.
     */
    fun getCurrentServerTime(): Long {
        return System.currentTimeMillis() + serverTimeOffset
    }

    fun getCurrentPosition(): Long? {
        return player?.currentPosition
    }

    /**
     * Builds the player configuration for a screening item. With the default stored volume 80, the
     * gain is 80 × 0.75 / 100 = 0.6; values outside 0 to 1 become 1, so 150 (1.125) and -10 both
     * play at 1. An existing player is rebuilt only when the photo id changed. Otherwise the new
     * data source is discarded and only the surface is reattached. Looping is turned off so
     * completion can trigger the next item.
     */
    fun updateDataSource(model: KtvScreeningInfoModel) {
        val bizType = "imvBizType"
        val wayneBuildData = WayneBuildData(bizType)
        // Only a URL starting with http is served as a one-entry CDN list; anything else,
        // including a null URL, goes to the manifest data source.
        val dataSource: BaseDatasource = if (model.mp4Url?.startsWith("http") == true) {
            val ips = listOf(model.mp4Url)
            CDNListDatasource(ips, 1)
        } else {
            KwaiManifestDatasource(model.mp4Url)
        }
        val defaultVolume = WhaleSharePreference.instance.getInt(
            "SCREENING_DEFAULT_PLAYER_VOICE",
            80
        )
        val defaultGain = (((defaultVolume * 0.75f) / 100f).let {
            if (it > 1f || it < 0f) 1f else it
        })
        wayneBuildData.setDatasourceModule(dataSource)
            .setVolume(defaultGain, defaultGain)
        val activePlayer = player
        if (activePlayer != null) {
            if (!isSamePhoto()) {
                Logger2.logger.info("WaynePlayerController", "updateDataSource:$playerPhotoId->$loadingPhotoId")
                // The old player must be released first so its callbacks are removed and its watch
                // time is reported before the new one is bound.
                releasePlayer()
                val builtPlayer = WaynePlayerFactory.createPlayer(wayneBuildData)
                surface?.let { builtPlayer?.setSurface(it) }
                bindPlayer(builtPlayer)
                // Committing after binding makes isSamePhoto true until updatePlayingInfo requests
                // a different photo.
                commitPhotoId()
                attachDebugView(debugInfoView)
            } else {
                surface?.let { activePlayer.setSurface(it) }
            }
        } else {
            val builtPlayer = WaynePlayerFactory.createPlayer(wayneBuildData)
            surface?.let { builtPlayer?.setSurface(it) }
            bindPlayer(builtPlayer)
            commitPhotoId()
            attachDebugView(debugInfoView)
        }
        player?.setLooping(false)
    }

    /**
     * Returns the cached Surface when the same texture comes back. Otherwise it releases the old
     * Surface, ignoring errors, and wraps the new texture. It does not attach the Surface to a
     * player; setSurfaceTexture and updateDataSource do.
     */
    fun obtainSurface(surfaceTexture: SurfaceTexture): Surface {
        val oldSurface = surface
        if (this.surfaceTexture == surfaceTexture && oldSurface != null) {
            return oldSurface
        }
        val oldName = oldSurface?.toString() ?: "empty"
        try {
            oldSurface?.release()
        } catch (_: Exception) {
        }
        val newSurface = Surface(surfaceTexture)
        this.surfaceTexture = surfaceTexture
        this.surface = newSurface
        val newName = newSurface.toString().orEmpty()
        Logger2.logger.info("WaynePlayerController", "new surface:$oldName -> $newName")
        return newSurface
    }

    /**
     * Attaches the shared callbacks to a new player and makes it current. It does not release a
     * previously bound player, so callers run releasePlayer first; otherwise the old player would
     * keep delivering into the same callbacks.
     */
    fun bindPlayer(player: IWaynePlayer) {
        val activePlayer = player
        this.player = activePlayer
        activePlayer.addOnVideoSizeChangedListener(videoSizeChangedCallback)
        activePlayer.addOnFirstFrameListener(firstFrameCallback)
        activePlayer.addOnPreparedListener(preparedCallback)
        activePlayer.addOnCompletionListener(completionCallback)
        activePlayer.addOnSeekCompleteListener(seekCompleteCallback)
        activePlayer.addOnWayneErrorListener(wayneErrorCallback)
        activePlayer.addOnProgressChangeListener(progressCallback)
        activePlayer.addOnStartListener(startCallback)
        activePlayer.addOnPauseListener(pauseCallback)
        activePlayer.addOnPlayerLoadingChangedListener(loadingCallback)
        activePlayer.addOnAudioProcessPCMAvailableListener(audioPcmListener)
        activePlayer.addDataReporter(dataReporter)
        activePlayer.addVseDataReporter(vseDataReporter)
        activePlayer.addAwesomeCallBack(awesomeCallback)
    }

    /**
     * Detaches every shared callback, releases the player asynchronously, clears the field and
     * ends the watch session. With no player bound, it only stops the debug monitor, clears the
     * field and may report watch time.
     */
    fun releasePlayer() {
        debugInfoView.stopMonitor()
        player?.let { oldPlayer ->
            oldPlayer.removeOnVideoSizeChangedListener(videoSizeChangedCallback)
            oldPlayer.removeOnFirstFrameListener(firstFrameCallback)
            oldPlayer.removeOnPreparedListener(preparedCallback)
            oldPlayer.removeOnCompletionListener(completionCallback)
            oldPlayer.removeOnSeekCompleteListener(seekCompleteCallback)
            oldPlayer.removeOnWayneErrorListener(wayneErrorCallback)
            oldPlayer.removeOnProgressChangeListener(progressCallback)
            oldPlayer.removeOnStartListener(startCallback)
            oldPlayer.removeOnPauseListener(pauseCallback)
            oldPlayer.removeOnPlayerLoadingChangedListener(loadingCallback)
            oldPlayer.removeOnAudioProcessPCMAvailableListener(audioPcmListener)
            oldPlayer.releaseAsync()
            oldPlayer.removeDataReporter(dataReporter)
            oldPlayer.removeVseDataReporter(vseDataReporter)
            oldPlayer.removeAwesomeCallBack(awesomeCallback)
            oldPlayer.setVodDebugView(null)
        }
        player = null
        reportWatchingTime()
    }

    /**
     * destroy releases the player; otherwise it only pauses. Both paths publish STATE_ERROR, and
     * the return value tells whether a player existed before the call.
     */
    fun stopPlay(destroy: Boolean): Boolean {
        Logger2.logger.info("WaynePlayerController", "trigger stop play: $destroy")
        val activePlayer = player
        val hasPlayer = activePlayer != null
        if (destroy) {
            releasePlayer()
        } else {
            activePlayer?.pause()
        }
        playStateLiveData.value = STATE_ERROR
        return hasPlayer
    }

    fun addVideoSizeChangedListener(listener: IMediaPlayer.OnVideoSizeChangedListener) {
        videoSizeListeners.add(listener)
    }

    fun removeVideoSizeChangedListener(listener: IMediaPlayer.OnVideoSizeChangedListener) {
        videoSizeListeners.remove(listener)
    }

    fun addFirstFrameListener(listener: OnFirstFrameListener) {
        firstFrameListeners.add(listener)
    }

    fun removeFirstFrameListener(listener: OnFirstFrameListener) {
        firstFrameListeners.remove(listener)
    }

    /**
     * Leaves audio-only mode and restarts playback. When both flags are set, startPlayback is
     * called twice.
     */
    fun stopAudioOnlyMode() {
        if (pausedByFocusLoss) {
            pausedByFocusLoss = false
            startPlayback()
        }
        if (audioOnlyMode) {
            audioOnlyMode = false
            startPlayback()
        }
        Logger2.logger.info("WaynePlayerController", "stopAudioOnlyMode")
    }

    /**
     * Only logs; audio-only mode is entered through StopLivePlayerEvent.
     */
    fun startAudioOnlyMode() {
        Logger2.logger.info("WaynePlayerController", "startAudioOnlyMode")
    }

    /**
     * Applies to the current player only; a rebuilt player starts again from the stored preference
     * gain.
     */
    fun setVolume(value: Float) {
        player?.setVolume(value, value)
    }

    fun setMuted(value: Boolean) {
        muted = value
        player?.setPlayerMute(muted)
    }

    /**
     * postValue lets this be called from any thread.
     */
    fun resetPosition() {
        positionLiveData.postValue(0L to 0L)
    }

    /**
     * In audio-only mode it just steps a frame on a prepared player. Otherwise an unprepared
     * player is prepared asynchronously, and the prepared callback calls back in here to start it.
     * A prepared player requests audio focus and then starts, and a player that is already playing
     * is left alone.
     */
    fun startPlayback() {
        if (audioOnlyMode) {
            if (player?.isPrepared == true) {
                player?.stepFrame()
            }
            return
        }
        Logger2.logger.info("WaynePlayerController", "trigger start play")
        val activePlayer = player ?: return
        if (!activePlayer.isPlaying) {
            if (player?.isPrepared != true) {
                Logger2.logger.info("WaynePlayerController", "real start prepare")
                player?.prepareAsync()
                playStateLiveData.setValue(STATE_PREPARING)
                positionLiveData.postValue(0L to 0L)
            } else {
                Logger2.logger.info("WaynePlayerController", "real start play")
                ServiceLocator.get(AppFeatureApi::class.java).getAudioFocusHelper()?.requestAudioFocus()
                player?.start()
            }
        }
    }

    /**
     * A user seek stamps lastSeekTime, which holds off automatic drift correction for 5 s. Targets
     * are clamped at 0. A target at or past the duration becomes duration − 500 for user seeks;
     * for sync seeks it becomes duration − 500 if the state provider allows syncing back, else 0.
     * With duration 60000 and a sync target of 61200, that gives 59500 or 0. While the duration is
     * 0, every target counts as past the end.
     */
    fun seekPlayer(position: Long, fromUser: Boolean) {
        if (fromUser) {
            lastSeekTime = System.currentTimeMillis()
        }
        Logger2.logger.info("WaynePlayerController", "trigger seek $position by $fromUser")
        val activePlayer = player ?: return
        val seekPosition = position.coerceAtLeast(0L)
        val duration = activePlayer.duration
        if (seekPosition < duration) {
            activePlayer.seekTo(seekPosition)
            return
        }
        if (fromUser) {
            activePlayer.seekTo(duration - 500L)
        } else {
            val canSyncBack = IxreNixManager.instance.stateProvider?.canSyncBack() == true
            if (canSyncBack) {
                activePlayer.seekTo(duration - 500L)
            } else {
                activePlayer.seekTo(0L)
            }
        }
        Logger2.logger.info("WaynePlayerController", "trigger seek $seekPosition but overflow")
    }

    /**
     * Same as startPlayback apart from the log line.
     */
    fun startPlaybackByUser() {
        Logger2.logger.info("WaynePlayerController", "trigger start play by")
        startPlayback()
    }

    fun pausePlayer() {
        Logger2.logger.info("WaynePlayerController", "trigger pause play by")
        player?.pause()
    }

    /**
     * Does nothing in non-debuggable builds or without a player.
     */
    fun attachDebugView(debugView: KwaiPlayerDebugInfoView) {
        if (AppContextHolder.isDebuggable()) {
            debugView.visibility = View.VISIBLE
            player?.let {
                it.setVodDebugView(debugView)
                debugView.startMonitor(it)
            }
        }
    }

    fun commitPhotoId() {
        playerPhotoId = loadingPhotoId
    }

    private fun isSamePhoto(): Boolean {
        return loadingPhotoId == playerPhotoId
    }

    /**
     * A null model or empty photo id means nothing is screening: the state goes idle and the
     * player is released.
     */
    fun onScreeningInfoChanged(screeningInfoModel: KtvScreeningInfoModel?) {
        if (screeningInfoModel == null || screeningInfoModel.photoId.isNullOrEmpty()) {
            Logger2.logger.info("WaynePlayerController", "视频信息...为空")
            playStateLiveData.value = STATE_IDLE
            releasePlayer()
            return
        }
        Logger2.logger.info("WaynePlayerController", "视频信息..." + screeningInfoModel.photoId + "[" + isSamePhoto() + "]")
        updatePlayingInfo(screeningInfoModel)
    }

    /**
     * force clears both ids, so even the same photo fails isSamePhoto and is rebuilt. Without
     * force, a photo already requested with a live player only refreshes screeningInfo for later
     * syncs. Failures while building or starting are caught and shown as a toast instead of
     * propagating.
     */
    fun updatePlayingInfo(screeningInfoModel: KtvScreeningInfoModel, force: Boolean = false) {
        if (force) {
            loadingPhotoId = ""
            playerPhotoId = ""
        }
        screeningInfo.value = screeningInfoModel
        if (loadingPhotoId == screeningInfoModel.photoId && player != null) {
            return
        }
        loadingPhotoId = screeningInfoModel.photoId.orEmpty()
        try {
            updateDataSource(screeningInfoModel)
            startPlayback()
        } catch (e: Exception) {
            Logger2.logger.error("WaynePlayerController", "start error", e)
            ToastUtil.showToast("播放器初始化失败")
        }
    }

    /**
     * Does nothing in audio-only mode. For an owner or manager, a pause flag that disagrees with
     * the player is debounced. The first mismatch schedules the 1 s check, calls 2 to 5 only
     * count, and the 6th applies at once. A matching flag applies at once and cancels the pending
     * check. Other members always apply at once.
     */
    fun handleScreeningInfo(screeningInfoModel: KtvScreeningInfoModel?) {
        if (screeningInfoModel == null) {
            return
        }
        if (audioOnlyMode) {
            return
        }
        val roomManager = IxreNixManager.instance
        if (roomManager.isRoomOwner() || roomManager.isRoomManager(AccountHolder.getUserId())) {
            if (screeningInfoModel.pause != isPlayerPaused()) {
                pauseCheckCount += 1
                if (pauseCheckCount == 1) {
                    mainHandler.postDelayed(pauseCheckRunnable, 1000L)
                } else if (pauseCheckCount > 5) {
                    Logger2.logger.info("WaynePlayerController", "play pause reach 5")
                    syncPlayState(screeningInfoModel)
                }
            } else {
                syncPlayState(screeningInfoModel)
            }
        } else {
            syncPlayState(screeningInfoModel)
        }
    }

    /**
     * Expected position = server now − trigger timestamp + offset at trigger. With server now
     * 100000, trigger 90000 and offset 30000, that is 40000; a player at 38000 gives a drift of
     * 2000.
     */
    private fun calculateSeekTarget(screeningInfoModel: KtvScreeningInfoModel): Pair<Long, Long> {
        val adjustTime =
            getCurrentServerTime() - screeningInfoModel.triggerEventUtcTs + screeningInfoModel.triggerPlayOffsetMs
        val timeDiff = abs(adjustTime - (getCurrentPosition() ?: 0L))
        Logger2.logger.info(
            "WaynePlayerController",
            "adjust seek time $adjustTime[$timeDiff] by ${System.currentTimeMillis()} + $serverTimeOffset - ${screeningInfoModel.triggerEventUtcTs} + ${screeningInfoModel.triggerPlayOffsetMs}"
        )
        return adjustTime to timeDiff
    }

    /**
     * Skipped within 5 s of a user seek. Otherwise it seeks only when the drift exceeds 1500 ms,
     * so the 2000 drift above seeks to 40000 while a drift of 1200 is left alone.
     */
    private fun updateSeekPosition(screeningInfoModel: KtvScreeningInfoModel) {
        if (System.currentTimeMillis() - lastSeekTime < 5000L) {
            return
        }
        val (adjustTime, timeDiff) = calculateSeekTarget(screeningInfoModel)
        if (timeDiff > 1500L) {
            seekPlayer(adjustTime, false)
        }
    }

    /**
     * Cancels any pending pause check and resets the counter first. A paused room pauses a playing
     * player. An unpaused room resumes a paused player and then corrects drift. A paused room with
     * a player that is not playing changes nothing.
     */
    private fun syncPlayState(screeningInfoModel: KtvScreeningInfoModel) {
        mainHandler.removeCallbacks(pauseCheckRunnable)
        pauseCheckCount = 0
        if (screeningInfoModel.pause && isPlayerPlaying()) {
            pausePlayer()
        } else if (!screeningInfoModel.pause) {
            if (isPlayerPaused()) {
                startPlaybackByUser()
            }
            updateSeekPosition(screeningInfoModel)
        }
    }

    /**
     * Only opens over an AppCompatActivity that is current; otherwise no dialog is shown. The
     * retry button acts on whichever player is bound when it is clicked, and the dialog is added
     * as an observer of that activity's lifecycle.
     */
    private fun showRetryDialog() {
        if (errorDialog?.isShowing == true) {
            return
        }
        val context = HisenseActivityManager.getCurrentActivity() as? AppCompatActivity ?: return
        errorDialog = AlertDialog.Builder(context)
            .setMessage("播放失败，请重试")
            .setNegativeButton("取消") { _, _ -> }
            .setPositiveButton("点击重试") { _, _ ->
                player?.retryPlayback("error retry")
            }
            .setCancelable(false)
            .setOnDismissListener {
                errorDialog = null
            }
            .show().also {
                context.lifecycle.addObserver(it)
            }
    }

    /**
     * The start event goes out once per photo, but the watch start time is reset on every start.
     */
    fun reportWatchingStart() {
        val photoId = screeningInfo.value?.photoId.orEmpty()
        val albumId = screeningInfo.value?.albumId.orEmpty()
        if (photoId.isNotEmpty() && photoId != lastReportedPhotoId) {
            Bundle().let { analytics ->
                analytics.putString("video_id", photoId)
                analytics.putString("video_collection_id", albumId)
                KanasReporter.reportOperationTaskWithParams("VIDEO_WATCHING", analytics)
            }
            lastReportedPhotoId = photoId
        }
        watchStartTime = System.currentTimeMillis()
    }

    /**
     * Reports only when a start was recorded and more than 1 s has passed. A start at 10000 and a
     * call at 10800 (800 ms) sends nothing and keeps the start, so a later call measures from
     * 10000. Called on pause, completion and release.
     */
    fun reportWatchingTime() {
        val id = screeningInfo.value?.photoId.orEmpty()
        val albumId = screeningInfo.value?.albumId.orEmpty()
        val currentWatchTime = System.currentTimeMillis()
        val totalTime = currentWatchTime - watchStartTime
        if (watchStartTime > 0L && totalTime > 1000L) {
            Bundle().let { analytics ->
                analytics.putString("video_id", id)
                analytics.putString("video_collection_id", albumId)
                analytics.putLong("watching_time", totalTime)
                KanasReporter.reportOperationTaskWithParams("VIDEO_WATCHING_TIME", analytics)
            }
            watchStartTime = 0L
        }
    }

    /**
     * Sends the current offset as a string ("0" without a player) to pauseScreeningAlbum. Success
     * is ignored, errors go to ErrorManager, and the request is tracked through addDisposable.
     */
    fun reportPlayPosition() {
        addDisposable(
            IxreNixDataClient.dataClient.pauseScreeningAlbum(hashMapOf<String, Any>(
                "roomId" to IxreNixManager.instance.roomId,
                "albumId" to (screeningInfo.value?.albumId ?: ""),
                "photoId" to (screeningInfo.value?.photoId ?: ""),
                "offsetMs" to (getCurrentPosition()?.toString() ?: "0"),
                "clientEventTs" to System.currentTimeMillis()
            )),
            {},
            {
                ErrorManager.handleError(it)
            }
        )
    }

    /**
     * Marked auto so the request reads as an automatic advance after completion; it is sent only
     * by an owner or manager.
     */
    private fun playNextOnComplete() {
        Logger2.logger.info("WaynePlayerController", "player complete play next")
        addDisposable(
            IxreNixDataClient.dataClient.playNextScreeningAlbum(hashMapOf<String, Any>(
                "roomId" to IxreNixManager.instance.roomId,
                "albumId" to (screeningInfo.value?.albumId ?: ""),
                "photoId" to (screeningInfo.value?.photoId ?: ""),
                "auto" to true,
                "clientEventTs" to System.currentTimeMillis()
            )),
            {},
            {
                Logger2.logger.info("WaynePlayerController", "player complete play next error")
                ErrorManager.handleError(it)
            }
        )
    }

    /**
     * Same payload as reportPlayPosition, sent to resumeScreeningAlbum.
     */
    fun reportSeekOffset() {
        addDisposable(
            IxreNixDataClient.dataClient.resumeScreeningAlbum(hashMapOf<String, Any>(
                "roomId" to IxreNixManager.instance.roomId,
                "albumId" to (screeningInfo.value?.albumId ?: ""),
                "photoId" to (screeningInfo.value?.photoId ?: ""),
                "offsetMs" to (getCurrentPosition()?.toString() ?: "0"),
                "clientEventTs" to System.currentTimeMillis()
            )),
            {},
            {
                ErrorManager.handleError(it)
            }
        )
    }

    /**
     * Ignored outside screening mode. The info is applied first, which may rebuild the player and
     * commit its photo id; pause and position are then synced only when the message is about the
     * photo the player is built for.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ScreeningInfoMessageModel) {
        if (!RoomModeChecker.isScreeningPlayMode()) {
            return
        }
        onScreeningInfoChanged(event.screeningInfo)
        if (event.screeningInfo?.photoId == playerPhotoId) {
            Logger2.logger.info("WaynePlayerController", "receive screening info: ${event.screeningInfo.pause}")
            handleScreeningInfo(event.screeningInfo)
        }
    }

    /**
     * Enters audio-only mode and pauses without destroying the player, so stopAudioOnlyMode can
     * resume it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStopLivePlayer(event: StopLivePlayerEvent) {
        audioOnlyMode = true
        stopPlay(false)
    }

    /**
     * A null texture is ignored. A texture that arrives with no player bound is still not cached,
     * because obtainSurface runs only through the safe call.
     */
    fun setSurfaceTexture(st: SurfaceTexture?) {
        if (st != null) {
            player?.setSurface(obtainSurface(st))
        }
    }

    /**
     * Undoes init. removeCallbacksAndMessages(null) stops both the clock loop and any pending
     * pause check, and the surface is released after the player so the player no longer draws into
     * it.
     */
    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
        IxreNixManager.instance.let {
            it.removePlayModeListener(playModeListener)
            it.removeRoomInfoListener(roomInfoListener)
            it.removeRoomEventListener(rtcEventListener)
            it.removeRtcJoinStateListener(rtcJoinStateListener)
        }
        ServiceLocator.get(AppFeatureApi::class.java).getAudioFocusHelper()?.removeListener(audioConflictListener)
        releasePlayer()
        mainHandler.removeCallbacksAndMessages(null)
        surface?.release()
        surface = null
        surfaceTexture = null
    }

    /**
     * Values published through playStateLiveData.
     */
    companion object {
        const val STATE_IDLE = 0
        const val STATE_PREPARING = 1
        const val STATE_PLAYING = 2
        const val STATE_PAUSED = 3
        const val STATE_ERROR = 4
    }
}
