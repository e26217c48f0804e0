/*
 * Receives subtitle operations through ISubtitleOpListener and routes each one to three
 * collaborators: the edit panel fragment for edit mode, durations and folding, the multi-track
 * controller for on-screen stickers, and the track adapter for timeline segments. Insert, delete,
 * move and list-replacement calls end with adjustVideoTrack(true), so the panel re-syncs durations
 * and its fold scroller after the timeline changes. The track adapter can be swapped later, and
 * getDefaultSegment and updateSubtitle branch on whether it is a StickerTrackEditor. Each listener
 * method first lets PatchProxy take the call and returns early when it does. Any collaborator may
 * be null, and that turns its steps into no-ops.
 */
package app.editor.transform

import app.editor.effect.TextStickerConfig
import app.editor.segment.TimelineClip
import app.editor.segment.TrackInfo
import app.editor.sticker.StickerTrackEditor
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.ui.new_editor.multitrack.TrackEditAdapter
import com.kwai.sun.hisense.ui.new_editor.multitrack.activity.EditPanelFragment
import com.kwai.sun.hisense.ui.new_editor.subtitle.multi_track.ISubtitleOpListener
import com.velbeno.utility.TextUtils

/**
 * 描述：字幕操作处理器
 */
class SubtitleOpHandler(
    var panel: EditPanelFragment?,
    private val stickerView: MultiTrackOpController?,
    private var trackManager: TrackEditAdapter?
) : ISubtitleOpListener {

    /**
     * Every later call uses this adapter, and passing null makes the track steps of all methods do
     * nothing.
     */
    fun setTrackManager(manager: TrackEditAdapter?) {
        trackManager = manager
    }

    /**
     * Spreads one subtitle's config to every other segment on the same track and redraws each of
     * them as a sticker. The track then gets info.copy() through replaceSegment, and the segment
     * sharing info.clipId is updated last. A null input or an unknown track index changes nothing.
     */
    override fun processSpecialSubtitleTrackSync(subtitleInfo: TimelineClip?) {
        if (PatchProxy.applyVoidOneRefs(subtitleInfo, this, SubtitleOpHandler::class.java, "1")) return
        var updateSubtitle: TimelineClip? = null
        subtitleInfo?.let { info ->
            trackManager?.getTrackByIndex(info.trackIndex)?.let { track ->
                track.segments?.forEach { segment ->
                    if (!TextUtils.equals(info.clipId, segment.clipId)) {
                        //字幕同时更改轨道内所有字幕
                        segment.subtitleConfig?.copyFrom(info.subtitleConfig)
                        stickerView?.updateSticker(segment, true)
                    } else {
                        // The matching segment is only remembered here, so it is updated once,
                        // after the loop and after replaceSegment.
                        updateSubtitle = segment
                        //更新片段对应的字幕配置
                    }
                }
                track.replaceSegment(info.copy())
            }

            // This is set only when a segment in the track has the same clipId as info. Its text
            // is assigned first, then the full config is copied and the sticker is refreshed.
            updateSubtitle?.let { subtitle ->
                subtitle.subtitleConfig?.text = info.subtitleConfig.text
                subtitle.subtitleConfig?.copyFrom(info.subtitleConfig)
                stickerView?.updateSticker(subtitle, true)
            }
        }
    }

    /**
     * When the adapter is a StickerTrackEditor, the lookup goes through the panel's
     * captionAdapter; otherwise it uses the adapter itself. The result is null when the one it
     * needs is missing.
     */
    override fun getDefaultSegment(trackId: Int): TimelineClip? {
        if (PatchProxy.isSupport(SubtitleOpHandler::class.java)) {
            val result = PatchProxy.applyOneRefs(trackId, this, SubtitleOpHandler::class.java, "12")
            if (result !== PatchProxyResult::class.java) {
                return result as TimelineClip?
            }
        }
        return when (trackManager) {
            is StickerTrackEditor -> panel?.captionAdapter?.findSegmentByTrackId(trackId)
            else -> trackManager?.findSegmentByTrackId(trackId)
        }
    }

    /**
     * updateEditMode reports whether the mode actually changed. Only then does 0 exit edit mode
     * and 1 enter it, and any other value does nothing more.
     */
    override fun changeSubtitleTrackScene(sceneType: Int) {
        if (PatchProxy.isSupport(SubtitleOpHandler::class.java) && PatchProxy.applyVoidOneRefs(sceneType, this, SubtitleOpHandler::class.java, "8")) {
            return
        }
        panel?.let {
            val isChanged = it.updateEditMode(sceneType)
            if (!isChanged) {
                return
            }
            when (sceneType) {
                0 -> {
                    it.exitEditMode()
                }
                1 -> it.enterEditMode()
            }
        }

    }

    /**
     * The call stops only when the panel exists and is not added; a null panel yields null rather
     * than false, so the insert still goes ahead.
     */
    override fun insertSubtitle(newSubtitleInfo: TimelineClip?, show: Boolean, selected: Boolean) {
        if (PatchProxy.isSupport(SubtitleOpHandler::class.java) && PatchProxy.applyVoidThreeRefs(newSubtitleInfo, show, selected, this, SubtitleOpHandler::class.java, "3")) {
            return
        }
        if (panel?.isAdded == false) {
            return
        }
        // The segment is selected with the show flag and its selection state is set. The timeline
        // then scrolls to it, and panel durations are re-synced.
        newSubtitleInfo?.let {
            trackManager?.onSegmentSelected(it, show)
            trackManager?.notifySegmentSelection(it.clipId, selected)
            trackManager?.scrollToSegment(newSubtitleInfo)
            adjustVideoTrack(true)
        }

    }

    /**
     * Durations are synced with the scroll flag before the fold scroller is refreshed.
     */
    override fun adjustVideoTrack(needAdjustScollerX: Boolean) {
        if (PatchProxy.isSupport(SubtitleOpHandler::class.java) && PatchProxy.applyVoidOneRefs(needAdjustScollerX, this, SubtitleOpHandler::class.java, "10")) {
            return
        }
        panel?.syncDurations(needAdjustScollerX)
        panel?.refreshFoldScroller()
    }

    /**
     * A null clipId does nothing. trackAutoDelete is passed unchanged to removeSegmentView, which
     * then decides whether the track goes as well.
     */
    override fun deleteSubtitle(clipId: String?, trackAutoDelete: Boolean) {
        if (PatchProxy.isSupport(SubtitleOpHandler::class.java) && PatchProxy.applyVoidTwoRefs(clipId, trackAutoDelete, this, SubtitleOpHandler::class.java, "4")) {
            return
        }
        clipId?.let {
            trackManager?.removeSegmentView(it, trackAutoDelete)
            adjustVideoTrack(true)
        }

    }

    /**
     * A move is reported to the adapter as onSegmentRemoved and is followed by a duration re-sync.
     */
    override fun doSubtitleMove(subtitleInfo: TimelineClip?) {
        if (PatchProxy.applyVoidOneRefs(subtitleInfo, this, SubtitleOpHandler::class.java, "5")) {
            return
        }
        subtitleInfo?.let {
            trackManager?.onSegmentRemoved(it)
            adjustVideoTrack(true)
        }

    }

    /**
     * The lookup goes through the adapter's segment holder for this id, and the result is null
     * when the adapter or the holder is missing.
     */
    override fun findSubtitleConfigById(id: String): TimelineClip? {
        val result = PatchProxy.applyOneRefs(id, this, SubtitleOpHandler::class.java, "7")
        if (result !== PatchProxyResult::class.java) {
            return result as TimelineClip?
        }
        return trackManager?.getSegmentHolder(id)?.getSegmentInfo()
    }

    /**
     * Unlike a move, a drag updates the segment in place and drops empty tracks at the tail,
     * without re-syncing panel durations.
     */
    override fun doSubtitleDrag(subtitleInfo: TimelineClip?) {
        if (PatchProxy.applyVoidOneRefs(subtitleInfo, this, SubtitleOpHandler::class.java, "9")) {
            return
        }
        subtitleInfo?.let {
            trackManager?.updateSegment(it)
            trackManager?.removeEmptyTailTracks()
        }

    }

    /**
     * Only the adapter's selection state changes, with editable passed as the selected flag.
     */
    override fun setSubtitleEditable(clipId: String?, editable: Boolean) {
        if (PatchProxy.isSupport(SubtitleOpHandler::class.java) && PatchProxy.applyVoidTwoRefs(clipId, editable, this, SubtitleOpHandler::class.java, "2")) {
            return
        }
        clipId?.let {
            trackManager?.notifySegmentSelection(clipId, editable)
        }

    }

    /**
     * Stickers are removed only for segments that are TextStickerConfig, each with false. Clearing
     * the tracks afterwards drops every segment, whatever its type.
     */
    override fun deleteManualSubtitleList() {
        if (PatchProxy.applyVoid(null, this, SubtitleOpHandler::class.java, "11")) {
            return
        }
        trackManager?.trackList?.forEach { track ->
            track.segments?.forEach {
                when (it) {
                    is TextStickerConfig -> {
                        stickerView?.deleteStickerById(it, false)
                    }
                }
            }
        }
        trackManager?.clearAllTracks()
    }

    /**
     * Only the adapter's tracks are cleared, and stickers on screen are left as they are.
     */
    override fun deleteAllSubtitle() {
        if (PatchProxy.applyVoid(null, this, SubtitleOpHandler::class.java, "13")) {
            return
        }
        trackManager?.clearAllTracks()
    }

    /**
     * A StickerTrackEditor takes updateSegment2. Any other adapter updates the segment when its
     * clipId is already known; otherwise the segment is inserted with show false and selected
     * true, which also re-syncs durations.
     */
    override fun updateSubtitle(newSubtitleInfo: TimelineClip?) {
        if (PatchProxy.applyVoidOneRefs(newSubtitleInfo, this, SubtitleOpHandler::class.java, "6")) {
            return
        }
        newSubtitleInfo?.let {
            when (trackManager) {
                is StickerTrackEditor -> {
                    (trackManager as? StickerTrackEditor)?.updateSegment2(it)
                }
                else -> {
                    val existingParam = trackManager?.findSegmentById(newSubtitleInfo.clipId)
                    if (existingParam != null) {
                        "insertAndUpdateSubtitle update${newSubtitleInfo.clipId}"
                        trackManager?.updateSegment(newSubtitleInfo)
                    } else {
                        insertSubtitle(newSubtitleInfo, false, true)
                    }
                }
            }
        }
    }

    /**
     * The sticker is added before its editable and touch settings are applied, because those calls
     * act on the sticker by clipId.
     */
    override fun insertManualSubtitle(config: TimelineClip) {
        if (PatchProxy.applyVoidOneRefs(config, this, SubtitleOpHandler::class.java, "14")) {
            return
        }
        config.subtitleConfig?.subtitleType = 3
        trackManager?.onSegmentSelected(config, true)
        stickerView?.addSticker(config, false)
        stickerView?.setStickerEditable(config.clipId, false, false)
        stickerView?.setStickerCanTouchOutSide(false)
    }

    /**
     * This forwards straight to the panel's video-track fold, with the same three arguments.
     */
    override fun changeToSubtitleFoldState(animEnd: Boolean, isFold: Boolean, index: Int) {
        if (PatchProxy.isSupport(SubtitleOpHandler::class.java) && PatchProxy.applyVoidThreeRefs(animEnd, isFold, index, this, SubtitleOpHandler::class.java, "15")) {
            return
        }
        panel?.foldVideoTrack(animEnd, isFold, index)
    }

    /**
     * Views are rebuilt only after the whole track list is replaced, so they reflect the new list.
     * Durations are re-synced last.
     */
    override fun notifySubtitleChanged(trackList: MutableList<TrackInfo>) {
        if (PatchProxy.applyVoidOneRefs(trackList, this, SubtitleOpHandler::class.java, "16")) {
            return
        }
        trackManager?.replaceTrackList(trackList)
        trackManager?.rebuildSegmentViews()
        adjustVideoTrack(true)
    }
}
