package com.kwai.sun.hisense.ui.new_editor.subtitle

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.edit.EditOpHolder
import app.editor.effect.TextStickerConfig
import app.editor.history.SubtitleHost
import app.editor.history.VideoPlayerControl
import app.editor.segment.TimelineClip
import app.editor.transform.MultiTrackOpController
import app.model2.ModelConfig
import app.util6.AppContextHolder
import app.util8.AppGlobals
import com.kwai.module.component.common.utils.ResourceUtils
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.preview.ImportVideoEditorHelper
import com.kwai.sun.hisense.ui.new_editor.subtitle.multi_track.IStickerOpListener
import com.kwai.sun.hisense.ui.new_editor.subtitle.multi_track.ISubtitleOpListener
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EditorSubtitleFragmentTest {

    companion object {
        val calls = mutableListOf<String>()

        /** Records each call as "Type.method(args)"; the player hands out a new caption for getSegment. */
        inline fun <reified T> recorder(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            calls.add("${T::class.java.simpleName}.${method.name}(${args?.joinToString { (it as? TimelineClip)?.clipId ?: it.toString() } ?: ""})")
            when {
                method.name == "getSegment" -> TextStickerConfig.createDefaultItem(0).apply { clipId = "new" }
                method.returnType == java.lang.Boolean.TYPE -> false
                else -> null
            }
        } as T
    }

    /** The editor screen's part: the player callback and the subtitle controller over it. */
    class HostActivity : FragmentActivity(), EditOpHolder, SubtitleHost {
        private val player = recorder<VideoPlayerControl>()
        private val controller = MultiTrackOpController(player).apply {
            setSubtitleListener(recorder<ISubtitleOpListener>())
            setStickerListener(recorder<IStickerOpListener>())
        }

        override fun getEditOpCallback(): VideoPlayerControl = player
        override fun getSubtitleInteractHelper(): MultiTrackOpController = controller
    }

    @Test
    fun newTabAddsAnEditableCaptionFromThePlayerAndPausesPlayback() {
        // Caption style defaults read their sizes through ModelConfig's context.
        ModelConfig.init(RuntimeEnvironment.getApplication())
        // Tab names and icons come through the app-wide resource holders.
        ResourceUtils.sContext = RuntimeEnvironment.getApplication()
        AppGlobals.init(RuntimeEnvironment.getApplication())
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "")
        val controller = Robolectric.buildActivity(HostActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val fragment = EditorSubtitleFragment(ImportVideoEditorHelper())
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("VideoPlayerControl.setPosition(1)"), calls)

        calls.clear()
        fragment.onTabClick(View(activity), 0)
        assertEquals(listOf("VideoPlayerControl.getSegment(0)", "IStickerOpListener.updateSticker(new, false)",
            "ISubtitleOpListener.updateSubtitle(new)", "ISubtitleOpListener.setSubtitleEditable(new, true)",
            "VideoPlayerControl.removeSegment(new)", "IStickerOpListener.setStickerEditable(new, true, true)",
            "VideoPlayerControl.setVideoPlay(false)"), calls)
    }
}
