// Stand-in for the performance-monitor SDK's crash message (outside code, not served): the crash's
// detail text.
package com.kwai.performance.stability.crash.monitor.message

open class ExceptionMessage {
  @JvmField
  var mCrashDetail: String = ""

  override fun toString(): String = "ExceptionMessage(mCrashDetail=$mCrashDetail)"
}
