package app.editor.sticker

import app.util6.AppContextHolder
import app.editor.history.EditorHelperRegistry
import app.editor.scroll.MediaPlayerControl
import app.editor.scroll.TimelineConfig
import app.editor.segment.TimelineClip
import app.model2.ModelConfig
import com.kwai.module.component.common.utils.ResourceUtils
import com.kwai.editor.video_edit.service.VideoEditService
import com.kwai.sun.hisense.ui.new_editor.multitrack.HorizontalScrollDispatcher
import com.kwai.sun.hisense.ui.new_editor.multitrack.TrackEditGroup
import com.kwai.sun.hisense.ui.new_editor.multitrack.model.TimeRange
import com.kwai.video.editorsdk2.PreviewTextureView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StickerTrackEditorTest {

    private fun clip(id: String, start: Long, duration: Long) =
        TimelineClip(id, sourceRange = TimeRange(start, duration), targetRange = TimeRange(start, duration))

    @Test
    fun stickerPastTheMainVideoIsCutAndRemovingItSeeksToThePreviousEnd() {
        val context = RuntimeEnvironment.getApplication()
        // The track group's start offset is half the screen, read through the app's context.
        AppContextHolder.init(context, true, "test", 1, "", "")
        ModelConfig.init(context)
        ResourceUtils.sContext = context
        val group = TrackEditGroup(context)
        group.timelineScale = TimelineConfig.INSTANCE.pxScale
        group.setMainVideoDuration(5000L)
        val player = object : MediaPlayerControl {
            var position = -1L
            override fun pause() {}
            override fun refreshDuration() {}
            override fun isPlaying() = false
            override fun seekTo(position: Long) { this.position = position }
        }
        val registry = EditorHelperRegistry(context, null, VideoEditService(context, PreviewTextureView(context)))
        val editor = StickerTrackEditor(group, HorizontalScrollDispatcher(context), player, registry, null)
        editor.attachAdapter()

        val first = clip("first", 0L, 1000L)
        val late = clip("late", 2000L, 4000L)
        editor.onSegmentSelected(first, true)
        editor.onSegmentSelected(late, true)
        // 2000 + 4000 runs past 5000 ms of main video: the sticker ends at 5000.
        assertEquals(3000L, late.duration)
        assertEquals(2, editor.getTotalSegmentCount())
        assertEquals(2, group.childCount)

        editor.removeSegmentView("late", false)
        assertEquals(1, editor.getTotalSegmentCount())
        assertEquals(1, group.childCount)
        assertEquals(1000L, player.position)
    }
}
