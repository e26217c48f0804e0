/*
 * Coordinates startup measurement as a singleton. init wires the file, preference and safe-mode
 * helpers from the configs, then registers a fixed sequence of trackers. Application lifecycle
 * callbacks fan out to every registered tracker in registration order, while lookups search or
 * merge the events the trackers recorded. finishTrack closes a startup and notifies trackers and
 * finish listeners once; resetTrack reopens it by clearing the finished flag and possibly
 * switching the startup mode. Many entry points require initialization: they throw in debug builds
 * and return quietly or with an empty result otherwise.
 */
package com.kwai.performance.fluency.startup.monitor

import android.app.Activity
import com.kwai.performance.fluency.startup.monitor.safemode.SafeModeManager
import com.kwai.performance.fluency.startup.monitor.tracker.CrashTracker
import com.kwai.performance.fluency.startup.monitor.tracker.FeedTracker
import com.kwai.performance.fluency.startup.monitor.tracker.FrameworkTracker
import com.kwai.performance.fluency.startup.monitor.tracker.LogTracker
import com.kwai.performance.fluency.startup.monitor.tracker.PremainTracker
import com.kwai.performance.fluency.startup.monitor.tracker.ProcessTracker
import com.kwai.performance.fluency.startup.monitor.tracker.base.Tracker
import com.kwai.performance.monitor.base.CommonConfig
import com.kwai.performance.monitor.base.BaseMonitor
import com.kwai.performance.monitor.base.MonitorBuildConfig
import app.monitor.LogFacade
import app.startup.modeFirst
import app.startup.modeSecond
import app.startup.modeThird
import lifecycle.track.TrackListener
import lifecycle.track.TrackMonitor
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

object StartupMonitor : BaseMonitor<StartupMonitorConfig>(), TrackMonitor {

    const val TAG: String = "StartupMonitor"

    /**
     * Listeners are notified in registration order, and adding the same listener twice makes it
     * fire twice; removal drops only one occurrence.
     */
    fun addOnFinishTrackListener(listener: OnFinishTrackListener) {
        mFinishTrackListeners.add(listener)
    }

    fun addOnStartupSourceChangedListener(listener: OnStartupSourceChangedListener) {
        mStartupSourceChangedListeners.add(listener)
    }

    /**
     * A tracker that is itself a TrackMonitor is first attached to this monitor, then initialized
     * with the current configs before it joins the list, so lifecycle fan-out and event lookups
     * only reach trackers that are already set up.
     */
    fun addTracker(tracker: Tracker) {
        // This is the same guard the other checked entry points use: debug builds fail loudly and
        // release builds skip the call.
        if (!isInitialized()) {
            if (MonitorBuildConfig.isDebug()) {
                throw RuntimeException("Monitor is not initialized")
            }
            return
        }
        val currentTimeMillis = System.currentTimeMillis()
        if (tracker is TrackMonitor) {
            tracker.attach(this@StartupMonitor)
        }
        tracker.init(commonConfig, monitorConfig)
        mChildTrackers.add(tracker)
        LogFacade.info(TAG, "fun addTracker(${tracker.javaClass}) [${System.currentTimeMillis() - currentTimeMillis}ms]")
    }

    /**
     * Delegates explicitly to the TrackMonitor implementation of attach.
     */
    override fun attach(monitor: TrackMonitor) {
        super<TrackMonitor>.attach(monitor)
    }

    override fun finishTrack(reason: String) {
        if (!isInitialized()) {
            if (MonitorBuildConfig.isDebug()) {
                throw RuntimeException("Monitor is not initialized")
            }
            return
        }
        run {
            // This reason only clears recorded launch failures and neither sets isFinished nor
            // notifies anyone; because run is inline, the return exits finishTrack itself.
            if (reason == "APPLICATION_CREATE_UNOWNED_ACTIVITY") {
                SafeModeManager.resetLaunchFailures(reason)
                return
            }
            // Only the first finishTrack after init or after the last resetTrack notifies anyone;
            // later calls do nothing until resetTrack clears the flag.
            if (!isFinished) {
                isFinished = true
                val currentTimeMillis = System.currentTimeMillis()
                // Trackers are told about the finish before the external listeners are.
                mChildTrackers.forEach {
                    if (it is TrackListener) {
                        it.onFinishTrack(reason)
                    }
                }
                mFinishTrackListeners.forEach {
                    // Either activity is null if its event was never recorded or its weak
                    // reference has been cleared.
                    val createdActivity = getEvent<WeakReference<Activity>>("FIRST_CREATED_ACTIVITY")?.get()
                    val resumedActivity = getEvent<WeakReference<Activity>>("FIRST_RESUMED_ACTIVITY")?.get()
                    it.onFinishTrack(
                        startupMode, reason,
                        // Hot starts report the first resumed activity instead of the first created one
                        if (startupMode == "HOT") resumedActivity else createdActivity
                    )
                }
                LogFacade.info(
                    TAG,
                    "fun finishTrack() [${System.currentTimeMillis() - currentTimeMillis}ms]"
                )
                // Launch failures are also cleared after a startup completes normally.
                SafeModeManager.resetLaunchFailures(reason)
            }
        }
    }

