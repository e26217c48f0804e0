/*
 * Handles a style template download error by hiding the progress bar and cover. If the template's
 * resources are ready anyway, it applies the template and discards the result and any error;
 * otherwise it toasts the throwable's message.
 */
package com.kwai.sun.hisense.ui.editor_mv

import android.view.View
import com.zalmevik.framework.common.model.produce.VideoStyleTemplate
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.robust.PatchProxy

class StyleDownloadErrorAction(
    private val activity: BrileDexActivity,
    private val template: VideoStyleTemplate
) : ((Throwable) -> Unit) {
    override fun invoke(throwable: Throwable) {
        if (PatchProxy.applyVoidOneRefs(throwable, this,
                StyleDownloadErrorAction::class.java, "1")) {
            return
        }
        activity.style_download_progress?.visibility = View.INVISIBLE
        activity.style_download_cover?.visibility = View.INVISIBLE
        // A failed download can still leave the template ready, so readiness decides between
        // applying it and showing the error.
        if (template.templateResourceReady()) {
            activity.mEditorHelper?.getEditService2()?.applyStyleTemplate(template,
                true)?.subscribe(IgnoreBoolean3, IgnoreThrowable3)
        } else {
            ToastUtil.showToast(throwable.message)
        }
    }
}
