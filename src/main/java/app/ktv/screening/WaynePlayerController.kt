/*
 * Drives one video player so that a room's shared screening video plays in step with the room.
 * Room info updates and EventBus screening messages go through updateScreeningInfo into
 * updateDataSource, which creates the player when the photo id changes and wires every listener;
 * the prepared callback then starts playback. A self-rescheduling 5s main-thread poll and RTC
 * clock-diff callbacks call onProgressUpdated, which follows the room's pause state and seeks to a
 * position derived from server time. Player callbacks publish state to LiveData and report watch
 * time, and decoded PCM is pushed to RTC unless the user is an audience member. onCleared undoes
 * every registration from init and releases the player and surface.
 */
package app.ktv.screening

import app.logging2.Logger2
import android.annotation.SuppressLint
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import app.editor.viewmodel.PresenterViewModel
import com.zalmevik.component.component.player.SimpleAudioFocusHelper
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.kwai.hisense.live.component.room.OnRoomInfoUpdateListener
import com.kwai.hisense.live.component.room.OnRoomPlayModeChangedListener
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RtcJoinStateChangedListener
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.ScreeningInfoMessageModel
import com.kwai.hisense.live.module.room.playmode.cloudgame.model.StopLivePlayerEvent
import com.kwai.hisense.live.module.room.playmode.screening.model.KtvScreeningInfoModel
import com.kwai.video.kwaiplayer_debug_tools.KwaiPlayerDebugInfoView
import com.kwai.video.player.IMediaPlayer
import com.kwai.video.player.KsMediaPlayer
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
import com.kwai.video.wayne.player.main.IWaynePlayer
import com.kwai.video.wayne.player.main.WaynePlayerFactory
import app.util6.AppContextHolder
import app.account.AccountHolder
import app.network3.ErrorManager
import app.bridge6.AppFeatureApi
import java.nio.ByteBuffer
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.prefs2.AppPreferences
import app.analytics.KanasReporter
import app.audio.RtcEventListener
import app.room.api2.ServiceRegistry
import service.ServiceLocator

class WaynePlayerController : PresenterViewModel() {

    ///////////////////////////////////////////////////////////////////////////
    // Player Data
    ///////////////////////////////////////////////////////////////////////////
    private var playerPhotoId: String = ""
    /**
     * bindPhotoId is the photo the current player instance was built for, and playerPhotoId
     * (above) is the one last requested; isDataSourceBound compares the two, and
     * updatePlayerDataSource rebuilds the player whenever they differ.
     */
    private var bindPhotoId: String = ""
    /**
     * Latest screening info for the room; the poll, the pause debounce, watch reports and the
     * pause, resume and next requests all read albumId, photoId or pause from here.
     */
    val screeningInfoLiveData = MutableLiveData<KtvScreeningInfoModel>()
    /**
     * Becomes true once an RTC publish-state callback delivers a clock diff and false when RTC
     * leaves; isReady reads it. postValue is used there because that callback is not routed
     * through the main handler.
     */
    var rtcDiffStatusLiveData = MutableLiveData<Boolean>()
    // 0 idle, 1 preparing, 2 playing, 3 paused, 4 stopped or failed
    val playerStateLiveData = MutableLiveData<Int>()
    /**
     * Completion and error are signalled as pulses: the value is set to true and straight back to
     * false, so observers see the event once and the stored value rests at false.
     */
    private val playCompleteLiveData = MutableLiveData<Boolean>()
    private val playErrorLiveData = MutableLiveData<Boolean>()
    val playerIsLoading = MutableLiveData<Boolean>()
    /**
     * Receives the player position when a seek completes and is then reset to 0.
     */
    val seekingLiveData = MutableLiveData<Long>()
    // current position and duration of the player, in ms
    val seekArgumentsLiveData = MutableLiveData<Pair<Long, Long>>()

    var muteByAudioConflict: Boolean = false
        set(value) {
            field = value
            if (AppContextHolder.isDebuggable()) {
                waynePlayer?.setPlayerMute(field)
            }
        }

    /**
     * The single live player: assigned only in setupPlayerObserver and cleared only in
     * destroyPlayer, so every player call goes through this nullable reference.
     */
    private var waynePlayer: IWaynePlayer? = null

    private var audioOnlyModePausedVideo = false
    /**
     * Only regaining audio focus acts; losing it is ignored here.
     */
    private val audioConflictListener = object : SimpleAudioFocusHelper.OnAudioConflictListener {
        override fun onAudioBeOccupied(focusChangeArg: Int) {}

        override fun onAudioBeReleased(focusChangeArg: Int) {
            if (AppContextHolder.isDebuggable()) {
                ToastUtil.showToast("焦点被还:$focusChangeArg")
            }
            Logger2.live.info(TAG, "焦点被还:$focusChangeArg")
            // Resumes playback only if the flag was set; the flag is cleared before startPlay so a
            // repeated callback does not start again.
            if (audioOnlyModePausedVideo) {
                audioOnlyModePausedVideo = false
                startPlay()
            }
        }
    }

    /**
     * Set by onStopLivePlayer. While true, startPlay only steps one frame on a prepared player and
     * onProgressUpdated ignores room progress; stopAudioOnlyMode clears it and starts play.
     */
    private var seekByRoomUserSwitchRole = false
    private var audioOnlyModeStarted = false

