/*
 * Undoes and redoes the adding of manually written captions. save and redo move the newest record
 * between the undo and redo lists and call applyRecord. applyRecord removes or re-adds the
 * subtitle through MultiTrackOpController and then tells an optional ManualCaptionListener.
 * saveInstance and restoreInstance carry only the newest undo record through a VideoEditDraftInfo
 * draft.
 */
package caption.history

import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.editor.video_edit.service.VideoEditService
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.history.HistoryType
import com.kwai.sun.hisense.ui.new_editor.model.VideoEditDraftInfo
import com.kwai.sun.hisense.ui.new_editor.subtitle.history.EditManualCaptionHistoryRecord
import app.editor.history.AbstractRecordEditor
import app.history.HistoryOwner
import app.editor.transform.MultiTrackOpController

class ManualCaptionHistoryHandler(
    subtitleInteractHelper: MultiTrackOpController, parent: HistoryOwner, editServiceProvider: VideoEditService) :
    AbstractRecordEditor<EditManualCaptionHistoryRecord>(parent, editServiceProvider) {
    private var interactHelper: MultiTrackOpController = subtitleInteractHelper
    private var listener: ManualCaptionListener? = null

    override fun getType2(): HistoryType {
        return HistoryType.MANUAL_SUBTITLE_EDITING
    }

    override fun redo() {
        if (getRedoCount() > 0) {
            val node: EditManualCaptionHistoryRecord = getRedoList().removeAt(getRedoCount() - 1)
            getUndoList().add(node)
            applyRecord(node, false)
        }
    }

    override fun save() {
        if (getUndoCount() > 0) {
            val node = getUndoList().removeAt(getUndoCount() - 1)
            getRedoList().add(node)
            applyRecord(node, true)
        }
    }

    /**
     * On undo, the live clip's locationOnResource (when not -1) is written into the record's data
     * before removal, so a later redo re-adds the subtitle there. The listener's second argument
     * is the opposite of undo: true after a re-add, false after a removal. Null data skips the
     * editor call and the listener, but the toast still shows, always with the caption-add label.
     */
    fun applyRecord(record: EditManualCaptionHistoryRecord, undo: Boolean) {
        if (undo) {
            record.data?.let {
                val originClip = interactHelper?.findSubtitleConfigById(it.clipId)
                originClip?.let {
                    if (it.subtitleConfig.locationOnResource != -1) {
                        record.data?.subtitleConfig?.locationOnResource = originClip.subtitleConfig.locationOnResource
                    }
                }
                interactHelper?.removeSubtitle(it.copy(), false)
                if (listener != null) {
                    listener!!.onRecordApplied(record, false)
                }
            }
        } else {
            record.data?.let {
                interactHelper?.addSubtitle(it.copy(), true)
                if (listener != null) {
                    listener!!.onRecordApplied(record, true)
                }
            }
        }
        ToastUtil.showToast(getActionLabel(R.string.history_caption_add, undo))

    }

    fun setListener(listener: ManualCaptionListener?) {
        this.listener = listener
    }

    interface ManualCaptionListener {
        fun onRecordApplied(record: EditManualCaptionHistoryRecord, undo: Boolean)
    }

    override fun saveInstance(videoEditDraftInfo: VideoEditDraftInfo) {
        // Only the top undo record is stored. With an empty undo list, the draft's field is left
        // as it was.
        if (getUndoList().size > 0) {
            videoEditDraftInfo.subtitleHistoryNode = getUndoList().get(getUndoList().size - 1)
        }
    }

    override fun restoreInstance(videoEditDraftInfo: VideoEditDraftInfo) {
        // The draft value, possibly null, goes straight to setCurrentRecord.
        var currentRecord = videoEditDraftInfo.subtitleHistoryNode
        setCurrentRecord(currentRecord)
    }
}