    // Returns the first non-null event found among the trackers of the given class
    @Suppress("UNCHECKED_CAST")
    fun <T> getEvent(
        key: String,
        clazz: Class<out Tracker> = Tracker::class.java
    ): T? {
        if (!isInitialized()) {
            if (!MonitorBuildConfig.isDebug()) {
                return null
            }
            throw RuntimeException("Monitor is not initialized")
        }
        // Trackers are searched in registration order, so when two hold the same key the earlier
        // tracker's non-null value wins, and a null from it falls through to the next. The cast to
        // T is unchecked, so a wrong type argument only fails where the result is used.
        return mChildTrackers
            .filter { clazz.isInstance(it) }
            .firstNotNullOfOrNull { it.getEvent(key) } as T?
    }

    /**
     * Merges every matching tracker's events into a new map. On a duplicate key the
     * later-registered tracker overwrites the earlier one, which is the opposite of getEvent's
     * precedence.
     */
    fun getEvents(clazz: Class<out Tracker> = Tracker::class.java): Map<String, Any?> {
        if (!isInitialized()) {
            if (!MonitorBuildConfig.isDebug()) {
                return emptyMap()
            }
            throw RuntimeException("Monitor is not initialized")
        }
        val map = mutableMapOf<String, Any?>()
        mChildTrackers
            .filter { clazz.isInstance(it) }
            .map { it.getAll() }
            .forEach { map.putAll(it) }
        return map
    }

    fun getStartupMode(): String {
        return startupMode
    }

    /**
     * Returns the live tracker list, not a copy; before init, release builds get a fresh empty
     * list.
     */
    fun getTrackers(): List<Tracker> {
        if (isInitialized()) {
            return mChildTrackers
        }
        if (MonitorBuildConfig.isDebug()) {
            throw RuntimeException("Monitor is not initialized")
        }
        return ArrayList()
    }

    fun isFinished(): Boolean {
        return isFinished
    }

    /**
     * The mode argument is only logged. Source changes are ignored once finished. A missing source
     * or details value reaches listeners as an empty string, while a missing push id stays null.
     */
    override fun notifyTrack(mode: Int) {
        if (!isInitialized()) {
            if (MonitorBuildConfig.isDebug()) {
                throw RuntimeException("Monitor is not initialized")
            }
            return
        }
        if (isFinished) return
        val currentTimeMillis = System.currentTimeMillis()
        mStartupSourceChangedListeners.forEach {
            it.onStartupSourceChanged(
                getEvent<String>("STARTUP_SOURCE") ?: "",
                getEvent<String>("STARTUP_DETAILS") ?: "",
                getEvent<String>("STARTUP_PUSH_ID"),
            )
        }
        LogFacade.info(
            TAG,
            "fun notifyTrack($mode) [${System.currentTimeMillis() - currentTimeMillis}ms]"
        )
    }

    /**
     * None of the four application callbacks checks initialization; with no trackers registered
     * they only log.
     */
    override fun onApplicationPostAttachContext() {
        val currentTimeMillis = System.currentTimeMillis()
        mChildTrackers.forEach {
            it.onApplicationPostAttachContext()
        }
        LogFacade.info(
            TAG,
            "fun onApplicationPostAttachContext() [${System.currentTimeMillis() - currentTimeMillis}ms]"
        )
    }

    override fun onApplicationPostCreate() {
        val currentTimeMillis = System.currentTimeMillis()
        mChildTrackers.forEach {
            it.onApplicationPostCreate()
        }
        LogFacade.info(
            TAG,
            "fun onApplicationPostCreate() [${System.currentTimeMillis() - currentTimeMillis}ms]"
        )
    }

