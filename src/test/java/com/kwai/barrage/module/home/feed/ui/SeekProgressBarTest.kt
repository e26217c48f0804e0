package com.kwai.barrage.module.home.feed.ui

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.FrameLayout
import app.util6.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SeekProgressBarTest {

    @Before
    fun setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "")
    }

    private fun touch(bar: SeekProgressBar, action: Int, x: Float) {
        val time = SystemClock.uptimeMillis()
        bar.onTouchEvent(MotionEvent.obtain(time, time, action, x, 10f, 0))
    }

    @Test
    fun dragPastTheRightEdgeStopsAtMaxProgress() {
        val context = RuntimeEnvironment.getApplication()
        val bar = SeekProgressBar(context)
        FrameLayout(context).addView(bar)
        bar.layout(0, 0, 200, 20)

        touch(bar, MotionEvent.ACTION_DOWN, 100f)
        touch(bar, MotionEvent.ACTION_MOVE, 150f)
        touch(bar, MotionEvent.ACTION_MOVE, 400f)
        touch(bar, MotionEvent.ACTION_UP, 400f)

        assertEquals(100, bar.progress)
    }
}
