/*
 * Replays video-edit history records by moving each record between the undo and redo lists and
 * then running the matching edit. applyNode picks the edit from the record's integer type and asks
 * either VideoTrackEditor or the shared trackOpListener to carry it out. It then shows a toast
 * built by getActionLabel. bindRecord both stores a record and replaces that listener, so later
 * undo and redo steps use whichever listener was bound last. Only the top of the undo list goes
 * into a draft, and restoring puts it into currentRecord.
 */
package app.edittrack

import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.editor.video_edit.service.VideoEditService
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.EditorViewModel
import com.kwai.sun.hisense.ui.new_editor.history.HistoryType
import com.kwai.sun.hisense.ui.new_editor.model.VideoEditDraftInfo
import com.kwai.sun.hisense.ui.new_editor.video_edit.IVideoEditTrackOpListener
import com.kwai.sun.hisense.ui.new_editor.video_edit.VideoEditHistoryNode

import app.editor.history.AbstractRecordEditor
import app.history.HistoryOwner

class VideoEditHistoryManager(parent: HistoryOwner, editService: VideoEditService) : AbstractRecordEditor<VideoEditHistoryNode>(parent, editService) {
    /**
     * When set, speed records (types 1 and 2) are passed to this listener instead of being applied
     * through VideoTrackEditor.
     */
    var historyListener: VideoEditHistoryListener? = null

    fun setCallback(callback: VideoEditHistoryListener) {
        historyListener = callback
    }

    var trackOpListener: IVideoEditTrackOpListener? = null

    override fun getType2(): HistoryType {
        return HistoryType.VIDEO_EDIT
    }

    /**
     * Pops the newest redo record, pushes it onto the undo list before applying it with isRedo
     * true; an empty redo list leaves everything unchanged.
     */
    override fun redo() {
        val size=getRedoCount()
        if(size>0){
            val node=getRedoList().removeAt(size-1)
            getUndoList().add(node)
            applyNode(node, true)
        }
    }

    /**
     * Performs the reverse step: the newest undo record moves to the redo list and is applied with
     * isRedo false, so the edit is played backwards. Nothing happens on an empty undo list.
     */
    override fun save() {
        val size=getUndoCount()
        if(size>0){
            val node=getUndoList().removeAt(size-1)
            getRedoList().add(node)
            applyNode(node, false)
        }
    }

    override fun restoreInstance(post: VideoEditDraftInfo) {
        currentRecord = post.videoEditHistoryNode
    }

    override fun saveInstance(post: VideoEditDraftInfo) {
        // Only the newest undo record is written; with an empty list the draft's field is left as
        // it was.
        if (getUndoList().size > 0) post.videoEditHistoryNode = getUndoList()[getUndoList().size - 1]
    }

