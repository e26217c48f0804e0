/*
 * Tracks which activity is on top and whether the app is in the foreground, using an
 * ActivityLifecycleCallbacks instance registered on the Application. A resume stores the activity
 * as the new top, turns foreground on and notifies both listener sets. A stop asks the system
 * ActivityManager whether the app process still has foreground importance, and turns foreground
 * off if it does not. Nothing updates until registerLifecycleCallbacks has been called.
 */
package com.kwai.sun.hisense.manager

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.kwai.modules.base.log.AppLog
import provider.AppContextProvider
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArraySet

object HisenseActivityManager {
    /**
     * Held weakly so a finished activity can still be garbage-collected; topActivity reads null
     * once that happens.
     */
    private var topActivityRef: WeakReference<Activity>? = null
    val topActivity: Activity?
        get() = topActivityRef?.get()

    /**
     * Starts false and changes only inside the lifecycle callbacks, so it stays false until the
     * first resume after registration.
     */
    var foreground: Boolean = false
        private set

    /**
     * Copy-on-write sets let a listener add or remove itself from inside a callback without
     * disturbing the loop that is running; a set also keeps one entry per listener.
     */
    private val foregroundListeners = CopyOnWriteArraySet<ForegroundStateChangeListener>()
    private val topActivityListeners = CopyOnWriteArraySet<OnTopActivityChangeListener>()

    fun addForegroundListener(listener: ForegroundStateChangeListener) {
        if (!foregroundListeners.contains(listener)) {
            foregroundListeners.add(listener)
        }
    }

    fun removeForegroundListener(listener: ForegroundStateChangeListener) {
        if (foregroundListeners.contains(listener)) {
            foregroundListeners.remove(listener)
        }
    }

    fun addTopActivityListener(listener: OnTopActivityChangeListener) {
        if (!topActivityListeners.contains(listener)) {
            topActivityListeners.add(listener)
        }
    }

    fun removeTopActivityListener(listener: OnTopActivityChangeListener) {
        if (topActivityListeners.contains(listener)) {
            topActivityListeners.remove(listener)
        }
    }

    class LifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            AppLog.logger.log("AppState", activity.javaClass.name + " onCreated")
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
            AppLog.logger.log("AppState", activity.javaClass.name + " onResumed")
            // The previous top is read before the reference is replaced, so listeners get both the
            // new and the old activity; the old one is null on the first resume or after it was
            // collected.
            val topActivity_curr = topActivity
            topActivityRef = WeakReference(activity)
            // Foreground listeners are notified only on the false-to-true change, and before the
            // top-activity listeners.
            if (foreground == false) {
                foreground = true
                dispatchForegroundState()
            }
            // Resuming the activity that is already on top does not notify top-activity listeners.
            if (topActivity_curr != activity) {
                for (listener in topActivityListeners) {
                    listener.onTopActivityChanged(activity, topActivity_curr)
                }
            }
        }


        override fun onActivityPaused(activity: Activity) {
            AppLog.logger.log("AppState", activity.javaClass.name + " onPaused")
        }

        override fun onActivityStopped(activity: Activity) {
            // When one of our activities stops while another takes over, the process still reports
            // foreground importance, so the flag stays true.
            if (!queryAppForeground()) {
                foreground = false
                dispatchForegroundState()
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            AppLog.logger.log(
                "AppState",
                activity.javaClass.name + " onActivitySaveInstanceState"
            )
        }

        override fun onActivityDestroyed(activity: Activity) {
            AppLog.logger.log("AppState", activity.javaClass.name + " onDestroyed")
        }
    }

    fun registerLifecycleCallbacks(application: Application) {
        application.registerActivityLifecycleCallbacks(LifecycleCallbacks())
    }

    /**
     * 查询前台/后台状态
     */
    private fun queryAppForeground(): Boolean {
        val activityManager =
            AppContextProvider.getContext().getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val packageName = AppContextProvider.getContext().packageName
        // A missing ActivityManager or a null process list counts as background.
        val runningAppProcesses = activityManager?.runningAppProcesses ?: return false
        for (procInfo in runningAppProcesses) {
            // Only the process named after the package counts, so another foreground process of
            // the app does not match.
            if (procInfo.processName == packageName && procInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true
            }
        }
        return false
    }

    private fun dispatchForegroundState() {
        for (listener in foregroundListeners) {
            listener.onStateChanged(foreground)
        }
    }

    interface ForegroundStateChangeListener {
        fun onStateChanged(foreground: Boolean)
    }

    interface OnTopActivityChangeListener {
        fun onTopActivityChanged(topActivity: Activity, prevActivity: Activity?)
    }
}
