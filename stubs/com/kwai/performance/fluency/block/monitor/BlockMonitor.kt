// Stand-in for the performance-monitor SDK's main-thread block detector (outside code, not served).
// It samples nothing: a section is only counted.
package com.kwai.performance.fluency.block.monitor

object BlockMonitor {
  @Volatile
  var sections = 0
    private set

  @JvmStatic
  fun startSection() {
    sections++
  }
}
