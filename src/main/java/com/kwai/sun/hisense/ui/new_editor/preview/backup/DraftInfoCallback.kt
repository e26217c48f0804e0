/*
 * Receives a finished VideoEditDraftInfo through a single callback method.
 */
package com.kwai.sun.hisense.ui.new_editor.preview.backup

import com.kwai.sun.hisense.ui.new_editor.model.VideoEditDraftInfo

interface DraftInfoCallback {
    fun onDraftInfo(draft: VideoEditDraftInfo)
}