    fun applyNode(node: VideoEditHistoryNode, isRedo: Boolean) {
        // The when has no else branch, so a type not listed here changes nothing and shows no
        // toast.
        when (node.currentType) {
            // mirror
            0 -> {
                VideoTrackEditor.INSTANCE.flipTrackHorizontally(editService, node.isMirror, node.index)
                ToastUtil.showToast(getActionLabel(R.string.history_editor_mirror, !isRedo))
            }
            // speed of one track or of all tracks
            1, 2 -> {
                if (null != historyListener) {
                    historyListener?.onHistoryNodeChanged(node)
                } else {
                    VideoTrackEditor.INSTANCE.setTrackSpeed(editService, node.speed, node.isApplySoundSpeed, node.index)
                }
                ToastUtil.showToast(getActionLabel(R.string.history_editor_speed, !isRedo))
            }
            // rotate
            3 -> {
                // Kotlin's % keeps the sign, so 450 becomes 90 but -90 stays -90.
                VideoTrackEditor.INSTANCE.rotateTrack(editService, node.ratateDegree % 360, node.index, isRedo)
                ToastUtil.showToast(getActionLabel(R.string.history_editor_rotate, !isRedo))
                // Only rotation posts to the view model; it is skipped when no view model was set.
                editVM?.recordingData?.postValue(true)
            }

            // delete video
            4 -> {
                if (isRedo) {
                    val videoTrackData = node.videoFrameTrackNode?.videoTrackData
                    // Redo deletes by the stored track's index, while undo hands the whole frame
                    // node back for recovery.
                    videoTrackData?.let { trackOpListener?.deleteVideoTrack(it.index,false) }
                } else {
                    val videoTrackData = node.videoFrameTrackNode
                    videoTrackData?.let { trackOpListener?.recoverVideoTrack(it) }
                }
                ToastUtil.showToast(getActionLabel(R.string.history_editor_delete_video, !isRedo))
            }
            // divide video
            5 -> {
                val videoTrackData = node.videoFrameTrackNode
                // Needs both this record's track data and the previous record's; if either is
                // missing, nothing runs and no toast appears.
                if (null != videoTrackData && null != videoTrackData.videoTrackData && null != node.last?.videoTrackData) {
                    if (isRedo)
                        trackOpListener?.divVideoTrack(videoTrackData.videoTrackData.copy(), node.last?.videoTrackData?.copy(),false)
                    else
                        trackOpListener?.recoverDivVideoTrack(videoTrackData.videoTrackData.copy(), node.last?.videoTrackData?.copy())
                    ToastUtil.showToast(getActionLabel(R.string.history_editor_division_video, !isRedo))
                }
            }
            // change track range
            6 -> {
                val videoTrackData = node.videoFrameTrackNode
                if (null != videoTrackData) {
                    // Redo applies this record's range, and undo applies the one from node.last.
                    // Both need this record's frame node to be non-null, although the toast is
                    // shown either way.
                    if (isRedo)
                        trackOpListener?.doChangeTrackRange(videoTrackData)
                    else
                        trackOpListener?.doChangeTrackRange(node.last)
                }
                ToastUtil.showToast(getActionLabel(R.string.history_editor_drag_video, !isRedo))
            }

            // add or remove a list of tracks
            8 -> {
                val videoTrackData = node.videoMultiTrackNode
                if (null != videoTrackData) {
                    if (isRedo)
                        // Redo adds the list of tracks and undo deletes the same list. The toast
                        // appears only when the list node exists.
                        trackOpListener?.addMultiTrackList(videoTrackData)
                    else
                        trackOpListener?.deleteMultiTrackList(videoTrackData)
                    ToastUtil.showToast(getActionLabel(R.string.history_editor_add_video_list, !isRedo))
                }
            }
            // change track path
            9 -> {
                val videoTrackData = node.videoFrameTrackNode
                if (null != videoTrackData) {
                    if (isRedo)
                        trackOpListener?.doChangeTrackPath(videoTrackData)
                    else
                        trackOpListener?.doChangeTrackPath(node.last)
                }
                ToastUtil.showToast(getActionLabel(R.string.history_editor_exchange_path, !isRedo))
            }
            // exchange videos
            7 -> {
                val videoFrameTrackData = node.exchangeHistoryNode

                if (null != videoFrameTrackData) {
                    // Both directions pass the same node to the listener, so the applied flag is
                    // the only thing that differs: false on redo, true on undo.
                    videoFrameTrackData.applied = !isRedo
                    if (isRedo)
                        trackOpListener?.doExchangeVideoTracks(videoFrameTrackData)
                    else
                        trackOpListener?.doExchangeVideoTracks(videoFrameTrackData)
                    ToastUtil.showToast(getActionLabel(R.string.history_editor_exchange_video, !isRedo))
                }
            }
        }
    }

    /**
     * The listener replaces the one used for every record, including records bound earlier.
     */
    fun bindRecord(node: VideoEditHistoryNode, trackOpListener: IVideoEditTrackOpListener?) {
        addRecord(node)
        this.trackOpListener = trackOpListener
    }

    var editVM: EditorViewModel? = null

    fun setViewModel(vm: EditorViewModel?) {
        editVM = vm
    }
}
