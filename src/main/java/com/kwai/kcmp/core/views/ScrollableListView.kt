/*
 * Lays list items out end to end along one scroll axis and decides which of them get rendered as
 * the scroll offset moves. layoutChildren stacks non-excluded, non-floating children from the
 * leading spacing and sizes this node's main axis to the content or to the farthest floating
 * child. updateChildren rebuilds the flex node's children: on a first pass with more items than
 * the style's radius it mounts only that many, then widens once the pager reports the page ready.
 * updateVisibility tests each child against the viewport widened by an edge spacing, binding
 * unrendered ones inside and notifying rendered ones outside. The four boolean flags carry this
 * staged loading between calls.
 */
package com.kwai.kcmp.core.views

import com.kwai.kcmp.core.base.DeclarativeBaseView
import com.kwai.kcmp.core.base.flattenChildren
import com.kwai.kcmp.core.layout.FlexNode
import com.kwai.kcmp.core.layout.FlexPositionType
import com.kwai.kcmp.core.layout.LayoutBounds
import com.kwai.kcmp.core.layout.StyleSpace
import com.kwai.kcmp.core.views.internal.GroupEvent
import kotlin.math.max
import page.LazyPage
import app.ui.view.ListWidget
import app.ui.view.ScrollStyle
import app.ui.view.StickerLayer

/**
 * [ListWidget] 的滚动内容容器，负责子项的排布与可见性更新
 */
open class ScrollableListView : ListItemView() {

    /**
     * Set once updateChildren has mounted non-floating nodes; it blocks the first-page split from
     * happening again and gates refreshPagesLater.
     */
    private var pagesLoaded = false
    /**
     * True only from mounting a partial first page until the pager's ready callback; while true,
     * updateChildren filters by index and releaseScroll keeps isLoaded.
     */
    private var loadedPage = false
    private var scrollPending = false
    /**
     * Makes scrollToInitialIndex act at most once per instance.
     */
    private var initialScrollDone = false

    /**
     * Only main-axis positions are written; each child keeps its size and cross-axis position.
     * Example, vertical: top spacing 8, child heights 40 and 30, each with top and bottom margins
     * of 2: the first child's top is 10 and the running end 52; the second's top is 54 and the end
     * 86; a bottom spacing of 10 gives 96. Negative spacings are clamped to 0.
     */
    override fun layoutChildren() {
        var contentEnd: Float
        var floatingSize = 0f
        val endSpacing: Float
        if (isHorizontal()) {
            contentEnd = max(node.getSpacing(StyleSpace.Type.LEFT), 0f)
            getVisibleChildren().forEach {
                if (it.isFloating()) {
                    floatingSize = max(it.node.bounds.left + it.node.bounds.width, floatingSize)
                    return@forEach
                }

                val frame = it.node.bounds.mutable()
                frame.left = contentEnd + it.node.getMargin(StyleSpace.Type.LEFT)
                contentEnd = frame.left + frame.width + it.node.getMargin(StyleSpace.Type.RIGHT)
                it.node.bounds = frame.toBounds()
            }
            endSpacing = max(node.getSpacing(StyleSpace.Type.RIGHT), 0f)
        } else {
            contentEnd = max(node.getSpacing(StyleSpace.Type.TOP), 0f)
            getVisibleChildren().forEach {
                if (it.isFloating()) {
                    floatingSize = max(it.node.bounds.top + it.node.bounds.height, floatingSize)
                    return@forEach
                }

                val frame = it.node.bounds.mutable()
                frame.top = contentEnd + it.node.getMargin(StyleSpace.Type.TOP)
                contentEnd = frame.top + frame.height + it.node.getMargin(StyleSpace.Type.BOTTOM)
                it.node.bounds = frame.toBounds()
            }
            endSpacing = max(node.getSpacing(StyleSpace.Type.BOTTOM), 0f)
        }

        // A floating child raises the content size up to its own right or bottom edge. For
        // example, a floating bottom of 120 against 96 gives 120.
        val contentSize = max(contentEnd + endSpacing, floatingSize)
        // Only this node's main-axis dimension changes; its cross size is left as laid out.
        val nodeFrame = node.bounds.mutable()
        if (isHorizontal()) {
            nodeFrame.width = contentSize
        } else {
            nodeFrame.height = contentSize
        }
        node.bounds = nodeFrame.toBounds()
    }

