/*
 * Runs one cloud game session inside a live room. startGameOp asks the server to start a game and
 * stores the reply in runningGameItemLiveData. createGameInstance, called separately with that
 * reply and a container, builds the SDK instance whose callbacks move statusLiveData through
 * LOADING to RUNNING and push decoded audio and video to the room's state provider. forceStopGame
 * tears the session down locally, tells the server and pushes a stop image. EventBus events from
 * the web view and room messages feed the same start, stop and info paths, and the EventBus and
 * play-mode registrations made in init are undone in onCleared.
 */
package com.kwai.hisense.live.module.room.playmode.cloudgame.viewmodel

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import com.zalmevik.feature.apis.common.model.CloseWebViewEvent
import com.zalmevik.feature.apis.common.model.WebViewCloseGameEvent
import com.zalmevik.feature.apis.common.model.WebViewKeycodeEvent
import com.zalmevik.feature.apis.common.model.WebViewOpenGameEvent
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.manager.HisenseManager
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.zalmevik.framework.page.ui.base.event.OnBackgroundEvent
import com.kwai.zennorio.sdk.init.KwaiZennoRioFactory
import com.kwai.hisense.live.component.controller.impl.arya.AryaController
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.OnRoomPlayModeChangedListener
import com.kwai.hisense.live.component.room.RoomFeatureChecker
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.ZennoRioUpdateInfoMessageModel
import com.kwai.hisense.live.data.model.message.ForceStopGameMessageModel
import com.kwai.hisense.live.data.model.message.SystemMessageModel
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.playmode.cloudgame.model.CloudGameInfoResponse
import com.kwai.hisense.live.module.room.playmode.cloudgame.model.CloudGameListResponse
import com.kwai.hisense.live.module.room.playmode.cloudgame.model.CloudGameStatusEvent
import com.kwai.hisense.live.module.room.playmode.cloudgame.model.KtvCloudGameInfoModel
import com.kwai.kanas.Kanas
import com.kwai.sun.hisense.R
import com.kwai.video.krtc.rtcengine.RtcEngine
import com.kwai.video.krtc.rtcengine.RtcEngineVideoFrame
import app.util8.AppContextHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.nio.ByteBuffer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import util.JsonParser
import app.logging2.Logger2
import logging.log
import gamerender.CloudGameRenderConfig
import gamelog.CloudGameLogData
import gamelog.GameLogListener
import app.analytics.KanasReporter
import app.account.AccountHolder
import gameplayer.CloudGameInstance
import gamesdk.CloudGameSdkListener
import wf.i_2
import app.network3.ErrorManager
import com.zalmevik.framework.page.viewmodel.BaseViewModel

class ZennoRioMainViewModel : BaseViewModel() {

    /**
     * Status codes carried both by statusLiveData and by the CloudGameStatusEvent that
     * updateStatus posts.
     */
    companion object {
        const val STATE_IDLE = 0
        const val STATE_LOADING = 1
        const val STATE_RUNNING = 2
        const val STATE_FAILED = 3
        const val STATE_NO_PERMISSION = 4
    }

    /**
     * Built once from the application context when the view model is created; the setter is
     * private, so other classes cannot replace it.
     */
    @SuppressLint("StaticFieldLeak")
    var gameContainer = FrameLayout(AppContextHolder.getAppContext())
        private set
    var gameInstance: CloudGameInstance? = null
        private set

    /**
     * Set on the first queue status of a session and cleared only by resetGameState, so a session
     * reports its queue start and queue time at most once.
     */
    var queued = false
    var queueStartTime = 0L
    /**
     * Size of the last decoded video frame; read by currentRenderWidth, currentRenderHeight and
     * the realtime log report.
     */
    private var renderWidth = 0
    private var renderHeight = 0
    /**
     * Set when the start request succeeds; it gives the load-success duration and END_GAME
     * duration, and stopGameInternal clears it.
     */
    private var loadStartTime = 0L

