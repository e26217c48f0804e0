// Stand-in for the maker's debug panel's switch store (outside code, not served): the log, trace,
// network and monitor switches that a panel callback reads and sets, kept in memory per callback.
package debug

import java.util.Collections
import java.util.WeakHashMap

object Log2Helper {

  private const val LOG = 1
  private const val TRACE = 2
  private const val NETWORK = 4
  private const val MONITOR = 8

  private val flags: MutableMap<Log2.Callback, Int> = Collections.synchronizedMap(WeakHashMap())

  private fun set(callback: Log2.Callback, flag: Int, on: Boolean) {
    val current = flags[callback] ?: 0
    flags[callback] = if (on) current or flag else current and flag.inv()
  }

  private fun get(callback: Log2.Callback, flag: Int): Boolean = ((flags[callback] ?: 0) and flag) != 0

  @JvmStatic fun setLogEnabled(callback: Log2.Callback, enable: Boolean) = set(callback, LOG, enable)
  @JvmStatic fun isLogEnabled(callback: Log2.Callback): Boolean = get(callback, LOG)
  @JvmStatic fun setTraceEnabled(callback: Log2.Callback, enable: Boolean) = set(callback, TRACE, enable)
  @JvmStatic fun isTraceEnabled(callback: Log2.Callback): Boolean = get(callback, TRACE)
  @JvmStatic fun setNetworkDebug(callback: Log2.Callback, enable: Boolean) = set(callback, NETWORK, enable)
  @JvmStatic fun isNetworkDebug(callback: Log2.Callback): Boolean = get(callback, NETWORK)
  @JvmStatic fun setMonitorEnabled(callback: Log2.Callback, enable: Boolean) = set(callback, MONITOR, enable)
  @JvmStatic fun isMonitorEnabled(callback: Log2.Callback): Boolean = get(callback, MONITOR)
}
