/*
 * Holds the tune-panel settings for a KTV room as LiveData, pushes each change to the room's RTC
 * player handle and stores most of them in TuneSettingsStore. The init block registers listeners
 * with IxreNixManager and EventBus, and onCleared removes them. Control starts when the RTC
 * changes: onRtcChanged posts initRtc to the main thread, and initRtc registers RtcEventListener
 * once the player is ready. From then on, a channel join pushes the stored volumes to the player
 * and a PLAY status runs initRtcPlayerOnStart before the pitch and mute settings are applied. Room
 * singing and playing info arrives through EventBus messages or the room info, and drives when
 * audio resets and which chorus pitch is used. A pitch change is applied locally at once, sent to
 * the server after a 500 ms debounce, and rolled back if the request fails.
 */
package com.kwai.hisense.live.module.room.ktv.sing.viewmodel

import app.network3.ErrorManager
import app.account.AccountHolder
import android.util.Log
import androidx.lifecycle.MutableLiveData
import audio.StannisUtil
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import com.zalmevik.feature.api.ktv.listener.OnJoinRoomSuccessListener
import com.zalmevik.framework.common.model.ktv.BaseRoomInfo
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.tools.barrage.WhaleSharePreference
import com.zalmevik.framework.common.tools.barrage.extension.mainHandler
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.controller.RtcType
import com.kwai.hisense.live.component.controller.impl.arya.AudioQualityMode
import com.kwai.hisense.live.component.controller.model.AudioStatus
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.OnRoomInfoUpdateListener
import com.kwai.hisense.live.component.room.OnRtcChangedListener
import com.kwai.hisense.live.component.room.RoomFeatureChecker
import com.kwai.hisense.live.component.room.RtcJoinStateChangedListener
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.RoomSingingInfo
import com.kwai.hisense.live.data.model.message.LivePlayingInfoModel
import com.kwai.hisense.live.data.model.message.SingingMessageModel
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.proto.common.SingStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import app.logging2.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rtc.ChorusPlayerHandle
import service.ErrorReporter
import storage.PersistenceStore
import thread.MainThreadRunner
import track.TrackItem
import tune.TuneSettingsStore

class KtvTuneOptionViewModel : BaseViewModel() {

  companion object {
    const val TAG = "TuneOptionViewModel"
  }

  /**
   * Makes loadDefaultVolumes run at most once per view model. A later join-success or channel-join
   * event then keeps the volumes the user has changed since.
   */
  private var defaultsLoaded = false
  /**
   * The three volumes start at 0, so the `!!` reads in applyRtcSettings and initRtcPlayerOnStart
   * have a value even before the defaults load.
   */
  val vocalVolume = MutableLiveData<Int>(0)
  val accompanimentVolume = MutableLiveData<Int>(0)
  val originalVolume = MutableLiveData<Int>(0)
  val earsBackEnabled = MutableLiveData<Boolean>(false)
  val originalEnabled = MutableLiveData<Boolean>(false)
  /**
   * Starts at UNKNOWN, so the first real mode passed to setSoundQualityMode gets past its
   * inequality check.
   */
  val audioQualityMode = MutableLiveData<Int>(AudioQualityMode.UNKNOWN.value)
  val vocalCancelEnabled = MutableLiveData<Boolean>(false)
  val aryaModeEnabled = MutableLiveData<Boolean>(false)
  val audioStatus = MutableLiveData<AudioStatus>()
  val autoChangeScreen = MutableLiveData<Boolean>()


  /**
   * In this class it is posted only when a chorus pitch update fails, and it then carries the
   * pitch that was rolled back to.
   */
  val chorusPitchShift = MutableLiveData<Int>()
  /**
   * A single Runnable instance, so removeCallbacks can cancel a pending post and rapid pitch
   * changes produce one request.
   */
  private val updatePitchShiftTask = Runnable {
    requestUpdateChorusPitchShift()
  }

  /**
   * Resolved on first access and then cached, including a null result. setRtcPitch does not use
   * this value and reads stateProvider again on each call.
   */
  val rtcManager: ChorusPlayerHandle? by lazy {
    IxreNixManager.getInstance().stateProvider
  }