    val zennoRioInfoLiveData = MutableLiveData<KtvCloudGameInfoModel>()
    val forceStopLiveData = MutableLiveData<ForceStopGameMessageModel>()
    /**
     * The server's reply for the game being started or played; null means no game. Most reports
     * take appId and sessionId from it, with empty strings when it is null.
     */
    val runningGameItemLiveData = MutableLiveData<CloudGameInfoResponse?>()
    val statusLiveData = MutableLiveData<Int>(STATE_IDLE)
    /**
     * First value is true only for key action 3; second is the web view's button name.
     */
    val alertLiveData = MutableLiveData<Pair<Boolean, String?>>()

    /**
     * Receives the SDK's server address, decoded media, errors and status codes, and turns them
     * into pushes to the room and status changes.
     */
    private val gameEventListener = object : CloudGameSdkListener {
        private var lastVideoLogTime = 0L
        private var lastAudioLogTime = 0L
        private var audioBytes = ByteArray(0)
        private var audioByteBuffer = ByteBuffer.allocateDirect(0)

        // Passes the server address and port to the room's zennoRio server along with the current
        // session id (or empty) and the room params JSON.
        override fun onKtpServerIP(ip: String?, ktpServerPort: Int) {
            IxreNixManager.getInstance().stateProvider?.zennoRioServer?.setServerInfo(
                ip, ktpServerPort,
                runningGameItemLiveData.value?.sessionId ?: "", false, buildRoomParams()
            )
            Logger2.DEFAULT.log("ZennoRioController", "onKtpServerIP:$ip:$ktpServerPort")
        }

        override fun onDecodedAudioData(
            buffer: ByteBuffer?,
            timestamp: Long,
            channelCount: Int,
            sampleRate: Int
        ) {
            // Audio is dropped unless a game is RUNNING, so nothing reaches the room while loading
            // or after a stop.
            if (buffer == null) return
            if (statusLiveData.value != STATE_RUNNING) return
            // The copy buffer only grows: a 3840-byte frame followed by a 1920-byte one keeps the
            // 3840-byte array and pushes a length of 1920.
            if (audioBytes.size < buffer.limit()) {
                audioBytes = ByteArray(buffer.limit())
            }
            // Rewinds to zero before copying, so the whole buffer up to its limit is read whatever
            // position the SDK left it at.
            buffer.position(0)
            buffer.get(audioBytes, 0, buffer.limit())
            if (app.util6.AppContextHolder.isDebuggable() && System.currentTimeMillis() - lastAudioLogTime > 1000) {
                lastAudioLogTime = System.currentTimeMillis()
            }
            IxreNixManager.getInstance().stateProvider?.pushAudioData(
                audioBytes, buffer.limit(), sampleRate, channelCount, true, true, true,
                timestamp
            )
        }

        // Video frames, unlike audio, are pushed whatever the status is.
        override fun onDecodedRtcVideoData(rtcEngineVideoFrame: RtcEngineVideoFrame?) {
            if (rtcEngineVideoFrame == null) return
            val cameraWidth = rtcEngineVideoFrame.width
            val cameraHeight = rtcEngineVideoFrame.height
            // The debug log is throttled to at most one line per second.
            if (app.util6.AppContextHolder.isDebuggable() && System.currentTimeMillis() - lastVideoLogTime > 1000) {
                lastVideoLogTime = System.currentTimeMillis()
                Logger2.DEFAULT.log(
                    "ZennoRioUnitActivity",
                    "onDecodedRtcVideoData:${cameraWidth}:${cameraHeight}"
                )
            }
            // A change in frame size is logged every time and also updates the render size
            // reported elsewhere.
            if (renderWidth != cameraWidth || renderHeight != cameraHeight) {
                renderWidth = cameraWidth
                renderHeight = cameraHeight
                Logger2.DEFAULT.log(
                    "ZennoRioController",
                    "onDecodedRtcVideoData:${cameraWidth}:${cameraHeight}"
                )
            }
            IxreNixManager.getInstance().stateProvider?.pushVideoFrame(rtcEngineVideoFrame)
        }

        // Reports the failure, sets FAILED and then calls forceStopGame, which sets IDLE;
        // observers therefore see FAILED followed at once by IDLE.
        override fun onError(code: Int, message: String?) {
            Logger2.DEFAULT.log("ZennoRioController", "receive game err:$code-$message")
            reportEvent("KTV_CLOUD_GAME_LOAD_FAIL", hashMapOf<String, String>().apply {
                put("appId", runningGameItemLiveData.value?.appId ?: "")
                put("code", code.toString())
                put("reason", message ?: "")
            })
            ToastUtil.showToast("玩法启动失败")
            updateStatus(STATE_FAILED)
            forceStopGame()
        }

        override fun onGameData(data: String?) {
            Logger2.DEFAULT.log("ZennoRioController", "receive gameData:$data")
        }

        // Each numeric status is checked on its own; only the codes tested below change state or
        // report anything, and every other code is only logged.
        override fun onGameStatus(status: Int, message: String?) {
            Logger2.DEFAULT.log("ZennoRioController", "receive game status:$status")
            if (status == 2002) {
                updateStatus(STATE_LOADING)
                // Repeated 2002 statuses keep the status at LOADING but start the queue clock and
                // send the queue report only once.
                if (!queued) {
                    queued = true
                    queueStartTime = System.currentTimeMillis()
                    reportEvent("KTV_CLOUD_GAME_LOAD_QUEUE", hashMapOf<String, String>().apply {
                        put("appId", runningGameItemLiveData.value?.appId ?: "")
                    })
                }
            }
            // The queue-time report needs an earlier 2002, which sets queueStartTime; without one
            // the event is skipped.
            if (status == 2013 && queueStartTime > 0) {
                reportEvent("KTV_CLOUD_GAME_LOAD_QUEUE_TIME", hashMapOf<String, String>().apply {
                    put("appId", runningGameItemLiveData.value?.appId ?: "")
                    if (queueStartTime > 0) {
                        put("duration", (System.currentTimeMillis() - queueStartTime).toString())
                    }
                })
            }
            if (status == 2003) {
                ToastUtil.showToast("玩法正在连接")
                updateStatus(STATE_LOADING)
            }
            // Status 2007 shows the network toast only while the game is already RUNNING.
            if (statusLiveData.value == STATE_RUNNING) {
                if (status == 2007) {
                    ToastUtil.showToast("请检查网络连接是否正常")
                }
            }
            // Duration is measured from the successful start request; if loadStartTime was already
            // cleared, the event is sent without a duration.
            if (status == 2005) {
                reportEvent("KTV_CLOUD_GAME_LOAD_SUCCESS", hashMapOf<String, String>().apply {
                    put("appId", runningGameItemLiveData.value?.appId ?: "")
                    if (loadStartTime > 0L) {
                        put(
                            "duration",
                            (System.currentTimeMillis() - loadStartTime).toString()
                        )
                    }
                })
                KanasReporter.reportOperationTaskWithParams("GAME_LOADING_SUCCESS", Bundle().also {
                    it.putString("game_id", runningGameItemLiveData.value?.appId ?: "")
                    it.putString("session_id", runningGameItemLiveData.value?.sessionId ?: "")
                })
                updateStatus(STATE_RUNNING)
                EventBus.getDefault().post(
                    SystemMessageModel("《${runningGameItemLiveData.value?.name}》已开启。提示：如操作点击无响应可尝试先「清屏」")
                )
            }
        }
    }

