package com.kwai.performance.fluency.startup.monitor.safemode

/**
 * Supplies an empty safe mode log map.
 */
internal object DefaultSafeModeLogInvoker: () -> Map<Int, List<String>> {

  /**
   * An empty map is not null, so hotfix() still runs.
   */
  override fun invoke(): Map<Int, List<String>> {
    return emptyMap()
  }
}
