/*
 * Measures the gap between consecutive Choreographer frame callbacks with System.nanoTime, sorts
 * each gap into a JankType, and reports both timestamps and the type to a weakly held
 * SmoothnessMonitor. resumeOnUiThread starts the chain: it clears the pause flag, gets the
 * ChoreographerCompat instance and posts the first callback, and after that doFrame reposts itself
 * each frame. pause only sets a flag, so the next doFrame returns without reposting, and frames
 * stop until the next resume.
 */
package com.kuaishou.krn.apm

import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.modules.core.ChoreographerCompat
import com.kwai.robust.PatchProxy
import perf.SmoothnessMonitor
import java.lang.ref.WeakReference

/**
 * 负责通过 Choreographer 监听帧间隔，按阈值分类卡顿类型，并上报给 SmoothnessMonitor。
 */
class SmoothnessFrameCallback(
    private val monitor: WeakReference<SmoothnessMonitor>
) : ChoreographerCompat.FrameCallback() {

    /**
     * A negative value means no frame has been seen yet, so the first doFrame only stores a
     * timestamp and reports nothing.
     */
    private var lastFrameTimeNanos = -1L
    private var paused = false
    /**
     * This stays null until resumeOnUiThread runs, and while it is null doFrame cannot repost
     * itself.
     */
    private var frameCallback: ChoreographerCompat? = null

    companion object {
        /** 卡顿判定阈值（单位：ms） */
        const val SHORT_JANK_THRESHOLD = 84.0
        const val MEDIUM_JANK_THRESHOLD = 232.0
        const val LONG_JANK_THRESHOLD = 5000.0
    }

    override fun doFrame(frameTimeNanos: Long) {
        // When PatchProxy reports it handled the call, the whole frame is skipped, including the
        // repost at the end.
        if (PatchProxy.isSupport(SmoothnessFrameCallback::class.java) && PatchProxy.applyVoidOneRefs(
                frameTimeNanos,
                this,
                SmoothnessFrameCallback::class.java,
                "1"
            )
        ) {
            return
        }
        if (paused) return

        // 帧间隔以 System.nanoTime() 计算，不使用回调传入的帧时间
        val currentFrameTimeNanos = System.nanoTime()
        val previousFrameTimeNanos = lastFrameTimeNanos
        if (previousFrameTimeNanos < 0L) {
            // 第一帧初始化
            lastFrameTimeNanos = currentFrameTimeNanos
        } else {
            lastFrameTimeNanos = currentFrameTimeNanos
            val jankType = classifyJank(currentFrameTimeNanos, previousFrameTimeNanos)
            // If the monitor has been garbage collected, the report is dropped, but the callback
            // still reposts.
            monitor.get()?.onFrame(
                currentFrameTimeNanos, previousFrameTimeNanos, jankType
            )
        }
        // 继续监听下一帧
        frameCallback?.postFrameCallback(this)
    }

    /**
     * 按帧间隔（单位 ms）分类卡顿类型。
     */
    fun classifyJank(nowNanos: Long, previousNanos: Long): JankType {
        var jankType = JankType.NONE
        // Integer division truncates, so 84.9 ms becomes 84 and stays NONE. Each band excludes its
        // lower bound and includes its upper one: 100 and 232 ms give SHORT_JANK, 233 and 5000 ms
        // give MEDIUM_JANK, 5001 ms gives LONG_JANK. Gaps of Int.MAX_VALUE ms or more give NONE.
        val durationMs = (nowNanos - previousNanos) / 1000000
        if (durationMs > SHORT_JANK_THRESHOLD && durationMs <= MEDIUM_JANK_THRESHOLD) {
            jankType = JankType.SHORT_JANK
        } else if (durationMs > MEDIUM_JANK_THRESHOLD && durationMs <= LONG_JANK_THRESHOLD) {
            jankType = JankType.MEDIUM_JANK
        } else if (durationMs > LONG_JANK_THRESHOLD && durationMs < Int.MAX_VALUE) {
            jankType = JankType.LONG_JANK
        }
        return jankType
    }

    /**
     * 在 UI 线程恢复帧回调监听。
     */
    fun resumeOnUiThread() {
        if (PatchProxy.applyVoid(null, this, SmoothnessFrameCallback::class.java, "2")) {
            return
        }
        // The Runnable's own this is the anonymous object, so the frame callback is captured here
        // for posting.
        val callback = this
        UiThreadUtil.runOnUiThread(object : Runnable {
            override fun run() {
                if (PatchProxy.applyVoid(null, this, javaClass, "1")) {
                    return
                }
                paused = false
                frameCallback = ChoreographerCompat.getInstance()
                frameCallback?.postFrameCallback(callback)
            }
        })
    }

    /**
     * 暂停帧回调监听。
     */
    fun pause() {
        paused = true
    }

    enum class JankType {
        NONE,
        SHORT_JANK,
        MEDIUM_JANK,
        LONG_JANK
    }
}
