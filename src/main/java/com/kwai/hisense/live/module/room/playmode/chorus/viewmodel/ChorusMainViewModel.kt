/*
 * Keeps one client's view of a KTV chorus round: which song is picked, its sing status, lyrics,
 * accompaniment download and playback progress, and whether this user is singing. Room snapshots
 * (updateRoomInfo) and EventBus messages feed updateChorusInfo and updateChorusSingingInfo, which
 * reset state when the pick id changes and route WAITING, SINGING and FINISHED to prepareMusic,
 * startMusic and finishMusic. Playback goes through tryStartChorus, startChorus and
 * startChorusWithParam on the shared kktvRoomState, which initRtc binds once RTC is ready.
 * Callbacks from the RTC engine and the two resource helpers update the LiveData fields, and
 * server calls (join, quit, start, finish, switch mode) go through ServiceRegistry. The manager
 * and EventBus listeners registered in init must be removed in onCleared.
 */
package com.kwai.hisense.live.module.room.playmode.chorus.viewmodel

import app.userinfo2.UserInfoProvider
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.room.api2.ServiceRegistry
import chorus.ChorusHelper
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState
import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import com.kwai.hisense.live.component.controller.model.AudioStatus
import com.kwai.hisense.live.component.controller.model.ProgressStreamData
import com.kwai.hisense.live.component.room.OnRoomPlayModeChangedListener
import com.kwai.hisense.live.component.room.OnRtcChangedListener
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.component.room.RtcJoinStateChangedListener
import com.kwai.hisense.live.data.constants.DownloadState
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.hisense.live.data.model.OriginSingStatus
import com.kwai.hisense.live.data.model.ValbeTec
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.RoomSingingInfo
import com.kwai.hisense.live.data.model.message.ChorusInfoMessageModel
import com.kwai.hisense.live.data.model.message.GuestListMessageModel
import com.kwai.hisense.live.data.model.message.JoinChorusMessageModel
import com.kwai.hisense.live.data.model.message.QuitChorusMessageModel
import com.kwai.hisense.live.data.model.message.SingingMessageModel
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.FinishReason
import com.kwai.hisense.live.module.room.playmode.chorus.event.QuitChorusEvent
import com.kwai.hisense.live.module.room.playmode.chorus.model.KtvChorusInfoModel
import com.kwai.hisense.live.proto.common.SingStatus
import com.kwai.sun.hisense.ui.record.model.Lyrics
import com.kwai.video.krtc.rtcengine.RtcEngine
import app.util6.AppContextHolder
import app.util6.JsonUtils
import app.network3.ErrorManager
import app.bridge6.AppFeatureApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import java.util.LinkedList
import kotlin.math.abs
import livedata.StateLiveData
import ktv.room.logging.KtvRtcStatsReporter
import ktv.room.logging.IxreNixLogger
import app.calsavo.LyricsLoader
import app.lyrics.LyricsClipper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.editor.viewmodel.PresenterViewModel
import app.audio.RtcEventListener
import app.ktv.room2.IxreNixState
import rtcstats.ChorusUserLatencyInfo
import service.ServiceLocator
import app.ktv.audio.KtvAudioSettings
import app.analytics.KanasReporter
import app.util8.ThreadUtils2

/**
 * State holder for the chorus UI. Most LiveData fields are written on the main thread with value,
 * while RTC callbacks use postValue. Several Boolean fields are set and then set to null at once,
 * so each observer gets a single pulse and the null left behind is not taken for a new result.
 */
class ChorusMainViewModel : PresenterViewModel() {

  companion object {
    const val TAG = "ChorusSing"
  }

  /**
   * Progress tick in ms. onProgressUpdated sets it to twice the remote stream interval, so a 1000
   * ms stream gives 2000.
   */
  var tickInterval: Long = 1000L
  /**
   * Waiting budget from the server, copied by prepareMusic. Together with prepareTime it yields
   * getLeftWaitingTime.
   */
  private var waitingTime: Long = 0L
  private var prepareTime: Long = 0L

  /**
   * Set when joinChorus has to wait for the accompaniment. onDownloadSuccess reads it to retry the
   * join by itself, and a failed download or a successful join clears it.
   */
  var waitingForDownload: Boolean = false
  /**
   * Set after a multi-chorus download succeeds and cleared when this user's join message arrives
   * or a non-duet join fails.
   */
  var waitingToJoin: Boolean = false
  /**
   * Bound by initRtc from the manager. Stays null until RTC is ready, so every use of it is
   * null-safe.
   */
  var kktvRoomState: IxreNixState? = null
    private set
  var pickedMusic: ValbeTec? = null
    private set
  /**
   * Countdown target taken from seekQueue. It stays set until onLocalProgress reaches it or drops
   * it.
   */
  var nextPosition: Int? = null

  val chorusInfo = MutableLiveData<KtvChorusInfoModel>()
  val selfUser = MutableLiveData<IxreNixUser>()
  val singingInfo = MutableLiveData<RoomSingingInfo>()
  var singStatus = StateLiveData<SingStatus>()
  val downloadState = MutableLiveData<DownloadState>()
  val lyricsLiveData = MutableLiveData<Pair<Int, Lyrics>>()
  val audioStatus = MutableLiveData<AudioStatus>(AudioStatus.IDLE)
  /**
   * Playback position in ms. onLocalProgress and onProgressUpdated post into it, and an audio
   * STOPPED status resets it to 0.
   */
  var currentPosition: MutableLiveData<Int> = MutableLiveData(0)
  var showLoading: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
  var clockSynced: MutableLiveData<Boolean> = MutableLiveData()
  var downloadProgress: MutableLiveData<Int> = MutableLiveData()
  var startSingResult: MutableLiveData<Boolean> = MutableLiveData()
  var finishLoading: MutableLiveData<Boolean> = MutableLiveData()
  /**
   * Pulsed true then null by checkPendingChorus when a freshly entered room should prompt the user
   * to join.
   */
  var autoJoinChorus: MutableLiveData<Boolean> = MutableLiveData()
  /**
   * Delay in ms from onChorusUserLatencyInfo, posted at most once every 10 s.
   */
  var latencyScore: MutableLiveData<Int> = MutableLiveData()
  var bgmDiffInfos: MutableLiveData<Array<RtcEngine.LocalRemoteBgmProgressDiffInfo>> = MutableLiveData()

  /**
   * Countdown position that was reached, written just before delayedLoadingTask runs or is posted.
   */
  var seekPosition: Int? = null

  /**
   * Created on the first updateChorusInfo call and never read in this class.
   */
  private var chorusHelperHolder: ChorusHelper? = null

  /**
   * The lazy delegates hold off reading lyricListener and musicResourceListener until first use.
   * Those listeners are declared further down, so an eager initializer here would capture null.
   */
  private val lyricHelper: LoadLyricResourceHelper by lazy { LoadLyricResourceHelper(lyricListener) }
  private val musicHelper: LoadMusicResourceHelper by lazy { LoadMusicResourceHelper(musicResourceListener) }

  // Countdown start positions, one per lyric line that follows a pause of more than 5s
  private var seekQueue = LinkedList<Int>()

  /**
   * Turns on the loading indicator. onLocalProgress runs it directly or posts it with a delay, and
   * resetChorusState removes any pending post.
   */
  private var delayedLoadingTask = Runnable {
    ThreadUtils2.runOnUiThread { showLoading.value = true }
  }

  /**
   * A play mode switch re-enters or exits chorus mode on the room state, and leaving chorus mode
   * also clears all song state.
   */
  private val playModeListener = object : OnRoomPlayModeChangedListener {
    override fun onRoomPlayModeChanged(playMode: IxreNixPlayMode, oldPlayMode: IxreNixPlayMode?) {
      initChorusModeByPlayMode()
      if (!RoomModeChecker.isKtvChorusMode()) {
        resetChorusState()
      }
    }
  }

