/*
 * Wraps the content of a scroll view and reports its layout to the parent ScrollerView. When its
 * frame changes, it passes the new width and height first to the parent's content-size handler and
 * then to updateContentSize. After a frame is applied, it calls onContentFrameSet on the parent. A
 * dirty callback on the layout node is installed in didCreate and removed on detach. That callback
 * sets needsInitialScroll, which onPageDestroy uses up by asking the parent to syncContentLayout.
 */
package com.kwai.kcmp.core.views.kcmp.scroll

import com.kwai.kcmp.core.base.ComposeScope
import com.kwai.kcmp.core.layout.LayoutBounds
import com.kwai.kcmp.core.views.ScrollerEvent
import com.kwai.kcmp.core.views.ScrollerView
import com.kwai.kcmp.core.views.internal.GroupEvent
import dialog.DialogParams
import app.page.PageLifecycle

/**
 * KCMP 滚动内容视图类 - KCMPScrollView 的内容容器
 *
 * 这个类专门用于包装 KCMPScrollView 的内容，它继承自 ComposeScope 并添加了
 * 布局变化监听功能，用于检测内容尺寸的变化，并通知外层的滚动视图。
 */
open class KCMPScrollContentView : ComposeScope<DialogParams, GroupEvent>(), PageLifecycle {

    /** 内容宽度 */
    private var contentWidth: Float = 0f

    /** 内容高度 */
    private var contentHeight: Float = 0f

    /** 布局需要重新同步到滚动视图时为 true */
    private var needsInitialScroll = true

    /**
     * Called from the layout node's dirty callback so that the next onPageDestroy resyncs the
     * parent scroll view's content layout.
     */
    private fun resetScrollFlag(contentView: KCMPScrollContentView) {
        contentView.needsInitialScroll = true
    }

    /**
     * 重写布局方法，在布局完成后通知内容大小变化
     * 这确保 KCMPScrollView 能够及时更新滚动范围
     *
     * @param frame 当前布局的边界信息
     */
    override fun onLayoutFrameChanged(frame: LayoutBounds) {
        super.onLayoutFrameChanged(frame)
        // 向上转换成ScrollerView
        val scrollerView = parentView() as? ScrollerView<*, *>
        // Only a ScrollerView parent is notified, and its event is then cast without a check, so
        // it must be a ScrollerView event. The handler runs before updateContentSize receives the
        // size.
        if (scrollerView != null) {
            // 通知 KCMPScrollView 内容大小发生变化
            (scrollerView.event() as ScrollerEvent).contentSizeChangedHandlerFn?.invoke(frame.width, frame.height)
            // 保存内容尺寸
            scrollerView.updateContentSize(frame.width, frame.height)
        }
    }

    /**
     * 设置Content宽高
     * @param width 内容宽度
     * @param height 内容高度
     */
    open fun setContentSize(width: Float, height: Float) {
        // Only stores the values and notifies no one. onLayoutFrameChanged does not call this, so
        // the getters return whatever was last passed here, or 0 before any call.
        contentWidth = width
        contentHeight = height
    }

    /**
     * 创建基础参数
     * 返回一个空的参数对象
     */
    override fun createParams(): DialogParams = DialogParams()

    /**
     * 创建基础事件
     * 返回一个空的事件对象
     */
    override fun createEvent(): GroupEvent = GroupEvent()

    fun getContentWidth(): Float {
        return contentWidth
    }

    fun getContentHeight(): Float {
        return contentHeight
    }

    // 注册页面生命周期监听
    override fun didAttachToParent() {
        super.didAttachToParent()
        // Paired with the removal in willDetachFromParent, so page lifecycle hooks fire only while
        // attached.
        pager.addLifecycleObserver(this)
    }

    // 注销页面生命周期监听并清除布局回调
    override fun willDetachFromParent() {
        super.willDetachFromParent()
        pager.removeLifecycleObserver(this)
        // Drops the callback set in didCreate, so later layout changes no longer set
        // needsInitialScroll.
        layoutNode().setDirtyCallback(null)
    }

    override fun didApplyFrame() {
        super.didApplyFrame()
        val scrollerView = parentView() as? ScrollerView<*, *>
        scrollerView?.onContentFrameSet()
    }


    override fun onPageShow() {}

    override fun onPageHide() {}

    /**
     * Syncs at most once per dirty marking: the flag starts true, is cleared here, and is set
     * again only by the dirty callback.
     */
    override fun onPageDestroy() {
        if (needsInitialScroll) {
            val scrollerView = parentView()
            if (scrollerView != null && scrollerView is ScrollerView<*, *>) {
               scrollerView.syncContentLayout()
            }
            needsInitialScroll = false
        }
    }

    override fun didCreate() {
        super.didCreate()
        layoutNode().setDirtyCallback {
            resetScrollFlag(contentView = this)
        }
    }

    override fun viewName(): String {
        return "KCMPScrollContentView"
    }


}
