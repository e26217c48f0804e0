/*
 * Runs a cloud game inside a live room and pushes its picture and sound into the room's stream.
 * startGame fetches a start config from the room service and publishes it in gameInfoLiveData, and
 * createGameSession builds the SDK session from such info. While a session lives,
 * ZennoRioEventListener moves play state through the STATE_* codes as the SDK reports status, and
 * forwards decoded frames to the push controller. forceStopGame is the shared teardown path: it
 * destroys the session, reports the stop and resets state. EventBus and play-mode registrations
 * made in init are undone in onCleared, so the subscribers at the bottom stay live for the
 * ViewModel's whole lifetime.
 */
package com.kwai.hisense.live.module.room.playmode.cloudgame.viewmodel

import app.account.AccountHolder
import app.analytics.KanasReporter
import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import app.editor.viewmodel.PresenterViewModel
import app.cloud.ZennoRioSdk
import cloudplay.CloudPlayCallback
import cloudplay.CloudPlayListener
import com.zalmevik.feature.apis.common.model.CloseWebViewEvent
import com.zalmevik.feature.apis.common.model.WebViewCloseGameEvent
import com.zalmevik.feature.apis.common.model.WebViewKeycodeEvent
import com.zalmevik.feature.apis.common.model.WebViewOpenGameEvent
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.zalmevik.framework.page.ui.base.event.OnBackgroundEvent
import com.kwai.zennorio.sdk.init.KwaiZennoRioFactory
import com.kwai.zennorio.sdk.monitor.KwaiZennoRioNetwork
import com.kwai.hisense.live.component.controller.impl.arya.AryaConstants
import com.kwai.hisense.live.component.room.OnRoomPlayModeChangedListener
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.ZennoRioUpdateInfoMessageModel
import com.kwai.hisense.live.data.model.message.ForceStopGameMessageModel
import com.kwai.hisense.live.data.model.message.SystemMessageModel
import com.kwai.hisense.live.module.room.playmode.cloudgame.model.CloudGameInfoResponse
import com.kwai.hisense.live.module.room.playmode.cloudgame.model.CloudGameListResponse
import com.kwai.hisense.live.module.room.playmode.cloudgame.model.CloudGameStatusEvent
import com.kwai.hisense.live.module.room.playmode.cloudgame.model.KtvCloudGameInfoModel
import com.kwai.kanas.Kanas
import com.kwai.sun.hisense.R
import com.kwai.video.krtc.rtcengine.RtcEngine
import com.kwai.video.krtc.rtcengine.RtcEngineVideoFrame
import app.data.TripleHolder
import app.util8.AppContextHolder
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.nio.ByteBuffer
import java.util.HashMap
import app.logging2.Logger2
import app.logging2.ModuleLogger
import zennorio.monitor.MonitorListener
import zennorio.monitor.MonitorStats
import app.network3.ErrorManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.room.api2.ServiceRegistry
import service.ServiceLocator
import app.bridge6.AppFeatureApi
import app.util6.JsonUtils

/**
 * 云游戏
 */
class ZennoRioController : PresenterViewModel() {

  /**
   * Codes kept in playStateLiveData and posted as CloudGameStatusEvent. In this class
   * STATE_QUEUE_FULL is set only by startGame's error branch, and STATE_PLAYING only on SDK status
   * 2005.
   */
  companion object {
    /**
     * 未开始游戏
     */
    const val STATE_IDLE = 0
    /**
     * 游戏加载中
     */
    const val STATE_LOADING = 1
    /**
     * 游戏进行中
     */
    const val STATE_PLAYING = 2
    /**
     * 游戏启动失败
     */
    const val STATE_FAILED = 3
    /**
     * 启动请求返回错误码 837
     */
    const val STATE_QUEUE_FULL = 4
  }

  /**
   * SDK
   */
  var gameSession: ZennoRioSdk? = null
    /**
     * Written only by createGameSession and releaseSession, so it reads null before a session is
     * built and after release.
     */
    private set

  /**
   * 是否处于排队中
   */
  var queued = false

