/*
 * Handles a failed resource check carrying an error message. It tries to save a draft through the
 * SegmentInfo service; on success it toasts, returns RESULT_OK and finishes, otherwise it only
 * toasts the error message and the activity stays open.
 */
package com.kwai.sun.hisense.ui.editor_mv

import segment.SegmentInfo
import android.app.Activity
import app.logging2.Logger2
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.robust.PatchProxy
import service.ServiceLocator

class SoCheckFailAction(
    private val activity: Activity
) : ((String) -> Unit) {
    override fun invoke(errorMsg: String) {
        if (PatchProxy.applyVoidOneRefs(errorMsg, this,
                SoCheckFailAction::class.java, "1")) {
            return
        }
        ServiceLocator.get(SegmentInfo::class.java)
            .trySaveDraft(activity)
            .let { saveDraft ->
                if (saveDraft) {
                    ToastUtil.showToast("草稿已保存")
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                } else {
                    // Without a saved draft, the user sees errorMsg itself.
                    ToastUtil.showToast(errorMsg)
                }
                // Logged in both branches, for example "resource so check fail <errorMsg>".
                Logger2.logger.log("BrileDexActivity",
                    "resource so check fail $errorMsg")
            }
    }
}
