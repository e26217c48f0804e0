/*
 * Error callback for cover regeneration that ignores the throwable and still saves the draft data
 * through MVDraftService, passing the listener along. The saved draft therefore keeps whatever
 * cover path it already had.
 */
package com.kwai.sun.hisense.ui.editor_mv

import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.ui.editor.draft.DraftService
import com.kwai.sun.hisense.ui.editor.draft.MVDraftService

class RegenCoverErrorAction(
    private val data: BrileDexData,
    private val listener: DraftService.IOperateListener
) : ((Throwable) -> Unit) {
    override fun invoke(throwable: Throwable) {
        if (PatchProxy.applyVoidOneRefs(throwable, this,
                RegenCoverErrorAction::class.java, "1")) {
            return
        }
        MVDraftService.getInstance().update(data, listener)
    }
}
