/*
 * Holds one editor track: an ordered list of TimelineClip segments plus the id, index, type, sub
 * type and display style that each inserted segment is stamped with. The insert methods search the
 * list for a slot, shorten a neighbouring segment when the new one starts inside it or ends up
 * less than MIN_GAP away, then add the clip and report its index, or -1 when no slot fits.
 * Shortened neighbours are passed to MultiTrackOpController.onlyRefreshSdk. Lookups such as
 * getEndTime and findInsertIndex assume the list is already ordered by time, which
 * normalizeSegments restores.
 */
package app.editor.segment

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import clip.session.Copyable
import com.google.gson.annotations.SerializedName
import com.kwai.sun.hisense.R
import com.velbeno.utility.TextUtils
import app.editor.transform.MultiTrackOpController
import app.util6.CollectionUtils2
import com.kwai.module.component.common.utils.ResourceUtils

import java.util.UUID

/**
 * 轨道数据
 */
open class TrackInfo(
    //轨道ID
    @SerializedName(value = "id", alternate = ["b"])
    var trackId: String,
    @SerializedName(value = "trackIndex", alternate = ["c"])
    //轨道索引
    var trackIndex: Int,
    //轨道类型
    @SerializedName(value = "type", alternate = ["d"])
    var trackType: Int,
    //轨道段
    @SerializedName(value = "segments", alternate = ["e"])
    var segments: MutableList<TimelineClip> = mutableListOf<TimelineClip>(),
    //轨道角标
    @SerializedName(value = "flagDrawable", alternate = ["f"])
    @DrawableRes var flagDrawableRes: Int = 0,
    //轨道背景色
    @SerializedName(value = "bgColor", alternate = ["g"])
    @ColorInt var bgColor: Int = 0,

    //轨道子类型，-1:界面不关注的数据
    @SerializedName(value = "subType", alternate = ["h"])
    var subType: Int = -1,

    @SerializedName(value = "defaultConfig", alternate = ["i"])
    private var defaultSegment: TimelineClip? = null
) : Copyable<TrackInfo> {

    fun normalizeSegments() {
        // Sorts in place by TimelineClip's own compareTo order, which the time-based searches
        // below rely on.
        segments.sort()
    }

    fun getSegmentCount(): Int {
        return segments.size
    }

    fun getEndTime(): Long {
        // Takes the end of the last list entry, so the answer is only the track end while the list
        // is sorted; an empty track gives -1.
        return if (segments.size > 0) segments[segments.size - 1].sourceRange.getEnd() else -1L
    }

    var defaultConfig: TimelineClip?
        get() {
            // The first segment is cached on first read and kept even if segments later change,
            // until a new value is set.
            if (defaultSegment == null && segments.size > 0) {
                defaultSegment = segments[0]
            }
            return defaultSegment
        }
        set(value) {
            defaultSegment = value
        }

    fun setSubTypeAndRefresh(subType: Int) {
        this.subType = subType
        // Only sub types 1 and 2 restyle the track; any other value keeps the current colour and
        // flag.
        applyStyleByType(this)
    }

    fun refreshSegmentEffects(refreshSegmentEffect: (TimelineClip) -> Unit) {
        segments.forEachIndexed { index, item ->
            val prev = if (index > 0) {
                segments[index - 1]
            } else {
                null
            }
            if (prev != null) {
                // When a segment starts before its predecessor ends, the predecessor's duration is
                // set to end one MIN_GAP before it. For example, prev starting at 0 and item
                // starting at 800 gives 800 - 0 - 40 = 760.
                if (item.sourceRange.start < prev.sourceRange.getEnd()) {
                    //到上一段结尾拖入一段
                    prev.duration = item.sourceRange.start - prev.sourceRange.start - MIN_GAP
                    refreshSegmentEffect(prev)
                }
            }
        }
    }

    companion object {

        //字幕轨道间最小间距，一帧的时间
        const val MIN_GAP: Int = 1000 / 25
        fun generateTrackId(): String {
            return UUID.randomUUID().toString()
        }

        fun create(trackIndex: Int, trackType: Int, subType: Int): TrackInfo {
            val trackInfo = TrackInfo(
                generateTrackId(),
                trackIndex, trackType
            )
            // subType is still the default -1 here, so this call changes nothing, and the when
            // block below sets the style for sub types 1 and 2.
            applyStyleByType(trackInfo)
            trackInfo.subType = subType
            when (subType) {
                1 -> {
                    trackInfo.bgColor = ResourceUtils.getColor(R.color.color_reco_sub_bg)
                    trackInfo.flagDrawableRes = R.drawable.icon_corner_distinguish
                }

                2 -> {
                    //打轴录制
                    trackInfo.bgColor = ResourceUtils.getColor(R.color.color_manul_sub_bg)
                    trackInfo.flagDrawableRes = R.drawable.icon_corner_lyric
                }
            }

            return trackInfo
        }

        fun applyStyleByType(trackInfo: TrackInfo) {
            if (trackInfo.subType == 1) {
                trackInfo.bgColor = ResourceUtils.getColor(R.color.color_reco_sub_bg)
                trackInfo.flagDrawableRes = R.drawable.icon_corner_distinguish
            } else if (trackInfo.subType == 2) {
                //打轴
                trackInfo.bgColor = ResourceUtils.getColor(R.color.color_manul_sub_bg)
                trackInfo.flagDrawableRes = R.drawable.icon_corner_lyric
            }
        }
    }

    override fun copy(): TrackInfo {
        // The new track gets its own empty segments list, and every segment is copied into it, so
        // edits to the copy do not reach this track's clips.
        val trackInfo = TrackInfo(trackId, trackIndex, trackType)
        trackInfo.subType = subType
        trackInfo.bgColor = bgColor
        trackInfo.flagDrawableRes = flagDrawableRes
        // When no default was set, the copy has none either, and its getter falls back lazily to
        // its own first segment.
        if (defaultSegment != null) {
            trackInfo.defaultConfig = defaultSegment!!.copy()
        }
        segments.forEach {
            trackInfo.segments.add(it.copy())
        }
        return trackInfo
    }

    /**
     * 返回segment在轨道中的索引
     */
    fun findInsertIndex(segment: TimelineClip): Int {
        // The result is 0 for an empty track or a clip placed before the first one, size for a
        // clip placed after the last one, index + 1 for a gap in between, and -1 when the clip
        // overlaps every candidate slot.
        var insertPos = -1
        if (CollectionUtils2.isListEmpty(segments)) {
            return 0
        } else {
            val sizeInc = segments.size
            val size = sizeInc - 1
            val endItemData = segments[size]
            val firstItemData = segments[0]
            if (segment.sourceRange.start >= endItemData.sourceRange.getEnd()) {
                //插在最后一个
                trimGapBetween(endItemData, segment)
                return sizeInc
            }

            if (segment.sourceRange.getEnd() <= firstItemData.sourceRange.start) {
                //插在第一个
                trimGapBetween(segment, firstItemData)
                return 0
            }

            //插在中间某个段，不能和其它段重叠
            for (index in 0 until size) {
                val itemData = segments[index]
                val temNextItemData = segments[index + 1]
                // Example: with segments [0,1000] and [2000,3000], a clip spanning 1200 to 1800
                // passes at index 0 and returns 1.
                if ((segment.sourceRange.start >= itemData.sourceRange.getEnd())
                    && temNextItemData
                    != null && segment.sourceRange.getEnd() < temNextItemData.sourceRange.start
                ) {
                    //插入位置合理
                    insertPos = index + 1
                    break
                } else {
                    continue
                }
            }
        }
        return insertPos
    }

    /**
     * 插入片段，与已有片段重叠时不插入
     */
    fun insertWithNoCutStrategy(
        trackIndex: Int,
        itemData: TimelineClip,
        controller: MultiTrackOpController?
    ): Int {
        var ret = -1
        if (CollectionUtils2.isListEmpty(segments)) {
            itemData.trackIndex = trackIndex
            itemData.trackId = this.trackId
            itemData.trackBgColor = this.bgColor
            segments.add(itemData)
            ret = 0
        } else {
            val lastClip = segments[segments.size - 1]
            // The duration is recorded before the call because findInsertIndex may shorten the
            // last clip, and that change has to be pushed with onlyRefreshSdk.
            val lastDuration = lastClip.sourceRange.duration
            val insertPos = findInsertIndex(itemData)
            if (lastClip.sourceRange.duration != lastDuration) {
                controller?.onlyRefreshSdk(lastClip)
            }
            "insertWithNoCutStrategy insertPos->$insertPos"
            if (insertPos >= 0) {
                if (insertPos > 0) {
                    val prevClip = segments[insertPos - 1]
                    // abs means the previous clip is also shortened by one MIN_GAP when the new
                    // clip starts slightly before its end.
                    val gap = Math.abs(prevClip.sourceRange.getEnd() - itemData.sourceRange.start)
                    if (gap < MIN_GAP) {
                        // 如果间距小于一帧时间，认为是相邻，需要把前一个截短一帧
                        prevClip.duration = prevClip.sourceRange.duration - MIN_GAP
                        controller?.onlyRefreshSdk(prevClip)
                    }
                }
                itemData.trackIndex = trackIndex
                itemData.trackId = this.trackId
                itemData.trackBgColor = this.bgColor
                // The clip is stamped with the caller's trackIndex but this track's id and colour.
                segments.add(insertPos, itemData)
                ret = insertPos
            }
        }
        "insertWithNoCutStrategy ->$ret"
        return ret
    }

    /**
     * 插入片段，起始点落在已有片段内时截短该片段
     */
    fun insertWithCutStrategy(
        trackIndex: Int,
        itemData: TimelineClip,
        controller: MultiTrackOpController?
    ): Int {
        var ret = -1
        if (CollectionUtils2.isListEmpty(segments)) {
            // Unlike the other branches, appendSegment stamps the track's own trackIndex rather
            // than the parameter.
            appendSegment(itemData)
            ret = 0
        } else {
            val size = segments.size
            val firstItemData = segments[0]
            val endItemData = segments[size - 1]
            " firstItemData endtime:${firstItemData.sourceRange.getEnd()} ${firstItemData.subtitleConfig.text}" +
                    " endItemData " +
                    ":starttime ${endItemData.sourceRange.start}  ${endItemData.subtitleConfig.text}"
            if (itemData.sourceRange.getEnd() <= firstItemData.sourceRange.start) {
                //插在第一个
                trimGapBetween(itemData, firstItemData)
                segments.add(0, itemData)
                itemData.trackIndex = trackIndex
                itemData.trackId = this.trackId
                itemData.trackBgColor = this.bgColor
                ret = 0
            } else {
                " itemData startTime:${itemData.sourceRange.start}  ${itemData.subtitleConfig.text}"
                if (itemData.sourceRange.start >= endItemData.sourceRange.getEnd()) {
                    //插在最后一个
                    if (trimGapBetween(endItemData, itemData)) {
                        controller?.onlyRefreshSdk(endItemData)
                    }
                    segments.add(size, itemData)
                    itemData.trackIndex = trackIndex
                    itemData.trackId = this.trackId
                    itemData.trackBgColor = this.bgColor
                    return size
                }

                // Each step first tries to fit the clip wholly into the gap after segment index.
                // Failing that, it checks whether the clip starts strictly inside that segment.
                for (index in 0 until size) {
                    val itemData1 = segments[index]
                    var itemData2: TimelineClip? = null
                    if (index < size - 1) {
                        itemData2 = segments[index + 1]
                    }
                    //插到两者之间
                    if (itemData.sourceRange.start >= itemData1.sourceRange.getEnd()
                        && itemData2
                        != null && itemData.sourceRange.getEnd() <= itemData2.sourceRange.start
                    ) {
                        if (trimGapBetween(itemData1, itemData)) {
                            controller?.onlyRefreshSdk(itemData1)
                        }
                        // This trims the new clip so it ends at least MIN_GAP before the following
                        // segment. It is not refreshed, since it is not yet on the track.
                        trimGapBetween(itemData, itemData2)
                        segments.add(index + 1, itemData)
                        itemData.trackIndex = trackIndex
                        itemData.trackId = this.trackId
                        itemData.trackBgColor = this.bgColor
                        return index + 1
                    } else {
                        //起始点在段内
                        if (itemData.sourceRange.start < itemData1.sourceRange.getEnd()
                            && itemData.sourceRange.start > itemData1.sourceRange.start
                        ) {
                            val preEndTime = itemData1.sourceRange.getEnd()
                            val afteStartTime = itemData.sourceRange.start
                            // The segment is cut back to one MIN_GAP before the new start. For
                            // example, [1000,3000] with a new start at 2500 becomes 2000 - 500 -
                            // 40 = 1460 long.
                            itemData1.duration =
                                itemData1.sourceRange.duration - (preEndTime - afteStartTime) - MIN_GAP
                            controller?.onlyRefreshSdk(itemData1)
                            segments.add(index + 1, itemData)
                            itemData.trackIndex = trackIndex
                            itemData.trackId = this.trackId
                            itemData.trackBgColor = this.bgColor
                            ret = index + 1
                            break
                        }
                    }
                }

            }
        }
        // Stays -1 when the clip overlaps but starts at or before a segment's start, so nothing is
        // inserted.
        return ret
    }

    fun trimGapBetween(pre: TimelineClip, after: TimelineClip): Boolean {
        val gap = after.sourceRange.start - pre.sourceRange.getEnd()
        // Negative gaps (overlap) and gaps of at least MIN_GAP are left alone. For example, pre
        // ending at 1000 and after starting at 1020 gives a gap of 20, so pre loses 40 and true is
        // returned.
        if (gap >= 0L && gap < MIN_GAP) {
            pre.duration = pre.sourceRange.duration - MIN_GAP
            return true
        }
        return false
    }

    fun applyToAllSegments(trackIndex: Int, id: String?) {
        segments.forEach { seg ->
            seg.trackIndex = trackIndex
            // A null id is stored as an empty string. The track's own trackId is not changed.
            seg.trackId = id ?: ""
        }
    }

    fun appendSegment(insertData: TimelineClip) {
        insertData.trackIndex = trackIndex
        insertData.trackId = this.trackId
        insertData.trackBgColor = this.bgColor
        // This adds the clip at the end without checking time order or overlap.
        segments.add(insertData)
    }

    /** Puts data in the place of the segment with the same clipId; a track without one is left as it is. */
    fun replaceSegment(data: TimelineClip) {
        val index = segments.indexOfFirst { TextUtils.equals(it.clipId, data.clipId) }
        if (index >= 0) {
            segments[index] = data
        }
    }

    fun removeSegment(data: TimelineClip): Boolean {
        for ((index, seg) in segments.withIndex()) {
            if (TextUtils.equals(data.clipId, seg.clipId)) {
                // Only the first clip with a matching clipId is removed. Returning right away
                // avoids continuing the loop over a list that was just changed.
                segments.removeAt(index)
                return true
            }
        }
        return false
    }

    fun hasOverlap(id: String, startTime: Long, duration: Long): Boolean {
        var findOverlap = false
        segments.forEachIndexed { index, item ->
            if ((TextUtils.equals(id, item.clipId))) {
                return@forEachIndexed
            }
            // Reports a range that shares any time with an item.
            if (startTime < item.sourceRange.getEnd()
                && startTime + duration > item.sourceRange.start
            ) {
                findOverlap = true
                return@forEachIndexed
            }
        }
        "findOverlap   ret : $findOverlap"
        // True if any other clip overlapped, since the flag is never reset once set.
        return findOverlap
    }

}
