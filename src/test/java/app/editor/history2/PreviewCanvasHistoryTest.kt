package app.editor.history2

import app.util6.AppContextHolder
import app.util8.AppGlobals
import app.history.RootHistoryManager
import com.kwai.editor.video_edit.service.VideoEditService
import com.kwai.sun.hisense.ui.new_editor.HistoryNodeChangedListener
import com.kwai.sun.hisense.ui.new_editor.effect.PreviewCanvasHistoryNode
import com.kwai.video.editorsdk2.PreviewTextureView
import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreviewCanvasHistoryTest {

    @After
    fun tearDown() {
        RootHistoryManager.clearInstance()
    }

    @Test
    fun rootUndoAndRedoReplayTheCanvasNodeThroughItsEditor() {
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.init(context, true, "test", 1, "", "")
        // The undo and redo toasts read their labels through the app's context.
        AppGlobals.init(context)
        val root = RootHistoryManager.instance
        val history = PreviewCanvasHistory(root, VideoEditService(context, PreviewTextureView(context)))
        val replayed = ArrayList<Pair<IModel, Boolean>>()
        history.addListener(object : HistoryNodeChangedListener<IModel> {
            override fun onHistoryNodeChanged(params: IModel) {
                replayed.add(params to (params as PreviewCanvasHistoryNode).isUndo)
            }
        })
        val node = PreviewCanvasHistoryNode()
        node.currentType = 2
        history.addRecord(node)
        assertEquals(1, root.getUndoCount())

        root.save()
        root.redo()

        assertEquals(listOf<Pair<IModel, Boolean>>(node to true, node to false), replayed)
        assertEquals(1, history.getUndoCount())
        assertSame(history, root.getManager(history.getType2()))

        // Clearing the shared instance ends this history; the next one starts empty.
        RootHistoryManager.clearInstance()
        assertEquals(0, history.getUndoCount())
        assertNotSame(root, RootHistoryManager.instance)
    }
}
