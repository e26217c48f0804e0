/*
 * Maps the editor's track model onto the views of a TrackEditGroup. trackList holds TrackInfo rows
 * of TimelineClip segments, and segmentHolders maps each clipId to the SegmentTrack holder built
 * for that segment. Video insert, delete, exchange and drag callbacks shift, trim or drop segment
 * start times in the model. rebuildSegmentViews then discards every holder, creates one per
 * segment and asks the group to lay them out. attachAdapter must run before any views exist,
 * because setTracks and notifySegmentSelection leave the views alone while the adapterAttached
 * flag is true.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack

import android.graphics.Canvas
import com.zalmevik.framework.common.tools.bugly.CustomException
import com.kwai.sun.hisense.ui.new_editor.multitrack.model.TimeRange
import com.kwai.sun.hisense.ui.new_editor.muxer.video.model.VideoTrackData
import com.velbeno.utility.TextUtils
import app.crash.CrashReporter
import display.ScreenUtils
import app.editor.history.EditorHelperRegistry
import app.editor.segment.TimelineClip
import app.editor.segment.TrackInfo
import app.editor.scroll.MediaPlayerControl
import app.editor.scroll.TrackItemView
import app.editor.scroll.TrackStateListener
import app.util6.CollectionUtils2
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor

/**
 * Base adapter that lays out segments on the multi-track edit group and keeps them
 * in sync when video tracks are inserted, removed, dragged or exchanged.
 */