  /**
   * When the manager swaps its RTC instance, initRtc rebinds kktvRoomState and the event listener.
   */
  private val rtcListener = object : OnRtcChangedListener {
    override fun onRtcChanged() {
      initRtc()
    }
  }

  /**
   * On leaving RTC the clock sync is marked lost. On joining, chorus mode is re-applied to the new
   * state.
   */
  private val joinStateListener = object : RtcJoinStateChangedListener {
    override fun onRtcJoinStateChanged(isJoined: Boolean) {
      if (!isJoined) {
        clockSynced.value = false
      } else {
        initChorusModeByPlayMode()
      }
    }
  }

  // Quits the chorus when a joined chorister still has not received the chorus info in time
  private val chorusInfoCheckTask = Runnable {
    // This check only concerns a chorister who is not the lead singer and not the isAutoPlay user,
    // who is singing while the song is SINGING. onChorusInfo removes the task once chorus info
    // arrives, so the quit happens only if nothing came within the 5 s delay set by the join
    // message handler.
    val roomManager = IxreNixManager.getInstance()
    if (roomManager.isOutsideRoom()) return@Runnable
    val music = pickedMusic ?: return@Runnable
    if (music.singer?.userId != UserInfoProvider.getUserId() && !roomManager.isAutoPlay) {
      if (selfUser.value?.singer == true && singingInfo.value?.status == SingStatus.SINGING.number) {
        val bgmId = getBgmIdFromPickId(music.pickId)
        IxreNixLogger.logWithTag("AryaIRtcManager",
                "chorus startOrStop isStart:true isLeadSinger:false chorusBgmId:$bgmId success:false  failReason:ValidateChorusState Failed")
        KtvRtcStatsReporter.reportChorusStartStopState(true, false, bgmId, false, "ValidateChorusState Failed")
        quitChorus("chorusInfoCheckTask")
      }
    }
  }

  /**
   * Lyric downloads run through lyricHelper. Only a success does anything beyond logging.
   */
  private val lyricListener = object : LoadLyricResourceHelper.OnLoadLyricListener {
    override fun onLyricDownloadFailed(musicId: String, errorMessage: String) {
      IxreNixLogger.logWithTag(TAG, "chorusMainViewModel  onLyricDownloadFailed  musicId:$musicId  errorMessage:$errorMessage")
    }

    override fun onLyricDownloadStart(musicId: String) {
    }

    override fun onLyricDownloadSuccess(lyricInfo: MusicInfo?) {
      val valbeTec = pickedMusic ?: return
      val musicInfo = lyricInfo ?: return
      IxreNixLogger.logWithTag(TAG, "chorusMainViewModel  onLyricDownloadSuccess  musicInfo.id:${musicInfo.id}  valbeTec.musicInfo?.id:${valbeTec.musicInfo?.id} ")
      // The download may belong to an earlier pick, so its path is taken only when the ids still
      // match pickedMusic.
      if (musicInfo.id != valbeTec.musicInfo?.id) return
      pickedMusic?.musicInfo?.lyricPath = musicInfo.lyricPath
      loadLyric()
    }
  }
  /**
   * Accompaniment download events from musicHelper. Each handler first checks that the event's
   * music id matches the current pick, so a stale download can't change the state.
   */
  private val musicResourceListener = object : LoadMusicResourceHelper.OnLoadMusicResourceListener {
    override fun onDownloadFailed(musicId: String, errorMessage: String) {
      val valbeTec = pickedMusic ?: return
      val musicInfo = valbeTec.musicInfo ?: return
      if (musicId != musicInfo.id) return

      // 埋点 下载伴奏失败
      val bundle = Bundle()
      // Both a missing chorus info and a non-duet one are reported as multi.
      chorusInfo.value?.let {
        if (it.duet) {
          bundle.putString("chorus_type", "double")
        } else {
          bundle.putString("chorus_type", "multi")
        }
      } ?: let {
        bundle.putString("chorus_type", "multi")
      }
      KanasReporter.reportOperationTaskWithParams("DOWNLOAD_ACCOMPANIMENT_FAIL", bundle)
      waitingForDownload = false
      IxreNixLogger.logWithTag(TAG, "chorusMainViewModel   onDownloadFailed  ${pickedMusic?.pickId}      " +
              "musicName:${musicInfo.name}  errorMessage:$errorMessage")
      updateDownloadState(DownloadState.FAILED)
      ToastUtil.showToast("网络状况不佳，稍后再试")
    }

    // Percent arrives in the range 0 to 1 and is scaled to 0 to 100, so 0.42 is posted as 42.
    // Progress is ignored unless the state is DOWNLOADING.
    override fun onDownloadProgressChanged(musicInfo: MusicInfo?, percent: Float) {
      val info = musicInfo?.id
      val infoId = pickedMusic?.musicInfo?.id
      if (info != infoId) return
      if (downloadState.value != DownloadState.DOWNLOADING) return
      downloadProgress.postValue((percent * 100).toInt())
    }

    override fun onDownloadStart(musicId: String) {
      val valbeTec = pickedMusic
      val id = valbeTec?.musicInfo?.id
      if (musicId != id) return

      IxreNixLogger.logWithTag(TAG, "chorusMainViewModel  onDownloadStart  musicId:$musicId")
      updateDownloadState(DownloadState.DOWNLOADING)
      downloadProgress.postValue(0)
    }

    // Can fire after the music was already prepared. The SUCCEED guard keeps the report and the
    // join retry from running twice.
    override fun onDownloadSuccess(musicInfo: MusicInfo?) {
      val valbeTec = pickedMusic ?: return
      IxreNixLogger.logWithTag(TAG, "chorusMainViewModel   onDownloadSuccess  ${pickedMusic?.pickId}" +
              "  musicName:${musicInfo?.name} musicInfo.id:${musicInfo?.id}  valbeTec.musicInfo?.id:${valbeTec.musicInfo?.id} ")

      if (musicInfo == null) return
      val info = musicInfo.id
      val musicId = valbeTec.musicInfo?.id
      if (info != musicId) return
      if (downloadState.value == DownloadState.SUCCEED) return

      // 埋点 下载伴奏成功
      val bundle = Bundle()
      chorusInfo.value?.let {
        if (it.duet) {
          bundle.putString("chorus_type", "double")
        } else {
          bundle.putString("chorus_type", "multi")
        }
      } ?: let {
        bundle.putString("chorus_type", "multi")
      }
      KanasReporter.reportOperationTaskWithParams("DOWNLOAD_ACCOMPANIMENT_SUCCESS", bundle)
      val info2 = musicInfo.id
      val id2 = valbeTec.musicInfo?.id
      if (info2 != id2) return
      pickedMusic?.musicInfo?.lyricPath = musicInfo.lyricPath
      // A multi-chorus (non-duet) round marks the user as waiting to join. A missing chorusInfo
      // leaves the flag as it is.
      if (chorusInfo.value?.duet == false) {
        waitingToJoin = true
      }
      updateDownloadState(DownloadState.SUCCEED)

      // Finishes the join that joinChorus postponed while it waited for this download.
      if (waitingForDownload) {
        joinChorus()
      }
    }
  }

