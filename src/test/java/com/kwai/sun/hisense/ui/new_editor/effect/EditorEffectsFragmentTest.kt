package com.kwai.sun.hisense.ui.new_editor.effect

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.draft.DraftBackup
import app.edit.EditOpHolder
import app.editor.effect.TextStickerConfig
import app.editor.history.VideoPlayerControl
import app.model2.ModelConfig
import app.util8.AppGlobals
import com.kwai.editor.video_edit.service.VideoEditService
import com.kwai.module.component.common.utils.ResourceUtils
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.EditorViewModel
import com.kwai.sun.hisense.ui.new_editor.preview.ImportVideoEditorHelper
import com.kwai.video.editorsdk2.PreviewTextureView
import com.kwai.video.editorsdk2.model.nano.EditorSdk2
import com.xiaopo.flying.sticker.StickerView
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EditorEffectsFragmentTest {

    /** The editor screen's part the fragment needs: a player control that does nothing. */
    class Host : FragmentActivity(), EditOpHolder {
        override fun getEditOpCallback(): VideoPlayerControl =
            Proxy.newProxyInstance(VideoPlayerControl::class.java.classLoader, arrayOf(VideoPlayerControl::class.java)) { _, method, _ ->
                if (method.returnType == java.lang.Boolean.TYPE) false else null
            } as VideoPlayerControl
    }

    @Test
    fun subtitleBecomesAStickerAndAnSdkTitleAndIsUntouchableOutsideItsClip() {
        ModelConfig.init(RuntimeEnvironment.getApplication())
        AppGlobals.init(RuntimeEnvironment.getApplication())
        ResourceUtils.sContext = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        // The helper's service, project and view model come from its background load; the test hands them in.
        val service = VideoEditService(activity, PreviewTextureView(activity))
        service.helper.project = EditorSdk2.VideoEditorProject()
        val helper = ImportVideoEditorHelper()
        ImportVideoEditorHelper::class.java.getDeclaredField("editorService").apply { isAccessible = true }.set(helper, service)
        val viewModel = ViewModelProvider(activity).get(EditorViewModel::class.java)
        ImportVideoEditorHelper::class.java.getDeclaredField("viewModel").apply { isAccessible = true }.set(helper, viewModel)
        (ImportVideoEditorHelper::class.java.getDeclaredField("backupRepository").apply { isAccessible = true }
            .get(helper) as DraftBackup).setProject(service.helper.project)
        helper.createController(activity)
        val fragment = EditorEffectsFragment(helper)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val clip = TextStickerConfig.createDefaultItem(0)
        clip.clipId = "clip-1"
        fragment.addSticker(clip, true)
        shadowOf(Looper.getMainLooper()).idle()

        val stickerView = fragment.requireView().findViewById<StickerView>(R.id.sticker_view)
        val sticker = stickerView.findStickerByTag("clip-1")!!
        assertSame(clip, (sticker as app.lyric.LyricTextSticker).stickerData)
        // The SDK numbers the first title 0; the clip keeps that index for later updates and removal.
        assertEquals(0, clip.subtitleConfig.locationOnResource)

        // The playhead (0 s) inside the clip: touchable; after the clip moves past it: not.
        viewModel.doubleData.value = 0.0
        assertFalse(sticker.isMirror)
        clip.setRangeStartAndDuration(5000, 1000)
        viewModel.doubleData.value = 0.0
        assertTrue(sticker.isMirror)

        fragment.deleteStickerById(clip, true)
        assertFalse(service.isClipEnabled(0))
    }

    @Test
    fun deletingASubtitleAlreadyOnTheVideoTakesItsStickerOffTheScreen() {
        ModelConfig.init(RuntimeEnvironment.getApplication())
        AppGlobals.init(RuntimeEnvironment.getApplication())
        ResourceUtils.sContext = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val service = VideoEditService(activity, PreviewTextureView(activity))
        service.helper.project = EditorSdk2.VideoEditorProject()
        val helper = ImportVideoEditorHelper()
        ImportVideoEditorHelper::class.java.getDeclaredField("editorService").apply { isAccessible = true }.set(helper, service)
        val viewModel = ViewModelProvider(activity).get(EditorViewModel::class.java)
        ImportVideoEditorHelper::class.java.getDeclaredField("viewModel").apply { isAccessible = true }.set(helper, viewModel)
        (ImportVideoEditorHelper::class.java.getDeclaredField("backupRepository").apply { isAccessible = true }
            .get(helper) as DraftBackup).setProject(service.helper.project)
        helper.createController(activity)
        val fragment = EditorEffectsFragment(helper)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val clip = TextStickerConfig.createDefaultItem(0)
        clip.clipId = "clip-1"
        fragment.addSticker(clip, true)
        shadowOf(Looper.getMainLooper()).idle()

        fragment.deleteStickerById(clip, true)

        val stickerView = fragment.requireView().findViewById<StickerView>(R.id.sticker_view)
        assertNull(stickerView.findStickerByTag("clip-1"))
    }
}
