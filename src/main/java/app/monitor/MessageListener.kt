package app.monitor

/**
 * Told of each message the main looper logs while registered with LooperMonitor.addPrinter; the
 * three times are taken once per message and shared by every listener.
 */
interface MessageListener {
  fun onMessage(currentTimeMillis: Long, elapsedRealtime: Long, threadTimeMillis: Long, message: String)
}
