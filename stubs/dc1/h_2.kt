// Stand-in for the performance-monitor SDK's manager (outside code, not served): it keeps the
// common config and each monitor's config; installing a crash config starts recording the
// activity lifecycle that crash dumps list, and installing a startup config starts the startup
// monitor.
package dc1

import com.kwai.performance.fluency.startup.monitor.StartupMonitor
import com.kwai.performance.fluency.startup.monitor.StartupMonitorConfig
import com.kwai.performance.monitor.base.CommonConfig
import com.kwai.performance.stability.crash.monitor.LifecycleCallbacksHandler
import java.util.concurrent.ConcurrentHashMap

object h_2 {

  @Volatile
  @JvmStatic
  var commonConfig: CommonConfig? = null
    private set

  private val configs = ConcurrentHashMap<Class<*>, Any>()

  /** Installs the common config; the first one stays. */
  @JvmStatic
  fun f(config: CommonConfig) {
    if (commonConfig == null) {
      commonConfig = config
    }
  }

  /** Installs a monitor's config, replacing an earlier one of the same kind. */
  @JvmStatic
  fun a(config: Any) {
    configs[config.javaClass] = config
    if (config is mc1.c_2) {
      commonConfig?.application?.let { LifecycleCallbacksHandler.register(it) }
    }
    // A startup config starts the startup monitor it builds, once the common config is in.
    if (config is StartupMonitorConfig && config.enabled && !StartupMonitor.isInitialized()) {
      commonConfig?.let { StartupMonitor.init(it, config) }
    }
  }

  @JvmStatic
  fun <C : Any> config(type: Class<C>): C? = type.cast(configs[type])
}
