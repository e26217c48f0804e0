/*
 * Holds timing and status data for one plugin load and passes it between components as a
 * Parcelable. The companion Parceler writes and reads the fields by hand in one fixed order, so
 * write and create must change together. The getOrCreate getters fall back to the current clock,
 * or to zero, when a time was never set.
 */
package com.kuaishou.krn.model

import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import kotlinx.android.parcel.Parcelize
import kotlinx.parcelize.Parceler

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

    fun getOrCreateContainerCreateElapsedTime(): Long {
        // A value of zero or less counts as unset; the clock reading is returned but not stored,
        // so each call on an unset field gives a new time.
        if (containerCreateTime <= 0) {
            return SystemClock.elapsedRealtime()
        }
        return containerCreateTime
    }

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

    companion object : Parceler<PluginTrackInfo> {
        override fun PluginTrackInfo.write(parcel: Parcel, flags: Int) {
            parcel.writeLong(pluginStartTime)
            parcel.writeLong(pluginEndTime)
            parcel.writeLong(containerCreateTime)
            parcel.writeLong(containerCreateTimestamp)
            parcel.writeDouble(containerCreateTraceTime)
            // Booleans travel as 1 or 0, and create reads any nonzero int as true.
            parcel.writeInt(if (isPluginInstalled) 1 else 0)
            parcel.writeInt(if (isPluginDownloaded) 1 else 0)
            parcel.writeInt(if (isPluginLoadedFormLocal) 1 else 0)
        }

        override fun create(parcel: Parcel): PluginTrackInfo = PluginTrackInfo().apply {
            pluginStartTime = parcel.readLong()
            pluginEndTime = parcel.readLong()
            containerCreateTime = parcel.readLong()
            containerCreateTimestamp = parcel.readLong()
            containerCreateTraceTime = parcel.readDouble()
            isPluginInstalled = parcel.readInt() != 0
            isPluginDownloaded = parcel.readInt() != 0
            isPluginLoadedFormLocal = parcel.readInt() != 0
        }
    }
}
