/*
 * Holds the client state of a round-based guess-the-song game. Snapshots arrive from EventBus
 * events, room info or direct calls, and updateGameInfo turns each into LiveData for the UI,
 * clearing per-round fields when the round number changes or the local user is not among the
 * players. A CountDownTimer feeds countdownSeconds from the server's remaining time, while answer
 * and session requests go through the room service, with errors passed to ErrorManager. Audio
 * clips are downloaded into a cache folder and handed to the RTC manager, and the RTC join
 * callback can replay a clip. EventBus registration starts at construction and ends in onCleared;
 * registerListeners and unregisterListeners must be called as a pair.
 */
package musicgame.viewmodel

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.room.api2.ServiceRegistry
import app.audio.RtcEventListener
import com.kwai.hisense.live.common.utils.DownloaderHelper
import com.kwai.hisense.live.component.room.OnRoomMinimizeListener
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.InterestGameMessageModel
import com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.model.GuessSongGameInfo
import com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.model.GuessSongPlayerInfo
import display.FileUtils2
import java.util.concurrent.CopyOnWriteArrayList
import app.logging2.Logger2
import app.network3.ErrorManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ktv.room.logging.IxreNixLogger
import app.userinfo2.UserInfoProvider
import app.editor.viewmodel.PresenterViewModel

class GuessSongGameMainViewModel : PresenterViewModel() {
  /**
   * Written by setShownQuestionIndex and reset to -1 by updateGameInfo on each new round.
   */
  var currentSlot: Int = -1
  private val gameCacheRootPath = FileUtils2.getExternalFilesPath("music_game_video")
  private var audioType = 0
  private var audioQueueIndex = 0
  private var secondaryAudioUrl = ""
  private var primaryAudioUrl = ""
  /**
   * Cached file paths already handed to the RTC manager, used to skip duplicates; stopAudio clears
   * it, and the join callback removes the path matching its channelId.
   */
  private val playedAudioPaths = CopyOnWriteArrayList<String>()
  val countdownSeconds = MutableLiveData<Float>()
  val gameInfo = MutableLiveData<GuessSongGameInfo>()

  val roundState = MutableLiveData<Int>()
  val answerResult = MutableLiveData<Pair<Int, Boolean>>()
  val loadingState = MutableLiveData<Boolean>()
  val selectedAnswer = MutableLiveData(-1)
  val playlistState = MutableLiveData<Pair<List<String>, Boolean>>()

  private var countDownTimer: CountDownTimer? = null
  var roundNum: Int = -1
    private set
  private var remainingMs: Long = 0
  var answerStatus = -1
    private set
  var myPlayerInfo: GuessSongPlayerInfo? = null
    private set
  /**
   * Round number of the last submitted answer; submitAnswer sends at most one answer for each
   * round value.
   */
  private var lastAnsweredRound = 0
  var answerSubmitted = false
    private set
  var roomMinimizeState = -1
  private val mainHandler = Handler(Looper.getMainLooper())
  /**
   * Posted 2 s after a successful answer; updateGameInfo removes it on a round change so it cannot
   * fire into the next round.
   */
  private val roundResetTask = Runnable {
    answerSubmitted = false
    roundState.postValue(1)
  }
  init {
    EventBus.getDefault().register(this)
  }

