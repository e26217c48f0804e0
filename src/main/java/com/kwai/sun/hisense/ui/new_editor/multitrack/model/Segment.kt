/*
 * Segment is one Gson-serialized item on a track: a source and a target TimeRange, the track
 * placement, a background color, an optional speed and subtitle text settings. Each field reads
 * either its full JSON name or a one-letter alternate. The setters write the same start and
 * duration into both ranges, and getRange chooses between them. Segments order by source start,
 * and Track2.duplicate calls duplicate to copy each segment.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack.model

import com.google.gson.annotations.SerializedName
import app.editor.effect.TextStickerConfig

open class Segment(
    @field:SerializedName(value = "id", alternate = ["b"])
    var id: String,

    @field:SerializedName(value = "trackId", alternate = ["c"])
    var trackId: String = "",

    @field:SerializedName(value = "trackIndex", alternate = ["d"])
    var trackIndex: Int = -1,

    @field:SerializedName(value = "sourceTimeRange", alternate = ["e"])
    val sourceTimeRange: TimeRange,

    @field:SerializedName(value = "targetTimeRange", alternate = ["f"])
    val targetTimeRange: TimeRange,

    @field:SerializedName(value = "sourceDuration", alternate = ["g"])
    val sourceDuration: Long = 0,


    @field:SerializedName(value = "trackBgColor", alternate = ["h"])
    var trackBgColor: Int = 0,

    @field:SerializedName(value = "speedInfo", alternate = ["i"])
    var speedInfo: SpeedInfo? = null,

    @field:SerializedName(value = "subtitleConfigInfo", alternate = ["j"])
    var subtitleConfigInfo: TextStickerConfig = TextStickerConfig()
) : Comparable<Segment> {

    fun getRange(): TimeRange {
        // When the target duration is 0L the source range is returned; otherwise the target range
        // is returned.
        return if (targetTimeRange.duration == 0L) sourceTimeRange else targetTimeRange
    }

    fun setRange(start: Long, duration: Long) {
        sourceTimeRange.start = start
        sourceTimeRange.duration = duration
        targetTimeRange.start = start
        targetTimeRange.duration = duration
    }

    fun replaceRange(start: Long, duration: Long) {
        sourceTimeRange.start = start
        sourceTimeRange.duration = duration
        targetTimeRange.start = start
        targetTimeRange.duration = duration
    }

    fun setStart(start: Long) {
        sourceTimeRange.start = start
        targetTimeRange.start = start
    }

    fun setDuration(duration: Long) {
        sourceTimeRange.duration = duration
        targetTimeRange.duration = duration
    }

    /**
     * 默认是根据开始时间进行排序
     */
    override fun compareTo(other: Segment): Int {
        // Subtracts the source starts and converts to Int. For example, start 500 against 200
        // gives 300, so this segment sorts after the other.
        return (sourceTimeRange.start - other.sourceTimeRange.start).toInt()
    }

    /**
     * The ranges go through copy() and the speed and subtitle settings through duplicate().
     * speedInfo stays null when the source segment has none.
     */
    open fun duplicate(): Segment {
        return Segment(
            id, trackId, trackIndex, sourceTimeRange.copy(), targetTimeRange.copy(),
            sourceDuration, trackBgColor
        ).apply {
            speedInfo = this@Segment.speedInfo?.duplicate()
            subtitleConfigInfo = this@Segment.subtitleConfigInfo.duplicate()
        }
    }

    companion object {
        /**
         * One shared instance with an empty id, track index -1 and zero-length ranges.
         */
        val empty: Segment = Segment("", "", -1, TimeRange(0L, 0L), TimeRange(0L, 0L))
    }
}
