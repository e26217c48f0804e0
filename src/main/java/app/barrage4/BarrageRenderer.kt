/*
 * Draws a list of BarrageSurface items onto the Surface of a weakly held BarrageSurfaceView. Each
 * draw or clear locks a canvas, works on it, and then unlocks and posts it in a finally block, so
 * the canvas is released even when drawing throws. drawAll paints the frame and updateItems moves
 * items forward; the caller runs them in that order, once per frame.
 */
package app.barrage4

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.PorterDuff
import com.kwai.barrage.module.feed.barrage.ui.flow.common.BarrageSurfaceView
import java.lang.ref.WeakReference

class BarrageRenderer(var surfaceRef: WeakReference<BarrageSurfaceView>?) {
  /**
   * List order is draw order, so later-added items are painted over earlier ones.
   */
  private val items = java.util.ArrayList<BarrageSurface>(3)
  private val drawFilter = PaintFlagsDrawFilter(
    0,
    Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
  )

  fun addItem(itemView: BarrageSurface) {
    items.add(itemView)
  }

  fun removeItem(itemView: BarrageSurface) {
    items.remove(itemView)
  }

  fun drawAll(time: Long) {
    var c: Canvas? = null
    try {
      // A null canvas means the view was collected or its surface is invalid; the finally block's
      // unlockCanvas(null) then does nothing.
      c = getCanvas()
      if (c == null) {
        return
      }
      // 屏蔽抛异常导致无法释放的情况
      drawAll(c, time)

    } catch (e: Throwable) {
      logError("弹幕绘制异常捕获", e)
    } finally {
      unlockCanvas(c)
    }
  }

  private fun drawAll(
    canvas: Canvas,
    time: Long
  ) {
    canvas.drawFilter = drawFilter
    // Clearing to transparent first stops the last frame's pixels from showing under the new one.
    canvas.drawColor(0, PorterDuff.Mode.CLEAR)
    for (item in items) {
      item.draw(canvas, time)
    }
  }

  fun updateItems(time: Long) {
    for (item in items) {
      item.seekTo(time)
    }
  }

  private fun getCanvas(): Canvas? {
    surfaceRef?.get()?.surface?.run {
      if (!isValid) return null
      return lockCanvas(null)
    }
    return null
  }

  private fun unlockCanvas(canvas: Canvas?) {
    if (canvas == null) {
      return
    }
    try {
      surfaceRef?.get()?.surface?.run {
        // The surface can become invalid between lock and unlock; posting is skipped in that case.
        if (!isValid) return
        unlockCanvasAndPost(canvas)
      }
    } catch (e: Throwable) {
      logError("弹幕绘制unlock异常捕获", e)
    }
  }

  fun clearCanvas() {
    var c: Canvas? = null
    try {
      c = getCanvas() ?: return
      c.drawColor(0, PorterDuff.Mode.CLEAR)
    } catch (e: Throwable) {
      logError("弹幕绘制异常捕获", e)
    } finally {
      unlockCanvas(c)
    }
  }

  private fun logError(message: String, e: Throwable) {
  }

}
