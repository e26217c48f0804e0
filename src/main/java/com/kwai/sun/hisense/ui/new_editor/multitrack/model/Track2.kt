/*
 * Track2 is one Gson-serialized track that keeps a list of Segments and places new ones by source
 * start time. The insert methods and getEndTime treat the first and last entries as the earliest
 * and latest, so they depend on the list being sorted by start; append and reverseSegments do not
 * keep that order. A placed segment takes the track's index, id and bgColor. A neighbour that
 * would sit closer than TrackInfo.MIN_GAP is shortened, and the optional
 * SubtitleStickerCoordinator hears about changed neighbours through updateSubtitle.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack.model

import com.google.gson.annotations.SerializedName
import com.kwai.sun.hisense.R
import app.editor.segment.TrackInfo
import com.kwai.sun.hisense.ui.new_editor.subtitle.SubtitleStickerCoordinator
import com.kwai.sun.hisense.util.util.CollectionUtils
import com.kwai.module.component.common.utils.ResourceUtils
import com.velbeno.utility.Log
import com.velbeno.utility.StringUtils
import java.util.UUID
import kotlin.math.abs

open class Track2(
    @field:SerializedName(value = "id", alternate = ["b"])
    var id: String,

    @field:SerializedName(value = "trackIndex", alternate = ["c"])
    var trackIndex: Int,

    @field:SerializedName(value = "type", alternate = ["d"])
    private var type: Int,

    @field:SerializedName(value = "segments", alternate = ["e"])
    var segments: MutableList<Segment> = ArrayList(),

    @field:SerializedName(value = "flagDrawable", alternate = ["f"])
    var flagDrawable: Int = 0,

    @field:SerializedName(value = "bgColor", alternate = ["g"])
    var bgColor: Int = 0,

    @field:SerializedName(value = "subType", alternate = ["h"])
    var subType: Int = -1,

    @field:SerializedName(value = "defaultConfig", alternate = ["i"])
    private var defaultConfig: Segment? = null

) {
    /**
     * Walks neighbouring pairs. When a segment starts before the previous one ends, the previous
     * one is shortened to end MIN_GAP before the current start and is passed to the callback. For
     * example, a previous segment at 0..1000 and a current one starting at 800 leave the previous
     * duration at 800 - MIN_GAP.
     */
    fun refreshSegmentEffects(refreshSegmentEffect: (Segment) -> Unit) {
        var previous: Segment? = null
        segments.forEachIndexed { index, current ->
            if (index > 0) {
                previous = segments[index - 1]
            }
            previous?.let {
                if (current.sourceTimeRange.start < it.sourceTimeRange.getEnd()) {
                    it.setDuration(current.sourceTimeRange.start - it.sourceTimeRange.start - TrackInfo.MIN_GAP)
                    refreshSegmentEffect(it)
                }
            }
        }
    }

    fun getDefaultConfig(): Segment? {
        // Falls back to the first segment and stores it, so later list changes do not replace it
        // until setDefaultConfig is called. An empty track with no config returns null.
        if (defaultConfig == null && segments.size > 0) {
            defaultConfig = segments[0]
        }
        return defaultConfig
    }

    /**
     * The style is reapplied at once. Only subType 1 and 2 change bgColor and flagDrawable; other
     * values keep the old ones.
     */
    fun applySubType(value: Int) {
        subType = value
        applyStyle(this)
    }

    val size: Int
        get() = segments.size

    fun assignTrack(trackIndex: Int, trackId: String?) {
        for (data in segments) {
            data.trackIndex = trackIndex
            data.trackId = trackId ?: ""
        }
    }

    fun removeSegment(data: Segment): Boolean {
        var ret = false
        // Matches by id, removes only the first match, and returns true only if a segment was
        // removed.
        for ((index, segment) in segments.withIndex()) {
            if (StringUtils.equals(data.id, segment.id)) {
                segments.removeAt(index)
                ret = true
                break
            }
        }

        return ret
    }

    fun reverseSegments() {
        segments.reverse()
    }

    fun setDefaultConfig(config: Segment?) {
        defaultConfig = config
    }

    fun getEndTime(): Long {
        return if (segments.size > 0) {
            // Reads the last entry, so it is the latest end only while the list is sorted; an
            // empty track returns -1.
            segments[segments.size - 1].sourceTimeRange.getEnd()
        } else {
            -1
        }
    }

    private fun trimOverlap(current: Segment, next: Segment): Boolean {
        // offset is the space from current's end to next's start. Only 0 <= offset < MIN_GAP
        // shortens current, and it cuts a whole MIN_GAP rather than the missing amount. A negative
        // offset or a wide gap changes nothing. The result tells callers whether to send
        // updateSubtitle.
        val offset = next.sourceTimeRange.start - current.sourceTimeRange.getEnd()
        return if (offset >= 0 && offset < TrackInfo.MIN_GAP) {
            current.setDuration(current.sourceTimeRange.duration - TrackInfo.MIN_GAP)
            true
        } else {
            false
        }
    }

    fun append(insertData: Segment) {
        insertData.trackIndex = this.trackIndex
        insertData.trackId = this.id
        insertData.trackBgColor = bgColor
        segments.add(insertData)
    }

    /**
     * Returns 0 for the front or an empty track, size for the tail, the new segment's index for a
     * middle insert, or -1 when nothing was inserted.
     */
    fun insertWithCutStrategy(
        trackIndex: Int,
        itemData: Segment,
        embedHandler: SubtitleStickerCoordinator?
    ): Int {
        var dragPos = 0
        // For an empty track the segment is added through append, and the method falls through to
        // return dragPos, which is still 0.
        if (CollectionUtils.isEmpty(segments)) {
            append(itemData)
        } else {
            val size: Int = segments.size
            val firstItemData = segments[0]
            val endItemData = segments[size - 1]
            Log.d(
                "MultiTrackAdapter",
                " firstItemData endtime:" + firstItemData.sourceTimeRange.getEnd() + " " + firstItemData.subtitleConfigInfo.text + " endItemData :starttime " + endItemData.sourceTimeRange.start + "  " + endItemData.subtitleConfigInfo.text
            )
            // Front case: the new segment ends at or before the first start. Only the new segment
            // can be trimmed here, so no subtitle update is sent.
            if (itemData.sourceTimeRange.getEnd() <= firstItemData.sourceTimeRange.start) {
                Log.d("MultiTrackAdapter", "000000 ")
                //第一个,首尾不用处理粘贴动作
                trimOverlap(itemData, firstItemData)
                segments.add(0, itemData)
                itemData.trackId = this.id
                itemData.trackIndex = trackIndex
                itemData.trackBgColor = bgColor;

                return 0
            } else {
                Log.d(
                    "MultiTrackAdapter",
                    " itemData startTime:" + itemData.sourceTimeRange.start + "  " + itemData.subtitleConfigInfo.text
                )
                // Tail case: the new segment starts at or after the last end. The last segment may
                // lose MIN_GAP, and if it does it is reported through updateSubtitle.
                if (itemData.sourceTimeRange.start >= endItemData.sourceTimeRange.getEnd()) {
                    //最后一个， 直接append
                    if (trimOverlap(endItemData, itemData)) {
                        embedHandler?.updateSubtitle(endItemData)
                    }
                    dragPos = size
                    segments.add(size, itemData)
                    itemData.trackId = this.id
                    itemData.trackIndex = trackIndex
                    itemData.trackBgColor = bgColor;
                    return dragPos
                } else {
                    //中间区域，需要判断在哪个段落
                    val segmentCount: Int = segments.size
                    var next: Segment? = null
                    // Takes the first index where the new segment fits in the gap after current,
                    // or where its start falls inside current.
                    for (index in 0 until segmentCount) {
                        val current: Segment = segments[index]
                        if (index < segmentCount - 1) {
                            next = segments[index + 1]
                        }
                        // Gap case: either side may be trimmed, but only a trimmed current is
                        // reported to updateSubtitle.
                        if (itemData.sourceTimeRange.start >= current.sourceTimeRange.getEnd() && next != null && itemData.sourceTimeRange.getEnd() <= next.sourceTimeRange.start) {
                            Log.d("MultiTrackAdapter", "22222222 ")
                            //落在两段中间,需要判断是否贴着当前段落以及是否合适插入next前面
                            if (trimOverlap(current, itemData)) {
                                embedHandler?.updateSubtitle(current)
                            }
                            trimOverlap(itemData, next)
                            dragPos = index + 1
                            segments.add(index + 1, itemData)
                            itemData.trackId = this.id
                            itemData.trackIndex = trackIndex
                            itemData.trackBgColor = bgColor;

                            return dragPos
                        }

                        // Cut case: the new start lies strictly inside current, so current is cut
                        // to end MIN_GAP before it. For example, current 0..1000 and a new start
                        // of 600 give 1000 - 400 - MIN_GAP, which is 600 - MIN_GAP. The new
                        // segment's end is not compared with the next segment.
                        if (itemData.sourceTimeRange.start < current.sourceTimeRange.getEnd() && itemData.sourceTimeRange.start > current.sourceTimeRange.start) {
                            Log.d("MultiTrackAdapter", "33333333 ")
                            //直接修改当前段落
                            current.setDuration(current.sourceTimeRange.duration - (current.sourceTimeRange.getEnd() - itemData.sourceTimeRange.start) - TrackInfo.MIN_GAP)

                            embedHandler?.updateSubtitle(current)
                            dragPos = index + 1
                            segments.add(index + 1, itemData)
                            itemData.trackId = this.id
                            itemData.trackIndex = trackIndex
                            itemData.trackBgColor = bgColor;

                            return dragPos
                        } else {
                            Log.d("MultiTrackAdapter", "44444444 ")
                        }
                    }
                    // This is reached when no index matched. One example is a new segment that
                    // starts at or before a segment's start and overlaps it; nothing is inserted.
                    return -1
                }
            }
        }
        return dragPos
    }

    /**
     * Places a segment without cutting into existing ones, at the index chosen by
     * findInsertPosition. When that index is -1 the segment is left out and -1 is returned; an
     * empty track returns 0.
     */
    fun insertWithNoCutStrategy(
        trackIndex: Int,
        itemData: Segment,
        embedHandler: SubtitleStickerCoordinator?
    ): Int {
        var dragPos = -1
        if (CollectionUtils.isEmpty(segments)) {
            itemData.trackIndex = trackIndex
            itemData.trackId = this.id
            itemData.trackBgColor = bgColor;
            segments.add(itemData)
            dragPos = 0
        } else {
            // The last duration is noted first because findInsertPosition may trim the last
            // segment for a tail insert, and that change must reach updateSubtitle.
            val last = segments[segments.size - 1]
            val lastDuration = last.sourceTimeRange.duration
            dragPos = findInsertPosition(itemData)
            if (last.sourceTimeRange.duration != lastDuration) {
                embedHandler?.updateSubtitle(last)
            }
            Log.d("wilmaliu_drag", "insertWithNoCutStrategy insertPos->" + dragPos)
            if (dragPos >= 0) {
                if (dragPos > 0) {
                    //保证最小间隔于滑动的scrollX值相等
                    val prev = segments[dragPos - 1]
                    // abs covers a previous end within MIN_GAP on either side of the new start.
                    // For a tail insert, findInsertPosition has already trimmed the last segment,
                    // which pushes the distance to at least MIN_GAP, so it is not trimmed twice.
                    if (abs(prev.sourceTimeRange.getEnd() - itemData.sourceTimeRange.start) < TrackInfo.MIN_GAP) {
                        prev.setDuration(prev.sourceTimeRange.duration - TrackInfo.MIN_GAP)
                        embedHandler?.updateSubtitle(prev)
                    }
                }

                itemData.trackIndex = trackIndex
                itemData.trackId = this.id
                itemData.trackBgColor = bgColor;
                segments.add(dragPos, itemData)
            }
        }
        Log.d("wilmaliu_drag", "insertWithNoCutStrategy ->" + dragPos)
        return dragPos
    }

    /**
     * Segments with the given id are skipped so a moved segment is not checked against itself.
     * Any range that shares time with a segment counts. return@forEachIndexed only moves to the
     * next segment.
     */
    fun hasOverlap(id: String, start: Long, duration: Long): Boolean {
        var ret = false
        segments.forEachIndexed { index, it ->
            if (!StringUtils.equals(id, it.id)) {
                // Ranges are half-open: a segment at 0..1000 and a request starting at 1000 do not
                // overlap, but one starting at 999 does.
                if (start < it.sourceTimeRange.getEnd() && (start + duration) > it.sourceTimeRange.start) {
                    ret = true
                    return@forEachIndexed
                }
            }
        }

        Log.d("wilmaliu_test", "findOverlap   ret : $ret")
        return ret
    }

    /**
     * A tail insert may trim the last segment and a front insert may trim the new one, both
     * through trimOverlap. A middle insert trims nothing here.
     */
    private fun findInsertPosition(item: Segment): Int {

        var i = 0

        if (CollectionUtils.isEmpty(segments)) {
            return 0
        }
        val segmentCount: Int = segments.size
        val first = segments[0]
        val last = segments[segmentCount - 1]

        if (item.sourceTimeRange.start >= last.sourceTimeRange.getEnd()) {
            //最后一个,需要对其进行修剪
            trimOverlap(last, item)
            return segmentCount
        }

        if (item.sourceTimeRange.getEnd() <= first.sourceTimeRange.start) {
            //第一个 直接返回0
            trimOverlap(item, first)
            return 0
        }

        //中间区位，需要找出落在那两个之间
        while (i < segmentCount - 1) {
            val current = segments[i]
            val next = segments[i + 1]
            // Unlike the cut strategy, the new end must be strictly before the next start. A
            // segment ending exactly where the next one begins therefore gets -1.
            if (item.sourceTimeRange.start >= current.sourceTimeRange.getEnd() && item.sourceTimeRange.getEnd() < next.sourceTimeRange.start) {
                //找到
                return i + 1
            }
            i++
        }

        return -1
    }


    open fun duplicate(): Track2 {
        val trackInfo = Track2(id, trackIndex, type)
        trackInfo.subType = subType
        trackInfo.bgColor = bgColor
        trackInfo.flagDrawable = flagDrawable
        if (defaultConfig != null) {
            // defaultConfig is duplicated on its own. If it was the first segment, the copy holds
            // two separate Segment objects for it.
            trackInfo.defaultConfig = defaultConfig?.duplicate()
        }
        segments.forEach {
            trackInfo.segments.add(it.duplicate())
        }
        return trackInfo
    }

    companion object {
        fun randomId(): String {
            return UUID.randomUUID().toString()
        }

        fun create(trackIndex: Int, type: Int, subType: Int): Track2 {
            // applyStyle runs before subType is set, so it sees the constructor default of -1 and
            // changes nothing. The branches below apply the style for subType 1 and 2.
            val trackInfo = Track2(randomId(), trackIndex, type)
            applyStyle(trackInfo)
            trackInfo.subType = subType
            if (subType == 1) {
                trackInfo.bgColor =
                    ResourceUtils.getColor(R.color.color_reco_sub_bg)
                trackInfo.flagDrawable = R.drawable.icon_corner_distinguish
            } else if (subType == 2) {
                trackInfo.bgColor =
                    ResourceUtils.getColor(R.color.color_manul_sub_bg)
                trackInfo.flagDrawable = R.drawable.icon_corner_lyric
            }
            return trackInfo
        }

        fun applyStyle(trackInfo: Track2) {
            if (trackInfo.subType == 1) {
                trackInfo.bgColor =
                    ResourceUtils.getColor(R.color.color_reco_sub_bg)
                trackInfo.flagDrawable = R.drawable.icon_corner_distinguish
            } else if (trackInfo.subType == 2) {
                trackInfo.bgColor =
                    ResourceUtils.getColor(R.color.color_manul_sub_bg)
                trackInfo.flagDrawable = R.drawable.icon_corner_lyric
            }
        }
    }
}