  /**
   * Engine callbacks for the room. Work that reads or writes LiveData values and picked music is
   * either posted to the main handler or done with postValue.
   */
  private var rtcEventListener = object : RtcEventListener {

    // Time of the last latency post, used to throttle it to one per 10 s.
    @Volatile
    private var lastReportTime = 0L

    // Only a failure that leaves the user as AUDIENCE matters. A lead singer who is not the
    // isAutoPlay user, and whose song is SINGING, ends it with TIMEOUT because they can't go on
    // mic.
    override fun onClientRoleChangeFailed(channelId: String?, reason: Int, currentRole: IxreNixUserRole) {
      IxreNixLogger.logWithTag(TAG, "chorusMainViewModel  onClientRoleChangeFailed reason:$reason  currentRole:$currentRole")
      if (currentRole != IxreNixUserRole.AUDIENCE) return
      getMainHandler().post {
        val music = pickedMusic ?: return@post
        val roomManager = IxreNixManager.getInstance()
        if (!roomManager.isAutoPlay && music.singer?.userId == UserInfoProvider.getUserId()) {
          if (singingInfo.value?.status == SingStatus.SINGING.number) {
            val bgmId = getBgmIdFromPickId(music.pickId)
            IxreNixLogger.logWithTag("AryaIRtcManager",
                    "chorus startOrStop isStart:true isLeadSinger:true chorusBgmId:$bgmId success:false  failReason:ChorusSinger ClientRoleChanged Failed")
            KtvRtcStatsReporter.reportChorusStartStopState(true, true, bgmId, false, "ChorusSinger ClientRoleChanged Failed")
            finishSing(roomManager.roomId, FinishReason.TIMEOUT)
          }
        }
      }
    }

    // Only acts in chorus mode while this user is on mic and the latency score is below 60.
    override fun onChorusUserLatencyInfo(stats: ChorusUserLatencyInfo) {
      super.onChorusUserLatencyInfo(stats)
      if (AppContextHolder.isDebuggable()) {
        IxreNixLogger.logWithTag("AryaIRtcManager",
                "chorus onChorusUserLatencyInfo uid:${stats.uid} latencyScore:${stats.latencyScore} networkTransportDelay:${stats.networkTransportDelay}   jitterBufferDelay:${stats.jitterBufferDelay}")
      }
      if (RoomModeChecker.isKtvChorusMode() && isRoomMicPending() && stats.latencyScore < 60) {
        var delay = stats.totalDelay
        // A total delay outside 0..500 is replaced by the fixed value 356, so 800 and -1 both post
        // 356.
        if (delay > 500 || delay < 0) {
          delay = 356
        }
        val now = System.currentTimeMillis()
        if (now - lastReportTime > 10000L) {
          lastReportTime = now
          latencyScore.postValue(delay)
        }
      }
    }

    // Remote progress applies only to listeners who are not on mic, and only for the bgm id taken
    // from the current pick.
    override fun onProgressUpdated(data: ProgressStreamData) {
      if (isRoomMicPending()) return
      val t = getBgmIdFromPickId(pickedMusic?.pickId)
      if (data.bgmId != t) return
      if (abs(data.position - (currentPosition.value ?: 0)) > 3000) {
        IxreNixLogger.logWithTag(TAG, "chorusMainViewModel  onProgressStreamMessage position:${data.position}  mCurrentPosition:${currentPosition.value}")
      }
      tickInterval = data.interval * 2
      val position = data.position
      val oldPosition = currentPosition.value ?: 0
      // The position only moves forward, so an older stream message can't pull the lyrics back.
      if (data.position > oldPosition) {
        currentPosition.postValue(position)
      }
    }

    // A switch to any non-audience role starts playback for the lead singer (not the isAutoPlay
    // user) while the song is SINGING.
    override fun onRoleSwitched(oldRole: IxreNixUserRole, newRole: IxreNixUserRole) {
      IxreNixLogger.logWithTag(TAG, "chorusMainViewModel  onClientRoleChanged oldRole:$oldRole  newRole:$newRole")
      if (newRole == IxreNixUserRole.AUDIENCE) return

      getMainHandler().post {
        val music = pickedMusic ?: return@post
        if (!IxreNixManager.getInstance().isAutoPlay && music.singer?.userId == UserInfoProvider.getUserId()) {
          if (singingInfo.value?.status == SingStatus.SINGING.number) {
            tryStartChorus(music)
          }
        }
      }
    }

    // Local progress applies only to users who are on mic. Once the position passes singEnd by 1.5
    // s the round is finished as COMPLETED, for example at 181500 for a singEnd of 180000.
    override fun onLocalProgress(position: Int) {
      if (!isRoomMicPending()) return
      if (pickedMusic != null && pickedMusic!!.singEnd > 0 && position >= pickedMusic!!.singEnd + 1500) {
        if (kktvRoomState?.isPlaying == true) {
          IxreNixLogger.logText("SingViewModel onLocalProgress  finishSing:COMPLETED")
          finishSing(IxreNixManager.getInstance().roomId, FinishReason.COMPLETED, false)
        }
        return
      }
      if (abs(position - (currentPosition.value ?: 0)) > 3000) {
        IxreNixLogger.logWithTag(TAG,
                "chorusMainViewModel  onLocalProgress position:$position  mCurrentPosition:${currentPosition.value}")
      }
      // The position is passed on as a progress stream with a fixed interval of 1000 ms, and the
      // room state reports it on to others.
      val data = ProgressStreamData().apply {
        this.position = position
        duration = kktvRoomState?.duration ?: 0
        interval = 1000L
      }
      kktvRoomState?.reportProgress(data)
      currentPosition.postValue(position)

      // Show the countdown once playback reaches the next queued position
      if (nextPosition == null) {
        // The next countdown target is taken from seekQueue only when none is pending.
        nextPosition = seekQueue.poll()
      }
      // distance is the gap from playback to the target. With a target of 20000, a position of
      // 19400 gives 600, so the loading task is posted after 600 ms. A position of 25000 gives
      // -5000, so the target is dropped. Any distance above 1000 keeps the target for a later
      // tick.
      nextPosition?.let {
        val distance = it - position
        if (distance <= -5000) {
          nextPosition = null
          return
        } else {
          if (distance <= 0) {
            seekPosition = nextPosition
            nextPosition = null
            delayedLoadingTask.run()
          } else if (distance <= 1000) {
            seekPosition = nextPosition
            ThreadUtils2.postDelayed(delayedLoadingTask, distance.toLong())
            nextPosition = null
          }
        }
      }
    }

    override fun onChorusInfo(channelId: String?, chorusState: Int, timestamp: Long, bgmId: Int, extraInfo: String?, seq: Int) {
      getMainHandler().post {
        IxreNixLogger.logWithTag(TAG, "chorusMainViewModel  onChorusInfo")
        // Any chorusState other than 1 counts as chorus info having arrived. It cancels the
        // timeout check and starts playback for a non-lead chorister while singing.
        if (chorusState != 1 && !IxreNixManager.getInstance().isOutsideRoom()) {
          getMainHandler().removeCallbacks(chorusInfoCheckTask)
          val music = pickedMusic ?: return@post
          if (music.singer?.userId != UserInfoProvider.getUserId() && !IxreNixManager.getInstance().isAutoPlay) {
            if (selfUser.value?.singer == true && singingInfo.value?.status == SingStatus.SINGING.number) {
              tryStartChorus(music)
            }
          }
        }
      }
    }

    // The clock sync result can enable the join prompt, so the pending check runs again on the
    // main thread.
    override fun onClockSyncFinished(channelId: String?, finished: Boolean, costTime: Long) {
      clockSynced.postValue(finished)
      getMainHandler().post { checkPendingChorus() }
    }

    // COMPLETED finishes the round without the result pulse. The server call itself is sent only
    // by the lead singer, as finishSing shows.
    override fun onAudioStatusChanged(status: AudioStatus, errorCode: Int) {
      IxreNixLogger.logWithTag(TAG, "chorusMainViewModel  onAudioStatusChanged status:$status  errorCode:$errorCode")
      audioStatus.postValue(status)
      when (status) {
        AudioStatus.STOPPED -> {
          currentPosition.postValue(0)
        }
        AudioStatus.COMPLETED -> {
          finishSing(IxreNixManager.getInstance().roomId, FinishReason.COMPLETED, false)
        }
        else -> {
        }
      }
    }

    // BGM drift details are published only in debuggable builds.
    override fun onBgmProgressDiff(channelId: String?, diffInfo: Array<RtcEngine.LocalRemoteBgmProgressDiffInfo?>?) {
      if (AppContextHolder.isDebuggable()) {
        bgmDiffInfos.postValue(diffInfo?.filterNotNull()?.toTypedArray())
      }
    }
  }

