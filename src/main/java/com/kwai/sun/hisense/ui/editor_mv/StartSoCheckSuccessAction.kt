/*
 * Runs after a successful resource check: it starts the editor through
 * BrileDexActivity.startFromCompanion with the stored draft flag, edit data, launching activity
 * and session id, then logs the success.
 */
package com.kwai.sun.hisense.ui.editor_mv

import android.app.Activity
import app.logging2.Logger2
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData
import com.kwai.robust.PatchProxy

class StartSoCheckSuccessAction(
    private val fromDraft: Boolean,
    private val editData: BrileDexData,
    private val activity: Activity,
    private val sessionId: String
) : (() -> Unit) {
    override fun invoke() {
        if (PatchProxy.applyVoid(null, this, StartSoCheckSuccessAction::class.java,
                "1")) {
            return
        }
        BrileDexActivity.startFromCompanion(fromDraft, editData, activity, sessionId)
        // The log line is written only after the start call returns.
        Logger2.logger.log("BrileDexActivity",
            "resource so check success")
    }
}
