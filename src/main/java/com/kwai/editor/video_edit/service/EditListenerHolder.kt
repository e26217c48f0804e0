package com.kwai.editor.video_edit.service

import com.kwai.editor.video_edit.listener.ExternalFilterDispatcher

/**
 * Hands the edit page's external filter chain to the cover page (EditorCoverActivity), which
 * renders its thumbnails with the same style filter and clears the slot when it closes.
 */
object EditListenerHolder {
    @JvmField
    var videoEditListener: ExternalFilterDispatcher? = null
}
