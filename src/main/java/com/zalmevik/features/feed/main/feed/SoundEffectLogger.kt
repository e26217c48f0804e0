/*
 * Supplies the exposure callback for the sound effect list: null items are not reported, and each
 * effect is keyed by its id as a string, with an empty key for null.
 */
package com.zalmevik.features.feed.main.feed

import app.pellelio.ClickEventReporter
import com.zalmevik.framework.common.model.editor.video_edit.model.SoundEffect
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener

class SoundEffectLogger : AutoLogLinearLayoutOnScrollListener.ExposeCallback<SoundEffect> {

    override fun onExpose(item: SoundEffect?, position: Int) {
        item?.let {
            ClickEventReporter.reportSoundEffectItemAlt(item)
        }
    }

    override fun getExposeKey(item: SoundEffect?): String {
        return item?.let {
            item.id.toString()
        } ?: ""
    }
}