  /**
   * 记录排队开始时间
   */
  var queueStartTime = 0L

  /**
   * 画面宽
   */
  private var renderWidth = 0

  /**
   * 画面高
   */
  private var renderHeight = 0

  /**
   * 游戏开始加载时间
   */
  private var gameStartTime = 0L

  /**
   * KTV云游戏信息
   */
  val ktvGameInfoLiveData = MutableLiveData<KtvCloudGameInfoModel>()

  /**
   * 强制结束游戏
   */
  val forceStopLiveData = MutableLiveData<ForceStopGameMessageModel>()

  /**
   * 游戏信息
   */
  val gameInfoLiveData = MutableLiveData<CloudGameInfoResponse>()

  /**
   * 游戏播放状态
   */
  val playStateLiveData = MutableLiveData(STATE_IDLE)

  /**
   * 键盘事件
   */
  val keyEventLiveData = MutableLiveData<Pair<Boolean, String>>()

  /**
   * 帧监听
   */
  private val frameListener = ZennoRioEventListener()

  /**
   * 日志监听
   */
  private val logListener = ZennoRioLogListener()

  /**
   * 游戏配置
   */
  private val sdkConfig = ZennoRioSdkConfig()

  /**
   * 游戏容器
   */
  @SuppressLint("StaticFieldLeak")
  var gameContainer = FrameLayout(AppContextHolder.getContext())
    /**
     * Built once from the application context; the private setter is never called here, and
     * createGameSession takes its own container argument instead of this field.
     */
    private set

  /**
   * 玩法状态
   */
  private val roomPlayModeListener = RoomPlayModeListener()

  /**
   * Both registrations are removed in onCleared; skipping either removal would keep this ViewModel
   * reachable from the bus or the manager after it is cleared.
   */
  init {
    EventBus.getDefault().register(this)
    IxreNixManager.getInstance().addPlayModeListener(roomPlayModeListener)
  }

  /**
   * Every analytics event in this class goes through here as a string map; the trailing false is
   * passed to Kanas as it is.
   */
  fun logEvent(
    key: String,
    value: Map<String, String>
  ) {
    Kanas.get().addCustomStatEvent(key, value, false)
  }

