/*
 * Manages the sticker tracks of a multitrack editor and keeps the sticker SDK in step with them.
 * mTrackData is an ordered list in which a type-1 track, if present, sits at index 0, type-2
 * tracks are placed at the front by insertTrack, and type-0 tracks go into the first track that
 * accepts them or at the end. New segments flow through insertSegment, then generateNeedTrack,
 * then addSegmentItem. Drags flow through onSegmentMoving, which previews overlap, and
 * onSegmentMove, which re-inserts via insertSegmentAt. Each structural change deletes or updates
 * stickers through stickerSdk, refreshes mTrackContentView and can add a CaptionHistoryRecord.
 * onDraw paints a bar and icon behind each track whose type is not 0.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack.view.track

import com.caltetix.android.sticker.StickerController
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.Log
import android.view.ViewGroup
import c61.IHistory
import com.kwai.sun.hisense.ui.new_editor.multitrack.TrackEditAdapter
import com.kwai.sun.hisense.ui.new_editor.multitrack.TrackEditGroup
import com.kwai.sun.hisense.ui.new_editor.multitrack.TrackItemHolder
import com.kwai.sun.hisense.ui.new_editor.multitrack.view.OnSegmentSelectChangeListener
import com.kwai.sun.hisense.ui.new_editor.subtitle.history.CaptionHistoryRecord
import com.velbeno.utility.TextUtils
import app.gallery.StringResolver
import j61.TrackController
import app.editor.scroll.TrackItemView
import j61.TrackScrollHandler
import n61.StatusData
import n61.TrackData
import com.kwai.sun.hisense.util.util.ListUtils

/**
 * 贴纸轨道的适配器
 * 轨道类型：0 普通贴纸，1 人脸贴纸，2 特效
 */
