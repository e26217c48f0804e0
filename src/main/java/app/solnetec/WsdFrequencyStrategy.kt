/*
 * Decides from the last run time, the page load timestamps and the remote wsdItem limits whether a
 * run is held back. It returns true when the run is limited or when no item is configured.
 */
package app.solnetec

import app.krn.log.KrnLogger
import sdk.callback.RefreshPolicy
import sdk.callback.TimeProvider
import sdk.config.RemoteConfig

class WsdFrequencyStrategy : RefreshPolicy {
    companion object {
        const val TAG = "SolneTecDetector WsdFrequencyStrategy"
    }

    override fun shouldRefresh(lastTime: Long, timeProvider: TimeProvider, configs: RemoteConfig): Boolean {
        val item = configs.wsdItem() ?: return true
        val current = System.currentTimeMillis()
        if (current - lastTime < item.minTimeSpan) {
            KrnLogger.log("$TAG isTimeSpanLimited: minTimeSpan not satisfied")
            return true
        }
        val endTime = timeProvider.getEndTime() // t1
        val startTime = timeProvider.getStartTime() // t3
        val t3Timespan = current - startTime
        val t1Timespan = current - endTime
        // A positive start time older than t3TimeSpan lifts the limit before the end time is
        // checked. For example, start 1000, current 9000 and t3TimeSpan 5000 give a span of 8000,
        // so it returns false.
        if (startTime > 0 && t3Timespan >= item.t3TimeSpan) {
            return false
        }
        if (endTime <= 0 || t1Timespan < item.t1TimeSpan) {
            KrnLogger.log("$TAG isTimeSpanLimited: default limited, t1=$endTime, t3=$startTime current=$current, t1Timespan=$t1Timespan, t3Timespan=$t3Timespan")
            return true
        } else {
            return false
        }
    }
}