    /**
     * Re-runs the visibility pass after the new width, height and params are applied.
     */
    override fun updateParams(width: Float, height: Float, params: ComposeScope) {
        super.updateParams(width, height, params)
        updateVisibility()
    }

    override fun createLayoutAdapter(): ScrollStyle {
        return ScrollStyle()
    }

    override fun createGroupEvent(): GroupEvent {
        return GroupEvent()
    }

    override fun bindRender() {
        renderContent()
    }

    override fun onLayoutChanged() {
        super.onLayoutChanged()

        // An excluded node's children are not shown, so the visibility pass is skipped.
        if (!node.bounds.isExcluded) {
            updateVisibility()
        }
    }

    override fun updateChildren() {
        val isParentLaidOut = scope?.node?.isLaidOut
        // 未加载且父节点与自身都未布局时，不挂载子节点
        if (!isLoaded && isParentLaidOut == false && !node.isLaidOut) {
            // Marks the node dirty and mounts nothing.
            node.markDirty()
            return
        }

        // 父节点已布局而自身未布局时，所有子项都参与布局
        val isRecheckAll = isParentLaidOut == true && !node.isLaidOut
        val justNodes = ArrayList<FlexNode>()
        val floatingNodes = ArrayList<FlexNode>()
        // 先在 node 树上移除，然后重新按需添加
        val allUnderlying = flattenChildren()
        allUnderlying.forEach {
            // Unless rechecking all, only children whose own nodes are laid out are kept; floating
            // ones are held back so they're appended after the list items.
            if (isRecheckAll || it.node.isLaidOut) {
                if (it.isFloating()) {
                    floatingNodes.add(it.node)
                } else {
                    justNodes.add(it.node)
                }
            }
        }

        node.markDirty()
        // Both casts throw ClassCastException unless the scope is a ListWidget whose style is a
        // StickerLayer.
        val bindScope = scope as ListWidget<*, *>
        val pageSize = (bindScope.style as StickerLayer).radius
        // Example: radius 10 with 25 laid-out items on the first pass mounts items 0 to 9 only;
        // with 10 or fewer items the last branch mounts them all.
        if (!pagesLoaded && justNodes.size > pageSize) {
            // 第一页按量加载
            pagesLoaded = true
            justNodes.subList(0, pageSize).forEach { node.addChild(it) }
            loadedPage = true
            // 等第一页布局结束后，取消第一页的加载
            pager.runOnPageReady {
                loadedPage = false
                node.requestLayout()
            }
        } else if (loadedPage) {
            // 之前有加载完第一页，那需要手动找求这一页的库存内容，并剔除历史的不再显示的对象
            val indexAnchorList = allUnderlying.map { it.node }
            justNodes.forEach {
                val anchorIndex = indexAnchorList.indexOf(it)
                // Keeps a node whose position among all flattened children falls in the first
                // page, or that is not excluded; with page size 10, an excluded node at index 12
                // is dropped.
                if ((anchorIndex in 0 until pageSize) || !it.bounds.isExcluded) {
                    node.addChild(it)
                }
            }
        } else {
            // Pages count as loaded only when something was mounted, so an empty pass can still
            // take the paged branch later.
            if (justNodes.isNotEmpty()) {
                pagesLoaded = true
            }
            justNodes.forEach { node.addChild(it) }
        }

        // 最后还需要添加上所有悬浮节点
        floatingNodes.forEach { node.addChild(it) }
    }

    /**
     * Stores the index under SCROLL_INDEX_KEY. Absolute-positioned children are only flagged;
     * others get their style reset, their cross-axis edges set to this node's padding clamped at
     * 0, the leading main-axis edge to 0 and the trailing one to NaN.
     */
    override fun onChildAdded(child: DeclarativeBaseView<*, *>, index: Int) {
        super.onChildAdded(child, index)

        // 记录子项在列表中的下标
        child.style.setProp(SCROLL_INDEX_KEY, index)

        val newNode = node
        if (child.node.positionType == FlexPositionType.ABSOLUTE) {
            child.isAbsolute = true
        } else {
            val childStyle = child.style
            // 按滚动方向重置子项的定位，交叉轴贴合内边距
            if (isHorizontal()) {
                childStyle.reset()
                childStyle.top = max(newNode.getSpacing(StyleSpace.Type.TOP), 0f)
                childStyle.left = 0f
                childStyle.right = Float.NaN
                childStyle.bottom = max(newNode.getSpacing(StyleSpace.Type.BOTTOM), 0f)
            } else {
                childStyle.reset()
                childStyle.top = 0f
                childStyle.left = max(newNode.getSpacing(StyleSpace.Type.LEFT), 0f)
                childStyle.right = max(newNode.getSpacing(StyleSpace.Type.RIGHT), 0f)
                childStyle.bottom = Float.NaN
            }
        }
    }

