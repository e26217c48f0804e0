/*
 * Reacts to the editor service finishing its startup for MultiVideoEditActivity. On success it
 * builds the activity's fragments and view model, tells the editor callback the editor is ready,
 * starts logo identification, and then creates a VideoRatioHelper and schedules its preview setup.
 * On failure it reports the event, shows a toast and closes the activity. It reads and writes the
 * activity's fields directly, so the activity and its views must still exist when the callback
 * arrives.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack.activity

import com.zalmevik.framework.common.model.editor.video_edit.model.ImportVideoEntity
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.ui.new_editor.preview.ImportVideoEditorHelper
import com.kwai.sun.hisense.ui.new_editor.ratio.VideoRatioHelper
import app.analytics.KanasReporter

class EditServiceInitListener constructor(
    private val activity: MultiVideoEditActivity,
    private val editorHelper: MultiVideoEditActivity.EditorHelper?
) :
    ImportVideoEditorHelper.EditServiceInitListener {

    override fun onEditServiceInit(success: Boolean) {
        // When PatchProxy takes the call, the rest of the body is skipped.
        if (PatchProxy.isSupport(EditServiceInitListener::class.java) && PatchProxy.applyVoidOneRefs(
                success,
                this,
                EditServiceInitListener::class.java,
                "1"
            )
        ) {
            return
        }
        // The progress dialog is dismissed for both outcomes, before any branching.
        activity.dismissProgressDialog()
        if (success) {
            activity.initFragments()
            activity.initViewModel()

            activity.mEditorHelper?.let {
                it.editorCallback?.onEditorReady()
            }

            // A fresh import passes the editor project to logo identification. A draft instead
            // rebuilds the edit data from the project and passes that.
            if (!activity.mFromDraft) {
                activity.mIdentifyLogoHelper.startIdentify(
                    activity.mEditorHelper?.editorService?.project!!,
                    activity.applicationContext
                )
            } else {
                activity.mEditorHelper?.let {
                    it.editorService?.let {
                        val trackAssets = it.project?.trackAssets()
                        if (trackAssets != null) {
                            // Replaces videoEntities with one entity built from the first track
                            // asset's path and its clipped start and duration, so no later assets
                            // are carried over.
                            activity.mEditData?.let { data ->
                                data.videoEntities =
                                    listOf(
                                        ImportVideoEntity(
                                            trackAssets.get(0).assetPath(),
                                            trackAssets.get(0).clippedRange().start(),
                                            trackAssets.get(0).clippedRange().duration()
                                        )
                                    )
                            }
                        }
                    }
                }
                activity.mIdentifyLogoHelper.startIdentify(
                    null,
                    activity.applicationContext,
                    activity.mEditData!!
                )
            }

            // This is built only after the fragments, view model and edit data are set up. It
            // receives the constructor's editorHelper, not activity.mEditorHelper.
            activity.videoRatioHelper = VideoRatioHelper(
                editorHelper,
                activity.mEditOpCallback,
                activity.v_ratio_touch,
                activity.ll_edit_fit_fill,
                activity.img_edit_fit_fill,
                activity.tv_edit_fit_fill,
                activity.ll_center_x,
                activity.ll_center_y,
                activity.mFromDraft,
                activity.mIdentifyLogoHelper
            )
            activity.videoRatioHelper?.schedulePreviewInit()
        } else {
            // On failure the task is reported, a toast is shown and the activity finishes.
            KanasReporter.reportOperationTask("SDK_INITIALIZATION_FAILED")
            ToastUtil.showToast("视频编辑器初始化失败")
            activity.finish()
        }
    }
}
