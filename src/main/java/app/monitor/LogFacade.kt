/*
 * Static logging entry points that forward to the monitor's log sink once ApplicationHolder is
 * initialized; otherwise they return 0 without logging. The report variants also pass the message
 * to MonitorLogger.b before logging at info or error level.
 */
package app.monitor

import kotlin.jvm.JvmStatic

object LogFacade {

  @JvmStatic
  fun verbose(
    tag: String,
    msg: String
  ):Int {
    if (!ApplicationHolder.isInitialized()) {
      return 0
    }
    // The result is whatever the sink returns; the default LogSink gives -1 when its build gate is
    // off.
    return ApplicationHolder.assertMonitor().logSink().verbose(tag, msg)
  }

  @JvmStatic
  fun debug(
    tag: String,
    msg: String
  ):Int {
    if (!ApplicationHolder.isInitialized()) {
      return 0
    }
    return ApplicationHolder.assertMonitor().logSink().debug(tag, msg)
  }

  @JvmStatic
  fun warn(
    tag: String,
    msg: String
  ):Int {
    if (!ApplicationHolder.isInitialized()) {
      return 0
    }
    return ApplicationHolder.assertMonitor().logSink().warn(tag, msg)
  }

  @JvmStatic
  fun info(
    tag: String,
    msg: String
  ):Int {
    if (!ApplicationHolder.isInitialized()) {
      return 0
    }
    return ApplicationHolder.assertMonitor().logSink().info(tag, msg)
  }

  @JvmStatic
  fun infoReport(
    tag: String,
    msg: String,
    report: Boolean
  ):Int {
    if (!ApplicationHolder.isInitialized()) {
      return 0
    }
    // When report is false, this path is identical to info(tag, msg).
    if (report) {
      MonitorLogger.b(tag, msg)
    }
    return info(tag, msg)
  }

  @JvmStatic
  fun error(
    tag: String,
    msg: String
  ):Int {
    if (!ApplicationHolder.isInitialized()) {
      return 0
    }
    return ApplicationHolder.assertMonitor().logSink().error(tag, msg)
  }

  @JvmStatic
  fun errorReport(
    tag: String,
    msg: String,
    report: Boolean
  ):Int {
    if (!ApplicationHolder.isInitialized()) {
      return 0
    }
    if (report) {
      MonitorLogger.b(tag, msg)
    }
    return error(tag, msg)
  }

}
