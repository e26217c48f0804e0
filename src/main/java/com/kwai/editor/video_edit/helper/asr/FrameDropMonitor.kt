/*
 * Detects dropped frames on the main thread by chaining Choreographer frame callbacks and
 * reporting to a listener whenever the gap between two frames spans more than one frame duration.
 * startMonitoring and stopMonitoring share the running flag, the listener and the last frame time.
 * They do their Choreographer work through a main-looper handler, so the main thread's
 * Choreographer is the one used. getInstance serves a single lazily created instance.
 */
package com.kwai.editor.video_edit.helper.asr

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import android.view.WindowManager
import app.util8.AppContextHolder
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager

class FrameDropMonitor {
    private var listener: FrameDropListener? = null
    private var running: Boolean = false
    private var lastFrameTime: Long = 0L
    var handler = Handler(Looper.getMainLooper())

    /**
     * One callback object is reused, so removeFrameCallback cancels exactly what was posted.
     */
    val frameCallback by lazy { RefreshRateFrameCallback() }

    inner class RefreshRateFrameCallback : Choreographer.FrameCallback {
        override fun doFrame(frameTimeNanos: Long) {
            // The first frame after a start only records its time.
            if (lastFrameTime != 0L) {
                // Frame interval in ms divided by the expected duration of one frame
                val delta = (frameTimeNanos - lastFrameTime) / 1000000
                val droppedFrames = (delta / (1000 / (if (refreshRate != 0f) refreshRate else
                    60f))).toInt()
                // At 60 Hz a 50 ms gap gives 50 / 16.67 = 3 dropped frames and is reported, while
                // a 33 ms gap gives 1.98, which truncates to 1 and is not reported.
                if (droppedFrames > 1) {
                    listener?.onFrameDrop(droppedFrames)
                }
            }
            lastFrameTime = frameTimeNanos
            // Re-posting on every frame keeps the chain alive until stopMonitoring removes the
            // callback.
            Choreographer.getInstance().postFrameCallback(this)
        }

        /**
         * Computed once per callback. On API 30 and above it reads the current activity's display
         * and falls back to 60 when there is no activity or display.
         */
        val refreshRate by lazy {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val activity = HisenseActivityManager.getCurrentActivity()
                activity?.display?.refreshRate ?: 60F
            } else {
                @Suppress("DEPRECATION") val display =
                    (AppContextHolder.getAppContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                display.refreshRate
            }
        }
    }

    fun startMonitoring(listener: FrameDropListener) {
        if (running) {
            return
        }
        this.listener = listener
        running = true
        handler.post { Choreographer.getInstance().postFrameCallback(frameCallback) }
    }

    fun stopMonitoring() {
        running = false
        listener = null
        handler.post {
            Choreographer.getInstance().removeFrameCallback(frameCallback)
            // Resetting here makes the next start skip the gap that covers the stopped period.
            lastFrameTime = 0L
        }
    }

    interface FrameDropListener {
        fun onFrameDrop(droppedFrames: Int)
    }

    companion object {
        private val instance: Lazy<FrameDropMonitor> = lazy { FrameDropMonitor() }

        fun getInstance(): FrameDropMonitor {
            return instance.value
        }
    }
}