  /**
   * Set by applyPitchShift or loaded per track in initRtcPlayerOnStart.
   * requestUpdateChorusPitchShift sends this value to the server.
   */
  var pitchShift = 0
    private set
  /**
   * The pitch just before the latest scheduleChorusPitchSave call. For example, if the pitch goes
   * 0 then 1 then 2 within 500 ms, this holds 1, the request sends 2, and a failure rolls back to
   * 1, not to 0.
   */
  var lastPitchShift = 0
    private set

  /**
   * The listeners are kept as fields so onCleared removes the same instances that were registered.
   * rtcEventListener is added only in initRtc, after the RTC is ready.
   */
  private val rtcChangedListener = RtcChangedListener()
  private val joinRoomSuccessListener = JoinRoomSuccessListener()
  private val roomInfoUpdateListener = RoomInfoUpdateListener()
  private val rtcJoinStateListener = RtcJoinStateListener()
  private var rtcEventListener = RtcEventListener()
  var currentTrack: TrackItem? = null
    private set
  var singingInfo: RoomSingingInfo? = null
    private set
  private var playingInfo: RoomInfo.RoomPlayingInfo? = null

  /**
   * Also cancels any pending pitch request, so requestUpdateChorusPitchShift cannot run after the
   * view model is cleared.
   */
  override fun onCleared() {
    super.onCleared()

    IxreNixManager.getInstance().removeRtcListener(rtcChangedListener)
    IxreNixManager.getInstance().removeJoinSuccessListener(joinRoomSuccessListener)
    IxreNixManager.getInstance().removeRoomInfoListener(roomInfoUpdateListener)
    IxreNixManager.getInstance().removeRtcJoinStateListener(rtcJoinStateListener)
    IxreNixManager.getInstance().removeRoomEventListener(rtcEventListener)
    EventBus.getDefault().unregister(this)

    mainHandler().removeCallbacks(updatePitchShiftTask)
  }

