package log

import android.os.Bundle
import app.analytics.KanasReporter

/**
 * Events of the user relation lists (fans, follows, friends).
 */
object RelationLogger {

    /**
     * A tap on a row's more button; pos names the list it was shown in.
     */
    @JvmStatic
    fun logMoreClick(authorId: String?, pos: String) {
        val params = Bundle()
        params.putString("author_id", authorId)
        params.putString("pos", pos)
        KanasReporter.reportOperationTaskWithParams("MORE_BUTTON", params)
    }
}
