/*
 * Runs FrameListener callbacks every frame from one shared Choreographer callback. The companion's
 * register and unregister hop onto the main thread, so the listener set and flags are touched
 * there. The first listener added posts the callback; each doFrame calls the open listeners and
 * reposts until removing the last listener clears isScheduled.
 */
package app.frame

import app.thumbnail.FrameListener

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.UiThread
import logging.Logger
import utils.isMainThread
import utils.stackTraceString

class FrameManager : Choreographer.FrameCallback {

    companion object {
        private const val TAG = "KRFrameManager"

        private val INSTANCE = FrameManager()

        // mainHandler lets register/unregister from any thread
        private val mainHandler = Handler(Looper.getMainLooper())

        fun register(listener: FrameListener) {
            if (isMainThread()) INSTANCE.addListener(listener)
            else mainHandler.post { INSTANCE.addListener(listener) }
        }

        fun unregister(listener: FrameListener) {
            if (isMainThread()) INSTANCE.removeListener(listener)
            else mainHandler.post { INSTANCE.removeListener(listener) }
        }
    }

    private var choreographer: Choreographer? = null
    /**
     * True while a callback is posted, which prevents posting it twice.
     */
    private var isScheduled = false
    private var initialized = false
    private val listeners = HashSet<FrameListener>()

    @UiThread
    fun initChoreographer() {
        if (initialized) return
        try {
            // getInstance is tied to the calling thread's Looper, hence @UiThread.
            choreographer = Choreographer.getInstance()
            initialized = true
        } catch (t: Throwable) {
            Logger.error(TAG, stackTraceString(t))
        }
    }

    fun addListener(listener: FrameListener) {
        listeners.add(listener)
        checkAndStart()
    }

    fun removeListener(listener: FrameListener) {
        listeners.remove(listener)
        checkAndStop()
    }

    fun checkAndStart() {
        if (!isScheduled && listeners.isNotEmpty()) {
            // If init failed, choreographer stays null and nothing is scheduled; a later add
            // retries.
            if (!initialized) initChoreographer()
            choreographer?.let {
                try {
                    it.postFrameCallback(this)
                    isScheduled = true
                } catch (t: Throwable) {
                    Logger.error(TAG, stackTraceString(t))
                }
                Logger.debug(TAG, "checkAndStart")
            }
        }
    }

    fun checkAndStop() {
        // Cancels only once the set is empty.
        if (isScheduled && listeners.size <= 0) {
            try {
                choreographer?.removeFrameCallback(this)
                isScheduled = false
            } catch (t: Throwable) {
                Logger.error(TAG, stackTraceString(t))
            }
            Logger.debug(TAG, "checkAndStop")
        }
    }

    override fun doFrame(frameTimeNanos: Long) {
        // Copying first keeps the iterated set unchanged if a listener unregisters during its
        // doFrame.
        val snapshot = ArrayList<FrameListener>()
        listeners.forEach { if (it.isOpen) snapshot.add(it) }
        snapshot.forEach { it.doFrame(frameTimeNanos) }

        // Choreographer callbacks fire once, so each frame reposts; after checkAndStop,
        // isScheduled is false and the loop ends.
        if (isScheduled) {
            choreographer?.postFrameCallback(this)
        }
    }
}
