// Stand-in for the performance-monitor SDK's lifecycle recorder (outside code, not served): it keeps
// the latest activity lifecycle events, one line each, for crash dumps.
package com.kwai.performance.stability.crash.monitor

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.ArrayDeque

object LifecycleCallbacksHandler : Application.ActivityLifecycleCallbacks {

  private const val MAX_EVENTS = 50

  private val events = ArrayDeque<String>()

  @Volatile
  private var registered = false

  @JvmStatic
  fun register(application: Application) {
    synchronized(this) {
      if (registered) return
      registered = true
    }
    application.registerActivityLifecycleCallbacks(this)
  }

  /** The recorded lines, oldest first. */
  @JvmStatic
  fun c(): List<String> = synchronized(events) { events.toList() }

  private fun record(activity: Activity, event: String) {
    synchronized(events) {
      if (events.size == MAX_EVENTS) {
        events.removeFirst()
      }
      events.addLast("${System.currentTimeMillis()} ${activity.javaClass.simpleName} $event\n")
    }
  }

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = record(activity, "onCreate")
  override fun onActivityStarted(activity: Activity) = record(activity, "onStart")
  override fun onActivityResumed(activity: Activity) = record(activity, "onResume")
  override fun onActivityPaused(activity: Activity) = record(activity, "onPause")
  override fun onActivityStopped(activity: Activity) = record(activity, "onStop")
  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
  override fun onActivityDestroyed(activity: Activity) = record(activity, "onDestroy")
}
