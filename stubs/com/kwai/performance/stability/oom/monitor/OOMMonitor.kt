// Stand-in for the performance-monitor SDK's OOM monitor (outside code, not served). It dumps no
// heap: starting the loop only records when it was asked to begin.
package com.kwai.performance.stability.oom.monitor

object OOMMonitor {
  @Volatile
  var loopDelayMillis: Long = -1L
    private set

  @JvmStatic
  fun startLoop(delayMillis: Long) {
    loopDelayMillis = delayMillis
  }
}
