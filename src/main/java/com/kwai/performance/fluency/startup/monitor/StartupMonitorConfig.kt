/*
 * Holds the callbacks and flags a StartupMonitor is built from, along with a Builder that gathers
 * them. Callers set values on the Builder, and build() then copies them into a config whose fields
 * cannot change, putting fixed fallbacks in place of any optional callback left unset. The monitor
 * later asks the config through isTargetActivity and isIgnoredActivity, which only forward to the
 * supplied callbacks.
 */
package com.kwai.performance.fluency.startup.monitor

import android.app.Activity
import app.monitor.Buildable
import safemode.SafeModeConfig
import kotlin.jvm.JvmField

class StartupMonitorConfig(
  @JvmField val homeActivityInvoker: (activity: Activity) -> Boolean,
  @JvmField val ignoredActivityInvoker: (activity: Activity) -> Boolean,
  @JvmField val ignoredThrowableInvoker: (thread: Thread, throwable: Throwable) -> Boolean,
  @JvmField val pushDetailInvoker: (activity: Activity) -> String?,
  @JvmField val pushIdInvoker: (activity: Activity) -> String?,
  @JvmField val launchTimeoutInvoker: (() -> Long)?,
  @JvmField val enabled: Boolean,
  @JvmField val ignoreFirstLaunch: Boolean,
  @JvmField val debugMode: Boolean,
  @JvmField val checkProcess: Boolean,
  @JvmField val useSafeMode: Boolean,
  @JvmField val safeModeConfig: SafeModeConfig?,
) : Buildable<StartupMonitor>() {

  /**
   * The trackers' switches; this config's builder sets none of them, so each keeps its default.
   * The feed pages time their requests through FeedTracker unconditionally, so it is on.
   */
  @JvmField val enableFeedTracker: Boolean = true
  @JvmField val traceEnabled: Boolean = false
  @JvmField val finishTrackOnFullyDrawn: Boolean = false
  @JvmField val registerLifecycleMode: Boolean = false
  @JvmField val registerLifecycleOption: Boolean = false
  @JvmField val premainTimeProvider: (() -> Long)? = null
  @JvmField val offline: Boolean = false

  /**
   * Forwards to ignoredActivityInvoker; with the builder's fallback, every activity answers false.
   */
  fun isIgnoredActivity(activity: Activity): Boolean = ignoredActivityInvoker(activity)

  /**
   * An activity counts as the target when homeActivityInvoker returns true for it.
   */
  fun isTargetActivity(activity: Activity): Boolean = homeActivityInvoker(activity)

  class Builder: Buildable.Builder<StartupMonitorConfig> {

    // Has no default: it must be set, through setHomeActivityInvoker or directly, before build(),
    // or reading it there throws UninitializedPropertyAccessException.
    lateinit var mHomeActivityInvoker: (activity: Activity) -> Boolean

    var ignoredActivityInvoker: ((activity: Activity) -> Boolean)? = null

    var ignoredThrowableInvoker: ((thread: Thread, throwable: Throwable) -> Boolean)? = null

    var pushDetailInvoker: ((activity: Activity) -> String?)? = null

    var pushIdInvoker: ((activity: Activity) -> String?)? = null

    // Unlike the other optional callbacks, this one is passed to the config as is, so it may stay
    // null.
    var launchTimeoutInvoker: (() -> Long)? = null

    var ignoreFirstLaunch: Boolean = false

    var debugMode: Boolean = false

    var useSafeMode: Boolean = false

    var safeModeConfig: SafeModeConfig? = null

    var enabled: Boolean = true

    var checkProcess: Boolean = true

    // Fallbacks when unset: the ignored-activity and ignored-throwable checks answer false, and
    // push detail and push id answer null.
    override fun build(): StartupMonitorConfig {
      return StartupMonitorConfig(
        mHomeActivityInvoker,
        ignoredActivityInvoker ?: { false },
        ignoredThrowableInvoker ?: { _, _ -> false },
        pushDetailInvoker ?: { null },
        pushIdInvoker ?: { null },
        launchTimeoutInvoker,
        enabled,
        ignoreFirstLaunch,
        debugMode,
        checkProcess,
        useSafeMode,
        safeModeConfig
      )
    }

    // Each setter stores its value and returns the same Builder, so calls can be chained; fields
    // without a setter are assigned as properties.
    fun setIgnoreFirstLaunch(ignoreFirstLaunch: Boolean): Builder {
      this.ignoreFirstLaunch = ignoreFirstLaunch
      return this
    }

    fun setEnabled(enabled: Boolean): Builder {
      this.enabled = enabled
      return this
    }

    fun setHomeActivityInvoker(homeActivityInvoker: (activity: Activity) -> Boolean): Builder {
      this.mHomeActivityInvoker = homeActivityInvoker
      return this
    }

    fun setIgnoredActivityInvoker(ignoredActivityInvoker: (activity: Activity) -> Boolean): Builder {
      this.ignoredActivityInvoker = ignoredActivityInvoker
      return this
    }

    fun setPushDetailInvoker(pushDetailInvoker: (activity: Activity) -> String?): Builder {
      this.pushDetailInvoker = pushDetailInvoker
      return this
    }
  }
}
