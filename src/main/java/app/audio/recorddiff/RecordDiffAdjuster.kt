/*
 * Holds the persistence shared by the offset adjusters. Each combination of scene, type and device
 * name maps to a preferences entry that holds a JSON list of offset strings. saveOffsetRecord
 * appends to that list and trims it, and readAverageOffset turns it back into an integer mean.
 * Subclasses supply the scene, the type and their own defaults.
 */
package app.audio.recorddiff

import app.logging2.Logger2
import app.prefs2.AppPreferences
import utils.StringUtils2
import app.util6.JsonUtils
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

abstract class RecordDiffAdjuster {
  // keeps the last ten measured offsets per scene, type and device name
  fun saveOffsetRecord(bluetoothName: String, offset: Int, scene: String, type: String) {
    if (PatchProxy.isSupport(RecordDiffAdjuster::class.java) && PatchProxy.applyVoidFourRefs(bluetoothName, Integer.valueOf(offset), scene, type, this, RecordDiffAdjuster::class.java, "2")) {
      return
    }
    // The key has the form BLUETOOTH_DIFF_CACHE_KEY_<scene>_<type>_<bluetoothName>, for example
    // BLUETOOTH_DIFF_CACHE_KEY_JAVA_ktv_BLUETOOTH_NAME_DEFAULT. readAverageOffset must build
    // exactly the same form.
    val cached = AppPreferences.getInstance().getString("BLUETOOTH_DIFF_CACHE_KEY_$scene" + "_$type" + "_$bluetoothName", "")
    var records: ArrayList<String>? = null
    try {
      records = JsonUtils.fromJsonList(JsonUtils.getGson(), cached, String::class.java) as ArrayList<String>?
    } catch (e: Exception) {
      Logger2.recordInfo.verboseWithThrowable("record", "error parser")
    }
    if (records == null) {
      records = ArrayList()
    }
    records.add(offset.toString())
    // Only one entry is removed per call, which keeps the list at ten because each call adds just
    // one. Example: ten stored entries plus a new one make eleven, and the oldest is dropped.
    if (records.size > 10) {
      val logger = Logger2.recordInfo
      logger.verboseWithThrowable("record", "check " + "remove" + scene + " " + type + " data start:" + records)
      records.removeAt(0)
      logger.verboseWithThrowable("record", "check " + "remove" + scene + " " + type + " data end:" + records)
    }
    AppPreferences.getInstance().putString("BLUETOOTH_DIFF_CACHE_KEY_$scene" + "_$type" + "_$bluetoothName", JsonUtils.toJson(records))
  }

  // average of the stored offsets, or defaultOffset when none can be read
  fun readAverageOffset(bluetoothName: String, scene: String, type: String, defaultOffset: Int): Int {
    if (PatchProxy.isSupport(RecordDiffAdjuster::class.java)) {
      val patchResult = PatchProxy.applyFourRefs(bluetoothName, scene, type, Integer.valueOf(defaultOffset), this, RecordDiffAdjuster::class.java, "1")
      if (patchResult !== PatchProxyResult::class.java) {
        return (patchResult as Number).toInt()
      }
    }
    val cached = AppPreferences.getInstance().getString("BLUETOOTH_DIFF_CACHE_KEY_$scene" + "_$type" + "_$bluetoothName", "")
    try {
      val records = JsonUtils.fromJsonList(JsonUtils.getGson(), cached, String::class.java)
      var total = 0
      // The division truncates: stored 300, 400 and 450 total 1150, which averages to 383. An
      // empty or null list falls through to the default, so the size is never zero here.
      if (records != null && !records.isEmpty()) {
        for (record in records) {
          total += StringUtils2.parseInt(record)
        }
        val logger = Logger2.recordInfo
        logger.verboseWithThrowable("record", "read cache " + scene + " " + type + " " + total + " size " + records.size)
        return total / records.size
      }
    } catch (e: Exception) {
    }
    // Reached when the data is missing or empty, and also after any exception above, which is
    // swallowed without logging.
    val logger2 = Logger2.recordInfo
    logger2.verboseWithThrowable("record", "use default offset " + type + "  " + scene + "  " + defaultOffset)
    return defaultOffset
  }

  abstract fun recordKtvOffset(bluetoothName: String, offset: Int)

  abstract fun recordRoomOffset(bluetoothName: String, offset: Int)

  abstract fun getDefaultKtvOffset(): Int

  abstract fun getDefaultRoomOffset(): Int

  abstract fun getKtvOffsetFor(bluetoothName: String): Int

  abstract fun getRoomOffsetFor(bluetoothName: String): Int

  abstract fun setDefaultKtvOffset(offset: Int)

  abstract fun setDefaultRoomOffset(offset: Int)

   companion object {
    const val DEFAULT_BLUETOOTH_NAME: String = "BLUETOOTH_NAME_DEFAULT"
    const val DEFAULT_OFFSET: Int = 600
    // Same text as the prefix spelled out inline in the keys above.
    const val DIFF_CACHE_KEY: String = "BLUETOOTH_DIFF_CACHE_KEY"
    const val FALLBACK_OFFSET: Int = 500
  }
}