    override fun onApplicationPreAttachContext() {
        val currentTimeMillis = System.currentTimeMillis()
        mChildTrackers.forEach {
            it.onApplicationPreAttachContext()
        }
        LogFacade.info(
            TAG,
            "fun onApplicationPreAttachContext() [${System.currentTimeMillis() - currentTimeMillis}ms]"
        )
    }

    override fun onApplicationPreCreate() {
        val currentTimeMillis = System.currentTimeMillis()
        mChildTrackers.forEach {
            it.onApplicationPreCreate()
        }
        LogFacade.info(
            TAG,
            "fun onApplicationPreCreate() [${System.currentTimeMillis() - currentTimeMillis}ms]"
        )
    }

    fun removeOnFinishTrackListener(listener: OnFinishTrackListener) {
        mFinishTrackListeners.remove(listener)
    }

    fun removeOnStartupSourceChangedListener(listener: OnStartupSourceChangedListener) {
        mStartupSourceChangedListeners.remove(listener)
    }

    /**
     * isFinished is cleared before the mode is checked, so even a rejected reset lets the next
     * finishTrack notify again.
     */
    override fun resetTrack(mode: String): Boolean {
        if (!isInitialized()) {
            if (MonitorBuildConfig.isDebug()) {
                throw RuntimeException("Monitor is not initialized")
            }
            return false
        }
        val currentTimeMillis = System.currentTimeMillis()
        isFinished = false
        // Each mode reads its own flag, and any string other than COLD or WARM uses modeThird. For
        // example, resetTrack("HOT") with modeThird true stores HOT, and a later finishTrack then
        // passes the first resumed activity.
        val flag = when (mode) {
            "COLD" -> {
                (modeFirst).also { flag ->
                    if (flag) {
                        startupMode = mode
                    }
                }
            }

            "WARM" -> {
                (modeSecond).also { flag ->
                    if (flag) {
                        startupMode = mode
                    }
                }
            }

            else -> {
                (modeThird).also { flag ->
                    if (flag) {
                        startupMode = mode
                    }
                }
            }
        }
        // Trackers hear about the reset only when the mode was accepted, and the returned flag
        // tells the caller the same.
        if (flag) {
            mChildTrackers.forEach {
                if (it is TrackListener) {
                    it.onResetTrack(mode)
                }
            }
        }

        LogFacade.info(
            TAG,
            "fun resetTrack($mode -> $flag) [${System.currentTimeMillis() - currentTimeMillis}ms]"
        )
        return flag
    }

    /**
     * The helper managers are configured and launch failures are checked before any tracker is
     * added. The order of the addTracker calls fixes both the callback order and getEvent
     * precedence.
     */
    override fun init(commonConfig: CommonConfig, monitorConfig: StartupMonitorConfig) {
        super.init(commonConfig, monitorConfig)
        StartupFileManager.setRootDirInvoker(commonConfig.rootDirInvoker)
        StartupPreferenceManager.setSharedPreferencesInvoker(commonConfig.sharedPreferencesInvoker)
        SafeModeManager.safeModeConfig = monitorConfig.safeModeConfig
        SafeModeManager.checkLaunchFailures()
        addTracker(FrameworkTracker())
        addTracker(ProcessTracker())
        addTracker(PremainTracker())
        addTracker(CrashTracker())
        // FeedTracker is passed without being constructed, so the same instance is registered each
        // time the flag is on.
        if (monitorConfig.enableFeedTracker) {
            addTracker(FeedTracker)
        }
        addTracker(LogTracker())
    }

    /**
     * Receives the startup mode current at finish time, the finish reason and the chosen activity,
     * which may be null.
     */
    interface OnFinishTrackListener {
        fun onFinishTrack(mode: String, reason: String, activity: Activity?)
    }

    interface OnStartupSourceChangedListener {
        fun onStartupSourceChanged(source: String, details: String, pushId: String?)
    }

    /**
     * This flag is volatile so a write on one thread is seen by others; finishTrack sets it and
     * resetTrack clears it.
     */
    @Volatile
    private var isFinished = false

    /**
     * Copy-on-write lists let listeners and trackers be added or removed while another thread
     * iterates, because each loop walks a snapshot.
     */
    private val mFinishTrackListeners = CopyOnWriteArrayList<OnFinishTrackListener>()

    private val mStartupSourceChangedListeners = CopyOnWriteArrayList<OnStartupSourceChangedListener>()

    private val mChildTrackers: CopyOnWriteArrayList<Tracker> = CopyOnWriteArrayList()

    /**
     * Starts as COLD and changes only through an accepted resetTrack.
     */
    @Volatile
    private var startupMode: String = "COLD"

}
