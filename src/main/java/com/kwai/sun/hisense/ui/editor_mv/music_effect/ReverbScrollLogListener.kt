/*
 * Supplies the reverb preset slide analytics event, with no parameters, as this scroll listener's
 * report.
 */
package com.kwai.sun.hisense.ui.editor_mv.music_effect

import com.zalmevik.base.tracker.page.Analytics

class ReverbScrollLogListener : ScrollLogListener() {
    override fun reportScrollLog() {
        Analytics.logEvent("REVERB_PRESET_SLIDE_ITEM", null)
    }
}