    private val onRoomPlayModeChangedListener = object : OnRoomPlayModeChangedListener {
        override fun onRoomPlayModeChanged(playMode: IxreNixPlayMode, oldPlayMode: IxreNixPlayMode?) {
            // Leaving screening mode destroys the player, because pausePlay(true) calls
            // destroyPlayer.
            if (oldPlayMode == IxreNixPlayMode.SCREENING_PLAY_MODE) {
                pausePlay(true)
            }
        }
    }

    private val onRoomInfoUpdateListener = object : OnRoomInfoUpdateListener {
        override fun onRoomInfoUpdate(roomInfo: RoomInfo) {
            // Room info is applied only while the room is in screening mode.
            if (RoomModeChecker.isScreeningPlayMode()) {
                updateScreeningInfo(roomInfo.screeningRoom)
            }
        }
    }

    // difference between the server clock and the local clock, in ms
    private var clockDiff: Long = 0

    private val roomEventListener = object : RtcEventListener {
        // The delay argument of this callback is taken as the server-minus-local clock difference.
        override fun onPublishStateChanged(uid: String?, ft: Boolean, delay: Long) {
            Logger2.live.info(TAG, "clockDiff:$delay")
            rtcDiffStatusLiveData.postValue(true)
            // Posted to the main looper so clockDiff changes and the LiveData writes done by
            // onProgressUpdated happen on the main thread, as setValue requires.
            mHandler.post {
                applyClockSync(delay)
            }
        }
    }

    private val rtcJoinStateChangedListener = object : RtcJoinStateChangedListener {
        override fun onRtcJoinStateChanged(isJoined: Boolean) {
            if (!isJoined) {
                rtcDiffStatusLiveData.value = false
            }
        }
    }

    /**
     * Main-looper handler hosting the 5s poll and the pause debounce; onCleared removes everything
     * posted to it.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Every 5s, while the player is playing and not buffering, re-syncs with the room. It
     * reschedules itself unconditionally, so it keeps running until onCleared clears the handler.
     */
    private val progressObserveRunnable: Runnable = object : Runnable {
        override fun run() {
            val info = screeningInfoLiveData.value
            if (info != null && isPlaying) {
                // Buffering is skipped because the position read during a stall would make the
                // drift check seek needlessly.
                if (waynePlayer?.isBuffering == false) {
                    onProgressUpdated(info)
                }
            }
            mHandler.postDelayed(this, 5000L)
        }
    }

    // follows the room's pause state after it has differed from the player for 1s
    private val pauseSyncRunnable = Runnable {
        screeningInfoLiveData.value?.let {
            Logger2.live.info(TAG, "play pause reach 1s")
            // triggerSwitchPlayState also resets pauseMismatchCount, so the next mismatch starts a
            // new debounce.
            triggerSwitchPlayState(it)
        }
    }

    /**
     * Counts consecutive updates, for owners and managers, in which the room's pause flag differs
     * from the player; reset to 0 in triggerSwitchPlayState.
     */
    private var pauseMismatchCount = 0
    /**
     * Throttles progress logging to at most once every 2s.
     */
    private var lastProgressLogTs: Long = 0
    /**
     * Start of the current watch segment; 0 means no open segment. Set on every start and cleared
     * only after a report is sent.
     */
    private var watchStartTs: Long = 0
    private var errorDialog: AlertDialog? = null
    /**
     * Time of the last user-requested seek; automatic seeks from room info are skipped for 5s
     * after it.
     */
    private var lastTriggerTs: Long = 0
    /**
     * The texture the current surface wraps; openWyneSurface compares it to reuse the surface for
     * the same texture.
     */
    private var surfaceTexture: SurfaceTexture? = null
    private var surface: Surface? = null

    /**
     * Registers with EventBus, the room manager and the audio focus helper; onCleared must remove
     * each of these in turn.
     */
    init {
        EventBus.getDefault().register(this)
        IxreNixManager.getInstance().addPlayModeListener(onRoomPlayModeChangedListener)
        IxreNixManager.getInstance().addRoomInfoListener(onRoomInfoUpdateListener)
        IxreNixManager.getInstance().addRoomEventListener(roomEventListener)
        IxreNixManager.getInstance().addRtcJoinStateListener(rtcJoinStateChangedListener)
        ServiceLocator.get(AppFeatureApi::class.java).audioFocusHelper?.addListener(audioConflictListener)
        // The first poll runs 5s after creation and then reschedules itself.
        mHandler.postDelayed(progressObserveRunnable, 5000L)
    }

    /**
     * External listeners are kept in sets, so adding the same listener twice leaves one entry and
     * each is notified once per event.
     */
    private val videoSizeChangedListeners = HashSet<IMediaPlayer.OnVideoSizeChangedListener>()
    private val firstFrameListeners = HashSet<OnFirstFrameListener>()

