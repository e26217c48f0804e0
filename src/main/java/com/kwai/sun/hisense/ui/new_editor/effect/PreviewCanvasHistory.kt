/*
 * Records preview canvas changes as undo and redo history nodes. Undo and redo each take the
 * newest node from one list, push it onto the other, and pass it to applyNode. applyNode marks the
 * direction, notifies listeners and shows a toast for move or scale nodes.
 */
package com.kwai.sun.hisense.ui.new_editor.effect

import com.kwai.editor.video_edit.service.VideoEditService
import com.kwai.modules.base.util.ToastHelper
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.EditHistoryRecorder
import com.kwai.sun.hisense.ui.new_editor.history.HistoryManager
import com.kwai.sun.hisense.ui.new_editor.history.HistoryType

class PreviewCanvasHistory(parent: HistoryManager, editServiceProvider: VideoEditService) :
    EditHistoryRecorder<PreviewCanvasHistoryNode>(parent, editServiceProvider) {
    override fun getHistoryType(): HistoryType {
        return HistoryType.PREVIEW_CANVAS_CHANGED
    }

    override fun undo() {
        val undoSize: Int = getUndoSize()
        if (undoSize > 0) {
            // Both lists act as stacks with the newest action last, so with undoSize 3 the node at
            // index 2 moves to the redo list.
            val last: PreviewCanvasHistoryNode = getUndoList().removeAt(undoSize - 1)
            getRedoList().add(last)
            applyNode(last, false)
        }
    }

    override fun redo() {
        val redoSize: Int = getRedoSize()
        if (redoSize > 0) {
            val last: PreviewCanvasHistoryNode = getRedoList().removeAt(redoSize - 1)
            getUndoList().add(last)
            applyNode(last, true)
        }
    }

    private fun applyNode(node: PreviewCanvasHistoryNode, isRedo: Boolean) {
        // isUndo is set before notifyListeners so listeners see this replay's direction.
        node.isUndo = !isRedo
        notifyListeners(node)
        // Type 1 toasts a move and type 2 a scale change; any other type replays without a toast.
        when (node.currentType) {
            1 -> {
                ToastHelper.show(getActionName(R.string.history_preview_move_changed, !isRedo))
            }
            2 -> {
                ToastHelper.show(getActionName(R.string.history_preview_scacle_changed, !isRedo))
            }
            else -> {
            }
        }
    }

}
