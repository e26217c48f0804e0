/*
 * Keeps timestamped debug lines, each tagged with the current process name, in memory until
 * drainLogs hands them over once and turns recording off for good.
 */
package app.startup

import app.monitor.ProcessNames
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DebugLogger {
    private var enabled = true
    private val logs = mutableListOf<String>()
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    fun log(tag: String, message: String) {
        if (!enabled) {
            return
        }
        val time = dateFormat.format(Date(System.currentTimeMillis()))
        val log = "$time/${ProcessNames.currentProcessName()} TAG/$tag: $message"
        logs.add(log)
    }

    // 取出已记录的日志并清空,之后不再记录
    fun drainLogs(): List<String> {
        // Switching off before copying makes later log calls return early, so the buffer stays
        // empty after draining.
        enabled = false
        val result = logs.toList()
        logs.clear()
        return result
    }
}
