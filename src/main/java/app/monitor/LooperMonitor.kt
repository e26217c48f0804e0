/*
 * Shares the main Looper's single message-logging Printer among named listeners. The dispatcher is
 * installed when the first listener is added and removed with the last one. Each logged message
 * goes to every listener.
 */
package app.monitor

import android.os.Looper
import android.os.SystemClock
import android.util.Printer
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.JvmStatic

object LooperMonitor {

  private val printerMap = ConcurrentHashMap<String, MessageListener>()

  @JvmStatic
  fun getTags(): Set<String> {
    return printerMap.keys
  }

  @JvmStatic
  @Synchronized
  fun addPrinter(tag: String, printer: MessageListener) {
    // Installing replaces any Printer set on the main looper elsewhere; @Synchronized keeps the
    // empty check and the insert together.
    if (printerMap.isEmpty()) {
      Looper.getMainLooper().setMessageLogging(looperPrinter)
    }
    // A repeated tag replaces the earlier listener.
    printerMap[tag] = printer
  }

  @JvmStatic
  @Synchronized
  fun removePrinter(tag: String) {
    printerMap.remove(tag)
    if (printerMap.isEmpty()) {
      Looper.getMainLooper().setMessageLogging(null)
    }

  }

  object MessageDispatcher : Printer {
    override fun println(message: String) {
      // Clocks are read once per message, so every listener sees identical timestamps.
      val currentTimeMillis: Long = System.currentTimeMillis()
      val elapsedRealtime: Long = SystemClock.elapsedRealtime()
      val threadTimeMillis: Long = SystemClock.currentThreadTimeMillis()
      for (entry in printerMap.entries) {
        entry.value.onMessage(currentTimeMillis, elapsedRealtime, threadTimeMillis, message)
      }
    }

  }

  private var looperPrinter: Printer = MessageDispatcher
}
