/*
 * Handles a resource check that ended empty by asking the SegmentInfo service to save a draft for
 * the activity. Only if that save succeeds does it toast, return RESULT_OK, finish and log.
 */
package com.kwai.sun.hisense.ui.editor_mv

import segment.SegmentInfo
import android.app.Activity
import app.logging2.Logger2
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.robust.PatchProxy
import service.ServiceLocator

class SoCheckEmptyAction(
    private val activity: Activity
) : (() -> Unit) {
    override fun invoke() {
        if (PatchProxy.applyVoid(null, this, SoCheckEmptyAction::class.java, "1")) {
            return
        }
        ServiceLocator.get(SegmentInfo::class.java)
            .trySaveDraft(activity)
            .let { saveDraft ->
                if (saveDraft) {
                    ToastUtil.showToast("草稿已保存")
                    // The result is set before finish, so the caller receives RESULT_OK.
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                    Logger2.logger.log("BrileDexActivity",
                        "resource so check fail empty")
                }
            }
    }
}
