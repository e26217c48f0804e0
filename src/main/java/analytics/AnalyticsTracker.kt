package analytics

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
  }
}
