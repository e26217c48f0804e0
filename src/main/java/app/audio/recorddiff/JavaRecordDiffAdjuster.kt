/*
 * Supplies and stores Bluetooth recording offsets for the JAVA scene. The getters average the
 * offsets kept in preferences for a device name and fall back to an in-memory default when none
 * are stored. The record methods append a new measurement through the base class. Ktv and room
 * values use separate keys, so recording one never changes the other. Each overridable method
 * first asks PatchProxy: a result other than the PatchProxyResult class marker is returned in
 * place of the body, and a true from the void variants skips the body.
 */
package app.audio.recorddiff

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class JavaRecordDiffAdjuster : RecordDiffAdjuster() {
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
    val patchResult = PatchProxy.applyOneRefs(bluetoothName, this, JavaRecordDiffAdjuster::class.java, "1")
    // Example: stored ktv offsets 300, 400 and 500 give 400. With no stored entries the result is
    // defaultKtvOffset, which is 600 unless it has been set.
    return if (patchResult !== PatchProxyResult::class.java) (patchResult as Number).toInt() else readAverageOffset(bluetoothName, "JAVA", "ktv", getDefaultKtvOffset())
  }

  override fun getRoomOffsetFor(bluetoothName: String): Int {
    val patchResult = PatchProxy.applyOneRefs(bluetoothName, this, JavaRecordDiffAdjuster::class.java, "3")
    return if (patchResult !== PatchProxyResult::class.java) (patchResult as Number).toInt() else readAverageOffset(bluetoothName, "JAVA", "room", getDefaultRoomOffset())
  }

  override fun recordKtvOffset(bluetoothName: String, offset: Int) {
    if (PatchProxy.isSupport(JavaRecordDiffAdjuster::class.java) && PatchProxy.applyVoidTwoRefs(bluetoothName, offset, this, JavaRecordDiffAdjuster::class.java, "2")) {
      return
    }
    saveOffsetRecord(bluetoothName, offset, "JAVA", "ktv")
  }

  override fun recordRoomOffset(bluetoothName: String, offset: Int) {
    if (PatchProxy.isSupport(JavaRecordDiffAdjuster::class.java) && PatchProxy.applyVoidTwoRefs(bluetoothName, offset, this, JavaRecordDiffAdjuster::class.java, "4")) {
      return
    }
    saveOffsetRecord(bluetoothName, offset, "JAVA", "room")
  }

  override fun setDefaultKtvOffset(offset: Int) {
    this.defaultKtvOffset = offset
  }

  override fun setDefaultRoomOffset(offset: Int) {
    this.defaultRoomOffset = offset
  }
}