abstract class TrackEditAdapter(
    val trackEditGroup: TrackEditGroup,
    val scrollHandler: TrackStateListener,
    val controller: MediaPlayerControl,
    val historyFactory: EditorHelperRegistry
) : TrackEditGroup.Listener {

    /**
     * Simple name of the runtime class, so a subclass instance reports the subclass name rather
     * than TrackEditAdapter.
     */
    val className = this::class.java.simpleName

    /**
     * Inverted flag: it is true while the adapter is not installed on the group. attachAdapter
     * sets it to false and detachAdapter sets it back to true, and view-touching paths run only
     * while it is false.
     */
    private var adapterAttached = true

    /**
     * Half the screen's short side, from a right shift by one; a 1080 px short side gives 540.
     */
    open val halfScreenWidth = ScreenUtils.getScreenShortSide() shr 1

    /**
     * The model that every shift and rebuild reads. setTracks swaps in the caller's list object,
     * while replaceTracks and replaceTrackList keep this object and replace its contents.
     */
    open var trackList: MutableList<TrackInfo> = mutableListOf()
    /**
     * Keyed by clipId, so adding a holder for an id that already exists replaces the older entry.
     * It is rebuilt from trackList whenever segment views are rebuilt.
     */
    open val segmentHolders: MutableMap<String, SegmentTrack> = mutableMapOf()

    companion object {
        // The four dimensions below are converted from dp to pixels once, when the companion is
        // first used.
        private val TRACK_HEIGHT = ScreenUtils.dpToPx(27f)
        private val TRACK_SPACING = ScreenUtils.dpToPx(8f)
        private val HEADER_WIDTH = ScreenUtils.dpToPx(70f)
        private val LINE_THICKNESS = ScreenUtils.dpToPx(4f)
        // Unlike the constants above, this value is not passed through dpToPx.
        private val MIN_SEGMENT_WIDTH = 40

        fun getTrackHeight(): Int = TRACK_HEIGHT

        fun getTrackSpacing(): Int = TRACK_SPACING

        fun getHeaderWidth(): Int = HEADER_WIDTH

        fun getLineThickness(): Int = LINE_THICKNESS

        fun getMinSegmentWidth(): Int = MIN_SEGMENT_WIDTH
    }

    /**
     * A fixed 500 reported to the group. The units are whatever TrackEditGroup reads it in.
     */
    override val dragDelay: Long
        get() = 500L

    /**
     * The adapter imposes no limit of its own on scrolling.
     */
    override val maxScroll: Int
        get() = Int.MAX_VALUE

    override val itemHeight: Int
        get() = TRACK_HEIGHT

    override val isTrackEditable: Boolean
        get() = true

    override val isSelectable: Boolean
        get() = true

    override fun onSegmentDragEnd(segment: TimelineClip) {
    }

    override fun drawBackground(canvas: Canvas) {
    }

    /**
     * Forwards to the player controller so the group can stop playback.
     */
    override fun pausePlayback() {
        controller.pause()
    }

    // Hook for subclasses; the base adapter does nothing on selection.
    open fun onSegmentSelected(segmentInfo: TimelineClip, selected: Boolean) {
    }

    /**
     * Takes the largest track end time. An empty trackList gives -1, and that value is passed on
     * to the group.
     */
    override fun getMaxEndTime(): Long {
        var maxEnd = -1L
        trackList.forEach {
            maxEnd = maxOf(maxEnd, it.getEndTime())
        }
        return maxEnd
    }

    override fun getTrackGap(): Int = TRACK_SPACING

    /**
     * The flag must be cleared before setTracks is called. If it were not, setTracks would skip
     * rebuildTracks and no holders would be created for the current list.
     */
    fun attachAdapter() {
        if (adapterAttached) {
            adapterAttached = false
            trackEditGroup.setAdapter(this)

            // Rebuilds views for the list already held, with no focus track (-1), no selection and
            // no segment id.
            setTracks(trackList, -1, false, null)
        }
    }

    /**
     * Removes the adapter from the group and forgets every holder, but keeps trackList, so a later
     * attachAdapter can rebuild the views.
     */
    fun detachAdapter() {
        if (!adapterAttached) {
            trackEditGroup.setAdapter(null)
            segmentHolders.clear()
            adapterAttached = true
        }
    }

    /**
     * Sums the segment counts of all tracks. An empty trackList gives 0.
     */
    override fun getTotalSegmentCount(): Int {
        var segmentCount = 0
        trackList.forEach {
            segmentCount += it.segments.size
        }
        return segmentCount
    }

    override fun onScrollChanged() {

    }

    override fun getTrackCount(): Int = trackList.size

    /**
     * index * itemHeight + one track gap, with the gap added once rather than per row. For
     * example, index 2 gives 2 * TRACK_HEIGHT + TRACK_SPACING.
     */
    override fun getTrackOffset(index: Int): Int = index * itemHeight + getTrackGap()

    /**
     * Returns a new list that holds the same TrackInfo objects, so changing a track through the
     * snapshot changes the model.
     */
    override fun getTrackListSnapshot(): List<TrackInfo> = trackList.toMutableList()

    /**
     * Each element is produced by the track's own copy(); how deep that copy goes is decided by
     * TrackInfo.
     */
    override fun getTrackListCopy(): List<TrackInfo> {
        return trackList.map { track -> track.copy() }
    }

    override fun getSegmentHolderMap(): Map<String, SegmentTrack> = segmentHolders

    /**
     * Empties the current list in place, then fills it with copy() of each given track. Segment
     * views are not rebuilt here.
     */
    override fun replaceTracks(tracks: List<TrackInfo>) {
        trackList.clear()
        tracks.forEach { track -> trackList.add(track.copy()) }
    }

    // Returns the default segment of the last track with the given index.
    fun findSegmentByTrackId(index: Int): TimelineClip? {
        var segment: TimelineClip? = null
        for (track in trackList) {
            if (track.trackIndex == index)
                segment = track.defaultConfig
        }
        return segment
    }

    /**
     * Horizontal scroll position of the group in pixels. scrollToSegment divides this value by
     * timelineScale to get a timeline position.
     */
    fun getTimelineScrollX(): Int = trackEditGroup.scrollX

    /**
     * Deselecting a holder pauses playback, and selecting one brings its segment into view.
     */
    override fun onTrackHolderChanged(holder: SegmentTrack, selected: Boolean) {
        if (!selected) {
            controller.pause()
        }
        if (selected) {
            scrollToSegment(holder.segmentInfo)
        }
    }

    override fun getSegmentHolder(id: String): SegmentTrack? {
        return segmentHolders[id]
    }

    /**
     * Shifts segments in the model after one video clip of the given duration is inserted or
     * deleted at offset. For an insert at 1000 with a 500 duration, a segment at 1200 moves to
     * 1700, but one at exactly 1000 stays. For a delete, a segment at 1200 (inside [1000,1500)) is
     * dropped and one at 1600 moves to 1100.
     */
    override fun bindVideoAndSubtitles(
        videoTrackData: VideoTrackData,
        offset: Long,
        bInsert: Boolean,
        adjustItem: (item: TimelineClip, delete: Boolean) -> Unit?
    ) {
        try {
            val start = offset
            val duration = videoTrackData.clipTimeRange.duration
            val end = start + duration
            // Segments to drop are collected first and handled after the nested loops finish. This
            // way, views and the callback are not triggered while the segment lists are being
            // walked.
            val deleteSubtitleList = ArrayList<TimelineClip>()
            trackList.forEach { track ->
                track.segments.forEach { segment ->
                    if (bInsert) {
                        if (segment.sourceRange.start > start)
                            segment.setStart(segment.sourceRange.start + duration)
                    } else {
                        if (segment.sourceRange.start in start until end) {
                            deleteSubtitleList.add(segment)
                        } else if (segment.sourceRange.start >= end) {
                            segment.setStart(segment.sourceRange.start - duration)
                        }
                    }
                }
            }
            deleteSubtitleList.forEach { item ->
                if (!bInsert) {
                    // Only the view is removed here. adjustItem receives delete=false and is left
                    // to update the model for the dropped segment.
                    removeSegmentView(item.clipId, false)
                    adjustItem(item, false)
                }
            }
            // Positions changed in the model, so every holder is recreated to match.
            rebuildSegmentViews()
        } catch (e: Exception) {
            e.printStackTrace()
            // The error is reported under this label and swallowed, so the caller does not see a
            // failure. Model changes made before the exception remain in place.
            CrashReporter.report(CustomException("bindVideoAndSubtitleList", e))
        }
    }

    /**
     * Handles several clips at once, using the sum of their durations. Inserting at startTime 2000
     * with clips of 300 and 700 moves a segment at 2000 to 3000. Deleting moves a segment at 3500
     * to 2500, while one at 2500 (inside the deleted span) is left unchanged.
     */
    override fun processMultiVideoTrackChange(
        videoTrackList: List<VideoTrackData>,
        startTime: Long,
        bInsert: Boolean
    ) {
        try {

            // An empty video list changes nothing and does not rebuild views.
            if (CollectionUtils2.isListEmpty(videoTrackList))
                return
            var duration: Long = 0
            repeat(videoTrackList.size) {
                duration += videoTrackList[it].clipTimeRange.duration
            }
            val offset = startTime + duration
            trackList.forEach { track ->
                track.segments.forEach { segment ->
                    if (bInsert) {
                        // Unlike the single-clip insert, a segment starting exactly at startTime
                        // is moved too.
                        if (segment.sourceRange.start >= startTime) {
                            segment.setStart(segment.sourceRange.start + duration)
                        }
                    } else {
                        if (segment.sourceRange.start >= offset) {
                            segment.setStart(segment.sourceRange.start - duration)
                        }
                    }
                }
            }
            rebuildSegmentViews()
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReporter.report(CustomException("processAddOrDeleteMultiVideoTrack", e))
        }
    }

    /**
     * Puts a track at trackIndex and builds views for its segments. A null track changes nothing.
     */
    open fun addTrackLine(trackIndex: Int, data: TrackInfo?) {
        StringBuilder().append("addTrackLineListData->").append(trackIndex)
            .also { it.append(", ").append(trackList.size) }
        if (data != null) {
            // If trackIndex is past the end, empty tracks are appended and the last slot is
            // overwritten. For example, with 2 tracks and trackIndex 4, tracks for positions 2, 3
            // and 4 are added, then slot 4 is replaced by data.
            if (trackList.size < trackIndex + 1) {
                val size = trackList.size
                // Pad with empty tracks up to the requested index.
                repeat(trackIndex - size + 1) {
                    trackList.add(TrackInfo.create(size + it, getTrackType(), 0))
                }
                trackList[trackIndex] = data
            } else {
                // If trackIndex is inside the list, the new track is inserted there and later
                // tracks move down one position.
                trackList.add(trackIndex, data)
            }
            // Renumbering must happen before the holders are bound, so the new segments already
            // carry their final track index.
            refreshTrackIndexes()
            data.segments.forEach { segment ->
                val playerHolder = createItemHolder(trackEditGroup.context, trackEditGroup)
                bindSegment(playerHolder, segment)
                StringBuilder().append("addTrackLineListData mSegmentParams put->")
                    .append(segment.clipId)
                segmentHolders[segment.clipId] = playerHolder
                // Each holder is added without a select event, and layout is requested after every
                // addition.
                trackEditGroup.addTrackItem(playerHolder, false)
                trackEditGroup.requestLayout()
            }
        }
    }

    /**
     * Sets each track's trackIndex to its position in the list, and pushes that index and the
     * track's id into every segment through applyToAllSegments.
     */
    open fun refreshTrackIndexes() {
        var idx = 0
        trackList.forEach {
            it.trackIndex = idx
            it.applyToAllSegments(idx, it.trackId)
            idx++
        }
    }

    /**
     * An unknown id does nothing. isPlayer only appears in the log text.
     */
    open fun removeSegmentView(segInfoId: String, isPlayer: Boolean) {
        StringBuilder().append("removeSegmentItem  ").append(isPlayer)
        val holder = segmentHolders[segInfoId]
        if (holder != null) {
            if (holder.view is TrackItemView) {
                // If the view being removed is the selected one, the group's selection is cleared
                // first.
                if ((holder.view as TrackItemView).isItemSelected()) {
                    trackEditGroup.clearSelection()
                }
            }
            trackEditGroup.removeTrackItem(holder, true)
            segmentHolders.remove(segInfoId)
        }
    }

    /**
     * Moves segments when one video clip of duration d is moved from leftTime to rightTime. Moving
     * right (left 1000, d 500, right 3000): a segment at 1200 in the moved clip goes to
     * 1200+3000-1000-500=2700, and one at 2000 in [1500,3000) goes back by d to 1500. Equal times
     * leave everything in place.
     */
    override fun updateVideoExchangeSubtitles(
        selectedVideoTrackData: VideoTrackData,
        leftTime: Long,
        rightTime: Long
    ) {
        try {

            StringBuilder().append(" updateVideoExchangeSubtitleList  from: ")
                .append(leftTime).also { it.append("   to:").append(rightTime) }
            // Selection is cleared before views are rebuilt, so no holder stays selected.
            trackEditGroup.clearSelection()
            val start = leftTime
            val duration = selectedVideoTrackData.clipTimeRange.duration
            val end = start + duration
            trackList.forEach { track ->
                track.segments.forEach { segment ->
                    if (rightTime > leftTime) {
                        if (segment.sourceRange.start in start until end) {
                            segment.setStart(segment.sourceRange.start + rightTime - leftTime - duration)
                        } else if (segment.sourceRange.start in end until rightTime) {
                            segment.setStart(segment.sourceRange.start - duration)
                        }
                    } else if (rightTime < leftTime) {
                        if (segment.sourceRange.start in start until end) {
                            segment.setStart(segment.sourceRange.start - (leftTime - rightTime))
                        } else if (segment.sourceRange.start in rightTime until start) {
                            segment.setStart(segment.sourceRange.start + duration)
                        }
                    }
                }
                // After each track's starts are shifted, its own normalizeSegments runs before the
                // next track is processed.
                track.normalizeSegments()
            }
            rebuildSegmentViews()
        } catch (e: Exception) {
            // Unlike the other callbacks, this one does not print the stack trace; it only
            // reports.
            StringBuilder().append("error : ").append(e.message)
            CrashReporter.report(CustomException("updateVideoExchangeSubtitleList ", e))

        }
    }

    /**
     * leftOffset is the change in clip start. rightOffset is the change in duration and is counted
     * only when the start did not move. Segments at or after the start duration plus endAxisTime
     * are shifted by -leftOffset, then +rightOffset. For example, durations 1000→1400 at the same
     * start with endAxisTime 5000 give a threshold of 6000 and move a segment at 6500 to 6900.
     */
    override fun recoverVideoDragSubtitles(
        videoDragStartData: VideoTrackData,
        videoDragEndData: VideoTrackData,
        endAxisTime: Long
    ) {
        try {
            var leftOffset = videoDragEndData.clipTimeRange.start - videoDragStartData.clipTimeRange.start
            var rightOffset = 0L
            if (videoDragEndData.clipTimeRange.start == videoDragStartData.clipTimeRange.start) {
                rightOffset = videoDragEndData.clipTimeRange.duration - videoDragStartData.clipTimeRange.duration
            }
            // Segments before this threshold are never touched.
            val originalEndAxisTime = videoDragStartData.clipTimeRange.duration + endAxisTime
            StringBuilder().append(" drag :  leftOffset = ").append(leftOffset)
                .also { it.append("   rightOffset : ").append(rightOffset) }
            trackList.forEach { track ->
                track.segments.forEach { segment ->
                    if (segment.sourceRange.start >= originalEndAxisTime) {
                        StringBuilder().append("recoverVideoDragSubtitleList  adjust : ")
                            .append(segment.sourceRange.start)
                        if (leftOffset != 0L) {
                            segment.setStart(segment.sourceRange.start - leftOffset)
                        }
                        if (rightOffset != 0L) {
                            segment.setStart(segment.sourceRange.start + rightOffset)
                        }
                    }
                }
            }
            rebuildSegmentViews()
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReporter.report(CustomException("recoverVideoDragSubtitleList ", e))

        }
    }

    /**
     * Fits segments to a video clip whose timeline range changed from the original to the new
     * range. rightOffset is non-zero only when the start is unchanged, which makes leftOffset zero
     * in that case. So for any one segment, at most one of the left and right branches applies.
     */
    override fun adjustVideoDragSubtitles(
        videoDragStartData: VideoTrackData,
        originalOriginalTimeLineRange: TimeRange,
        newTimeLineRange: TimeRange,
        adjustItem: (item: TimelineClip, delete: Boolean) -> Unit?
    ) {
        try {
            var leftOffset = newTimeLineRange.start - originalOriginalTimeLineRange.start
            var rightOffset = 0L
            if (originalOriginalTimeLineRange.start == newTimeLineRange.start) {
                rightOffset = newTimeLineRange.duration - originalOriginalTimeLineRange.duration
            }
            StringBuilder().append(" drag :  leftOffset = ").append(leftOffset)
                .also { it.append("   rightOffset : ").append(rightOffset) }
            // [startAxisTime, endAxisTime) is the original clip span, and segments starting inside
            // it are the ones trimmed or dropped.
            val startAxisTime = originalOriginalTimeLineRange.start
            val endAxisTime = originalOriginalTimeLineRange.getEnd()
            StringBuilder().append(" original  = ").append(originalOriginalTimeLineRange.start)
                .also { it.append("  original endAxisTime : ").append(endAxisTime) }
            val adjustSubtitleList = ArrayList<TimelineClip>()
            trackList.forEach { track ->
                track.segments.forEach { segment ->
                    if (segment.sourceRange.start in startAxisTime until endAxisTime) {
                        // Left edge trimmed inward. For an original [1000,3000) cut to start 1400
                        // (leftOffset 400), a segment at 1200 is dropped and one at 1500 moves to
                        // 1100.
                        if (leftOffset > 0) {
                            StringBuilder().append(" itemData.startTime  = ")
                                .append(segment.sourceRange.start).append(" change : ")
                                .append(startAxisTime + leftOffset)
                            if (segment.sourceRange.start < startAxisTime + leftOffset) {
                                adjustSubtitleList.add(segment)
                            } else {
                                segment.setStart(segment.sourceRange.start - leftOffset)
                                StringBuilder().append(" itemData.startTime  111111111= ")
                                    .append(segment.sourceRange.start)
                                    .also { it.append("   item end :").append(segment.sourceRange.getEnd()) }

                                // A segment that ran past the original end also loses leftOffset
                                // from its duration.
                                if (segment.sourceRange.getEnd() > endAxisTime) {
                                    segment.duration = segment.sourceRange.duration - leftOffset
                                }
                            }
                        } else if (leftOffset < 0) {
                            segment.setStart(segment.sourceRange.start - leftOffset)
                        }

                        // Right edge trimmed. For [1000,3000) cut to end 2500 (rightOffset -500),
                        // a segment starting at 2600 is dropped.
                        if (rightOffset < 0) {
                            StringBuilder().append(" itemData.startTime  = ")
                                .append(segment.sourceRange.start).append(" change : ")
                                .append(endAxisTime + rightOffset)
                            if (segment.sourceRange.start > endAxisTime + rightOffset) {
                                adjustSubtitleList.add(segment)
                            } else {
                                StringBuilder().append(" itemData.endtime  = ")
                                    .append(segment.sourceRange.getEnd()).also { it.append(" endAxisTime : ").append(endAxisTime) }
                                // A segment that ran past the original end is shortened by the
                                // trim, and adjustItem is told with delete=true.
                                if (segment.sourceRange.getEnd() > endAxisTime) {
                                    segment.duration = segment.sourceRange.duration + rightOffset
                                    adjustItem(segment, true)
                                } else if (endAxisTime - segment.sourceRange.getEnd() < abs(rightOffset)) {
                                    segment.duration =
                                        segment.sourceRange.duration + (endAxisTime + rightOffset - segment.sourceRange.getEnd())
                                    StringBuilder().append(" itemData right change  = ")
                                        .append(segment.sourceRange.duration)
                                }
                            }
                        }
                    } else if (segment.sourceRange.start >= endAxisTime) {
                        if (leftOffset != 0L) {
                            segment.setStart(segment.sourceRange.start - leftOffset)
                        }
                        if (rightOffset != 0L) {
                            segment.setStart(segment.sourceRange.start + rightOffset)
                        }
                    }
                }
            }
            // Dropped segments lose their views, and adjustItem is called with delete=false, after
            // all segments have been visited.
            adjustSubtitleList.forEach { item ->
                removeSegmentView(item.clipId, false)
                adjustItem(item, false)
            }
            rebuildSegmentViews()
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReporter.report(CustomException("adjustVideoDragSubtitleList ", e))

        }
    }

    /**
     * Creates a holder through createItemHolder, binds the segment to it and registers it by
     * clipId. It is then added to the group, and isSelectEvent is passed through so the group
     * decides about selection.
     */
    open fun addSegmentTrack(segInfo: TimelineClip, isSelectEvent: Boolean): SegmentTrack {
        StringBuilder().append("addTrack trackId: ").append(segInfo.trackId)
        StringBuilder().append("addTrack id: ").append(segInfo.clipId)
            .also { it.append("   ").append(segInfo.subtitleConfig.text) }
        val itemHolder = createItemHolder(trackEditGroup.context, trackEditGroup)
        bindSegment(itemHolder, segInfo)
        segmentHolders[segInfo.clipId] = itemHolder
        trackEditGroup.addTrackItem(itemHolder, isSelectEvent)
        return itemHolder
    }

    override fun bindSegment(holder: SegmentTrack, segment: TimelineClip) {
        holder.setSegment(segment)
    }

    /**
     * Removes empty tracks from the end and stops at the first track that has segments. [A(2),
     * B(0), C(0)] becomes [A] and returns true, while an empty list returns false. Tracks are not
     * renumbered afterwards.
     */
    fun removeEmptyTailTracks(): Boolean {
        var empty = false
        for (i in trackList.size - 1 downTo 0) {
            if (trackList[i].segments.isEmpty()) {
                trackList.removeAt(i)
                empty = true
            } else {
                break
            }
        }
        return empty
    }

    open fun onSegmentRemoved(info: TimelineClip) {
    }

    /**
     * Scrolls vertically until the segment's row is visible, then horizontally until the playhead
     * falls inside the segment's time range, with a margin of 50 on each side. A null segment does
     * nothing.
     */
    fun scrollToSegment(segInfo: TimelineClip?) {
        if (segInfo == null) return
        val scrollY = trackEditGroup.scrollY
        // The row top relative to the viewport, using a stride of itemHeight plus one gap per row.
        // A negative value scrolls up by exactly that amount.
        var top = segInfo.trackIndex * (itemHeight + getTrackGap()) - scrollY

        // A row below the top either fits (the bottom overflow is 0 or less, so there is no
        // vertical scroll) or is scrolled down by its overflow past measuredHeight.
        if (top >= 0) {
            val bottom = top + itemHeight - trackEditGroup.measuredHeight
            if (bottom <= 0) {
                top = 0
            } else {
                top = bottom
            }
        }
        trackEditGroup.scrollVerticallyBy(top)

        val timeRange = segInfo.targetRange
        val scrollX = trackEditGroup.scrollX
        val scale = trackEditGroup.timelineScale
        val time = 50f
        // Converts the pixel offset to timeline units by dividing by timelineScale.
        val scrollX1 = scrollX / scale

        val deltaTime = timeRange.start.toFloat() + time
        val deltaTime2 = timeRange.getEnd() - time
        if (scrollX1 >= deltaTime && scrollX1 <= deltaTime2) {
            // 播放指示线在segment视觉范围内
            return
        }
        // With scale 2, scrollX 100 (time 50) and a segment at [200,600], the target is
        // ceil(250*2)=500, so smoothScrollBy(400). A target past the end uses floor(end-50)
        // instead.
        if (scrollX1 < deltaTime) {
            val newScrollX = ceil(deltaTime.toDouble() * scale)
            if (newScrollX < 0) {
                return
            }
            scrollHandler.smoothScrollBy((newScrollX - scrollX).toInt(), false)
        } else if (scrollX1 > deltaTime2) {
            val newScrollX = floor(deltaTime2.toDouble() * scale)
            if (newScrollX < 0) {
                return
            }
            scrollHandler.smoothScrollBy((newScrollX - scrollX).toInt(), false)
        }
    }

    /**
     * Keeps the caller's list as the model without copying it. Views are rebuilt only once
     * attachAdapter has cleared the flag.
     */
    fun setTracks(tracks: MutableList<TrackInfo>, trackIndex: Int, isSelectEvent: Boolean, segmentId: String?) {
        trackList = tracks
        if (!adapterAttached) {
            rebuildTracks(tracks, trackIndex, isSelectEvent, segmentId)
        }
    }

    /**
     * Discards every holder and child view, creates one holder per segment and hands all of them
     * to layoutTracks. The given trackIndex, select flag and segmentId are passed on, presumably
     * for focusing or selecting.
     */
    private fun rebuildTracks(tracks: List<TrackInfo>, trackIndex: Int, isSelectEvent: Boolean, segmentId: String?) {
        segmentHolders.clear()
        trackEditGroup.removeAllViews()

        tracks.forEach { track ->
            track.segments.forEach { segment ->
                addSegmentTrack(segment, false)
                StringBuilder().append("doUpdateTracks mSegmentParams put->").append(segment.clipId)
            }
        }
        trackEditGroup.layoutTracks(segmentHolders, tracks.size, trackIndex, isSelectEvent, segmentId)
    }

    /**
     * Returns the first track whose id matches, compared with TextUtils.equals. getTrackById below
     * does the same but can be overridden.
     */
    fun findTrackById(trackId: String): TrackInfo? = trackList.find { track -> TextUtils.equals(track.trackId, trackId) }

    open fun getTrackById(trackId: String): TrackInfo? = trackList.find { track -> TextUtils.equals(track.trackId, trackId) }

    /**
     * Both index lookups return null for positions outside the list instead of throwing.
     */
    open fun getTrackByIndex(which: Int): TrackInfo? = if (which in trackList.indices) trackList[which] else null

    fun getTrackAt(index: Int): TrackInfo? = if (index in trackList.indices) trackList[index] else null

    /**
     * Searches tracks in list order and returns the first segment whose clipId matches, or null.
     */
    open fun findSegmentById(segId: String): TimelineClip? {
        for (track in trackList) {
            for (segment in track.segments) {
                if (TextUtils.equals(segment.clipId, segId)) {
                    return segment
                }
            }
        }
        return null
    }

    /**
     * Copies range, subtitle config and text from updatedSegment into the stored segment with the
     * same clipId; an unknown id does nothing. The holder, however, is rebound to the passed
     * object, not the stored one.
     */
    fun updateSegment(updatedSegment: TimelineClip) {
        val segment =
            findSegmentById(updatedSegment.clipId)
        if (segment != null) {
            segment.resetRange(updatedSegment.sourceRange.start, updatedSegment.sourceRange.duration)
            segment.subtitleConfig.copyFrom(updatedSegment.subtitleConfig)
            segment.subtitleConfig.text = updatedSegment.subtitleConfig.text
            val holder = getSegmentHolder(updatedSegment.clipId)
            // Selection is cleared and then set again for this clipId. The re-select only acts
            // while the adapter is attached, and the player duration is refreshed afterwards.
            if (trackEditGroup.isSegmentSelected(updatedSegment)) {
                trackEditGroup.clearSelection()
            }
            if (holder != null) {
                holder.setSegment(updatedSegment)
            }
            notifySegmentSelection(updatedSegment.clipId, true)
            trackEditGroup.requestLayout()
            controller.refreshDuration()
        }
    }

    /**
     * Clears holders, the group's tracks and the list in place, so any caller still holding the
     * list sees it empty.
     */
    open fun clearAllTracks() {
        segmentHolders.clear()
        trackEditGroup.removeAllTracks()
        trackList.clear()
    }

    /**
     * A null list is ignored. The list object is kept and its contents replaced, and views are not
     * rebuilt.
     */
    fun replaceTrackList(newTrackList: List<TrackInfo>?) {
        if (newTrackList != null) {
            trackList.clear()
            trackList.addAll(newTrackList)
        }
    }

    /**
     * Does nothing while the adapter is not attached, so there is no group state to change.
     */
    fun notifySegmentSelection(segmentId: String, selected: Boolean) {
        if (!adapterAttached) {
            if (selected) {
                trackEditGroup.selectSegment(segmentId)
            } else {
                trackEditGroup.unselectSegment()
            }
        }
    }

    /**
     * Same rebuild as rebuildTracks but from the current trackList, with no focus track, no
     * selection and an empty segment id. Each edit callback ends here.
     */
    open fun rebuildSegmentViews() {
        segmentHolders.clear()
        trackEditGroup.removeAllViews()

        trackList.forEach { track ->
            track.segments.forEach { segment ->
                addSegmentTrack(segment, false)
            }
        }
        trackEditGroup.layoutTracks(segmentHolders, trackList.size, -1, false, "")
    }

}
