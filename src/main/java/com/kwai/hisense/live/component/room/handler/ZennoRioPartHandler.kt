/*
 * Keeps a cloud-game RTC push session in step with the room and reports its push video stats.
 * checkSwitchZennoRioMode decides what to do: it tears everything down outside cloud-game mode,
 * otherwise fetches push info once and hands it to initAndJoinRtc, which creates the engine and
 * joins the channel. The RTC listener marks the join as done, triggers an RTMP fallback request
 * after a seek completes, and feeds local video stats into videoStatus. Those stats are summed and
 * sent in batches by reportVideoStatus, together with the game and foreground snapshot that
 * updateGameStatus keeps. onStart must run before the EventBus and LiveData callbacks arrive, and
 * onStop removes them again.
 */
package com.kwai.hisense.live.component.room.handler

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import androidx.lifecycle.Observer
import app.room.api2.ServiceRegistry
import app.util8.AppContextHolder
import app.audio.RtcEventListener
import app.bridge6.AppFeatureApi
import com.zalmevik.framework.page.ui.base.event.OnBackgroundEvent
import com.zalmevik.framework.page.ui.base.event.OnForegroundEvent
import com.kwai.hisense.live.component.zennorio.ZennoRioPushVideoStatus
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.RoomJoinChannelFailedModel
import com.kwai.hisense.live.module.room.playmode.cloudgame.model.CloudGamePushInfoModel
import com.kwai.hisense.live.module.room.playmode.cloudgame.viewmodel.ZennoRioController
import com.kwai.sun.hisense.R
import com.kwai.video.krtc.KWAryaStats
import display.ScreenUtils
import io.reactivex.disposables.CompositeDisposable
import service.ServiceLocator
import ktv.room.logging.IxreNixLogger
import ktv.room.logging.KtvRtcStatsReporter
import app.music4.RtcEngineProvider
import app.network3.ErrorManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.room.api.IxreNixListener
import app.live.service.RoomEventListener
import app.userinfo2.UserInfoProvider
import app.ui.util.subscribeOnIoObserveMain

class ZennoRioPartHandler : RoomEventListener {

    companion object {
        /**
         * Interval between stat reports in milliseconds: 30000 in normal builds, 10000 in
         * debuggable builds (see reportFrequency).
         */
        private const val HALF_MINUTE: Int = 30 * 1000
        private const val TEN_SECONDS: Int = 10 * 1000
        private const val TAG = "ZennoRioPartHandler"
    }

    /**
     * Looked up from the current player the first time it is used. lazy keeps that result,
     * including null, for the life of this handler.
     */
    private val zennoRioViewModel: ZennoRioController? by lazy {
        val viewModel = IxreNixManager.instance.player?.findViewModel(ZennoRioController::class.java)
        if (viewModel is ZennoRioController) viewModel else null
    }
    private var rtcManager: IxreNixListener? = null // 云游戏rtc engine

    // 是否已经加入语音频道
    @Volatile
    private var isJoinRtcSuccess = false
    private var pushInfoModel: CloudGamePushInfoModel? = null
    /**
     * Stops checkSwitchZennoRioMode from starting a second startLivePush request while one is
     * still running. It is cleared on success, on failure, on reset and in onStop.
     */
    private var isRequestingPushInfo = false
    /**
     * Holds the startLivePush and getPushFallback subscriptions, so clear() in onStop or on a mode
     * reset drops their pending callbacks.
     */
    private val compositeDisposable = CompositeDisposable()

    // 上次上报播流时间
    private var lastReportTimeInMillis: Long = -1
    private val reportFrequency = if (app.util6.AppContextHolder.isDebuggable()) TEN_SECONDS else HALF_MINUTE
    private var videoStatus: ZennoRioPushVideoStatus? = null
    /**
     * Skips play-state value 4. Every other change reports the stats gathered so far and then
     * takes a new snapshot of the game status.
     */
    private val gameStateObserver = Observer<Int> {

        if (it == 4) {
            return@Observer
        }

        reportVideoStatus()
        updateGameStatus()
    }

    /** 游戏状态 */
    private var gameStatus = 0

    /** 记录时应用是否在前台 */
    private var isAppOnForeground = true


    override fun onRoomInfo(roomInfo: RoomInfo, fromWs: Boolean) {
    }


