/*
 * Holds an on/off flag for ASR debugging, builds audio export options for the editor SDK, and
 * shows a title and message in a debug view over the activity's content root. Each method first
 * defers to PatchProxy and runs its own body only when PatchProxy does not take over the call.
 */
package com.zalmevik.features.produce.workshop.debug

import android.app.Activity
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.video.editorsdk2.EditorSdk2InternalErrorException
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.kwai.video.editorsdk2.model.nano.EditorSdk2
import logpanel.BaseCommentViewHolder

object AsrDebugController {

    const val TAG = "AsrDebugController"

    // 控制是否开启 ASR 调试类功能
    const val DEBUG_ENABLED = true

    @JvmField
    var asrDebugEnabled = false

    @Throws(EditorSdk2InternalErrorException::class)
    fun createExportOptions(): EditorSdk2.ExportOptions? {
        // A result other than the PatchProxyResult class means PatchProxy produced the value, so
        // it is returned in place of the options built below.
        val result = PatchProxy.apply(null, this, AsrDebugController::class.java, "3")
        if (result != PatchProxyResult::class.java) {
            return result as EditorSdk2.ExportOptions?
        }
        val exportOptions = EditorSdk2Utils.createDefaultExportOptions()
        exportOptions.setAudioProfile("aac_low")
        exportOptions.setAudioBitrate(256000L)
        // Only a zero cutoff from the defaults is replaced; any non-zero default is kept.
        if (0 == exportOptions.audioCutoff()) {
            exportOptions.setAudioCutoff(20000)
        }
        exportOptions.setDiscardVideoTrackInMediaFile(true)
        return exportOptions
    }

    fun showDebugView(activity: Activity, title: String?, message: String?) {
        if (PatchProxy.applyVoidThreeRefs(activity, title, message, this, AsrDebugController::class.java, "4")) {
            return
        }
        val debugView = BaseCommentViewHolder()
        // If either text is null nothing is shown, although the view holder has already been
        // created.
        if (title != null && message != null) {

            debugView.show(
                title,
                message, activity.findViewById(android.R.id.content)
            )
        }

    }
}
