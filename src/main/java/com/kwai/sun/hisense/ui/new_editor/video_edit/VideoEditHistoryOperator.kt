/*
 * Replays video-edit history nodes against the editor project and the track UI. Nodes come in
 * through addRecord, which hands them to the base recorder and stores the track-operation listener
 * used later. undo and redo move the newest node between the lists from revertedRecords() and
 * records(), then call applyNode with a direction flag. applyNode switches on the node's
 * currentType code. Mirror, speed and rotate edit the project through VideoEditProjectHelper,
 * while the track cases call the stored listener, and most branches end with a toast. onDraftInfo
 * writes the newest node in records() into a draft.
 */
package com.kwai.sun.hisense.ui.new_editor.video_edit

import com.kwai.editor.video_edit.service.VideoEditService
import com.kwai.modules.base.util.ToastHelper
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.EditHistoryRecorder
import com.kwai.sun.hisense.ui.new_editor.EditorViewModel
import com.kwai.sun.hisense.ui.new_editor.history.HistoryManager
import com.kwai.sun.hisense.ui.new_editor.history.HistoryType
import com.kwai.sun.hisense.ui.new_editor.model.VideoEditDraftInfo

class VideoEditHistoryOperator : EditHistoryRecorder<VideoEditHistoryNode>{
    /**
     * When set, speed nodes go to this callback and the project is not written here.
     */
    private var callback: VideoEditHistoryListener? = null
    /**
     * Only addRecord sets this, so each call replaces it. A null argument leaves the
     * listener-driven cases with nothing to do but their toast.
     */
    private var trackOpListener:IVideoEditTrackOpListener? = null
    /**
     * Read only by the rotate case, which posts true to its lockedLiveData.
     */
    private var viewModel: EditorViewModel? = null



    constructor(parent: HistoryManager, editServiceProvider: VideoEditService) : super(
        parent,
        editServiceProvider
    )


    fun setCallback(callback: VideoEditHistoryListener) {
        this.callback = callback
    }

    fun setViewModel(viewModel: EditorViewModel?) {
        this.viewModel = viewModel
    }

    override fun getHistoryType(): HistoryType = HistoryType.VIDEO_EDIT

    override fun undo() {
        // Uses revertedRecords() as a stack: its last entry moves onto records() and is replayed
        // with isUndo true. When the list is empty, nothing happens.
        val count = revertedCount()
        if (count > 0){
            val record = revertedRecords().removeAt(count -1)
            records().add(record)
            applyNode(record, true)
        }
    }

    override fun redo() {
        // Mirror of undo: the last entry of records() moves to revertedRecords() and is replayed
        // with isUndo false. When the list is empty, nothing happens.
        val count = recordCount()
        if (count > 0){
            val record = records().removeAt(count -1)
            revertedRecords().add(record)
            applyNode(record, false)
        }
    }

    fun addRecord(record: VideoEditHistoryNode, trackOpListener:IVideoEditTrackOpListener?) {
        // The listener is kept for every later replay, not just for this record.
        setCurrentRecord(record)
        this.trackOpListener = trackOpListener
    }

