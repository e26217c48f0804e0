package editor.track

import com.kwai.editor.video_edit.service.VideoEditService
import com.kwai.sun.hisense.ui.new_editor.play_control.OnPlayTimeChangeListener
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.kwai.video.editorsdk2.PreviewPlayer
import com.kwai.video.editorsdk2.PreviewTextureView
import com.kwai.video.editorsdk2.model.nano.EditorSdk2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TrackEditorTest {

    @Test
    fun splitAddsAnIndependentCopyAndRemoveTakesATrackOut() {
        val context = RuntimeEnvironment.getApplication()
        val service = VideoEditService(context, PreviewTextureView(context))
        val track = EditorSdk2.TrackAsset()
        track.assetId = 7
        track.clippedRange = EditorSdk2Utils.createTimeRange(0.0, 10.0)
        val project = EditorSdk2.VideoEditorProject()
        project.trackAssets = arrayOf(track)
        service.helper.openProject(project)
        val editor = TrackEditor(service, context, object : OnPlayTimeChangeListener {
            override fun onPlayTimeChange(time: Double) {}
            override fun onPlay(player: PreviewPlayer?) {}
            override fun onPause(player: PreviewPlayer?) {}
        })

        editor.splitTrack(0, 0.0, 4.0, 4.0, 6.0)

        val tracks = project.trackAssets
        assertEquals(2, tracks.size)
        assertEquals(4.0, tracks[0].clippedRange().duration(), 0.0)
        assertEquals(4.0, tracks[1].clippedRange().start(), 0.0)
        assertEquals(6.0, tracks[1].clippedRange().duration(), 0.0)
        assertNotEquals(7L, tracks[1].assetId())
        assertEquals(10.0, editor.getTotalDuration().time, 0.0)

        assertSame(tracks[1], editor.removeTrack(1))
        assertEquals(1, project.trackAssets.size)
    }
}
