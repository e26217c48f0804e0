/*
 * Runs a barrage frame loop on its own HandlerThread, driving a BarrageRenderer. The constructor
 * starts the thread, and onLooperPrepared creates the handler and sends the first frame. Until
 * then the handler is null, so control calls send nothing. Each MSG_FRAME draws, schedules the
 * next frame, then advances items by the elapsed time. The running and paused flags only decide
 * whether a frame schedules its successor.
 */
package app.barrage4

import android.os.Handler
import android.os.HandlerThread
import android.os.Message

class DrawThread(var listener: BarrageRenderer?) : HandlerThread("DrawThread"), Handler.Callback {

  private var running = false
  private var paused = false
  private var handler: Handler? = null
  private var frameIntervalMs: Long = DEFAULT_FRAME_INTERVAL

  init {
    start()
  }

  override fun handleMessage(msg: Message): Boolean {
    when (msg.what) {
      MSG_FRAME -> {
        try {
          val startTime = System.currentTimeMillis()
          // The renderer gets the fixed interval here; the elapsed time only reaches updateItems.
          listener?.drawAll(frameIntervalMs)
          val endTime = System.currentTimeMillis()
          var timeConsumed = endTime - startTime
          // With a 33 ms interval, a 10 ms draw schedules the next frame in 23 ms and advances
          // items by 33. A 50 ms draw schedules it at once and advances items by 50.
          if (timeConsumed < frameIntervalMs) {
            scheduleIfRunning(frameIntervalMs - timeConsumed)
            timeConsumed = frameIntervalMs
          } else {
            scheduleIfRunning(0L)
          }
          listener?.updateItems(timeConsumed)
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }

      MSG_CLEAR -> {
        listener?.clearCanvas()
      }
    }
    return true
  }

  override fun onLooperPrepared() {
    super.onLooperPrepared()
    handler = Handler(looper, this)
    // Setting running here starts the loop without a startDrawing call.
    running = true
    handler?.sendEmptyMessage(MSG_FRAME)
  }

  fun startDrawing() {
    if (running) {
      return
    }
    running = true
    paused = false
    handler?.sendEmptyMessage(MSG_FRAME)
  }

  fun stopDrawing(isReleaseCanvas: Boolean = false) {
    // A clear request still goes through when drawing has already stopped.
    if (!running && !isReleaseCanvas) {
      return
    }
    running = false
    handler?.removeCallbacksAndMessages(null)

    // 有可能在停止后，需要清屏
    if (isReleaseCanvas) {
      // The clear is sent after the removal, so the removal does not drop it.
      handler?.sendEmptyMessage(MSG_CLEAR)
    }
  }

  fun pause() {
    paused = true
    // Pause leaves running true, which is what resumeDrawing checks.
    handler?.removeCallbacksAndMessages(null)
  }

  fun resumeDrawing() {
    if (!running) {
      return
    }
    paused = false
    handler?.sendEmptyMessage(MSG_FRAME)
  }


  fun drawNow() {
    // This ignores running and paused; the frame draws once and only reschedules if both allow it.
    handler?.sendEmptyMessage(MSG_FRAME)
  }

  fun release() {
    handler?.sendEmptyMessage(MSG_CLEAR)
    // quitSafely still handles messages already due, so the queued MSG_CLEAR runs before the
    // looper stops.
    quitSafely()
  }

  private fun scheduleIfRunning(delay: Long) {
    if (running && !paused) {
      scheduleFrame(delay)
    }
  }

  private fun scheduleFrame(delay: Long) {
    handler?.run {
      // Removing first keeps at most one frame message pending.
      removeCallbacksAndMessages(null)
      sendEmptyMessageDelayed(MSG_FRAME, delay)
    }
  }

  companion object {
    const val MSG_FRAME = 1
    const val MSG_CLEAR = 2
    /**
     * Integer division gives 33 ms.
     */
    const val DEFAULT_FRAME_INTERVAL = 1000L / 30
  }
}
