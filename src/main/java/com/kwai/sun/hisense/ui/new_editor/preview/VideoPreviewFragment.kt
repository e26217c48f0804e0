/*
 * Hosts the editor's video preview. When the view is created, it sets the editor paths, reads the
 * edit data and the optional draft info from the arguments, and starts a PreviewController on the
 * layout's texture view. Each provider method passes straight to the current controller, and
 * returns null or false (or does nothing) while there is none. The pause, resume and destroy
 * callbacks drive the same controller. The fragment expects arguments built by newInstance.
 */
package com.kwai.sun.hisense.ui.new_editor.preview

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.kwai.editor.EditorPathManager
import com.kwai.editor.video_edit.model.EditData
import com.kwai.editor.video_edit.model.RecordEditVideoEntity
import com.kwai.editor.video_edit.service.EditService
import com.kwai.module.component.common.base.BaseFragment
import com.kwai.modules.middleware.annotation.LayoutId
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.editor.draft.DraftInfo
import com.kwai.sun.hisense.ui.new_editor.EditViewModel
import com.kwai.sun.hisense.ui.new_editor.IEditServiceProvider
import com.kwai.sun.hisense.ui.new_editor.model.PreviewModel
import com.kwai.sun.hisense.ui.new_editor.preview.provider.PreviewConfig
import com.kwai.sun.hisense.ui.new_editor.preview.provider.PreviewProvider
import com.kwai.sun.hisense.util.FilePathConfig
import com.kwai.video.editorsdk2.Mp4RemuxerEventListener
import com.kwai.video.editorsdk2.PreviewPlayer
import com.kwai.video.editorsdk2.PreviewTextureView
import com.kwai.video.editorsdk2.model.nano.EditorSdk2
import com.velbeno.utility.TextUtils
import java.io.File

@LayoutId(value = R.layout.fragment_video_preview)
class VideoPreviewFragment : BaseFragment(), IEditServiceProvider, PreviewProvider {

    companion object {
        /**
         * @param data edit data
         * @return non-null fragment
         */
        fun newInstance(data: EditData, draftInfo:DraftInfo?): VideoPreviewFragment {
            // These are the keys that onViewCreated reads back, and the draft entry is written
            // only when draftInfo is non-null.
            val args = Bundle().apply {
                putParcelable("edit_data", data)
                draftInfo?.run { putParcelable("draft_data", this) }
            }
            return VideoPreviewFragment().apply { arguments = args }
        }
    }

    /**
     * Stays null until findPreviewView runs, and no preview starts while it is null.
     */
    private var previewView: PreviewTextureView? = null
    /**
     * Overwritten by startPreview with the data actually being previewed, and returned by
     * getEditData.
     */
    private var editData: EditData? = null
    private var draftInfo: DraftInfo? = null

    private lateinit var viewModel: EditViewModel

    /**
     * Handed to each PreviewController created here, and also the source of getPreviewInfo.
     */
    private val config = PreviewConfig()
    /**
     * Null until a preview starts, and every delegate below is a no-op while it is null.
     */
    private var previewController: PreviewController? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to this fragment, so the view model lives as long as the fragment does.
        viewModel = ViewModelProvider(this).get(EditViewModel::class.java)
        findPreviewView(view)
        // The editor paths are set before the controller is created further down this method.
        initEditorPaths()

        editData = arguments?.getSerializable("edit_data") as EditData
        // When the key is absent, draftInfo keeps its previous value, which starts as null.
        arguments?.getSerializable("draft_data")?.also { draftInfo = it as DraftInfo}

        // The preview starts only when both the edit data and the texture view are present.
        editData?.let { data ->
            previewView?.let {
                // activity!! throws if the fragment has no activity at this point.
                startPreview(activity!!, it, data, draftInfo)
            }
        }

        super.onViewCreated(view, savedInstanceState)
    }

    private fun findPreviewView(view: View) {
        previewView = view.findViewById(R.id.preview)
    }

    private fun initEditorPaths() {
        // context!! throws if the fragment has no context.
        EditorPathManager.setContext(context!!)
        //video path
        EditorPathManager.setVideoPath(FilePathConfig.getVideoPath())
        //subtitle effect path
        EditorPathManager.setSubtitleEffectPath(FilePathConfig.getSubtitleEffectPath())
        //blank frame path
        EditorPathManager.setBlankFramePath(FilePathConfig.getBlankFramePath())
        //watermark path
        EditorPathManager.setWaterMarkPath(FilePathConfig.getWaterMarkPath())
    }

    private fun startPreview(context: Context, view: PreviewTextureView, editData: EditData, draftInfo:DraftInfo?) {
        this.editData = editData
        // Destroying any earlier controller first means at most one controller drives the preview
        // view.
        previewController?.destroy()
        previewController = PreviewController(config).also {
            //备份工程存在时，预览走备份工程路径
            if (!TextUtils.isEmpty(editData.backupPath) && File(editData.backupPath).exists()) {
                it.startPreview(context, view, editData.backupPath, draftInfo)
            } else {
                it.startPreview(context, view, editData)
            }
            // The init callback is registered on the same controller right after it starts, and it
            // gets that controller plus the same inputs.
            it.addEditServiceInitListener(EditServiceInitCallback(it, this, editData, context, view, draftInfo))
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // helper method of play controller
    ///////////////////////////////////////////////////////////////////////////

    override fun release() {
        // The controller reference is kept, and it is destroyed only in onDestroy or when
        // startPreview replaces it.
        previewController?.release()
    }

    override fun getPreviewPlayer(): PreviewPlayer? {
        return previewController?.previewPlayer
    }

    override fun getVideoEditorProject(): EditorSdk2.VideoEditorProject? {
        return previewController?.videoEditorProject
    }

    override fun getEditService(): EditService? {
        return previewController?.editService
    }

    override fun addEditServiceInitListener(listener: IEditServiceProvider.EditServiceInitListener) {
        previewController?.addEditServiceInitListener(listener)
    }

    override fun remuxVideos(
        output: String,
        videoPathList: List<RecordEditVideoEntity>,
        listener: Mp4RemuxerEventListener
    ) {
        previewController?.remuxVideos(output, videoPathList, listener)
    }

    override fun stopPlayback() {
        previewController?.stopPlayback()
    }

    override fun handleAction(action: Int): Boolean {
        // Reports false when no controller exists, so callers see the action as unhandled.
        return previewController?.handleAction(action) ?: false
    }

    ///////////////////////////////////////////////////////////////////////////
    // lifecycle methods
    ///////////////////////////////////////////////////////////////////////////

    override fun onPause() {
        // Playback pauses before the base class's onPause runs.
        previewController?.pausePlayback()
        super.onPause()
    }

    override fun onResume() {
        // Playback resumes before the base class's onResume runs.
        previewController?.resumePlayback()
        super.onResume()
    }

    override fun onDestroy() {
        // The controller is destroyed here rather than in onDestroyView. If the view is recreated,
        // startPreview destroys the old controller before making a new one.
        previewController?.destroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    ///////////////////////////////////////////////////////////////////////////
    // preview provider delegate
    ///////////////////////////////////////////////////////////////////////////

    override fun getPreviewInfo() = config.getPreviewInfo()

    override fun onStateChanged(publishing: Boolean, preparing: Boolean) {
    }

    /**
     * Returns the data set by startPreview, or the argument value if no preview started.
     */
    override fun getEditData(): EditData? = editData

    /**
     * Each call returns a fresh PreviewModel.
     */
    override fun createModel() = PreviewModel()
}
