/*
 * Reacts to the editor service's init result for the activity. On success it builds the fragments,
 * reports the default photo show and, for drafts, reports a draft-page show with "1". On failure
 * it shows a toast, reports the error with its stack traces, reports a draft-page show with "0"
 * for drafts, and finishes the activity.
 */
package com.kwai.sun.hisense.ui.editor_mv

import android.util.Log
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.modules.base.exception.KwaiRxErrorException
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.ui.editor_mv.preview.MvEditorHelper
import analytics.Analytics

class EditInitCallback(
    private val activity: BrileDexActivity
) : MvEditorHelper.EditServiceInitListener {
    override fun onEditServiceInit(isInited: Boolean, e: Throwable?) {
        if (PatchProxy.isSupport(EditInitCallback::class.java) &&
            PatchProxy.applyVoidTwoRefs(isInited, e, this,
                EditInitCallback::class.java, "1")) {
            return
        }
        // Stays empty unless e is a KwaiRxErrorException with an inner exception, so the detail
        // can end with a bare colon.
        var errorDetail: String? = ""
        if (isInited) {
            activity.initFragments()
            activity.reportDefaultPhotoShow()
            if (activity.mFromDraft) {
                Analytics.reportDraftPageShow("1", "", "")
            }
        } else {
            ToastUtil.showToast("视频编辑器初始化失败")
            if (e is KwaiRxErrorException) {
                e.mInnerException?.let { it ->
                    errorDetail = Log.getStackTraceString(it)
                }
            }
            val extMap = HashMap<String, String>()
            // Joins the outer and inner traces, giving "<trace of e>:<trace of inner>", or "<trace
            // of e>:" when there is no inner exception.
            extMap["error_detail"] = Log.getStackTraceString(e) + ":" + errorDetail
            Analytics.reportError(
                "EDIT_EDITOR_INIT_FAILED", "视频编辑器初始化失败",
                activity.mEditData?.produceTaskId, activity.mEditData?.musicId, extMap)
            if (activity.mFromDraft) {
                // A null e or a null message falls back to "unknown".
                val reason = e?.message ?: "unknown"
                val exception = Log.getStackTraceString(e)
                Analytics.reportDraftPageShow("0", reason, exception)
            }
            // Finishing comes last, after all failure reports have been sent.
            activity.finish()
        }
    }
}
