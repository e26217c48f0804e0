/*
 * Represents a time span as a start and a duration, with end kept as a third field that sync
 * recomputes. Gson reads each field from its full name or a one-letter alternate, and copy returns
 * a new instance for the Copyable contract.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack.model

import clip.session.Copyable
import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.ui.middleware.model.BModel
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

data class TimeRange constructor(
    @SerializedName(value = "start", alternate = ["a"]) var start: Long,
    @SerializedName(value = "duration", alternate = ["b"]) var duration: Long,
    @SerializedName(value = "end", alternate = ["c"]) private var end: Long = 0L
) :
    BModel(), Copyable<TimeRange> {

    // Recomputes end from start and duration before returning it
    fun getEnd(): Long {
        val result = PatchProxy.apply(null, this, TimeRange::class.java, "1")
        if (result !== PatchProxyResult::class.java) {
            return (result as Number).toLong()
        }
        sync()
        return end
    }

    fun sync() {
        end = start + duration
    }

    override fun toString(): String {
        val result = PatchProxy.apply(null, this, TimeRange::class.java, "2")
        if (result !== PatchProxyResult::class.java) {
            return result as String
        }
        // The string shows only start and duration, never end.
        return "range" +
                "->" +
                "$start, $duration"
    }

    override fun copy(): TimeRange {
        val result = PatchProxy.apply(null, this, TimeRange::class.java, "3")
        if (result !== PatchProxyResult::class.java) {
            return result as TimeRange
        }
        // Passes the stored end without syncing it, so a stale end is copied as it is.
        return TimeRange(start, duration, end)
    }

    /**
     * Equality also compares the stored end, so two ranges with the same start and duration differ
     * when only one of them has been synced.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimeRange) return false

        if (start != other.start) return false
        if (duration != other.duration) return false
        if (end != other.end) return false

        return true
    }

    override fun hashCode(): Int {
        val patched = PatchProxy.apply(null, this, TimeRange::class.java, "5")
        if (patched !== PatchProxyResult::class.java) {
            return (patched as Number).toInt()
        }
        var result = start.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + end.hashCode()
        return result
    }
}
