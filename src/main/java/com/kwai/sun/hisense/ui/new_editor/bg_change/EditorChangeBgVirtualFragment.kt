/*
 * Drives the background blur panel: a seek bar whose value divided by 2000 is the project's blur
 * radius. Releasing the thumb after a user drag writes the radius into the project, publishes it
 * on the view model's floatData and pushes a history record tagged with type 3. When history moves
 * to a node with that tag, onHistoryNodeChanged reapplies its radius. The floatData observer then
 * moves the seek bar, so undo, redo and the panel's own writes all keep the bar in step.
 */
package com.kwai.sun.hisense.ui.new_editor.bg_change

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.analytics.KanasReporter
import app.editor.history.ProjectCanvasHelper
import kotlin.Lazy
import bgedit.BgHistoryManager
import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.zalmevik.framework.common.ui.ui.view.seekBar.SignSeekBar
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.BaseHistoryEditorFragment
import com.kwai.sun.hisense.ui.new_editor.HistoryNodeChangedListener
import com.kwai.sun.hisense.ui.new_editor.preview.ImportVideoEditorHelper

class EditorChangeBgVirtualFragment(editorHelper: ImportVideoEditorHelper) :
    BaseHistoryEditorFragment<BgHistoryManager>(editorHelper), SignSeekBar.OnProgressChangedListener,
    HistoryNodeChangedListener<IModel> {

    /**
     * Each view is looked up on first access, so getTopBar and getSeekBar must not be called
     * before the view exists; requireView throws otherwise.
     */
    @JvmField
    val topBarLazy: Lazy<RelativeLayout> =
        lazy { requireView().findViewById<RelativeLayout>(R.id.virtual_top_bar) }
    @JvmField
    val seekBarLazy: Lazy<SignSeekBar> =
        lazy { requireView().findViewById<SignSeekBar>(R.id.virtual_seek_bar) }
    /**
     * Holds the seek bar value at the start of the current drag, so that the release can report a
     * from/to pair.
     */
    @JvmField
    var lastProgress: Float = 0F

    override fun getHistoryManager(): BgHistoryManager {
        return editorHelper.getPreviewControllerOrNull()?.getFilterHelper()!!
    }

    fun getTopBar(): RelativeLayout {
        return topBarLazy.value
    }

    fun getSeekBar(): SignSeekBar {
        return seekBarLazy.value
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_edit_bg_virtural_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getTopBar().setOnClickListener {
            openPage(EditorChangeBgVirtualFragment::class.java)
        }
        getSeekBar().setOnProgressChangedListener(this)
        getSeekBar().setDefaultValue(-1F)
        // Seek bar progress is the blur radius scaled by 2000
        getSeekBar().setProgress(
            (ProjectCanvasHelper.getBlurRadius(editorHelper.getEditorServiceOrNull()!!.project) ?: 0F) * 2000
        )

        // Re-syncs the bar whenever floatData changes: for example, a radius of 0.05 becomes
        // progress 100, and null counts as 0. The observer is bound to viewLifecycleOwner, so it
        // stops when the view is destroyed.
        editorHelper?.getViewModelOrNull()?.floatData?.observe(viewLifecycleOwner) {
            getSeekBar().setProgress((it ?: 0F) * 2000)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Re-reads the radius from the project on every reveal, because it may have changed
            // while the panel was hidden. A missing radius shows as 0.
            getSeekBar().setProgress(
                (ProjectCanvasHelper.getBlurRadius(editorHelper.getEditorServiceOrNull()!!.project) ?: 0F) * 2000
            )
            KanasReporter.reportElementShow(
                "PANEL_CANVAS_BLUR"
            )
        }
    }

    /**
     * Values during a drag are ignored; the blur is applied only once, in onStopTrackingTouch.
     */
    override fun onProgressChanged(
        seekbar: SignSeekBar?,
        progress: Int,
        progressFloat: Float,
        fromUser: Boolean
    ) {
    }

    override fun onStartTrackingTouch(
        seekbar: SignSeekBar?,
        thumb: Int,
        progress: Float,
        fromUserTouch: Boolean
    ) {
        lastProgress = progress
    }

    override fun onStopTrackingTouch(
        seekbar: SignSeekBar?,
        thumb: Int,
        progress: Float,
        fromUserTouch: Boolean
    ) {
        // Only releases from a user touch continue. Any other release neither changes the project
        // nor adds history.
        if (!fromUserTouch) {
            return
        }
        // Converts seek bar units back to a radius: progress 100 gives 0.05.
        val progressF= progress / 2000F
        ProjectCanvasHelper.setBlurredImageBackground(
            editorHelper!!.getEditorServiceOrNull()!!,
            "",
            progressF)
        editorHelper?.getViewModelOrNull()?.floatData?.value = progressF
        // Type 3 is the tag that onHistoryNodeChanged filters on, so both places must use the same
        // value. The current frame template is stored in the same record.
        getHistoryManager().addRecord(
            EditBgHistoryNode(
                true,
                null,
                editorHelper?.getViewModelOrNull()?.frameTemplateData?.value,
                progressF,
                3
            )
        )
        val bundle = Bundle()
        // Both values are reported in seek bar units, not as radii.
        bundle.putFloat("from",lastProgress)
        bundle.putFloat("to",progress)
        KanasReporter.reportOperationTaskWithParams(
            "CANVAS_BLUR",
            bundle
        )
    }

    /**
     * Only nodes tagged 3 are applied. Setting floatData here also moves the seek bar through the
     * observer registered in onViewCreated.
     */
    override fun onHistoryNodeChanged(node: IModel) {
        if (node is EditBgHistoryNode && node.currentType == 3) {
            ProjectCanvasHelper.setBlurredImageBackground(
                editorHelper!!.getEditorServiceOrNull()!!,
                "", node.blurRadius
            )
            editorHelper?.getViewModelOrNull()?.floatData?.value = node.blurRadius
        }
    }
}