  /**
   * Only the saved toggles are restored here. The volumes stay at 0 until loadDefaultVolumes runs
   * on a join event.
   */
  init {
    IxreNixManager.getInstance().addRtcListener(rtcChangedListener)
    IxreNixManager.getInstance().notifyJoinRoomSuccess(joinRoomSuccessListener)
    IxreNixManager.getInstance().addRoomInfoListener(roomInfoUpdateListener)
    IxreNixManager.getInstance().addRtcJoinStateListener(rtcJoinStateListener)
    originalEnabled.value = TuneSettingsStore.getOriginalSaved()
    vocalCancelEnabled.value = TuneSettingsStore.getVocalCancelSaved()
    // Any stored value other than 2 turns auto change on, including the default 0.
    autoChangeScreen.value =
      WhaleSharePreference.getInstanceLazy().getInt("ROOM_PK_AUTO_CHANGE_SCREEN", 0) != 2
    EventBus.getDefault().register(this)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventMainThread(event: SingingMessageModel) {
    // Passing null playing info clears the stored playingInfo, because updateSingingAndPlayingInfo
    // stores whatever it receives.
    updateSingingAndPlayingInfo(event.singingInfo, null, "message")
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventMainThread(event: LivePlayingInfoModel) {
    // Likewise, this call clears the stored singingInfo.
    updateSingingAndPlayingInfo(null, event.playingInfo, "message")
  }

  private fun loadDefaultVolumes() {
    if (!defaultsLoaded) {
      defaultsLoaded = true
      originalVolume.value = TuneSettingsStore.getOriginalVolumeDefault()
      vocalVolume.value = TuneSettingsStore.getVocalVolumeDefault()
      accompanimentVolume.value = TuneSettingsStore.getAccompanimentVolumeDefault()
    }
  }

  /**
   * Runs on the main thread because it writes LiveData with setValue. It returns early, without
   * registering the event listener, while the player is missing or not ready.
   */
  private fun initRtc() {
    Logger2.live.info(TAG, "initRtc-------- start")
    try {
      if (rtcManager?.isRtcReady() != true) {
        Logger2.live.info(TAG, "initRtc-------- isRtcReady：false")
        return
      }
      initAryaMode()
      // When ears-back is unsupported, earsBackEnabled keeps its previous value.
      if (rtcManager?.isEarsBackSupported() == true) {
        earsBackEnabled.value = rtcManager?.isEarsBackEnabled()
      }
      // The last track matching the saved id wins; otherwise fall back to the first track
      val trackList = rtcManager!!.audioTrackList
      val savedTrackId = TuneSettingsStore.getSavedTrackId()
      currentTrack = trackList.findLast {
        it.id == savedTrackId
      } ?: trackList.get(0)

      resetDefaultAudioState()

      IxreNixManager.getInstance().addRoomEventListener(rtcEventListener)
    } catch (e: Exception) {
      Logger2.live.info(TAG, "initRtc--------   error:${Log.getStackTraceString(e)}")
    }
    Logger2.live.info(TAG, "initRtc--------   end")
  }

  private fun initRtcPlayerOnStart() {
    // Falls back to the room info only when neither the message-fed singing info nor the playing
    // info holds valid music.
    if (singingInfo?.pickInfo?.musicInfo?.isValid() != true &&
      playingInfo?.playingMusic?.isValid() != true) {
      val roomInfo = IxreNixManager.getInstance().roomInfo
      updateSingingAndPlayingInfo(roomInfo?.singingInfo, roomInfo?.playingInfo, "roomInfo")
    }
    // Playing music takes priority over the picked song. If both are valid, the pitch is loaded
    // for the playing music's id.
    val musicInfo = if (playingInfo?.playingMusic?.isValid() == true) {
      playingInfo?.playingMusic
    } else {
      singingInfo?.pickInfo?.musicInfo
    }
    Logger2.live.info(TAG, "initRtcPlayerOnStart  start musicInfo:${musicInfo?.id}  pitchShiftLiveData:${pitchShift}")
    if (musicInfo == null) {
      return
    }

    // Reapplies the remembered track and volumes to the player before each playback.
    setCurrentTrack(currentTrack)
    setVocalVolume(vocalVolume.value!!)
    setAccompanimentVolume(accompanimentVolume.value!!)

    // Only loads the stored pitch for this music id. In the non-chorus path, the PLAY handler
    // applies it to the player right after this method returns.
    pitchShift = ServiceLocator.get(ErrorReporter::class.java).getTrackPitch(musicInfo.id)
    Logger2.live.info(TAG, "initRtcPlayerOnStart end  musicInfo:${musicInfo.id}  pitchShiftLiveData:${pitchShift}")
    if (pitchShift != 0) {
      // In chorus rooms a non-singer returns here, so the pitch is already set but nothing is
      // persisted and no toast is shown.
      if (RoomFeatureChecker.isEnabled() && singingInfo?.pickInfo?.singer?.userId != AccountHolder.getUserId()) {
        return
      }
      PersistenceStore.save("persistence_transpose", musicInfo.id)
      // A plus sign is added only for positive values, so 3 shows as "+3" and -2 keeps its own
      // minus sign as "-2".
      ToastUtil.showToast("已设置为上次使用的升降调${if (pitchShift>0)"+" else ""}${pitchShift}")
    }
  }

  /**
   * Only ARYA-type RTC restores the saved mode. setAryaMode then also overwrites the vocal and
   * original volumes.
   */
  fun initAryaMode() {
    if (IxreNixManager.getInstance().rtcType == RtcType.ARYA.value) {
      aryaModeEnabled.value = TuneSettingsStore.getAryaModeSaved()
      setAryaMode(aryaModeEnabled.value ?: false)
    }
  }

  private fun applyRtcSettings() {
    // The mute flag follows the original-vocal toggle, just as setOriginalEnabled passes the same
    // value to setMuted.
    rtcManager?.setMuted(originalEnabled.value ?: false)
    rtcManager?.setOriginalVolume(originalVolume.value!!)
    rtcManager?.setVocalVolume(vocalVolume.value!!)
    rtcManager?.setAccompanimentVolume(accompanimentVolume.value!!)
  }

  /**
   * The music argument is ignored. Any change just resets the mic volume and the mixing.
   */
  fun onMusicInfoChanged(musicInfo: MusicInfo) {
    resetDefaultAudioState()
  }

  /**
   * Starts the monitor only when it is not already running, then reads the actual state back. It
   * returns false when the monitor is unsupported or no player exists.
   */
  fun enableEarsBack(): Boolean {
    val supportHeadphoneMonitor = rtcManager?.isHeadphoneMonitorSupported()
    if (supportHeadphoneMonitor == true) {
      if (rtcManager?.isHeadphoneMonitorEnabled() != true) {
        rtcManager?.startHeadphoneMonitor()
      }
      val enableHeadphoneMonitor = rtcManager?.isHeadphoneMonitorEnabled()
      Logger2.info(
        "openEarsBack",
        "open success >>>>>>>   supportHeadphoneMonitor:${supportHeadphoneMonitor}  enableHeadphoneMonitor:${enableHeadphoneMonitor}"
      )
      return enableHeadphoneMonitor ?: false
    } else {
      Logger2.info(
        "openEarsBack",
        "open fail >>>>>>  supportHeadphoneMonitor:${supportHeadphoneMonitor}"
      )
      return false
    }
  }

  fun applyPitchShift(value: Int) {
    pitchShift = value
    rtcManager?.setAudioMixingPitch(value)
    (rtcManager?.musicInfo
      ?: IxreNixManager.getInstance().roomInfo?.singingInfo?.pickInfo?.musicInfo)?.let { musicInfo ->
      musicInfo.id?.let {
        ServiceLocator.get(ErrorReporter::class.java).saveTrackPitch(it, value)
      }
    }
  }

  fun stopHeadphoneMonitor() {
    rtcManager?.stopHeadphoneMonitor()
  }


  private inner class JoinRoomSuccessListener : OnJoinRoomSuccessListener {
    override fun onJoinRoomSuccess(baseRoomInfo: BaseRoomInfo) {
      loadDefaultVolumes()
      // Assumes the room info is a RoomInfo; any other BaseRoomInfo subtype throws
      // ClassCastException here.
      setSoundQualityMode((baseRoomInfo as RoomInfo).soundQualityMode)
    }
  }

  private inner class RoomInfoUpdateListener : OnRoomInfoUpdateListener {
    override fun onRoomInfoUpdate(roomInfo: RoomInfo) {
      setSoundQualityMode(roomInfo.soundQualityMode)
    }
  }

  private inner class RtcJoinStateListener : RtcJoinStateChangedListener {
    override fun onRtcJoinStateChanged(joined: Boolean) {
      // Only leaving the channel updates the status. Joining leaves audioStatus as it is until RTC
      // events arrive.
      if (!joined) {
        audioStatus.postValue(AudioStatus.IDLE)
      }
    }
  }

  private inner class RtcChangedListener : OnRtcChangedListener {
    override fun onRtcChanged() {
      // Posted to the main thread because initRtc sets LiveData values directly.
      mainHandler().post { initRtc() }
    }
  }

  fun setCurrentTrack(track: TrackItem?) {
    // A null track is ignored, so the previous track and its saved id stay in place.
    if (track == null) {
      return
    }
    currentTrack = track
    rtcManager?.setAudioTrackPath(track.path)
    TuneSettingsStore.saveTrackId(track.id)
  }

  fun setVocalVolume(progress: Int) {
    vocalVolume.postValue(progress)
    rtcManager?.setVocalVolume(progress)
    // Not saved in Arya mode. The forced 100 and 30 set by setAryaMode therefore never overwrite
    // the stored defaults that are restored when Arya mode is turned off.
    if (aryaModeEnabled.value != true) {
      TuneSettingsStore.saveVocalVolume(progress)
    }
  }

  fun setAccompanimentVolume(progress: Int) {
    accompanimentVolume.postValue(progress)
    rtcManager?.setAccompanimentVolume(progress)
    // Unlike the vocal and original volumes, the accompaniment volume is saved in every mode.
    TuneSettingsStore.saveAccompanimentVolume(progress)
  }

  fun setOriginalVolume(progress: Int) {
    originalVolume.postValue(progress)
    rtcManager?.setOriginalVolume(progress)
    if (aryaModeEnabled.value != true) {
      TuneSettingsStore.saveOriginalVolume(progress)
    }
  }


  fun setEarsBackEnabled(enabled: Boolean) {
    if (enabled) {
      earsBackEnabled.value = enableEarsBack()
      if (earsBackEnabled.value != true) {
        ToastUtil.showToast("耳返开启失败")
      }
    } else {
      earsBackEnabled.value = false
      stopHeadphoneMonitor()
    }

    // Saves the resulting state rather than the requested one, so a failed enable is stored as
    // false.
    StannisUtil.save(earsBackEnabled.value ?: false)
  }

  fun setMicMuted(muted: Boolean) {
    rtcManager?.setMuted(muted)
    // micMuted is reset to false by the STOPPED and IDLE audio events.
    micMuted.postValue(muted)
  }

  val micMuted = MutableLiveData<Boolean>(false)

  fun setOriginalEnabled(enabled: Boolean) {
    rtcManager?.setMuted(enabled)
    originalEnabled.postValue(enabled)
    TuneSettingsStore.saveOriginalEnabled(enabled)
  }

  fun changeAudioMode(
    fragment: BaseDialogFragment,
    mode: Int,
  ) {
    // Choosing the current mode sends no request. Otherwise the progress dialog stays up until the
    // request succeeds or fails.
    if (audioQualityMode.value == mode) {
      return
    }
    fragment.showProgressDialog("", false)
    val params = HashMap<String, Any>()
    params["mode"] = mode
    params["roomId"] = IxreNixManager.getInstance().roomId
    val disposable = IxreNixDataClient.dataClient.changeAudioMode(params).subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        {
          // On success, the cached room info, the LiveData and the RTC are all updated to the new
          // mode.
          IxreNixManager.getInstance().roomInfo?.soundQualityMode = mode
          audioQualityMode.value = mode
          ToastUtil.showToast("修改成功")
          fragment.dismissProgressDialog()
          setRtcPitch(mode)
        },
        {
          ErrorManager.handleError(it)
          fragment.dismissProgressDialog()
        }
      )
    addDisposable(disposable)
  }

  private inner class RtcEventListener : rtcevent.RtcEventListener {
    override fun onChannelJoined(channel: String, uid: Long, elapsed: Int) {
      // Moved to the main thread because loadDefaultVolumes uses setValue.
      MainThreadRunner.run {
        loadDefaultVolumes()
        applyRtcSettings()
      }
    }

    override fun onSoundQualityReset() {
      setSoundQualityMode(AudioQualityMode.UNKNOWN.value)
    }

    override fun onAudioStatusChanged(status: AudioStatus, errorCode: Int) {
      Logger2.live.info(TAG, "onAudioStatusChanged  status:${status}  errorCode:${errorCode}")
      audioStatus.postValue(status)
      // On PLAY, a chorus room uses the shared chorus pitch and forces the mic unmuted. Otherwise
      // the user's own pitch and original toggle apply. The original volume is set in both cases.
      when (status) {
        AudioStatus.PLAY -> {
          initRtcPlayerOnStart()
          if (RoomFeatureChecker.isEnabled()) {
            rtcManager?.setAudioMixingPitch(singingInfo?.chorusPitchShift ?: 0)
            rtcManager?.setMuted(false)
            rtcManager?.setVocalCancel(vocalCancelEnabled.value ?: false,
              IxreNixManager.getInstance().getOwnerId())
          } else {
            rtcManager?.setAudioMixingPitch(pitchShift)
            rtcManager?.setMuted(originalEnabled.value!!)
          }
          rtcManager?.setOriginalVolume(originalVolume.value!!)
        }
        AudioStatus.STOPPED -> {
          // Stopping restores the default mic volume and resets the mixing, the same reset used
          // when the song or sing status changes.
          resetDefaultAudioState()
          micMuted.postValue(false)
        }
        AudioStatus.IDLE -> {
          micMuted.postValue(false)
        }
        else -> {}
      }
    }
  }

  private fun setRtcPitch(pitch: Int) {
    val rtcManager = IxreNixManager.getInstance().stateProvider
    rtcManager?.setPitch(pitch)
  }

  private fun resetDefaultAudioState() {
    Logger2.live.info(TAG, "resetDefaultAudioState")
    rtcManager?.setVocalVolume(TuneSettingsStore.getDefaultMicVolume())
    rtcManager?.resetAudioMixing()
  }

  fun setSoundQualityMode(mode: Int?) {
    // A null mode is posted as null, but the RTC receives UNKNOWN.
    if (audioQualityMode.value != mode) {
      audioQualityMode.postValue(mode)
      setRtcPitch(mode ?: AudioQualityMode.UNKNOWN.value)
    }
  }

  fun updateAutoChangeScreen(mode: Int) {
    WhaleSharePreference.getInstanceLazy().putInt("ROOM_PK_AUTO_CHANGE_SCREEN", mode)
    // Uses setValue, so it must be called on the main thread.
    autoChangeScreen.value = mode != 2
  }

  fun setVocalCancel(vocalCancel: Boolean) {
    TuneSettingsStore.saveVocalCancel(vocalCancel)
    rtcManager?.setVocalCancel(vocalCancel, IxreNixManager.getInstance().getOwnerId())
    vocalCancelEnabled.postValue(vocalCancel)
  }

  fun setAryaMode(aryaMode: Boolean) {
    // aryaModeEnabled is set before the volume setters run, so those setters see Arya mode and
    // skip saving 100 and 30.
    aryaModeEnabled.value = aryaMode
    TuneSettingsStore.saveAryaMode(aryaMode)
    rtcManager?.setAryaMode(aryaMode)

    if (aryaMode) {
      setVocalVolume(100)
      setOriginalVolume(30)
    } else {
      setVocalVolume(TuneSettingsStore.getVocalVolumeDefault())
      setOriginalVolume(TuneSettingsStore.getOriginalVolumeDefault())
    }
  }

  // Applies the pitch locally at once and sends it to the server after a short delay
  fun scheduleChorusPitchSave(value: Int) {
    lastPitchShift = pitchShift
    applyPitchShift(value)
    // Each call cancels the pending request, so a burst of changes sends only one request, 500 ms
    // after the last change.
    mainHandler().removeCallbacks(updatePitchShiftTask)
    mainHandler().postDelayed(updatePitchShiftTask, 500L)
  }

  fun requestUpdateChorusPitchShift() {
    // Without a pick id, nothing is sent. Otherwise the request carries pitchShift as it stands
    // when the task runs.
    val pickId = singingInfo?.pickInfo?.pickId ?: return
    val params = HashMap<String, Any>()
    params["roomId"] = IxreNixManager.getInstance().roomId
    params["pickId"] = pickId
    params["pitchShift"] = pitchShift
    val disposable = IxreNixDataClient.dataClient.updateChorusPitchShift(params).subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        {},
        {
          // Roll back to the pitch used before the failed update
          applyPitchShift(lastPitchShift)
          chorusPitchShift.postValue(lastPitchShift)
          ErrorManager.handleError(it)
        }
      )
    addDisposable(disposable)
  }

