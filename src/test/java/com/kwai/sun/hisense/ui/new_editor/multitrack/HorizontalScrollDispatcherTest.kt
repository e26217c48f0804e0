package com.kwai.sun.hisense.ui.new_editor.multitrack

import android.view.MotionEvent
import app.editor.scroll.TimelineConfig
import app.util6.AppContextHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HorizontalScrollDispatcherTest {

    @After
    fun tearDown() {
        TimelineConfig.INSTANCE.setFrameScale(1000L)
    }

    @Test
    fun zoomAndDragStepsReachEveryTrackInStep() {
        val context = RuntimeEnvironment.getApplication()
        val dispatcher = HorizontalScrollDispatcher(context)
        val frames = FrameScroller(context)
        val captions = FrameScroller(context)
        dispatcher.addView(frames)
        dispatcher.addView(captions)

        // Zooming in 2x halves the time per frame; every track takes the new pixels per ms.
        dispatcher.updateTimelineScale(2.0f)
        assertEquals(500L, TimelineConfig.INSTANCE.frameScale)
        val pxPerMs = TimelineConfig.INSTANCE.pxScale
        assertEquals(TimelineConfig.TRACK_HEIGHT / 500f, pxPerMs, 0.0001f)
        assertEquals(pxPerMs, frames.timelineScale, 0f)
        assertEquals(pxPerMs, captions.timelineScale, 0f)

        frames.duration = 4000L
        captions.duration = 4000L
        val extent = (4000L * pxPerMs).toInt()
        dispatcher.scrollChildren(100, 0, true, true, true)
        assertEquals(100, frames.scrollX)
        assertEquals(100, captions.scrollX)

        // A drag step past the end stops every track at its extent.
        dispatcher.scrollChildren(extent, 0, true, true, true)
        assertEquals(extent, frames.scrollX)
        assertEquals(extent, captions.scrollX)
    }

    @Test
    fun pinchingOutZoomsTheTimelineIn() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "")
        val dispatcher = HorizontalScrollDispatcher(RuntimeEnvironment.getApplication())
        fun pinch(action: Int, left: Float, right: Float): MotionEvent {
            val props = Array(2) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
            val coords = arrayOf(left, right).map { x -> MotionEvent.PointerCoords().apply { this.x = x; y = 100f; pressure = 1f; size = 1f } }
            return MotionEvent.obtain(0L, 0L, action, 2, props, coords.toTypedArray(), 0, 0, 1f, 1f, 0, 0, 0, 0)
        }

        // Two fingers go down 400 px apart and spread to 600 and then 800 px.
        dispatcher.onTouchEvent(pinch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 300f, 700f))
        dispatcher.onTouchEvent(pinch(MotionEvent.ACTION_MOVE, 200f, 800f))
        dispatcher.onTouchEvent(pinch(MotionEvent.ACTION_MOVE, 100f, 900f))

        assertEquals(4f / 3f, dispatcher.scale, 0.01f)
        assertTrue(TimelineConfig.INSTANCE.frameScale < 1000L)
    }
}
