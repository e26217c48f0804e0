/*
 * Keeps an undo and redo history of lookup color filters for a video edit project by moving
 * records between an applied list and a reverted list. Each step applies the chosen record and
 * shows a toast. The newest applied record is what gets saved into a draft.
 */
package com.kwai.sun.hisense.ui.new_editor.filter

import com.kwai.editor.video_edit.service.VideoEditService
import com.kwai.module.component.common.utils.GlobalData
import com.kwai.modules.base.lifecycle.OnDestroyListener
import com.kwai.modules.base.util.ToastHelper
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.EditHistoryRecorder
import app.editor.history.ProjectCanvasHelper
import com.kwai.sun.hisense.ui.new_editor.history.HistoryManager
import com.kwai.sun.hisense.ui.new_editor.history.HistoryType
import com.kwai.sun.hisense.ui.new_editor.model.VideoEditDraftInfo
import com.kwai.sun.hisense.ui.record.filter.KSLookupFilterItem

class FilterHistoryEditor(parent: HistoryManager, editProvider: VideoEditService) :
    EditHistoryRecorder<KSLookupFilterItem>(parent, editProvider), OnDestroyListener {

    /**
     * Seeds the history with the project's current default filter before any user change.
     */
    init {
        addRecord(ProjectCanvasHelper.getDefaultLookupFilter(editProvider.videoEditorProject))
    }

    override fun getHistoryType(): HistoryType {
        return HistoryType.FILTER
    }

    override fun undo() {
        // Moves the newest reverted record back onto the applied list and applies it; with nothing
        // reverted, this does nothing.
        val size = getRevertedCount()
        if (size > 0) {
            val item = getRevertedRecords().removeAt(size - 1)
            getAppliedRecords().add(item)
            applyItem(item)
        }
    }

    override fun redo() {
        // For example, applied [A, B] becomes [A], and A is applied; if the list empties,
        // getCurrentRecord is applied instead, unless it is null.
        val size = getAppliedCount()
        if (size > 0) {
            val item = getAppliedRecords().removeAt(size - 1)
            getRevertedRecords().add(item)
            if (getAppliedRecords().size > 0) {
                applyItem(getAppliedRecords()[getAppliedRecords().size - 1])
            } else {
                val record = getCurrentRecord()
                if (record != null) {
                    applyItem(record)
                }
            }
        }
    }

    /**
     * When listeners are registered, they get the item and the project is not changed here; a
     * lookupID of -1 means no filter, so the project filter is set to null.
     */
    private fun applyItem(item: KSLookupFilterItem) {
        if (hasListeners()) {
            notifyListeners(item)
            if (item.lookupID != -1) {
                ToastHelper.showToast(GlobalData.app().getString(R.string.history_filter, item.name))
            } else {
                ToastHelper.showToast(GlobalData.app().getString(R.string.history_cancel_filter, item.name))
            }
        } else {
            if (item.lookupID != -1) {
                ToastHelper.showToast(GlobalData.app().getString(R.string.history_filter, item.name))
                ProjectCanvasHelper.setColorFilter(getEditProvider(), item)
            } else {
                ToastHelper.showToast(GlobalData.app().getString(R.string.history_cancel_filter, item.name))
                ProjectCanvasHelper.setColorFilter(getEditProvider(), null)
            }
        }
    }

    override fun onDraftInfo(videoEditDraftInfo: VideoEditDraftInfo) {
        // With no applied records, the draft's filter is left unchanged.
        if (getAppliedRecords().size > 0) {
            videoEditDraftInfo.ksLookupFilterItem = getAppliedRecords()[getAppliedRecords().size - 1]
        }
    }
}
