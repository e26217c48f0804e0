package com.kwai.module.component.touchhelper

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector

/**
 * One detector for moves (scrolls) and pinches: each can be switched off, and the listener hears
 * only the gestures that are on.
 */
class TouchGestureDetector(context: Context, private val listener: IOnTouchGestureListener) {

    interface IOnTouchGestureListener {
        fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean
        fun onScaleBegin(detector: ScaleGestureDetectorApi28): Boolean
        fun onScale(detector: ScaleGestureDetectorApi28): Boolean
        fun onScaleEnd(detector: ScaleGestureDetectorApi28)
    }

    /** Takes nothing by default, apart from starting a pinch (as the platform's simple listener). */
    open class SimpleOnTouchGestureListener : IOnTouchGestureListener {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float) = false
        override fun onScaleBegin(detector: ScaleGestureDetectorApi28) = true
        override fun onScale(detector: ScaleGestureDetectorApi28) = false
        override fun onScaleEnd(detector: ScaleGestureDetectorApi28) {}
    }

    private var scaleEnabled = true
    private var moveEnabled = true

    var isScaling = false
        private set

    private val scaleDetector: ScaleGestureDetectorApi28 =
        ScaleGestureDetectorApi28(context, object : ScaleGestureDetector.OnScaleGestureListener {
            override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                isScaling = listener.onScaleBegin(detector as ScaleGestureDetectorApi28)
                return isScaling
            }

            override fun onScale(detector: ScaleGestureDetector): Boolean =
                listener.onScale(detector as ScaleGestureDetectorApi28)

            override fun onScaleEnd(detector: ScaleGestureDetector) {
                isScaling = false
                listener.onScaleEnd(detector as ScaleGestureDetectorApi28)
            }
        })

    private val moveDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean =
            moveEnabled && !isScaling && listener.onScroll(e1, e2, distanceX, distanceY)
    })

    fun setScaleEnabled(enabled: Boolean) {
        scaleEnabled = enabled
    }

    fun setMoveEnabled(enabled: Boolean) {
        moveEnabled = enabled
    }

    fun onTouchEvent(event: MotionEvent): Boolean {
        var handled = false
        if (scaleEnabled) {
            handled = scaleDetector.onTouchEvent(event)
        }
        if (moveEnabled) {
            handled = moveDetector.onTouchEvent(event) || handled
        }
        return handled
    }
}
