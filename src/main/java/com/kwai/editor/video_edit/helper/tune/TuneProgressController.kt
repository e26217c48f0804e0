/*
 * Turns sparse real progress updates into a smoothly rising percentage for the UI. The first
 * setProgress call starts a 30 ms tick loop on the main-thread Handler. Each tick moves
 * displayProgress up to the clamped target, or creeps it by elapsed time below 95, then eases
 * reportedProgress toward it and reports it as an integer. When all three reach 100, onComplete
 * fires and reset clears state and pending ticks.
 */
package com.kwai.editor.video_edit.helper.tune

import android.os.Handler
import android.os.Looper
import kotlin.math.min

class TuneProgressController(private val duration: Float, private val callback: ProgressCallback) {

    private val smoothFactor = 0.3f //渐进系数，值越小进度条加速越快（0-1）不等于0
    private val intervalMs = 30L // 更新频率
    private val lazyDuration by lazy { duration }
    private val maxStep = 1f

    private var handler = Handler(Looper.getMainLooper())
    private var displayProgress = 0f // 用户看到的进度（内部计算）
    private var targetProgress = 0f // 最终的真实进度
    private var started = false
    private var finished = false // 标记是否结束
    private var startTime: Long = 0L // 记录开始时间


    private var reportedProgress = 0f // ✅ 上报给 UI 的进度（int 级）
    private var paused = false // ✅ 控制是否暂停
    private val tickTask = {
        updateProgress()
    }

    /**
     * 由外部设置当前真实进度
     */
    fun setProgress(progress: Int) {
        // Updates sent while paused are dropped, not queued.
        if (paused) return // ✅ 如果当前是暂停中，不允许设置新的进度

        if (!started) {
            startTime = System.currentTimeMillis()
            started = true
            handler.post {
                tickTask()
            }
        }
        // 如果传入的 progress 小于 0 或者大于 100，就自动修正
        targetProgress = when {
            progress < 0 -> 0f
            progress > 100 -> 100f
            else -> progress.toFloat()
        }

    }

    /**
     * 设置是否暂停
     */
    fun setPaused(isPaused: Boolean) {
        val resume = paused && !isPaused
        paused = isPaused
        if (resume && started) {
            handler.removeCallbacksAndMessages(null)
            handler.post { tickTask() }
        }
    }

    /**
     * 每次定时刷新平滑进度
     */
    private fun updateProgress() {
        // Returns without rescheduling, so the loop stays stopped until setPaused(false) posts a
        // new tick.
        if (paused) return // ✅ 如果当前暂停，不更新进度
        if (isComplete()) {
            finished = true
            callback.onComplete()
            reset()
            return
        }
        // 如果 displayProgress 小于 targetProgress，就快速追赶
        if (displayProgress < targetProgress) {
            displayProgress = targetProgress
        } else if (displayProgress < 95f) { // ✅ 只有在 95% 以下才允许匀速增长
            // Here duration acts as milliseconds per percent: with 50, after 1000 ms elapsed is
            // 20, so display gains 1 per tick until it reaches 20.
            val elapsed = ((System.currentTimeMillis() - startTime) / lazyDuration).toInt()
            if (elapsed > displayProgress) {
                displayProgress += 1 // 每次增加 1%
            }
        }
        // reportedProgress 平滑靠近 displayProgress
        if (reportedProgress < displayProgress) {
            // Dividing by 0.3 enlarges the gap, so the cap usually sets the step: display 50 and
            // reported 45 give 16.7, capped to 1; at display 100 the cap is 10, so 95 jumps to
            // 105, reported as 100.
            val delta = (displayProgress - reportedProgress) / smoothFactor
            val max = if (displayProgress >= 100f) 10f else maxStep
            reportedProgress += min(delta, max)
            callback.onProgress(min(reportedProgress.toInt(), 100))
        }
        // 继续调度
        handler.postDelayed({ tickTask() }, intervalMs)
    }

    private fun isComplete(): Boolean {
        return displayProgress.toInt() >= 100 && reportedProgress.toInt() >= 100 && targetProgress.toInt() >= 100 && !finished
    }

    fun reset() {
        handler.removeCallbacksAndMessages(null) // 彻底清除所有任务
        displayProgress = 0f
        reportedProgress = 0f
        targetProgress = 0f
        started = false
        finished = false
        startTime = 0L  // 重置开始时间
    }

    /**
     * 进度回调接口
     */
    interface ProgressCallback {
        fun onProgress(progress: Int)
        fun onComplete()
    }
}
