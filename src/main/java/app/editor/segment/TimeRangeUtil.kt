/*
 * Converts a SmartTime to milliseconds by checking its unit, either as a rounded Long or as a
 * Double. Seconds are converted through the shared TimelineConfig instance, and milliseconds are
 * used as they are.
 */
package app.editor.segment

import com.kwai.sun.hisense.ui.new_editor.multitrack.model.SmartTime
import app.editor.scroll.TimelineConfig
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong

fun SmartTime.toLongMillis(): Long {
    if (unit == TimeUnit.SECONDS) {

        return TimelineConfig.INSTANCE.secondsToMsLong(time)
    } else if (unit == TimeUnit.MILLISECONDS) {

        return time.roundToLong()
    }
    // Any other unit, such as MICROSECONDS, throws instead of being converted.
    throw IllegalArgumentException("Only Support TimeUnit.SECONDS and  TimeUnit.MILLISECONDS")
}

fun SmartTime.toDoubleMillis(): Double {
    if (unit == TimeUnit.SECONDS) {

        return TimelineConfig.INSTANCE.secondsToMs(time)
    } else if (unit == TimeUnit.MILLISECONDS) {

        return time
    }
    throw IllegalArgumentException("Only Support TimeUnit.SECONDS and  TimeUnit.MILLISECONDS")
}