class StickerTrackAdapter(
    trackEditGroup: TrackEditGroup,
    scrollHandler: TrackScrollHandler,
    controller: TrackController,
    historyFactory: IHistory,
    var stickerSdk: StickerController?
) : TrackEditAdapter(trackEditGroup, scrollHandler, controller, historyFactory) {

    /**
     * Receives double-click, select and unselect callbacks forwarded from onSegmentDoubleClick and
     * onItemSelectChanged.
     */
    var segmentSelectListener: OnSegmentSelectChangeListener? = null

    /**
     * Reused for every track in onDraw rather than allocated on each draw.
     */
    private val drawRect = RectF()
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * 需要保证特效和 人脸贴纸优先级， 特效中 人脸贴纸第一 视频 第二
     */
    fun generateNeedTrack(segmentInfo: StatusData) {
        // A segment that already carries a track index of at least 0 and a non-empty track id is
        // placed on that track; any other segment is routed by sticker type alone.
        if (segmentInfo.getTrackIndex() >= 0 && !TextUtils.isEmpty(segmentInfo.getTrackId())) {
            //trackid 有值 用里面的数据
            if (segmentInfo.getTrackIndex() >= mTrackData.size) {
                // Pads with type-0 tracks up to but not including the target index, e.g. size 2
                // and index 4 adds tracks 2 and 3; the target track itself is reused or created
                // below.
                for (i in mTrackData.size until segmentInfo.getTrackIndex()) {
                    mTrackData.add(TrackData.create(i, getTrackType(), 0))
                }
            }
            "insertData trackid ~~~~~~~${segmentInfo.getTrackId()}"
            var newTrack: TrackData? = this.findTrackById(segmentInfo.getTrackId())
            // If the only track is empty, it is retyped to the sticker's type and takes a copy of
            // the segment as its reference segment.
            if (newTrack != null && mTrackData.size == 1 && newTrack.getSegmentCount() == 0) {
                newTrack.setType(segmentInfo.getStickerInfo().getType())
                newTrack.setReferenceSegment(segmentInfo.copy())
            } else if (newTrack != null && TextUtils.equals(
                    newTrack.getId(),
                    segmentInfo.getTrackId()
                )
            ) {
                newTrack.setType(segmentInfo.getStickerInfo().getType())
                newTrack.setReferenceSegment(segmentInfo.copy())
            } else {
                // No track matched the id. The track at that index is reused only for type-0
                // stickers and takes over the segment's track id. Otherwise a new track of the
                // sticker's type goes through insertTrack, which moves types 1 and 2 to the front.
                newTrack = findTrackByIndex(segmentInfo.getTrackIndex())
                if (newTrack != null && segmentInfo.getStickerInfo().getType() == 0) {
                    newTrack.setType(segmentInfo.getStickerInfo().getType())
                    newTrack.setId(segmentInfo.getTrackId())
                    newTrack.setReferenceSegment(segmentInfo.copy())
                } else {
                    newTrack = TrackData.create(
                        segmentInfo.getTrackIndex(),
                        getTrackType(),
                        segmentInfo.getStickerInfo().getType()
                    )
                    newTrack.setId(segmentInfo.getTrackId())
                    newTrack.setReferenceSegment(segmentInfo.copy())
                    insertTrack(newTrack)
                }
            }
            // Every branch above either requires a found track or creates one, so newTrack is set
            // here.
            addSegmentToTrack(newTrack!!, segmentInfo)
        } else {
            if (segmentInfo.getStickerInfo().getType() == 0) {
                addNormalSegment(segmentInfo)
            } else {
                addSpecialSegment(segmentInfo)
            }
        }
    }

    /**
     * Returns whether the track at index accepted the segment (addSegment position of at least 0).
     * If getTrackSize() is 2 and index is 4, tracks 2, 3 and 4 are created first.
     */
    fun insertSegmentAt(segment: StatusData, index: Int): Boolean {
        var result = false
        if (getTrackSize() < index) {
            for (i in getTrackSize()..index) {
                mTrackData.add(TrackData.create(i, getTrackType(), 0))
            }
        }
        val trackData = mTrackData[index]
        // On tracks of type 1 or 2, a placed segment takes the track type and also applies the
        // sticker info of the track's reference segment; on other tracks only the type is stamped.
        // Nothing is stamped when placement fails.
        result = if (trackData.getType() == 1
            || trackData.getType() == 2
        ) {
            val pos = trackData.addSegment(trackData.getIndex(), segment, stickerSdk)
            if (pos >= 0) {
                segment.getStickerInfo().setType(trackData.getType())
                segment.getStickerInfo().applyFrom(trackData.getReferenceSegment()?.getStickerInfo())
            }
            pos >= 0
        } else {
            val pos = trackData.addSegment(trackData.getIndex(), segment, stickerSdk)
            if (pos >= 0) {
                segment.getStickerInfo().setType(trackData.getType())
            }
            pos >= 0
        }
        return result
    }

    /**
     * Type-0 stickers go through addSegment, whose returned position is ignored here; every other
     * type goes through appendSegment.
     */
    fun addSegmentToTrack(trackData: TrackData, segmentInfo: StatusData) {
        if (segmentInfo.getStickerInfo().getType() == 0) {
            trackData.addSegment(trackData.getIndex(), segmentInfo, stickerSdk)
        } else {
            trackData.appendSegment(trackData.getIndex(), segmentInfo, stickerSdk)
        }
    }

    /**
     * 添加普通贴纸轨道
     * 如果已有普通轨道能放下，将贴纸添加到该轨道。否则新建轨道添加。
     */
    fun addNormalSegment(segmentInfo: StatusData) {
        getLogTag()
        "addNormalItem->${segmentInfo.getId()}"
        // Tries each type-0 track in order and stops at the first whose addSegment returns at
        // least 0; pos keeps the last result.
        val trackCount = mTrackData.size
        var pos = -1
        for (trackIndex in 0 until trackCount) {
            val trackData = mTrackData[trackIndex]
            if (trackData.getType() == 0) {
                if (segmentInfo.getStickerInfo().getType() == 0) {
                    if ((trackData.addSegment(trackIndex, segmentInfo, stickerSdk).also {
                            pos = it
                        }) >= 0) {
                        break
                    }
                }
            }
        }
        // A new track is made only when pos is exactly -1, which includes the case of no type-0
        // track. It is appended with index equal to the old size, and the segment takes that
        // track's index and id before being added.
        if (pos == -1) {
            TrackData.create(
                mTrackData.size,
                getTrackType(),
                0
            ).let { trackData ->
                segmentInfo.setTrackIndex(trackData.getIndex())
                segmentInfo.setTrackId(trackData.getId())
                trackData.addSegment(trackData.getIndex(), segmentInfo, stickerSdk)
                mTrackData.add(trackData)
            }
        }
    }

    fun addSpecialSegment(segmentInfo: StatusData) {
        // Type-1 stickers are appended to track 0 if it is type 1. Otherwise a type-1 track is
        // inserted at 0, and reCalculateEffectTrack runs before the segment is put in.
        if (segmentInfo.getStickerInfo().getType() == 1) {
            if (mTrackData.size > 0 && mTrackData[0].getType() == 1) {
                mTrackData[0].appendSegment(0, segmentInfo, stickerSdk)
            } else {
                TrackData.create(0, getTrackType(), 1).let { newTrackData ->
                    mTrackData.add(0, newTrackData)
                    reCalculateEffectTrack()
                    newTrackData.putSegment(segmentInfo)
                }
            }
        } else {
            // Any other type joins the first track of the same type, or a new track appended at
            // the end, not at the front as insertTrack would place a type-2 track.
            val targetTrackIndex = findTrackIndexByType(segmentInfo.getStickerInfo().getType())
            if (targetTrackIndex >= 0) {
                addSegmentToTrack(mTrackData[targetTrackIndex], segmentInfo)
            } else {
                TrackData.create(mTrackData.size, getTrackType(), segmentInfo.getStickerInfo().getType())
                    .let { newTrackData ->
                        mTrackData.add(newTrackData)
                        addSegmentToTrack(newTrackData, segmentInfo)
                    }
            }
        }
    }

    /**
     * 寻找指定类型的轨道,当不存在时返回-1
     */
    fun findTrackIndexByType(type: Int): Int {
        // Linear scan, so the lowest index of that type wins; an empty list gives -1.
        var result = -1
        if (!ListUtils.isEmpty(mTrackData)) {
            for (i in mTrackData.indices) {
                if (mTrackData[i].getType() == type) {
                    result = i
                    break
                }
            }
        }
        return result
    }

    /**
     * Null is ignored. Type 1 replaces any type-1 track at index 0: its stickers are deleted from
     * the SDK and its segments cleared before removal. Type 2 goes at 0, or at 1 behind a type-1
     * track. Other types are appended. Front inserts shift later tracks, hence
     * reCalculateEffectTrack.
     */
    override fun insertTrack(newTrack: TrackData?) {
        if (null != newTrack) {
            if (newTrack.getType() == 1) {
                //查找是否已经有FACE 轨道，有则移除已有FACE轨道
                if (!ListUtils.isEmpty(mTrackData) && mTrackData[0].getType() == 1) {
                    val track = mTrackData[0]
                    for (stickerObj in track.getSegments()) {
                        stickerSdk?.deleteStickerById(stickerObj, false)
                    }
                    track.getSegments().clear()
                    mTrackData.removeAt(0)
                }
                newTrack.setIndex(0)
                mTrackData.add(0, newTrack)
                reCalculateEffectTrack()
            } else if (newTrack.getType() == 2) {
                val index = if (ListUtils.isEmpty(mTrackData) || mTrackData[0].getType() != 1) {
                    0
                } else {
                    1
                }
                newTrack.setIndex(index)
                mTrackData.add(index, newTrack)
                reCalculateEffectTrack()
            } else {
                this.mTrackData.add(newTrack)
            }
            mTrackContentView.refreshTrackList()
            notifyDataChanged()
        }
    }

    override fun removeTrack(track: TrackData?) {
        getLogTag()
        track?.let {
            // Removal uses the track's own index and happens only when it is in range. The
            // recalculation and refresh below run either way. super.notifyDataChanged skips this
            // class's SDK refresh loops.
            if (track.getIndex() in 0 until mTrackData.size) {
                track.getSegments().forEach { segmentInfo ->
                    stickerSdk?.deleteStickerById(segmentInfo, false)
                }
                mTrackData.removeAt(track.getIndex())
            }
            reCalculateEffectTrack()
            mTrackContentView.refreshTrackList()
            super.notifyDataChanged()
        }
    }

    /**
     * 移除segment
     */
    override fun removeSegment(id: String, isSaveHistory: Boolean) {
        // An unknown id is a no-op. The view item and map entry are removed first, and a delete
        // record is saved only when isSaveHistory is set.
        val toRemove = mIdHolderViewMap[id]
        getLogTag()
        "removeSegmentItem ${toRemove?.segmentInfo?.getTrackId()}"
        if (null != toRemove) {
            toRemove.segmentInfo?.let { segmentInfo ->
                findTrackIndex(segmentInfo)
                (toRemove.view as? TrackItemView)?.apply {
                    if (this.isItemSelected()) {
                        mTrackContentView.refreshTrackList()
                    }
                }
                mTrackContentView.removeItemView(toRemove, true)
                mIdHolderViewMap.remove(id)
                if (isSaveHistory) {
                    recordInsertHistory(segmentInfo)
                }
                // Uses the segment's stored type and track index to drop its track if that track
                // is now empty.
                removeBlankTrack(segmentInfo.getStickerInfo().getType(), segmentInfo.getTrackIndex())
            }
        }
    }

    /**
     *   新增贴纸，isSaveHistory 时记录历史以便撤销
     */
    override fun insertSegment(segmentInfo: StatusData, isSaveHistory: Boolean) {
        // Track placement must come first so the segment's track index and id are set before the
        // view item is created, and before the history record and the scroll that read them.
        generateNeedTrack(segmentInfo)
        addSegmentItem(segmentInfo, true)
        if (isSaveHistory) {
            recordSegmentHistory(segmentInfo)
        }
        mTrackContentView.scrollToTrack(segmentInfo.getTrackIndex())
    }

    override fun addSegmentItem(segment: StatusData, select: Boolean): TrackItemHolder {
        val holder = super.addSegmentItem(segment, select)
        // After the base class builds the holder, the segment is pushed to the SDK with the flag
        // true, whereas notifyDataChanged passes false.
        stickerSdk?.updateSticker(segment, true)
        return holder
    }

    /**
     * 在首位添加轨道时，先移除已有的人脸贴纸轨道
     */
    override fun addTrack(index: Int, track: TrackData?) {
        getLogTag()
        // Only an insert at index 0 displaces an existing type-1 first track, and that track is
        // removed with its stickers deleted from the SDK.
        if (index == 0 && mTrackData.size > 0) {
            val firstTrack = mTrackData[0]
            if (firstTrack.getType() == 1) {
                removeTrack(firstTrack)
            }
        }
        super.addTrack(index, track)
    }

    /**
     * 替换segment 不涉及复制新segment
     */
    override fun replaceSegment(info: StatusData) {
        getLogTag()
        // Both steps skip history, so a replace adds no undo record of its own; the SDK then
        // updates the sticker and fetches its transform.
        removeSegment(info.getId(), false)
        insertSegment(info, false)
        stickerSdk?.updateSticker(info, true)
        stickerSdk?.fetchStickerTransform(info)
    }

    fun recordSegmentHistory(segmentInfo: StatusData) {
        // Pairs a copy of the added segment with an empty StatusData as an add record.
        val record = CaptionHistoryRecord.Builder()
            .add(segmentInfo.copy(), StatusData.createEmpty())
            .build()
        getHistoryFactory().getHistoryManager()?.addRecord(record)
    }

    fun recordInsertHistory(segmentInfo: StatusData) {
        // The transform is fetched before the copy, so whatever it writes into segmentInfo is part
        // of the stored delete record.
        stickerSdk?.fetchStickerTransform(segmentInfo)
        val record = CaptionHistoryRecord.Builder()
            .delete(segmentInfo.copy())
            .build()
        getHistoryFactory().getHistoryManager()?.addRecord(record)
    }

    override fun onSegmentClip(
        segment: StatusData,
        oldStart: Long,
        oldEnd: Long,
        newStart: Long
    ) {
        // Clipping changes no track data and no SDK state here.
        getLogTag()
        "onClip->$oldStart, $oldEnd, $newStart"
    }

    /**
     * Exceptions are caught here and logged, so a failed move never reaches the
     * caller.
     */
    override fun onSegmentMove(oldTrack: Int, newTrack: Int, segment: StatusData, start: Long, end: Long) {
        try {
            getLogTag()
            "onMove->$oldTrack, $newTrack, $start, $end"
            getLogTag()
            "onMove->segment ${segment.getTrackIndex()}, ${segment.getTrackId()}, ${segment.getId()}, ${segment.getTimeRange()}"
            //当前选中的，已经刷新后的TrackItemHolder
            val currSelectHolder = findSegmentItemById(segment.getId())
            // Does nothing when no holder has the segment's id; only the log line below runs.
            if (currSelectHolder != null) {
                currSelectHolder.setMovingState(false, false)
                // The copy carries the new placement, while the original segment stays intact for
                // the modify record and the fallback re-insert.
                val newSegment = segment.copy()
                newSegment.setTrackIndex(newTrack)
                // Pads through newTrack inclusive, e.g. size 3 and newTrack 5 adds tracks 3, 4 and
                // 5.
                if (mTrackData.size <= newTrack) {
                    for (i in mTrackData.size..newTrack) {
                        TrackData.create(i, getTrackType(), 0)
                            .let { mTrackData.add(it) }
                    }
                    newSegment.setTrackId(mTrackData[newTrack].getId())
                } else {
                    newSegment.setTrackId(mTrackData[newTrack].getId())
                }
                getLogTag()
                "onMove size 0->${mTrackData.size}"
                // Only the start time is changed; the duration carried by the time range is left
                // as it was.
                newSegment.setStartTime(start)
                findTrackIndex(newSegment)
                // Clears the drag offsets so the holder is drawn at its laid-out position again.
                currSelectHolder.view.translationX = 0.0f
                currSelectHolder.view.translationY = 0.0f
                // On success, the holder, SDK and history take the moved copy, and the record
                // stores the new copy against the old segment.
                val success = insertSegmentAt(newSegment, newTrack)
                //如果放在了无效的地方  就需要硬编码 插入回去
                if (success) {
                    getLogTag()
                    "insert success  ->segment ${newSegment.getTrackIndex()}, ${newSegment.getTrackId()}, ${newSegment.getId()}, ${newSegment.getTimeRange()}  ， ${newSegment.getTrackIndex()}"
                    updateSegmentItem(currSelectHolder, newSegment)
                    stickerSdk?.updateSticker(newSegment, true)
                    stickerSdk?.fetchStickerTransform(newSegment)
                    CaptionHistoryRecord.Builder()
                        .modify(newSegment.copy(), segment)
                        .build()
                        .let {
                            getHistoryFactory().getHistoryManager()?.addRecord(
                                it
                            )
                        }
                } else {
                    // On failure, the original segment, with its old track index and id, is placed
                    // again through the normal insert path.
                    generateNeedTrack(segment)
                }
                // Tracks left empty by the move are trimmed before the view is laid out again and
                // the controller is told the tracks changed.
                trimEmptyTracks()
                mTrackContentView.requestLayout()
                mTrackContentView.invalidate()
                mTrackContentView.scrollToTrack(newTrack)
                getTrackController().notifyTrackChanged()
            }
            getLogTag()
            "onMove size 1->${mTrackData.size}"
        } catch (e: Exception) {
            // Any exception during the move is only logged, so the track state may stay partly
            // updated.
            Log.e(getLogTag().toString(), "onMove failed", e)
        }
    }

    override fun onSegmentMoving(holder: TrackItemHolder?, currTime: Long, toTrackIndex: Int) {
        getLogTag()
        " onMoving  ============  toTrackIndex: $toTrackIndex   $holder"
        if (null != holder) {
            val segmentInfo = holder.segmentInfo
            when {
                //如果移动到的空轨道超过当前所有有效轨道，看做移动到了空轨道
                segmentInfo != null -> {
                    // Overlap is tested on the target track at the dragged time with the segment's
                    // current duration. A target beyond the last track counts as a new empty
                    // track, so no overlap is shown.
                    if (toTrackIndex < getTrackSize()) {
                        getTrack(toTrackIndex)?.let {
                            val needOverlap = it.isOverlap(
                                segmentInfo.getId(),
                                currTime,
                                segmentInfo.getTimeRange().duration  //轨道上原来的duration
                            )
                            holder.setMovingState(true, needOverlap)
                            getLogTag()
                            " onMoving    toTrackIndex: $toTrackIndex  overlap: $needOverlap"
                        }
                    } else {
                        holder.setMovingState(true, false)
                    }
                }
            }
        }
    }

    fun findTrackIndex(segmentInfo: StatusData): Int {
        // Fast path: the track named by the segment's id, if it holds the segment. Otherwise every
        // track is scanned and the index of the last one holding it is returned, or -1 if none.
        if (!TextUtils.isEmpty(segmentInfo.getTrackId())) {
            val findTrackByIndex = getTrackById(segmentInfo.getTrackId())
            if (findTrackByIndex != null && findTrackByIndex.containsSegment(segmentInfo)) {
                return findTrackByIndex.getIndex()
            }
        }
        var trackId = -1
        for (trackData in mTrackData) {
            if (trackData.containsSegment(segmentInfo)) {
                trackId = trackData.getIndex()
            }
        }
        return trackId
    }

    override fun onSegmentDoubleClick(segment: StatusData) {
        super.onSegmentDoubleClick(segment)
        // Selects the item before telling the listener, so the listener sees the selected state.
        setItemSelected(segment.getId(), true)
        segmentSelectListener?.onSegmentDoubleClick(segment)
    }

    override fun onItemSelectChanged(trackItemHolder: TrackItemHolder, isSelect: Boolean) {
        getLogTag()
        super.onItemSelectChanged(trackItemHolder, isSelect)
        trackItemHolder.segmentInfo?.let {
            // The listener gets an unselect callback, or the id read from the holder at this point
            // on select; the SDK's selected flag is then set to match.
            if (!isSelect) {
                segmentSelectListener?.onSegmentUnSelected()
            } else {
                //这里需要去重新拿一下，因为holder中数据可能是旧的
                trackItemHolder.segmentInfo?.getId()?.let { segId ->
                    segmentSelectListener?.onSegmentSelected(segId)
                }
            }
            stickerSdk?.setStickerSelected(it, isSelect)
        }
    }

    /**
     * 人脸贴纸或特效的segment移除后，如果轨道上的segment数量为0，那么移除此轨道
     */
    fun removeBlankTrack(type: Int, trackIndex: Int) {
        "removeBlanckTrack trackIndex :$trackIndex"
        // Only type-1 and type-2 tracks are dropped here when empty; other tracks rely on
        // trimEmptyTracks. Because of the short-circuit, trimEmptyTracks is not called when a
        // track was already removed.
        var needRefresh = false
        when (type) {
            1 -> {
                getTrack(trackIndex)?.let {
                    "removeBlanckTrack ======num===${it.getSegmentCount()}"
                    if (it.getSegmentCount() == 0) {
                        removeTrack(it)
                        needRefresh = true
                    }
                }
            }
            2 -> {
                getTrack(trackIndex)?.let {
                    "removeBlanckTrack ======num===${it.getSegmentCount()}"

                    if (it.getSegmentCount() == 0) {
                        removeTrack(it)
                        needRefresh = true
                    }
                }
            }
        }
        if (needRefresh || trimEmptyTracks()) {
            mTrackContentView.refreshTrackList()
            notifyDataChanged()
        }
    }

    override fun onCreateItemView(
        context: Context,
        parent: ViewGroup
    ): TrackItemHolder {
        // Every item on these tracks uses a StickerItemHolder.
        return StickerItemHolder(context)
    }

    override fun getTrackType(): Int {
        // Every track is created with this track type 0; the sticker type is the separate third
        // argument to TrackData.create.
        return 0
    }

    override fun notifyDataChanged() {

        // Each non-null segment is refreshed in the SDK before the base notification, then every
        // sticker is updated with the flag false afterwards.
        for (trackData in mTrackData) {
            trackData.forEachSegment { segment ->
                if (segment != null) {
                    stickerSdk?.onlyRefreshSdk(segment)
                }
            }
        }
        super.notifyDataChanged()
        for (trackData in mTrackData) {
            for (sticker in trackData.getSegments()) {
                stickerSdk?.updateSticker(sticker, false)
            }
        }

    }

    /**
     * 找到人脸贴纸轨道
     */
    fun getFirstSpecialTrack(): TrackData? {
        var result: TrackData? = null //如果不存在人脸贴纸轨道 则返回null
        // Returns track 0 only when it is type 1, otherwise null.
        if (getTrackSize() > 0 && mTrackData[0].getType() == 1) {
            result = mTrackData[0]
        }
        return result
    }

    override fun getItemCount(): Int {
        val trackNum = mTrackData.size
        // One item more than the track count, e.g. 3 tracks give 4 items.
        return trackNum + 1
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        var top = 0
        for (track in mTrackData) {
            // Only tracks with a type other than 0 are drawn, and only they move top down, so the
            // bars stack from the top.
            if (track.getType() != 0) {
                // The bar starts at the start padding and spans the full videos length, one track
                // height tall.
                drawRect.set(
                    getStartPadding().toFloat(),
                    top.toFloat(),
                    getStartPadding()
                        .toFloat() + mTrackContentView.getVideosLength(),
                    (TrackEditAdapter.trackHeight + top).toFloat()
                )
                fillPaint.color = track.getColor()
                canvas.drawRoundRect(
                    drawRect,
                    TrackEditAdapter.cornerRadius,
                    TrackEditAdapter.cornerRadius,
                    fillPaint
                )
                val bitmap = StringResolver.getBitmap(track.getIcon())
                if (bitmap != null && !bitmap.isRecycled) {
                    // The icon is centred vertically, e.g. with trackHeight 40 and a 24-pixel
                    // bitmap it is drawn at top plus 8. A missing or recycled bitmap is skipped.
                    canvas.drawBitmap(
                        bitmap,
                        getStartPadding().toFloat() - TrackEditAdapter.iconOffset,
                        top.toFloat() + (TrackEditAdapter.trackHeight - bitmap.height) / 2.0f,
                        bitmapPaint
                    ) //始终在显示第一帧的位置
                }
                top += TrackEditAdapter.trackHeight + TrackEditAdapter.trackMargin
            }
        }
        canvas.restore()
    }
}
