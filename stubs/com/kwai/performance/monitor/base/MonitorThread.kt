// Stand-in for the performance-monitor SDK's threading helpers (outside code, not served): one
// background thread for the monitors' own work, and a pool for one-off tasks.
package com.kwai.performance.monitor.base

import java.util.concurrent.Executors

private val monitorThread = Executors.newSingleThreadExecutor { r -> Thread(r, "monitor-thread") }

fun runOnMonitorThread(block: () -> Unit) {
  monitorThread.execute(block)
}

fun runAsync(block: () -> Unit) {
  val executor = dc1.h_2.commonConfig?.executorServiceInvoker?.invoke()
  if (executor != null) executor.execute(block) else monitorThread.execute(block)
}
