/*
 * Records a crash during startup. Before the application is created, it installs a process-wide
 * uncaught-exception handler. The handler skips throwables that the config marks as ignored and
 * reports only the first crash. It then always passes the throwable on to any handler that was
 * installed before it. A report adds a CRASH time mark, then the throwable as an event, and
 * finishes the track.
 */
package com.kwai.performance.fluency.startup.monitor.tracker

import lifecycle.track.LifecycleTrackSender
import lifecycle.track.TrackMonitor

import com.kwai.performance.fluency.startup.monitor.StartupMonitorConfig
import com.kwai.performance.fluency.startup.monitor.tracker.base.Tracker

/**
 * A tracker could track crash event.
 */
class CrashTracker : Tracker(), TrackMonitor by LifecycleTrackSender() {

    class CrashHandler(
        private val mIgnoredThrowableInvoker: (Thread, Throwable) -> Boolean,
        private val mOnCrash: (Thread, Throwable) -> Unit
    ) : Thread.UncaughtExceptionHandler {

        /**
         * This is volatile so that the flag set by one crashing thread is visible to later crashes
         * on other threads.
         */
        @Volatile
        private var crashed = false

        /**
         * This is read when the handler is constructed, so construction must come before
         * setDefaultUncaughtExceptionHandler replaces it. It is null if no handler had been set.
         */
        private val defaultHandler: Thread.UncaughtExceptionHandler? =
            Thread.getDefaultUncaughtExceptionHandler()

        override fun uncaughtException(t: Thread, e: Throwable) {
            try {
                // Ignored throwables return here, but the finally block still forwards them.
                if (mIgnoredThrowableInvoker(t, e)) {
                    return
                }
                if (crashed) {
                    return
                }
                crashed = true
                mOnCrash(t, e)
            } finally {
                // Always hand the throwable on to the previously installed handler
                defaultHandler?.uncaughtException(t, e)
            }
        }

    }

    override fun onApplicationPreCreate() {
        super.onApplicationPreCreate()
        Thread.setDefaultUncaughtExceptionHandler(
            CrashHandler((monitorConfig as StartupMonitorConfig).ignoredThrowableInvoker, { _, throwable ->
                if (trackTime("CRASH") == true) {
                    // This runs only when trackTime confirmed that the CRASH mark was recorded.
                    trackEvent("THROWABLE", throwable)
                    finishTrack("CRASH")
                }
            })
        )
    }
    
}
