package canvas

import android.view.MotionEvent

/**
 * The touch events held for the room's drawing canvas, one set for the process. The duet
 * interaction screen clears them when its view goes, so none outlives the room.
 */
class CanvasTouchEvent private constructor() {
    private val events = ArrayList<MotionEvent>()

    /** Recycles and drops every held event. */
    fun clear() {
        events.forEach { it.recycle() }
        events.clear()
    }

    companion object {
        private val instance = CanvasTouchEvent()

        @JvmStatic
        fun getInstance(): CanvasTouchEvent? = instance
    }
}
