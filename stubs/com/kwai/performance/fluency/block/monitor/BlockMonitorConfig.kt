// Stand-in for the performance-monitor SDK's main-thread block config (outside code, not served).
package com.kwai.performance.fluency.block.monitor

class BlockMonitorConfig private constructor(
  @JvmField val blockThresholdMillis: Long,
  @JvmField val sampleIntervalMillis: Long
) {
  class Builder {
    private var blockThresholdMillis = 0L
    private var sampleIntervalMillis = 0L

    fun e(millis: Long) = apply { blockThresholdMillis = millis }
    fun f(millis: Long) = apply { sampleIntervalMillis = millis }
    fun build() = BlockMonitorConfig(blockThresholdMillis, sampleIntervalMillis)
  }
}
