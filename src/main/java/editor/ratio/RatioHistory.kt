/*
 * Keeps undo and redo history of the project's aspect ratio as RatioModel records in
 * AbstractRecordEditor's lists. The constructor picks the listed RatioModel whose ratio equals
 * output width over height, else RatioModel.getNoneData(). redo moves the last redo record to the
 * undo list and applies it; save does the reverse, then reapplies the new last undo record, or
 * currentRecord once the undo list is empty. applyRatio records the model with pushRecord while
 * canUndo2() is true, otherwise writes it to the project and signals the panel.
 */
package editor.ratio

import app.editor.history.AbstractRecordEditor
import app.editor.history.ProjectCanvasHelper
import app.history.HistoryOwner
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.editor.video_edit.service.VideoEditService
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.ui.new_editor.EditorViewModel
import com.kwai.sun.hisense.ui.new_editor.history.HistoryType
import com.kwai.sun.hisense.ui.new_editor.model.RatioModel
import com.kwai.sun.hisense.ui.new_editor.model.VideoEditDraftInfo

class RatioHistory(parent: HistoryOwner, editProvider: VideoEditService) :
    AbstractRecordEditor<RatioModel>(parent, editProvider) {
    var ratioPanel: EditorViewModel? = null

    init {
        val project = editProvider.project
        if (project != null) {
            val ratio: Float
            // A zero output width gives 0 instead of dividing; 1080 by 1920 gives 0.5625, which
            // has to equal a list entry's ratio exactly because the floats are compared with ==.
            ratio = if (project.projectOutputWidth() == 0) {
                0f
            } else {
                project.projectOutputWidth().toFloat() / project.projectOutputHeight()
            }
            for (ratioModel in RatioModel.getList()) {
                if (ratioModel.ratio == ratio) {
                    currentRecord = ratioModel
                    break
                }
            }
        }
        // Also covers a missing project or a ratio with no exact match in the list.
        if (currentRecord == null) {
            currentRecord = RatioModel.getNoneData()
        }
    }

    fun showRatioName(content: String, isAdd: Boolean) {
        if (PatchProxy.isSupport(RatioHistory::class.java) && PatchProxy.applyVoidTwoRefs(
                content,
                isAdd,
                this,
                RatioHistory::class.java,
                "4"
            )
        ) {
            return
        }
        ToastUtil.showToast(content)
    }

    override fun getType2(): HistoryType {
        return HistoryType.RATIO
    }

    override fun redo() {
        if (PatchProxy.applyVoid(null, this, RatioHistory::class.java, "1")) {
            return
        }
        if (getRedoCount() > 0) {
            // Taking from the end makes each list act as a stack; an empty redo list does nothing.
            val redo = getRedoList().removeAt(getRedoCount() - 1)
            getUndoList().add(redo)
            applyRatio(redo)
            showRatioName(redo.name, false)
        }
    }

    override fun save() {
        if (PatchProxy.applyVoid(null, this, RatioHistory::class.java, "2")) {
            return
        }
        if (getUndoCount() > 0) {
            val undo = getUndoList().removeAt(getUndoCount() - 1)
            getRedoList().add(undo)
            if (getUndoList().size > 0) {
                val s = getUndoList()[getUndoList().size - 1]
                applyRatio(s)
                showRatioName(s.name, true)
            } else {
                // With no undo entries left, the baseline from the constructor or restoreInstance
                // is applied again.
                val record = currentRecord
                if (record != null) {
                    applyRatio(record)
                    showRatioName(record.name, true)
                }
            }
        }
    }

    fun applyRatio(ratioModel: RatioModel) {
        if (PatchProxy.applyVoidOneRefs(ratioModel, this, RatioHistory::class.java, "3")) {
            return
        }
        if (canUndo2()) {
            pushRecord(ratioModel)
        } else {
            ProjectCanvasHelper.applyAspectRatio(editService, ratioModel)
            // visibleData gets true only when a view model has been attached.
            if (ratioPanel != null) {
                val data = ratioPanel!!.visibleData
                data?.postValue(true)
            }
        }
    }

    override fun saveInstance(videoEditDraftInfo: VideoEditDraftInfo) {
        if (PatchProxy.applyVoidOneRefs(videoEditDraftInfo, this, RatioHistory::class.java, "5")) {
            return
        }
        // An empty undo list leaves the draft's ratioModel as it was.
        if (getUndoList().size > 0) {
            videoEditDraftInfo.ratioModel =
                getUndoList()[getUndoList().size - 1]
        }
    }

    override fun restoreInstance(videoEditDraftInfo: VideoEditDraftInfo) {
        if (PatchProxy.applyVoidOneRefs(videoEditDraftInfo, this, RatioHistory::class.java, "6")) {
            return
        }
        // The draft's model is taken as the baseline without matching it against
        // RatioModel.getList().
        currentRecord = videoEditDraftInfo.ratioModel
    }
}
