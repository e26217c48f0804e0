/*
 * Keeps the caption (subtitle) tracks of a multitrack timeline editor in a list of TrackInfo rows,
 * places each TimelineClip on a row and mirrors every change into the sticker controller and the
 * subtitle history helper. Tracks with sub type 1 are kept at index 0, tracks with sub type 2
 * right after them, and sub type 0 tracks follow; insertData routes clips to their recorded track
 * or to a first-fit or per-type row. Drag events (onMoving, then onSegmentMoved) re-insert a copy
 * on the target row, fall back to re-inserting the original on failure, prune empty rows and
 * refresh the group. Each method first asks PatchProxy for a redirected result and skips its own
 * body when one is returned.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack.view.track

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.ViewGroup
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.ui.new_editor.multitrack.SegmentTrack
import com.kwai.sun.hisense.ui.new_editor.multitrack.TrackEditAdapter
import com.kwai.sun.hisense.ui.new_editor.multitrack.TrackEditGroup
import com.kwai.sun.hisense.ui.new_editor.multitrack.view.OnSegmentSelectChangeListener
import com.kwai.sun.hisense.ui.new_editor.subtitle.history.CaptionHistoryRecord
import com.velbeno.utility.TextUtils
import app.editor.history.EditorHelperRegistry
import com.kwai.module.component.common.utils.ResourceUtils
import app.editor.transform.MultiTrackOpController
import app.editor.segment.TimelineClip
import app.editor.segment.TrackInfo
import app.editor.scroll.MediaPlayerControl
import app.editor.scroll.TrackItemView
import app.editor.scroll.TrackStateListener
import app.util6.CollectionUtils2

class CaptionTrackView : TrackEditAdapter {

    /**
     * Optional sticker controller; every use is a safe call, so a null controller only skips the
     * rendering and transform updates.
     */
    var stickerHandler: MultiTrackOpController? = null
    /**
     * Reused by onDraw for every special row's background, so drawing allocates no rectangle per
     * frame.
     */
    var tempRect = RectF()
    /**
     * Its color is overwritten with each special track's bgColor just before drawing that row's
     * background.
     */
    val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    var segmentSelectListener: OnSegmentSelectChangeListener? = null

    constructor(
        trackEditGroup: TrackEditGroup,
        scrollHandler: TrackStateListener,
        controller: MediaPlayerControl,
        historyFactory: EditorHelperRegistry,
        stickerHandler: MultiTrackOpController?
    ) : super(trackEditGroup, scrollHandler, controller, historyFactory) {
        this.stickerHandler = stickerHandler
    }

    /**
     * Returns the PatchProxy result when it is anything other than the PatchProxyResult class
     * sentinel; otherwise each row item gets a StickerItemViewProvider.
     */
    override fun createItemHolder(context: Context, parent: ViewGroup): SegmentTrack {
        val applyTwoRefs =
            PatchProxy.applyTwoRefs(context, parent, this, CaptionTrackView::class.java, "1")
        if (applyTwoRefs != PatchProxyResult::class.java) {
            return applyTwoRefs as SegmentTrack
        }
        return StickerItemViewProvider(context)
    }

    /**
     * After the base handling, marks the clip as selected by its clipId and then tells the
     * listener about the double click.
     */
    public override fun onSegmentDoubleClicked(segment: TimelineClip) {
        if (PatchProxy.applyVoidOneRefs(segment, this, CaptionTrackView::class.java, "3")) {
            return
        }

        super.onSegmentDoubleClicked(segment)

        notifySegmentSelection(segment.clipId, true)

        segmentSelectListener?.onSegmentDoubleClick(segment)
    }

    /**
     * The base class updates selection state first. The listener hears onSegmentUnSelected or
     * onSegmentSelected(clipId), and the sticker controller is then toggled with the same flag.
     * Holders that have no segment info are ignored.
     */
    override fun onItemSelectChanged(trackItemHolder: SegmentTrack, selected: Boolean) {
        if (PatchProxy.isSupport(CaptionTrackView::class.java) &&
            PatchProxy.applyVoidTwoRefs(trackItemHolder, selected, this, CaptionTrackView::class.java, "2")
        ) {
            return
        }

        super.onItemSelectChanged(trackItemHolder, selected)
        trackItemHolder.getSegmentInfo()?.let {
            if (!selected) {
                segmentSelectListener?.onSegmentUnSelected()
            } else {
                trackItemHolder.getSegmentInfo()?.clipId?.let { id ->
                    segmentSelectListener?.onSegmentSelected(id)
                }
            }
            stickerHandler?.toggleSegment(it, selected)
        }
    }

    override fun onSegmentClipped(
        segment: TimelineClip,
        duration: Long,
        start: Long,
        sourceStart: Long
    ) {
        if (PatchProxy.isSupport(CaptionTrackView::class.java) &&
            PatchProxy.applyVoidFourRefs(
                segment, duration, start, sourceStart,
                this, CaptionTrackView::class.java, "4"
            )
        ) {
            return
        }
    }


    /**
     * Runs while a clip is dragged and flags the holder as editable with an overlap marker for the
     * row under it. For example, a 2000 ms clip dropped at start 5000 on row 1 is tested with
     * hasOverlap(clipId, 5000, 2000). An index past the last row means a new row would be made, so
     * no overlap is shown.
     */
    public override fun onMoving(sticker: SegmentTrack?, start: Long, index: Int) {
        if (PatchProxy.isSupport(CaptionTrackView::class.java) &&
            PatchProxy.applyVoidThreeRefs(
                sticker,
                start,
                index,
                this,
                CaptionTrackView::class.java,
                "6"
            )
        ) {
            return
        }
        sticker?.let {
            val overlap: Boolean
            // A holder without segment info leaves the whole drag update out.
            val segmentInfo = it.getSegmentInfo() ?: return
            if (index < getTrackCount()) {
                val track = getTrackByIndex(index)
                if (track != null) {
                    overlap = track.hasOverlap(
                        segmentInfo.clipId, start,
                        segmentInfo.sourceRange.duration
                    )
                    it.setEditable(true, overlap)
                }
            } else {
                it.setEditable(true, false)
            }
        }
    }

    /**
     * Finishes a drag. The holder is unflagged, and a copy of the clip gets the target row's id
     * and the new start, creating rows up to toTrackIndex when needed. The copy is then inserted
     * with tryInsertSegment. On success the holder is rebound and a history record is added; on
     * failure the unmodified original is put back through insertData. Exceptions are printed and
     * swallowed, which leaves layout untouched.
     */
    public override fun onSegmentMoved(
        fromTrackIndex: Int,
        toTrackIndex: Int,
        segment: TimelineClip,
        duration: Long,
        start: Long
    ) {
        if (PatchProxy.isSupport(CaptionTrackView::class.java) &&
            PatchProxy.applyVoid(
                arrayOf(fromTrackIndex, toTrackIndex, segment, duration, start),
                this, CaptionTrackView::class.java, "7"
            )
        ) {
            return
        }

        try {
            val oldHolder = getSegmentHolder(segment.clipId)
            oldHolder?.setEditable(false, false)
            if (oldHolder != null) {
                val newClipInfo = segment.copy()
                newClipInfo.trackIndex = toTrackIndex

                // Pads the list with empty sub type 0 rows so that trackList[toTrackIndex] exists.
                // For example, with size 2 and target 3, rows 2 and 3 are created.
                if (trackList.size <= toTrackIndex) {
                    for (n in trackList.size..toTrackIndex) {
                        val info = TrackInfo.create(n!!, getTrackType(), 0)
                        trackList.add(info)
                    }

                    newClipInfo.trackId = trackList[toTrackIndex].trackId
                } else {
                    newClipInfo.trackId = trackList[toTrackIndex].trackId
                }

                newClipInfo.setStart(start)
                val originalTrack = findTrackIndex(newClipInfo)

                // Clears the drag offsets before rebinding, so the view is placed only by its new
                // data.
                oldHolder.getView().setTranslationX(0f)
                oldHolder.getView().setTranslationY(0f)

                val success = tryInsertSegment(newClipInfo, toTrackIndex)
                if (success) {
                    bindSegment(oldHolder, newClipInfo)
                    stickerHandler?.updateSticker(newClipInfo, true)
                    stickerHandler?.fetchStickerTransform(newClipInfo)

                    // The record pairs a snapshot of the moved copy with the clip as it was before
                    // the move.
                    val record = CaptionHistoryRecord.Builder()
                        .setRemove(newClipInfo.copy(), segment).build()
                    val helper = historyFactory.getSubtitleHelper()
                    helper?.addRecord(record)

                } else {
                    insertData(segment)
                }

                // Runs on both outcomes, so an empty row left at the end by the drag is dropped
                // before relayout.
                removeEmptyTailTracks()

                trackEditGroup.requestLayout()
                trackEditGroup.invalidate()

                trackEditGroup.scrollToTrack(toTrackIndex)

                trackEditGroup.refreshAdapter()
            }
        } catch (th: Exception) {
            th.printStackTrace()
        }
    }

    /**
     * Puts the clip on the given row without cutting other clips and reports whether the row's
     * insert returned an index of 0 or more. On success the clip takes the row's sub type. Rows of
     * sub type 1 or 2 also copy their default clip's subtitleConfig into it.
     */
    fun tryInsertSegment(segment: TimelineClip, trackIndex: Int): Boolean {
        if (PatchProxy.isSupport(CaptionTrackView::class.java)) {
            val tryInsertSegment = PatchProxy.applyTwoRefs(
                segment,
                trackIndex,
                this,
                CaptionTrackView::class.java,
                "5"
            )
            if (tryInsertSegment != PatchProxyResult::class.java) {
                return tryInsertSegment as Boolean
            }
        }

        val count = getTrackCount()
        // Rows are only padded when the count is strictly below trackIndex; the loop then fills
        // count through trackIndex inclusive.
        if (count < trackIndex) {
            for (n in count..trackIndex) {
                val info = TrackInfo.create(n, getTrackType(), 0)
                trackList.add(info)
            }
        }
        val track = trackList[trackIndex]
        val index: Int
        if (track.subType != 1 && track.subType != 2) {
            index = track.insertWithNoCutStrategy(track.trackIndex, segment, stickerHandler)
            if (index >= 0) {
                segment.subtitleConfig.subtitleType = track.subType
            }
        } else {
            index = track.insertWithNoCutStrategy(track.trackIndex, segment, stickerHandler)
            if (index >= 0) {
                segment.subtitleConfig.subtitleType = track.subType
                // special tracks also pass on the config of their default segment
                segment.subtitleConfig.copyFrom(track.defaultConfig?.subtitleConfig)
            }
        }
        return index >= 0
    }

    /**
     * Before the base class rebuilds the row views, every clip of every track is pushed to the
     * sticker controller through onlyRefreshSdk. The callback has its own PatchProxy redirection,
     * paired with onMethodExit. After the rebuild, each segment is sent to updateSticker with
     * false.
     */
    override fun rebuildSegmentViews() {
        if (PatchProxy.applyVoid(null, this, CaptionTrackView::class.java, "27")) {
            return
        }
        trackList.forEach { track ->
            track.refreshSegmentEffects { clip: TimelineClip? ->
                val result = PatchProxy.applyTwoRefsWithListener(
                    this, clip, null, CaptionTrackView::class.java, "30"
                )
                if (result != PatchProxyResult::class.java) {
                    return@refreshSegmentEffects
                }
                if (clip != null) {
                    stickerHandler?.onlyRefreshSdk(clip)
                }
                PatchProxy.onMethodExit(CaptionTrackView::class.java, "30")
            }
        }

        super.rebuildSegmentViews()
        trackList.forEach {
            it.segments.forEach { sticker ->
                stickerHandler?.updateSticker(sticker, false)
            }
        }
    }

    /**
     * Draws a rounded background and a flag icon only for rows whose sub type is not 0, stacking
     * them from the top. The icon is drawn a header width left of the half-screen offset and
     * centred vertically. For example, with track height 40, spacing 8 and a 24 px icon, the first
     * special row spans 0..40 with the icon at y 8, and the second starts at 48.
     */
    override fun onDraw(canvas: Canvas) {
        if (PatchProxy.applyVoidOneRefs(canvas, this, CaptionTrackView::class.java, "10")) {
            return
        }
        canvas.save()
        var top = 0
        trackList.forEachIndexed { _, track ->
            // only tracks with a special sub type get a background row and an icon
            if (track.subType != 0) {
                tempRect.set(
                    halfScreenWidth.toFloat(),
                    top.toFloat(),
                    (halfScreenWidth + trackEditGroup.videosLength).toFloat(),
                    (TrackEditAdapter.getTrackHeight() + top).toFloat()
                )
                fillPaint.color = track.bgColor
                canvas.drawRoundRect(
                    tempRect,
                    TrackEditAdapter.getLineThickness().toFloat(),
                    TrackEditAdapter.getLineThickness().toFloat(),
                    fillPaint
                )
                val bitmap: Bitmap? = ResourceUtils.getBitmap(track.flagDrawableRes)
                if (bitmap != null && !bitmap.isRecycled) {
                    canvas.drawBitmap(
                        bitmap,
                        halfScreenWidth.toFloat() - TrackEditAdapter.getHeaderWidth(),
                        top + (TrackEditAdapter.getTrackHeight() - bitmap.height) / 2f,
                        bitmapPaint
                    )
                }
                // Only special rows advance top, so their backgrounds are drawn as if they sit
                // first in the list, as placeTrack and addSpecialItem arrange.
                top += TrackEditAdapter.getTrackHeight() + TrackEditAdapter.getTrackSpacing()
            }
        }
        canvas.restore()
    }

    /**
     * fetchStickerTransform runs on the clip before clip.copy() is taken for a single-clip history
     * record.
     */
    fun recordStickerHistory(clip: TimelineClip) {
        if (PatchProxy.applyVoidOneRefs(clip, this, CaptionTrackView::class.java, "24")) {
            return
        }
        stickerHandler?.fetchStickerTransform(clip)
        val record = CaptionHistoryRecord.Builder()
            .setSingle(clip.copy()).build()
        val helper = historyFactory.getSubtitleHelper()
        helper?.addRecord(record)
    }

    /**
     * Records an insertion as an initial record that pairs a snapshot of the clip with
     * TimelineClip.EMPTY.
     */
    fun recordInsertHistory(clip: TimelineClip) {
        if (PatchProxy.applyVoidOneRefs(clip, this, CaptionTrackView::class.java, "23")) {
            return
        }
        val record = CaptionHistoryRecord.Builder()
            .setInitial(clip.copy(), TimelineClip.EMPTY).build()
        val helper = historyFactory.getSubtitleHelper()
        helper?.addRecord(record)
    }

    /**
     * Removes the clip's current view without history, then re-inserts its data and view through
     * onSegmentSelected without history, and finally pushes it to the sticker controller.
     */
    public override fun onSegmentRemoved(info: TimelineClip) {
        if (PatchProxy.applyVoidOneRefs(info, this, CaptionTrackView::class.java, "8")) {
            return
        }

        removeSegmentView(info.clipId, false)
        onSegmentSelected(info, false)
        stickerHandler?.updateSticker(info, true)
        stickerHandler?.fetchStickerTransform(info)
    }

    /**
     * Places the clip's data with insertData, creates its holder, optionally records the
     * insertion, and scrolls to the row the clip now reports.
     */
    public override fun onSegmentSelected(segmentInfo: TimelineClip, history: Boolean) {
        if (PatchProxy.isSupport(CaptionTrackView::class.java) &&
            PatchProxy.applyVoidTwoRefs(segmentInfo, history, this, CaptionTrackView::class.java, "17")
        ) {
            return
        }

        insertData(segmentInfo)

        addSegmentTrack(segmentInfo, true)

        if (history) {
            recordInsertHistory(segmentInfo)
        }

        trackEditGroup.scrollToTrack(segmentInfo.trackIndex)
    }


    /**
     * Wraps the base holder creation so the sticker controller receives the clip right after its
     * holder exists.
     */
    override fun addSegmentTrack(segment: TimelineClip, history: Boolean): SegmentTrack {
        if (PatchProxy.isSupport(CaptionTrackView::class.java)) {
            val addSegmentTrack = PatchProxy.applyTwoRefs(
                segment,
                history,
                this,
                CaptionTrackView::class.java,
                "28"
            )
            if (addSegmentTrack != PatchProxyResult::class.java) {
                return addSegmentTrack as SegmentTrack
            }
        }

        val sticker = super.addSegmentTrack(segment, history)
        stickerHandler?.updateSticker(segment, true)
        return sticker
    }

    /**
     * Every TrackInfo created here uses 0 as its track type.
     */
    override fun getTrackType(): Int = 0

    /**
     * When the last effect type is 0 and row 0 is a sub type 1 header, that header and its
     * stickers are removed before the base class adds the line.
     */
    override fun addTrackLine(lastEffectType: Int, lastEffectIndex: TrackInfo?) {
        if (PatchProxy.isSupport(CaptionTrackView::class.java) &&
            PatchProxy.applyVoidTwoRefs(lastEffectType,
                lastEffectIndex,this, CaptionTrackView::class.java, "18")
        ) {
            return
        }

        if (lastEffectType == 0) {
            if (trackList.size > 0) {
                if (trackList.get(0).subType == 1) {
                    removeTrack(trackList.get(0))
                }
            }
        }

        super.addTrackLine(lastEffectType, lastEffectIndex)
    }

    /**
     * Deletes the track's stickers and drops it only when its trackIndex is inside the list.
     * Renumbering, edit-state reset and base rebuild run for any non-null track, even one that was
     * not in the list.
     */
    fun removeTrack(sticker: TrackInfo?) {
        if (PatchProxy.applyVoidOneRefs(sticker, this, CaptionTrackView::class.java, "19")) {
            return
        }

        if (sticker != null) {
            if (sticker.trackIndex >= 0 && sticker.trackIndex < trackList.size) {
                sticker.segments.forEach {
                    stickerHandler?.deleteStickerById(it, false)
                }
                trackList.removeAt(sticker.trackIndex)
            }
            refreshTrackIndexes()
            trackEditGroup.resetEditState()
            super.rebuildSegmentViews()
        }
    }

    /**
     * Keeps the order rule for the three sub types. A new sub type 1 track replaces any existing
     * header at 0 and deletes that header's stickers. Sub type 2 goes to index 0, or 1 when a
     * header exists. Any other sub type is appended without renumbering. A full rebuild follows in
     * every case.
     */
    fun placeTrack(sticker: TrackInfo?) {
        if (PatchProxy.applyVoidOneRefs(sticker, this, CaptionTrackView::class.java, "20")) {
            return
        }

        if (sticker != null) {
            // sub type 1 always sits at index 0, sub type 2 right after it
            if (sticker.subType == 1) {
                if (!CollectionUtils2.isListEmpty(trackList) && trackList.get(0).subType == 1) {
                    val trackInfo = trackList.get(0)
                    trackInfo.segments.forEach {
                        stickerHandler?.deleteStickerById(it, false)
                    }
                    trackInfo.segments.clear()
                    trackList.removeAt(0)
                }
                sticker.trackIndex = 0
                trackList.add(0, sticker)
                refreshTrackIndexes()
            } else if (sticker.subType == 2) {
                val index =
                    if (CollectionUtils2.isListEmpty(trackList) || trackList[0].subType != 1) 0 else 1
                sticker.trackIndex = index
                trackList.add(index, sticker)
                refreshTrackIndexes()
            } else {
                trackList.add(sticker)
            }
            trackEditGroup.resetEditState()
            rebuildSegmentViews()
        }
    }

    /**
     * Clips that carry a trackIndex of 0 or more and a non-empty trackId go back to that row,
     * reusing a matching track or placing a new one. Otherwise they are placed fresh by sub type:
     * normal clips through addNormalItem and special clips through addSpecialItem.
     */
    fun insertData(segment: TimelineClip) {
        if (PatchProxy.applyVoidOneRefs(segment, this, CaptionTrackView::class.java, "13")) {
            return
        }

        if (segment.trackIndex >= 0 && !TextUtils.isEmpty(segment.trackId)) {
            if (segment.trackIndex >= trackList.size) {
                // Pads up to trackIndex - 1 only; for example, size 2 and trackIndex 4 creates
                // rows 2 and 3, and the clip's own row is resolved below.
                for (n in trackList.size!!..segment.trackIndex - 1) {
                    val track = TrackInfo.create(n, getTrackType(), 0)
                    trackList.add(track)
                }
            }

            val trackInfo = findTrackById(segment.trackId)

            var track: TrackInfo? = null
            // An only, still-empty track found by id takes the clip's sub type and keeps a copy of
            // the clip as its default config.
            if (trackInfo != null && trackList.size == 1 && trackInfo.getSegmentCount() == 0) {
                trackInfo.setSubTypeAndRefresh(segment.subtitleConfig.subtitleType)
                trackInfo.defaultConfig = segment.copy()
                track = trackInfo
            } else if (trackInfo != null && TextUtils.equals(trackInfo.trackId, segment.trackId)) {
                trackInfo.setSubTypeAndRefresh(segment.subtitleConfig.subtitleType)
                trackInfo.defaultConfig = segment.copy()
                track = trackInfo
            } else {
                track = getTrackAt(segment.trackIndex)

                // With no track matching the id, a normal clip takes over the row at its index and
                // renames it to the clip's trackId. A special clip instead gets a new track of its
                // sub type, positioned by placeTrack.
                if(track != null && segment.subtitleConfig.subtitleType == 0){
                    track.setSubTypeAndRefresh(segment.subtitleConfig.subtitleType)
                    track.trackId = segment.trackId
                    track.defaultConfig = segment.copy()
                } else {
                    track = TrackInfo.create(
                        segment.trackIndex,
                        getTrackType(), segment.subtitleConfig.subtitleType
                    )
                    track.trackId = segment.trackId
                    track.defaultConfig = segment.copy()
                    placeTrack(track)
                }
            }
            attachSegment(track!!, segment)
        } else {
            if (segment.subtitleConfig.subtitleType == 0) {
                addNormalItem(segment)
            } else  {
                addSpecialItem(segment)
            }
        }
    }

    /**
     * First fit for sub type 0 clips: each normal row is tried in order until one accepts the clip
     * without cutting. When none does, a new normal row is appended with the next index, and the
     * clip takes that row's index and id. For example, with rows [header, full normal, free
     * normal], the clip lands on row 2.
     */
    fun addNormalItem(segment: TimelineClip) {
        if (PatchProxy.applyVoidOneRefs(segment, this, CaptionTrackView::class.java, "14")) {
            return
        }

        var index = -1
        var n = 0
        val n2 = trackList.size!!
        while (true) {
            if (n < n2) {
                val trackInfo = trackList.get(n!!)
                if (trackInfo.subType == 0 && segment.subtitleConfig.subtitleType == 0
                ) {
                    index = trackInfo.insertWithNoCutStrategy(n, segment, stickerHandler)
                    if (index >= 0) {
                        break
                    }
                }
                n++
            } else {
                break
            }
        }
        if (index == -1) {
            val trackInfo2 = TrackInfo.create(trackList.size!!, getTrackType(), 0)
            segment.trackIndex = trackInfo2.trackIndex
            segment.trackId = trackInfo2.trackId
            trackInfo2.insertWithNoCutStrategy(trackInfo2.trackIndex, segment, stickerHandler)
            trackList.add(trackInfo2)
        }
    }

    /**
     * Sub type 1 clips go into the header row at 0 with the cut strategy, or into a new header
     * that is put in front before the others are renumbered. Other special types join the first
     * row of the same sub type, or a new row appended at the end.
     */
    fun addSpecialItem(segment: TimelineClip) {
        if (PatchProxy.applyVoidOneRefs(segment, this, CaptionTrackView::class.java, "16")) {
            return
        }
        if (segment.subtitleConfig.subtitleType == 1) {
            if (trackList.size > 0 && trackList.get(0).subType == 1) {
                val trackInfo = trackList.get(0)
                trackInfo.insertWithCutStrategy(0, segment, stickerHandler)
            } else {
                val trackInfo2 = TrackInfo.create(0, getTrackType(), 1)
                // The new header is inserted at 0 and the tracks after it are renumbered.
                trackList.add(0, trackInfo2)
                refreshTrackIndexes()
                trackInfo2.appendSegment(segment)
            }
        } else {
            val findTrackIndexByType = findTrackIndexByType(segment.subtitleConfig.subtitleType)
            if (findTrackIndexByType >= 0) {
                attachSegment(trackList.get(findTrackIndexByType), segment)
            } else {
                val trackInfo3 = TrackInfo.create(
                    trackList.size!!,
                    getTrackType(),
                    segment.subtitleConfig.subtitleType
                )
                trackList.add(trackInfo3)
                attachSegment(trackInfo3, segment)
            }
        }
    }

    /**
     * Resets the edit state if the clip's view is mid-clip, before the view and its holder entry
     * are removed. History is optional, and cleanup of now-empty rows follows. Unknown ids and
     * holders without segment info do nothing.
     */
    override fun removeSegmentView(id: String, history: Boolean) {
        if (PatchProxy.isSupport(CaptionTrackView::class.java) &&
            PatchProxy.applyVoidTwoRefs(id, history, this, CaptionTrackView::class.java, "22")
        ) {
            return
        }

        val segmentHolder = segmentHolders.get(id) as SegmentTrack?
        val segmentInfo: TimelineClip? = segmentHolder?.getSegmentInfo()
        if (segmentHolder != null) {
            if (segmentInfo != null) {
                val findTrackIndex = findTrackIndex(segmentInfo)
                val view = segmentHolder.getView()
                if (view is TrackItemView) {
                    if (view.isClipping()) {
                        trackEditGroup.resetEditState()
                    }
                }
                trackEditGroup.removeTrackItem(segmentHolder, true)
                segmentHolders.remove(id)

                if (history) {
                    recordStickerHistory(segmentInfo)
                }
                removeBlankTrack(segmentInfo.subtitleConfig.subtitleType, segmentInfo.trackIndex)
            }
        }
    }

    /**
     * For kinds 1 and 2, an empty row at trackIndex is removed. The trailing empty rows are pruned
     * only when that did not happen, since the second operand is skipped. Either outcome triggers
     * an edit-state reset and a rebuild.
     */
    fun removeBlankTrack(kind: Int, trackIndex: Int) {
        if (PatchProxy.isSupport(CaptionTrackView::class.java) &&
            PatchProxy.applyVoidTwoRefs(kind, trackIndex, this, CaptionTrackView::class.java, "21")
        ) {
            return
        }

        var blanck = false
        if (kind == 1 || kind == 2) {
            val trackInfo = getTrackByIndex(trackIndex)
            if (trackInfo != null && trackInfo.getSegmentCount() == 0) {
                removeTrack(trackInfo)
                blanck = true
            }
        }

        if (blanck || removeEmptyTailTracks()) {
            trackEditGroup.resetEditState()
            rebuildSegmentViews()
        }
    }

    /**
     * Normal clips are inserted without cutting existing clips; any other sub type uses the cut
     * strategy on the row.
     */
    fun attachSegment(track: TrackInfo, clip: TimelineClip) {
        if (PatchProxy.applyVoidTwoRefs(track, clip, this, CaptionTrackView::class.java, "12")) {
            return
        }

        if (clip.subtitleConfig.subtitleType == 0) {
            track.insertWithNoCutStrategy(
                track.trackIndex,
                clip,
                stickerHandler
            )

        } else {
            track.insertWithCutStrategy(
                track.trackIndex,
                clip,
                stickerHandler
            )

        }
    }

    /**
     * Tries the track named by the clip's trackId first, then scans all rows. The scan keeps the
     * last row that contains the clip and returns -1 when none does.
     */
    fun findTrackIndex(segment: TimelineClip): Int {
        val findTrackIndex =
            PatchProxy.applyOneRefs(segment, this, CaptionTrackView::class.java, "11")
        if (findTrackIndex != PatchProxyResult::class.java) {
            return findTrackIndex as Int
        }
        if (!TextUtils.isEmpty(segment.trackId)) {
            val track = getTrackById(segment.trackId)
            if (track != null && track.segments.contains(segment)) {
                return track.trackIndex
            }
        }
        var index2 = -1
        var index3 = 0
        val size = trackList.size!!
        while (index3 < size) {
            val trackInfo = trackList.get(index3)
            if (trackInfo.segments.contains(segment)) {
                index2 = trackInfo.trackIndex
            }
            index3++
        }
        return index2
    }


    /**
     * One more than the row count; for example, three tracks give four items.
     */
    override val itemCount: Int
        get() {
            val applyOneRefs =
                PatchProxy.apply(null, this, CaptionTrackView::class.java, "29")
            if (applyOneRefs != PatchProxyResult::class.java) {
                return applyOneRefs as Int
            }

            return trackList.size + 1
        }

    /**
     * Returns the index of the first row with the given sub type, or -1 when the list is empty or
     * no row matches.
     */
    fun findTrackIndexByType(type: Int): Int {
        if (PatchProxy.isSupport(CaptionTrackView::class.java)) {
            val findTrackIndexByType =
                PatchProxy.applyOneRefs(type, this, CaptionTrackView::class.java, "15")
            if (findTrackIndexByType != PatchProxyResult::class.java) {
                return findTrackIndexByType as Int
            }
        }

        var n = -1
        var n2 = -1
        if (CollectionUtils2.isListEmpty(trackList)) {
            n = -1
        } else {
            var n3 = 0
            val size = trackList.size
            while (true) {
                n2 = n
                if (n3 >= size) {
                    break
                }
                if (trackList.get(n3).subType == type) {
                    return n3
                }
                ++n3
            }
        }
        return n2
    }

    /**
     * The header is row 0, and only when that row has sub type 1; otherwise null.
     */
    fun getHeaderTrack(): TrackInfo? {
        val headerTrack =
            PatchProxy.apply(null, this, CaptionTrackView::class.java, "25")
        if (headerTrack != PatchProxyResult::class.java) {
            return headerTrack as TrackInfo?
        }

        return if (getTrackCount() > 0 && trackList.get(0).subType == 1) {
            trackList.get(0)
        } else {
            null
        }
    }


}
