/*
 * Forwards key/value events to KanasReporter and drops them until it is initialised, unless
 * PatchProxy reports it handled the call first.
 */
package app.adapter3

import app.analytics.KanasReporter
import com.kwai.robust.PatchProxy

class EventLogger : app.kop.service.EventLogger {
  override fun logEvent(key: String, value: String) {
    if (PatchProxy.applyVoidTwoRefs(key, value, this, EventLogger::class.java, "1")) return

    if (KanasReporter.isInited()) {
      KanasReporter.reportCustomStatWithValue(key, value, false)
    }
  }
}
