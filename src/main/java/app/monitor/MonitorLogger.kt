/*
 * Logger that forwards each call, with its arguments unchanged, to the logger of the monitor held
 * by ApplicationHolder. It silently drops the call when ApplicationHolder is not yet initialized.
 */
package app.monitor

import com.kwai.performance.monitor.base.Logger

object MonitorLogger: Logger {

  override fun addExceptionEvent(
    message: String,
    type: Int
  ) {
    // Calls made before initialization are discarded, not queued for later delivery.
    if (!ApplicationHolder.isInitialized()) {
      return
    }
    // assertMonitor() is reached only after the initialization check passes.
    ApplicationHolder.assertMonitor().logger().addExceptionEvent(message,type)
  }

  override fun c(
    message: String,
    type: Int
  ) {
    if (!ApplicationHolder.isInitialized()) {
      return
    }
    ApplicationHolder.assertMonitor().logger().c(message,type)
  }

  override fun a(exceptionMessages: Map<Int, List<String>>) {
    if (!ApplicationHolder.isInitialized()) {
      return
    }
    ApplicationHolder.assertMonitor().logger().a(exceptionMessages)
  }

  override fun d(
    key: String,
    value: String?,
    report: Boolean
  ) {
    if (!ApplicationHolder.isInitialized()) {
      return
    }
    ApplicationHolder.assertMonitor().logger().d(key,value,report)
  }

  override fun b(
    key: String,
    value: String?,
    report: Boolean
  ) {
    if (!ApplicationHolder.isInitialized()) {
      return
    }
    ApplicationHolder.assertMonitor().logger().b(key,value,report)
  }

}
