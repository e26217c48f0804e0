/*
 * Records background changes to the video editor canvas as undoable steps. The constructor fills
 * currentRecord from whatever background the project already has. Undo and redo move
 * EditBgHistoryNode entries between undoList and redoList and pass one node to applyNode.
 * applyNode hands that node to listeners or writes it to the project, then shows a toast naming
 * the action.
 */
package com.kwai.sun.hisense.ui.new_editor.bg_change

import android.graphics.Color
import com.kwai.editor.video_edit.service.VideoEditService
import com.kwai.modules.base.util.ToastHelper
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.feed.model.FrameTemplate
import com.kwai.sun.hisense.ui.new_editor.EditHistoryRecorder
import app.editor.history.ProjectCanvasHelper
import com.kwai.sun.hisense.ui.new_editor.history.HistoryManager
import com.kwai.sun.hisense.ui.new_editor.history.HistoryType
import com.kwai.sun.hisense.ui.new_editor.model.ResColorModel
import com.kwai.sun.hisense.ui.new_editor.model.VideoEditDraftInfo
import com.velbeno.utility.StringUtils

class BgHistoryManager(
    parent: HistoryManager,
    editServiceProvider: VideoEditService
) : EditHistoryRecorder<EditBgHistoryNode>(
    parent, editServiceProvider
) {
    // Node types: 0 none, 1 colour, 2 frame picture, 3 blur
    init {
        // The probes run in the order colour, frame picture, blur, and each later one runs only
        // while currentRecord is still null, so a project with both a colour and a blur is
        // recorded as type 1.
        val model = ProjectCanvasHelper.getBackgroundColorModel(editServiceProvider.project)
        if (model != null) {
            this.currentRecord = EditBgHistoryNode(
                true,
                model,
                FrameTemplate.newNoneItem(),
                0f,
                1
            )
        }
        if (this.currentRecord == null) {
            val frameTemplate =
                ProjectCanvasHelper.getBackgroundFrameTemplate(editServiceProvider.project)
            if (frameTemplate != null) {
              this.currentRecord = EditBgHistoryNode(true, ResColorModel.getNoneData(), frameTemplate, 0f,
                        2
                    )
            }
        }
        if (this.currentRecord == null) {
            val blurRadius =
                ProjectCanvasHelper.getBlurRadius(editServiceProvider.project)
            if (blurRadius != null) {
                this.currentRecord = EditBgHistoryNode(
                    true,
                    ResColorModel.getNoneData(),
                    FrameTemplate.newNoneItem(),
                    blurRadius,
                    3
                )
            }
        }
        // With no background found, the fallback is type 0, so currentRecord is non-null once init
        // ends.
        if (this.currentRecord == null) {
            this.currentRecord = EditBgHistoryNode(
                true,
                ResColorModel.getNoneData(),
                FrameTemplate.newNoneItem(),
                0f,
                0
            )
        }
    }

    override val historyType: HistoryType
        get() = HistoryType.BG

    public override fun undo() {
        if (undoSize > 0) {
            // The popped node becomes the top of redoList, which is the node onDraftInfo saves; an
            // empty undoList makes undo a no-op.
            val node =
                this.undoList.removeAt(undoSize - 1)
            redoList.add(node)
            applyNode(node, false)
        }
    }

    public override fun redo() {
        if (redoSize > 0) {
            val node =
                redoList.removeAt(redoSize - 1)
            this.undoList.add(node)
            // The state shown is the new top of redoList; once that list empties, currentRecord is
            // applied instead with the redone node's type, which also changes
            // currentRecord.currentType for later calls.
            if (redoList.size > 0) {
                applyNode(redoList[redoList.size - 1], true)
            } else {
                val currentRecord =
                    this.currentRecord
                if (currentRecord != null) {
                    currentRecord.currentType = node.currentType
                    applyNode(currentRecord, true)
                }
            }
        }
    }

    private fun parseColor(model: ResColorModel?): Int {
        // A null model or empty colorInt gives Color.TRANSPARENT; Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        return if (model == null || StringUtils.isEmpty(model.colorInt)) Color.TRANSPARENT else Color.parseColor(
            model.colorInt
        )
    }

    private fun applyNode(node: EditBgHistoryNode, isRevert: Boolean) {
        // When listeners exist they apply the node and ProjectCanvasHelper is skipped; a null
        // frame template becomes an empty path.
        if (hasListeners()) {
            notifyListeners(node)
        } else {
            val useCurrentFrame = node.useCurrentFrame
            val paddingColor = parseColor(node.resColorModel)
            val framePath = node.frameTemplate?.filePath ?: ""
            ProjectCanvasHelper.applyPaddingBackground(
                this.editProvider, useCurrentFrame,
                paddingColor, framePath, node.blurRadius
            )
        }
        // The toast shows on both paths; type 0 matches no branch and shows none.
        when (node.currentType) {
            2 -> ToastHelper.showToast(
                getActionName(R.string.history_bg_pic, isRevert)
            )
            3 -> ToastHelper.showToast(
                getActionName(R.string.history_bg_virtul, isRevert)
            )
            1 -> ToastHelper.showToast(
                getActionName(R.string.history_bg_color, isRevert)
            )
        }
    }

    public override fun onDraftInfo(draftInfo: VideoEditDraftInfo) {
        // With an empty redoList the draft's existing editBgHistoryNode is left untouched.
        if (redoList.size > 0) {
            draftInfo.editBgHistoryNode = redoList[redoList.size - 1]
        }
    }
}
