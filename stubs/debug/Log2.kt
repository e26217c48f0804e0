// Stand-in for the maker's debug panel (outside code, not served): the app hands it a callback that
// keeps the panel's switches; the panel itself is not rebuilt, so showing it and activity hooks only
// log, and the debug log lines go to android.util.Log while the callback has logging on.
package debug

import android.app.Activity
import android.util.Log

object Log2 {

  private const val TAG = "DebugPanel"

  /** The app's switches for the panel; null until DebugInitModule sets them. */
  @JvmField
  var callback: Callback? = null

  interface Callback {
    fun isDebugPanelOn(): Boolean
    fun setDebugPanelOn(on: Boolean)
    fun setLogEnabled(enable: Boolean)
    fun isLogEnabled(): Boolean
    fun setTraceEnabled(enable: Boolean)
    fun isTraceEnabled(): Boolean
    fun isNetworkDebug(): Boolean
    fun isMonitorEnabled(): Boolean
    fun setNetworkDebug(enable: Boolean)
    fun setMonitorEnabled(enable: Boolean)
    fun onPanelShown()
  }

  fun onActivityReady(activity: Activity) {
    if (callback?.isDebugPanelOn() == true) {
      Log.d(TAG, "panel ready on ${activity.javaClass.simpleName}")
    }
  }

  fun onAppResume() = log("app resumed")

  fun onAppStart() = log("app started")

  /** Opening the panel turns it on and tells the app it is shown. */
  fun show(activity: Activity) {
    val current = callback ?: return
    current.setDebugPanelOn(true)
    Log.d(TAG, "panel shown on ${activity.javaClass.simpleName}")
    current.onPanelShown()
  }

  fun logConfig(config: String) = log("config: $config")

  fun logCacheHit(url: String, hit: Boolean) = log("cache ${if (hit) "hit" else "miss"}: $url")

  private fun log(line: String) {
    if (callback?.isLogEnabled() == true) {
      Log.d(TAG, line)
    }
  }
}
