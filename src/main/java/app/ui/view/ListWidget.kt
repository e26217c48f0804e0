/*
 * A list view built on ListBase with a scrollable content layout that refreshes its page state
 * when layout runs. onUpdate marks the list for reset and clears the remembered frame, so the next
 * layout stores the new size and updates visibility. Later layouts schedule a page refresh only
 * when the width or height has changed. On destroy, a pending reset reapplies the current content
 * offset without animation.
 */
package app.ui.view

import com.kwai.kcmp.core.layout.LayoutBounds
import com.kwai.kcmp.core.views.ListBase
import com.kwai.kcmp.core.views.ListEvent
import com.kwai.kcmp.core.views.ListItemView
import com.kwai.kcmp.core.views.ScrollableListView
import model.FrameSize

open class ListWidget<A : StickerLayer, E : ListEvent> : ListBase<A, E>() {
    private var pendingReset = false
    private var lastFrame: FrameSize? = null
    override val viewName: String
        get() = "KRListView"

    override fun onLayoutFrame(frame: LayoutBounds) {
        super.onLayoutFrame(frame)

        val lastFrame = lastFrame
        // On the first layout after creation or onUpdate, record the size and refresh visibility
        // at once.
        if (lastFrame == null) {
            this.lastFrame = FrameSize(frame.width, frame.height)
            updateListState() // 重置后首次布局：刷新状态
            return
        }

        // 只有当容器尺寸变化时才刷新
        val sizeChanged = lastFrame.width != frame.width || lastFrame.height != frame.height
        if (sizeChanged) {
            this.lastFrame = FrameSize(frame.width, frame.height)
            (contentView as? ScrollableListView)?.refreshPagesLater()
        }
    }

    override fun onUpdate(value: Int) {
        super.onUpdate(value)
        pendingReset = true
        lastFrame = null
    }

    override fun onDestroy() {
        if (pendingReset) {
            setContentOffset(contentOffsetX, contentOffsetY, false)
        }
        super.onDestroy()
        pendingReset = false
    }

    override fun createLayout(): ListItemView = ScrollableListView()

    override fun createItem(): A {
        @Suppress("UNCHECKED_CAST")
        return StickerLayer() as A
    }

    override fun createEvent(): E {
        @Suppress("UNCHECKED_CAST")
        return ListEvent() as E
    }

    /**
     * 刷新 List 状态
     */
    fun refresh() {
        updateListState()
    }

    /**
     * 仅在 List 已布局后调用 updateVisibility
     */
    fun updateListState() {
        val ctx = contentView
        val frame = ctx?.layoutNode?.frame
        // Skips the update until the content view has a non-empty frame, so calls made before
        // layout do nothing.
        if (frame != null && !frame.isEmpty()) {
            (contentView as? ScrollableListView)?.updateVisibility()
        }
    }
}