    /**
     * 播放器监听回调
     */
    private val mOnVideoSizeChangedListener = IMediaPlayer.OnVideoSizeChangedListener { iMediaPlayer, i, i2, i3, i4 ->
        onVideoSizeDidChanged(iMediaPlayer, i, i2, i3, i4)
    }
    private val mOnFirstFrameListener = OnFirstFrameListener {
        onFirstFrameDisplay()
    }
    /**
     * Because the player is now prepared, startPlay takes its start branch, which requests audio
     * focus and starts playback.
     */
    private val mOnPreparedListener = IMediaPlayer.OnPreparedListener { iMediaPlayer ->
        Logger2.live.info(TAG, "player prepared with duration: ${iMediaPlayer.duration}")
        startPlay()
    }
    private val mCompleteListener = IMediaPlayer.OnCompletionListener {
        Logger2.live.info(TAG, "player complete")
        playCompleteLiveData.value = true
        playCompleteLiveData.value = false
        // Closes the watch segment; only owners and managers ask the server for the next video, so
        // audience clients never send this request.
        reportWatchingTime()
        if (IxreNixManager.getInstance().isRoomOwner || IxreNixManager.getInstance().isRoomManager(AccountHolder.getUserId())) {
            triggerNextScreeningVideo()
        }
    }
    private val mSeekCompleteListener = IMediaPlayer.OnSeekCompleteListener { iMediaPlayer ->
        Logger2.live.info(TAG, "player seek:${iMediaPlayer.currentPosition}")
        // Set to the position, then reset to 0, so observers see a one-shot value.
        seekingLiveData.value = iMediaPlayer.currentPosition
        seekingLiveData.value = 0L
    }
    /**
     * Shows a toast with what/extra, marks the state as failed (4), pulses the error LiveData and
     * opens the retry dialog.
     */
    private val mErrorListener = OnWayneErrorListener { info ->
        val what = info.what
        val extra = info.extra
        ToastUtil.showToast("播放失败：$what-$extra")
        Logger2.live.info(TAG, "player error $what-$extra")
        playerStateLiveData.value = 4
        playErrorLiveData.value = true
        playErrorLiveData.value = false
        showPlayErrorDialog()
    }
    private val mProgressChangeListener = OnProgressChangeListener { currentPosition, duration ->
        if (abs(System.currentTimeMillis() - lastProgressLogTs) > 2000) {
            lastProgressLogTs = System.currentTimeMillis()
            Logger2.live.info(TAG, "player position:$currentPosition/$duration")
        }
        seekArgumentsLiveData.value = currentPosition to duration
    }
    private val mOnStartListener = OnStartListener {
        Logger2.live.info(TAG, "player started")
        playerStateLiveData.value = 2
        playerIsLoading.value = false
        // Opens a watch segment; VIDEO_WATCHING is sent only when the photo id differs from the
        // last reported one.
        reportWatchingStart()
        // Re-syncs with the room immediately on start, rather than waiting for the next 5s poll.
        screeningInfoLiveData.value?.let { onProgressUpdated(it) }
        // A start after a retry dismisses the error dialog; any exception from dismiss is ignored.
        try {
            errorDialog?.dismiss()
        } catch (e: Exception) {
        }
    }
    private val mOnPauseListener = OnPauseListener {
        Logger2.live.info(TAG, "player paused")
        playerStateLiveData.value = 3
        // A pause closes the current watch segment.
        reportWatchingTime()
    }
    private val mLoadingChangedListener = OnPlayerLoadingChangedListener { isLoading, type ->
        Logger2.live.info(TAG, "player loading: $isLoading $type")
        playerIsLoading.value = isLoading
    }

    /**
     * Copies each decoded audio block into a reusable buffer and pushes it to the RTC manager.
     */
    private val mAudioPcmListener = object : KsMediaPlayer.OnAudioProcessPCMListener {
        private var lastAudioCallbackTs = 0L
        // Grows but never shrinks: after a 4096-byte block and then a 2048-byte block it stays
        // 4096 bytes, and only the first 2048 are pushed.
        private var PCM_DATA_BUFFER = ByteArray(0)

        override fun onAudioProcessPCMAvailable(
            player: IMediaPlayer?,
            sampleBuffer: ByteBuffer?,
            size: Long,
            bitWidth: Int,
            channel: Int,
            sampleRate: Int,
            dts: Double,
            isPlay: AtomicBoolean?,
        ) {
            if (sampleBuffer == null) {
                return
            }

            // For audience users the isPlay flag is set to false and nothing is pushed.
            if (IxreNixManager.getInstance().getUserRole() == IxreNixUserRole.AUDIENCE) {
                isPlay?.set(false)
                return
            }

            // limit() is taken as the byte count, and position(0) makes the copy start at the
            // beginning of the block whatever its current position.
            val samples = sampleBuffer.limit()
            // 缓存区大小不够重新分配
            if (PCM_DATA_BUFFER.size < samples) {
                PCM_DATA_BUFFER = ByteArray(samples)
            }
            sampleBuffer.position(0)
            // 读取获取的pcm数据到buffer中
            sampleBuffer.get(PCM_DATA_BUFFER, 0, samples)
            if (AppContextHolder.isDebuggable() && System.currentTimeMillis() - lastAudioCallbackTs > 2000) {
                lastAudioCallbackTs = System.currentTimeMillis()
            }
            // isPlay is set to true before the frame is pushed with the copied length, channels,
            // bit width and size.
            isPlay?.set(true)
            IxreNixManager.getInstance().rtcManager?.pushAudioFrame(PCM_DATA_BUFFER, samples, channel, bitWidth, size)
        }

        override fun onAudioProcessPCMAvailable(
            player: IMediaPlayer?,
            sampleBuffer: ByteBuffer?,
            size: Long,
            bitWidth: Int,
            channel: Int,
            sampleRate: Int,
            dts: Double
        ) {
        }
    }

