/*
 * Supplies sound-effect items to the auto-logging scroll listener, keying each effect by its id
 * string, or an empty string when the effect or its id is null.
 */
package com.zalmevik.feed.main.feed

import com.zalmevik.framework.common.model.editor.video_edit.model.SoundEffect
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import xc.AnalyticsLogger

class SoundEffectLogListener : AutoLogLinearLayoutOnScrollListener.LogHandler<com.zalmevik.framework.common.model.editor.video_edit.model.SoundEffect> {
    override fun getItemKey(effect: SoundEffect?): String =
            effect?.id?.toString() ?: ""

    override fun logItem(effect: SoundEffect?, position: Int) {
        // Logs a show event for non-null effects only; position is unused.
        effect?.let { AnalyticsLogger.logSoundEffectShow(it) }
    }
}
