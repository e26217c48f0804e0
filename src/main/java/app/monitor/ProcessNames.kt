package app.monitor

import app.util8.AppContextHolder
import app.util8.ProcessUtils

/**
 * The running process's name, and whether it is the app's main process (the one named exactly
 * like the package).
 */
object ProcessNames {

  @JvmStatic
  fun currentProcessName(): String {
    return ProcessUtils.getCurrentProcessName() ?: ""
  }

  @JvmStatic
  fun isMainProcess(): Boolean {
    val context = AppContextHolder.getContext() ?: return false
    val name = currentProcessName()
    return name.isNotEmpty() && name == context.packageName
  }
}
