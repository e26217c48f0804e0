/*
 * Observes process-wide start and stop lifecycle events to record hot-start tracks. It registers
 * itself through NsrViewConfigProvider once the application has been created. ON_STOP stamps the
 * background time and finishes the current track. ON_START stamps the foreground time. If the
 * process stayed in the background for more than 30 seconds, it resets the track as "HOT" and
 * labels the start as PUSH or RESTORE. Both handlers share mProcessStopTime, so the
 * long-background check depends on onBackground having run first. Track reset, notify and finish
 * calls go to the LifecycleTrackSender attached through attach.
 */
package com.kwai.performance.fluency.startup.monitor.tracker

import android.app.Activity
import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.monitor.ApplicationHolder
import monitor.NsrViewConfigProvider
import app.startup.locked
import app.startup.modeThird
import app.startup.StartupInfo
import app.startup.getStartupInfo
import com.kwai.performance.fluency.startup.monitor.StartupMonitorConfig
import com.kwai.performance.fluency.startup.monitor.tracker.base.Tracker
import lifecycle.track.LifecycleTrackSender
import lifecycle.track.TrackMonitor
import java.lang.ref.WeakReference

class ProcessTracker : Tracker(), TrackMonitor, LifecycleEventObserver {

    companion object {
        const val TAG = "ProcessTracker"
        const val MAX_BACKGROUND_TIME = 30_000
        const val ACTIVITY_RESUME_DETAILS = "Activity resume. (Stays in background more than 30 seconds)."
    }

    /**
     * elapsedRealtime in milliseconds of the latest ON_STOP; it stays 0 until the process has gone
     * to the background once.
     */
    var mProcessStopTime = 0L

    private val lifecycleSender = LifecycleTrackSender()

    override fun onApplicationPostCreate() {
        super.onApplicationPostCreate()
        NsrViewConfigProvider.registerLifecycleObserver(ApplicationHolder.getApplication(), this)
    }

    fun onBackground() {
        modeThird = true

        mProcessStopTime = SystemClock.elapsedRealtime()

        // With override = true, trackEvent never returns false, so finishTrack always runs here.
        if (trackTime("ENTER_BACKGROUND", override = true)) {
            finishTrack("ENTER_BACKGROUND")
        }
    }

    fun onForeground() {
        locked = false

        trackTime("ENTER_FOREGROUND", override = true)

        // A value of 0 means no ON_STOP has been seen, so the first start is skipped. Example: a
        // stop at 100_000 and a start at 131_000 gives 31_000 > 30_000, which takes the hot path;
        // a gap of exactly 30_000 does not.
        if (mProcessStopTime != 0L && SystemClock.elapsedRealtime() - mProcessStopTime > MAX_BACKGROUND_TIME) {
            // Nothing below is recorded unless the sender accepts the "HOT" reset.
            if (resetTrack("HOT")) {
                val firstResumedActivity: Activity? =
                    NsrViewConfigProvider.getResumedActivity(ApplicationHolder.getApplication())

                var pushInfo: StartupInfo? = null
                if (firstResumedActivity != null) {
                    trackEvent(
                        "FIRST_RESUMED_ACTIVITY",
                        WeakReference(firstResumedActivity),
                        override = true
                    )

                    monitorConfig.run {
                        val startupInfo = firstResumedActivity.getStartupInfo(
                            pushDetailInvoker, pushIdInvoker
                        )
                        // A push is counted only if its details differ from those already
                        // recorded, so the push that began an earlier track is not reported again;
                        // otherwise the start is labelled RESTORE.
                        if (startupInfo != null
                            && startupInfo.startupSource == "PUSH"
                            && startupInfo.startupDetails != getEvent("STARTUP_DETAILS")
                        ) {
                            pushInfo = startupInfo
                        }
                    }
                }

                if (pushInfo != null) {
                    trackEvent("STARTUP_SOURCE", "PUSH", override = true)
                    // pushInfo is a var assigned inside the run lambda, so Kotlin cannot
                    // smart-cast it and !! is needed.
                    trackEvent("STARTUP_DETAILS", pushInfo!!.startupDetails, override = true)
                    trackEvent("STARTUP_PUSH_ID", pushInfo!!.startupPushId, override = true)
                } else {
                    trackEvent("STARTUP_SOURCE", "RESTORE", override = true)
                    trackEvent("STARTUP_DETAILS", ACTIVITY_RESUME_DETAILS, override = true)
                }

                notifyTrack(1)

                finishTrack("ENTER_FOREGROUND")
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only ON_START and ON_STOP change state; all other events are ignored.
        when (event) {
            Lifecycle.Event.ON_START -> {
                onForeground()
            }
            Lifecycle.Event.ON_STOP -> {
                onBackground()
            }
            else -> {
                // ignore
            }
        }
    }

    override fun attach(monitor: TrackMonitor) {
        lifecycleSender.attach(monitor)
    }

    /**
     * 结束追踪.
     * @param reason 结束原因
     */
    override fun finishTrack(reason: String) {
        lifecycleSender.finishTrack(reason)
    }

    override fun notifyTrack(reason: Int) {
        lifecycleSender.notifyTrack(reason)
    }

    override fun resetTrack(mode: String): Boolean {
        return lifecycleSender.resetTrack(mode)
    }

}
