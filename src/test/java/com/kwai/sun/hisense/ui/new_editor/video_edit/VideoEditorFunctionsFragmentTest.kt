package com.kwai.sun.hisense.ui.new_editor.video_edit

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.edit.EditOpHolder
import app.editor.history.VideoPlayerControl
import app.model2.ModelConfig
import app.util6.AppContextHolder
import com.kwai.module.component.common.utils.ResourceUtils
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.preview.ImportVideoEditorHelper
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoEditorFunctionsFragmentTest {

    companion object {
        val calls = mutableListOf<String>()
    }

    /** The editor screen's part: it splits and deletes video tracks and plays the preview. */
    class HostActivity : FragmentActivity(), EditOpHolder, VideoEditorFunctionsFragment.EditorCallback {
        private val player = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(VideoPlayerControl::class.java)) { _, method, args ->
            calls.add("${method.name}(${args?.joinToString() ?: ""})")
            if (method.returnType == java.lang.Boolean.TYPE) false else null
        } as VideoPlayerControl

        override fun getEditOpCallback(): VideoPlayerControl = player
        override fun divisionVideo() {
            calls.add("divisionVideo()")
        }

        override fun deleteVideo() {
            calls.add("deleteVideo()")
        }
    }

    @Test
    fun splitAndDeleteTabsGoToTheHostPausePlaybackAndCloseThePanel() {
        // The player callback's clips read caption style defaults through ModelConfig's context;
        // tab names and icons come through the app-wide resource holders.
        ModelConfig.init(RuntimeEnvironment.getApplication())
        ResourceUtils.sContext = RuntimeEnvironment.getApplication()
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "")
        calls.clear()
        val controller = Robolectric.buildActivity(HostActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val fragment = VideoEditorFunctionsFragment(ImportVideoEditorHelper())
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment, VideoEditorFunctionsFragment::class.java.simpleName).commitNow()

        fragment.onTabClick(View(activity), 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("divisionVideo()", "setVideoPlay(false)"), calls)
        assertTrue(fragment.isHidden)

        calls.clear()
        fragment.onTabClick(View(activity), 3)
        assertEquals(listOf("deleteVideo()", "setVideoPlay(false)"), calls)
    }
}