  /**
   * Subscribes to EventBus and to the manager listeners. Every registration here is removed in
   * onCleared.
   */
  init {
    EventBus.getDefault().register(this)
    IxreNixManager.getInstance().apply {
      addPlayModeListener(playModeListener)
      addRtcListener(rtcListener)
      addRtcJoinStateListener(joinStateListener)
    }
  }

  /**
   * True when this user is on mic in either of two ways. One is the isAutoPlay user with
   * singPosition 2 or more. The other is anyone else whose singer flag is set.
   */
  fun isRoomMicPending(): Boolean {
    val isOwnerOnMic = IxreNixManager.getInstance().isAutoPlay && (selfUser.value?.singPosition ?: 0) >= 2
    val isGuestSinger = !IxreNixManager.getInstance().isAutoPlay && selfUser.value?.singer == true
    return isOwnerOnMic || isGuestSinger
  }

  // The bgm id is the last 9 digits of the pick id
  private fun getBgmIdFromPickId(pickId: String?): Int {
    // A null id, an id shorter than 9 chars (substring throws) and any non-digit text all fall
    // back to 0. 9 digits always fit into Int.
    if (pickId == null){
      return 0
    }
    return try {
      pickId.substring(pickId.length - 9, pickId.length).toInt()
    } catch (e: Exception) {
      0
    }
  }

  /**
   * Null and UNRECOGNIZED both mean no song state has been set.
   */
  private fun hasSingState(): Boolean {
    val status = singStatus.value
    return status != null && status != SingStatus.UNRECOGNIZED
  }

  fun isLeadSinger(): Boolean {
    return pickedMusic?.singer?.userId == UserInfoProvider.getUserId()
  }

  /**
   * Only these users may finish another singer's round in finishSing.
   */
  fun isOwnerOrAdmin(): Boolean {
    val roomManager = IxreNixManager.getInstance()
    return roomManager.isAutoPlay || roomManager.isAdmin()
  }

  /**
   * The budget minus the time elapsed since prepareMusic, floored at 0. A budget of 10000 gives
   * 7000 after 3 s and 0 after 12 s.
   */
  fun getLeftWaitingTime(): Long {
    return (waitingTime - (System.currentTimeMillis() - prepareTime)).coerceAtLeast(0L)
  }

  /**
   * stopPlayer runs first, because it still needs the old pickedMusic and sing status to decide
   * whether to stop.
   */
  private fun resetChorusState() {
    stopPlayer()
    if (hasSingState()) {
      // UNRECOGNIZED stands for "no song state": no observer acts on it.
      singStatus.setValue(SingStatus.UNRECOGNIZED)
      singingInfo.value = null
      lyricsLiveData.value = null
      downloadState.value = null
      currentPosition.value = 0
      pickedMusic = null
      ThreadUtils2.removeCallbacks(delayedLoadingTask)
      ThreadUtils2.runOnUiThread { showLoading.value = false }
      resetSelfChorusStatus()
    }
    // The check task, join flags and helpers are always reset, even when no song state was set.
    getMainHandler().removeCallbacks(chorusInfoCheckTask)
    waitingForDownload = false
    waitingToJoin = false
    lyricHelper.clearState()
    musicHelper.resetState()
  }

  /**
   * The isAutoPlay user drops back to singPosition 1. Anyone else loses the singer flag. Both
   * setters carry the "WithTs" suffix, which the later timestamp check in updateRoomInfo compares
   * against.
   */
  private fun resetSelfChorusStatus() {
    if (IxreNixManager.getInstance().isAutoPlay) {
      IxreNixLogger.logWithTag(TAG, "chorusMainViewModel  resetSelfChorusStatus isRoomOwner")
      selfUser.value?.setSingPositionWithTs(1)
    } else if (!IxreNixManager.getInstance().isAutoPlay) {
      IxreNixLogger.logWithTag(TAG, "chorusMainViewModel  resetSelfChorusStatus not RoomOwner")
      selfUser.value?.setSingerWithTs(false)
    }
    // Assigning the same object again makes observers see the change made in place.
    selfUser.value = selfUser.value
  }

  /**
   * Builds the countdown queue only while nothing is playing, so the queue in use is not rebuilt
   * during playback.
   */
  private fun resetTickerTs(lyrics: Lyrics) {
    if (kktvRoomState?.isPlaying == true) {
      IxreNixLogger.logWithTag(TAG, "chorusMainViewModel resetTickerTs  11111----------- ")
      return
    }
    IxreNixLogger.logWithTag(TAG, "chorusMainViewModel resetTickerTs  33333----------- ")
    seekQueue.clear()
    nextPosition = null
    seekPosition = null
    val playPosition = kktvRoomState?.getCurrentPosition() ?: 0
    var lastLineEnd = 0
    // A line gets a countdown 5 s before it starts when it follows a gap of more than 5 s. Lines
    // spanning 0–4000 and then 12000 give a gap of 8000, so 7000 is queued. A first line at 3000
    // has a gap of only 3000 and is skipped. Start points already behind the play position are
    // skipped too, unless they are negative.
    lyrics.mLines.forEachIndexed { _, line ->
      val lineStart = line.mStart
      val countDownStart = lineStart - 5000
      if ((playPosition < countDownStart || countDownStart < 0) && lineStart - lastLineEnd > 5000) {
        seekQueue.add(countDownStart)
      }
      lastLineEnd = line.mStart + line.mDuration
    }
  }

  /**
   * Passes the room's chorusInfo to the room state, or exits chorus mode. Nothing happens while
   * kktvRoomState is null.
   */
  private fun initChorusModeByPlayMode() {
    IxreNixLogger.logWithTag(TAG, "chorusMainViewModel  initChorusModeByPlayMode")
    if (RoomModeChecker.isKtvChorusMode()) {
      kktvRoomState?.enterChorusMode(IxreNixManager.getInstance().getRoomInfo()?.chorusInfo)
    } else {
      kktvRoomState?.exitChorusMode()
    }
  }

  /**
   * Adds the event listener to the manager and reads the current clock sync so the join prompt can
   * be checked straight away.
   */
  private fun initRtc() {
    IxreNixLogger.logWithTag(TAG, "chorusMainViewModel  initRtc")
    IxreNixManager.getInstance().let {
      kktvRoomState = it.ixreNixState
      it.addRoomEventListener(rtcEventListener)
      clockSynced.value = kktvRoomState?.isClockSyncFinished()
      checkPendingChorus()
    }
  }

  // Shows the join prompt when the room was entered just now for the song that is being sung
  private fun checkPendingChorus() {
    // The prompt only applies within 5 s of entering the room.
    val now = System.currentTimeMillis()
    val roomManager = IxreNixManager.getInstance()
    if (now - roomManager.getEnterRoomTime() > 5000L) return
    val singMusic = roomManager.getLaunchParams()?.musicInfo
    if (singMusic != null && singMusic.isValid()) {
      if (pickedMusic?.isValid() == true && pickedMusic?.musicInfo?.isValid() == true) {
        if (singMusic.id == pickedMusic?.musicInfo?.id && clockSynced.value == true) {
          // Clearing the launch music afterwards makes the prompt fire only once per entry.
          autoJoinChorus.value = true
          autoJoinChorus.value = null
          roomManager.getLaunchParams()?.musicInfo = null
        }
      }
    }
  }

