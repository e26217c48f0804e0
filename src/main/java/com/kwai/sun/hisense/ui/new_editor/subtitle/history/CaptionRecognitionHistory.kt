/*
 * Keeps caption recognition nodes in the base recorder's undo and redo lists. On undo or redo, the
 * newest node moves to the other list and is handed to the registered listeners. The node itself
 * carries the direction, so the listeners decide how to apply it.
 */
package com.kwai.sun.hisense.ui.new_editor.subtitle.history

import com.kwai.editor.video_edit.service.VideoEditService
import com.kwai.modules.base.lifecycle.OnDestroyListener
import com.kwai.modules.base.util.ToastHelper
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.EditHistoryRecorder
import com.kwai.sun.hisense.ui.new_editor.history.HistoryManager
import com.kwai.sun.hisense.ui.new_editor.history.HistoryType

class CaptionRecognitionHistory(parent: HistoryManager, editProvider: VideoEditService) :
    EditHistoryRecorder<CaptionRecignitionHistoryNode>(parent, editProvider), OnDestroyListener {

    override fun getHistoryType(): HistoryType {
        return HistoryType.CAPTION_RECOGNITION
    }

    override fun redo() {
        var index = getRedoCount()
        if (index > 0) {
            index -= 1
            val node = getRedoList().removeAt(index)
            getUndoList().add(node)
            applyNode(node, false)
        }
    }

    override fun undo() {
        val index = getUndoCount()
        if (index > 0) {
            val node = getUndoList().removeAt(index - 1)
            getRedoList().add(node)
            applyNode(node, true)
        }
    }

    private fun applyNode(node: CaptionRecignitionHistoryNode, undo: Boolean) {
        // The flag is set before notifyListeners so listeners read the direction being applied.
        // The same node object is reused for undo and redo, so the flag is rewritten each time.
        node.undo = undo
        notifyListeners(node)
        // Nodes whose track sub type is 2 get the manual message; all others get the recognition
        // one.
        ToastHelper.a(
            getActionName(
                if ((node.isManual())) R.string.history_subtitle_manual else R.string.history_subtitle_recgnition,
                undo
            )
        )
    }
}
