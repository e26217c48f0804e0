/*
 * Holds a duet room's singing controls and pushes them to an AudioMixingPlayer. Those controls are
 * the current song, the origin-sing choice, the music and mic levels and the headphone-monitor
 * flag. The player is fetched lazily on first access of singEngine, which also seeds currentSong
 * and headphoneMonitor. Levels are read once from the IxreNixView service, written back to it by
 * the setters, and pushed to the player again on each RTC join event. closeOriginSing, set by the
 * duet part, blocks setAccompaniment without changing the stored useOriginSing. The join listener
 * is registered in init and removed in onCleared.
 */
package com.zalmevik.features.ktv.duet.module.room.sing.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.audio.settings.EarbackHelper
import app.duet4.DuetRoomLogger
import app.ktv.IxreNixView
import app.task3.EarbackSettings
import com.zalmevik.features.ktv.duet.component.manager.DuetRoomManager
import com.zalmevik.features.ktv.duet.component.manager.RtcJoinStateChangedListener
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import com.kwai.hisense.live.proto.common.SingStatus
import com.kwai.video.stannis.Stannis
import ktv.audio.AudioMixingPlayer
import ktv.stats.NamedCount
import state.StateValue
import service.ServiceLocator

class DuetSingViewModel : ViewModel() {
  var currentSong: NamedCount? = null
    private set
  /**
   * While true, the player keeps whatever closeOriginSingByDuetPart last set, and setUseOriginSing
   * and onJoinRoom only store the choice.
   */
  private var closeOriginSing = false
  /**
   * Makes initVolumes copy the stored levels only once per instance, however often it is called.
   */
  private var settingsLoaded = false
  val useOriginSing: StateValue<Boolean> = StateValue(false)

  val musicVolume = MutableLiveData<Int>(0)
  val micVolume = MutableLiveData<Int>(0)
  val headphoneMonitor = MutableLiveData(false)

  // Picks the song whose id matches the stored position, otherwise the first one
  private val singEngineLazy = lazy {
    // A null micQueue makes singEngine null for good, since lazy caches that result, and every
    // singEngine call below then does nothing.
    val engine = DuetRoomManager.getInstance().micQueue
    engine?.apply {
      if (engine.isMutedState) {
        headphoneMonitor.postValue(engine.isInitialized)
      }

      val list = engine.users
      val currentIndex = ServiceLocator.get(IxreNixView::class.java).position
      var hasSong = false
      for (song in list) {
        // There is no break, so if several songs match, the last one is kept.
        if (song.id == currentIndex) {
          this@DuetSingViewModel.currentSong = song
          hasSong = true
        }
      }
      if (!hasSong) {
        // An empty list leaves currentSong null.
        this@DuetSingViewModel.currentSong = list.firstOrNull()
      }
    }
  }
  val singEngine: AudioMixingPlayer? by singEngineLazy

  private val rtcJoinListener: RtcJoinStateChangedListener =
    object : RtcJoinStateChangedListener {
      override fun onRtcJoinStateChanged(isJoin: Boolean) {
        // Only join events act; a leave event changes nothing. resetSingSettings runs first; the
        // useOriginSing choice is kept, and onJoinRoom then pushes it and the stored volumes.
        if (isJoin) {
          val origin = useOriginSing.get()
          resetSingSettings()
          useOriginSing.set(origin)
          onJoinRoom()
        }
      }
    }

  init {
    // Levels are filled before the listener is added, because onJoinRoom reads them with !!.
    initVolumes()
    DuetRoomManager.getInstance().addRtcJoinStateListener(rtcJoinListener)
  }

  fun stopEngine() {
    singEngine?.skip()
  }

  fun closeOriginSingByDuetPart(isCloseOriginSing:Boolean) {
    DuetRoomLogger.logTagged(
      "DuetSing",
      "closeOriginSingByDuetPart  closeOriginSing:$isCloseOriginSing mUseOriginSing:${useOriginSing.get()}"
    )
    closeOriginSing = isCloseOriginSing
    // Example: isCloseOriginSing false and useOriginSing true gives true; isCloseOriginSing true
    // or useOriginSing null gives false.
    singEngine?.setAccompaniment(!isCloseOriginSing && (useOriginSing.get() ?: false))
  }

  fun getHeadsetStatusTag(): String? {
    val headsetState = HeadsetBroadcastReceiver.getHeadsetState()

    // Bluetooth and no-headset are checked first, so isFactoryMode, which can write settings, runs
    // only for other headset states.
    return when {
      headsetState == HeadsetState.BLUETOOTH_ON -> "blue_tooth"
      headsetState == HeadsetState.OFF -> "noheadphone"
      isFactoryMode() -> singEngine?.isInitialized().let {
        // A null engine gives null, so it reports "factory_off".
        if (true == it) "factory_on" else "factory_off"
      }

      else -> "no_factory"
    }
  }

  fun initVolumes() {
    if (!settingsLoaded) {
      settingsLoaded = true
      musicVolume.setValue(ServiceLocator.get(IxreNixView::class.java).maxUsers)
      micVolume.setValue(ServiceLocator.get(IxreNixView::class.java).score)
    }
  }

