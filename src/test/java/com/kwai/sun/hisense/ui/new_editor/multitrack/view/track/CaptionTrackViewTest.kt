package com.kwai.sun.hisense.ui.new_editor.multitrack.view.track

import app.util6.AppContextHolder
import com.kwai.module.component.common.utils.ResourceUtils
import android.view.View
import app.editor.history.EditorHelperRegistry
import app.editor.scroll.MediaPlayerControl
import app.editor.scroll.TimelineConfig
import app.editor.segment.TimelineClip
import app.editor.segment.TrackInfo
import app.model2.ModelConfig
import com.kwai.editor.video_edit.service.VideoEditService
import com.kwai.sun.hisense.ui.new_editor.multitrack.HorizontalScrollDispatcher
import com.kwai.sun.hisense.ui.new_editor.multitrack.TrackEditGroup
import com.kwai.sun.hisense.ui.new_editor.multitrack.model.TimeRange
import com.kwai.video.editorsdk2.PreviewTextureView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CaptionTrackViewTest {

    private fun clip(id: String, start: Long, duration: Long) =
        TimelineClip(id, sourceRange = TimeRange(start, duration), targetRange = TimeRange(start, duration))

    @Test
    fun overlappingCaptionsTakeAnotherRowAndAreLaidOutByTime() {
        val context = RuntimeEnvironment.getApplication()
        // Caption style defaults read their sizes through ModelConfig's context.
        ModelConfig.init(context)
        // The track group's start offset is half the screen, read through the app's context.
        AppContextHolder.init(context, true, "test", 1, "", "")
        ResourceUtils.sContext = context
        val group = TrackEditGroup(context)
        group.timelineScale = TimelineConfig.INSTANCE.pxScale
        val player = object : MediaPlayerControl {
            var paused = 0
            override fun pause() { paused++ }
            override fun refreshDuration() {}
            override fun isPlaying() = false
            override fun seekTo(position: Long) {}
        }
        val registry = EditorHelperRegistry(context, null, VideoEditService(context, PreviewTextureView(context)))
        val captions = CaptionTrackView(group, HorizontalScrollDispatcher(context), player, registry, null)
        captions.attachAdapter()

        val first = clip("first", 0L, 2000L)
        val overlapping = clip("overlapping", 1000L, 2000L)
        val later = clip("later", 2500L, 1000L)
        listOf(first, overlapping, later).forEach { captions.addNormalItem(it) }
        captions.rebuildSegmentViews()

        assertEquals(0, first.trackIndex)
        assertEquals(1, overlapping.trackIndex)
        assertEquals(0, later.trackIndex)
        assertEquals(3, group.childCount)

        group.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        group.layout(0, 0, 1080, 600)
        val view = captions.getSegmentHolder("overlapping")!!.getView()
        assertEquals(TrackEditGroup.startOffset + (1000L * group.timelineScale).toInt(), view.left)
        assertEquals(captions.getTrackOffset(1), view.top)
        assertEquals((2000L * group.timelineScale).toInt(), view.width)

        // Selecting one caption marks it; clearing the selection pauses playback.
        group.selectSegment("overlapping")
        assertTrue(group.isSegmentSelected(overlapping))
        group.clearSelection()
        assertEquals(false, group.isSegmentSelected(overlapping))
        assertTrue(player.paused > 0)
    }

    @Test
    fun aCaptionDroppedOnAnotherRowStartsWhereItWasDropped() {
        val context = RuntimeEnvironment.getApplication()
        ModelConfig.init(context)
        AppContextHolder.init(context, true, "test", 1, "", "")
        ResourceUtils.sContext = context
        val group = TrackEditGroup(context)
        val player = object : MediaPlayerControl {
            override fun pause() {}
            override fun refreshDuration() {}
            override fun isPlaying() = false
            override fun seekTo(position: Long) {}
        }
        val registry = EditorHelperRegistry(context, null, VideoEditService(context, PreviewTextureView(context)))
        val captions = CaptionTrackView(group, HorizontalScrollDispatcher(context), player, registry, null)
        captions.attachAdapter()
        val moved = clip("moved", 0L, 1000L)
        captions.addNormalItem(moved)
        captions.rebuildSegmentViews()

        captions.onSegmentMoved(0, 1, moved, 1000L, 5000L)

        assertEquals(5000L, captions.getTrackAt(1)!!.segments.single().targetRange.start)
    }

    @Test
    fun aCaptionMovedInsideAnotherOrOntoItsBoundsOverlapsIt() {
        val row = TrackInfo("row", 0, 0)
        row.appendSegment(clip("long", 1000L, 3000L))
        // What onMoving asks of the row under a dragged caption.
        assertTrue(row.hasOverlap("moved", 1500L, 1000L))
        assertTrue(row.hasOverlap("moved", 1000L, 3000L))
        assertFalse(row.hasOverlap("moved", 4000L, 500L))
    }
}
