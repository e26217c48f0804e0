/*
 * Undoes and redoes caption edits by moving CaptionHistoryRecord objects between the undo and redo
 * lists kept by BaseHistoryManager and replaying each moved record through MultiTrackOpController.
 * save pops the newest undo entry onto the redo list, and redo does the reverse. Both then call
 * applyRecord, which picks the editor operation from the record's type code and shows a toast.
 * Record data is always handed to the controller as a copy() rather than as the stored object.
 */
package caption.history

import androidx.annotation.StringRes
import app.util8.AppContextHolder
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.history.HistoryType
import com.kwai.sun.hisense.ui.new_editor.subtitle.history.CaptionHistoryRecord
import app.history.BaseHistoryManager
import app.history.HistoryOwner
import app.editor.transform.MultiTrackOpController

/**
 * With a null interactHelper, the list moves and toasts still happen, but no editor change is
 * made, since every controller call is a safe call.
 */
class CaptionHistoryHandler(parent: HistoryOwner, private var interactHelper: MultiTrackOpController?) : BaseHistoryManager<CaptionHistoryRecord>(parent) {
    override fun getType2(): HistoryType {
        return HistoryType.CAPTION;
    }

    override fun redo() {
        // Takes the entry at the last index, so the most recently undone step is redone first. An
        // empty redo list is a no-op.
        if (getRedoCount() > 0) {
            val record: CaptionHistoryRecord = getRedoList().removeAt(getRedoCount() - 1)
            getUndoList().add(record)
            applyRecord(record, false)
        }
    }

    /**
     * Acts as the undo step: the newest undo entry moves to the redo list and is replayed with
     * undo = true.
     */
    override fun save() {
        if (getUndoCount() > 0) {
            val record: CaptionHistoryRecord = getUndoList().removeAt(getUndoCount() - 1)
            getRedoList().add(record)
            applyRecord(record, true)
        }
    }

    /**
     * Delegates unchanged to BaseHistoryManager.addRecord.
     */
    public override fun addRecord(record: CaptionHistoryRecord) {
        super.addRecord(record)
    }

    /**
     * Any type code other than 0 to 5 matches no branch, so nothing changes and no toast is shown.
     */
    fun applyRecord(record: CaptionHistoryRecord, undo: Boolean) {
        // record types: 0 add, 1 delete, 2 and 3 drag, 4 edit style, 5 adjust transform
        when(record.currentType) {
            0 -> {
                if (undo) {
                    // Undoing an add removes the subtitle. First, the live clip's
                    // locationOnResource is written into the stored data when it is not -1. So the
                    // copy passed to removeSubtitle, and any later redo that re-adds this same
                    // data, carry the current location rather than the one recorded earlier.
                    val stickerInfo = record.data
                    stickerInfo?.let {
                        val originClip = interactHelper?.findSubtitleConfigById(it.clipId)
                        // Here it is the looked-up clip; the it used in the removeSubtitle call
                        // below is the record data again.
                        originClip?.let {
                            if (it.subtitleConfig.locationOnResource != -1) {
                                stickerInfo.subtitleConfig.locationOnResource = originClip.subtitleConfig.locationOnResource
                            }
                        }
                        interactHelper?.removeSubtitle(it.copy(), false)
                    }
                } else {
                    record.data?.let {
                        interactHelper?.addSubtitle(it.copy(), true)
                    }
                }

                // The toast appears even when data is null. Its format argument is chosen by the
                // undo flag.
                ToastUtil.showToast(getActionText(R.string.history_caption_add, undo))
            }
            1 -> {
                // Delete mirrors add: undo re-adds the stored data, and redo removes it after the
                // same location sync.
                if (undo) {
                    record.data?.let {
                        interactHelper?.addSubtitle(it.copy(), true)
                    }
                } else {
                    val stickerInfo = record.data
                    stickerInfo?.let {
                        val originClip = interactHelper?.findSubtitleConfigById(it.clipId)
                        originClip?.let {
                            if (it.subtitleConfig.locationOnResource != -1) {
                                stickerInfo.subtitleConfig.locationOnResource = originClip.subtitleConfig.locationOnResource
                            }
                        }
                        interactHelper?.removeSubtitle(it.copy(), false)
                    }

                }
                ToastUtil.showToast(getActionText(R.string.history_caption_delete, undo))
            }
            3 -> {
                // Undo applies the before snapshot in lastData and redo applies data. Both require
                // data to be non-null. If lastData is null on undo, nothing is restored, but the
                // toast still shows.
                val stickerInfo = record.data
                stickerInfo?.let {
                    if (undo) {
                        record.lastData?.copy()?.let { it1 ->
                            interactHelper?.recoverTransform(
                                it1
                            )
                        }
                    } else {
                        interactHelper?.recoverTransform(it.copy())
                    }
                }
                ToastUtil.showToast(getActionText(R.string.history_caption_drag, undo))
            }
            2 -> {
                // Same before/after scheme as type 3, but routed to recoverPosition instead of
                // recoverTransform.
                val stickerInfo = record.data
                stickerInfo?.let {
                    if (undo) {
                        record.lastData?.copy()?.let { it1 ->
                            interactHelper?.recoverPosition(
                                it1
                            )
                        }
                    } else {
                        interactHelper?.recoverPosition(it.copy())
                    }
                }
                ToastUtil.showToast(getActionText(R.string.history_caption_drag, undo))

            }
            4 -> {
                // Types 4 and 5 both go through recoverSticker with the same lastData/data rule
                // and differ only in the toast text.
                val stickerInfo = record.data
                stickerInfo?.let {
                    if (undo) {
                        record.lastData?.copy()?.let { it1 ->
                            interactHelper?.recoverSticker(
                               it1
                            )
                        }
                    } else {
                        interactHelper?.recoverSticker(it.copy())
                    }
                }
                ToastUtil.showToast(getActionText(R.string.history_caption_edit_style, undo))

            }
            5 -> {
                val stickerInfo = record.data
                stickerInfo?.let {
                    if (undo) {
                        record.lastData?.copy()?.let { it1 ->
                            interactHelper?.recoverSticker(
                                it1
                            )
                        }
                    } else {
                        interactHelper?.recoverSticker(it.copy())
                    }
                }
                ToastUtil.showToast(getActionText(R.string.history_caption_adjust_transform, undo))

            }
        }
    }

    fun getActionText(@StringRes resId: Int, undo: Boolean): String {
        // Formats the string resource with one argument, one of two fixed literals picked by undo,
        // using the application context held by AppContextHolder.
        return AppContextHolder.getContext().getString(resId, if (undo) "撤销" else "重做")
    }

}