  fun updateGameInfo(newGameInfo: GuessSongGameInfo?) {
    if (newGameInfo == null) {
      stopAudio()
      cancelTimer()
      return
    }
    myPlayerInfo =
      newGameInfo.playerInfo
        ?.find { UserInfoProvider.getUserId() == it.player?.userId }
    // Outside status 2, or when the current user has no entry in playerInfo, all per-round answer
    // and selection state is cleared.
    if (newGameInfo.status != 2 || myPlayerInfo == null) {
      answerSubmitted = false
      mainHandler.removeCallbacks(roundResetTask)
      answerStatus = -1
      roomMinimizeState = -1
      currentSlot = -1
      selectedOption = -1
      audioQueueIndex = 0
      lastAnsweredRound = -1
      roundState.postValue(-1)
    } else {
      // A new round also clears both audio URLs, so the same clip URL can be played again, and
      // posts a null answerResult.
      if (roundNum != newGameInfo.roundNum) {
        answerSubmitted = false
        mainHandler.removeCallbacks(roundResetTask)
        roundState.postValue(-1)
        answerStatus = -1
        roomMinimizeState = -1
        currentSlot = -1
        selectedOption = -1
        lastRoundNum = -1
        audioQueueIndex = 0
        lastAnsweredRound = -1
        secondaryAudioUrl = ""
        primaryAudioUrl = ""
        cancelTimer()
        answerResult.postValue(null)
      }
      answerStatus = myPlayerInfo?.answerStatus ?: -1
    }

    val remainMs = newGameInfo.statusRemainMs ?: 0

    // The countdown runs only in status 2 with time left, so a remainMs of 15000 starts a 15 s
    // timer while 0 cancels it.
    if (remainMs > 0.toLong() && newGameInfo.status == 2) {
      startCountdown(remainMs)
    } else {
      cancelTimer()
    }

    if (newGameInfo.status != 2) {
      cancelTimer()
    }

    // roundNum is updated only after the round comparison above, so that comparison still sees the
    // previous round.
    roundNum = newGameInfo.roundNum ?: -1
    gameInfo.postValue(newGameInfo)
  }

  fun startCountdown(durationMs: Long) {
    // remainingMs keeps the duration the timer started with and is never decremented. If that is
    // 30000, a new value of 29000 differs by 1000 and keeps the running timer, while 27000
    // restarts it.
    if (Math.abs(remainingMs - durationMs) < 2000 && countDownTimer != null) {
      IxreNixLogger.logWithTag(TAG, "updateTime 》》》》  return")
      return
    }
    IxreNixLogger.logWithTag(TAG, "updateTime 》》》")
    remainingMs = durationMs
    countDownTimer?.cancel()
    countDownTimer = null
    // setValue is used here and in onTick, so this must run on the main thread.
    countdownSeconds.value = remainingMs / 1000f
    countDownTimer = object : CountDownTimer(remainingMs, 1000) {
      override fun onTick(millisUntilFinished: Long) {
        countdownSeconds.value = millisUntilFinished / 1000f
      }
      override fun onFinish() {}
    }.also { it.start() }
  }

  fun submitAnswer(answer: String) {
    val info = gameInfo.value ?: return
    // lastAnsweredRound is set before the request, so a second call in the same round returns
    // whether the first is pending, succeeded or failed.
    if (lastAnsweredRound == roundNum) {
      return
    }
    lastAnsweredRound = roundNum
    val params = HashMap<String, Any>()
    params["roomId"] = IxreNixManager.getInstance().roomId
    params["sessionId"] = info.sessionId ?: ""
    params["roundNum"] = roundNum
    params["answer"] = answer
    subscribeSafely(
      ServiceRegistry.getRoomService().answerGuessSong(params),
      {
        answerSubmitted = true
        mainHandler.removeCallbacks(roundResetTask)
        // Pairs the round number with correctness, treating a null correct as false, then
        // schedules roundResetTask 2 s later.
        answerResult.postValue(Pair(roundNum, it.correct ?: false))
        mainHandler.postDelayed(roundResetTask, 2000)
      }, {
        ErrorManager.handleError(it)
      })
  }
  /**
   * Calls startGuessSong with the room and session ids; a success result is ignored.
   */
  fun requestRoundStart() {
    val info = gameInfo.value ?: return
    val params = HashMap<String, Any>()
    params["roomId"] = IxreNixManager.getInstance().roomId
    params["sessionId"] = info.sessionId ?: ""
    subscribeSafely(
      ServiceRegistry.getRoomService().startGuessSong(params),
      {
      }, {
        ErrorManager.handleError(it)
      })
  }

  /**
   * Calls quitGuessSong and, on success, sets loadingState to false.
   */
  fun requestGameStart() {
    val info = gameInfo.value ?: return
    val params = HashMap<String, Any>()
    params["roomId"] = IxreNixManager.getInstance().roomId
    params["sessionId"] = info.sessionId ?: ""
    subscribeSafely(
      ServiceRegistry.getRoomService().quitGuessSong(params),
      {
        loadingState.value = false
      }, {
        ErrorManager.handleError(it)
      })
  }

