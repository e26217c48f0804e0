package app.util8

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Runs [task] every [intervalMs] on a worker thread of its own, from start() until stop()
 * (the voice recorder's duration ticker). start() again restarts the ticking.
 */
class Handler2(private val intervalMs: Long, private val task: () -> Unit) {
    private var executor: ScheduledExecutorService? = null

    fun start() {
        stop()
        executor = Executors.newSingleThreadScheduledExecutor().also {
            it.scheduleAtFixedRate(task, intervalMs, intervalMs, TimeUnit.MILLISECONDS)
        }
    }

    fun stop() {
        executor?.shutdownNow()
        executor = null
    }
}
