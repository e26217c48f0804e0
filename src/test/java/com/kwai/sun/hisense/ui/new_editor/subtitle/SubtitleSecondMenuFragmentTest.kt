package com.kwai.sun.hisense.ui.new_editor.subtitle

import android.content.ContextWrapper
import android.view.View
import app.edit.EditOpHolder
import app.editor.history.SubtitleHost
import app.editor.history.VideoPlayerControl
import app.editor.segment.TimelineClip
import app.editor.transform.MultiTrackOpController
import app.model2.ModelConfig
import com.kwai.sun.hisense.ui.new_editor.multitrack.model.TimeRange
import com.kwai.sun.hisense.ui.new_editor.preview.ImportVideoEditorHelper
import com.kwai.sun.hisense.ui.new_editor.subtitle.multi_track.IStickerOpListener
import com.kwai.sun.hisense.ui.new_editor.subtitle.multi_track.ISubtitleOpListener
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SubtitleSecondMenuFragmentTest {

    private val calls = mutableListOf<String>()

    /** Records each call as "Type.method(args)"; booleans answer false. */
    private inline fun <reified T> recorder(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
        calls.add("${T::class.java.simpleName}.${method.name}(${args?.joinToString { (it as? TimelineClip)?.clipId ?: it.toString() } ?: ""})")
        if (method.returnType == java.lang.Boolean.TYPE) false else null
    } as T

    @Test
    fun deleteTabRemovesTheSubtitleAndStopsPlaybackWhileOtherTabsUpdateIt() {
        val context = RuntimeEnvironment.getApplication()
        // Caption style defaults read their sizes through ModelConfig's context.
        ModelConfig.init(context)
        val player = recorder<VideoPlayerControl>()
        val controller = MultiTrackOpController(player)
        controller.setSubtitleListener(recorder<ISubtitleOpListener>())
        controller.setStickerListener(recorder<IStickerOpListener>())
        val host = object : ContextWrapper(context), SubtitleHost, EditOpHolder {
            override fun getSubtitleInteractHelper() = controller
            override fun getEditOpCallback() = player
        }
        val clip = TimelineClip("caption", sourceRange = TimeRange(1000L, 2000L), targetRange = TimeRange(1000L, 2000L))
        val fragment = SubtitleSecondMenuFragment.create(ImportVideoEditorHelper(), clip)
        fragment.onAttach(host)

        fragment.onTabClick(View(context), 1)
        assertEquals(listOf("VideoPlayerControl.updateSegment(caption, 1)", "VideoPlayerControl.setVideoPlay(false)",
            "VideoPlayerControl.setPivot(1.05, 2.95)"), calls)

        calls.clear()
        fragment.onTabClick(View(context), 3)
        assertEquals(listOf("IStickerOpListener.setStickerEditable(caption, false, false)",
            "IStickerOpListener.deleteStickerById(caption, false)", "ISubtitleOpListener.deleteSubtitle(caption, true)",
            "VideoPlayerControl.isRecording()", "VideoPlayerControl.isPrepared()", "VideoPlayerControl.setVideoPlay(false)"), calls)
    }
}
