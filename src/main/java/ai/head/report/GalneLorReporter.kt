/*
 * Sends two analytics events, AI_HEAD_SAVE and AI_HEAD_DONE, through KanasReporter, each with the
 * save status and style as string values in a Bundle. Each method first offers the call to
 * PatchProxy and skips reporting when that returns true.
 */
package ai.head.report

import android.os.Bundle
import app.analytics.KanasReporter
import com.kwai.robust.PatchProxy

object GalneLorReporter {

    fun reportSave(saveStatus: String, style: String) {
        if (PatchProxy.applyVoidTwoRefs(
                saveStatus,
                style,
                this,
                GalneLorReporter::class.java,
                "1"
            )
        ) {
            return
        }
        val bundle = Bundle().apply {
            putString("save_stutas", saveStatus)
            putString("style", style)
        }
        KanasReporter.reportOperationTaskWithParams("AI_HEAD_SAVE", bundle)
    }

    fun reportDone(saveStatus: String, style: String) {
        if (PatchProxy.applyVoidTwoRefs(
                saveStatus,
                style,
                this,
                GalneLorReporter::class.java,
                "2"
            )
        ) {
            return
        }
        val bundle = Bundle().apply {
            putString("save_stutas", saveStatus)
            putString("style", style)
        }
        // Uses the same keys as reportSave, so only the event name tells the two reports apart.
        KanasReporter.reportOperationTaskWithParams("AI_HEAD_DONE", bundle)
    }


}