    /**
     * These reporter instances are reused for every player: setupPlayerObserver adds them and
     * destroyPlayer removes them.
     */
    private val mQosReporter = VideoQosReporter()
    private val mVseReporter = VseQosReporter()
    private val cdnReport = CdnReporter()

    /**
     * Photo id last sent in VIDEO_WATCHING; replaying the same photo sends no new event.
     */
    private var lastWatchingPhotoId = ""

    /**
     * Built with the application context; it only becomes visible and monitors the player in
     * debuggable builds.
     */
    @SuppressLint("StaticFieldLeak")
    var vodDebugView: KwaiPlayerDebugInfoView = KwaiPlayerDebugInfoView(AppContextHolder.getContext())
        private set

    ///////////////////////////////////////////////////////////////////////////
    // Player Method
    ///////////////////////////////////////////////////////////////////////////
    val currentPlayer: IWaynePlayer?
        get() = waynePlayer

    val isPlaying: Boolean
        get() = waynePlayer?.isPlaying ?: false

    val isPaused: Boolean
        get() = waynePlayer?.isPaused ?: false

    /**
     * False while a requested photo has not yet been given its own player.
     */
    val isDataSourceBound: Boolean
        get() = playerPhotoId == bindPhotoId

    /** Ready once a clock diff has arrived from RTC, so getServerTimeMs gives server time. */
    fun isReady(): Boolean = rtcDiffStatusLiveData.value == true

    fun setVolume(volume: Float) {
        waynePlayer?.setVolume(volume, volume)
    }

    /**
     * Example: local time 1000000 and clockDiff 250 give 1000250. Until the first diff arrives
     * clockDiff is 0, so this returns plain local time.
     */
    fun getServerTimeMs(): Long {
        return System.currentTimeMillis() + clockDiff
    }

    fun currentPlayPosition(): Long? {
        return waynePlayer?.currentPosition
    }

    fun triggerPauseByAudioFocusChange() {
        Logger2.live.info(TAG, "trigger pause play by")
        waynePlayer?.pause()
    }

    /**
     * Goes through startPlay, so it prepares an unprepared player instead of starting it, and only
     * steps a frame while seekByRoomUserSwitchRole is set.
     */
    fun triggerStartByAudioFocusChange() {
        Logger2.live.info(TAG, "trigger start play by")
        startPlay()
    }

    fun addOnFirstFrameListener(firstFrameListener: OnFirstFrameListener) {
        firstFrameListeners.add(firstFrameListener)
    }

    fun removeOnFirstFrameListener(firstFrameListener: OnFirstFrameListener) {
        firstFrameListeners.remove(firstFrameListener)
    }

    fun addOnVideoSizeChangedListener(videoSizeChangedListener: IMediaPlayer.OnVideoSizeChangedListener) {
        videoSizeChangedListeners.add(videoSizeChangedListener)
    }

    fun removeOnVideoSizeChangedListener(videoSizeChangedListener: IMediaPlayer.OnVideoSizeChangedListener) {
        videoSizeChangedListeners.remove(videoSizeChangedListener)
    }

    /**
     * VIDEO_WATCHING is sent only for a non-empty photo id that differs from the last one, but
     * watchStartTs is reset on every call.
     */
    private fun reportWatchingStart() {
        val photoId = screeningInfoLiveData.value?.photoId ?: ""
        val albumId = screeningInfoLiveData.value?.albumId ?: ""
        if (photoId.isNotEmpty() && photoId != lastWatchingPhotoId) {
            val bundle = Bundle()
            bundle.putString("video_id", photoId)
            bundle.putString("video_collection_id", albumId)
            KanasReporter.reportOperationTaskWithParams("VIDEO_WATCHING", bundle)
            lastWatchingPhotoId = photoId
        }
        watchStartTs = System.currentTimeMillis()
    }

