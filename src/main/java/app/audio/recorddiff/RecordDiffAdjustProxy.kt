/*
 * Routes all offset reads and writes to the adjuster that matches the active Bluetooth recording
 * path, and caches the averaged ktv and room offsets for quick reads. registerEventBus must be
 * called first: it subscribes to HeadSetChangeEvent and applies the current headset state. Each
 * state change either builds a fresh OpenSL or Java adjuster and reloads both cached offsets, or
 * drops the adjuster and zeroes them. Recording and the getCurrent*Offset getters only take effect
 * while the headset receiver reports BLUETOOTH_ON and ktvEnabled is set. A single shared instance
 * is obtained through getInstance.
 */
package app.audio.recorddiff

import app.logging2.Logger2
import app.util6.AppContextHolder
import com.zalmevik.framework.common.tools.framework.model.produce.HeadSetChangeEvent
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.video.stannis.Stannis
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RecordDiffAdjustProxy : RecordDiffAdjuster() {
  @JvmField
  var ktvEnabled: Boolean = false
  @JvmField
  var currentKtvOffset: Int = 0

  @JvmField
  var currentRoomOffset: Int = 0
  @JvmField
  var defaultBluetoothName: String = "BLUETOOTH_NAME_DEFAULT"

  @JvmField
  var defaultKtvOffset: Int = 600

  @JvmField
  var defaultRoomOffset: Int = 600
  @JvmField
  var currentAdjuster: RecordDiffAdjuster? = null
  @JvmField
  var headsetState: HeadsetState = HeadsetState.UNSET


  override fun recordKtvOffset(bluetoothName: String, offset: Int) {
    if (PatchProxy.isSupport(RecordDiffAdjustProxy::class.java) && PatchProxy.applyVoidTwoRefs(bluetoothName, offset, this, RecordDiffAdjustProxy::class.java, "14")) {
      return
    }
    Logger2.recordInfo.verboseWithThrowable("record", "RecordDiffAdjustProxy cacheRecordOffset bluetoothName" + bluetoothName + " offset:" + offset)
    // Offsets outside 10..800 inclusive are dropped. For example, 5 or 900 is never stored, while
    // 10 and 800 are.
    if (isBluetoothRecordActive() && offset in 10..800) {
      currentAdjuster?.recordKtvOffset(bluetoothName, offset)
      // The cache is re-read from the default name, so a measurement stored under another name
      // leaves it unchanged. Example: stored 300 and 500 plus a new 600 give 1400 / 3 = 466.
      currentKtvOffset = getKtvOffsetFor(defaultBluetoothName)
    }
  }

  override fun recordRoomOffset(bluetoothName: String, offset: Int) {
    if (PatchProxy.isSupport(RecordDiffAdjustProxy::class.java) && PatchProxy.applyVoidTwoRefs(bluetoothName, offset, this, RecordDiffAdjustProxy::class.java, "16")) {
      return
    }
    Logger2.recordInfo.verboseWithThrowable("record", "RecordDiffAdjustProxy cacheRecordOffset room bluetoothName" + bluetoothName + " offset:" + offset)
    if (isBluetoothRecordActive() && offset in 10..800) {
      currentAdjuster?.recordRoomOffset(bluetoothName, offset)
      currentRoomOffset = getRoomOffsetFor(defaultBluetoothName)
    }
  }

  override fun getDefaultKtvOffset(): Int {
    val patchResult = PatchProxy.apply(null, this, RecordDiffAdjustProxy::class.java, "8")
    if (patchResult !== PatchProxyResult::class.java) {
      return (patchResult as Number).toInt()
    }
    // Without an adjuster this returns 0, not the remembered defaultKtvOffset.
    return currentAdjuster?.getDefaultKtvOffset() ?: 0
  }

  override fun getDefaultRoomOffset(): Int {
    val patchResult = PatchProxy.apply(null, this, RecordDiffAdjustProxy::class.java, "10")
    if (patchResult !== PatchProxyResult::class.java) {
      return (patchResult as Number).toInt()
    }
    return currentAdjuster?.getDefaultRoomOffset() ?: 0
  }

  override fun getKtvOffsetFor(bluetoothName: String): Int {
    val patchResult = PatchProxy.applyOneRefs(bluetoothName, this, RecordDiffAdjustProxy::class.java, "6")
    if (patchResult !== PatchProxyResult::class.java) {
      return (patchResult as Number).toInt()
    }
    // Returns 0 until a BLUETOOTH_ON state has been applied.
    return currentAdjuster?.getKtvOffsetFor(bluetoothName) ?: 0
  }

  override fun getRoomOffsetFor(bluetoothName: String): Int {
    val patchResult = PatchProxy.applyOneRefs(bluetoothName, this, RecordDiffAdjustProxy::class.java, "15")
    if (patchResult !== PatchProxyResult::class.java) {
      return (patchResult as Number).toInt()
    }
    return currentAdjuster?.getRoomOffsetFor(bluetoothName) ?: 0
  }

  override fun setDefaultKtvOffset(offset: Int) {
    if (PatchProxy.isSupport(RecordDiffAdjustProxy::class.java) && PatchProxy.applyVoidOneRefs(Integer.valueOf(offset), this, RecordDiffAdjustProxy::class.java, "7")) {
      return
    }
    defaultKtvOffset = offset
    // Forwarded to the live adjuster, if there is one. An adjuster created later receives the
    // stored field in onHeadsetStateChanged.
    currentAdjuster?.setDefaultKtvOffset(offset)
  }

  override fun setDefaultRoomOffset(offset: Int) {
    if (PatchProxy.isSupport(RecordDiffAdjustProxy::class.java) && PatchProxy.applyVoidOneRefs(Integer.valueOf(offset), this, RecordDiffAdjustProxy::class.java, "9")) {
      return
    }
    defaultRoomOffset = offset
    currentAdjuster?.setDefaultRoomOffset(offset)
  }

  fun recordDefaultKtvOffset(offset: Int) {
    if (PatchProxy.isSupport(RecordDiffAdjustProxy::class.java) && PatchProxy.applyVoidOneRefs(Integer.valueOf(offset), this, RecordDiffAdjustProxy::class.java, "4")) {
      return
    }
    // Stores under defaultBluetoothName, which is the only name the cached offsets are re-read
    // from.
    recordKtvOffset(defaultBluetoothName, offset)
  }

  fun recordDefaultRoomOffset(offset: Int) {
    if (PatchProxy.isSupport(RecordDiffAdjustProxy::class.java) && PatchProxy.applyVoidOneRefs(Integer.valueOf(offset), this, RecordDiffAdjustProxy::class.java, "5")) {
      return
    }
    recordRoomOffset(defaultBluetoothName, offset)
  }

  fun getCurrentKtvOffset(): Int {
    val patchResult = PatchProxy.apply(null, this, RecordDiffAdjustProxy::class.java, "1")
    if (patchResult !== PatchProxyResult::class.java) {
      return (patchResult as Number).toInt()
    }
    Logger2.recordInfo.verboseWithThrowable("record", "ktv offset:$currentKtvOffset")
    // Disabling ktv does not clear the cached value; only the returned value becomes 0.
    return if (isBluetoothRecordActive()) currentKtvOffset else 0
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: HeadSetChangeEvent) {
    if (PatchProxy.applyVoidOneRefs(event, this, RecordDiffAdjustProxy::class.java, "17")) {
      return
    }
    headsetState = event.headsetState
    // The field is updated before handling, which then rebuilds or clears the adjuster. Because of
    // the subscription mode, this runs on the main thread.
    onHeadsetStateChanged(event.headsetState)
  }

  fun getCurrentRoomOffset(): Int {
    val patchResult = PatchProxy.apply(null, this, RecordDiffAdjustProxy::class.java, "2")
    if (patchResult !== PatchProxyResult::class.java) {
      return (patchResult as Number).toInt()
    }
    Logger2.recordInfo.verboseWithThrowable("record", "room offset:$currentRoomOffset")
    return if (isBluetoothRecordActive()) currentRoomOffset else 0
  }

  fun onHeadsetStateChanged(headsetState: HeadsetState) {
    if (PatchProxy.applyVoidOneRefs(headsetState, this, RecordDiffAdjustProxy::class.java, "18")) {
      return
    }
    if (headsetState == HeadsetState.BLUETOOTH_ON) {
      // capture device type 1 records through OpenSL, anything else through the Java recorder
      val currentUsingCapDeviceType: Int = Stannis.getInstance().currentUsingCapDeviceType
      // A new adjuster is built on every BLUETOOTH_ON event, so the proxy's defaults must be
      // pushed into it before the offsets are read below.
      currentAdjuster = if (currentUsingCapDeviceType == 1) OpenSlRecordDiffAdjuster() else JavaRecordDiffAdjuster()
      currentAdjuster!!.setDefaultKtvOffset(defaultKtvOffset)
      currentAdjuster!!.setDefaultRoomOffset(defaultRoomOffset)
      // Read after the setDefault* calls so that, when no records are stored, the cached value
      // equals the proxy's default, which is 600 unless changed.
      currentKtvOffset = getKtvOffsetFor(defaultBluetoothName)
      currentRoomOffset = getRoomOffsetFor(defaultBluetoothName)
      val logger = Logger2.recordInfo
      logger.verboseWithThrowable("record", "RecordDiffAdjustProxy currentRecordType:" + currentUsingCapDeviceType + "  currentDiff:" + currentKtvOffset + "  currentRoomDiff " + currentRoomOffset)
      return
    }
    Logger2.recordInfo.verboseWithThrowable("record", "RecordDiffAdjustProxy not use bluetooth")
    // Any state other than BLUETOOTH_ON, including UNSET, clears the adjuster and both cached
    // offsets.
    currentAdjuster = null
    currentKtvOffset = 0
    currentRoomOffset = 0
  }

  fun isBluetoothRecordActive(): Boolean {
    val patchResult = PatchProxy.apply(null, this, RecordDiffAdjustProxy::class.java, "3")
    if (patchResult !== PatchProxyResult::class.java) {
      return patchResult as Boolean
    }
    // Reads the receiver's state at call time, so the result can differ from the headsetState
    // field between events.
    return HeadsetState.BLUETOOTH_ON == HeadsetBroadcastReceiver.getHeadsetState() && ktvEnabled
  }

  fun setKtvEnabled(enabled: Boolean) {
    if (PatchProxy.isSupport(RecordDiffAdjustProxy::class.java) && PatchProxy.applyVoidOneRefs(java.lang.Boolean.valueOf(enabled), this, RecordDiffAdjustProxy::class.java, "11")) {
      return
    }
    ktvEnabled = enabled
    if (AppContextHolder.isDebuggable()) {
      ktvEnabled = true
    }
  }

  fun registerEventBus() {
    if (PatchProxy.applyVoid(null, this, RecordDiffAdjustProxy::class.java, "12")) {
      return
    }
    // The isRegistered check prevents registering twice. The headset state is still re-applied on
    // every call, which rebuilds the adjuster when Bluetooth is on.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }
    val headsetState = HeadsetBroadcastReceiver.getHeadsetState()
    onHeadsetStateChanged(headsetState)
  }

  fun unregisterEventBus() {
    if (PatchProxy.applyVoid(null, this, RecordDiffAdjustProxy::class.java, "13")) {
      return
    }
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this)
    }
  }

   companion object {

    /**
     * Kotlin's default lazy is synchronized, so createInstance runs only once even when several
     * threads make the first call at the same time.
     */
    private val instanceLazy: Lazy<RecordDiffAdjustProxy> = lazy { createInstance() }

    fun createInstance(): RecordDiffAdjustProxy {
      val patchResult = PatchProxy.applyWithListener(null, null, RecordDiffAdjustProxy::class.java, "19")
      if (patchResult !== PatchProxyResult::class.java) {
        return patchResult as RecordDiffAdjustProxy
      }
      val proxy = RecordDiffAdjustProxy()
      PatchProxy.onMethodExit(RecordDiffAdjustProxy::class.java, "19")
      return proxy
    }

    fun getInstance(): RecordDiffAdjustProxy {
      val patchResult = PatchProxy.apply(null, this, Companion::class.java, "1")
      if (patchResult !== PatchProxyResult::class.java) {
        return patchResult as RecordDiffAdjustProxy
      }
      return instanceLazy.value
    }
  }

}
