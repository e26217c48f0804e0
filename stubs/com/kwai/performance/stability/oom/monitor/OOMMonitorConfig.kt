// Stand-in for the performance-monitor SDK's OOM-monitor config (outside code, not served).
package com.kwai.performance.stability.oom.monitor

class OOMMonitorConfig private constructor() {
  class Builder {
    fun build() = OOMMonitorConfig()
  }
}
