/*
 * Smooths a 0–100 progress bar on the main thread. Callers push real progress through
 * setTargetProgress, which starts a tick loop that reposts itself every 30 ms. Each tick moves a
 * display value up to the target, or creeps it forward by elapsed time up to 95. It then eases the
 * reported value toward the display value and calls onProgress. Once display, target and reported
 * values all reach 100, the loop calls onComplete and resets itself.
 */
package com.kwai.editor.video_edit.helper.tune

import android.os.Handler
import android.os.Looper

class TuneSmoothProgressManager(
    val duration: Int,
    private val callback: ProgressCallback
) {
    private var paused = false

    // 每增加 1% 进度所需的毫秒数
    private val timeSpeed by lazy {
        if (duration > 0) {
            100f * (duration / (40 * 1000).toFloat())
        } else {
            100f
        }
    }

    private var handler = Handler(Looper.getMainLooper())

    private var started = false
    private var completed = false
    private var startTime: Long = 0L
    private val smoothFactor = 0.3f
    private val intervalMs = 30L
    private val maxStep = 1f

    // 定义一个接口用于回调进度值
    interface ProgressCallback {
        fun onProgress(progress: Int)
        fun onComplete()
    }

    private var displayProgress = 0f     // 插值平滑的目标值
    private var targetProgress = 0f      // 真实进度值（由外部设置）
    private var reportedProgress = 0f    // 实际上报给调用方的值

    /**
     * While paused, the task returns without reposting itself, so the loop stays stopped until
     * setPaused(false) posts it again.
     */
    private val tickTask: () -> Unit = tickTask@{
        if (paused) {
            return@tickTask
        }

        // Completion waits until display, target and the reported value have all reached 100.
        if (isFinished()) {
            completed = true
            callback.onComplete()
            reset()
            return@tickTask
        }

        // 非线性插值目标进度
        if (displayProgress < targetProgress) {
            displayProgress = targetProgress.toFloat()
        } else if (displayProgress < 95) {
            val elapseTime = System.currentTimeMillis() - startTime
            // With timeSpeed 100, 3050 ms elapsed gives a quotient of 30, so a display value of 29
            // becomes 30; it advances at most one step per tick.
            if ((elapseTime / timeSpeed).toInt() > displayProgress) {
                displayProgress++
            }
        }

        // 插值缓动上报进度
        if (reportedProgress < displayProgress) {
            var maxTempStep = maxStep
            // Dividing by 0.3 makes the raw step larger than the gap. It is capped at 1 per tick,
            // or 10 once display reaches 100; for example, display 50 and reported 40 give 33.3,
            // capped to 1.
            var delta = (displayProgress - reportedProgress) / smoothFactor
            if (displayProgress >= 100) {
                maxTempStep = 10f
            }
            reportedProgress += if (delta > maxTempStep) maxTempStep else delta
            val reportVal = minOf(reportedProgress.toInt(), 100);
            callback.onProgress(reportVal)
        }

        handler.postDelayed(tickTask, intervalMs)
    }

    private fun isFinished(): Boolean {
        return displayProgress.toInt() >= 100
                && reportedProgress.toInt() >= 100
                && targetProgress.toInt() >= 100
                && !completed
    }

    // 开启动画，仅在调用 setTargetProgress 后开始
    fun setTargetProgress(progress: Int) {
        // Calls made while paused are dropped, including a first call that would otherwise start
        // the loop.
        if (paused) {
            return
        }
        if (!started) {
            startTime = System.currentTimeMillis()
            started = true
            // 设置displayProgress并立即更新进度条显示
            handler.post(tickTask)
        }
        targetProgress = when {
            progress < 0 -> 0f
            progress > 100 -> 100f
            else -> progress.toFloat()
        }
    }

    fun reset() {
        // Clearing every queued callback ends the tick loop. Clearing started makes the next
        // setTargetProgress restart the timing and the loop.
        handler.removeCallbacksAndMessages(null)
        displayProgress = 0f
        targetProgress = 0f
        reportedProgress = 0f
        started = false
        completed = false
        startTime = 0L
    }

    fun setPaused(paused: Boolean) {
        this.paused = paused
        if (!paused && started) {
            // Removing pending ticks before reposting keeps only one loop running after resume.
            handler.removeCallbacksAndMessages(null)
            handler.post(tickTask)
        }
    }
}
