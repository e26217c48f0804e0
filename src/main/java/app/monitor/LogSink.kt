/*
 * Its default methods write to android.util.Log at the matching priority only when
 * MonitorBuildConfig.b() is true, and return -1 otherwise; implementers may override any level.
 */
package app.monitor

import android.util.Log
import com.kwai.performance.monitor.base.MonitorBuildConfig

interface LogSink {

  fun verbose(
    tag: String,
    msg: String
  ):Int {
    // A return of -1 separates a gated-off call from Log's own result.
    return if (MonitorBuildConfig.b()) {
      Log.v(tag, msg)
    } else {
      -1
    }
  }

  fun debug(
    tag: String,
    msg: String
  ):Int {
    return if (MonitorBuildConfig.b()) {
      Log.d(tag, msg)
    } else {
      -1
    }
  }

  fun warn(
    tag: String,
    msg: String
  ):Int {
    return if (MonitorBuildConfig.b()) {
      Log.w(tag, msg)
    } else {
      -1
    }
  }

  fun info(
    tag: String,
    msg: String
  ):Int {
    return if (MonitorBuildConfig.b()) {
      Log.i(tag, msg)
    } else {
      -1
    }
  }

  fun error(
    tag: String,
    msg: String
  ):Int {
    return if (MonitorBuildConfig.b()) {
      Log.e(tag, msg)
    } else {
      -1
    }
  }

}
