package com.kwai.module.component.touchhelper

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import org.robolectric.RuntimeEnvironment
import com.kwai.module.component.common.ui.PhotoImageView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The photo preview: a double tap zooms in to the maximum scale and a second one back to 1. */
@RunWith(RobolectricTestRunner::class)
class PhotoZoomTest {

    private fun doubleTap(view: PhotoImageView) {
        val start = SystemClock.uptimeMillis()
        for ((offset, action) in listOf(0L to MotionEvent.ACTION_DOWN, 50L to MotionEvent.ACTION_UP,
                150L to MotionEvent.ACTION_DOWN, 200L to MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(start, start + offset, action, 50f, 50f, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    @Test
    fun doubleTapTogglesZoom() {
        val view = PhotoImageView(RuntimeEnvironment.getApplication())
        view.setImageDrawable(ColorDrawable(0xFF336699.toInt()))
        view.layout(0, 0, 100, 100)
        assertEquals(1f, view.scale, 0.01f)

        doubleTap(view)
        assertEquals(DEFAULT_MAX_SCALE, view.scale, 0.01f)

        doubleTap(view)
        assertEquals(1f, view.scale, 0.01f)
    }
}
