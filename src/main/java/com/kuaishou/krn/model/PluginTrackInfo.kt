package com.kuaishou.krn.model

import android.os.Parcelable
import android.os.SystemClock
import kotlinx.android.parcel.Parcelize

@Parcelize
class PluginTrackInfo() : Parcelable {
    var pluginStartTime: Long = 0L

    var pluginEndTime: Long = 0L

    var containerCreateTime: Long = 0L

    var containerCreateTimestamp: Long = 0L
    var containerCreateTraceTime: Double = 0.0

    var isPluginInstalled: Boolean = true

    var isPluginDownloaded: Boolean = true

    var isPluginLoadedFormLocal: Boolean = false

    /**
     * A non-positive value counts as unset, so the current elapsed time is returned but not
     * stored, and each call gives a fresh value.
     */
    fun getOrCreateContainerCreateElapsedTime(): Long {
        if (containerCreateTime <= 0) {
            return SystemClock.elapsedRealtime()
        }
        return containerCreateTime
    }

    /**
     * The same fallback as above, but using wall-clock milliseconds.
     */
    fun getOrCreateContainerCreateTimestamp(): Long {
        if (containerCreateTimestamp <= 0) {
            return System.currentTimeMillis()
        }
        return containerCreateTimestamp
    }

    fun getOrCreateContainerCreateTraceTime(): Double {
        // NaN also falls back to 0.0
        if (!(containerCreateTraceTime > 0)) {
            return 0.0
        }
        return containerCreateTraceTime
    }
}
