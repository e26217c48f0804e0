// Stand-in for the performance-monitor SDK's logger interface (outside code, not served): where the
// monitors hand exception events and key/value reports.
package com.kwai.performance.monitor.base

interface Logger {

  fun addExceptionEvent(message: String, type: Int)

  fun c(message: String, type: Int)

  fun a(exceptionMessages: Map<Int, List<String>>)

  fun d(key: String, value: String?, report: Boolean)

  fun b(key: String, value: String?, report: Boolean = true)
}
