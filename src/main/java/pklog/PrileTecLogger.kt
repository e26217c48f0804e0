package pklog

import android.os.Bundle
import app.analytics.KanasReporter

/**
 * Reports of the live PK (PrileTec) entries.
 */
object PrileTecLogger {

    /** A tap on the button that opens the PK invite panel; area names where the button sits. */
    fun reportInviteClick(area: String) {
        val bundle = Bundle()
        bundle.putString("click_area", area)
        KanasReporter.reportOperationTaskWithParams("LIVE_PK_INVITE_BUTTON", bundle)
    }
}
