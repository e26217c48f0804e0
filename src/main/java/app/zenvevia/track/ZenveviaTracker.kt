/*
 * Sends analytics for the entrance element through KanasReporter. trackState reports a show event
 * and trackClick an operation event, each built on a new Bundle. Both bundles carry msg_type,
 * text_content, cid and state, and only the click adds click_source. state defaults to ACTIVE_KEY
 * when callers leave it out.
 */
package app.zenvevia.track

import android.os.Bundle
import app.analytics.KanasReporter
import com.kwai.robust.PatchProxy

/**
 * Reports show and click events for the AI_ZENVEVIA_ENTRANCE element. Every value is sent as a
 * string.
 */
object ZenveviaTracker {
    const val MSG_TYPE_KEY = "msg_type"
    const val TEXT_CONTENT_FIELD_KEY = "text_content"
    const val CLICK_SOURCE_KEY = "click_source"
    const val STATE_KEY = "state"

    const val ZENVEVIA_BUTTON_KEY = "ZENVEVIA_BUTTON"
    const val TEXT_CONTENT_KEY = "TEXT_CONTENT"

    const val ACTIVE_KEY = "active"
    const val SILENT_KEY = "silent"

    const val AI_ZENVEVIA_ENTRANCE_KEY = "AI_ZENVEVIA_ENTRANCE"

    fun trackState(messageType: Int, textContent: String?, cid: String, state: String = ACTIVE_KEY) {
        // When PatchProxy reports support and its apply call returns true, the method returns
        // before anything is reported.
        if (PatchProxy.isSupport(ZenveviaTracker::class.java) && PatchProxy.applyVoidFourRefs(
                messageType,
                textContent,
                cid,
                state,
                this,
                ZenveviaTracker::class.java,
                "1"
            )
        ) {
            return
        }
        val bundle = Bundle()
        bundle.putString(MSG_TYPE_KEY, messageType.toString())
        // A null textContent is stored as a null value under the key rather than being left out.
        bundle.putString(TEXT_CONTENT_FIELD_KEY, textContent)
        // The cid key is written as a literal rather than taken from the constants above.
        bundle.putString("cid", cid)
        bundle.putString(STATE_KEY, state)
        KanasReporter.reportElementShowWithBundle(AI_ZENVEVIA_ENTRANCE_KEY, bundle)
    }

    fun trackClick(messageType: Int, textContent: String?, clickSource: String, cid: String, state: String = ACTIVE_KEY) {
        // The five arguments reach PatchProxy as one array, unlike the separate arguments in
        // trackState's check.
        if (PatchProxy.isSupport(ZenveviaTracker::class.java) && PatchProxy.applyVoid(
                arrayOf(messageType, textContent, clickSource, cid, state),
                this,
                ZenveviaTracker::class.java,
                "2"
            )
        ) {
            return
        }
        val bundle = Bundle()
        bundle.putString(CLICK_SOURCE_KEY, clickSource)
        bundle.putString(MSG_TYPE_KEY, messageType.toString())
        bundle.putString(TEXT_CONTENT_FIELD_KEY, textContent)
        bundle.putString("cid", cid)
        bundle.putString(STATE_KEY, state)
        KanasReporter.reportOperationTaskWithParams(AI_ZENVEVIA_ENTRANCE_KEY, bundle)
    }
}