    /**
     * Serializes each SDK log record to JSON, logs it, and forwards it as a custom stat event.
     */
    private val gameLogListener = object : GameLogListener {
        override fun onLogRealTime(data: CloudGameLogData) {
            val monitor = JsonParser.toJson(data)
            Logger2.DEFAULT.log(
                "ZennoRioLogRealTime", "data:$monitor"
            )
            reportEvent("CG_SDK_REALTIME_LOG", hashMapOf<String, String>().apply {
                put("monitor", monitor)
                // Render size is 0 until the first video frame arrives and again after
                // resetGameState.
                put("render_width", renderWidth.toString())
                put("render_height", renderHeight.toString())
                put("session_id", runningGameItemLiveData.value?.sessionId ?: "")
            })
        }

        override fun onLogOverall(data: CloudGameLogData) {
            val monitor = JsonParser.toJson(data)
            Logger2.DEFAULT.log(
                "ZennoRioLogOverall", "data:$monitor"
            )
            reportEvent("CG_SDK_OVERALL_LOG", hashMapOf<String, String>().apply {
                put("monitor", monitor)
            })
        }

        override fun onLogEvent(event: String, log: String?, gameData: CloudGameLogData) {
            val monitor = JsonParser.toJson(gameData)
            Logger2.DEFAULT.log(
                "ZennoRioLogEvent", "$event:$log $monitor"
            )
            reportEvent("CG_SDK_EVENT_LOG", hashMapOf<String, String>().apply {
                put("event", event)
                put("event_data", log ?: "")
                put("monitor", monitor)
            })
        }
    }

