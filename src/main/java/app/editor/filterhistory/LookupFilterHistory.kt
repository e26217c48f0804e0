/*
 * Keeps undo and redo history for the lookup colour filter on top of AbstractRecordEditor, whose
 * undo and redo lists hold KSLookupFilterItem entries. At construction the project's default
 * lookup filter becomes the current record, and save falls back to it once the undo list is empty.
 * redo and save move the newest entry between the two lists and then pass an item to applyFilter,
 * which either records it or sets the canvas colour filter directly, depending on canUndo2.
 * saveInstance and restoreInstance carry the newest undo entry into a draft and the draft's item
 * back into the current record.
 */
package app.editor.filterhistory

import app.editor.history.AbstractRecordEditor
import app.editor.history.ProjectCanvasHelper
import app.history.HistoryOwner
import app.util8.AppContextHolder
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.editor.video_edit.service.VideoEditService
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.history.HistoryType
import com.kwai.sun.hisense.ui.new_editor.model.VideoEditDraftInfo
import com.kwai.sun.hisense.ui.record.filter.KSLookupFilterItem

/**
- 滤镜历史实现类
 */
class LookupFilterHistory(parent: HistoryOwner, editProvider: VideoEditService) : AbstractRecordEditor<KSLookupFilterItem>(parent, editProvider) {

    init {
        //当前滤镜数据记录一下
        setCurrentRecord(ProjectCanvasHelper.getDefaultLookupFilter(editProvider.project))
    }

    override fun getType2(): HistoryType {
        return HistoryType.FILTER
    }

    override fun redo() {
        if (PatchProxy.applyVoid(null, this, LookupFilterHistory::class.java, "1")) {
            return
        }
        // With an empty redo list nothing happens; otherwise the newest redo entry moves to the
        // end of the undo list before it is applied.
        if (getRedoCount() > 0) {
            val redoFilterItem = getRedoList().removeAt(getRedoCount() - 1)
            getUndoList().add(redoFilterItem)
            applyFilter(redoFilterItem)
        }
    }

    override fun save() {
        if (PatchProxy.applyVoid(null, this, LookupFilterHistory::class.java, "2")) {
            return
        }
        // Moves the newest undo entry onto the redo list, then re-applies whichever entry is now
        // on top of the undo list, or the current record when none is left; with two entries, the
        // first is re-applied.
        if (getUndoCount() > 0) {
            val undoFilterItem = getUndoList().removeAt(getUndoCount() - 1)
            getRedoList().add(undoFilterItem)
            if (getUndoList().size > 0) {
                applyFilter(getUndoList()[getUndoList().size - 1])
            } else {
                val record = currentRecord
                if (record != null) {
                    applyFilter(record)
                }
            }
        }
    }

    override fun restoreInstance(info: VideoEditDraftInfo) {
        if (PatchProxy.applyVoidOneRefs(info, this, LookupFilterHistory::class.java, "5")) {
            return
        }
        // Only the current record is restored; the undo and redo lists are left as they are.
        currentRecord = info.ksLookupFilterItem
    }

    override fun saveInstance(info: VideoEditDraftInfo) {
        if (PatchProxy.applyVoidOneRefs(info, this, LookupFilterHistory::class.java, "4")) {
            return
        }
        // Nothing is written when the undo list is empty, so the draft keeps whatever filter item
        // it already held.
        if (getUndoList().size > 0) {
            info.ksLookupFilterItem = getUndoList()[getUndoList().size - 1]
        }
    }

    /**
     * 应用滤镜
     */
    fun applyFilter(filterItem: KSLookupFilterItem?) {
        if (PatchProxy.applyVoidOneRefs(filterItem, this, LookupFilterHistory::class.java, "3")) {
            return
        }
        // filterItem must not be null, since each branch dereferences it with !!. A lookupID of -1
        // shows the cancel message instead, and in the else branch it also clears the canvas
        // filter by passing null.
        if (canUndo2()) {
            pushRecord(filterItem!!)
            if (filterItem!!.lookupID != -1) ToastUtil.showToast(AppContextHolder.getAppContext().getString(R.string.history_filter, filterItem!!.name))
            else ToastUtil.showToast(AppContextHolder.getAppContext().getString(R.string.history_cancel_filter, filterItem!!.name))
        } else {
            if (filterItem!!.lookupID != -1) {
                ToastUtil.showToast(AppContextHolder.getAppContext().getString(R.string.history_filter, filterItem!!.name))
                ProjectCanvasHelper.setColorFilter(editService, filterItem!!)
            } else {
                ToastUtil.showToast(AppContextHolder.getAppContext().getString(R.string.history_cancel_filter, filterItem!!.name))
                ProjectCanvasHelper.setColorFilter(editService, null)
            }
        }
    }
}
