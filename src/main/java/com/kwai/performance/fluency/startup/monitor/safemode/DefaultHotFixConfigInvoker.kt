package com.kwai.performance.fluency.startup.monitor.safemode

import hotfix.HotFixConfig

/**
 * Supplies an empty hot-fix config.
 */
internal object DefaultHotFixConfigInvoker: () -> HotFixConfig {

  /**
   * Returns a new default-constructed HotFixConfig on every call.
   */
  override fun invoke(): HotFixConfig {
    return HotFixConfig()
  }
}
