/*
 * Gives drawing code one call surface over an Android Canvas that can be swapped through the
 * canvas property; the node sets autoInvalidate and renderQuality from its props when it attaches
 * the wrapper.
 */
package app.draw

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import draw.InvalidateListener

/**
 * Every call does nothing while canvas is null. Draw calls notify the listener while autoInvalidate
 * is true; transforms, clips and save/restore do not.
 */
class CanvasWrapper(
  var canvas: Canvas? = null,
  private var invalidateListener: InvalidateListener? = null
) {
  var autoInvalidate = true
  /**
   * Only stored here; no call in this class reads it.
   */
  var renderQuality = "low"

  /**
   * Neither colour field is read by any draw call here; the Paint passed to each call decides
   * colours.
   */
  var strokeColor: Int? = null

  var fillColor: Int? = null

  /**
   * Can be called directly to request one redraw after drawing a batch with autoInvalidate off.
   */
  fun invalidate() {
    invalidateListener?.onInvalidate()
  }

  fun drawCircle(paint: Paint, cx: Float, cy: Float, radius: Float) {
    canvas?.drawCircle(cx, cy, radius, paint)
    if (autoInvalidate) invalidate()
  }

  /**
   * Null means transparent, which with the default SRC_OVER mode leaves pixels unchanged but still
   * triggers invalidation.
   */
  fun drawColor(color: Int?) {
    canvas?.drawColor(color ?: Color.TRANSPARENT)
    if (autoInvalidate) invalidate()
  }

  fun drawRect(paint: Paint, rectF: RectF) {
    canvas?.drawRect(rectF, paint)
    if (autoInvalidate) invalidate()
  }

  fun drawArc(paint: Paint, rectF: RectF, startAngle: Float, sweepAngle: Float, useCenter: Boolean) {
    canvas?.drawArc(rectF, startAngle, sweepAngle, useCenter, paint)
    if (autoInvalidate) invalidate()
  }

  fun drawPath(paint: Paint, path: Path) {
    canvas?.drawPath(path, paint)
    if (autoInvalidate) invalidate()
  }

  fun drawText(paint: Paint, text: String, x: Float, y: Float) {
    canvas?.drawText(text, x, y, paint)
    if (autoInvalidate) invalidate()
  }

  fun clipPath(path: Path) {
    canvas?.clipPath(path)
  }

  fun translate(dx: Float, dy: Float) {
    canvas?.translate(dx, dy)
  }

  fun rotate(degrees: Float) {
    canvas?.rotate(degrees)
  }

  fun scale(sx: Float, sy: Float) {
    canvas?.scale(sx, sy)
  }

  fun save() {
    canvas?.save()
  }

  fun restore() {
    canvas?.restore()
  }

  /**
   * Saves, clips, clears the clipped area with CLEAR mode, then restores to the saved count so the
   * clip does not persist; no invalidation follows.
   */
  fun clipRect(x: Float, y: Float, width: Float, height: Float) {
    val i = canvas?.save()
    canvas?.clipRect(x, y, width, height)
    canvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR) // 清除背景
    i?.let { canvas?.restoreToCount(it) }
  }

  fun toDataUrl(type: String, encoderOptions: Double): String {
    return "data:$type;base64,..."
  }
}
