/*
 * Reports the operation task EQ_PRESET_SLIDE_ITEM through KanasReporter whenever the
 * ScrollLogListener base decides that a scroll moved the list far enough.
 */
package com.zalmevik.features.produce.workshop.module.editor_mv.music_effect.ui

import app.analytics.KanasReporter
import com.kwai.robust.PatchProxy

class EqScrollLogListener : ScrollLogListener() {

    override fun reportScrollLog() {
        if (PatchProxy.applyVoid(null, this, EqScrollLogListener::class.java, "1")) return

        KanasReporter.reportOperationTask("EQ_PRESET_SLIDE_ITEM")
    }
}
