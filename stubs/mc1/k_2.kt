// Stand-in for the performance-monitor SDK's crash callback (outside code, not served), which the
// app implements: it adds to a crash's message, writes the dump's extra file and logs.
package mc1

import com.kwai.performance.stability.crash.monitor.message.ExceptionMessage
import java.io.File

interface k_2 {
  fun a(e: Throwable?, message: ExceptionMessage): ExceptionMessage
  fun d(file: File)
  fun e(tag: String, log: String)
}
