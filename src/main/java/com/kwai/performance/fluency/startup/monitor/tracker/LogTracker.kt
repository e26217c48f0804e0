/*
 * Builds one startup report per finished tracking session. Once the application reaches
 * pre-create, a lifecycle observer writes a timestamped entry for each activity callback to
 * DebugLogger. When tracking finishes, the observer is unregistered, and the monitor thread pulls
 * every recorded value out of StartupMonitor by string key into a StartupEvent, serializes it with
 * Gson and logs it. The mode stored by the last onResetTrack (initially "COLD") decides four
 * things: the start point of the wall-clock timestamp, whether drained debug logs are attached,
 * whether the offline files are written, and which debug summary is printed. Every duration is an
 * end value minus a start value, and it becomes zero when either value is missing.
 */
package com.kwai.performance.fluency.startup.monitor.tracker

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import app.monitor.ApplicationHolder
import app.monitor.LogFacade
import app.monitor.MonitorLogger
import util.ActivityDescriber
import app.startup.DebugLogger
import com.google.gson.Gson
import com.kwai.performance.fluency.startup.monitor.StartupEvent
import com.kwai.performance.fluency.startup.monitor.StartupFileManager
import com.kwai.performance.fluency.startup.monitor.StartupMonitor
import com.kwai.performance.fluency.startup.monitor.StartupMonitorConfig
import com.kwai.performance.fluency.startup.monitor.tracker.base.Tracker
import com.kwai.performance.monitor.base.MonitorBuildConfig
import com.kwai.performance.monitor.base.runOnMonitorThread
import lifecycle.track.TrackListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Acts as a Tracker, receiving application hooks, and as a TrackListener, receiving finish and
 * reset notifications; the finish and reset overrides call the TrackListener versions explicitly
 * through super<TrackListener>.
 */
class LogTracker : Tracker(), TrackListener {

    /**
     * One instance is both registered and unregistered, so unregistering works only because the
     * same object is passed both times.
     */
    private val mActivityStackLogLifecycle: ActivityStackLogLifecycle = ActivityStackLogLifecycle()

    @Volatile
    private var mStartupMode: String = "COLD"

    override fun onApplicationPreCreate() {
        super.onApplicationPreCreate()
        // Because registration happens here, the lifecycle entries cover only activity callbacks
        // that fire after the application's pre-create hook.
        ApplicationHolder.getApplication().registerActivityLifecycleCallbacks(mActivityStackLogLifecycle)
    }

