package timer

import android.os.Handler
import android.os.Looper

/**
 * Runs tick on the main thread every intervalMs from start() until stop(). Starting a running
 * timer restarts its period; stopping a stopped one does nothing.
 */
class ProgressTimer(private val intervalMs: Long, private val tick: () -> Unit) {

    private val handler = Handler(Looper.getMainLooper())

    @Volatile
    var isRunning = false
        private set

    private val runnable = object : Runnable {
        override fun run() {
            if (!isRunning) return
            tick()
            handler.postDelayed(this, intervalMs)
        }
    }

    fun start() {
        handler.removeCallbacks(runnable)
        isRunning = true
        handler.postDelayed(runnable, intervalMs)
    }

    fun stop() {
        isRunning = false
        handler.removeCallbacks(runnable)
    }
}
