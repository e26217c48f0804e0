package com.kwai.sun.hisense.ui.new_editor.music_effect

import app.model2.ModelConfig
import app.util6.AppContextHolder
import app.util8.AppGlobals
import androidx.fragment.app.FragmentActivity
import app.edit.EditOpHolder
import app.editor.history.VideoPlayerControl
import app.history.RootHistoryManager
import com.kwai.editor.video_edit.service.VideoEditService
import com.kwai.module.component.common.utils.ResourceUtils
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.play_control.VideoPlayControllerFragment
import com.kwai.sun.hisense.ui.new_editor.preview.ImportVideoEditorHelper
import com.kwai.video.editorsdk2.PreviewTextureView
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MusicReverberationFunctionFragmentTest {

    /** The editor screen's part the fragment needs: a player control that does nothing. */
    class Host : FragmentActivity(), EditOpHolder {
        override fun getEditOpCallback(): VideoPlayerControl =
            Proxy.newProxyInstance(VideoPlayerControl::class.java.classLoader, arrayOf(VideoPlayerControl::class.java)) { _, method, _ ->
                if (method.returnType == java.lang.Boolean.TYPE) false else null
            } as VideoPlayerControl
    }

    @Test
    fun undoAfterADragPutsTheReflectionSliderBack() {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        ResourceUtils.sContext = activity
        // The app's start gives these their context (HisenseApplication, EditSdkInitModule).
        AppContextHolder.init(activity.application, true, "test", 1, "", "")
        ModelConfig.init(activity.application)
        AppGlobals.init(activity.application)
        // The helper's service is set by its background load; the test hands it one directly.
        val helper = ImportVideoEditorHelper()
        ImportVideoEditorHelper::class.java.getDeclaredField("editorService").apply { isAccessible = true }
            .set(helper, VideoEditService(activity, PreviewTextureView(activity)))
        helper.createController(activity)
        val fragment = MusicReverberationFunctionFragment(helper)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val bar = fragment.reflectionBar
        bar.setProgress(20f)
        fragment.onStartTrackingTouch(bar, 20, 20f, true)
        bar.setProgress(60f)
        fragment.onStopTrackingTouch(bar, 60, 60f, true)
        assertEquals(1, fragment.getHistoryManager().getUndoCount())

        fragment.getHistoryManager().save()
        assertEquals(20, bar.getProgress())
    }

    @Test
    fun theEditorsUndoButtonPutsTheReflectionSliderBack() {
        RootHistoryManager.clearInstance()
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        ResourceUtils.sContext = activity
        AppContextHolder.init(activity.application, true, "test", 1, "", "")
        ModelConfig.init(activity.application)
        AppGlobals.init(activity.application)
        // The helper's background load sets its service and view model; the test does both directly.
        val helper = ImportVideoEditorHelper()
        ImportVideoEditorHelper::class.java.getDeclaredField("editorService").apply { isAccessible = true }
            .set(helper, VideoEditService(activity, PreviewTextureView(activity)))
        ImportVideoEditorHelper::class.java.getDeclaredMethod("initViewModel", FragmentActivity::class.java)
            .apply { isAccessible = true }.invoke(helper, activity)
        helper.createController(activity)
        val fragment = MusicReverberationFunctionFragment(helper)
        val controls = VideoPlayControllerFragment.create(helper)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment)
            .add(android.R.id.content, controls).commitNow()

        val bar = fragment.reflectionBar
        bar.setProgress(20f)
        fragment.onStartTrackingTouch(bar, 20, 20f, true)
        bar.setProgress(60f)
        fragment.onStopTrackingTouch(bar, 60, 60f, true)

        controls.requireView().findViewById<android.view.View>(R.id.btn_undo).performClick()
        assertEquals(20, bar.getProgress())
        RootHistoryManager.clearInstance()
    }
}
