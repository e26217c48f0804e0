package uploadstate

import app.logging2.Logger2

/**
 * Told each time a work upload changes state (encode or upload finished, failed or cancelled).
 * No file reads a state from it, so it only logs the change.
 */
object UploadStateMonitor {
    fun onStateChanged() {
        Logger2.ImLogger.verbose("UploadStateMonitor", "upload state changed")
    }
}