  /**
   * 启动游戏
   */
  fun startGame(game: CloudGameListResponse.ZennoRio) {
    // Play state becomes LOADING before the request goes out, so the WebView open handler rejects
    // repeat taps until the request resolves. A successful response does not change the state;
    // PLAYING comes only from SDK status 2005.
    logEvent("KTV_CLOUD_GAME_LOAD_START", HashMap<String, String>().apply {
      put("appId", game.appId ?: "")
    })
    // 游戏开始加载
    KanasReporter.reportTaskOfType3("GAME_LOADING", Bundle().apply {
      putString("game_id", game.appId ?: "")
    })
    setPlayState(STATE_LOADING)
    // Sends the room id, the appId (empty when null), the RTC SDK version, and 1/0 flags for
    // enableZennoRioV2 and mid-end devices; results are observed on the main thread and the
    // subscription is collected in disposables.
    disposables.add(
      ServiceRegistry.getRoomService()
        .getZennoRioStartConfig(
          IxreNixManager.getInstance().roomId,
          game.appId ?: "",
          RtcEngine.getSdkVersion(),
          if (IxreNixManager.getInstance().joinConfig?.enableZennoRioV2 == true) 1 else 0,
          if (DeviceLevelManager.INSTANCE.isMidEndDevice()) 1 else 0
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe({ info ->
          gameStartTime = System.currentTimeMillis()
          // The start config's name is replaced with the list item's name, which the 2005 handler
          // later shows in the room's system message.
          info.name = game.name
          // This is the only place in the class that gives gameInfoLiveData a non-null value. The
          // gameStartTime set just before it is both the base for the load duration and the token
          // that notifyGameStop compares.
          gameInfoLiveData.value = info
        }, {
          // An ApiError reports its server code; any other throwable reports code "0" with its
          // message.
          logEvent(
            "KTV_CLOUD_GAME_LOAD_FAIL",
            HashMap<String, String>().apply {
              put("appId", game.appId ?: "")
              if (it is ApiError) {
                put("code", it.errorCode.toString())
                put("reason", it.message ?: "")
              } else {
                put("code", "0")
                put("reason", it.message ?: "")
              }
            }
          )
          // Example: errorCode 837 gives state 4 and skips ErrorManager. An IOException gives
          // state 3 and goes to ErrorManager.
          if ((it as? ApiError)?.errorCode == 837) {
            setPlayState(STATE_QUEUE_FULL)
          } else {
            setPlayState(STATE_FAILED)
            ErrorManager.handleError(it)
          }
        })
    )
  }

  /**
   * 推送停止画面
   */
  fun pushStopImage() {
    // Acts only on the auto-play side while the room is in cloud game mode; any exception from
    // decoding or sending is logged and swallowed, so it never reaches forceStopGame.
    if (IxreNixManager.getInstance().isAutoPlay && RoomModeChecker.isZennoRioMode()) {
      ModuleLogger.log(Logger2.DEFAULT, "LivePushController", "start push image when stop game")
      try {
        val bitmap = BitmapFactory.decodeResource(
          AppContextHolder.getContext().resources,
          R.drawable.ktv_bg_live_cloud_game
        )
        // 如果上麦了
        if (IxreNixManager.getInstance().isJoined) {
          // A null decode result makes the !! throw, and the catch block below handles that.
          IxreNixManager.getInstance().getPushController()?.sendCoverBitmap(bitmap!!)
        } else {
          // A member who has not joined reports an empty IP, port 0 and true; onKtpServerIP uses
          // the real address and false.
          IxreNixManager.getInstance().getPushController()?.lyrics?.reportStatus("", 0, "", true, buildGameJson())
        }
      } catch (e: Exception) {
        ModuleLogger.log(Logger2.DEFAULT, "LivePushController", "decode bitmap failed")
      }
    }
  }

  /**
   * 上报游戏结束
   */
  fun notifyGameStop() {
    // Values are captured before the async call because forceStopGame clears gameInfoLiveData
    // right after this returns, and a new game may start before the response arrives.
    val appId = gameInfoLiveData.value?.appId ?: ""
    val sessionId = gameInfoLiveData.value?.sessionId ?: ""
    val startTime = gameStartTime
    disposables.add(
      ServiceRegistry.getRoomService()
        .reportZennoRioStop(HashMap<String, Any>().apply {
          put("roomId", IxreNixManager.getInstance().roomId)
          put("appId", appId)
          put("sessionId", sessionId)
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          // END_GAME is reported at most once per start. Example: startTime 1000, then a new start
          // config sets gameStartTime to 5000; the mismatch skips the report and leaves the new
          // start time alone.
          if (startTime > 0L && gameStartTime == startTime) {
            KanasReporter.reportTaskOfType3("END_GAME", Bundle().apply {
              putString("game_id", appId)
              putLong("game_duration", System.currentTimeMillis() - startTime)
            })
            gameStartTime = 0L
          }
          // Runs only when the report succeeds. On failure, gameInfoLiveData keeps its value,
          // although forceStopGame clears it anyway. A game started since then is kept.
          if (gameInfoLiveData.value == null || gameInfoLiveData.value?.sessionId == sessionId) {
            gameInfoLiveData.value = null
          }
        }, {
          ErrorManager.handleError(it)
        })
    )
  }

  /**
   * 游戏关闭
   */
  fun onGameClosed(game: CloudGameListResponse.ZennoRio) {
    // Only a close for the current appId stops the game. A close whose appId is null while no game
    // info is held also matches, since null equals null.
    if (game.appId == gameInfoLiveData.value?.appId) {
      forceStopGame()
    }
  }

  /**
   * Stores the room-wide info for every member. A forced stop needs both a local PLAYING state and
   * forceExitGame true, so a null model only clears the LiveData.
   */
  fun onKtvGameInfoChanged(model: KtvCloudGameInfoModel?) {
    ktvGameInfoLiveData.value = model
    // 游戏进行中且要求强制退出时，结束游戏
    if (playStateLiveData.value == STATE_PLAYING && model?.forceExitGame == true) {
      ToastUtil.showToast("已自动结束玩法")
      forceStopGame()
      EventBus.getDefault()
        .post(SystemMessageModel("因长时间未开始玩法，已自动退出"))
    }
  }

  /**
   * Unlike the EventBus handler, this setter forwards the model whatever the play state is.
   */
  fun setForceStopModel(model: ForceStopGameMessageModel?) {
    forceStopLiveData.value = model
  }

  /**
   * 设置游戏状态
   */
  fun setPlayState(state: Int) {
    // Every play state change in this class passes through here. The event is posted before the
    // LiveData changes, so a subscriber that runs during post may still read the old state.
    EventBus.getDefault().post(CloudGameStatusEvent(state))
    playStateLiveData.value = state
  }

  /**
   * 房间信息更新
   */
  fun onRoomInfoUpdated(room: RoomInfo?) {
    // A null room leaves the current KTV game info untouched, whereas onKtvGameInfoChanged(null)
    // would clear it.
    if (room == null) {
      return
    }
    onKtvGameInfoChanged(room.zennoRioInfo)
  }

  fun createGameSession(
    game: CloudGameInfoResponse,
    container: FrameLayout
  ): ZennoRioSdk? {
    // Null proxy or launch data become empty strings; the frame listener, log listener and config
    // come from this controller's fields.
    gameSession = KwaiZennoRioFactory.ZennoRioSdkBuilder()
      .setInitJson(game.cgProxyData ?: "")
      .setExternalParams(game.cgLaunchData ?: "")
      .setContainer(container)
      .setGameListener(frameListener)
      .setEventReporter(logListener)
      .setSdkConfig(sdkConfig)
      .setZennoRioType(
        when (game.cgBoxSDKConfig?.cgBoxSDKDisplayQualityType) {
          // Maps display quality type 2 to 2 and 3 to 1; null or any other value gives 0.
          2 -> 2
          3 -> 1
          else -> 0
        }
      )
      .setListener(TripleHolder(AryaConstants.appId, "imv", ServiceLocator.get(AppFeatureApi::class.java).getChannel()))
      .apply {
        // Width is fixed at 1080 and height follows the container's aspect. Example: a 720x1280
        // container gives a ratio of about 1.78 and a size of 1080x1920. An unmeasured 0x0
        // container gives NaN, which fails the check, so setSize is skipped.
        val ratio = container.height * 1f / container.width
        if (ratio > 0) {
          setSize(1080, (1080 * ratio).toInt())
        }
      }
      .build()
    return gameSession
  }

  /**
   * 释放游戏会话并重置状态
   */
  fun releaseSession() {
    // Fields are reset whether or not a session exists, so a repeat call only zeroes them. Zeroed
    // render sizes make the getPlayingRender methods return 0 until the next decoded frame.
    val session = gameSession
    queued = false
    queueStartTime = 0L
    renderWidth = 0
    renderHeight = 0
    session?.destroy()
    gameSession = null
  }

  /**
   * 强制停止游戏
   */
  fun forceStopGame() {
    // The fresh RuntimeException carries the caller's stack into the log.
    ModuleLogger.log(Logger2.DEFAULT, "ZennoRioController", "force stop", RuntimeException())
    // Order matters: notifyGameStop reads gameInfoLiveData before the line below clears it.
    // pushStopImage runs last, so its game JSON carries only room_id and user_id.
    releaseSession()
    notifyGameStop()
    setPlayState(STATE_IDLE)
    gameInfoLiveData.value = null
    pushStopImage()
  }

  /**
   * Callback handed to the SDK builder. Only isDebugMode returns a value, the app's debuggable
   * flag; the other two overrides have empty bodies.
   */
  class ZennoRioSdkConfig : CloudPlayCallback {

    override fun setNetworkChangeListener(listener: KwaiZennoRioNetwork.NetworkListener?) {

    }

    override fun runTask(
      task: Runnable,
      name: String
    ) {

    }

    override fun isDebugMode(): Boolean {
      return app.util6.AppContextHolder.isDebuggable()
    }

  }

  /**
   * Each callback serializes the stats to JSON, writes them to the module log, and sends them to
   * Kanas under its own key. It is an inner class so the real-time log can read the controller's
   * render size and session id.
   */
  inner class ZennoRioLogListener : MonitorListener {
    override fun onEventLog(
      eventName: String,
      data: String?,
      stats: MonitorStats
    ) {
      val info = JsonUtils.toJson(stats)
      ModuleLogger.log(Logger2.DEFAULT, "ZennoRioLogEvent", "$eventName:$data $info")
      logEvent("CG_SDK_EVENT_LOG", HashMap<String, String>().apply {
        put("event", eventName)
        put("event_data", data ?: "")
        put("monitor", info)
      })
    }

    override fun onOverallLog(stats: MonitorStats) {
      val info = JsonUtils.toJson(stats)
      ModuleLogger.log(Logger2.DEFAULT, "ZennoRioLogOverall", "data:$info")
      logEvent("CG_SDK_OVERALL_LOG", HashMap<String, String>().apply {
        put("monitor", info)
      })
    }

    override fun onRealTimeLog(stats: MonitorStats) {
      val info = JsonUtils.toJson(stats)
      ModuleLogger.log(Logger2.DEFAULT, "ZennoRioLogRealTime", "data:$info")
      logEvent("CG_SDK_REALTIME_LOG", HashMap<String, String>().apply {
        put("monitor", info)
        // These hold the size of the last decoded frame, and are 0 before the first frame or after
        // releaseSession.
        put("render_width", renderWidth.toString())
        put("render_height", renderHeight.toString())
        put("session_id", gameInfoLiveData.value?.sessionId ?: "")
      })
    }
  }

  /**
   * 云游戏监听器
   */
  inner class ZennoRioEventListener : CloudPlayListener {

    /**
     * Both timestamps limit the debug-only logs to about one per second each.
     */
    private var lastVideoLogTime = 0L

    private var lastAudioLogTime = 0L

    /**
     * Reused across callbacks and grown only when a larger frame arrives; it never shrinks.
     */
    private var audioData = ByteArray(0)

    private var directBuffer: ByteBuffer = ByteBuffer.allocateDirect(audioData.size)

    override fun onDecodedAudioData(
      data: ByteBuffer?,
      timestamp: Long,
      channel: Int,
      sampleRate: Int
    ) {
      // Null frames, and any frame arriving while not PLAYING (loading, queued, failed), are
      // dropped, so no audio is pushed before status 2005.
      if (data == null) {
        return
      }
      // 非游戏进行中不推送音频
      if (playStateLiveData.value != STATE_PLAYING) {
        return
      }
      // Example: with a 4096-byte buffer, a 3840-byte frame reuses it and only the first 3840
      // bytes are valid. That is why data.limit(), not audioData.size, is passed on as the length.
      if (audioData.size < data.limit()) {
        audioData = ByteArray(data.limit())
      }
      // Rewinding to 0 copies the whole frame wherever the SDK left the position; the bulk get
      // then moves the position to the limit.
      data.position(0)
      data[audioData, 0, data.limit()]
      if (app.util6.AppContextHolder.isDebuggable() && System.currentTimeMillis() - lastAudioLogTime > 1000) {
        lastAudioLogTime = System.currentTimeMillis()
        "onDecodedAudioData:${audioData.size}[${data.limit()}] $channel*$sampleRate"
      }
      // Bytes, valid length, sample rate, channel count, three true flags passed as they are, and
      // the SDK timestamp.
      IxreNixManager.getInstance().getPushController()?.pushAudioFrame(
        audioData,
        data.limit(),
        sampleRate,
        channel, true, true, true,
        timestamp
      )
    }

    override fun onKtpServerIP(
      ip: String?,
      port: Int
    ) {
      // Reports the game server address together with the current session id, or an empty string
      // when no game info is held.
      IxreNixManager.getInstance().getPushController()?.lyrics?.reportStatus(
        ip,
        port,
        gameInfoLiveData.value?.sessionId ?: "",
        false,
        buildGameJson()
      )
      ModuleLogger.log(Logger2.DEFAULT, "ZennoRioController", "onKtpServerIP:$ip:$port")
    }

    /**
     * Unlike audio, video frames are pushed whenever they are non-null, whatever the play state.
     */
    override fun onDecodedRtcVideoData(frame: RtcEngineVideoFrame?) {
      if (frame == null) {
        return
      }

      val width = frame.width
      val height = frame.height
      if (app.util6.AppContextHolder.isDebuggable() && System.currentTimeMillis() - lastVideoLogTime > 1000) {
        lastVideoLogTime = System.currentTimeMillis()
        ModuleLogger.log(
          Logger2.DEFAULT,
          "ZennoRioUnitActivity",
          "onDecodedRtcVideoData:$width:$height"
        )
      }
      // Logs only when the size changes; the stored values feed the real-time log and
      // getPlayingRenderWidth/Height.
      if (renderWidth != width || renderHeight != height) {
        renderWidth = width
        renderHeight = height
        ModuleLogger.log(
          Logger2.DEFAULT,
          "ZennoRioController",
          "onDecodedRtcVideoData:$width:$height"
        )
      }
      IxreNixManager.getInstance().getPushController()?.pushVideoFrame(frame)
    }

    /**
     * Observers see FAILED and then IDLE straight after, because forceStopGame resets the state.
     */
    override fun onGameError(status: Int, reason: String?) {
      ModuleLogger.log(
        Logger2.DEFAULT,
        "ZennoRioController",
        "receive game err:$status-$reason"
      )
      logEvent("KTV_CLOUD_GAME_LOAD_FAIL", HashMap<String, String>().apply {
        put("appId", gameInfoLiveData.value?.appId ?: "")
        put("code", status.toString())
        put("reason", reason ?: "")
      })
      ToastUtil.showToast("玩法启动失败")
      setPlayState(STATE_FAILED)
      forceStopGame()
    }

    override fun onGameData(data: String?) {
      ModuleLogger.log(Logger2.DEFAULT, "ZennoRioController", "receive gameData:$data")
    }

    /**
     * The status checks are independent ifs. The queued flag is cleared only by releaseSession, so
     * repeated 2002 statuses log the queue entry once per session.
     */
    override fun onGameStatus(status: Int, currentUser: String?) {
      ModuleLogger.log(Logger2.DEFAULT, "ZennoRioController", "receive game status:$status")
      if (status == 2002) {
        setPlayState(STATE_LOADING)
        // 进入队列
        if (!queued) {
          queued = true
          queueStartTime = System.currentTimeMillis()
          logEvent("KTV_CLOUD_GAME_LOAD_QUEUE", HashMap<String, String>().apply {
            put("appId", gameInfoLiveData.value?.appId ?: "")
          })
        }
      }
      // 上报排队耗时
      if (status == 2013 && queueStartTime > 0L) {
        logEvent(
          "KTV_CLOUD_GAME_LOAD_QUEUE_TIME",
          HashMap<String, String>().apply {
            put("appId", gameInfoLiveData.value?.appId ?: "")
            if (queueStartTime > 0L) {
              put("duration", (System.currentTimeMillis() - queueStartTime).toString())
            }
          }
        )
      }
      // 连接中
      if (status == 2003) {
        ToastUtil.showToast("玩法正在连接")
        setPlayState(STATE_LOADING)
      }
      // 2007 only shows a toast, and only while PLAYING; the state is not changed.
      if (playStateLiveData.value == STATE_PLAYING) {
        if (status == 2007) {
          ToastUtil.showToast("请检查网络连接是否正常")
        }
      }
      // 游戏启动成功
      if (status == 2005) {
        // Example: gameStartTime 10000 and now 14500 give duration "4500". After a stop,
        // gameStartTime is 0 and the duration is left out.
        logEvent("KTV_CLOUD_GAME_LOAD_SUCCESS", HashMap<String, String>().apply {
          put("appId", gameInfoLiveData.value?.appId ?: "")
          if (gameStartTime > 0L) {
            put("duration", (System.currentTimeMillis() - gameStartTime).toString())
          }
        })
        KanasReporter.reportTaskOfType3("GAME_LOADING_SUCCESS", Bundle().apply {
          putString("game_id", gameInfoLiveData.value?.appId ?: "")
          putString("session_id", gameInfoLiveData.value?.sessionId ?: "")
        })
        // Audio frames start being pushed once this state is set.
        setPlayState(STATE_PLAYING)
        EventBus.getDefault()
          .post(SystemMessageModel("《${gameInfoLiveData.value?.name}》已开启。提示：如操作点击无响应可尝试先「清屏」"))
      }
    }
  }

  /**
   * Returns an empty string when no game info is held.
   */
  fun getCurrentAppId(): String {
    return gameInfoLiveData.value?.appId ?: ""
  }

  fun isPlaying(): Boolean {
    return playStateLiveData.value == STATE_PLAYING
  }

  fun isGameRunning(): Boolean {
    // The auto-play side trusts its own game info. Other members rely on the room's
    // zennoRioInfo.inGame.
    return if (IxreNixManager.getInstance().isAutoPlay) {
      // This stays true from the start config's success until forceStopGame clears the info, so it
      // includes loading and queueing.
      gameInfoLiveData.value != null
    } else {
      ktvGameInfoLiveData.value?.inGame == true
    }
  }

  fun getPlayingRenderWidth(): Int {
    // Stays 0 while loading, even if frames are already being decoded.
    return if (isPlaying()) {
      renderWidth
    } else {
      0
    }
  }

  fun getPlayingRenderHeight(): Int {
    return if (isPlaying()) {
      renderHeight
    } else {
      0
    }
  }

  /**
   * Forwards the host stop to the session but does not release it. The toast needs a live session,
   * a stop that did not come from stopping the game, and V2 not enabled.
   */
  fun onHostStop(isFromStopGame: Boolean) {
    gameSession?.onStop()
    if (gameSession != null && !isFromStopGame) {
      if (IxreNixManager.getInstance().joinConfig?.enableZennoRioV2 != true) {
        ToastUtil.showToast("因切离房间，玩法直播画面已中断")
      }
    }
  }

  /**
   * Always carries room_id and user_id; game_id and game_session_id are added only while game info
   * is held.
   */
  private fun buildGameJson(): String {
    val response = JsonObject()
    response.addProperty("room_id", IxreNixManager.getInstance().roomId)
    response.addProperty("user_id", AccountHolder.getUserId())
    gameInfoLiveData.value?.let {
      response.addProperty("game_id", it.appId)
      response.addProperty("game_session_id", it.sessionId)
    }
    return JsonUtils.toJson(response)
  }

  /**
   * The session is released before unregistering, so the SDK is torn down even if later steps
   * fail.
   */
  override fun onCleared() {
    super.onCleared()
    releaseSession()
    EventBus.getDefault().unregister(this)
    IxreNixManager.getInstance().removePlayModeListener(roomPlayModeListener)
  }

  /**
   * 玩法状态变更了
   */
  inner class RoomPlayModeListener : OnRoomPlayModeChangedListener {
    /**
     * Acts only when leaving cloud game mode: the auto-play side stops its game, and every member
     * drops the room-wide game info. Entering the mode does nothing here.
     */
    override fun onRoomPlayModeChanged(playMode: IxreNixPlayMode, oldMode: IxreNixPlayMode?) {
      if (oldMode == IxreNixPlayMode.CLOUD_GAME_MODE) {
        if (IxreNixManager.getInstance().isAutoPlay) {
          forceStopGame()
        }
        ktvGameInfoLiveData.value = null
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventMainThread(messageModel: ZennoRioUpdateInfoMessageModel) {
    // Pushed game info takes the same path as a room info update, including the forced-exit check.
    onKtvGameInfoChanged(messageModel.gameInfo)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventMainThread(event: ForceStopGameMessageModel) {
    // A stop message that arrives while not PLAYING is dropped.
    if (playStateLiveData.value == STATE_PLAYING) {
      forceStopLiveData.value = event
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onWebViewKeycode(event: WebViewKeycodeEvent) {
    // Action 3 records a button analytics event and emits true; any other action emits false. In
    // both cases the key code and action are narrowed to short and byte and passed to
    // setResolution, which does nothing without a session.
    if (event.action == 3) {
      KanasReporter.reportOperationTaskWithParams("GAME_CONTROL_BUTTON", Bundle().apply {
        putString("game_id", gameInfoLiveData.value?.appId ?: "")
        putString("button_name", event.buttonName ?: "")
        putString("button_function", event.buttonFunction ?: "")
      })
      keyEventLiveData.value = Pair(true, event.buttonName ?: "")
    } else {
      keyEventLiveData.value = Pair(false, event.buttonName ?: "")
    }
    ModuleLogger.log(Logger2.DEFAULT, "ZennoRioController", "send keyboard ${event.keyCode}:${event.action}")
    gameSession?.setResolution(event.keyCode.toShort(), event.action.toByte(), 0)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onWebViewKeycode(event: WebViewOpenGameEvent) {
    // Rejects the request while loading. While playing, only the same appId gets through, which
    // restarts it. Otherwise the WebView is closed with CloseWebViewEvent(0L) before startGame
    // runs; a null gameItem does nothing.
    if (playStateLiveData.value == STATE_LOADING) {
      ToastUtil.showToast("玩法正在加载中")
      return
    }
    event.gameItem?.let {
      val game = JsonUtils.fromJsonElement(it, CloudGameListResponse.ZennoRio::class.java)
      ModuleLogger.log(Logger2.DEFAULT, "ZennoRioController", "js game start: ${game.appId}")
      KanasReporter.reportOperationTaskWithParams("START_GAME", Bundle().apply {
        putString("game_id", game.appId ?: "")
      })
      if (playStateLiveData.value == STATE_PLAYING) {
        if (game.appId != gameInfoLiveData.value?.appId) {
          ToastUtil.showToast("玩法进行中，结束后才能开启新玩法")
          return
        }
      }
      // 关闭 WebView，开启游戏
      EventBus.getDefault().post(CloseWebViewEvent(0L))
      startGame(game)
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onWebViewKeycode(event: WebViewCloseGameEvent) {
    // A null gameItem is ignored; otherwise the parsed item is matched by appId in onGameClosed.
    if (event.gameItem != null) {
      ModuleLogger.log(Logger2.DEFAULT, "ZennoRioController", "js game close")
      val game =
        JsonUtils.fromJsonElement(event.gameItem, CloudGameListResponse.ZennoRio::class.java)
      onGameClosed(game)
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onBackground(event: OnBackgroundEvent) {
    // 处于游戏进行中
    if (IxreNixManager.getInstance().isAutoPlay && playStateLiveData.value == STATE_PLAYING) {
      // Only the auto-play side, while playing and with V2 off, tells the server it went to the
      // background; success and errors go to empty callbacks.
      if (IxreNixManager.getInstance().joinConfig?.enableZennoRioV2 != true) {
        ModuleLogger.log(Logger2.DEFAULT, "ZennoRioController", "game enter background")
        subscribeSafely(
          ServiceRegistry.getRoomService()
            .ownerSwitchZennoRioToBg(HashMap<String, Any>().apply {
              put("roomId", IxreNixManager.getInstance().roomId)
            }), {}, {}
        )
      }
    }
  }

  /**
   * On success the state becomes IDLE, which also moves it out of STATE_QUEUE_FULL. On failure the
   * error goes to ErrorManager and the state is left as it is.
   */
  fun fetchBookingState() {
    disposables.add(
      ServiceRegistry.getRoomService()
        .subscribeZennoRioResource(HashMap<String, Any>().apply {
          put("roomId", IxreNixManager.getInstance().roomId)
        })
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          ToastUtil.showToast("预约成功")
          setPlayState(STATE_IDLE)
        }, {
          ErrorManager.handleError(it)
        })
    )
  }
}
