/*
 * Serves a single StickerItemView to the track container, created on the first request and
 * returned unchanged after that. isEditable reads the segment bound to that same view.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack.view.track

import android.content.Context

import app.editor.scroll.TrackAdapter

class StickerItemViewProvider(context: Context) : TrackAdapter<StickerItemView>(context) {

    private val itemViewLazy: Lazy<StickerItemView> = lazy { createItemView(context) }

    override fun getItemView(): StickerItemView {
        return getStickerView()
    }

    fun getStickerView(): StickerItemView {
        return itemViewLazy.value
    }

    // false only for segments whose subtitle type is 3
    fun isEditable(): Boolean {
        // With no segment bound, the item counts as editable.
        return getStickerView().getSegmentInfo()?.run {
            subtitleConfig?.subtitleType != 3
        } ?: true
    }

    companion object {

        fun createItemView(context: Context): StickerItemView {
            return StickerItemView(context)
        }
    }
}
