/*
 * Shows a preview of a quick-produce music video and lets the user publish it, re-record it or
 * leave. The draft arrives through setEditData or from saved state, and startEditor then builds an
 * EditorHelper that binds the editor service to the preview view. When the service reports that it
 * is ready, the fragment shows the music title, applies the font style and creates the
 * MusicPreviewPresenter. The publish button exports the video, saves the draft and then submits an
 * upload task. Both the remake action and the exit action drop the draft through MVDraftService
 * before calling notifyStep.
 */
package com.kwai.sun.hisense.ui.quick_produce.fragment

import android.content.DialogInterface
import android.graphics.Outline
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import com.kwai.editor.DraftBase
import com.kwai.editor.video_edit.model.DraftData
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData
import com.kwai.editor.video_edit.report.EditEventReporter
import com.kwai.module.component.common.utils.ToastUtil
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.editor.draft.DraftService
import com.kwai.sun.hisense.ui.editor.draft.MVDraftService
import com.kwai.sun.hisense.ui.editor_mv.EditorMvExportGuard
import com.kwai.sun.hisense.ui.editor_mv.preview.MvEditorHelper
import com.kwai.sun.hisense.ui.editor_mv.publish.PublishTaskFactory
import com.kwai.sun.hisense.ui.mine.card.MyCardActivity
import com.kwai.sun.hisense.ui.quick_produce.presenter.MusicPreviewPresenter
import com.kwai.sun.hisense.ui.upload.UploadManagerImpl
import com.kwai.sun.hisense.ui.view.CharactersFitMarqueeTextView
import com.kwai.sun.hisense.util.FilePathConfig
import com.kwai.sun.hisense.util.dialog.AlertDialog
import com.kwai.sun.hisense.util.file.FileUtil
import com.kwai.sun.hisense.util.log.event.PageActionLogger
import com.kwai.sun.hisense.util.util.ScreenUtils
import com.kwai.video.clipkit.ClipPreviewPlayer
import com.kwai.video.clipkit.ClipPreviewTextureView
import com.kwai.video.editorsdk2.PreviewTextureView
import org.parceler.Parcels
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class QuickMusicPreviewFragment : QuickProduceBaseFragment() {
    companion object

    /**
     * Created in renderMusicInfo only after the editor service starts successfully, so back
     * presses before that skip straight to the exit dialog.
     */
    private var previewPresenter : MusicPreviewPresenter? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_quick_produce_preview, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireView().findViewById<ImageView>(R.id.iv_back).layoutParams as ViewGroup.MarginLayoutParams).topMargin = ScreenUtils.getStatusBarHeight()
        // Changing layoutParams in place does not trigger a new layout, so one is requested here.
        requireView().findViewById<ImageView>(R.id.iv_back).requestLayout()
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackPressed() }
        // Rounds the preview corners with a 20dp radius, taken from the view's current size each
        // time the outline is computed.
        requireView().findViewById<ClipPreviewTextureView>(R.id.preview).outlineProvider = object: ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, ScreenUtils.dpToPx(20f))
            }
        }
        // Without this the outline is only used for shadows and the video would still draw with
        // square corners.
        requireView().findViewById<ClipPreviewTextureView>(R.id.preview).clipToOutline = true
        requireView().findViewById<TextView>(R.id.btn_remake).setOnClickListener {
            // The confirm button drops the draft and moves to step 1; cancelling by button or by
            // back reports "cancel".
            AlertDialog.AlertDialogCreator(activity)
                    .setMessage("歌曲尚未保存，是否重录？")
                    .setNegativeButton(R.string.cancel, DialogInterface.OnClickListener { dialog, _ -> EditEventReporter.reportClick("cancel");dialog.dismiss() })
                    .setPositiveButton(R.string.remake, DialogInterface.OnClickListener { _, _ -> EditEventReporter.reportClick("re_record");discardDraft() })
                    .setOnCancelListener(DialogInterface.OnCancelListener { EditEventReporter.reportClick("cancel") })
                    .build().show()
            EditEventReporter.reportDialogShow()
        }
        // Restores the draft before checking it, so a recreated fragment restarts the preview
        // without a new setEditData call.
        restoreEditData(savedInstanceState)
        if (editData != null) {
            startEditor()
        }
    }

    /**
     * Replaced on every startEditor call; null until the first one.
     */
    private var editor: EditorHelper? = null

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the "edit_data" key, which restoreEditData reads back.
        outState.putParcelable("edit_data", Parcels.wrap(editData))
    }

    /**
     * Resumes playback and the title marquee when the page becomes visible, mirroring
     * onFragmentInvisible.
     */
    override fun onFragmentVisible(visible: Boolean) {
        super.onFragmentVisible(visible)
        editor?.editorService?.resume()
        requireView().findViewById<CharactersFitMarqueeTextView>(R.id.tv_music_name).startMarquee()
    }

    override fun onFragmentInvisible(visible: Boolean) {
        super.onFragmentInvisible(visible)
        editor?.editorService?.pause()
        requireView().findViewById<CharactersFitMarqueeTextView>(R.id.tv_music_name).stopMarquee()
    }


    private  fun restoreEditData(bundle: Bundle?) {
        if (bundle != null) {
            // Parcels.unwrap restores the draft object that onSaveInstanceState wrapped.
            editData = Parcels.unwrap<BrileDexData>(bundle.getParcelable<Parcelable>("edit_data"))
        }
    }

    /**
     * Checks in order: the base class, then the presenter, then the exit dialog; it always returns
     * true, so back is never passed on.
     */
    override fun onBackPressed(): Boolean {
        if (super.onBackPressed()) {
            return true
        }
        if (previewPresenter?.handleBackPressed() == true) {
            return true
        }
        showExitDialog()
        return true
    }

    /**
     * Confirming drops the draft and moves to step 0, unlike remake, which moves to step 1.
     */
    private fun showExitDialog() {
        PageActionLogger.logShow()
        AlertDialog.AlertDialogCreator(context)
                .setMessage("歌曲尚未保存，是否退出？")
                .setNegativeButton(R.string.cancel, DialogInterface.OnClickListener { dialog, _ -> PageActionLogger.logAction("cancel");dialog.dismiss() })
                .setPositiveButton(R.string.confirm_exit, DialogInterface.OnClickListener { dialog, _ -> PageActionLogger.logAction("exit");dialog.dismiss();MVDraftService.getInstance().drop(editData, null);notifyStep(0) })
                .setOnCancelListener(DialogInterface.OnCancelListener { PageActionLogger.logAction("cancel") })
                .build().show()
    }

    /**
     * The draft being previewed; set by setEditData or restored from saved state, and saved again
     * in onSaveInstanceState.
     */
    private var editData: BrileDexData? = null

    /**
     * Adds the launch "from" extra and the draft's music id to the page parameters only when both
     * the activity and the draft exist.
     */
    override fun getPageParam(): Bundle? {
        return if (activity != null && editData != null) {
            Bundle().apply {
                putString("from", requireActivity().intent.getStringExtra("from"))
                putString("music_id", editData!!.musicId)
            }
        } else {
            super.getPageParam()
        }
    }

    override fun getPageName(): String {
        return "QUICKLY_PUBLISH_RECORDING_PREVIEW"
    }

    /**
     * If the view is not created yet, only the field is set, and onViewCreated starts the editor
     * later.
     */
    fun setEditData(data: BrileDexData?) {
        editData = data
        if (isFragmentCreated()) {
            startEditor()
        }
    }

    private fun discardDraft() {
        MVDraftService.getInstance().drop(editData, null)
        notifyStep(1)
    }

    /**
     * Only starts initialisation; the result arrives in the listener registered by EditorHelper's
     * init block.
     */
    private fun startEditor() {
        editor = EditorHelper()
        editor!!.startEditorPreview()
    }

    inner class EditorHelper : MvEditorHelper() {

        init {
            // Sets the shared video path before initPreview runs, because init runs when the
            // helper is constructed.
            DraftBase.videoPath = FilePathConfig.getVideoPath()
            setEditServiceInitListener(object : MvEditorHelper.EditServiceInitListener {
                // Runs the setup steps only on success; on failure it drops the draft and moves to
                // step 1.
                override fun onEditServiceInit(success: Boolean) {
                    dismissProgressDialog()
                    if (success) {
                        renderMusicInfo()
                        applyFontStyle()
                        // Playback starts here, after the title and font are applied.
                        editorService?.resume()
                    } else {
                        ToastUtil.showToast("视频编辑器初始化失败")
                        discardDraftAndExit()
                    }
                }
            })
        }

        fun startEditorPreview() {
            val context = activity!!
            // The preview view is cast to PreviewTextureView, and editData is asserted non-null.
            initPreview(context , (requireView().findViewById<ClipPreviewTextureView>(R.id.preview)as PreviewTextureView),(editData)!!)
        }
    }

    /**
     * Sets the font only when both the path and the id are present, with the id converted to Long;
     * the colour is set on its own.
     */
    private fun applyFontStyle() {

        editData?.fontTextPath?.let {
            editData?.fontTextId?.let { it1 ->
                val fontId = it1.toLong()
                editor?.editorService?.setFontText(it,
                    fontId
                )
            }
        }
        editData?.fontTextColor?.let { editor?.editorService?.setFontColor(it) }
    }

    private fun renderMusicInfo() {
        editData?.let { data ->
            requireView().findViewById<CharactersFitMarqueeTextView>(R.id.tv_music_name).text = data.musicName + " - " + data.singerName
            requireView().findViewById<CharactersFitMarqueeTextView>(R.id.tv_music_name).startMarquee()
            // Built here because it needs a ready editor, which the init callback guarantees.
            previewPresenter = MusicPreviewPresenter(editor!!, requireView())
            requireView().findViewById<TextView>(R.id.btn_publish).setOnClickListener {
                editor?.editorService?.eventListener?.onEvent("PUBLISH_BUTTON", editData, false)
                // The progress dialog stays up until the draft update finishes, either way.
                showProgressDialog("",false)
                // The file name gets a 13-character stamp of the form yyMMdd_HHmmss, so each
                // second gives a new export file.
                val sdf = SimpleDateFormat("yyMMdd_HHmmss", Locale.US)
                val currentDate = Date(System.currentTimeMillis())
                val time = sdf.format(currentDate)
                val exportPath: String =
                    FileUtil.getDirectory(context, "export") + "/KSF_exported_video_" + time + ".mp4"
                editor?.editorService?.let {
                    // The export reuses the live preview player, preview view and filter listener,
                    // so it renders what is being previewed.
                    EditorMvExportGuard.create()
                        .withPlayer(it.previewPlayer as ClipPreviewPlayer)
                        .withPreviewView(it.previewView)
                        .withFilterListener(it.filterListener).export(exportPath,"")
                }

                // The first selected image, if any, becomes the cover
                var coverPath: String? = FilePathConfig.getImagePath()
                // Without selected images the cover stays at FilePathConfig's default image path.
                val list = data.selectedImageInfoList
                if (list != null && !list.isEmpty()) {
                    coverPath = data.selectedImageInfoList?.get(0)?.localPath
                }
                val publishData = editData!!
                val publishCoverPath = coverPath!!
                val outputPath = exportPath
                // The task is built before the draft is saved but is only submitted once the save
                // succeeds.
                val task = PublishTaskFactory.create(publishData, publishCoverPath, outputPath, editor!!)
                MVDraftService.getInstance().update(data, object : DraftService.IOperateListener {
                    override fun onSucceed(draftInfo: DraftData) {
                        task.coverPath = publishCoverPath
                        // Reports three flags: original as 1 or 0, description present as 1 or 0,
                        // and private as 0 or 1.
                        EditEventReporter.reportPublish(if(task.isOriginal )1 else 0 ,  if (task.description.isNullOrEmpty())  0 else 1,if (task.isPrivate )0 else 1 )
                        // Submitting happens before the page closes, so the upload continues after
                        // this activity finishes.
                        UploadManagerImpl.getInstance().submitExportTask(task, null, true)
                        dismissProgressDialog()
                        val activity = this@QuickMusicPreviewFragment.activity
                        if (activity != null) {
                            MyCardActivity.startWithFeed(activity ,"quick_publish")
                            activity.finish()
                        }
                    }

                    // On failure no task is submitted, and the user stays on the page and can
                    // retry.
                    override fun onFailed(draftInfo: DraftData?) {
                        dismissProgressDialog()
                        ToastUtil.showToast("创建发布任务失败，请重试")
                    }
                })

            }
        }
    }

    /**
     * Used when editor initialisation fails; it drops the draft and moves to step 1, like the
     * remake action.
     */
    private fun discardDraftAndExit() {
        MVDraftService.getInstance().drop(editData, null)
        notifyStep(1)
    }

}
