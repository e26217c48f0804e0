// Stand-in for the performance-monitor SDK's default logger (outside code, not served) that the app
// hands to its common config: it writes what the monitors report to the device log.
package cc1

import android.util.Log
import com.kwai.performance.monitor.base.Logger

class a_2 : Logger {

  override fun addExceptionEvent(message: String, type: Int) {
    Log.w(TAG, "exception[$type]: $message")
  }

  override fun c(message: String, type: Int) {
    Log.w(TAG, "event[$type]: $message")
  }

  override fun a(exceptionMessages: Map<Int, List<String>>) {
    exceptionMessages.forEach { (type, messages) -> messages.forEach { c(it, type) } }
  }

  override fun d(key: String, value: String?, report: Boolean) {
    Log.i(TAG, "$key: $value")
  }

  override fun b(key: String, value: String?, report: Boolean) {
    Log.i(TAG, "$key: $value")
  }

  private companion object {
    const val TAG = "Monitor"
  }
}
