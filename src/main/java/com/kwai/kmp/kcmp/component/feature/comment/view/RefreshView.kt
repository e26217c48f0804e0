/*
 * A pull-to-refresh header that watches the vertical content offset of the ListBase two levels
 * above it and moves between IDLE, PULLING and REFRESHING. It registers as that scroller's
 * listener on attach and unregisters on detach. Each offset change goes through
 * onContentOffsetDidChanged, which may assign refreshState and also reports a pulling percentage.
 * The refreshState setter runs handleStateDidChange only on a real change; that method adjusts the
 * scroller's content and drag-end insets and then reports the new state through the event handler.
 */
package com.kwai.kmp.kcmp.component.feature.comment.view

import com.kwai.kcmp.core.base.ComposeScope
import com.kwai.kcmp.core.base.FontFamilyAdapter
import com.kwai.kcmp.core.layout.LayoutBounds
import com.kwai.kcmp.core.timer.setTimeout
import com.kwai.kcmp.core.views.ListBase
import com.kwai.kcmp.core.views.RefreshViewState
import com.kwai.kcmp.core.views.ScrollParams
import app.ui.view.ScrollListener
import widget.BaseCommentViewHolder

class RefreshView : ComposeScope<BaseCommentViewHolder, RefreshEvent>(), ScrollListener {
    var pullThreshold: Float = 0.0f
    var pullStartOffset: Float = 0.0f
    /**
     * The field is written before handleStateDidChange runs, so reads of refreshState inside the
     * handler, or in the delayed callback, see the new state; assigning the current value again
     * does nothing and sends no notification.
     */
    var refreshState: RefreshViewState = RefreshViewState.IDLE
        set(value) {
            if (value != field) {
                val oldValue = field
                field = value
                handleStateDidChange(value, oldValue)
            }
        }

    override fun onFrameChanged(frame: LayoutBounds) {
        super.onFrameChanged(frame)
        println("yyyyyyyyyy RefreshView3 $frame")
    }

    override fun createProps(): BaseCommentViewHolder {
        return BaseCommentViewHolder()
    }

    override fun createEvent(): RefreshEvent {
        return RefreshEvent()
    }

    override fun subViewsDidLayout() {

    }

    /**
     * Does nothing when no handler is set on the event.
     */
    private fun notifyStateChanged(state: RefreshViewState) {
        event.refreshStateDidChangeHandlerFn?.invoke(state)
    }

    /**
     * 获取父级 Scroller（ListBase）
     */
    fun findParentScroller(): ListBase<*, *>? {
        // The scroller is the parent's parent, not the direct parent; a null result makes every
        // inset, offset and listener call in this file a no-op.
        var textView = parentView()?.parentView()
        var scroller: ListBase<*, *>? = if(textView is ListBase<*, *>) { textView as ListBase<*, *> } else null
        return scroller
    }

    /**
     * 状态转换处理
     */
    private fun handleStateDidChange(newState: RefreshViewState, oldState: RefreshViewState) {
        // The header's laid-out height is the pull distance; PULLING passes it as the drag-end
        // inset.
        val pullDistance = flexNode().layoutFrame().height()

        // The REFRESHING-to-IDLE branch must come before the plain IDLE branch, because an IDLE
        // state from REFRESHING would otherwise match the plain branch and skip the delayed
        // notification.
        when {
            // 刷新结束
            newState == RefreshViewState.IDLE && oldState == RefreshViewState.REFRESHING -> {
                // 滚动 offset 归零（复位）
                setScrollOffset(0.0f)
                setPullOffset(0f)

                /// 未回到原位置时延迟 200ms 再通知复位
                val parentScroller = findParentScroller()
                val offset = parentScroller?.currentOffset() ?: 0.0f
                // A scroller offset of 0 or more reports IDLE at once. A negative one, such as
                // -40, defers the report by 200 ms and drops it if a new refresh has begun in the
                // meantime.
                if(offset >= 0f) {
                    notifyStateChanged(RefreshViewState.IDLE)

                } else {
                    setTimeout(this, 200) {
                        if (refreshState == RefreshViewState.IDLE) {
                            notifyStateChanged(RefreshViewState.IDLE)
                        }
                    }
                }
            }

            // 正在刷新
            newState == RefreshViewState.REFRESHING -> {
                notifyStateChanged(RefreshViewState.REFRESHING)
            }

            // 继续下拉
            newState == RefreshViewState.PULLING -> {
                setPullOffset(pullDistance)
                notifyStateChanged(RefreshViewState.PULLING)
            }

            // 直接复位
            newState == RefreshViewState.IDLE -> {
                setScrollOffset(0.0f)
                setPullOffset(0f)

                notifyStateChanged(RefreshViewState.IDLE)
            }
        }
    }

