package com.kwai.sun.hisense.ui.new_editor.multitrack

import app.editor.scroll.TimelineConfig
import org.junit.After
import org.junit.Assert.assertEquals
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
}