    /**
     * Does nothing, not even the superclass call.
     */
    override fun onChildRemoved(subView: DeclarativeBaseView<*, *>) {
    }

    override fun onScrollOffset(index: Int) {
        super.onScrollOffset(index)
    }

    /**
     * Only acts when loaded; the list widget refreshes its items whether or not visibility
     * changed.
     */
    override fun releaseScroll() {
        if (isLoaded) {
            val isChanged = updateVisibility()

            val innerScope = scope
            if (innerScope is ListWidget<*, *>) {
                innerScope.refreshItems()
            }

            // 所有子项都参与了可见性计算且第一页已释放时，重置加载状态
            if (isChanged && !loadedPage) {
                isLoaded = false
            }
        }
    }

    /**
     * 页面尚未挂载时，等页面就绪后再刷新一次可见性
     */
    private fun schedulePendingScroll() {
        // scrollPending is cleared once the queued refresh has run, so at most one is pending.
        if (scrollPending) {
            return
        }

        scrollPending = true
        pager.runOnPageReady {
            updateVisibility()
            scrollPending = false
        }
    }

    /**
     * 更新底层的列表项的显隐状态。此接口为局部性质
     *
     * @return 是否所有底层节点都参与了显隐状态的更新。如果是 false，说明还有
     * 未参与的节点。
     */
    private fun updateVisibility(): Boolean {
        // With no scope, an excluded parent or no render view, it returns true without touching
        // any child.
        val parent = scope ?: return true
        if (parent.node.bounds.isExcluded || renderView == null) {
            // 父节点隐藏的情况下不需要去计算内部布局的可见性
            return true
        }

        val showingNodes = ArrayList<DeclarativeBaseView<*, *>>()
        val hidingNodes = ArrayList<DeclarativeBaseView<*, *>>()
        val isHorizontal = isHorizontal()
        var excludedCount = 0
        val areaStart: Float
        val areaEnd: Float
        // Example: offset 300, parent height 600 and edge 600 give an area from -300 to 1500.
        if (isHorizontal) {
            val edge = getEdgeSpacing(true)
            areaStart = contentOffsetX - edge
            areaEnd = contentOffsetX + parent.node.bounds.width + edge
        } else {
            val edge = getEdgeSpacing(false)
            areaStart = contentOffsetY - edge
            areaEnd = contentOffsetY + parent.node.bounds.height + edge
        }

        // 在副本上遍历，避免遍历过程中 children 变化的影响
        val readOnlyCopy = children.toList()
        readOnlyCopy.forEach {
            // Excluded children are skipped but counted, which makes the result false.
            if (it.node.bounds.isExcluded) {
                excludedCount += 1
                return@forEach
            }

            val bounds = it.node.bounds
            if (isHorizontal) {
                // 如果可能不可见，那么将对象计入可能的不可用列表中，以便主动触发其显示计算
                if (bounds.left < areaStart || bounds.right > areaEnd) {
                    if (needsRender(it)) {
                        hidingNodes.add(it)
                    }
                } else if (isUnrendered(it)) {
                    showingNodes.add(it)
                }
            } else {
                // 如果可能不可见，那么将对象计入可能的不可用列表中，以便主动触发其显示计算
                if (bounds.top < areaStart || bounds.bottom > areaEnd) {
                    if (needsRender(it)) {
                        hidingNodes.add(it)
                    }
                } else if (isUnrendered(it)) {
                    showingNodes.add(it)
                }
            }
        }

        // Outside children receive this view's own index, not their own.
        hidingNodes.forEach { it.onScrollOffset(index) }
        showingNodes.forEach {
            it.bindRender()

            // Each newly bound child is reported by its index with -1 as the second argument.
            renderView!!.reportIndexRange(it.index, -1)
        }

        return excludedCount == 0
    }

