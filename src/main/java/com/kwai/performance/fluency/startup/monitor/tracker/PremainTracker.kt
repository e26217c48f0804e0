package com.kwai.performance.fluency.startup.monitor.tracker

import com.kwai.performance.fluency.startup.monitor.StartupMonitorConfig
import com.kwai.performance.fluency.startup.monitor.tracker.base.Tracker
import tracking.AnalyticsTracker

/**
 * Records the PREMAIN mark that cold-startup costs are measured from.
 */
class PremainTracker : Tracker() {

    override fun onApplicationPreAttachContext() {
        super.onApplicationPreAttachContext()
        // Prefer the configured premain time, otherwise fall back to the default source
        trackTime("PREMAIN", null, {
            (monitorConfig as StartupMonitorConfig).premainTimeProvider?.invoke() ?: AnalyticsTracker.getPremainTime()
        })
    }
}
