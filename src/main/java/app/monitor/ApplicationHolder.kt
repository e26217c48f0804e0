package app.monitor

import android.app.Application
import com.kwai.performance.monitor.base.CommonConfig

/**
 * The monitors' view of the app: the common config that the monitor manager was given at start.
 */
object ApplicationHolder {

  fun isInitialized(): Boolean = dc1.h_2.commonConfig != null

  /** Throws when no common config has been installed yet. */
  fun assertMonitor(): CommonConfig =
    checkNotNull(dc1.h_2.commonConfig) { "Monitor common config is not installed" }

  fun getApplication(): Application = assertMonitor().application
}
