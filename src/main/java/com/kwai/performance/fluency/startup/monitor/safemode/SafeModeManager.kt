/*
 * Counts main-process launches in StartupPreferenceManager. Once the stored count reaches the
 * configured limit, it enters safe mode, logs, and applies matching hot fixes. Applying any hot
 * fix, or resetting with a reason other than CRASH, sets the count back to 0. Every entry point
 * does nothing until safeModeConfig is assigned.
 */
package com.kwai.performance.fluency.startup.monitor.safemode

import com.kwai.performance.fluency.startup.monitor.StartupPreferenceManager
import com.kwai.performance.monitor.base.runOnMonitorThread
import app.monitor.MonitorLogger
import app.monitor.ProcessNames
import hotfix.HotFixConfig
import hotfix.HotFixSolution
import safemode.SafeModeConfig
import java.util.concurrent.CountDownLatch

/**
 * Counts failed launches and enters safe mode once the configured limit is reached.
 */
internal object SafeModeManager {

  private const val TAG = "SafeModeManager"

  @JvmStatic
  var safeModeConfig: SafeModeConfig? = null

  @JvmStatic
  fun checkLaunchFailures() {
    val config = safeModeConfig ?: return
    if (!ProcessNames.isMainProcess()) {
      return
    }
    val failedCount = StartupPreferenceManager.launchFailedCount()
    // With maxLaunchFailedCount 3, stored counts 0, 1 and 2 become 1, 2 and 3; the next call reads
    // 3 and enters safe mode without raising the count.
    if (failedCount >= config.maxLaunchFailedCount) {
      config.onSafeMode()
      logSafeModeSolutions()
    } else {
      StartupPreferenceManager.saveLaunchFailedCount(failedCount + 1)
    }
  }

  @JvmStatic
  fun hotfix() {
    val config = safeModeConfig ?: return
    try {
      val hotFixConfigInvoker = config.hotFixConfigInvoker ?: return
      val countDownLatch = CountDownLatch(1)
      var solutions: List<HotFixConfig.Solution>? = null
      // The hot-fix config is loaded on the monitor thread; wait for it here.
      runOnMonitorThread {
        try {
          solutions = hotFixConfigInvoker().solutions
        } catch (throwable: Throwable) {
          throwable.printStackTrace()
        } finally {
          countDownLatch.countDown()
        }
      }
      // countDown sits in finally, so this wait ends even when the invoker throws; solutions then
      // stays null and nothing is applied.
      countDownLatch.await()
      var anyApplied = false
      solutions.orEmpty().forEach { solution ->
        findHotFixSolution(solution)?.let {
          it.applyWith(solution.params)
          anyApplied = true
        }
      }
      if (anyApplied) {
        resetLaunchFailures(null)
      }
    } catch (throwable: Throwable) {
      throwable.printStackTrace()
    }
  }

  fun resetLaunchFailures(reason: String?) {
    // A CRASH reason keeps the count, so that failure still counts toward safe mode.
    if (safeModeConfig != null && reason != "CRASH") {
      StartupPreferenceManager.saveLaunchFailedCount(0)
    }
  }

  private fun findHotFixSolution(solution: HotFixConfig.Solution): HotFixSolution? {
    return safeModeConfig?.hotFixSolutions?.find { it.identity() == solution.identity }
  }

  private fun logSafeModeSolutions() {
    val config = safeModeConfig ?: return
    // Without a log invoker, or when it returns null, this returns before hotfix, so no hot fix is
    // tried.
    val logMap = config.safeModeLogInvoker?.invoke() ?: return
    try {
      MonitorLogger.a(logMap)
    } catch (throwable: Throwable) {
      throwable.printStackTrace()
    }
    hotfix()
  }
}
