/*
 * Keeps aspect-ratio edits on two stacks of applied and removed records, held by the
 * EditHistoryRecorder base, and replays them on the video project. The constructor picks the
 * starting record from the project's output size, or the none preset if nothing matches. Undo and
 * redo each move one record between the stacks, apply the ratio now in effect and toast its name.
 * Draft snapshots take the top applied record.
 */
package com.kwai.sun.hisense.ui.new_editor.ratio

import com.kwai.editor.video_edit.service.VideoEditService
import com.kwai.modules.base.util.ToastHelper
import com.kwai.sun.hisense.ui.new_editor.EditHistoryRecorder
import app.editor.history.ProjectCanvasHelper
import com.kwai.sun.hisense.ui.new_editor.EditorViewModel
import com.kwai.sun.hisense.ui.new_editor.history.HistoryManager
import com.kwai.sun.hisense.ui.new_editor.history.HistoryType
import com.kwai.sun.hisense.ui.new_editor.model.RatioModel
import com.kwai.sun.hisense.ui.new_editor.model.VideoEditDraftInfo

class RatioHistory : EditHistoryRecorder<RatioModel> {

    private var callback: EditorViewModel? = null

    constructor(parent: HistoryManager, editProvider: VideoEditService) : super(parent,
        editProvider) {
        // Pick the preset whose ratio matches the project's current output size
        editProvider.project?.let { project ->
            val ratio = if (project.projectOutputWidth == 0) 0f else
                project.projectOutputWidth.toFloat() / project.projectOutputHeight
            // any stops at the first preset whose ratio is exactly equal, so at most one record is
            // set; e.g. 1080 by 1920 gives 0.5625 and matches only a preset with that exact float.
            RatioModel.getList().any { model ->
                if (model.ratio == ratio) {
                    setCurrentRecord(model)
                    true
                } else false
            }
        }
        // Reached when there is no project or no exact match, so a current record always exists
        // after construction.
        if (currentRecord == null) {
            setCurrentRecord(RatioModel.getNoneData())
        }
    }

    override fun getHistoryType(): HistoryType = HistoryType.RATIO

    fun setCallback(callback: EditorViewModel?) {
        this.callback = callback
    }

    override fun undo() {
        val count = getRemovedCount()
        if (count > 0) {
            // Pops the most recently removed record, pushes it back onto the applied stack and
            // applies it.
            val last = getRemovedRecords().removeAt(count - 1)
            getAppliedRecords().add(last)
            applyRatio(last)
            showToast(last.name, false)
        }
    }

    override fun redo() {
        val count = getAppliedCount()
        if (count > 0) {
            val next = getAppliedRecords().removeAt(count - 1)
            getRemovedRecords().add(next)
            // After the pop, the new top of the applied stack is in effect; when that stack is
            // empty, the constructor's starting record is reapplied.
            if (getAppliedRecords().size > 0) {
                val current = getAppliedRecords()[getAppliedRecords().size - 1]
                applyRatio(current)
                showToast(current.name, true)
            } else {
                currentRecord?.let {
                    applyRatio(it)
                    showToast(it.name, true)
                }
            }
        }
    }

    private fun applyRatio(model: RatioModel) {
        // Registered listeners take over applying the ratio; only without them is the canvas
        // changed here and the view shown.
        if (hasListeners()) {
            notifyListeners(model)
        } else {
            ProjectCanvasHelper.applyAspectRatio(editProvider, model)
            callback?.getVisibleLiveData()?.postValue(true)
        }
    }

    private fun showToast(name: String, isDo: Boolean) {
        ToastHelper.showSuccess(name)
    }

    override fun onDraftInfo(videoEditDraftInfo: VideoEditDraftInfo) {
        // With nothing applied, the draft keeps whatever ratio it already had.
        if (getAppliedRecords().size > 0) {
            videoEditDraftInfo.ratioModel = getAppliedRecords()[getAppliedRecords().size - 1]
        }
    }
}
