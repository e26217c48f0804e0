package analytics

import android.os.Bundle
import android.os.Trace

/**
 * Marks startup events in the system trace, one short section each.
 */
class AnalyticsTracker private constructor() {

  fun trace(label: String) {
    // Section names are limited to 127 characters.
    Trace.beginSection(label.take(127))
    Trace.endSection()
  }

  companion object {
    @JvmStatic
    val instance: AnalyticsTracker = AnalyticsTracker()

    /** The bundle's entries as a map (LaunchModel.getReportInfo); nested bundles become nested maps. */
    @JvmStatic
    fun toMap(bundle: Bundle?): MutableMap<String, Any?>? {
      if (bundle == null) return null
      val map = HashMap<String, Any?>()
      for (key in bundle.keySet()) {
        val value = bundle.get(key)
        map[key] = if (value is Bundle) toMap(value) else value
      }
      return map
    }
  }
}