    private val zennoRioEnv = ZennoRioEnv()

    /**
     * When the room leaves cloud game mode, the game is stopped only if the user is still in the
     * room, but the cached game info is cleared in both cases.
     */
    private val roomPlayModeListener = object : OnRoomPlayModeChangedListener {
        override fun onRoomPlayModeChanged(playMode: IxreNixPlayMode, previousPlayMode: IxreNixPlayMode?) {
            if (previousPlayMode == IxreNixPlayMode.CLOUD_GAME_MODE) {
                if (IxreNixManager.getInstance().isInRoom()) {
                    forceStopGame()
                }
                zennoRioInfoLiveData.value = null
            }
        }
    }

    /**
     * Both registrations last for the lifetime of the view model and are undone in onCleared.
     */
    init {
        EventBus.getDefault().register(this)
        IxreNixManager.getInstance().addPlayModeListener(roomPlayModeListener)
    }

    /**
     * Reports 0 unless a game is RUNNING, even if a frame size is still stored.
     */
    fun currentRenderWidth(): Int {
        return if (isRunning()) renderWidth else 0
    }

    fun currentRenderHeight(): Int {
        return if (isRunning()) renderHeight else 0
    }

    fun currentAppId(): String {
        return runningGameItemLiveData.value?.appId ?: ""
    }

    /**
     * Builds a JSON string with room_id and user_id, plus game_id and game_session_id only while a
     * running game item is set; after forceStopGame clears the item, only the first two keys
     * remain.
     */
    fun buildRoomParams(): String {
        val requestJson = i_2()
        requestJson.u("room_id", IxreNixManager.getInstance().roomId)
        requestJson.u("user_id", AccountHolder.getUserId())
        runningGameItemLiveData.value?.run {
            requestJson.u("game_id", this.appId)
            requestJson.u("game_session_id", this.sessionId)
        }
        return JsonParser.toJson(requestJson)
    }

    fun isRunning(): Boolean {
        return statusLiveData.value == STATE_RUNNING
    }

    /**
     * In a room, the local running item decides; outside one, the server-sent inGame flag does,
     * defaulting to false when no info has arrived.
     */
    fun isGameActive(): Boolean {
        return if (IxreNixManager.getInstance().isInRoom()) {
            runningGameItemLiveData.value != null
        } else {
            zennoRioInfoLiveData.value?.inGame ?: false
        }
    }

    fun onRoomLeave(finish: Boolean) {
        // Pauses the instance but keeps it, and shows the interruption toast only on a non-final
        // leave without enableZennoRioV2.
        gameInstance?.onStop()
        if (gameInstance != null) {
            if (!finish) {
                if (IxreNixManager.getInstance().joinRoomConfig?.enableZennoRioV2 != true) {
                    ToastUtil.showToast("因切离房间，玩法直播画面已中断")
                }
            }
        }
    }

