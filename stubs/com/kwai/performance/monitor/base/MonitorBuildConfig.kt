// Stand-in for the performance-monitor SDK's build facts (outside code, not served), read from the
// common config that the app installed.
package com.kwai.performance.monitor.base

object MonitorBuildConfig {

  /** The ROM's name (e.g. "EMUI"), or "" before the common config is installed. */
  @JvmStatic
  fun f(): String = dc1.h_2.commonConfig?.romNameInvoker?.invoke() ?: ""
}
