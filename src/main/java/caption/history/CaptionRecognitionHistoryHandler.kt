/*
 * Keeps undo and redo history for caption recognition steps. save pops the newest undo node onto
 * the redo list, and redo does the reverse. Then applyNode marks the node's direction, hands it to
 * the inherited pushRecord and shows a toast naming either manual or recognized captions.
 */
package caption.history

import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.editor.video_edit.service.VideoEditService
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.history.HistoryType
import com.kwai.sun.hisense.ui.new_editor.subtitle.history.CaptionRecignitionHistoryNode
import app.editor.history.AbstractRecordEditor
import app.history.HistoryOwner

class CaptionRecognitionHistoryHandler(parent: HistoryOwner, editProvider: VideoEditService) : AbstractRecordEditor<CaptionRecignitionHistoryNode>(
    parent,
    editProvider
) {
    override fun getType2(): HistoryType {
        return HistoryType.CAPTION_RECOGNITION
    }

    override fun redo() {
        // An empty redo list leaves everything unchanged and shows no toast.
        if (getRedoCount() > 0) {
            val node: CaptionRecignitionHistoryNode = getRedoList().removeAt(getRedoCount() - 1)
            getUndoList().add(node)
            applyNode(node, false)
        }
    }

    override fun save() {
        if (getUndoCount() > 0) {
            val node = getUndoList().removeAt(getUndoCount() - 1)
            getRedoList().add(node)
            applyNode(node, true)
        }
    }

    fun applyNode(node: CaptionRecignitionHistoryNode, undo: Boolean) {
        // The direction is set before pushRecord, so the node already carries it when it is
        // pushed.
        node.setUndo(undo)
        pushRecord(node)
        ToastUtil.showToast(getActionLabel(if (node.isManual) R.string.history_subtitle_manual else R.string.history_subtitle_recgnition, undo))
    }
}
