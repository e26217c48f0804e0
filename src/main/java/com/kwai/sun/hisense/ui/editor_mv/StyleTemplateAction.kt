/*
 * Reacts to each style template update. While the update is downloading, it shows the progress bar
 * with its current progress and the cover; in any other state it hides both. When resources are
 * ready, it applies the template given at construction and discards the result and errors.
 */
package com.kwai.sun.hisense.ui.editor_mv

import android.view.View
import com.zalmevik.framework.common.model.produce.VideoStyleTemplate
import com.kwai.robust.PatchProxy

class StyleTemplateAction(
    private val activity: BrileDexActivity,
    private val template: VideoStyleTemplate
) : ((VideoStyleTemplate) -> Unit) {
    override fun invoke(style: VideoStyleTemplate) {
        if (PatchProxy.applyVoidOneRefs(style, this,
                StyleTemplateAction::class.java, "1")) {
            return
        }
        if (style.templateState == VideoStyleTemplate.STATE_DOWNLOADING) {
            activity.style_download_progress?.visibility = View.VISIBLE
            activity.style_download_progress?.setProgress(style.downloadProgress)
            activity.style_download_cover?.visibility = View.VISIBLE
        } else {
            activity.style_download_progress?.visibility = View.INVISIBLE
            activity.style_download_cover?.visibility = View.INVISIBLE
        }

        // Applies the constructor's template, not the emitted style, and checks readiness on every
        // update, so several ready updates apply it several times.
        if (style.templateResourceReady()) {
            activity.mEditorHelper?.getEditService2()?.applyStyleTemplate(template,
                true)?.subscribe(IgnoreBoolean2, IgnoreThrowable2)
        }
    }
}