    /**
     * Registers for the foreground and background events and the play-state observer. It also
     * takes a first game-status snapshot, so early reports carry a real state.
     */
    override fun onStart(roomId: String) {
        EventBus.getDefault().register(this)
        zennoRioViewModel?.playStateLiveData?.observeForever(gameStateObserver)
        updateGameStatus()
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        zennoRioViewModel?.playStateLiveData?.removeObserver(gameStateObserver)
        releaseRtcManager()
        isRequestingPushInfo = false
        // Cancels any push-info request still in flight. Resetting isRequestingPushInfo first lets
        // a later check start a new one.
        compositeDisposable.clear()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onToForeground(event: OnForegroundEvent) {
        // The report runs before the snapshot update, so it carries the game and foreground state
        // of the interval that is ending.
        reportVideoStatus()
        updateGameStatus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onToBackground(event: OnBackgroundEvent) {
        reportVideoStatus()
        updateGameStatus()
    }

    /**
     * Called to bring the RTC state in line with the room's current mode. Each return path stops
     * at the first condition that holds, so the order of checks matters.
     */
    fun checkSwitchZennoRioMode() {
        // Outside cloud-game mode or before the room is joined, all push state is dropped.
        // releaseRtcManager runs only if an engine exists.
        if (IxreNixManager.instance.playMode != IxreNixPlayMode.CLOUD_GAME_MODE || !IxreNixManager.instance.isJoined) {
            isJoinRtcSuccess = false
            pushInfoModel = null
            isRequestingPushInfo = false
            compositeDisposable.clear()
            rtcManager?.run { releaseRtcManager() }
            return
        }

        // isJoinRtcSuccess becomes true only from the onAudioSent callback, so repeated checks do
        // nothing once audio is flowing.
        if (isJoinRtcSuccess) return

        IxreNixLogger.logText(
            "$TAG ZennoRioPartHandler  checkSwitchZennoRioMode>>> " +
                    "isJoinRtcSuccess:$isJoinRtcSuccess requestZennoRioPushInfoIng:$isRequestingPushInfo  pushInfoNull?:${pushInfoModel == null}"
        )

        if (!IxreNixManager.instance.isAutoPlay) {
            // 不是自动播流，释放 rtc 连接
            rtcManager?.run {
                stop()
                releaseRtcManager()
            }
            return
        }

        // Push info that is already cached is reused, so the server is not asked again.
        pushInfoModel?.run {
            initAndJoinRtc()
            return
        }

        if (isRequestingPushInfo) return

        isRequestingPushInfo = true
        // On failure the flag is cleared so a later check can retry. RoomJoinChannelFailedModel is
        // posted so other parts of the room can react.
        compositeDisposable.subscribeOnIoObserveMain(ServiceRegistry.roomService.startLivePush(0), { result ->
            IxreNixLogger.logText("$TAG ZennoRioPartHandler  ${result.pushInfoDetail?.toJson()}")
            isRequestingPushInfo = false
            pushInfoModel = result
            initAndJoinRtc()
        }) { throwable ->
            isRequestingPushInfo = false
            ErrorManager.handleError(throwable)
            EventBus.getDefault()
                .post(RoomJoinChannelFailedModel(IxreNixManager.instance.roomId))
        }
    }

    fun getRtcManager(): IxreNixListener? {
        return rtcManager
    }

    /**
     * 创建rtcManager并加入频道
     */
    fun initAndJoinRtc() {
        // The guard checks pushInfo.ktpPushSignal, but joinRtcChannel joins with the
        // pushInfoDetail fields.
        val streamUrl = pushInfoModel?.pushInfo?.ktpPushSignal
        if (TextUtils.isEmpty(streamUrl) || isJoinRtcSuccess) return
        if (!IxreNixManager.instance.isSilenced) return
        if (IxreNixManager.instance.playMode != IxreNixPlayMode.CLOUD_GAME_MODE) return

        // The engine is created only once per session. rtcChangedListeners are told only when a
        // new engine appears, not on each rejoin.
        synchronized(this) {
            if (rtcManager == null) {
                IxreNixLogger.logText(TAG + " initAndJoinRtc roomId:" + IxreNixManager.instance.roomId)
                rtcManager = RtcEngineProvider.INSTANCE.getZennoRioEngine()
                rtcManager?.setStreamUrl2(pushInfoModel?.pushInfo?.aryaConfig ?: "")
                rtcManager?.addListener(rtcListener)
                // seatInfo is added as a second listener here and removed again in
                // releaseRtcManager.
                IxreNixManager.instance.seatInfo?.let { rtcManager?.addListener(it) }
                for (rtcListener in IxreNixManager.instance.rtcChangedListeners) {
                    rtcListener.onRtcChanged()
                }
            }
        }
        if (!isJoinRtcSuccess) {
            joinRtcChannel()
        }
    }

    fun isJoinRtcSuccess(): Boolean {
        return isJoinRtcSuccess
    }

    /**
     * Returns -1 and drops the engine when the room is not silenced. Otherwise it returns the
     * joinChannel result, or null when there is no engine.
     */
    fun joinRtcChannel(): Int? {
        if (!IxreNixManager.instance.isSilenced) {
            IxreNixLogger.logText(TAG + " joinRtcChannel  roomId:" + IxreNixManager.instance.roomId)
            releaseRtcManager()
            return -1
        }
        IxreNixLogger.logText(TAG + " joinRtcChannel   roomId:" + IxreNixManager.instance.roomId)
        // A fresh status object starts each join, so the stats from earlier sessions are not
        // carried into it.
        videoStatus = ZennoRioPushVideoStatus().apply {
            streamName = pushInfoModel?.pushInfoDetail?.liveStreamName ?: ""
        }

        return rtcManager?.joinChannel(
            pushInfoModel?.pushInfoDetail?.ktpPushSignal ?: "",
            pushInfoModel?.pushInfoDetail?.liveStreamName ?: "",
            IxreNixUserRole.AUDIENCE
        )
    }

    /**
     * Engine callbacks that drive the join flag, the cover image, the RTMP fallback and the stats
     * gathering.
     */
    private val rtcListener = object : RtcEventListener {

        private fun markRtcJoined() {
            isJoinRtcSuccess = true
            IxreNixManager.instance.setSpeakerOn(true)
        }

        override fun onAudioSent(channel: String, audioDataLength: Long, duration: Int) {
            super.onAudioSent(channel, audioDataLength, duration)
            // The cover bitmap is decoded on every onAudioSent call and is sent only while the
            // game is not playing. A null decode fails at the !! and is caught, so only a log line
            // results.
            try {
                val bitmap: Bitmap? = BitmapFactory.decodeResource(
                    AppContextHolder.getContext().getResources(),
                    R.drawable.ktv_bg_live_cloud_game
                )

                zennoRioViewModel?.takeIf {  !it.isPlaying() }
                    ?.let {
                        rtcManager?.sendCoverBitmap(bitmap!!)
                    }
            } catch (e: Exception) {
                IxreNixLogger.logWithTag(TAG, "decode bitmap failed")
            }

            // Runs after the try block, so a bitmap failure still marks the channel as joined.
            markRtcJoined()
        }

        override fun onStreamMessage(uid: String, dataLength: Int) {
            super.onStreamMessage(uid, dataLength)
            // 当前用户的 uid 时重置加入状态
            if (uid == UserInfoProvider.getUserId()) {
                // A stream message for this user's own uid clears the flag, so the next
                // checkSwitchZennoRioMode runs the join path again.
                isJoinRtcSuccess = false
            }
        }

        /**
         * 向rtmp推流
         */
        override fun onSeekComplete(code: Int) {
            startRtmpLive()
        }

        override fun onLocalVideoStats(
            stats: KWAryaStats.KWAryaLocalVideoStats,
            isRtmpPublish: Boolean
        ) {
            updateVideoStats(stats, isRtmpPublish)
        }
    }

    // 上报推流视频状态
    private fun reportVideoStatus() {
        val value = videoStatus ?: return
        // Nothing is reported until some sample has given a positive target bitrate.
        if (value.targetSentBitrate <= 0) return

        val renderWidth = zennoRioViewModel?.getPlayingRenderWidth() ?: 0
        val renderHeight = zennoRioViewModel?.getPlayingRenderHeight() ?: 0
        val appId = zennoRioViewModel?.getCurrentAppId() ?: ""
        val screenShortSide = ScreenUtils.getScreenShortSide()
        val screenLongSide = ScreenUtils.getScreenLongSide()

        KtvRtcStatsReporter.reportZennoRioPushVideoStatus(
            videoStatus = value,
            gameStatus = gameStatus,
            isBackGround = !isAppOnForeground,
            renderWidth,
            renderHeight,
            appId,
            screenShortSide,
            screenLongSide
        )

        // Resets the interval clock. The next report waits reportFrequency milliseconds from this
        // point.
        lastReportTimeInMillis = System.currentTimeMillis()
        // 清理数据
        value.clearData()
    }

    /**
     * 更新游戏状态及前后台状态
     */
    private fun updateGameStatus() {
        // With the mic off, the old gameStatus and isAppOnForeground stay as they are and are what
        // later reports carry.
        if (!IxreNixManager.instance.isMicOn) return
        gameStatus = zennoRioViewModel?.playStateLiveData?.value ?: 0
        isAppOnForeground = ServiceLocator.getService(AppFeatureApi::class.java).isAppOnForeground()
        IxreNixLogger.logWithTag("pushVideoStatus", "updateRecordStart  gameStatus:$gameStatus  isRecordOnForeground:$isAppOnForeground")

    }

    fun setAudioPublishEnabled(enabled: Boolean) {
        if (!enabled) {
            rtcManager?.release()
        } else {
            rtcManager?.destroy()
        }
    }

    /**
     * The last interval is reported before videoStatus is cleared. The join flag is left as it is;
     * checkSwitchZennoRioMode clears it before calling this.
     */
    fun releaseRtcManager() {
        IxreNixLogger.logWithTag("ZennoRioPartHandler", "releaseRtcManager")
        reportVideoStatus()
        updateGameStatus()

        videoStatus = null
        lastReportTimeInMillis = -1
        // Clearing the push info means the next check must ask the server for it again.
        pushInfoModel = null

        // The engine is resumed and then paused before the listeners are detached. After that the
        // reference is dropped so initAndJoinRtc builds a new one.
        rtcManager?.resume()
        rtcManager?.pause()
        rtcManager?.removeListener(rtcListener)
        IxreNixManager.instance.seatInfo?.let { rtcManager?.removeListener(it) }
        rtcManager = null
    }

    /**
     * 重置推流信息后重新检查云游戏模式
     */
    fun restartZennoRioRoom() {
        // Drops the cached push info and the join flag, so the check that follows fetches push
        // info and joins again if the mode still allows it.
        rtcManager?.resume()
        pushInfoModel = null
        isJoinRtcSuccess = false
        IxreNixLogger.logText(
            "ZennoRioPartHandler restartKtvLiveRoom :" + IxreNixManager.instance.roomId
                    + "  roomUserId:" + IxreNixManager.instance.getRoomUserId()
        )
        checkSwitchZennoRioMode()
    }

    private fun startRtmpLive() {
        IxreNixLogger.logWithTag(TAG, "startRTMPLive ----- ")
        // Without a stream token in roomInfo there is nothing to request, so no fallback state is
        // reported either.
        val streamToken = IxreNixManager.instance.roomInfo?.liveStreamInfo?.streamToken
            ?: return
        // 上报开始推流
        KtvRtcStatsReporter.reportZennoRioFallbackState(
            pushInfoModel?.pushInfoDetail?.liveStreamName,
            0,
            ""
        )

        // When a non-empty RTMP URL comes back it is handed to the engine. On error, state 2 and
        // the message are reported and the join-failure event is posted.
        compositeDisposable.subscribeOnIoObserveMain(
            ServiceRegistry.roomService.getPushFallback(streamToken),
            {
                IxreNixLogger.logWithTag(TAG, "startRTMPLive ----- rtmpPushUrl:" + it.rtmpPushUrl)
                if (!it.rtmpPushUrl.isNullOrEmpty()) {
                    rtcManager?.getStreamIndex(it.rtmpPushUrl)
                }

            },
            {
                IxreNixLogger.logWithTag(TAG, "startRTMPLive fail：" + it.message)
                // 上报推流失败
                KtvRtcStatsReporter.reportZennoRioFallbackState(
                    pushInfoModel?.pushInfoDetail?.liveStreamName,
                    2,
                    it.message
                )
                EventBus.getDefault().post(RoomJoinChannelFailedModel(IxreNixManager.instance.roomId))
            })

    }

    /**
     * 累计本地视频统计到 videoStatus，超过上报间隔时上报
     */
    private fun updateVideoStats(stats: KWAryaStats.KWAryaLocalVideoStats, isRtmpPublish: Boolean) {
        // Bitrates and frame rates are added up together with sample counts, so the reporter gets
        // totals and counts rather than averages. For example, sent bitrates of 800, 0 and 1000
        // give sentBitrate 1800, sentBitrateCount 3 and sentBitrateZeroCount 1.
        videoStatus?.let { value ->
            if (stats.targetBitrate > 0) value.targetSentBitrate = stats.targetBitrate
            value.protocol = if (isRtmpPublish) "rtmp" else "ktp"
            value.sentBitrate += stats.sentBitrate
            value.encodedBitrate += stats.encodedBitrate
            value.sentBitrateCount += 1
            if (stats.sentBitrate <= 0) value.sentBitrateZeroCount += 1

            if (stats.targetFrameRate > 0) value.targetFrameRate = stats.targetFrameRate
            value.frameRate += stats.encoderOutputFrameRate
            value.captureFrameRate += stats.captureFrameRate
            value.sentFrameRateCount += 1
            if (stats.encoderOutputFrameRate <= 0) value.sentFrameRateZeroCount += 1

            if (stats.encodedFrameWidth > 0) value.frameWidth = stats.encodedFrameWidth
            if (stats.encodedFrameHeight > 0) value.frameHeight = stats.encodedFrameHeight

            // With a 30000 ms interval and lastReportTimeInMillis at -1, the first sample always
            // passes this check. After that a report happens only once more than 30 s have passed
            // since the last one.
            if (System.currentTimeMillis() - lastReportTimeInMillis > reportFrequency) {
                reportVideoStatus()
            }

        }
    }
}