  private fun stopPlayer() {
    // Returns early only when no sing state is set and the player's current music isn't the pick
    // (or there is no pick). Otherwise it stops and clears audioStatus.
    val music = pickedMusic
    if ((music == null || kktvRoomState?.getCurrentMusic()?.id != pickedMusic?.musicInfo?.id)
            && !hasSingState()) {
      return
    }
    IxreNixLogger.logWithTag(TAG, "chorusMainViewModel  stopPlayer  id:${pickedMusic?.musicInfo?.id}")
    kktvRoomState?.stop()
    audioStatus.value = null
  }

  /**
   * Skips the write when the state is unchanged, so observers aren't called again for the same
   * state.
   */
  private fun updateDownloadState(state: DownloadState) {
    if (downloadState.value != state)
      downloadState.value = state
  }

  /**
   * Updates the chorus info and passes its user map to the room state, keyed with the lead
   * singer's id.
   */
  fun updateChorusInfo(chorusInfoModel: KtvChorusInfoModel?) {
    IxreNixLogger.logWithTag(TAG, "updateChorusInfo:${chorusInfoModel?.toJson()}")
    if (chorusHelperHolder == null) {
      chorusHelperHolder = ChorusHelper()
    }
    chorusInfo.value = chorusInfoModel
    kktvRoomState?.updateAryaUserMap(chorusInfoModel?.aryaUserMap, pickedMusic?.singer?.userId)
  }

  fun updateChorusSingingInfo(info: RoomSingingInfo?) {
    // A refresh of the same song keeps the lyric and MIDI paths already downloaded locally,
    // because the incoming data does not carry them. The MIDI paths are copied even when null.
    if (info?.pickInfo?.musicInfo?.id == singingInfo.value?.pickInfo?.musicInfo?.id) {
      // Keep the local resource paths of the same song
      val lyricPath = singingInfo.value?.pickInfo?.musicInfo?.lyricPath
      if (lyricPath != null && info != null) {
        info.pickInfo?.musicInfo?.lyricPath = lyricPath
      }
      info?.pickInfo?.musicInfo?.cryptMelMidiPath = singingInfo.value?.pickInfo?.musicInfo?.cryptMelMidiPath
      info?.pickInfo?.musicInfo?.cryptMidMidiPath = singingInfo.value?.pickInfo?.musicInfo?.cryptMidMidiPath
    }
    val pickInfo = info?.pickInfo
    if (info != null && pickInfo != null && pickInfo.isValid()) {
      // A new pick id means a new round. The state is reset before the new info is stored, because
      // resetChorusState clears pickedMusic and loadMusicResource and initLyric read it.
      if (pickInfo.pickId != pickedMusic?.pickId) {
        IxreNixLogger.logWithTag(TAG, "chorusMainViewModel updateChorusSingingInfo  pickId change musicName:${info.pickInfo?.musicInfo?.name}" +
                "musicId:${info.pickInfo?.musicInfo?.id} pid:${info.pickInfo?.pickId}")
        resetChorusState()
        singingInfo.value = info
        pickedMusic = pickInfo
        // Only the lead singer downloads the accompaniment up front. Other choristers download it
        // in joinChorus.
        if (pickInfo.singer?.userId == UserInfoProvider.getUserId()) {
          loadMusicResource()
        }
        // A status number that forNumber can't map is stored as UNRECOGNIZED, and the when below
        // then does nothing.
        singStatus.setValue(SingStatus.forNumber(info.status) ?: SingStatus.UNRECOGNIZED)
        initLyric()
        when (singStatus.value) {
          SingStatus.WAITING -> prepareMusic()
          SingStatus.SINGING -> startMusic()
          SingStatus.FINISHED -> finishMusic()
          else -> {
          }
        }
      } else if (singingInfo.value?.status != info.status) {
        // Same pick with a new status: the lyrics and downloads are kept and only the status
        // handler runs.
        IxreNixLogger.logWithTag(TAG, "chorusMainViewModel updateChorusSingingInfo  singStatus change  musicName:${info.pickInfo?.musicInfo?.name}" +
                " musicId:${info.pickInfo?.musicInfo?.id} pid:${info.pickInfo?.pickId}")
        singingInfo.value = info
        pickedMusic = pickInfo
        singStatus.setValue(SingStatus.forNumber(info.status) ?: SingStatus.UNRECOGNIZED)
        when (singStatus.value) {
          SingStatus.WAITING -> prepareMusic()
          SingStatus.SINGING -> startMusic()
          SingStatus.FINISHED -> finishMusic()
          else -> {
          }
        }
      } else {
        // Same pick and same status: only the snapshot is replaced.
        singingInfo.value = info
        IxreNixLogger.logWithTag(TAG, "chorusMainViewModel updateChorusSingingInfo  same  info")
      }
    } else {
      // Null or invalid info ends the round, but only if one was shown.
      IxreNixLogger.logWithTag(TAG, "chorusMainViewModel  updateChorusSingingInfo  singingInfo is  null")
      if (singingInfo.value != null) {
        resetChorusState()
      }
    }
    checkPendingChorus()
  }

  /**
   * Room snapshots outside chorus mode are still used when their playModeInfo is missing or is
   * KTV_CHORUS_MODE. Any other mode is ignored.
   */
  fun updateRoomInfo(info: RoomInfo?) {
    if (info == null) return
    if (!RoomModeChecker.isKtvChorusMode()) {
      val playModeInfo = info.playModeInfo
      if (playModeInfo != null && playModeInfo.playMode != IxreNixPlayMode.KTV_CHORUS_MODE.value) {
        return
      }
    }
    IxreNixLogger.logWithTag(TAG, "chorus updateRoomInfo")
    updateChorusInfo(info.chorusInfo)
    updateChorusSingingInfo(info.singingInfo)
    val roomManager = IxreNixManager.getInstance()
    if (roomManager.isAutoPlay) {
      IxreNixLogger.logWithTag(TAG, "chorusMainViewModel  updateRoomInfo  selfValue owner")
      selfUser.value = info.owner
    } else if (info.roomInfoConfig?.chorusSelfInfo != null) {
      // Outside the room the server's self info always wins. Inside, it wins only when its
      // timestamp is more than 4 s newer: 10000 against 5000 overrides, while 10000 against 7000
      // is skipped.
      if (roomManager.isOutsideRoom()) {
        IxreNixLogger.logWithTag(TAG, "chorusMainViewModel  updateRoomInfo  ChorusInfoOverride self outside  override")
        selfUser.value = info.roomInfoConfig?.chorusSelfInfo
      } else {
        val newTimestamp = info.roomInfoConfig?.chorusSelfInfo?.modifyTimestamp ?: 0L
        val oldTimestamp = selfUser.value?.modifyTimestamp ?: 0L
        if (newTimestamp - oldTimestamp > 4000L) {
          IxreNixLogger.logWithTag(TAG, "chorusMainViewModel  updateRoomInfo  ChorusInfoOverride self can override")
          selfUser.value = info.roomInfoConfig?.chorusSelfInfo
        } else {
          IxreNixLogger.logWithTag(TAG, "chorusMainViewModel  updateRoomInfo  ChorusInfoOverride self skip:$oldTimestamp")
        }
      }
    }
    // Because && binds tighter than ||, playback stops either in chorus mode when the user isn't
    // on mic, or whenever the user is outside the room.
    if (RoomModeChecker.isKtvChorusMode() && !isRoomMicPending() || roomManager.isOutsideRoom()) {
      stopPlayer()
    }
  }

  /**
   * Merges the self state returned by a join. The existing object keeps its identity and only its
   * singPosition or singer flag and micOpen change. The manager is then told a singer joined.
   */
  private fun updateSelfInfo(user: IxreNixUser) {
    IxreNixLogger.logWithTag(TAG, "chorusMainViewModel  updateSelfInfo  self:${JsonUtils.toJson(user)}")
    if (selfUser.value == null) {
      if (IxreNixManager.getInstance().isAutoPlay) {
        selfUser.value = user
      } else {
        selfUser.value = user
      }
    } else if (IxreNixManager.getInstance().isAutoPlay) {
      selfUser.value?.setSingPositionWithTs(user.singPosition)
      selfUser.value?.micOpen = user.micOpen
      selfUser.value = selfUser.value
    } else {
      selfUser.value?.setSingerWithTs(user.singer)
      selfUser.value?.micOpen = user.micOpen
      selfUser.value = selfUser.value
    }
    IxreNixManager.getInstance().onSingerJoined(user)
  }