  /**
   * Calls finishGuessSongSession; only errors are handled.
   */
  fun requestGameReset() {
    val info = gameInfo.value ?: return
    val params = HashMap<String, Any>()
    params["roomId"] = IxreNixManager.getInstance().roomId
    params["sessionId"] = info.sessionId ?: ""
    subscribeSafely(
      ServiceRegistry.getRoomService().finishGuessSongSession(params),
      {
      }, {
        ErrorManager.handleError(it)
      })
  }
  /**
   * Calls joinGuessSong and, on success, sets loadingState to true.
   */
  fun requestEndGame() {
    val info = gameInfo.value ?: return
    val params = HashMap<String, Any>()
    params["roomId"] = IxreNixManager.getInstance().roomId
    params["sessionId"] = info.sessionId ?: ""
    subscribeSafely(
      ServiceRegistry.getRoomService().joinGuessSong(params),
      {
        loadingState.value = true
      }, {
        ErrorManager.handleError(it)
      })
  }

  /**
   * EventBus delivers these on the main thread, which the setValue calls in startCountdown need.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventMainThread(info: GuessSongGameInfo) {
    updateGameInfo(info)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventMainThread(info: InterestGameMessageModel) {
    // A message without guess-song info stops the timer and audio but leaves round state and
    // gameInfo as they are.
    if (info.gameDetail?.guessSongGameInfo != null) {
      updateGameInfo(info.gameDetail.guessSongGameInfo)
    } else {
      cancelTimer()
      stopAudio()
    }
  }

  /**
   * Written through setLastResultQuestionIndex and reset to -1 on each new round.
   */
  var lastRoundNum = -1

  /** The option the user picked in this round's listen question (-1: none yet). */
  private var selectedOption = -1

  /** The question on screen: the round number. */
  fun currentQuestionIndex(): Int = roundNum

  /** The round whose result the playing panel last showed. */
  fun lastResultQuestionIndex(): Int = lastRoundNum

  /**
   * Stores the round whose result was last shown, kept in lastRoundNum.
   */
  fun setLastResultQuestionIndex(index: Int) {
    lastRoundNum = index
  }

  /** The round whose question the playing panel last set up. */
  fun shownQuestionIndex(): Int = currentSlot

  /**
   * Stores the round whose question was last set up, kept in currentSlot.
   */
  fun setShownQuestionIndex(index: Int) {
    currentSlot = index
  }

  fun selectedOptionIndex(): Int = selectedOption

  fun setSelectedOptionIndex(index: Int) {
    selectedOption = index
  }
  /**
   * A null room or missing game detail reaches updateGameInfo as null, which stops audio and the
   * timer.
   */
  fun onRoomInfoUpdated(roomInfo: RoomInfo?) {
    updateGameInfo(roomInfo?.roomGameDetail?.guessSongGameInfo)
  }

  fun cancelTimer() {
    IxreNixLogger.logWithTag(TAG, "cancelTimer》》》》")
    countDownTimer?.cancel()
    countDownTimer = null
    // With the timer null, the next startCountdown call skips the 2 s check and always starts a
    // new timer.
    remainingMs = 0
  }

  /**
   * Clears the duplicate list and primaryAudioUrl, so the primary clip can be played again;
   * secondaryAudioUrl is left unchanged.
   */
  fun stopAudio() {
    playedAudioPaths.clear()
    IxreNixManager.getInstance().getRtcManager()?.cleanupRoom()
    primaryAudioUrl = ""
    Logger2.ImLogger.info(TAG, "audioPlayer stop Audio")
  }

  /**
   * Limits how many times the join callback re-plays the secondary clip in one round, counted by
   * audioQueueIndex.
   */
  val maxAudioCount = 2

