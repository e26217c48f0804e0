/*
 * Keeps undo and redo lists of preview-canvas nodes. save moves the newest undo node onto the redo
 * list, and redo moves the newest redo node back. Each time the moved node goes to applyNode.
 * applyNode marks the node's direction, records it with pushRecord and shows a toast for a move or
 * a scale change.
 */
package app.editor.history2

import app.editor.history.AbstractRecordEditor
import app.history.HistoryOwner
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.editor.video_edit.service.VideoEditService
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.effect.PreviewCanvasHistoryNode
import com.kwai.sun.hisense.ui.new_editor.history.HistoryType

class PreviewCanvasHistory(
    parent: HistoryOwner,
    editServiceProvider: VideoEditService
) : AbstractRecordEditor<PreviewCanvasHistoryNode>(parent, editServiceProvider) {

    override fun getType2(): HistoryType = HistoryType.PREVIEW_CANVAS_CHANGED

    override fun redo() {
        if (PatchProxy.applyVoid(null, this, PreviewCanvasHistory::class.java, "1")) {
            return
        }
        // With an empty redo list nothing happens.
        if (getRedoCount() > 0) {
            val node = getRedoList().removeAt(getRedoCount() - 1)
            getUndoList().add(node)
            applyNode(node, false)
        }
    }

    override fun save() {
        if (PatchProxy.applyVoid(null, this, PreviewCanvasHistory::class.java, "2")) {
            return
        }
        // Despite its name, save undoes the last change: the node is applied with undo = true.
        if (getUndoCount() > 0) {
            val node = getUndoList().removeAt(getUndoCount() - 1)
            getRedoList().add(node)
            applyNode(node, true)
        }
    }

    fun applyNode(node: PreviewCanvasHistoryNode, undo: Boolean) {
        if (PatchProxy.isSupport(PreviewCanvasHistory::class.java) && PatchProxy.applyVoidTwoRefs(
                node,
                undo,
                this,
                PreviewCanvasHistory::class.java,
                "3"
            )
        ) {
            return
        }
        // The undo flag is set before pushRecord receives the node.
        node.setUndo(undo)
        pushRecord(node)
        val currentType = node.currentType
        // currentType 1 is a move and 2 is a scale change. Any other value records the node
        // without a toast.
        if (currentType != 1) {
            if (currentType == 2) {
                ToastUtil.showToast(
                    getActionLabel(
                        R.string.history_preview_scacle_changed,
                        undo
                    )
                )
            }
        } else {
            ToastUtil.showToast(getActionLabel(R.string.history_preview_move_changed, undo))
        }
    }
}