    /**
     * On success the status goes back to IDLE; failures go only to ErrorManager, and the status is
     * left unchanged.
     */
    fun preOrderInQueue() {
        disposables.add(IxreNixDataClient.dataClient
            .preOrderZennoRio(hashMapOf<String, Any>().also { it["roomId"] = IxreNixManager.getInstance().roomId })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                ToastUtil.showToast("预约成功")
                updateStatus(STATE_IDLE)
            }, {
                ErrorManager.handleError(it)
            })
        )
    }

    /**
     * Destroys the SDK instance locally but sends no stop request to the server.
     */
    override fun onCleared() {
        super.onCleared()
        resetGameState()
        EventBus.getDefault().unregister(this)
        IxreNixManager.getInstance().removePlayModeListener(roomPlayModeListener)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBackground(event: OnBackgroundEvent) {
        if (IxreNixManager.getInstance().isInRoom() && isRunning()) {
            // With enableZennoRioV2 the server is not told about backgrounding; otherwise the
            // notification's result and errors are ignored.
            if (IxreNixManager.getInstance().joinRoomConfig?.enableZennoRioV2 == true) {
                return
            }
            Logger2.DEFAULT.log("ZennoRioController", "game enter background")
            addDisposable(
                IxreNixDataClient.dataClient.notifyZennoRioBackground(
                    hashMapOf<String, Any>().also {
                        it["roomId"] = IxreNixManager.getInstance().roomId
                    }
                ), {
                }, {
                }
            )
        }
    }

    /**
     * Builds the SDK instance from the server's proxy and launch data, this view model's listeners
     * and the environment callback, stores it in gameInstance and returns it.
     */
    fun createGameInstance(it: CloudGameInfoResponse, frameGameContainer: FrameLayout): CloudGameInstance? {
        gameInstance = KwaiZennoRioFactory.b_2()
            .u(it.cgProxyData)
            .t(it.cgLaunchData)
            .s(frameGameContainer)
            .r(gameEventListener)
            .q(gameLogListener)
            .p(zennoRioEnv)
            .v(when (it.cgBoxSDKConfig?.cgBoxSDKDisplayQualityType) {
                // Display quality type 2 gives 2, type 3 gives 1, and any other value, including a
                // missing config, gives 0.
                2 -> {
                    2
                }
                3 -> {
                    1
                }
                else -> {
                    0
                }
            })
            .o(
                CloudGameRenderConfig(
                    AryaController.getDeviceMaxFps(),
                    "imv", DebugConfig.DEBUG
                )
            )
            .apply {
                // The ratio is height over width; for a 720x1280 container it is about 1.78, so
                // 1080 and 1920 are passed to w. A 0x0 container gives NaN, which fails the check,
                // and w is skipped.
                val height = frameGameContainer.height * 1.0f / frameGameContainer.width
                if (height > 0) {
                    w(1080, (1080 * height).toInt())
                }
            }
            .n()
        return gameInstance
    }

    /**
     * Clears only local state and destroys the instance; status, the running item and the server
     * are left alone.
     */
    fun resetGameState() {
        queued = false
        queueStartTime = 0L
        renderWidth = 0
        renderHeight = 0
        gameInstance?.destroy()
        gameInstance = null
    }

    /**
     * Logs a stack trace so the caller of each stop can be found in logs.
     */
    fun forceStopGame() {
        Logger2.DEFAULT.logWithThrowable("ZennoRioController", "force stop", RuntimeException())
        resetGameState()
        // stopGameInternal has to run before the running item is cleared, because it reads appId
        // and sessionId from it.
        stopGameInternal()
        updateStatus(STATE_IDLE)
        runningGameItemLiveData.value = null
        // Runs after the item is cleared, so the room params pushed here carry no game ids.
        pushStopImage()
    }

    /**
     * Only in a room that supports the feature. Audio rooms get a fixed bitmap pushed; other rooms
     * get the server info reset with an empty address and port 0. A decode failure is logged and
     * otherwise ignored.
     */
    fun pushStopImage() {
        if (IxreNixManager.getInstance().isInRoom() && RoomFeatureChecker.isZennoRioSupported()) {
            Logger2.DEFAULT.log("LivePushController", "start push image when stop game")
            try {
                val bitmap =
                    BitmapFactory.decodeResource(
                        AppContextHolder.getAppContext().resources,
                        R.drawable.ktv_bg_live_cloud_game
                    )
                if (IxreNixManager.getInstance().isAudioRoom()) {
                    IxreNixManager.getInstance().stateProvider?.pushImage(bitmap)
                } else {
                    IxreNixManager.getInstance().stateProvider?.zennoRioServer?.setServerInfo(
                        "", 0, "", true, buildRoomParams()
                    )
                }
            } catch (e: Exception) {
                Logger2.DEFAULT.log("LivePushController", "decode bitmap failed")
            }
        }
    }

    /**
     * Values are captured before the request, so the reply handler works with the game that was
     * being stopped even after the caller has cleared or replaced it.
     */
    fun stopGameInternal() {
        val appId = runningGameItemLiveData.value?.appId ?: ""
        val sessionId = runningGameItemLiveData.value?.sessionId ?: ""
        val startTime = loadStartTime

        disposables.add(
            IxreNixDataClient.dataClient.stopZennoRio(
                hashMapOf<String, Any>().also {
                    it["roomId"] = IxreNixManager.getInstance().roomId
                    it["appId"] = appId
                    it["sessionId"] = sessionId
                }
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // END_GAME is reported only if no new start has changed loadStartTime while
                    // the request was in flight.
                    if (startTime > 0 && loadStartTime == startTime) {
                        KanasReporter.reportOperationTaskWithParams("END_GAME", Bundle().also {
                            it.putString("game_id", appId)
                            it.putLong("game_duration", System.currentTimeMillis() - startTime)
                        })
                        loadStartTime = 0L
                    }
                    // Clears the item only if it is still empty or still the stopped session, so a
                    // game started in the meantime is kept.
                    if (runningGameItemLiveData.value == null ||
                        runningGameItemLiveData.value?.sessionId == sessionId
                    ) {
                        runningGameItemLiveData.value = null
                    }
                }, {
                    ErrorManager.handleError(it)
                })
        )
    }

    /**
     * Stops only when the closed item matches the running app id; a null appId also matches when
     * no game is running, which also triggers the stop.
     */
    fun onGameItemClosed(item: CloudGameListResponse.ZennoRio) {
        if (item.appId == runningGameItemLiveData.value?.appId) {
            forceStopGame()
        }
    }

    fun reportEvent(key: String, value: Map<String, String>) {
        Kanas.get().addCustomStatEvent(key, value, false)
    }

    /**
     * Reports the start, moves to LOADING, and requests the game with the room id, app id, RTC SDK
     * version and two 0/1 feature flags.
     */
    fun startGameOp(item: CloudGameListResponse.ZennoRio) {
        // loading game
        reportEvent("KTV_CLOUD_GAME_LOAD_START", hashMapOf<String, String>().apply {
            put("appId", item.appId ?: "")
        })
        KanasReporter.reportOperationTaskWithParams("GAME_LOADING", Bundle().also {
            it.putString("game_id", item.appId ?: "")
        })
        updateStatus(STATE_LOADING)
        disposables.add(
            IxreNixDataClient.dataClient.startZennoRio(
                IxreNixManager.getInstance().roomId,
                item.appId ?: "",
                RtcEngine.getSdkVersion(),
                if (IxreNixManager.getInstance().joinRoomConfig?.enableZennoRioV2 == true) 1 else 0,
                if (HisenseManager.isEnabled()) 1 else 0
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // The reply object is given the list item's name and becomes the running
                        // item; the load timer starts here, not when the SDK connects.
                        loadStartTime = System.currentTimeMillis()
                        runningGameItemLiveData.value = it.apply {
                            this.name = item.name
                        }
                    }, {
                        // Failure code is the ApiError code, or "0" for any other exception.
                        reportEvent("KTV_CLOUD_GAME_LOAD_FAIL", hashMapOf<String, String>().apply {
                            put("appId", item.appId ?: "")
                            if (it is ApiError) {
                                put("code", it.errorCode.toString())
                                put("reason", it.message ?: "")
                            } else {
                                put("code", "0")
                                put("reason", it.message ?: "")
                            }
                        })
                        // Error 837 maps to NO_PERMISSION and is not sent to ErrorManager; every
                        // other failure is.
                        if (it is ApiError && it.errorCode == 837) {
                            updateStatus(STATE_NO_PERMISSION)
                        } else {
                            updateStatus(STATE_FAILED)
                            ErrorManager.handleError(it)
                        }
                    }
                )
        )
    }

    /**
     * The info is always stored; a forced exit applies only while a game is RUNNING.
     */
    fun updateGameInfo(info: KtvCloudGameInfoModel?) {
        zennoRioInfoLiveData.value = info
        if (statusLiveData.value == STATE_RUNNING) {
            if (info?.forceExitGame == true) {
                ToastUtil.showToast("已自动结束玩法")
                forceStopGame()
                EventBus.getDefault()
                    .post(SystemMessageModel("因长时间未开始玩法，已自动退出"))
            }
        }
    }

    /**
     * The event is posted before the LiveData changes. Setting the LiveData value means this must
     * run on the main thread.
     */
    fun updateStatus(status: Int) {
        EventBus.getDefault().post(CloudGameStatusEvent(status))
        statusLiveData.value = status
    }

    /**
     * A null room info is ignored and does not clear the stored game info.
     */
    fun onRoomInfo(info: RoomInfo?) {
        if (info == null) return
        updateGameInfo(info.zennoRioInfo)
    }

    fun updateForceStopInfo(model: ForceStopGameMessageModel?) {
        forceStopLiveData.value = model
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ZennoRioUpdateInfoMessageModel) {
        updateGameInfo(event.gameInfo)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ForceStopGameMessageModel) {
        // Unlike updateForceStopInfo, which always stores the model, the event is forwarded only
        // while a game is RUNNING.
        if (statusLiveData.value == STATE_RUNNING) {
            forceStopLiveData.value = event
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWebViewKeycode(event: WebViewOpenGameEvent) {
        // Requests are ignored with a toast while loading; an event without a game item does
        // nothing.
        if (statusLiveData.value == STATE_LOADING) {
            ToastUtil.showToast("玩法正在加载中")
        } else if (event.gameItem != null) {
            val gameItem = JsonParser.fromJson(event.gameItem, CloudGameListResponse.ZennoRio::class.java)
            Logger2.DEFAULT.log("ZennoRioController", "js game start: ${gameItem.appId}")
            // START_GAME is reported before the running check, so a rejected request is still
            // counted.
            KanasReporter.reportOperationTaskWithParams(
                "START_GAME",
                Bundle().also { it.putString("game_id", gameItem.appId ?: "") })
            // A different game is refused while one is RUNNING; the same app id goes on to
            // startGameOp again.
            if (statusLiveData.value == ZennoRioMainViewModel.STATE_RUNNING) {
                if (gameItem.appId != runningGameItemLiveData.value?.appId) {
                    ToastUtil.showToast("玩法进行中，结束后才能开启新玩法")
                    return
                }
            }
            EventBus.getDefault().post(CloseWebViewEvent(0))
            startGameOp(gameItem)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWebViewKeycode(event: WebViewCloseGameEvent) {
        if (event.gameItem != null) {
            Logger2.DEFAULT.log("ZennoRioController", "js game close")
            val gameItem = JsonParser.fromJson(event.gameItem, CloudGameListResponse.ZennoRio::class.java)
            onGameItemClosed(gameItem)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWebViewKeycode(event: WebViewKeycodeEvent) {
        // Action 3 sends the control-button report and sets alert true; any other action sets
        // alert false. The key is forwarded in both cases.
        if (event.action == 3) {
            KanasReporter.reportOperationTaskWithParams(
                "GAME_CONTROL_BUTTON",
                Bundle().also {
                    it.putString("game_id", runningGameItemLiveData.value?.appId ?: "")
                    it.putString("button_name", event.buttonName ?: "")
                    it.putString("button_function", event.buttonFunction ?: "")
                })
            alertLiveData.value = Pair(true, event.buttonName)
        } else {
            alertLiveData.value = Pair(false, event.buttonName)
        }
        Logger2.DEFAULT.log(
            "ZennoRioController", "send keyboard ${event.keyCode}:${event.action}"
        )
        // Key code is narrowed to Short and action to Byte; nothing is sent when no instance
        // exists.
        gameInstance?.sendKeyEvent(event.keyCode.toShort(), event.action.toByte(), 0)
    }
}