  /**
   * The type decides which remembered URL is checked: repeating the current URL of type 0 or 1
   * does nothing, and other types skip the check.
   */
  fun playAudioByType(audioUrl: String?, type: Int) {
    if (audioUrl.isNullOrEmpty()) {
      return
    }
    Logger2.ImLogger.info(TAG, "playAudioByType $audioUrl")
    audioType = type
    if (type == 1) {
      if (secondaryAudioUrl == audioUrl) {
        return
      }
      secondaryAudioUrl = audioUrl
    } else if (type == 0) {
      if (primaryAudioUrl == audioUrl) {
        return
      }
      primaryAudioUrl = audioUrl
    }
    val targetUrl = audioUrl
    Logger2.ImLogger.info(TAG, "playAudioByType real $targetUrl")
    DownloaderHelper.download(
      arrayOf(targetUrl),
      gameCacheRootPath,
      object : DownloaderHelper.DownloadListener {
        override fun onSucceed(
          filePath: String?,
          url: String,
          errorCode: Int
        ) {
          // An empty path, or one already in playedAudioPaths, is not passed to the RTC manager
          // again.
          if (filePath.isNullOrEmpty() || playedAudioPaths.contains(filePath)) {
            return
          }
          Logger2.ImLogger.info(TAG, "playAudioByType real path$filePath")
          playedAudioPaths.add(filePath)
          IxreNixManager.getInstance().getRtcManager()?.setLyricUrl(filePath)
        }

        override fun onFailed(url: String, e: Exception) {
        }

        override fun onProgress(url: String, current: Long, total: Long) {
        }
      }
    )
  }

  /**
   * With no game info both counts default to 0, so 0 >= 0 returns true.
   */
  fun hasEnoughPlayers(): Boolean {
    val current = gameInfo.value
    val curPlayers = current?.jointPlayerCnt ?: 0
    val minPlayers = current?.minPlayerCnt ?: 0
    return curPlayers >= minPlayers
  }

  /**
   * Stops audio and the timer, removes any pending round reset, then leaves EventBus so no events
   * reach a cleared instance.
   */
  override fun onCleared() {
    super.onCleared()
    stopAudio()
    cancelTimer()
    mainHandler.removeCallbacks(roundResetTask)
    EventBus.getDefault().unregister(this)
  }

  fun registerListeners() {
    IxreNixManager.getInstance().addRoomEventListener(rtcEventListener)
    IxreNixManager.getInstance().addRoomMinimizeListener(roomMinimizeListener)
  }

  fun unregisterListeners() {
    IxreNixManager.getInstance().removeRoomEventListener(rtcEventListener)
    IxreNixManager.getInstance().removeRoomMinimizeListener(roomMinimizeListener)
  }

  /**
   * When uid is 1 and channelId equals the cached path of the current URL, the clip is played
   * again.
   */
  private val rtcEventListener = object : RtcEventListener {
    override fun onJoinSuccess(channelId: String?, uid: Int, elapsed: Int) {
      super.onJoinSuccess(channelId, uid, elapsed)
      if (!channelId.isNullOrEmpty()) {
        playedAudioPaths.remove(channelId)
      }
      if (uid == 1) {
        // Blanking primaryAudioUrl first lets playAudioByType pass its same-URL check and start
        // the download again.
        if (audioType == 0 && DownloaderHelper.getFilePath(gameCacheRootPath, primaryAudioUrl) == channelId) {
          val targetUrl = primaryAudioUrl
          primaryAudioUrl = ""
          playAudioByType(targetUrl, 0)
        }
        // The counter rises before the path check, so after two callbacks (0 to 1 to 2) the
        // secondary clip stops repeating until the next round resets it.
        if (audioType == 1 && audioQueueIndex < maxAudioCount) {
          audioQueueIndex++
          if (channelId == DownloaderHelper.getFilePath(gameCacheRootPath, secondaryAudioUrl)) {
            val targetUrl = secondaryAudioUrl
            secondaryAudioUrl = ""
            playAudioByType(targetUrl, 1)
          }
        }
      }
    }
  }

  /**
   * Any minimize event sets roomMinimizeState back to -1.
   */
  private val roomMinimizeListener = object : OnRoomMinimizeListener {
    override fun onRoomMinimize(roomInfo: RoomInfo?) {
      roomMinimizeState = -1
    }
  }

  companion object {
    const val TAG = "GuessSongGameMainViewModel"
  }
}
