/*
 * Holds undo and redo history for manually added captions, where each record stands for an add.
 * undo deletes the subtitle in the record's data and redo adds it again through the coordinator;
 * after either, the optional ManualCaptionListener is told. Records move between the base class's
 * undo and redo lists, newest first. onDraftInfo places the newest undo record into the draft.
 */
package com.kwai.sun.hisense.ui.new_editor.subtitle.history

import com.kwai.editor.video_edit.service.VideoEditService
import com.kwai.modules.base.util.ToastHelper
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.EditHistoryRecorder
import com.kwai.sun.hisense.ui.new_editor.history.HistoryManager
import com.kwai.sun.hisense.ui.new_editor.history.HistoryType
import com.kwai.sun.hisense.ui.new_editor.model.VideoEditDraftInfo
import com.kwai.sun.hisense.ui.new_editor.subtitle.SubtitleStickerCoordinator

class ManualCaptionHistory(
    subtitleInteractHelper: SubtitleStickerCoordinator,
    parent: HistoryManager,
    editServiceProvider: VideoEditService
) : EditHistoryRecorder<EditManualCaptionHistoryRecord>(parent, editServiceProvider) {
    private var listener: ManualCaptionListener? = null
    private var interactHelper: SubtitleStickerCoordinator? = subtitleInteractHelper

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    fun setListener(listener: ManualCaptionListener?) {
        this.listener = listener
    }

    override fun getHistoryType(): HistoryType {
        return HistoryType.MANUAL_SUBTITLE_EDITING
    }

    override fun redo() {
        var index = getRedoCount()
        if (index > 0) {
            index -= 1
            val record = getRedoList().removeAt(index)
            getUndoList().add(record)
            applyRecord(record, false)
        }
    }

    override fun undo() {
        val index: Int = getUndoCount()
        if (index > 0) {
            val record: EditManualCaptionHistoryRecord = getUndoList().removeAt(index - 1)
            getRedoList().add(record)
            applyRecord(record, true)
        }
    }

    private fun applyRecord(record: EditManualCaptionHistoryRecord, undo: Boolean) {
        if (undo) {
            record.data?.let {
                // 添加操作的撤销，删除记录
                val stickerConfig = interactHelper?.findSubtitleConfigById(it.id)
                // Copies the live subtitle's text effect index into the record when it is not -1,
                // so a redo of this record re-adds the subtitle with that index.
                if (stickerConfig != null && stickerConfig.subtitleConfigInfo
                        .textEffectConfigIndex != -1
                ) {
                    it.subtitleConfigInfo
                        .textEffectConfigIndex = stickerConfig.subtitleConfigInfo.textEffectConfigIndex
                }
                interactHelper?.deleteSubtitle(it.duplicate(), false)
                // The listener gets false after the delete and true after the re-add, and it is
                // not called when data is null.
                listener?.onRecordApplied(record, false)
            }
        } else {
            //重做
            record.data?.let {
                interactHelper?.addSubtitle(it.duplicate(), true)
                listener?.onRecordApplied(record, true)
            }
        }
        // The add message is built for both directions, and also when data is null and nothing was
        // applied.
        ToastHelper.a(getActionName(R.string.history_caption_add, undo))
    }

    override fun onDraftInfo(videoEditDraftInfo: VideoEditDraftInfo) {
        // 草稿保存撤销栈中最后一条记录
        if (getUndoList().size > 0) {
            // Only the newest undo record is stored. With an empty undo list, the draft field is
            // left as it was.
            videoEditDraftInfo.subtitleHistoryNode = getUndoList()[getUndoList().size - 1]
        }
    }


    interface ManualCaptionListener {
        fun onRecordApplied(record: EditManualCaptionHistoryRecord, undo: Boolean)
    }
}
