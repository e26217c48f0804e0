/*
 * Process-wide holder for the current top activity and a foreground flag, both written only by
 * AppStateCallbacks after register is called. Until then getTopActivity returns null and
 * isForeground returns false. Listeners live in copy-on-write sets, so a callback may add or
 * remove listeners during a notification, and adding the same listener twice keeps one entry.
 * Foreground listeners are told only when the callbacks change the flag.
 */
package com.zalmevik.framework.common.tools.hisense.manager

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import app.util8.AppContextHolder
import app.privacy3.LaunchPrefs
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArraySet

object HisenseActivityManager {

    /** Kotlin callers that hold the manager as a value name it instance. */
    @JvmStatic
    val instance: HisenseActivityManager
        get() = this

    /**
     * The reference is weak so a destroyed activity can still be collected. Nothing clears it on
     * destroy, so get() can return a destroyed activity until the collector runs.
     */
    internal var topActivityRef: WeakReference<Activity>? = null

    internal var foreground = false

    private val foregroundListeners = CopyOnWriteArraySet<ForegroundStateChangeListener>()
    internal val topActivityListeners = CopyOnWriteArraySet<OnTopActivityChangeListener>()

    fun addForegroundStateListener(listener: ForegroundStateChangeListener) {
        if (!foregroundListeners.contains(listener)) {
            foregroundListeners.add(listener)
        }
    }

    fun addOnTopActivityChangeListener(listener: OnTopActivityChangeListener) {
        if (!topActivityListeners.contains(listener)) {
            topActivityListeners.add(listener)
        }
    }

    fun register(application: Application) {
        // Each call registers a new callbacks object, so calling this twice doubles every log line
        // and listener notification.
        application.registerActivityLifecycleCallbacks(AppStateCallbacks())
    }

    fun isTopActivity(activity: Activity): Boolean {
        // The last resumed activity stays in topActivityRef after the app goes to the background,
        // but this returns false there because it also checks foreground.
        return foreground && topActivityRef?.get() == activity
    }

    fun isForeground(): Boolean {
        return foreground
    }

    fun checkProcessForeground(): Boolean {
        // Until LaunchPrefs reports agreement, this returns true without querying ActivityManager,
        // so onActivityStopped never turns the flag off.
        if (!LaunchPrefs.isPrivacyAgreed()) {
            return true
        }

        val activityManager =
            AppContextHolder.getContext().getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val packageName = AppContextHolder.getContext().packageName

        // A missing ActivityManager or a null process list falls through to false. Only the
        // process named exactly like the package counts, so a process with a suffixed name does
        // not count.
        activityManager?.runningAppProcesses?.forEach { process ->
            if (process.processName == packageName && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true
            }
        }
        return false
    }

    fun notifyForegroundState() {
        // Each listener is called synchronously on the caller's thread, with the flag value
        // current at that moment.
        foregroundListeners.forEach { listener ->
            listener.onStateChanged(foreground)
        }
    }

    fun removeForegroundStateListener(listener: ForegroundStateChangeListener) {
        if (foregroundListeners.contains(listener)) {
            foregroundListeners.remove(listener)
        }
    }

    fun removeOnTopActivityChangeListener(listener: OnTopActivityChangeListener) {
        if (topActivityListeners.contains(listener)) {
            topActivityListeners.remove(listener)
        }
    }

    fun getTopActivity(): Activity? {
        return topActivityRef?.get()
    }

    /** The name most callers use for the top activity. */
    fun getCurrentActivity(): Activity? = getTopActivity()

    fun interface ForegroundStateChangeListener {
        fun onStateChanged(foreground: Boolean)
    }

    fun interface OnTopActivityChangeListener {
        fun onTopActivityChanged(current: Activity, previous: Activity?)
    }
}
