/*
 * Turns pinch gestures into a running scale factor stored in a Matrix, clamped between minScale
 * and maxScale, and reports each change to listeners. Touches reach the detector through onTouch
 * only while scaling is enabled. The detector is set up for scaling only, and its callbacks land
 * in OnTouchGestureListener, which updates the matrix and notifies scaleListener with the scale
 * before and after each step. updateScaleListener chains listeners by wrapping the current one and
 * the new one in a ForwardingScaleListener.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack

import android.content.Context
import android.graphics.Matrix
import android.view.MotionEvent
import android.view.View
import app.util8.MatrixUtils
import com.kwai.module.component.touchhelper.ScaleGestureDetectorApi28
import com.kwai.module.component.touchhelper.TouchGestureDetector
import java.util.concurrent.CopyOnWriteArrayList

class ScaleHelper(private val context: Context) {

  interface OnScaleListener {
    fun onScaleBegin(scale: Float): Boolean
    fun onScale(previousScale: Float, newScale: Float, focusX: Float, focusY: Float)
    fun onScaleEnd(scale: Float)
  }

  /**
   * Passes each callback on to its delegates in list order.
   */
  class ForwardingScaleListener(vararg listeners: OnScaleListener) : OnScaleListener {
    private var mDelegates: MutableList<OnScaleListener>? = null

    init {
      // CopyOnWriteArrayList iterates over a snapshot, so calling removeListener from inside a
      // callback does not throw ConcurrentModificationException.
      mDelegates = CopyOnWriteArrayList(listeners)
    }

    override fun onScaleBegin(scale: Float): Boolean {
      var handled = false
      mDelegates?.let {
        if (!it.isNullOrEmpty()) {
          // The non-short-circuit or calls every delegate's onScaleBegin, even after one has
          // returned true.
          it.forEach { l ->
            handled = handled or l.onScaleBegin(scale)
          }
        }
      }
      return handled
    }

    override fun onScale(previousScale: Float, newScale: Float, focusX: Float, focusY: Float) {
      mDelegates?.let {
        if (!it.isNullOrEmpty()) {
          it.forEach { l ->
            l.onScale(previousScale, newScale, focusX, focusY)
          }
        }
      }
    }

    override fun onScaleEnd(scale: Float) {
      mDelegates?.let {
        if (!it.isNullOrEmpty()) {
          it.forEach { l ->
            l.onScaleEnd(scale)
          }
        }
      }
    }

    fun removeListener(listener: OnScaleListener?) {
      if (listener != null) {
        mDelegates?.remove(listener)
      }
    }

    companion object
  }

  private var scaleListener: OnScaleListener? = null
  private var scaleEnabled: Boolean = false
  private var scaling: Boolean = false
  private val matrix: Matrix = Matrix()
  private var lastFocusX: Float? = null
  private var lastFocusY: Float? = null
  /**
   * Default bounds on the scale read back from the matrix; setMaxScale and setMinScale replace
   * them.
   */
  private var maxScale: Float = 10f
  private var minScale: Float = 0.1f

  private val gestureListener = OnTouchGestureListener()
  private val gestureDetector = TouchGestureDetector(context, gestureListener).apply {
    setScaleEnabled(true)
    setMoveEnabled(false)
  }

  fun getCurrentScale(): Float {
    return MatrixUtils.getScale(matrix)
  }

  fun onTouch(view: View, event: MotionEvent): Boolean {
    // While disabled, returns false so the event is reported as not consumed.
    if (!scaleEnabled) {
      return false
    }
    return gestureDetector.onTouchEvent(event)
  }

  fun setMaxScale(scale: Float) {
    maxScale = scale
  }

  fun setMinScale(scale: Float) {
    minScale = scale
  }

  fun setScaleEnabled(enabled: Boolean) {
    scaleEnabled = enabled
  }

  fun updateScaleListener(listener: OnScaleListener?) {
    if (listener != null) {
      if (scaleListener != null) {
        // Each call wraps the previous listener, so the chain nests one level deeper, and
        // removeListener on the outer wrapper sees only its two direct delegates.
        scaleListener = ForwardingScaleListener(scaleListener!!, listener)
      } else {
        scaleListener = ForwardingScaleListener(listener)
      }
    } else {
      // Passing null drops every listener registered so far.
      scaleListener = listener
    }
  }

  inner class OnTouchGestureListener :
      TouchGestureDetector.SimpleOnTouchGestureListener() {

    override fun onScaleBegin(detector: ScaleGestureDetectorApi28): Boolean {
      scaling = true
      val ret = scaleListener?.onScaleBegin(getCurrentScale())
      lastFocusX = null
      lastFocusY = null
      // True only when enabled and the listener accepted; with no listener, ret is null and the
      // result is false.
      return scaleEnabled && (ret == true)
    }

    override fun onScale(detector: ScaleGestureDetectorApi28): Boolean {
      var scaleFactor = detector.scaleFactor
      // A NaN or infinite factor is rejected before it can reach the matrix.
      if (scaleFactor.isNaN() || scaleFactor.isInfinite()) {
        return false
      }
      val currentFocusX = detector.focusX
      val currentFocusY = detector.focusY
      val currentMatrix = matrix
      val previousScale = getCurrentScale()
      val expectedScale = previousScale * scaleFactor
      val clampScale = expectedScale.coerceAtMost(maxScale).coerceAtLeast(minScale)
      // Limit the applied factor so the resulting scale stays within [minScale, maxScale]
      if (clampScale != expectedScale) {
        // For example, previousScale 8 and scaleFactor 1.5 give expectedScale 12, which is clamped
        // to 10, so the factor becomes 1.25 and the matrix ends exactly at maxScale.
        scaleFactor = clampScale / previousScale
      }
      // Scaling about the focus point keeps the pinch centre fixed; the matrix is never reset, so
      // scale builds up across gestures.
      currentMatrix.postScale(scaleFactor, scaleFactor, currentFocusX, currentFocusY)
      lastFocusX = currentFocusX
      lastFocusY = currentFocusY
      scaleListener?.onScale(previousScale, getCurrentScale(), currentFocusX, currentFocusY)
      return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetectorApi28) {
      scaling = false
      lastFocusX = null
      lastFocusY = null
      scaleListener?.onScaleEnd(getCurrentScale())
    }
  }
}