    /**
     * The mode and reason are parameters, so the event reflects the values captured when tracking
     * finished, not the field's current value. Any key that StartupMonitor never recorded leaves
     * its property null.
     */
    private fun createStartupEvent(startupMode: String, startupFinishReason: String?): StartupEvent {
        return StartupEvent().apply {
            finishReason = startupFinishReason
            mode = startupMode
            // Each mapToEvent call infers its result type from the property it is assigned to, so
            // the same helper yields strings, longs or a Throwable.
            sessionId = "SESSION_ID".mapToEvent()
            source = "STARTUP_SOURCE".mapToEvent()
            details = "STARTUP_DETAILS".mapToEvent()
            premainTime = "PREMAIN".mapToEvent()
            applicationPreAttachContextTime = "APPLICATION_PRE_ATTACH_CONTEXT".mapToEvent()
            applicationPostAttachContextTime = "APPLICATION_POST_ATTACH_CONTEXT".mapToEvent()
            applicationPreCreateTime = "APPLICATION_PRE_CREATE".mapToEvent()
            applicationPostCreateTime = "APPLICATION_POST_CREATE".mapToEvent()
            firstActivityPreCreateTime = "FIRST_ACTIVITY_PRE_CREATE".mapToEvent()
            firstActivityPostCreateTime = "FIRST_ACTIVITY_POST_CREATE".mapToEvent()
            firstActivityPreStartTime = "FIRST_ACTIVITY_PRE_START".mapToEvent()
            firstActivityPostStartTime = "FIRST_ACTIVITY_POST_START".mapToEvent()
            firstActivityPreResumeTime = "FIRST_ACTIVITY_PRE_RESUME".mapToEvent()
            firstActivityPostResumeTime = "FIRST_ACTIVITY_POST_RESUME".mapToEvent()
            firstActivityFullyDrawnTime = "FIRST_ACTIVITY_FULLY_DRAWN".mapToEvent()
            cacheFeedPreRequestTime = "CACHE_FEED_PRE_REQUEST".mapToEvent()
            cacheFeedPostRequestTime = "CACHE_FEED_POST_REQUEST".mapToEvent()
            cacheFeedBindTime = "CACHE_FEED_BIND".mapToEvent()
            cacheFeedCoverPreRequestTime = "CACHE_FEED_COVER_PRE_REQUEST".mapToEvent()
            cacheFeedCoverPostRequestTime = "CACHE_FEED_COVER_POST_REQUEST".mapToEvent()
            networkFeedPreRequestTime = "NETWORK_FEED_PRE_REQUEST".mapToEvent()
            networkFeedPostRequestTime = "NETWORK_FEED_POST_REQUEST".mapToEvent()
            networkFeedBindTime = "NETWORK_FEED_BIND".mapToEvent()
            networkFeedCoverPreRequestTime = "NETWORK_FEED_COVER_PRE_REQUEST".mapToEvent()
            networkFeedCoverPostRequestTime = "NETWORK_FEED_COVER_POST_REQUEST".mapToEvent()
            crashTime = "CRASH".mapToEvent()
            // When no throwable was stored under this key, Log.getStackTraceString receives null,
            // and the message comes out empty instead of null.
            crashMessage = Log.getStackTraceString("THROWABLE".mapToEvent<Throwable>())
            enterForegroundTime = "ENTER_FOREGROUND".mapToEvent()
            enterBackgroundTime = "ENTER_BACKGROUND".mapToEvent()

            // Converts the elapsed-realtime start point of the startup into wall-clock time
            startupTimestamp = when (mode) {
                "COLD" -> {
                    // For cold starts, the anchor is the application's pre-attach time. For
                    // example, if elapsed realtime is now 10,000 and pre-attach was 4,000, the
                    // result is the current wall time minus 6,000 ms. If the key is missing, the
                    // fallback makes the difference zero, so the timestamp is simply the current
                    // wall time.
                    System.currentTimeMillis() - (
                            SystemClock.elapsedRealtime() -
                                    (applicationPreAttachContextTime ?: SystemClock.elapsedRealtime())
                            )
                }

                "WARM" -> {
                    // Warm starts are anchored at the first activity's pre-create time instead,
                    // with the same fallback to the current time when that value is missing.
                    System.currentTimeMillis() - (
                            SystemClock.elapsedRealtime() -
                                    (firstActivityPreCreateTime ?: SystemClock.elapsedRealtime())
                            )
                }

                else -> {
                    // Any mode other than "COLD" or "WARM" is anchored at the enter-foreground
                    // time.
                    System.currentTimeMillis() - (
                            SystemClock.elapsedRealtime() -
                                    (enterForegroundTime ?: SystemClock.elapsedRealtime())
                            )
                }
            }
            activityLifecycleMonitorType = "ACTIVITY_LIFECYCLE_MONITOR_TYPE".mapToEvent()

            // Events recorded under BusinessTracker are merged into the business map; keys already
            // present are overwritten by the incoming values.
            business.putAll(StartupMonitor.getEvents(BusinessTracker::class.java))
            if (mode == "COLD") {
                // Logs are drained for every cold startup before the slowness check, whether or
                // not they end up attached to the event.
                val debugLogs = DebugLogger.drainLogs()
                // Attach the lifecycle logs only when the cold startup was slow
                if (measureTimeMillis(
                        applicationPostCreateTime,
                        firstActivityPreCreateTime
                    ) > 5000 ||
                    measureTimeMillis(
                        applicationPreAttachContextTime,
                        firstActivityFullyDrawnTime
                    ) > 40000
                ) {
                    // For example, an application post-create at 1,000 and a first-activity
                    // pre-create at 7,500 give 6,500, which exceeds 5000, so the logs are
                    // attached. A missing value makes its clause measure 0, so that clause can
                    // never trigger.
                    logs = debugLogs
                }
            }
            // Files are produced only for cold startups whose configuration has the offline flag
            // set.
            if (mode == "COLD" && (monitorConfig as StartupMonitorConfig).offline) {

                // The serialized event is written before the debug summary below, and it already
                // includes the attached logs when the slowness check passed. writeText replaces
                // any previous contents of the file.
                StartupFileManager.getStartupEventFile().writeText(Gson().toJson(this))

                // Each entry is the end value minus the start value in milliseconds. It is 0 if
                // either value is missing, and negative if the end was recorded earlier than the
                // start. totalCost ends at the network feed cover's post-request time when that
                // exists, and otherwise at the cache feed cover's.
                val timeCostMap = mapOf(
                    "premainCost" to measureTimeMillis(
                        premainTime,
                        applicationPreAttachContextTime
                    ),
                 "applicationAttachCost" to measureTimeMillis(
                        applicationPreAttachContextTime,
                        applicationPostAttachContextTime
                    ),
                    "applicationAttachToCreateCost" to measureTimeMillis(
                        applicationPostAttachContextTime,
                        applicationPreCreateTime
                    ),
                    "applicationCreateCost" to measureTimeMillis(
                        applicationPreCreateTime,
                        applicationPostCreateTime
                    ),
                    "applicationCreateToActivityCreateCost" to measureTimeMillis(
                        applicationPostCreateTime,
                        firstActivityPreCreateTime
                    ),
                    "activityCreateCost" to measureTimeMillis(
                        firstActivityPreCreateTime,
                        firstActivityPostCreateTime
                    ),
                    "activityStartCost" to measureTimeMillis(
                        firstActivityPreStartTime,
                        firstActivityPostStartTime
                    ),
                    "activityResumeCost" to measureTimeMillis(
                        firstActivityPreResumeTime,
                        firstActivityPostResumeTime
                    ),
                    "activityResumeToFullyDrawnCost" to measureTimeMillis(
                        firstActivityPostResumeTime,
                        firstActivityFullyDrawnTime
                    ),
                    "cacheFeedRequestCost" to measureTimeMillis(
                        cacheFeedPreRequestTime,
                        cacheFeedPostRequestTime
                    ),
                  "cacheFeedRequestToFeedShowCost" to measureTimeMillis(
                        cacheFeedPostRequestTime,
                        cacheFeedBindTime
                    ),
                    "cacheFeedCoverRequestCost" to measureTimeMillis(
                        cacheFeedCoverPreRequestTime,
                        cacheFeedCoverPostRequestTime
                    ),
                    "networkFeedRequestCost" to measureTimeMillis(
                        networkFeedPreRequestTime,
                        networkFeedPostRequestTime
                    ),
                    "networkFeedRequestToFeedShowCost" to measureTimeMillis(
                        networkFeedPostRequestTime,
                        networkFeedBindTime
                    ),
                    "networkFeedCoverRequestCost" to measureTimeMillis(
                        networkFeedCoverPreRequestTime,
                        networkFeedCoverPostRequestTime
                    ),
                    "fullyDrawnCost" to measureTimeMillis(
                        premainTime,
                        firstActivityFullyDrawnTime
                    ),
                    "totalCost" to measureTimeMillis(
                        premainTime,
                        networkFeedCoverPostRequestTime ?: cacheFeedCoverPostRequestTime
                    )
                )

                // This also replaces the file's contents, so only the latest cold startup's costs
                // remain.
                StartupFileManager.getTimeCostFile().writeText(Gson().toJson(timeCostMap))
            }

            // The human-readable summary is printed only in debug builds, after any offline files
            // have been written.
            if (MonitorBuildConfig.isDebug()) {
                // Locale.US keeps the digits and separators fixed regardless of device language.
                // The ?: 0 only satisfies the nullable property type, because the when above
                // always assigns a timestamp.
                val date = SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss.SSS",
                    Locale.US
                ).format(Date(startupTimestamp ?: 0))
                when (mode) {
                    "COLD" -> {
                        // The cold summary covers the application attach and create phases, and
                        // its totals are measured from premain.
                        LogFacade.info(
                            TAG,
                            "Application: ${commonConfig.application.packageName}\n" +
                                    "StartupMode: $mode\n" +
                                    "StartupTime: $date\n" +
                                    "StartupSource: $source\n" +
                                    "StartupDetails: $details\n" +
                                    "FinishReason: $finishReason\n" +
                                    "ApplicationAttachContextTime: ${
                                        measureTimeMillis(
                                            applicationPreAttachContextTime,
                                            applicationPostAttachContextTime
                                        )
                                    }ms\n" +
                                    "ApplicationCreateTime: ${
                                        measureTimeMillis(
                                            applicationPreCreateTime,
                                            applicationPostCreateTime
                                        )
                                    }ms\n" +
                                    "ActivityCreateTime: ${
                                        measureTimeMillis(
                                            firstActivityPreCreateTime,
                                            firstActivityPostCreateTime
                                        )
                                    }ms\n" +
                                    "ActivityStartTime: ${
                                        measureTimeMillis(
                                            firstActivityPreStartTime,
                                            firstActivityPostStartTime
                                        )
                                    }ms\n" +
                                    "ActivityResumeTime: ${
                                        measureTimeMillis(
                                            firstActivityPreResumeTime,
                                            firstActivityPostResumeTime
                                        )
                                    }ms\n" +
                                    "CacheFeedRequestTime: ${
                                        measureTimeMillis(
                                            cacheFeedPreRequestTime,
                                            cacheFeedPostRequestTime
                                        )
                                    }ms\n" +
                                    "CacheFeedRequestCoverTime: ${
                                        measureTimeMillis(
                                            cacheFeedCoverPreRequestTime,
                                            cacheFeedCoverPostRequestTime
                                        )
                                    }ms\n" +
                                    "NetworkFeedRequestTime: ${
                                        measureTimeMillis(
                                            networkFeedPreRequestTime,
                                            networkFeedPostRequestTime
                                        )
                                    }ms\n" +
                                    "NetworkFeedRequestCoverTime: ${
                                        measureTimeMillis(
                                            networkFeedCoverPreRequestTime,
                                            networkFeedCoverPostRequestTime
                                        )
                                    }ms\n" +
                                    "<Premain, FullyDrawn>Time: ${
                                        measureTimeMillis(
                                            premainTime,
                                            firstActivityFullyDrawnTime
                                        )
                                    }ms\n" +
                                    "<Premain, CacheFeedCover>Time: ${
                                        measureTimeMillis(
                                            premainTime,
                                            cacheFeedCoverPostRequestTime
                                        )
                                    }ms\n" +
                                    "<Premain, NetworkFeedCover>Time: ${
                                        measureTimeMillis(
                                            premainTime,
                                            networkFeedCoverPostRequestTime
                                        )
                                    }ms\n"
                        )
                    }

                    "WARM" -> {
                        // The warm summary leaves out the application phases and measures its
                        // totals from the first activity's pre-create time.
                        LogFacade.info(
                            TAG,
                            "Application: ${commonConfig.application.packageName}\n" +
                                    "StartupMode: $mode\n" +
                                    "StartupTime: $date\n" +
                                    "StartupSource: $source\n" +
                                    "StartupDetails: $details\n" +
                                    "FinishReason: $finishReason\n" +
                                    "ActivityCreateTime: ${
                                        measureTimeMillis(
                                            firstActivityPreCreateTime,
                                            firstActivityPostCreateTime
                                        )
                                    }ms\n" +
                                    "ActivityStartTime: ${
                                        measureTimeMillis(
                                            firstActivityPreStartTime,
                                            firstActivityPostStartTime
                                        )
                                    }ms\n" +
                                    "ActivityResumeTime: ${
                                        measureTimeMillis(
                                            firstActivityPreResumeTime,
                                            firstActivityPostResumeTime
                                        )
                                    }ms\n" +
                                    "CacheFeedRequestTime: ${
                                        measureTimeMillis(
                                            cacheFeedPreRequestTime,
                                            cacheFeedPostRequestTime
                                        )
                                    }ms\n" +
                                    "CacheFeedRequestCoverTime: ${
                                        measureTimeMillis(
                                            cacheFeedCoverPreRequestTime,
                                            cacheFeedCoverPostRequestTime
                                        )
                                    }ms\n" +
                                    "NetworkFeedRequestTime: ${
                                        measureTimeMillis(
                                            networkFeedPreRequestTime,
                                            networkFeedPostRequestTime
                                        )
                                    }ms\n" +
                                    "NetworkFeedRequestCoverTime: ${
                                        measureTimeMillis(
                                            networkFeedCoverPreRequestTime,
                                            networkFeedCoverPostRequestTime
                                        )
                                    }ms\n" +
                                    "<ActivityPreCreate, FullyDrawn>Time: ${
                                        measureTimeMillis(
                                            firstActivityPreCreateTime,
                                            firstActivityFullyDrawnTime
                                        )
                                    }ms\n" +
                                    "<ActivityPreCreate, CacheFeedCover>Time: ${
                                        measureTimeMillis(
                                            firstActivityPreCreateTime,
                                            cacheFeedCoverPostRequestTime
                                        )
                                    }ms\n" +
                                    "<ActivityPreCreate, NetworkFeedCover>Time: ${
                                        measureTimeMillis(
                                            firstActivityPreCreateTime,
                                            networkFeedCoverPostRequestTime
                                        )
                                    }ms\n"
                        )
                    }

                    else -> {
                        // Other modes report only the identifying fields and a fixed total of 0ms,
                        // with no measured phases.
                        LogFacade.info(
                            TAG,
                            "Application: ${commonConfig.application.packageName}\n" +
                                    "StartupMode: $mode\n" +
                                    "StartupTime: $date\n" +
                                    "StartupSource: $source\n" +
                                    "StartupDetails: $details\n" +
                                    "FinishReason: $finishReason\n" +
                                    "TotalTime: 0ms\n"
                        )
                    }
                }
            }
        }
    }

    /**
     * This member extension is visible only where a LogTracker is the receiver. It turns an event
     * key such as "PREMAIN" into the value StartupMonitor returns for it, typed as whatever the
     * caller expects.
     */
    fun <T> String.mapToEvent(): T? {
        return StartupMonitor.getEvent(this)
    }

    /**
     * For example, (1200, 1500) gives 300 and (null, 1500) gives 0. The result is not clamped, so
     * (1500, 1200) gives -300.
     */
    fun measureTimeMillis(startTime: Long?, endTime: Long?): Long {
        if (startTime == null || endTime == null) {
            return 0
        }
        return endTime - startTime
    }

    /**
     * The event for this finish is built later on the monitor thread, from the reason and mode
     * captured at this call.
     */
    override fun onFinishTrack(reason: String) {
        super<TrackListener>.onFinishTrack(reason)
        // The mode is copied now, so an onResetTrack arriving before the monitor thread runs the
        // block cannot change this report's mode.
        val startupMode = mStartupMode
        // Lifecycle logging stops as soon as tracking finishes. Any later activity callbacks are
        // no longer written to DebugLogger by this tracker.
        ApplicationHolder.getApplication().unregisterActivityLifecycleCallbacks(mActivityStackLogLifecycle)

        // StartupMonitor is read only when the block runs, so values recorded between this call
        // and the run are also included.
        runOnMonitorThread {
            // Any exception from building, casting, serializing or writing files is caught and
            // discarded, so a failure produces no report and no crash.
            runCatching {
                val json = Gson().toJson(createStartupEvent(startupMode, reason))
                // The same JSON goes to MonitorLogger under the "startupEvent" tag and to
                // LogFacade under this tracker's tag.
                MonitorLogger.d("startupEvent", json, true)
                LogFacade.info(TAG, json)
            }
        }
    }

    override fun onResetTrack(mode: String) {
        super<TrackListener>.onResetTrack(mode)
        // Only the mode is updated here. The lifecycle observer removed in onFinishTrack is not
        // registered again by a reset.
        mStartupMode = mode
    }

    companion object {
        /**
         * This tag is shared by LogFacade output and by the lifecycle observer's DebugLogger
         * entries.
         */
        const val TAG = "LogTracker"
    }

    /**
     * Each entry pairs the activity's description with the callback name and the
     * SystemClock.elapsedRealtime value, which is the same clock the startup arithmetic above
     * relies on. Entries go to DebugLogger, the logger whose contents are drained when a cold
     * startup's event is built.
     */
    private class ActivityStackLogLifecycle : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            DebugLogger.log(
                TAG,
                "${ActivityDescriber.describe(activity)}#onActivityCreated -> ${SystemClock.elapsedRealtime()}"
            )
        }

        override fun onActivityStarted(activity: Activity) {
            DebugLogger.log(
                TAG,
                "${ActivityDescriber.describe(activity)}#onActivityStarted -> ${SystemClock.elapsedRealtime()}"
            )
        }

        override fun onActivityResumed(activity: Activity) {
            DebugLogger.log(
                TAG,
                "${ActivityDescriber.describe(activity)}#onActivityResumed -> ${SystemClock.elapsedRealtime()}"
            )
        }

        override fun onActivityPaused(activity: Activity) {
            DebugLogger.log(
                TAG,
                "${ActivityDescriber.describe(activity)}#onActivityPaused -> ${SystemClock.elapsedRealtime()}"
            )
        }

        override fun onActivityStopped(activity: Activity) {
            DebugLogger.log(
                TAG,
                "${ActivityDescriber.describe(activity)}#onActivityStopped -> ${SystemClock.elapsedRealtime()}"
            )
        }

        /**
         * No entry is written for the save-instance-state callback.
         */
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

        }

        override fun onActivityDestroyed(activity: Activity) {
            DebugLogger.log(
                TAG,
                "${ActivityDescriber.describe(activity)}#onActivityDestroyed -> ${SystemClock.elapsedRealtime()}"
            )
        }

        /**
         * The platform invokes the pre-created and post-created callbacks only on API level 29 and
         * above, so these entries are absent on earlier versions.
         */
        override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
            DebugLogger.log(
                TAG,
                "${ActivityDescriber.describe(activity)}#onActivityPreCreated -> ${SystemClock.elapsedRealtime()}"
            )
        }

        /**
         * On supported versions this entry follows the activity's own onCreate, so the gap from
         * the pre-created entry shows how long that onCreate took.
         */
        override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {
            DebugLogger.log(
                TAG,
                "${ActivityDescriber.describe(activity)}#onActivityPostCreated -> ${SystemClock.elapsedRealtime()}"
            )
        }
    }
}
