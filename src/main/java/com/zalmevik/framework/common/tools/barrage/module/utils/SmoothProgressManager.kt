/*
 * Turns a stream of integer progress values into a gradually advancing displayed value reported on
 * the main thread. updateProgress clamps the target into 0..100 and, if no loop is running, posts
 * step(); step moves displayedProgress toward targetProgress, calls onProgress, and reschedules
 * itself until paused or complete. Once both values reach 100, onComplete fires and reset clears
 * all state and pending callbacks. While paused, updateProgress is ignored and the next step ends
 * the loop, so an updateProgress after unpausing restarts it.
 */
package com.zalmevik.framework.common.tools.barrage.module.utils

import android.os.Handler
import android.os.Looper

class SmoothProgressManager(private val callback: Callback) {

    private val tag = "SmoothProgressManager"

    /**
     * 返回一个固定的步长分割系数，用于控制进度更新时每次增量的大小。
     * 数值越大，每次步进越小，进度条动画越平滑；数值越小，每次步进越大，进度条动画越快。
     */
    private val stepDivisor = 0.5f
    /**
     * Cap on one increment while the target is below 100; a target of 100 raises the cap to 10.
     */
    private val maxStep = 1.5f

    private val interval = 30L

    private var handler: Handler = Handler(Looper.getMainLooper())

    // 显示进度（平滑后）
    private var displayedProgress = 0f

    // 目标进度（原始）
    private var targetProgress = 0f

    // 平滑更新是否已 post 到 handler
    private var posted = false

    // 标识是否已完成
    private var completed = false

    // 标识是否暂停播放
    private var paused = false

    fun updatePaused(value: Boolean) {
        paused = value
    }


    fun updateProgress(progress: Int) {
        if (paused) return

        if (!posted) {
            posted = true
            handler.post {
                step()
            }
        }

        targetProgress = when {
            progress < 0 -> 0f
            progress > 100 -> 100f
            else -> progress.toFloat()
        }
    }

    private val tick: () -> Unit = {
        step()
    }

    private fun step() {

        if (paused) {
            posted = false
            return
        }

        // 若已完成则不再更新
        if (isComplete()) {
            completed = true
            callback.onComplete()
            reset()
            return
        }

        if (displayedProgress < targetProgress) {

            // 计算本次步长
            val delta = (targetProgress - displayedProgress) / stepDivisor

            // 当目标进度达到或超过100时，设置较大的最大步长，优化100%的动画效果
            val defMaxStep = if (targetProgress >= 100) 10f else maxStep

            // Example: displayed 10 and target 50 give delta 80, capped to 1.5, so displayed
            // becomes 11.5.
            val step = delta.coerceAtMost(defMaxStep)

            displayedProgress += step

            // 回调最终进度（可能超过100，需要限制）
            callback.onProgress(displayedProgress.toInt().coerceAtMost(100))
        }

        // A target of 100 also shortens the tick from 30 ms to 10 ms.
        val defInterval = if (targetProgress >= 100) 10L else interval

        // 继续循环
        handler.postDelayed(tick, defInterval)
    }

    /**
     * 显示进度与目标进度均已到达 100 且尚未回调完成
     */
    private fun isComplete(): Boolean {
        return displayedProgress.toInt() >= 100 && targetProgress.toInt() >= 100 && !completed
    }

    /**
     * 重置状态
     */
    fun reset() {
        // Drops every pending step, so the loop stays stopped until the next updateProgress posts
        // it again.
        handler.removeCallbacksAndMessages(null)
        displayedProgress = 0f
        targetProgress = 0f
        posted = false
        completed = false
    }

    /**
     * 暴露给上层的回调
     */
    interface Callback {
        fun onProgress(progress: Int)
        fun onComplete()
    }
}
