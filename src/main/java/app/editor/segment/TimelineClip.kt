/*
 * Models one clip on a timeline track, with a source range and a target range plus track, colour,
 * speed and subtitle settings. Its Gson names also accept single-letter alternates when reading.
 * The range setters write the same start and duration into both ranges, while getDisplayRange
 * prefers the target range unless its duration is zero. copy() calls copy on the ranges, speed
 * info and subtitle config rather than passing the originals, and clips sort by source start.
 */
package app.editor.segment

import androidx.annotation.ColorInt
import app.editor.effect.TextStickerConfig
import clip.session.Copyable
import com.google.gson.annotations.SerializedName
import com.kwai.sun.hisense.ui.new_editor.multitrack.model.TimeRange

/**
 * 片段节点对象。
 */
class TimelineClip(
    @SerializedName(alternate = ["b"], value = "id")
    var clipId: String,
    @SerializedName(alternate = ["c"], value = "trackId")
    var trackId: String = "",
    @SerializedName(alternate = ["d"], value = "trackIndex")
    var trackIndex: Int = -1,
    @SerializedName(alternate = ["e"], value = "sourceTimeRange")
    val sourceRange: TimeRange,
    @SerializedName(alternate = ["f"], value = "targetTimeRange")
    val targetRange: TimeRange,
    @SerializedName(alternate = ["g"], value = "sourceDuration")
    val sourceDuration: Long = 0,
    @ColorInt
    @SerializedName(alternate = ["h"], value = "trackBgColor")
    var trackBgColor: Int = 0,
    speedInfo: SpeedInfo? = null,
    @SerializedName(alternate = ["j"], value = "subtitleConfigInfo")
    var subtitleConfig: TextStickerConfig = TextStickerConfig()
) : Comparable<TimelineClip>, Copyable<TimelineClip> {

    /**
     * 拷贝
     */
    override fun copy(): TimelineClip =
        TimelineClip(clipId, trackId, trackIndex, sourceRange.copy(), targetRange.copy(), sourceDuration, trackBgColor).apply {
            // speedInfo has a private setter, so it can only be assigned from inside the class.
            // Both it and subtitleConfig are copied here rather than shared with the original.
            this.speedInfo = this@TimelineClip.speedInfo?.copy()
            subtitleConfig = this@TimelineClip.subtitleConfig.copy()
        }

    @SerializedName(alternate = ["i"], value = "speedInfo")
    var speedInfo: SpeedInfo? = speedInfo
        private set


    /**
     * 设置起始时间和Range
     */
    fun setRangeStartAndDuration(start: Long, duration: Long) {
        sourceRange.apply {
            this.start = start
            this.duration = duration
        }
        targetRange.apply {
            this.start = start
            this.duration = duration
        }
    }

    /**
     * 获取展示用的range
     */
    fun getDisplayRange(): TimeRange {
        // A zero target duration, as EMPTY has, falls back to the source range.
        return if (targetRange.duration == 0L) {
            sourceRange
        } else {
            targetRange
        }
    }

    /**
     * Moves both ranges to the new start and leaves their durations unchanged.
     */
    fun setStart(start: Long) {
        sourceRange.start = start
        targetRange.start = start
    }


    /** The source duration; setting it sets the source and target durations alike. */
    var duration: Long
        get() = sourceRange.duration
        set(duration) {
            sourceRange.duration = duration
            targetRange.duration = duration
        }

    /**
     * Stores startMs as the start and endMs as the duration of both ranges; for example, (1000,
     * 3000) gives start 1000 and duration 3000.
     */
    fun resetRange(startMs: Long, endMs: Long) {
        sourceRange.apply {
            start = startMs
            duration = endMs
        }
        targetRange.apply {
            start = startMs
            duration = endMs
        }
    }

    override fun compareTo(other: TimelineClip): Int {
        // The difference of the source starts is narrowed to Int: starts of 500 and 200 give 300,
        // so this clip sorts after the other.
        return (sourceRange.start - other.sourceRange.start).toInt()
    }

    companion object {
        /**
         * One shared instance with an empty id, track index -1 and zero-length ranges at time
         * zero.
         */
        @JvmStatic
        val EMPTY = TimelineClip("", trackIndex = -1, sourceRange = TimeRange(0, 0), targetRange = TimeRange(0, 0))
    }
}
