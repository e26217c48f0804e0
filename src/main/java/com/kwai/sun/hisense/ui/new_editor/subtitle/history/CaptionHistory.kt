/*
 * Keeps the caption editing history as undo and redo lists of CaptionHistoryRecord and replays
 * records through the SubtitleStickerCoordinator. undo and redo each take the newest record from
 * one list, append it to the other and call applyRecord. applyRecord picks the coordinator call
 * from record.currentType and the direction. Undo restores lastData for edits or reverses an add
 * or delete, while redo applies data again. If the coordinator is null, records still move between
 * the lists but no subtitle changes.
 */
package com.kwai.sun.hisense.ui.new_editor.subtitle.history

import com.kwai.module.component.common.utils.GlobalData
import com.kwai.modules.base.util.ToastHelper
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.history.HistoryBase
import com.kwai.sun.hisense.ui.new_editor.history.HistoryManager
import com.kwai.sun.hisense.ui.new_editor.history.HistoryType
import com.kwai.sun.hisense.ui.new_editor.multitrack.model.Segment
import com.kwai.sun.hisense.ui.new_editor.subtitle.SubtitleStickerCoordinator

class CaptionHistory(
    parent: HistoryManager, private var interactHelper: SubtitleStickerCoordinator?
) : HistoryBase<CaptionHistoryRecord>(parent) {

    override fun getHistoryType(): HistoryType {
        return HistoryType.CAPTION
    }

    /**
     * Loads the string resource with one format argument, the undo word when undo is true and the
     * redo word otherwise, so one resource serves both directions.
     */
    private fun getActionText(string: Int, undo: Boolean): String {
        return GlobalData.app().getString(
            string, if (undo) "撤销" else "重做"
        )
    }

    override fun redo() {
        // Redo takes the last entry of the redo list, which is the most recently undone record.
        // For example, with redo list [A, B] the index 2 becomes 1, B moves to the end of the undo
        // list and is applied with undo false. An empty list does nothing.
        var index = getRedoCount()
        if (index > 0) {
            index -= 1
            val record = getRedoList().removeAt(index)
            getUndoList().add(record)
            applyRecord(record, false)
        }
    }

    override fun undo() {
        // Mirror of redo: with undo list [A, B], B at index 1 is removed, appended to the redo
        // list and applied with undo true, so the next redo picks B again.
        val index = getUndoCount()
        if (index > 0) {
            val record = getUndoList().removeAt(index - 1)
            getRedoList().add(record)
            applyRecord(record, true)
        }
    }


    override fun addRecord(record: CaptionHistoryRecord) {
        super.addRecord(record)
    }

    private fun applyRecord(record: CaptionHistoryRecord, undo: Boolean) {
        // A currentType outside 0 to 5 matches no branch, so the record still moves between the
        // lists but nothing is applied and no text is built.
        when (record.currentType) {
            0 -> { // 添加
                if (undo) {
                    record.data?.let {
                        // 添加操作的撤销，删除记录
                        val stickerConfig: Segment? =
                            interactHelper?.findSubtitleConfigById(it.id)
                        // Before deleting, the live segment's text effect index is copied into the
                        // record's data when it is not -1. A later re-add from this same record
                        // then carries that index instead of the one saved when the record was
                        // made.
                        if (stickerConfig != null && stickerConfig.subtitleConfigInfo
                                .textEffectConfigIndex != -1
                        ) {
                            it.subtitleConfigInfo.textEffectConfigIndex = stickerConfig.subtitleConfigInfo.textEffectConfigIndex
                        }
                        interactHelper?.deleteSubtitle(it.duplicate(), false)
                    }
                } else {
                    // A duplicate of the stored data is passed rather than the record's own
                    // object, because the same record can be applied again by later undos and
                    // redos.
                    record.data?.let { interactHelper?.addSubtitle(it.duplicate(), true) }
                }
                ToastHelper.a(getActionText(R.string.history_caption_add, undo))
            }
            1 -> { // 删除
                if (undo) {
                    record.data?.let {
                        //删除操作的撤销，添加记录
                        interactHelper?.addSubtitle(it.duplicate(), true)
                    }
                } else {
                    record.data?.let {
                        val stickerConfig: Segment? =
                            interactHelper?.findSubtitleConfigById(it.id)
                        // This is the same index carry-over as in the undo of an add, done here on
                        // redo of a delete, so undoing this delete re-adds the subtitle with the
                        // latest text effect index.
                        if (stickerConfig != null && stickerConfig.subtitleConfigInfo
                                .textEffectConfigIndex != -1
                        ) {
                            it.subtitleConfigInfo.textEffectConfigIndex = stickerConfig.subtitleConfigInfo.textEffectConfigIndex
                        }
                        interactHelper?.deleteSubtitle(it.duplicate(), false)
                    }
                }
                ToastHelper.a(getActionText(R.string.history_caption_delete, undo))
            }
            2 -> { // 移动
                // Both directions need data to be non-null. Undo then uses lastData, the state
                // before the change, and does nothing if lastData is null even when data is set.
                record.data?.let {
                    if (undo) {
                        record.lastData?.let {
                            interactHelper?.moveSubtitle(it.duplicate())
                        } // 恢复上一次的数据
                    } else {
                        interactHelper?.moveSubtitle(it.duplicate())
                    }
                }
                ToastHelper.a(getActionText(R.string.history_caption_drag, undo))
            }
            3 -> { // 拖动
                // Uses the same data and lastData pattern as case 2, routed to dragSubtitle.
                record.data?.let {
                    if (undo) {
                        record.lastData?.let {
                            interactHelper?.dragSubtitle(it.duplicate())
                        } // 恢复上一次的数据
                    } else {
                        interactHelper?.dragSubtitle(it.duplicate())
                    }
                }
                ToastHelper.a(getActionText(R.string.history_caption_drag, undo))
            }
            4 -> { // 样式
                // Style records and transform records both restore through updateSubtitle and
                // differ only in the message resource.
                record.data?.let {
                    if (undo) {
                        record.lastData?.let {
                            interactHelper?.updateSubtitle(it.duplicate())
                        } // 恢复上一次的数据
                    } else {
                        interactHelper?.updateSubtitle(it.duplicate())
                    }
                }
                ToastHelper.a(getActionText(R.string.history_caption_edit_style, undo))
            }

            5 -> { //字幕进行移动|缩放|旋转
                record.data?.let {
                    if (undo) {
                        // 恢复上一次的数据
                        record.lastData?.let {
                            interactHelper?.updateSubtitle(it.duplicate())
                        }
                    } else {
                        interactHelper?.updateSubtitle(it.duplicate())
                    }
                }
                ToastHelper.a(getActionText(R.string.history_caption_adjust_transform, undo))
            }
        }
    }
}
