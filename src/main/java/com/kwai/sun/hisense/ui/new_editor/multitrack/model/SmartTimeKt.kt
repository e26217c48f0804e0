/*
 * Converts a SmartTime in seconds or milliseconds to timeline milliseconds, either rounded to a
 * Long or kept as a Double. Seconds go through TimelineScale, and any other TimeUnit throws
 * IllegalArgumentException.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack.model

import com.kwai.sun.hisense.ui.new_editor.multitrack.TimelineScale
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong

/**
 * 秒或毫秒，转换为时间线毫秒数
 */
fun SmartTime.toMillisecond(): Long {
    return when (this.unit) {
        TimeUnit.SECONDS -> TimelineScale.secondsToMs(this.time)
        // Rounds to the nearest millisecond, so 1.4 becomes 1.
        TimeUnit.MILLISECONDS -> this.time.roundToLong()
        else -> throw IllegalArgumentException("Only Support TimeUnit.SECONDS and  TimeUnit.MILLISECONDS")
    }
}

fun SmartTime.toDoubleMillisecond(): Double {
    return when (this.unit) {
        TimeUnit.SECONDS -> TimelineScale.secondsToMillis(this.time)
        TimeUnit.MILLISECONDS -> this.time
        else -> throw IllegalArgumentException("Only Support TimeUnit.SECONDS and  TimeUnit.MILLISECONDS")
    }
}