  /**
   * The flag only appears in the log. Local cleanup and QuitChorusEvent wait for the server to
   * succeed, and a failure only goes to ErrorManager.
   */
  fun quitChorus(flag: String) {
    IxreNixLogger.logWithTag(TAG, "chorusMainViewModel  quitChorus  flag:$flag")
    // 埋点 终止合唱
    val bundle = Bundle()
    chorusInfo.value?.let {
      if (it.duet) {
        bundle.putString("chorus_type", "double")
      } else {
        bundle.putString("chorus_type", "multi")
      }
    } ?: let {
      bundle.putString("chorus_type", "multi")
    }
    KanasReporter.reportOperationTaskWithParams("QUIT_CHORUS", bundle)
    val params = HashMap<String, Any>()
    params["roomId"] = IxreNixManager.getInstance().roomId
    params["pickId"] = pickedMusic?.pickId ?: ""
    subscribeSafely(ServiceRegistry.getRoomService().quitChorus(params), {
      getMainHandler().removeCallbacks(chorusInfoCheckTask)
      if (chorusInfo.value?.choristFull == true) {
        chorusInfo.value?.choristFull = false
      }
      stopPlayer()
      EventBus.getDefault().post(QuitChorusEvent(pickedMusic?.pickId ?: ""))
    }, {
      ErrorManager.handleError(it)
    })
  }