    /**
     * 已经被渲染，但是还没有标记可见状态的
     */
    private fun needsRender(it: DeclarativeBaseView<*, *>): Boolean {
        // True for a child that already has a render view but whose style is not yet marked
        // rendered.
        return it.renderView != null && it.style.isRendered().not()
    }

    private fun isUnrendered(it: DeclarativeBaseView<*, *>): Boolean {
        return it.renderView == null
    }

    /**
     * A no-op until a page has loaded; afterwards, once the page is ready, every non-excluded
     * child requests layout before visibility is recomputed.
     */
    open fun refreshPagesLater() {
        if (!pagesLoaded) {
            return
        }

        pager.runOnPageReady {
            getVisibleChildren().forEach {
                it.node.requestLayout()
            }

            updateVisibility()
        }
    }

    /**
     * 边界发生变化后，会需要重新调整滚动位置以确保列表能够正确显示。此接口保证布局发生变化后，
     * 滚动位置不被打乱
     */
    private fun adjustScrollOffset() {
        if (!isLayoutVisible()) {
            return
        }

        val host = scope ?: return
        // The largest offset is content size minus host size along the scroll axis, floored at 0.
        var margin = node.bounds.height - host.node.bounds.height
        var origin = contentOffsetY
        if (isHorizontal()) {
            margin = node.bounds.width - host.node.bounds.width
            origin = contentOffsetX
        }

        if (margin < 0f) {
            margin = 0f
        }
        // Example: content 1000, host 600 and offset 500 give a maximum of 400, so the offset
        // becomes 400; an offset of 400 or less, or a negative one, leaves everything as is.
        if (!(origin >= 0f && origin > margin)) {
            return
        }

        if (isHorizontal()) {
            horizontalOffset = margin
        } else {
            verticalOffset = margin
        }

        (host as ListBase).scrollTo(contentOffsetX, contentOffsetY, false)
    }

    open fun isLayoutVisible(): Boolean {
        return !node.bounds.isExcluded
    }

    // 前后内容的额外展示间隔
    private fun getEdgeSpacing(isHorizontal: Boolean): Float {
        val lazyPage = pager as? LazyPage
        if (lazyPage != null && !lazyPage.isAttached) {
            schedulePendingScroll()
            return 0f
        }

        val scrollWidget = scope as? ListWidget<*, *>
        val gapSpacing = (scrollWidget?.style as StickerLayer?)?.alpha ?: 0f
        if (gapSpacing != 0f) {
            return gapSpacing
        }

        return if (isHorizontal) {
            scope?.node?.bounds?.width ?: 0f
        } else {
            scope?.node?.bounds?.height ?: 0f
        }
    }

    private fun scrollToInitialIndex() {
        if (initialScrollDone) {
            return
        }

        // The flag is set before the checks, so a failed scope cast or a non-positive scale is
        // never retried.
        initialScrollDone = true
        val listWidget = scope as? ListWidget<*, *> ?: return
        val scale = (listWidget.style as StickerLayer).scale
        // The negated comparison also rejects NaN; the positive scale becomes the main-axis scroll
        // position.
        if (!(scale > 0f)) {
            return
        }

        if (isHorizontal()) {
            listWidget.scrollTo(scale, 0f)
        } else {
            listWidget.scrollTo(0f, scale)
        }
    }

    override fun onVisible() {
        super.onVisible()
        // Runs the one-time initial scroll after the superclass visibility handling.
        scrollToInitialIndex()
    }

    /**
     * Flattened children whose bounds are not excluded, in flattened order.
     */
    private fun getVisibleChildren(): List<DeclarativeBaseView<*, *>> {
        val showingChildren = ArrayList<DeclarativeBaseView<*, *>>()
        flattenChildren().forEach {
            if (!it.node.bounds.isExcluded) {
                showingChildren.add(it)
            }
        }

        return showingChildren
    }

    companion object {
        /**
         * Style prop key under which onChildAdded stores each child's index.
         */
        const val SCROLL_INDEX_KEY = "scrollIndex"
    }

    override fun onFrameChanged(frame: LayoutBounds) {
        super.onFrameChanged(frame)

        // A new frame can shrink the content, so the scroll offset is clamped afterwards.
        adjustScrollOffset()
    }
}
