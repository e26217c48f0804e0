/*
 * Keeps undo and redo history for the video background, where each node holds a color, a frame
 * template, a blur radius and a type code. The constructor builds a baseline node from the
 * project, and redo() and save() move nodes between the two lists and pass the new top to
 * applyNode(). applyNode() either records the node or writes it to the canvas, then shows a toast
 * chosen by the type code.
 */
package bgedit

import android.graphics.Color
import app.editor.history.AbstractRecordEditor
import app.editor.history.ProjectCanvasHelper
import app.history.HistoryOwner
import com.zalmevik.features.feed.main.feed.model.FrameTemplate
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.editor.video_edit.service.VideoEditService
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.bg_change.EditBgHistoryNode
import com.kwai.sun.hisense.ui.new_editor.history.HistoryType
import com.kwai.sun.hisense.ui.new_editor.model.ResColorModel
import com.kwai.sun.hisense.ui.new_editor.model.VideoEditDraftInfo
import com.velbeno.utility.TextUtils

class BgHistoryManager(parent: HistoryOwner, editServiceProvider: VideoEditService) : AbstractRecordEditor<EditBgHistoryNode>(parent, editServiceProvider) {
    /**
     * Picks the baseline in priority order: a background color gives type 1, else a frame template
     * gives type 2, else a blur radius gives type 3 with that radius; with none of these it falls
     * back to type 3 with radius 0.05.
     */
    init {
        var colorModel: ResColorModel? = ProjectCanvasHelper.getBackgroundColorModel(editServiceProvider.project)
        if (colorModel != null) {
            currentRecord = EditBgHistoryNode(true, colorModel, FrameTemplate.newNoneItem(), 0.05f, 1)
        }
        if (currentRecord == null) {
            val frameTemplate =
                ProjectCanvasHelper.getBackgroundFrameTemplate(editServiceProvider.project)
            if (frameTemplate != null) {
                currentRecord = EditBgHistoryNode(true,
                    ResColorModel.getNoneData(),
                    frameTemplate,
                    0.05f,
                    2)
            }
        }
        if (currentRecord == null) {
            var alpha = ProjectCanvasHelper.getBlurRadius(editServiceProvider.project)
            if (alpha != null) {
                currentRecord = EditBgHistoryNode(true,
                    ResColorModel.getNoneData(),
                    FrameTemplate.newNoneItem(),
                    alpha.toFloat(),
                    3)
            }
            if (currentRecord == null) {
                currentRecord =
                    EditBgHistoryNode(true,
                        ResColorModel.getNoneData(),
                        FrameTemplate.newNoneItem(),
                        0.05f,
                        3)
            }
        }
    }

    override fun getType2(): HistoryType {
        return HistoryType.BG
    }

    override fun redo() {
        if (getRedoCount() <= 0) {
            return
        }
        // Takes the newest redo node, puts it back on the undo list and applies it as a forward
        // step.
        var node: EditBgHistoryNode = getRedoList().removeAt(getRedoCount() - 1)
        getUndoList().add(node)
        applyNode(node, false)
    }

    override fun save() {
        if (getUndoCount() <= 0) {
            return
        }
        // Works as an undo: the newest undo node moves to the redo list so redo() can restore it,
        // and the node now on top is reapplied.
        var head: EditBgHistoryNode = getUndoList().removeAt(getUndoCount() - 1)
        getRedoList().add(head)
        if (getUndoList().size > 0) {
            var preNode = getUndoList()[getUndoList().size - 1]
            applyNode(preNode, true)
        } else {
            // With the undo list empty the baseline is reapplied, taking the popped node's type so
            // the toast names the kind of change that was stepped back.
            currentRecord?.apply {
                this.currentType = head.currentType
                applyNode(this, true)
            }
        }

    }

    override fun restoreInstance(videoEditDraftInfo: VideoEditDraftInfo) {
        // The restored node becomes the baseline that save() falls back to once the undo list is
        // empty.
        currentRecord = videoEditDraftInfo.editBgHistoryNode
    }

    override fun saveInstance(videoEditDraftInfo: VideoEditDraftInfo) {
        // Only the newest undo node is stored; with an empty undo list the draft keeps its old
        // value.
        if (getUndoList()!!.size > 0) {
            videoEditDraftInfo.editBgHistoryNode = (getUndoList()!![getUndoList()!!.size - 1])
        }
    }

    fun applyNode(node: EditBgHistoryNode, isUndo: Boolean) {
        // When canUndo2() is false the node goes straight to the canvas, with an empty path if it
        // has no frame template.
        if (canUndo2()) {
            pushRecord(node)
        } else {
            ProjectCanvasHelper.applyPaddingBackground(editService!!,
                node.useCurrentFrame,
                toColorInt(node.resColorModel),
                node.frameTemplate?.filePath ?: "",
                node.blurRadius)
        }
        // Codes 1, 2 and 3 pick the color, picture and blur labels; any other code shows no toast.
        when (node.currentType) {
            1 -> {
                ToastUtil.showToast(getActionLabel(R.string.history_bg_color, isUndo))

            }

            2 -> {
                ToastUtil.showToast(getActionLabel(R.string.history_bg_pic, isUndo))
            }

            3 -> {
                ToastUtil.showToast(getActionLabel(R.string.history_bg_virtul, isUndo))
            }

        }
    }

    fun toColorInt(resColorModel: ResColorModel?): Int {
        // Returns 0 for a missing model or empty string; otherwise Color.parseColor turns
        // "#FF0000" into 0xFFFF0000 and throws IllegalArgumentException on strings it cannot
        // parse.
        return if (resColorModel == null || TextUtils.isEmpty(resColorModel!!.colorInt)) {
            0
        } else Color.parseColor(resColorModel!!.colorInt)
    }
}