  /**
   * Only the lead singer may start. Anyone else gets a false pulse and no request is sent.
   */
  fun startSing() {
    val music = pickedMusic ?: return
    if (music.singer?.userId != UserInfoProvider.getUserId()) {
      startSingResult.value = false
      startSingResult.value = null
      return
    }
    IxreNixLogger.logText("chorusMainViewModel startSing pickId:${music.pickId}")
    val params = HashMap<String, Any>()
    params["roomId"] = IxreNixManager.getInstance().roomId
    params["pickId"] = music.pickId!!
    params["earphoneType"] = getEarphoneType()
    // deviceScore scales the device level so that 120 maps to 100, for example 90 gives 75.0.
    params["deviceScore"] = DeviceLevelManager.INSTANCE.getDeviceLevel2() / 120.0f * 100
    params["chorusPitchShift"] = KtvAudioSettings.getSavedPitchShift(music.musicInfo?.id ?: "")
    params["orgSingStatus"] =
            (if (KtvAudioSettings.useOrigin) OriginSingStatus.OPEN else OriginSingStatus.CLOSE).value
    val disposable = ServiceRegistry.getRoomService().startSing(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
              startSingResult.value = true
              startSingResult.value = null
            }, {
              ErrorManager.handleError(it)
              startSingResult.value = false
              startSingResult.value = null
            })
    addDisposable(disposable)
  }

  // 1: wired headset, 2: bluetooth headset, 0: none
  private fun getEarphoneType(): Int {
    return when (HeadsetBroadcastReceiver.getHeadsetState()) {
      HeadsetState.WIRED_ON -> 1
      HeadsetState.BLUETOOTH_ON -> 2
      else -> 0
    }
  }

  /**
   * Only records the server's waiting budget and the moment it was received, for
   * getLeftWaitingTime.
   */
  fun prepareMusic() {
    IxreNixLogger.logWithTag(TAG, "chorusMainViewModel prepareMusic pickId:${pickedMusic?.pickId}")
    waitingTime = singingInfo.value?.leftWaitingTime ?: 0L
    prepareTime = System.currentTimeMillis()
  }

  /**
   * Loads the lyrics for the round. Only the isAutoPlay user with singPosition exactly 2 starts
   * playback here. Other singers start through role or chorus info callbacks.
   */
  private fun startMusic() {
    IxreNixLogger.logWithTag(TAG, "chorusMainViewModel startMusic pickId:${pickedMusic?.pickId}")
    val music = pickedMusic ?: return
    initLyric()
    if (IxreNixManager.getInstance().isAutoPlay && (selfUser.value?.singPosition ?: 0) == 2) {
      tryStartChorus(music)
    }
  }

  fun finishMusic() {
    IxreNixLogger.logWithTag(TAG, "chorusMainViewModel finishMusic  pickId:${pickedMusic?.pickId}")
    stopPlayer()
  }

  /**
   * Guards against starting when the round isn't SINGING or playback is already running, since
   * several callbacks can call this for one round.
   */
  private fun tryStartChorus(music: ValbeTec) {
    if (singStatus.value != SingStatus.SINGING) return
    if (kktvRoomState?.isPlaying == true) return
    startChorus(music)
  }

  /**
   * Without RTC the start is deferred: a one-shot listener removes itself on the first join-state
   * change, without checking isJoined, and posts the start to the main thread.
   */
  private fun startChorus(music: ValbeTec) {
    music.musicInfo
    val roomManager = IxreNixManager.getInstance()
    if (!roomManager.isRtcJoined()) {
      roomManager.addRtcJoinStateListener(object : RtcJoinStateChangedListener {
        override fun onRtcJoinStateChanged(isJoined: Boolean) {
          IxreNixManager.getInstance().removeRtcJoinStateListener(this)
          getMainHandler().post { startChorusWithParam(music) }
        }
      })
      roomManager.initAndJoinRtc()
    } else {
      startChorusWithParam(music)
    }
  }

  /**
   * On failure the lead singer ends the round with TIMEOUT and anyone else quits the chorus, and
   * the failure is reported with its code. A null room state yields 0 and takes the success
   * branch.
   */
  private fun startChorusWithParam(music: ValbeTec) {
    // The engine answers a negative code when it can't open the song; the code is the reason.
    val code = kktvRoomState?.startSong(music.musicInfo!!, music.singBegin, music.singEnd, 0, true) ?: 0
    val failReason = if (code < 0) code.toString() else ""
    IxreNixLogger.logText("chorusMainViewModel startChorusWithParam returnReason:$failReason")
    if (failReason.isNotEmpty()) {
      stopPlayer()
      if (AppContextHolder.isDebuggable()) {
        ToastUtil.showToast("\u64ad\u653e\u97f3\u4e50\u5931\u8d25\uff1a$failReason")
      } else {
        ToastUtil.showToast("\u64ad\u653e\u97f3\u4e50\u5931\u8d25")
      }
      if (isLeadSinger()) {
        finishSing(IxreNixManager.getInstance().roomId, FinishReason.TIMEOUT, false)
      } else {
        quitChorus("startChorusWithParam fail")
      }
      ThreadUtils2.runOnUiThread { showLoading.value = false }
      val bundle = Bundle()
      if (chorusInfo.value?.duet == true) {
        bundle.putString("chorus_type", "double")
      } else {
        bundle.putString("chorus_type", "multi")
      }
      bundle.putString("failure_reason", failReason)
      KanasReporter.reportOperationTaskWithParams("JOIN_CHORUS_FAIL", bundle)
    } else {
      val bundle = Bundle()
      if (chorusInfo.value?.duet == true) {
        bundle.putString("chorus_type", "double")
      } else {
        bundle.putString("chorus_type", "multi")
      }
      KanasReporter.reportOperationTaskWithParams("JOIN_CHORUS_SUCCESS", bundle)
    }
  }

  /**
   * Puts the given pick in place before finishing, so finishSing sends this pick's id.
   */
  fun finishSingWithMusic(music: ValbeTec?, roomId: String, reason: FinishReason, showResult: Boolean) {
    if (music == null) return
    IxreNixLogger.logWithTag(TAG, "chorusMainViewModel  finishSing  222222  id:${pickedMusic?.musicInfo?.id}")
    pickedMusic = music
    finishSing(roomId, reason, showResult)
  }

  /**
   * A non-lead singer who is neither the isAutoPlay user nor an admin only gets a false pulse.
   * COMPLETED is sent only by the lead singer, while other reasons are sent by any allowed user.
   * Other users reporting COMPLETED return without a pulse. An inactive room returns with no pulse
   * at all, and a missing or invalid pick gets a false pulse.
   */
  fun finishSing(roomId: String, reason: FinishReason, showResult: Boolean = true) {
    if (!IxreNixManager.getInstance().isRoomActive()) return
    val music = pickedMusic
    if (music != null && music.isValid()) {
      if (pickedMusic?.singer?.userId != UserInfoProvider.getUserId() && !isOwnerOrAdmin()) {
        if (showResult) {
          finishLoading.value = false
          finishLoading.value = null
        }
        return
      }
      if (reason != FinishReason.COMPLETED || isLeadSinger()) {
        IxreNixLogger.logWithTag(TAG, "chorusMainViewModel  finishSing  111111  id:${pickedMusic?.musicInfo?.id}")
        val params = HashMap<String, Any>()
        params["roomId"] = roomId
        params["pickId"] = pickedMusic?.pickId ?: ""
        params["reason"] = reason.value
        val disposable = ServiceRegistry.getRoomService().finishSing(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                  if (showResult) {
                    finishLoading.value = true
                    finishLoading.value = null
                  }
                  val bundle = Bundle()
                  if (chorusInfo.value?.duet == true) {
                    bundle.putString("chorus_type", "double")
                  } else {
                    bundle.putString("chorus_type", "multi")
                  }
                  // user_type is left out when the caller is none of the three roles.
                  if (isLeadSinger()) {
                    bundle.putString("user_type", "leading_singer")
                  } else if (IxreNixManager.getInstance().isAutoPlay) {
                    bundle.putString("user_type", "roomowner")
                  } else if (IxreNixManager.getInstance().isAdmin()) {
                    bundle.putString("user_type", "administrator")
                  }
                  KanasReporter.reportOperationTaskWithParams("FINISH_CHORUS", bundle)
                }, {
                  ErrorManager.handleError(it)
                  if (showResult) {
                    finishLoading.value = false
                    finishLoading.value = null
                  }
                })
        addDisposable(disposable)
      }
      return
    }
    if (showResult) {
      finishLoading.value = false
      finishLoading.value = null
    }
  }

  /**
   * Parses the local lyric file. When singEnd is positive the lyrics are clipped to the sung span:
   * singBegin 30000 and singEnd 90000 keep 60000 ms from 30000. The pair keeps the full song
   * duration first.
   */
  private fun loadLyric() {
    val music = pickedMusic ?: return
    val musicInfo = music.musicInfo ?: return
    IxreNixLogger.logWithTag(TAG, "chorusMainViewModel loadLyric  musicId:${musicInfo.id}  musicName:${musicInfo.name}" +
            " hashCode:${hashCode()} ${musicInfo.lyricPath}")
    if (musicInfo.lyricPath == null) return
    val fullLyrics = LyricsLoader.parseLyrics(musicInfo.lyricPath, musicInfo.id)
    if (fullLyrics != null) {
      if (music.singEnd > 0) {
        val clippedLyrics = LyricsClipper.clipLyrics(fullLyrics, music.singBegin.toLong(), music.singEnd.toLong() - music.singBegin)
        // When clipping returns null the previous lyrics stay published.
        if (clippedLyrics != null) {
          lyricsLiveData.value = Pair(fullLyrics.mDuration, clippedLyrics)
        }
      } else {
        lyricsLiveData.value = Pair(fullLyrics.mDuration, fullLyrics)
      }
      // Rebuilds the countdown queue from the lyrics now published.
      lyricsLiveData.value?.second?.let { resetTickerTs(it) }
    } else {
      IxreNixLogger.logWithTag(TAG, "chorusMainViewModel loadLyric fullLyric is null  musicId:${musicInfo.id}" +
              "  musicName:${musicInfo.name} ${musicInfo.lyricPath}")
      lyricsLiveData.value = null
    }
  }

  /**
   * Downloads only for users inside the room and on mic. An already prepared file sets SUCCEED at
   * once without any download callbacks.
   */
  private fun loadMusicResource() {
    val roomManager = IxreNixManager.getInstance()
    if (!roomManager.isOutsideRoom() && roomManager.isOnMic()) {
      val music = pickedMusic ?: return
      val musicInfo = music.musicInfo ?: return
      if (musicHelper.isPrepared(musicInfo)) {
        IxreNixLogger.logWithTag(TAG, "chorusMainViewModel   loadMusicResource  isPrepared  ${pickedMusic?.pickId}" +
                "      musicName:${musicInfo.name}")
        updateDownloadState(DownloadState.SUCCEED)
      } else {
        IxreNixLogger.logWithTag(TAG, "chorusMainViewModel   loadMusicResource  startDownload  ${pickedMusic?.pickId}" +
                "      musicName:${musicInfo.name}")
        musicHelper.downloadMusic(musicInfo)
      }
    }
  }

  /**
   * Clears the lyrics when the song changed. A ready file is parsed if nothing is shown yet, and
   * otherwise a download starts whose success calls loadLyric.
   */
  private fun initLyric() {
    val music = pickedMusic
    val musicInfo = music?.musicInfo
    if (music != null && musicInfo != null) {
      if (musicInfo.id != lyricHelper.currentMusic?.id) {
        lyricsLiveData.value = null
        IxreNixLogger.logWithTag(TAG, "chorusMainViewModel  initLyric  isMusicChange ----------- ")
      }
      if (lyricHelper.isSameAndReady(musicInfo)) {
        IxreNixLogger.logWithTag(TAG, "chorusMainViewModel initLyric   loadMusicResource  isPrepared  ${music.pickId}" +
                "      musicName:${musicInfo.name}")
        if (lyricsLiveData.value == null) {
          loadLyric()
        }
      } else {
        IxreNixLogger.logWithTag(TAG, "chorusMainViewModel initLyric  startDownload  ${music.pickId}" +
                "      musicName:${musicInfo.name}")
        lyricHelper.startDownload(musicInfo)
      }
      return
    }
    lyricsLiveData.value = null
    IxreNixLogger.logWithTag(TAG, "chorusMainViewModel initLyric  music is  null ----------- ")
  }

  /**
   * Asks for the opposite of the current duet flag. A missing chorus info asks for duet.
   */
  fun changeChorusMode() {
    IxreNixLogger.logWithTag(TAG, "chorusMainViewModel  changeChorusMode")
    val duet = chorusInfo.value?.duet
    val params = HashMap<String, Any>()
    params["roomId"] = IxreNixManager.getInstance().roomId
    params["duet"] = duet != true
    subscribeSafely(ServiceRegistry.getRoomService().switchChorusMode(params), {
      val bundle = Bundle()
      if (duet == true) {
        bundle.putString("switch_to", "multi")
      } else {
        bundle.putString("switch_to", "double")
      }
      KanasReporter.reportOperationTaskWithParams("CHORUS_MODE_SWITCH", bundle)
      ToastUtil.showToast("\u5207\u6362\u6210\u529f")
    }, {
      ErrorManager.handleError(it)
    })
  }

  /**
   * Joining needs the clock to be synced. The accompaniment must be present first, and if it is
   * missing the download starts and onDownloadSuccess calls this method again.
   */
  fun joinChorus() {
    if (clockSynced.value != true) {
      IxreNixLogger.logWithTag(TAG, "chorusMainViewModel  joinChorus fail  isClockSyncFinished false")
      ToastUtil.showToast("\u8bf7\u7b49\u5f85\u5bf9\u8868\u5b8c\u6210")
      return
    }
    // Stops a pending timeout from a previous join before a new attempt.
    getMainHandler().removeCallbacks(chorusInfoCheckTask)
    val music = pickedMusic ?: return
    val musicInfo = music.musicInfo ?: return
    if (!musicHelper.isPrepared(musicInfo)) {
      waitingForDownload = true
      loadMusicResource()
      return
    }
    val params = HashMap<String, Any>()
    params["roomId"] = IxreNixManager.getInstance().roomId
    params["pickId"] = music.pickId ?: ""
    params["earphoneType"] = getEarphoneType()
    params["deviceScore"] = DeviceLevelManager.INSTANCE.getDeviceLevel2() / 120.0f * 100
    // In duet mode the request is only an application, so success just shows a toast.
    // JoinChorusMessageModel marks the user as singer later.
    if (chorusInfo.value?.duet == true) {
      IxreNixLogger.logWithTag(TAG, "chorusMainViewModel  joinChorus start  duet")
      subscribeSafely(ServiceRegistry.getRoomService().applyChorusDuet(params), {
        IxreNixLogger.logWithTag(TAG, "chorusMainViewModel  joinChorus success  duet")
        waitingForDownload = false
        ToastUtil.showToast("\u5df2\u53d1\u9001\u5408\u5531\u7533\u8bf7")
      }, {
        IxreNixLogger.logWithTag(TAG, "chorusMainViewModel  joinChorus fail duet ,${it.message}")
        val bundle = Bundle()
        if (chorusInfo.value?.duet == true) {
          bundle.putString("chorus_type", "double")
        } else {
          bundle.putString("chorus_type", "multi")
        }
        bundle.putString("failure_reason", it.message)
        KanasReporter.reportOperationTaskWithParams("JOIN_CHORUS_FAIL", bundle)
        ErrorManager.handleError(it)
      })
    } else {
      // In multi mode the join is direct. The returned self state is merged and the isAutoPlay
      // user starts playback at once.
      IxreNixLogger.logWithTag(TAG, "chorusMainViewModel  joinChorus start  not duet")
      subscribeSafely(ServiceRegistry.getRoomService().joinChorus(params), { joinInfo ->
        IxreNixLogger.logWithTag(TAG, "chorusMainViewModel  joinChorus success  not duet")
        waitingForDownload = false
        joinInfo.self?.let { updateSelfInfo(it) }
        if (IxreNixManager.getInstance().isAutoPlay) {
          tryStartChorus(music)
        }
      }, {
        IxreNixLogger.logWithTag(TAG, "chorusMainViewModel  joinChorus fail  not duet ,${it.message}")
        val bundle = Bundle()
        if (chorusInfo.value?.duet == true) {
          bundle.putString("chorus_type", "double")
        } else {
          bundle.putString("chorus_type", "multi")
        }
        bundle.putString("failure_reason", it.message)
        KanasReporter.reportOperationTaskWithParams("JOIN_CHORUS_FAIL", bundle)
        waitingToJoin = false
        ErrorManager.handleError(it)
      })
    }
  }

  /**
   * Undoes every registration made in init and initRtc, cancels the timeout check and releases
   * both helpers.
   */
  override fun onCleared() {
    super.onCleared()
    val roomManager = IxreNixManager.getInstance()
    roomManager.removeRoomEventListener(rtcEventListener)
    getMainHandler().removeCallbacks(chorusInfoCheckTask)
    EventBus.getDefault().unregister(this)
    roomManager.removePlayModeListener(playModeListener)
    roomManager.removeRtcListener(rtcListener)
    roomManager.removeRtcJoinStateListener(joinStateListener)
    lyricHelper.clearState()
    musicHelper.release()
  }

  /**
   * The guest list replaces the whole self object, without the timestamp check used by
   * updateRoomInfo. The result is written back into the room info as chorusSelfInfo.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventMainThread(event: GuestListMessageModel) {
    if (!RoomModeChecker.isKtvChorusMode()) return
    if (!IxreNixManager.getInstance().isAutoPlay) {
      val user = event.list.firstOrNull { it.userId == UserInfoProvider.getUserId() }
      if (user != null) {
        IxreNixLogger.logWithTag(TAG, "chorusMainViewModel  GuestListMessageModel self singer override")
        selfUser.value = user
      }
    } else {
      IxreNixLogger.logWithTag(TAG, "chorusMainViewModel  GuestListMessageModel self owner override")
      selfUser.value = event.owner
    }
    IxreNixManager.getInstance().getRoomInfo()?.roomInfoConfig?.chorusSelfInfo = selfUser.value
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventMainThread(event: ChorusInfoMessageModel) {
    IxreNixLogger.logWithTag(TAG, "ChorusInfoMessageModel:${event.chorusInfo?.toJson()}")
    updateChorusInfo(event.chorusInfo)
  }

  /**
   * Singing updates are ignored outside chorus mode, but chorus info updates are not.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventMainThread(singingMessageModel: SingingMessageModel) {
    if (!RoomModeChecker.isKtvChorusMode()) return
    updateChorusSingingInfo(singingMessageModel.singingInfo)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventMainThread(messageModel: JoinChorusMessageModel) {
    IxreNixLogger.logWithTag(TAG, "chorusMainViewModel  JoinChorusMessageModel  messageModel\uff1a${JsonUtils.toJson(messageModel)}")
    // A join applies to this user only when the id list contains their id. Outside a wired headset
    // they get a toast.
    val isSelfJoin = messageModel.userIdList.any { it == UserInfoProvider.getUserId() }
    if (isSelfJoin) {
      if (HeadsetBroadcastReceiver.getHeadsetState() != HeadsetState.WIRED_ON) {
        ToastUtil.showToast("\u8bf7\u4f69\u6234\u6709\u7ebf\u8033\u673a\u6f14\u5531")
      }
      IxreNixLogger.logWithTag(TAG, "chorusMainViewModel  JoinChorusMessageModel isSelfJoin")
      selfUser.value?.setSingerWithTs(true)
      selfUser.value = selfUser.value
      waitingToJoin = false
      if (chorusInfo.value?.duet == true) {
        ToastUtil.showToast("\u5df2\u52a0\u5165\u5408\u5531")
      }
      // If nothing plays yet, chorusInfoCheckTask is armed to quit after 5 s unless onChorusInfo
      // arrives first. Any earlier pending run is removed so only one is ever queued.
      if (kktvRoomState?.isPlaying != true) {
        getMainHandler().removeCallbacks(chorusInfoCheckTask)
        getMainHandler().postDelayed(chorusInfoCheckTask, 5000L)
      }
    }
    // In duet mode the isAutoPlay user starts playback once their own join is confirmed.
    if (chorusInfo.value?.duet == true && IxreNixManager.getInstance().isAutoPlay && isSelfJoin) {
      pickedMusic?.let { tryStartChorus(it) }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventMainThread(messageModel: QuitChorusMessageModel) {
    IxreNixLogger.logWithTag(TAG, "chorusMainViewModel  QuitChorusMessageModel  messageModel\uff1a${JsonUtils.toJson(messageModel)}")
    val isSelfQuit = messageModel.userIdList.any { it == UserInfoProvider.getUserId() }
    if (isSelfQuit) {
      IxreNixLogger.logWithTag(TAG, "chorusMainViewModel  QuitChorusMessageModel isSelfQuit")
      ToastUtil.showToast("\u5df2\u9000\u51fa\u5408\u5531")
      // Only this user's own quit resets their status. Playback stops only while the room is in
      // chorus mode.
      resetSelfChorusStatus()
      if (RoomModeChecker.isKtvChorusMode()) {
        stopPlayer()
      }
    }
  }
}
