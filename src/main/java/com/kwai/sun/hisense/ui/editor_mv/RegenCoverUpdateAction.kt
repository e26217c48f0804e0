/*
 * Success callback for cover regeneration that stores the new cover path on the draft data and
 * then saves it through MVDraftService with the given listener.
 */
package com.kwai.sun.hisense.ui.editor_mv

import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.ui.editor.draft.DraftService
import com.kwai.sun.hisense.ui.editor.draft.MVDraftService

class RegenCoverUpdateAction(
    private val data: BrileDexData,
    private val listener: DraftService.IOperateListener
) : ((String) -> Unit) {
    override fun invoke(coverPath: String) {
        if (PatchProxy.applyVoidOneRefs(coverPath, this,
                RegenCoverUpdateAction::class.java, "1")) {
            return
        }
        // The data object is changed in place before update, so the saved draft carries the new
        // path.
        data.mCoverPath = coverPath
        MVDraftService.getInstance().update(data, listener)
    }
}
