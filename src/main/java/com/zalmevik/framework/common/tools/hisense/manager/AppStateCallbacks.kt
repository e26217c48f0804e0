/*
 * Logs activity lifecycle events and keeps HisenseActivityManager's weak top-activity reference
 * and foreground flag up to date. A resume records the new top activity, turns the flag on if it
 * was off, and tells top-activity listeners when the top activity changed. A stop asks the manager
 * whether the process is still in the foreground and turns the flag off if not. The instance only
 * acts once HisenseActivityManager.register has attached it to the Application.
 */
package com.zalmevik.framework.common.tools.hisense.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.logging2.Logger2
import app.logging2.ModuleLogger
import app.memory.DeviceMemoryMonitor
import java.lang.ref.WeakReference

class AppStateCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ModuleLogger.log(Logger2.ImLogger, "AppState", "${activity.javaClass.name} onCreated")
        // Memory info is tagged with the short class name, while the log lines use the fully
        // qualified name.
        DeviceMemoryMonitor.logMemoryInfoAsync("${activity.javaClass.simpleName}")
    }

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) {
        ModuleLogger.log(Logger2.ImLogger, "AppState", "${activity.javaClass.name} onResumed")

        // The old top activity is read before the reference is replaced, so listeners get both
        // values. It is null on the first resume or after the old activity has been collected.
        val previousTopActivity = HisenseActivityManager.getTopActivity()
        HisenseActivityManager.topActivityRef = WeakReference(activity)

        // Update foreground state
        if (!HisenseActivityManager.isForeground()) {
            // The flag is set before listeners are notified, so a listener that calls isForeground
            // already sees true.
            HisenseActivityManager.foreground = true
            HisenseActivityManager.notifyForegroundState()
        }

        // Notify top activity change
        if (previousTopActivity != activity) {
            HisenseActivityManager.topActivityListeners.forEach { listener ->
                listener.onTopActivityChanged(activity, previousTopActivity)
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        ModuleLogger.log(Logger2.ImLogger, "AppState", "${activity.javaClass.name} onPaused")
    }

    override fun onActivityStopped(activity: Activity) {
        // Update foreground state if the process is no longer in the foreground
        if (!HisenseActivityManager.checkProcessForeground()) {
            HisenseActivityManager.foreground = false
            HisenseActivityManager.notifyForegroundState()
        }

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        ModuleLogger.log(Logger2.ImLogger,"AppState", "${activity.javaClass.name} onActivitySaveInstanceState")
    }

    override fun onActivityDestroyed(activity: Activity) {
        ModuleLogger.log(Logger2.ImLogger, "AppState", "${activity.javaClass.name} onDestroyed")
    }
}
