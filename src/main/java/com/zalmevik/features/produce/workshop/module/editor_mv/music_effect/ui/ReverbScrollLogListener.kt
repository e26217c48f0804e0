/*
 * Reports the operation task REVERB_PRESET_SLIDE_ITEM through KanasReporter each time the
 * ScrollLogListener base judges that a scroll moved the list enough.
 */
package com.zalmevik.features.produce.workshop.module.editor_mv.music_effect.ui

import app.analytics.KanasReporter
import com.kwai.robust.PatchProxy

class ReverbScrollLogListener : ScrollLogListener() {

    override fun reportScrollLog() {
        if (PatchProxy.applyVoid(null, this, ReverbScrollLogListener::class.java, "1")) return

        KanasReporter.reportOperationTask("REVERB_PRESET_SLIDE_ITEM")
    }
}
