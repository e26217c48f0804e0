package app.editor.history

import com.kwai.editor.video_edit.service.VideoEditService
import com.kwai.sun.hisense.ui.new_editor.model.RatioModel
import com.kwai.video.editorsdk2.PreviewTextureView
import com.kwai.video.editorsdk2.model.nano.EditorSdk2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProjectCanvasHelperTest {

    private lateinit var service: VideoEditService
    private lateinit var project: EditorSdk2.VideoEditorProject

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        service = VideoEditService(context, PreviewTextureView(context))
        project = EditorSdk2.VideoEditorProject()
        project.projectOutputWidth = 1080
        project.projectOutputHeight = 1920
        project.trackAssets = arrayOf(EditorSdk2.TrackAsset())
        service.helper.openProject(project)
        ProjectCanvasHelper.resetBaseSize()
    }

    @Test
    fun aspectRatioGrowsTheCanvasFromTheBaseSizeAndZeroRestoresIt() {
        ProjectCanvasHelper.applyAspectRatio(service, ratio(16f / 9f))
        assertEquals(3413, project.projectOutputWidth)
        assertEquals(1920, project.projectOutputHeight)

        ProjectCanvasHelper.applyAspectRatio(service, ratio(1f))
        assertEquals(1920, project.projectOutputWidth)
        assertEquals(1920, project.projectOutputHeight)

        ProjectCanvasHelper.applyAspectRatio(service, ratio(0f))
        assertEquals(1080, project.projectOutputWidth)
        assertEquals(1920, project.projectOutputHeight)
    }

    @Test
    fun backgroundColourIsWrittenToTheTracksAndReadBackAsArgbText() {
        ProjectCanvasHelper.setPaddingColorBackground(service, false, 0xFFFF0000.toInt(), "")
        assertEquals("#ffff0000", ProjectCanvasHelper.getBackgroundColorModel(project)!!.colorInt)
        assertNull(ProjectCanvasHelper.getBlurRadius(project))

        // A blurred current frame takes the place of the colour.
        ProjectCanvasHelper.setBlurredImageBackground(service, "", 12f)
        assertEquals(12f, ProjectCanvasHelper.getBlurRadius(project)!!, 0f)
        assertNull(ProjectCanvasHelper.getBackgroundColorModel(project))
    }

    private fun ratio(value: Float) = RatioModel(0, false, 0, 0, 0, "", value)
}