  fun updateSingingAndPlayingInfo(
    singingInfo: RoomSingingInfo?,
    playingInfo: RoomInfo.RoomPlayingInfo?,
    from: String,
  ) {
    // Only the user's own pick can trigger an audio reset, and only when its pick id or status
    // differs from the stored one.
    val isOwn = singingInfo?.pickInfo?.singer?.userId == AccountHolder.getUserId()
    if (isOwn) {
      val isSameInfo = singingInfo?.pickInfo?.pickId == this.singingInfo?.pickInfo?.pickId &&
        singingInfo?.status == this.singingInfo?.status
      if (!isSameInfo) {
        Logger2.warn("TuneOptionViewModel [$from] updateCurrentSingInfo singingInfo:${singingInfo?.toJson()}")
        // For example, a pick moving to WAITING, or to any status other than SINGING or FINISHED,
        // resets the audio. A repeated message with the same id and status does nothing.
        when (singingInfo?.status) {
          SingStatus.WAITING.number -> {
            resetDefaultAudioState()
          }
          SingStatus.SINGING.number, SingStatus.FINISHED.number -> {
            // keep the current audio state while singing or just finished
          }
          else -> {
            resetDefaultAudioState()
          }
        }
      }
    }
    // Stored unconditionally, so a null argument clears the previous singing info.
    this.singingInfo = singingInfo

    if (this.playingInfo?.startPlayTime != playingInfo?.startPlayTime) {
      Logger2.warn("TuneOptionViewModel [$from] playingInfo changed playingInfo:${playingInfo?.toJson()}")
    }
    // Playing info without valid music is stored as null, so initRtcPlayerOnStart treats it as
    // absent.
    this.playingInfo = if (playingInfo?.playingMusic?.isValid() == true) playingInfo else null
    // In chorus rooms, while a song is being sung, a non-singer's player follows the shared
    // chorusPitchShift whenever it differs. The singer's own pitch is left as it is.
    if (singingInfo != null && RoomFeatureChecker.isEnabled()) {
      if (singingInfo.status == SingStatus.SINGING.number) {
        val player = rtcManager
        if (player?.getAudioMixingPitch() != singingInfo.chorusPitchShift) {
          if (singingInfo.pickInfo?.singer?.userId != AccountHolder.getUserId()) {
            player?.setAudioMixingPitch(singingInfo.chorusPitchShift)
          }
        }
      }
    }
  }


}
