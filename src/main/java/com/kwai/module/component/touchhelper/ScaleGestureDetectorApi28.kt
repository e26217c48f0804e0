package com.kwai.module.component.touchhelper

import android.content.Context
import android.view.MotionEvent
import android.view.ScaleGestureDetector

/**
 * Pinch detection with the platform's scale detector (the API 28 behaviour), reporting to listeners
 * that take this class, so the touch helpers see the same detector on every Android version.
 */
class ScaleGestureDetectorApi28(context: Context, private val listener: OnScaleGestureListener) {

    interface OnScaleGestureListener {
        fun onScale(detector: ScaleGestureDetectorApi28): Boolean

        fun onScaleBegin(detector: ScaleGestureDetectorApi28): Boolean

        fun onScaleEnd(detector: ScaleGestureDetectorApi28)
    }

    private val detector = ScaleGestureDetector(context, object : ScaleGestureDetector.OnScaleGestureListener {
        override fun onScale(d: ScaleGestureDetector): Boolean = listener.onScale(this@ScaleGestureDetectorApi28)

        override fun onScaleBegin(d: ScaleGestureDetector): Boolean = listener.onScaleBegin(this@ScaleGestureDetectorApi28)

        override fun onScaleEnd(d: ScaleGestureDetector) = listener.onScaleEnd(this@ScaleGestureDetectorApi28)
    })

    val scaleFactor: Float
        get() = detector.scaleFactor

    val focusX: Float
        get() = detector.focusX

    val focusY: Float
        get() = detector.focusY

    val isInProgress: Boolean
        get() = detector.isInProgress

    fun onTouchEvent(event: MotionEvent): Boolean = detector.onTouchEvent(event)
}
