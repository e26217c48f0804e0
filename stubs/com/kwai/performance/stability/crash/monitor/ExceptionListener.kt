// Stand-in for the performance-monitor SDK's crash listener (outside code, not served), which the
// app implements: told when a crash happens and when its report is uploaded.
package com.kwai.performance.stability.crash.monitor

import com.kwai.performance.stability.crash.monitor.message.ExceptionMessage
import java.io.File

interface ExceptionListener {
  fun onExceptionHappened(exceptionType: Int, message: ExceptionMessage?)
  fun onExceptionUpload(exceptionType: Int, message: ExceptionMessage?, file: File?)
}
