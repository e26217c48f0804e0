package com.kwai.module.component.touchhelper

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent

/**
 * Taps, long presses, scrolls and pinches of one view, reported to one [IOnTouchGestureListener].
 * A scroll is framed by onScrollBegin and onScrollEnd; every gesture ends with onUpOrCancel.
 * Unless scrolling after a pinch is allowed, a gesture that has pinched no longer scrolls.
 */
class TouchGestureDetector(context: Context, private val listener: IOnTouchGestureListener) {

    interface IOnTouchGestureListener : ScaleGestureDetectorApi28.OnScaleGestureListener {
        fun onDown(e: MotionEvent): Boolean

        fun onShowPress(e: MotionEvent)

        fun onSingleTapUp(e: MotionEvent): Boolean

        fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean

        fun onLongPress(e: MotionEvent)

        fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean

        fun onSingleTapConfirmed(e: MotionEvent): Boolean

        fun onDoubleTap(e: MotionEvent): Boolean

        fun onDoubleTapEvent(e: MotionEvent): Boolean

        fun onScrollBegin(e: MotionEvent)

        fun onScrollEnd(e: MotionEvent?)

        fun onUpOrCancel(e: MotionEvent)
    }

    open class SimpleOnTouchGestureListener : IOnTouchGestureListener {
        override fun onDown(e: MotionEvent): Boolean = false

        override fun onShowPress(e: MotionEvent) {}

        override fun onSingleTapUp(e: MotionEvent): Boolean = false

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean = false

        override fun onLongPress(e: MotionEvent) {}

        override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean = false

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean = false

        override fun onDoubleTap(e: MotionEvent): Boolean = false

        override fun onDoubleTapEvent(e: MotionEvent): Boolean = false

        override fun onScrollBegin(e: MotionEvent) {}

        override fun onScrollEnd(e: MotionEvent?) {}

        override fun onUpOrCancel(e: MotionEvent) {}

        override fun onScale(detector: ScaleGestureDetectorApi28): Boolean = false

        override fun onScaleBegin(detector: ScaleGestureDetectorApi28): Boolean = false

        override fun onScaleEnd(detector: ScaleGestureDetectorApi28) {}
    }

    private var isScrolling = false
    private var scaledInGesture = false
    private var scrollAfterScaled = true
    private var scaleEnabled = true
    private var moveEnabled = true

    var isScaling = false
        private set

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = listener.onDown(e)

        override fun onShowPress(e: MotionEvent) = listener.onShowPress(e)

        override fun onSingleTapUp(e: MotionEvent): Boolean = listener.onSingleTapUp(e)

        override fun onLongPress(e: MotionEvent) = listener.onLongPress(e)

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean =
            listener.onFling(e1, e2, velocityX, velocityY)

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean = listener.onSingleTapConfirmed(e)

        override fun onDoubleTap(e: MotionEvent): Boolean = listener.onDoubleTap(e)

        override fun onDoubleTapEvent(e: MotionEvent): Boolean = listener.onDoubleTapEvent(e)

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (!moveEnabled || isScaling || (scaledInGesture && !scrollAfterScaled)) {
                return false
            }
            if (!isScrolling) {
                isScrolling = true
                listener.onScrollBegin(e2)
            }
            return listener.onScroll(e1, e2, distanceX, distanceY)
        }
    })

    private val scaleDetector = ScaleGestureDetectorApi28(context, object : ScaleGestureDetectorApi28.OnScaleGestureListener {
        override fun onScaleBegin(detector: ScaleGestureDetectorApi28): Boolean {
            // A pinch ends any scroll that was running.
            endScroll(null)
            isScaling = listener.onScaleBegin(detector)
            scaledInGesture = scaledInGesture || isScaling
            return isScaling
        }

        override fun onScale(detector: ScaleGestureDetectorApi28): Boolean = listener.onScale(detector)

        override fun onScaleEnd(detector: ScaleGestureDetectorApi28) {
            isScaling = false
            listener.onScaleEnd(detector)
        }
    })

    fun setIsLongpressEnabled(enabled: Boolean) {
        gestureDetector.setIsLongpressEnabled(enabled)
    }

    fun setIsScrollAfterScaled(scrollAfterScaled: Boolean) {
        this.scrollAfterScaled = scrollAfterScaled
    }

    /** Off: pinches are not reported (ScaleHelper switches them on while a track may be zoomed). */
    fun setScaleEnabled(enabled: Boolean) {
        scaleEnabled = enabled
    }

    /** Off: scrolls are not reported. */
    fun setMoveEnabled(enabled: Boolean) {
        moveEnabled = enabled
    }

    fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            scaledInGesture = false
        }
        if (scaleEnabled) scaleDetector.onTouchEvent(event)
        val handled = if (isScaling) true else gestureDetector.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            endScroll(event)
            listener.onUpOrCancel(event)
        }
        return handled
    }

    private fun endScroll(event: MotionEvent?) {
        if (isScrolling) {
            isScrolling = false
            listener.onScrollEnd(event)
        }
    }
}
