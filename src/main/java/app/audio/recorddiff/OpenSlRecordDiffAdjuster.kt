/*
 * Uses the same storage scheme as the Java-recorder adjuster but under the OPEN_SL scene, so
 * offsets measured for one recording path never feed the average of the other. Reads return the
 * integer mean of the stored measurements for a device name, or the in-memory default when none
 * can be read, and writes append through saveOffsetRecord. PatchProxy is consulted before each
 * overridable body, and its result replaces the body whenever it is not the PatchProxyResult
 * marker.
 */
package app.audio.recorddiff

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class OpenSlRecordDiffAdjuster : RecordDiffAdjuster() {
  /**
   * Default used when no measurement is stored. It starts at 600 and is overwritten by
   * RecordDiffAdjustProxy right after it creates this adjuster.
   */
  @JvmField
  var defaultKtvOffset: Int = 600
  @JvmField
  var defaultRoomOffset: Int = 600


  override fun getDefaultKtvOffset(): Int {
    return defaultKtvOffset
  }

  override fun getDefaultRoomOffset(): Int {
    return defaultRoomOffset
  }

  override fun getKtvOffsetFor(bluetoothName: String): Int {
    val patchResult = PatchProxy.applyOneRefs(bluetoothName, this, OpenSlRecordDiffAdjuster::class.java, "1")
    return if (patchResult !== PatchProxyResult::class.java) (patchResult as Number).toInt() else readAverageOffset(bluetoothName, "OPEN_SL", "ktv", getDefaultKtvOffset())
  }

  override fun getRoomOffsetFor(bluetoothName: String): Int {
    val patchResult = PatchProxy.applyOneRefs(bluetoothName, this, OpenSlRecordDiffAdjuster::class.java, "3")
    return if (patchResult !== PatchProxyResult::class.java) (patchResult as Number).toInt() else readAverageOffset(bluetoothName, "OPEN_SL", "room", getDefaultRoomOffset())
  }

  override fun recordKtvOffset(bluetoothName: String, offset: Int) {
    if (PatchProxy.isSupport(OpenSlRecordDiffAdjuster::class.java) && PatchProxy.applyVoidTwoRefs(bluetoothName, offset, this, OpenSlRecordDiffAdjuster::class.java, "2")) {
      return
    }
    saveOffsetRecord(bluetoothName, offset, "OPEN_SL", "ktv")
  }

  override fun recordRoomOffset(bluetoothName: String, offset: Int) {
    if (PatchProxy.isSupport(OpenSlRecordDiffAdjuster::class.java) && PatchProxy.applyVoidTwoRefs(bluetoothName, offset, this, OpenSlRecordDiffAdjuster::class.java, "4")) {
      return
    }
    saveOffsetRecord(bluetoothName, offset, "OPEN_SL", "room")
  }

  override fun setDefaultKtvOffset(offset: Int) {
    this.defaultKtvOffset = offset
  }

  override fun setDefaultRoomOffset(offset: Int) {
    this.defaultRoomOffset = offset
  }
}