    /**
     * Example: watchStartTs 10000 and now 13500 report 3500ms. Segments of 1000ms or less are not
     * sent and watchStartTs is kept, so the next call measures from the same start.
     */
    private fun reportWatchingTime() {
        val photoId = screeningInfoLiveData.value?.photoId ?: ""
        val albumId = screeningInfoLiveData.value?.albumId ?: ""
        val watchingTime = System.currentTimeMillis() - watchStartTs
        if (watchStartTs > 0 && watchingTime > 1000) {
            val bundle = Bundle()
            bundle.putString("video_id", photoId)
            bundle.putString("video_collection_id", albumId)
            bundle.putLong("watching_time", watchingTime)
            KanasReporter.reportOperationTaskWithParams("VIDEO_WATCHING_TIME", bundle)
            watchStartTs = 0
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Player Click Handler
    ///////////////////////////////////////////////////////////////////////////
    fun seekTo(latency: Long, requestByRole: Boolean) {
        // A role-requested seek starts the 5s window in which seekByScreeningInfo makes no
        // automatic seek.
        if (requestByRole) {
            lastTriggerTs = System.currentTimeMillis()
        }
        Logger2.live.info(TAG, "trigger seek $latency by $requestByRole")
        waynePlayer?.let { player ->
            val adjustLatency = latency.coerceAtLeast(0)
            val duration = player.duration
            // A target inside the duration is used as is; negatives were already raised to 0.
            if (adjustLatency < duration) {
                player.seekTo(adjustLatency)
            } else {
                // Overflow example with duration 60000 and target 65000: a role request seeks to
                // 59500; an automatic seek goes to 59500 if stateProvider allows sync back,
                // otherwise to 0.
                var finalLatency = duration
                if (!requestByRole) {
                    if (IxreNixManager.getInstance().stateProvider?.canSyncBack() == true) {
                        finalLatency -= 500
                    } else {
                        finalLatency = 0
                    }
                } else {
                    finalLatency -= 500
                }
                player.seekTo(finalLatency)
                Logger2.live.info(TAG, "trigger seek $adjustLatency but overflow")
            }
        }
    }

    /**
     * Corrects drift from room info, but not within 5s of a user seek.
     */
    private fun seekByScreeningInfo(info: KtvScreeningInfoModel) {
        // 用户操作点播后在此阈值内播放器进度不跳变动(5s)
        if (System.currentTimeMillis() - lastTriggerTs < 5000) {
            return
        }
        val pair = adjustPlayPeroid(info)
        val latency = pair.first
        val time = pair.second
        // Only drift above 1500ms causes a seek, so small jitter between poll ticks is tolerated.
        if (time > 1500) {
            seekTo(latency, false)
        }
    }

    /**
     * Sends the current offset as a string ("0" when there is no player) with the client event
     * time; errors go to ErrorManager.
     */
    fun requestPauseScreening() {
        val params = HashMap<String, Any?>()
        params["roomId"] = IxreNixManager.getInstance().roomId
        params["albumId"] = screeningInfoLiveData.value?.albumId ?: ""
        params["photoId"] = screeningInfoLiveData.value?.photoId ?: ""
        params["offsetMs"] = currentPlayPosition()?.toString() ?: "0"
        params["clientEventTs"] = System.currentTimeMillis()
        subscribeSafely(ServiceRegistry.roomService.pauseScreeningAlbum(params), { }, { ErrorManager.handleError(it) })
    }

    /**
     * Called on completion by owners and managers; auto=true marks the request as automatic, and
     * failures are logged and passed to ErrorManager.
     */
    fun triggerNextScreeningVideo() {
        Logger2.live.info(TAG, "player complete play next")
        val params = HashMap<String, Any?>()
        params["roomId"] = IxreNixManager.getInstance().roomId
        params["albumId"] = screeningInfoLiveData.value?.albumId ?: ""
        params["photoId"] = screeningInfoLiveData.value?.photoId ?: ""
        params["auto"] = true
        params["clientEventTs"] = System.currentTimeMillis()
        subscribeSafely(ServiceRegistry.roomService.playNextScreeningAlbum(params), { }, {
            Logger2.live.info(TAG, "player complete play next error")
            ErrorManager.handleError(it)
        })
    }

    /**
     * Same parameters as the pause request, sent to the resume endpoint.
     */
    fun requestResumeScreening() {
        val params = HashMap<String, Any?>()
        params["roomId"] = IxreNixManager.getInstance().roomId
        params["albumId"] = screeningInfoLiveData.value?.albumId ?: ""
        params["photoId"] = screeningInfoLiveData.value?.photoId ?: ""
        params["offsetMs"] = currentPlayPosition()?.toString() ?: "0"
        params["clientEventTs"] = System.currentTimeMillis()
        subscribeSafely(ServiceRegistry.roomService.resumeScreeningAlbum(params), { }, { ErrorManager.handleError(it) })
    }

    ///////////////////////////////////////////////////////////////////////////
    // DataSource Method
    ///////////////////////////////////////////////////////////////////////////
    private fun buildDataSourceModule(info: KtvScreeningInfoModel): BaseDatasource {
        // URLs starting with http use a CDN list datasource holding that single URL; any other
        // value, null included, is passed to the manifest datasource.
        val mp4Url = info.mp4Url
        return if (mp4Url != null && mp4Url.startsWith("http")) {
            CDNListDatasource(listOf(info.mp4Url), 1)
        } else {
            val url = info.mp4Url
            KwaiManifestDatasource(url)
        }
    }

    private fun buildPlayerStartData(dataSource: BaseDatasource): WayneBuildData {
        val builder = WayneBuildData("imvBizType")
        // The stored percentage (default 80) is scaled by 0.75: 80 gives 0.6 and 100 gives 0.75.
        // Values above 133 exceed 1 and negatives fall below 0; both reset to 1.0.
        var radio = AppPreferences.get().getInt("SCREENING_DEFAULT_PLAYER_VOICE", 80) * 0.75F / 100F
        if (radio > 1 || radio < 0) {
            radio = 1F
        }
        builder.setDatasourceModule(dataSource).setVolume(radio, radio)
        return builder
    }

    private fun startPlay() {
        // During a role switch the player is not started; a prepared player only shows its next
        // frame.
        if (seekByRoomUserSwitchRole) {
            waynePlayer?.apply {
                if (isPrepared) {
                    stepFrame()
                }
            }
            return
        }
        Logger2.live.info(TAG, "trigger start play")

        waynePlayer?.let {
            // Does nothing when already playing. An unprepared player is prepared first, and its
            // prepared callback calls startPlay again, which then takes the start branch.
            if (!it.isPlaying) {
                if (!it.isPrepared) {
                    Logger2.live.info(TAG, "real start prepare")
                    waynePlayer?.prepareAsync()
                    // State 1 marks preparing, and progress is cleared so no position from the
                    // previous video is shown.
                    playerStateLiveData.value = 1
                    seekArgumentsLiveData.postValue(0L to 0L)
                } else {
                    Logger2.live.info(TAG, "real start play")
                    // Audio focus is requested before every real start.
                    ServiceLocator.get(AppFeatureApi::class.java).audioFocusHelper?.requestAudioFocus()
                    waynePlayer?.start()
                }
            }
        }
    }

    /**
     * postValue lets this be called from any thread.
     */
    fun resetProgress() {
        seekArgumentsLiveData.postValue(0L to 0L)
    }

    fun startAudioOnlyMode() {
        Logger2.live.info(TAG, "startAudioOnlyMode")
    }

    /**
     * Both flags may restart play; seekByRoomUserSwitchRole is cleared before startPlay, otherwise
     * startPlay would only step a frame.
     */
    fun stopAudioOnlyMode() {
        if (audioOnlyModePausedVideo) {
            audioOnlyModePausedVideo = false
            startPlay()
        }

        if (seekByRoomUserSwitchRole) {
            seekByRoomUserSwitchRole = false
            startPlay()
        }
        Logger2.live.info(TAG, "stopAudioOnlyMode")
    }

    /**
     * calcTs true destroys the player (closing the watch segment); false only pauses it. Both
     * cases set state 4. Returns whether a player existed before the call.
     */
    fun pausePlay(calcTs: Boolean): Boolean {
        Logger2.live.info(TAG, "trigger stop play: $calcTs")
        val hasPlayer = waynePlayer != null
        if (calcTs) {
            destroyPlayer()
        } else {
            waynePlayer?.pause()
        }
        playerStateLiveData.value = 4
        return hasPlayer
    }

    /**
     * Users who are neither owner nor manager always follow the room at once; owners and managers
     * debounce a pause mismatch before following it.
     */
    private fun onProgressUpdated(info: KtvScreeningInfoModel?) {
        if (info == null) {
            return
        }
        if (seekByRoomUserSwitchRole) {
            return
        }

        if (!IxreNixManager.getInstance().isRoomOwner && !IxreNixManager.getInstance().isRoomManager(AccountHolder.getUserId())) {
            triggerSwitchPlayState(info)
        } else if (info.pause != isPaused) {
            // the pause state is only followed once it stays different for 1s or 5 updates
            pauseMismatchCount++
            if (pauseMismatchCount == 1) {
                // Example: the first mismatch posts the 1s runnable, mismatches 2 to 5 only count,
                // and the 6th applies the room state at once, whichever comes first.
                mHandler.postDelayed(pauseSyncRunnable, 1000L)
            } else if (pauseMismatchCount > 5) {
                Logger2.live.info(TAG, "play pause reach 5")
                triggerSwitchPlayState(info)
            }
        } else {
            // With matching pause states this still runs, so drift is checked and corrected.
            triggerSwitchPlayState(info)
        }
    }

    /**
     * Cancels any pending debounce and resets the count. Room paused and player playing pauses the
     * player; room playing resumes a paused player and then checks drift. Room paused with the
     * player not playing changes nothing.
     */
    private fun triggerSwitchPlayState(model: KtvScreeningInfoModel) {
        mHandler.removeCallbacks(pauseSyncRunnable)
        pauseMismatchCount = 0
        if (model.pause && isPlaying) {
            triggerPauseByAudioFocusChange()
        } else if (!model.pause) {
            if (isPaused) {
                triggerStartByAudioFocusChange()
            }
            seekByScreeningInfo(model)
        }
    }

    /**
     * reset clears both ids, so even the same photo gets a fresh player.
     */
    fun updateDataSource(info: KtvScreeningInfoModel, reset: Boolean = false) {
        if (reset) {
            playerPhotoId = ""
            bindPhotoId = ""
        }

        // The info is stored before the early return, so the pause flag and offsets are refreshed
        // even when the photo is unchanged.
        screeningInfoLiveData.value = info

        // The same photo never rebuilds the player or restarts it.
        if (playerPhotoId == info.photoId) {
            return
        }
        playerPhotoId = info.photoId

        // On failure the error is logged and a toast shown; playerPhotoId is already updated, so
        // the same photo returns early afterwards unless reset is passed.
        try {
            updatePlayerDataSource(info)
            startPlay()
        } catch (e: Exception) {
            Logger2.live.error(TAG, "start error", e)
            ToastUtil.showToast("播放器初始化失败")
        }
    }

    /**
     * A bound player is reused and only gets the surface again; otherwise the old player is
     * destroyed and a new one is built, given the saved surface, wired and marked bound. The build
     * data is created on every path.
     */
    private fun updatePlayerDataSource(info: KtvScreeningInfoModel) {
        val playerStartData = buildPlayerStartData(buildDataSourceModule(info))
        var player = waynePlayer
        if (player != null) {
            if (!isDataSourceBound) {
                Logger2.live.info(TAG, "updateDataSource:$bindPhotoId->$playerPhotoId")
                // Destroying first removes the old listeners and reporters and closes the watch
                // segment before the new player takes over.
                destroyPlayer()
                val newPlayer = WaynePlayerFactory.createPlayer(playerStartData)
                val currentSurface = surface
                if (currentSurface != null && newPlayer != null) {
                    newPlayer.setSurface(currentSurface)
                }
                // setupPlayerObserver assigns waynePlayer, which attachDebugView reads, so this
                // order must be kept.
                setupPlayerObserver(newPlayer)
                triggerSwitchDataSource()
                attachDebugView(vodDebugView)
                player = newPlayer
            } else {
                val currentSurface = surface
                if (currentSurface != null) {
                    player.setSurface(currentSurface)
                }
            }
        } else {
            val newPlayer = WaynePlayerFactory.createPlayer(playerStartData)
            val currentSurface = surface
            if (currentSurface != null && newPlayer != null) {
                newPlayer.setSurface(currentSurface)
            }
            setupPlayerObserver(newPlayer)
            triggerSwitchDataSource()
            attachDebugView(vodDebugView)
            player = newPlayer
        }
        // Looping is off, so completion fires and owners and managers request the next video.
        player?.setLooping(false)
    }

    private fun triggerSwitchDataSource() {
        bindPhotoId = playerPhotoId
    }

    /**
     * Expected position is server now minus the trigger's UTC time plus the trigger offset.
     * Example: local 100000, diff 200, trigger 90000, offset 3000 gives 13200; a player at 12000
     * drifts 1200 (no seek), one at 11000 drifts 2200 (seek).
     */
    private fun adjustPlayPeroid(info: KtvScreeningInfoModel): Pair<Long, Long> {
        val delta = clockDiff
        val triggerPlayOffsetMs = info.triggerPlayOffsetMs
        val playPosition = System.currentTimeMillis() + delta - info.triggerEventUtcTs + triggerPlayOffsetMs
        val current = currentPlayPosition() ?: 0L
        val gap = abs(playPosition - current)
        Logger2.live.info(TAG, "adjust seek time $playPosition[$gap] by " +
                "${System.currentTimeMillis()} + $delta - ${info.triggerEventUtcTs} + $triggerPlayOffsetMs")
        return playPosition to gap
    }

    /**
     * Only debuggable builds show the view and attach it to the current player.
     */
    private fun attachDebugView(view: KwaiPlayerDebugInfoView) {
        if (AppContextHolder.isDebuggable()) {
            view.visibility = View.VISIBLE
            waynePlayer?.let {
                it.setVodDebugView(view)
                view.startMonitor(it)
            }
        }
    }

    /**
     * Detaches every listener and reporter added in setupPlayerObserver, releases the player
     * asynchronously and clears the reference. With no player it only stops the debug monitor and
     * calls reportWatchingTime.
     */
    private fun destroyPlayer() {
        vodDebugView.stopMonitor()
        waynePlayer?.apply {
            removeOnVideoSizeChangedListener(mOnVideoSizeChangedListener)
            removeOnFirstFrameListener(mOnFirstFrameListener)
            removeOnPreparedListener(mOnPreparedListener)
            removeOnCompletionListener(mCompleteListener)
            removeOnSeekCompleteListener(mSeekCompleteListener)
            removeOnWayneErrorListener(mErrorListener)
            removeOnProgressChangeListener(mProgressChangeListener)
            removeOnStartListener(mOnStartListener)
            removeOnPauseListener(mOnPauseListener)
            removeOnPlayerLoadingChangedListener(mLoadingChangedListener)
            removeOnAudioProcessPCMAvailableListener(mAudioPcmListener)
            releaseAsync()
            removeDataReporter(mQosReporter)
            removeVseDataReporter(mVseReporter)
            removeAwesomeCallBack(cdnReport)
            setVodDebugView(null)
        }
        waynePlayer = null

        reportWatchingTime()
    }

    /**
     * Every add here has a matching remove in destroyPlayer; both lists must change together.
     */
    private fun setupPlayerObserver(player: IWaynePlayer) {
        waynePlayer = player

        player.addOnVideoSizeChangedListener(mOnVideoSizeChangedListener)
        player.addOnFirstFrameListener(mOnFirstFrameListener)
        player.addOnPreparedListener(mOnPreparedListener)
        player.addOnCompletionListener(mCompleteListener)
        player.addOnSeekCompleteListener(mSeekCompleteListener)
        player.addOnWayneErrorListener(mErrorListener)
        player.addOnProgressChangeListener(mProgressChangeListener)
        player.addOnStartListener(mOnStartListener)
        player.addOnPauseListener(mOnPauseListener)
        player.addOnPlayerLoadingChangedListener(mLoadingChangedListener)
        player.addOnAudioProcessPCMAvailableListener(mAudioPcmListener)
        player.addDataReporter(mQosReporter)
        player.addVseDataReporter(mVseReporter)
        player.addAwesomeCallBack(cdnReport)
    }

    /**
     * At most one dialog is shown. It needs an AppCompatActivity on top, otherwise nothing is
     * shown; retry calls retryPlayback, and any dismiss clears errorDialog.
     */
    private fun showPlayErrorDialog() {
        if (errorDialog?.isShowing == true) {
            return
        }
        val activity = HisenseActivityManager.getTopActivity() as? AppCompatActivity ?: return
        val dialog = AlertDialog.Builder(activity)
            .setMessage("播放失败，请重试")
            .setNegativeButton("取消") { _, _ -> }
            .setPositiveButton("点击重试") { _, _ ->
                waynePlayer?.retryPlayback("error retry")
            }
            .setCancelable(false)
            .setOnDismissListener { errorDialog = null }
            .show()
        // Registers the dialog with the activity's lifecycle.
        activity.lifecycle.addObserver(dialog!!)
        errorDialog = dialog
    }

    private fun onVideoSizeDidChanged(
        iMediaPlayer: IMediaPlayer?,
        width: Int,
        height: Int,
        sar: Int,
        sarDen: Int
    ) {
        // Fans the player's size change out to each external listener.
        videoSizeChangedListeners.forEach {
            it.onVideoSizeChanged(iMediaPlayer, width, height, sar, sarDen)
        }
    }

    private fun onFirstFrameDisplay() {
        firstFrameListeners.forEach {
            it.onFirstFrame()
        }
    }

    /**
     * Stores the new diff, then re-syncs right away if playing, so the change applies without
     * waiting for the next poll.
     */
    private fun applyClockSync(delay: Long) {
        clockDiff = delay
        val info = screeningInfoLiveData.value
        if (info != null && isPlaying) {
            onProgressUpdated(info)
        }
    }

    /**
     * Mirrors init, then destroys the player.
     */
    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
        IxreNixManager.getInstance().removePlayModeListener(onRoomPlayModeChangedListener)
        IxreNixManager.getInstance().removeRoomInfoListener(onRoomInfoUpdateListener)
        IxreNixManager.getInstance().removeRoomEventListener(roomEventListener)
        IxreNixManager.getInstance().removeRtcJoinStateListener(rtcJoinStateChangedListener)
        ServiceLocator.get(AppFeatureApi::class.java).audioFocusHelper?.removeListener(audioConflictListener)
        destroyPlayer()
        // Clearing all callbacks stops the self-rescheduling poll and any pending pause debounce.
        mHandler.removeCallbacksAndMessages(null)
        // The surface is released after the player that used it is gone.
        surface?.release()
        surface = null
        surfaceTexture = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ScreeningInfoMessageModel) {
        // Messages are ignored outside screening mode.
        if (!RoomModeChecker.isScreeningPlayMode()) {
            return
        }
        updateScreeningInfo(event.screeningInfo)
        // bindPhotoId is read after updateScreeningInfo, so a message that switches photo is
        // synced once the new player is bound.
        if (event.screeningInfo?.photoId == bindPhotoId) {
            Logger2.live.info(TAG, "receive screening info: ${event.screeningInfo.pause}")
            onProgressUpdated(event.screeningInfo)
        }
    }

    /**
     * A null info or an empty photo id resets the state to 0 and destroys the player; otherwise
     * the info goes to updateDataSource without reset.
     */
    fun updateScreeningInfo(info: KtvScreeningInfoModel?) {
        if (info == null || info.photoId.isNullOrEmpty()) {
            Logger2.live.info(TAG, "视频信息...为空")
            playerStateLiveData.value = 0
            destroyPlayer()
            return
        }

        Logger2.live.info(TAG, "视频信息..." + info.photoId + "[" + isDataSourceBound + "]")
        updateDataSource(info)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStopLivePlayer(event: StopLivePlayerEvent) {
        // The flag is set before pausing, so later starts only step frames until stopAudioOnlyMode
        // clears it; the player is paused, not destroyed.
        seekByRoomUserSwitchRole = true
        pausePlay(false)
    }

    /**
     * Reuses the surface for the same texture; otherwise the old surface is released (errors
     * ignored) and a new one wraps the texture.
     */
    private fun openWyneSurface(surfaceTexture: SurfaceTexture): Surface {
        val current = surface
        if (this.surfaceTexture == surfaceTexture && current != null) {
            return current
        }
        val older = current?.toString() ?: "empty"
        current?.apply {
            try {
                release()
            } catch (e: Exception) {
            }
        }
        val newSurface = Surface(surfaceTexture)
        this.surfaceTexture = surfaceTexture
        this.surface = newSurface
        ModuleLoggerHolder.log("new surface:$older -> $newSurface")
        return newSurface
    }

    fun setSurface(surfaceTexture: SurfaceTexture?) {
        // A null texture is ignored. The surface is kept even with no player, so a player created
        // later receives it.
        if (surfaceTexture != null) {
            val newSurface = openWyneSurface(surfaceTexture)
            waynePlayer?.setSurface(newSurface)
        }
    }

    private object ModuleLoggerHolder {
        /**
         * Writes the message to the live log under this class's tag.
         */
        fun log(message: String) {
            Logger2.live.info(TAG, message)
        }
    }

    companion object {
        private const val TAG = "WaynePlayerController"
        const val STATUS_INIT = 0x0000
        const val STATUS_START = 0x0001
        const val STATUS_PAUSE = 0x0002
        const val STATUS_FIRST_FRAME = 0x0003
        const val STATUS_STOP = 0x0004
    }
}