    private fun applyNode(
        node: VideoEditHistoryNode, isUndo: Boolean
    ) {
        // A currentType value outside 0..9 matches no branch, so there is no edit and no toast.
        when(node.currentType){
            // mirror
            0->{
                // The helper toggles flipX, so the same call serves both directions.
                VideoEditProjectHelper.mirrorTrack(
                    editProvider, node.isMirror, node.index
                )
                ToastHelper.showToast(getActionName(R.string.history_editor_mirror, !isUndo))
            }
            // speed
            1,2->{
                // With a callback present, speed is left to it. Otherwise the stored speed, sound
                // flag and index are written directly.
                if (callback != null) {
                    callback?.onHistoryNodeChanged(node)
                } else {
                    VideoEditProjectHelper.setTrackSpeed(
                        editProvider,
                        node.speed, node.isApplySoundSpeed, node.index
                    )
                }
                ToastHelper.showToast(getActionName(R.string.history_editor_speed,!isUndo))
            }
            // rotate
            3->{
                // The helper turns the track +90 degrees when isUndo is true and -90 degrees
                // otherwise.
                VideoEditProjectHelper.rotateTrack(
                    editProvider,
                    node.ratateDegree%360, node.index, isUndo
                )
                ToastHelper.showToast(getActionName(R.string.history_editor_rotate,!isUndo))
                // postValue lets the LiveData update arrive later on the main thread, whatever
                // thread this runs on.
                viewModel?.lockedLiveData?.postValue(true)
            }
            // delete track
            4->{
                // isUndo deletes the track at the stored index with a false flag; the other
                // direction rebuilds it from the saved node.
                if (isUndo){
                    node.videoFrameTrackNode?.let {
                        trackOpListener?.deleteVideoTrack(it.trackData.index, false)
                    }
                }else{
                    node.videoFrameTrackNode?.let {
                        trackOpListener?.recoverVideoTrack(it)
                    }
                }
                ToastHelper.showToast(getActionName(R.string.history_editor_delete_video,!isUndo))
            }
            // split track
            5->{
                val videoFrameTrackNode = node.videoFrameTrackNode
                // Both trackData values are required. If either is missing, the branch does
                // nothing, not even the toast.
                if (videoFrameTrackNode?.trackData != null && node.last?.trackData != null) {
                    if (isUndo) {
                        // Copies are passed rather than the trackData objects held in history.
                        trackOpListener?.divVideoTrack(
                            videoFrameTrackNode.trackData.copy(),
                            node.last?.trackData?.copy(),
                            false
                        )
                    } else {
                        trackOpListener?.recoverDivVideoTrack(
                            videoFrameTrackNode.trackData.copy(),
                            node.last?.trackData?.copy()
                        )
                    }
                    ToastHelper.showToast(getActionName(R.string.history_editor_division_video, isUndo.not()))
                }
            }
            // track range
            6->{
                // isUndo applies videoFrameTrackNode and the other direction applies node.last.
                // The toast below fires even when videoFrameTrackNode is null.
                if (node.videoFrameTrackNode != null) {
                    if (isUndo) {
                        node.videoFrameTrackNode?.let {
                            trackOpListener?.doChangeTrackRange(it)
                        }
                    } else {
                        if (node.videoFrameTrackNode != null) {
                            trackOpListener?.doChangeTrackRange(node.last)
                        }
                    }
                }
                ToastHelper.showToast(getActionName(R.string.history_editor_drag_video,!isUndo))
            }
            // exchange tracks
            7->{
                val exchangeHistoryNode = node.exchangeHistoryNode
                if (exchangeHistoryNode != null) {
                    // The same listener call is made in both directions, so the listener learns
                    // the direction only from this flag.
                    exchangeHistoryNode.isEnabled = !isUndo
                    if (isUndo) {
                        trackOpListener?.doExchangeVideoTracks(exchangeHistoryNode)
                    } else {
                        trackOpListener?.doExchangeVideoTracks(exchangeHistoryNode)
                    }
                    ToastHelper.showToast(getActionName(R.string.history_editor_exchange_video,!isUndo))
                }
            }
            // add track list
            8 -> {
                val videoMultiTrackNode = node.videoMultiTrackNode
                if (videoMultiTrackNode!= null) {
                    // isUndo adds the list back; the other direction deletes it.
                    if (isUndo) {
                        trackOpListener?.addMultiTrackList(videoMultiTrackNode)
                    } else {
                        trackOpListener?.deleteMultiTrackList(videoMultiTrackNode)
                    }
                    ToastHelper.showToast(getActionName(R.string.history_editor_add_video_list,!isUndo))
                }
            }
            // track path
            9->{
                // Follows the same pattern as the range case: videoFrameTrackNode when isUndo,
                // node.last otherwise, and the toast always shows.
                if (node.videoFrameTrackNode != null) {
                    if (isUndo) {
                        node.videoFrameTrackNode?.let {
                            trackOpListener?.doChangeTrackPath(it)
                        }
                    } else {
                        if (node.videoFrameTrackNode != null) {
                            trackOpListener?.doChangeTrackPath(node.last)
                        }
                    }
                }
                ToastHelper.showToast(getActionName(R.string.history_editor_exchange_path,!isUndo))
            }
        }
    }

    override fun onDraftInfo(videoEditDraftInfo: VideoEditDraftInfo) {
        // When records() is empty the draft's field is left unchanged; otherwise it gets the last
        // entry.
        if (records().size > 0){
            videoEditDraftInfo.videoEditHistoryNode = records()[records().size -1]
        }
    }
}
