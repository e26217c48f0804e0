// Stand-in for the performance-monitor SDK's build facts (outside code, not served), read from the
// common config that the app installed.
package com.kwai.performance.monitor.base

object MonitorBuildConfig {

  /** The ROM's name (e.g. "EMUI"), or "" before the common config is installed. */
  @JvmStatic
  fun f(): String = dc1.h_2.commonConfig?.romNameInvoker?.invoke() ?: ""

  /** Whether the app is a debuggable build; false before the common config is installed. */
  @JvmStatic
  fun isDebug(): Boolean {
    val app = dc1.h_2.commonConfig?.application ?: return false
    return (app.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0
  }

  /** Whether the monitors also write their own logs to the device log: only in debuggable builds. */
  @JvmStatic
  fun b(): Boolean = isDebug()
}