  /**
   * A version already flagged returns true at once; otherwise a positive EarbackHelper answer is
   * recorded for this version, so the next call takes the first branch.
   */
  fun isFactoryMode(): Boolean {
    if (EarbackSettings.isHeadphoneMonitorSupported(
        Stannis.getInstance().getStannisVersion()
      )
    ) {
      return true
    } else {
      val support = EarbackHelper.isEarbackSupported()
      if (support) {
        EarbackSettings.setHeadphoneMonitorInfo(true, Stannis.getInstance().getStannisVersion())
      }
      return support
    }
  }

  fun onSingStatusChanged(status: SingStatus?) {
  }


  fun onJoinRoom() {
    DuetRoomLogger.logTagged(
      "DuetSing",
      "onJoinRoom  updateDuetUserId" + "  isCloseOriginSingByDuetPart:" + closeOriginSing + " mUseOriginSing.value:" + useOriginSing.get()
    )
    if (!closeOriginSing) {
      singEngine?.setAccompaniment(useOriginSing.get() ?: false)
    }

    // musicVolume goes to setPitch and micVolume to seekTo, the same pairing that setMusicVolume
    // and setMicVolume use.
    singEngine?.setPitch(musicVolume.getValue()!!)
    singEngine?.seekTo(micVolume.getValue()!!)
    singEngine?.setVolumeLevel(40)
  }

  fun openEarback(): Boolean {
    // With no engine this is null, which takes the failure branch.
    val isReady = singEngine?.isReady()
    return if (true == isReady) {
      val enableHeadphoneMonitor = singEngine?.isStarted()
      DuetRoomLogger.logTagged("openEarsBack", "open success >>>>>>>   supportHeadphoneMonitor:$isReady" + "  enableHeadphoneMonitor:" + enableHeadphoneMonitor)
      // Reports isStarted, with null treated as false.
      enableHeadphoneMonitor ?: false
    } else {
      DuetRoomLogger.logTagged("openEarsBack", "open fail >>>>>>  supportHeadphoneMonitor:$isReady")
      false
    }
  }

  fun resetSingSettings() {
    singEngine?.apply {
      setPitch(
        ServiceLocator.get(
          IxreNixView::class.java
        ).getMicCount()
      )
      resume()
    }
    // Runs after the player is reset; the join listener reads and restores this value around the
    // call.
    useOriginSing.set(false)
  }

  fun setMicVolume(volume: Int) {
    // postValue is asynchronous, so micVolume may briefly hold the old value while the player and
    // service already have the new one.
    micVolume.postValue(volume)
    singEngine?.seekTo(volume)
    ServiceLocator.get(IxreNixView::class.java)
      .setMode(volume)
  }

  fun applyVolumes() {
    setMusicVolume(musicVolume.getValue()!!)
    setMicVolume(micVolume.getValue()!!)
  }

  fun setMusicVolume(volume: Int) {
    musicVolume.postValue(volume)
    singEngine?.setPitch(volume)
    ServiceLocator.get(IxreNixView::class.java)
      .setPitch(volume)
  }

  fun setHeadphoneMonitor(enable: Boolean) {
    if (enable) {
      // LiveData setValue must run on the main thread, so this method must be called from there.
      headphoneMonitor.setValue(openEarback())
      if (headphoneMonitor.getValue() != true) {
        ToastUtil.showToast("耳返开启失败")
      }
    } else {
      headphoneMonitor.setValue(false)
      stopEngine()
    }
    val value = headphoneMonitor.getValue() ?: false;
    // Stores the resulting state, so a failed open is saved as false.
    EarbackSettings.setEarbackOpened(value)
  }

  fun setUseOriginSing(useOriginSing: Boolean) {
    DuetRoomLogger.logTagged(
      "DuetSing",
      "useOriginSing  updateDuetUserId" + "  isCloseOriginSingByDuetPart:" + closeOriginSing + " mUseOriginSing.value:" + this.useOriginSing.get()
    )
    // The choice is stored even when blocked, so a later closeOriginSingByDuetPart(false) applies
    // it.
    if (!closeOriginSing) {
      singEngine?.setAccompaniment(useOriginSing)
    }
    this.useOriginSing.set(useOriginSing)
  }

  fun reapplyCurrentSong() {
    // Pushes the loop count and index again; does nothing while currentSong is null.
    setCurrentSong(this.currentSong)
  }

  fun setCurrentSong(song: NamedCount?) {
    if (null == song) {
      return
    }
    this.currentSong = song

    // A song with a null level sets a loop count of 0.
    singEngine?.setLoopCount(this.currentSong?.level ?: 0)

    ServiceLocator.get(IxreNixView::class.java)
      .setIndex(song.id)
  }

  override fun onCleared() {
    super.onCleared()
    // Undoes the registration made in init.
    DuetRoomManager.getInstance().removeRtcJoinStateListener(rtcJoinListener)
  }
}