    override fun onAttach() {
        super.onAttach()
        findParentScroller()?.addScrollListener(this)
    }

    override fun onDetach() {
        super.onDetach()
        findParentScroller()?.removeScrollListener(this)
    }

    private fun notifyPullingPercentage(percentage: Float) {
        event.pullingPercentageChangedEventHandlerFn?.invoke(percentage)
    }

    /**
     * 设置滚动偏移量
     */
    private fun setScrollOffset(offset: Float) {
        val parentScroller = findParentScroller()
        parentScroller?.setContentInset(
            offset,
            animated = true
        )
    }

    private fun setPullOffset(offset: Float) {
        val parentScroller = findParentScroller()
        parentScroller?.setDragEndInset(offset)
    }

    /**
     * The header is positioned absolutely and pinned to the top, left and right edges, so its
     * height comes from its own layout.
     */
    override fun setupStyle() {
        super.setupStyle()
        viewAttr().apply {
            positionAbsolute().top(0f)
                .left(0f)
                .right(0f)
                .bottom(Float.NaN)
            transform(FontFamilyAdapter(0.0f, -1.0f))
            overflow(true)
        }
    }

    /**
     * Nothing happens until the header has a non-empty, non-zero-height frame. Positive offsets
     * are ignored. With a height of 60, the threshold is -60, and an offset of -30 gives a
     * percentage of 0.5. While dragging, an offset of -90 moves IDLE to PULLING; an offset of -60
     * or above moves PULLING back to IDLE. Ending the drag while PULLING starts REFRESHING.
     */
    override fun onContentOffsetDidChanged(offsetX: Float, offsetY: Float, params: ScrollParams) {
        if(!flexNode().layoutFrame().isEmpty() && flexNode().layoutFrame().height() != 0f) {
            // When refresh is disabled, the state is forced to IDLE on every offset change.
            if(viewAttr().isRefreshEnabled() == false) {
                refreshState = RefreshViewState.IDLE
            } else {
                val pullDistance = flexNode().layoutFrame().height()
                if (offsetY > 0f) return

                val pullThreshold = 0f - pullDistance
                val percentage = (0f - offsetY) / pullDistance

                // While refreshing, only the percentage is reported and the state is left alone.
                if (refreshState == RefreshViewState.REFRESHING) {
                    notifyPullingPercentage(percentage)

                } else {
                    if (params.isDragging()) {
                        if (refreshState == RefreshViewState.IDLE && offsetY < pullThreshold) {
                            refreshState = RefreshViewState.PULLING
                        } else if (refreshState == RefreshViewState.PULLING && offsetY >= pullThreshold) {
                            refreshState = RefreshViewState.IDLE
                        }
                    } else {
                        if (refreshState == RefreshViewState.PULLING) {
                            refreshState = RefreshViewState.REFRESHING
                        }
                    }
                    notifyPullingPercentage(percentage)
                }
            }
        }
    }

    override fun viewName(): String {
        return "KRView"
    }


    /**
     * After the node is created, a posted task applies the flex node's layout frame and calls
     * onFrameChanged, but only if the current frame is empty or differs from it.
     */
    override fun createFlexNode() {
        super.createFlexNode()
        println("yyyyyyyyyy RefreshView4")
        pager.postTask {
            println("yyyyyyyyyy RefreshView5")
            val currentFrame = currentFrame()
            if(currentFrame.isEmpty() || !(flexNode().layoutFrame().equals(currentFrame))) {
                applyFrame(flexNode().layoutFrame())
                this.onFrameChanged(flexNode().layoutFrame())
            }
        }
    }
}
