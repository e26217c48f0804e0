package playstat

import app.analytics.KanasReporter

/** Logs of the playback notification's buttons. */
object BarrageStatLogger {
    @JvmStatic
    fun logResume() = KanasReporter.reportOperationTask("PLAY_NOTIFICATION_OPEN")

    @JvmStatic
    fun logSwitch(direction: String) =
        KanasReporter.reportOperationTaskWithKeyValue("PLAY_NOTIFICATION_SWITCH", "direction", direction)
}
