package com.kwai.performance.fluency.startup.monitor.safemode

/**
 * Safe mode action that does nothing.
 */
internal object NoOpSafeModeAction: () -> Unit {

  /**
   * Entering safe mode with this action changes nothing.
   */
  override fun invoke() {
  }
}
