/*
 * Turns integer progress targets into eased, step-by-step updates on the main thread.
 * setTargetProgress stores a clamped target and, the first time, starts a tick loop. Each tick
 * moves the displayed value toward the target, reports it and schedules itself again. When both
 * values reach 100, the listener receives onComplete and all state resets. While paused, new
 * targets are ignored and the loop stops at its next tick.
 */
package app.progress

import android.os.Handler
import android.os.Looper

class SmoothProgressManager(private val callback: ProgressListener) {
    private val tag = "SmoothProgressManager"
    /**
     * Each step is the gap divided by 0.5, which is twice the gap, and then capped. For example, a
     * gap of 0.6 gives a step of 1.2, while a gap of 5 is capped to 1.5.
     */
    private val easeDivisor = 0.5f
    private val maxStep = 1.5f
    private val intervalMs = 30L

    private var targetProgress = 0f
    private var displayedProgress = 0f
    private var isPaused = false
    private var hasStarted = false
    private var isFinished = false

    private var handler = Handler(Looper.getMainLooper())
    private val tickTask: () -> Unit = { tick() }

    fun setPaused(paused: Boolean) {
        isPaused = paused
    }

    /**
     * 设置目标进度
     */
    fun setTargetProgress(progress: Int) {
        if (isPaused) return

        if (!hasStarted) {
            hasStarted = true
            handler.post(tickTask)
        }
        // The target is clamped to 0..100. A target below the displayed value only makes the
        // display hold, because only positive gaps move it.
        targetProgress = progress.coerceIn(0, 100).toFloat()
    }


    /**
     * 每次调用：平滑逼近 targetProgress
     */
    fun tick() {
        // A paused tick does not schedule itself again; the next target after unpausing restarts it.
        if (isPaused) {
            hasStarted = false
            return
        }
        if (isComplete()) {
            isFinished = true
            callback.onComplete()
            // reset cancels pending ticks and clears hasStarted, so the next target starts a fresh
            // loop.
            reset()
            return
        }

        val diff = targetProgress - displayedProgress
        if (diff > 0) {
            var step = diff / easeDivisor

            // Once the target is 100, the cap rises to 10 and the delay drops to 10ms, so the bar
            // finishes quickly.
            val limit = if (targetProgress >= 100f) 10f else maxStep
            if (step > limit) step = limit

            displayedProgress += step
            // Truncation makes 99.9 report as 99. Completion likewise needs the displayed value to
            // truncate to 100.
            val progressInt = displayedProgress.toInt().coerceAtMost(100)
            callback.onProgress(progressInt)
        }

        // The loop keeps polling even when there is no positive gap and nothing is reported.
        val delay = if (targetProgress >= 100f) 10L else intervalMs
        handler.postDelayed(tickTask, delay)
    }

    fun isComplete(): Boolean {
        return displayedProgress.toInt() >= 100 &&
                targetProgress.toInt() >= 100 &&
                !isFinished
    }

    /**
     * 重置进度管理器
     */
    fun reset() {
        // Removes every pending callback and message on this handler, including a queued tick.
        handler.removeCallbacksAndMessages(null)
        displayedProgress = 0f
        targetProgress = 0f
        hasStarted = false
        isFinished = false
    }

    /**
     * 进度监听回调接口
     */
    interface ProgressListener {
        fun onProgress(progress: Int)
        fun onComplete()
    }
}
