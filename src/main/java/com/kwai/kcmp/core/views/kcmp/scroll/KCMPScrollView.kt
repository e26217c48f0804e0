/*
 * A scrollable container view that either holds its children directly (passThrough) or routes them
 * into a lazily created KCMPScrollContentView, which is inserted as its first child. Commands from
 * code (scrollTo and the two inset setters) are logged and handed to performWhenRenderViewReady.
 * Companion helpers then encode the arguments as one space-separated string and send it to the
 * render view by method name. In the other direction, didInit binds listeners on the view's event
 * object. These record the reported offsets on this view, then forward the event to any handler
 * registered under the same event name.
 */
package com.kwai.kcmp.core.views.kcmp.scroll

import com.kwai.kcmp.core.base.DeclarativeBaseView
import com.kwai.kcmp.core.base.ViewContainer
import com.kwai.kcmp.core.layout.FlexDirection
import com.kwai.kcmp.core.layout.StyleSpace
import com.kwai.kcmp.core.log.KLog
import kotlin.LazyThreadSafetyMode
import app.ui.view.ScrollCallbacks
import scrollattr.NsrViewConfigProvider
import app.dialog2.DialogParams
import viewattr.toJs

/**
 * KCMP滚动视图组件
 *
 * @property offsetX 当前水平滚动偏移量
 * @property offsetY 当前垂直滚动偏移量
 * @property contentWidth 获取滚动内容的宽度
 * @property contentHeight 获取滚动内容的高度
 */
open class KCMPScrollView @JvmOverloads constructor(
    private val passThrough: Boolean = false
) : ViewContainer<NsrViewConfigProvider, KCMPScrollViewEvent>() {

    // region 公共属性定义
    /** 当前水平滚动偏移量 */
    var offsetX: Float = 0f
        /**
         * Only the companion's scroll and scroll-end handlers write these offsets; the companion
         * object can reach the private setters.
         */
        private set

    /** 当前垂直滚动偏移量 */
    var offsetY: Float = 0f
        private set

    var animated: Boolean = false

    /**
     * 获取滚动内容的实际宽度
     *
     * @return 内容宽度（若无内容组件则返回0）
     */
    val contentWidth: Float
        get() = contentComponent?.contentWidth ?: 0f

    /**
     * 获取滚动内容的实际高度
     *
     * @return 内容高度（若无内容组件则返回0）
     */
    val contentHeight: Float
        get() = contentComponent?.contentHeight ?: 0f
    // endregion

    // region 控制方法实现
    /**
     * 滚动内容组件，非 passThrough 模式下子视图添加到这里
     */
    var contentComponent: KCMPScrollContentView? = null
        /**
         * Stays null until initScrollerContentComponentIfNeed runs, for example on the first
         * non-passThrough addChild. Once set, nothing here replaces it.
         */
        private set

    /**
     * 设置内容内边距
     */
    fun setContentInset(
        top: Float = 0f,
        left: Float = 0f,
        bottom: Float = 0f,
        right: Float = 0f,
        animated: Boolean = false
    ) {
        KLog.i(TAG, "setContentInset: top: $top, left: $left, bottom: $bottom, right: $right, animated: $animated")
        // The native call is made inside the performWhenRenderViewReady block rather than
        // directly. `this` inside the block must type as KCMPScrollView because it is passed as
        // the view argument.
        this.performWhenRenderViewReady {
            sendContentInset(top, left, bottom, right, animated, this)
        }
    }

    /**
     * 设置拖拽结束时的内容内边距
     */
    fun setContentInsetWhenEndDrag(
        top: Float = 0f,
        left: Float = 0f,
        bottom: Float = 0f,
        right: Float = 0f
    ) {
        KLog.i(TAG, "setContentInsetWhenEndDrag: top: $top, left: $left, bottom: $bottom, right: $right")
        this.performWhenRenderViewReady {
            sendContentInsetWhenEndDrag(this, top, left, bottom, right)
        }
    }

    /**
     * 返回实际承载子视图的容器
     */
    override fun childContainer(): ViewContainer<*, *> = if (this.contentComponent != null && !this.passThrough) {
        this.contentComponent!!
    } else {
        this
    }

    /**
     * 创建属性配置提供者
     */
    override fun createAttr() = NsrViewConfigProvider()

    /**
     * 创建事件处理器
     */
    override fun createEvent() = KCMPScrollViewEvent()
    // endregion

    /**
     * 初始化操作
     *
     * 完成以下初始化步骤：
     * 1. 调用父类初始化逻辑
     * 2. 注册事件处理器
     */
    override fun didInit() {
        super.didInit()
        registerEventHandlers()
    }

    // region 私有属性定义
    /** 观察者集合，首次访问时懒加载 */
    private val observerSet: HashSet<ScrollCallbacks> by lazy(LazyThreadSafetyMode.NONE) {
        // LazyThreadSafetyMode.NONE skips locking, so the set is built without synchronisation on
        // the first getObservers or removeObserver call. The same instance is returned afterwards.
        createObservers()
    }
    // endregion

    // region 核心功能实现
    /**
     * 获取观察者集合
     */
    fun getObservers(): HashSet<ScrollCallbacks> {
        // Returns the live set, not a copy, so entries that callers add are the ones
        // removeObserver later removes.
        return observerSet
    }

    /**
     * 初始化内容组件
     *
     * 懒加载方式创建内容组件，并注册到父容器
     */
    fun initScrollerContentComponentIfNeed(content: KCMPScrollContentView? = null) {
        // Only the first call does any work. Once a component exists, a later content argument is
        // ignored and nothing is added again. Layout is synced before attachment, so the content
        // starts with this view's flex direction, justification, alignment, wrap and padding.
        val created = this.contentComponent == null
        if (created) {
            this.contentComponent = content ?: KCMPScrollContentView()
            this.syncContentLayout()
        }

        // This block runs only when the component was just created. In passThrough mode the content
        // component is created but never attached, and children go straight onto this view.
        if (!this.passThrough && created) {
            val contentComponent = this.contentComponent!!
            // ROW and ROW_REVERSE get the row content style, and every other direction, including
            // COLUMN, gets the column style. For example, a view whose flex direction is
            // ROW_REVERSE takes the configureRowContent branch.
            if (this.flexNode().flexDirection() == FlexDirection.ROW || this.flexNode().flexDirection() == FlexDirection.ROW_REVERSE) {
                // super.addChild bypasses this class's override, which would otherwise route the
                // content component into itself. Index 0 keeps it ahead of any children already on
                // this view.
                super.addChild(contentComponent, {
                    configureRowContent(this)
                }, 0)
            } else {
                super.addChild(contentComponent, {
                    configureColumnContent(this)
                }, 0)
            }
            // The content is also inserted at DOM position 0, matching its place in the child
            // list.
            this.insertDomChild(contentComponent, 0)
        }
    }

    /**
     * 将本视图的布局属性同步到内容组件
     */
    fun syncContentLayout() {
        // A one-off copy of pagerId, flex settings and padding. Later changes to this view reach
        // the content only if this is called again. With no content component it does nothing.
        this.contentComponent?.apply {
            this.pagerId = this@KCMPScrollView.pagerId
            this.flexNode().setFlexDirection(this@KCMPScrollView.flexNode().flexDirection())
            this.flexNode().setJustifyContent(this@KCMPScrollView.flexNode().justifyContent())
            this.flexNode().setAlignItems(this@KCMPScrollView.flexNode().alignItems())
            this.flexNode().setFlexWrap(this@KCMPScrollView.flexNode().flexWrap())

            this.flexNode().setPadding(StyleSpace.Type.TOP, this@KCMPScrollView.flexNode().padding(StyleSpace.Type.TOP))
            this.flexNode().setPadding(StyleSpace.Type.LEFT, this@KCMPScrollView.flexNode().padding(StyleSpace.Type.LEFT))
            this.flexNode().setPadding(StyleSpace.Type.RIGHT, this@KCMPScrollView.flexNode().padding(StyleSpace.Type.RIGHT))
            this.flexNode().setPadding(StyleSpace.Type.BOTTOM, this@KCMPScrollView.flexNode().padding(StyleSpace.Type.BOTTOM))
        }
    }

    private fun registerEventHandlers() {
        // Each lookup may return null when no handler was registered under that name. The
        // listeners bound below call these handlers with ?., so missing ones are skipped.
        val onScroll = this.viewEvent().handlerWithEventName("onScroll")
        val onScrollEnd = this.viewEvent().handlerWithEventName("onScrollEnd")
        val onBeginDrag = this.viewEvent().handlerWithEventName("onBeginDrag")
        val onEndDrag = this.viewEvent().handlerWithEventName("onEndDrag")

        // 注册基础事件
        this.event {
            bindScrollEvents(onScroll, this@KCMPScrollView, onBeginDrag, onEndDrag, onScrollEnd, this)
        }
    }
    // endregion

    // region 视图管理方法
    /**
     * 添加子视图
     *
     * @param child 要添加的子视图
     */
    override fun <T : DeclarativeBaseView<*, *>> addChild(child: T, init: (T.() -> Unit), index: Int) {
        // In passThrough mode children attach straight to this view and no content component is
        // created here. Otherwise the first child triggers creation, and index then counts among
        // the content component's children, not this view's.
        if (this.passThrough) {
            super.addChild(child, init, index)
        } else {
            this.initScrollerContentComponentIfNeed()
            this.contentComponent!!.addChild(child, init, index)
        }
    }

    /**
     * 移除事件观察器
     *
     * @param observer 需要移除的监听器
     */
    fun removeObserver(observer: ScrollCallbacks) {
        // Removing an observer that is not in the set does nothing. This call also creates the set
        // if it does not exist yet.
        getObservers().remove(observer)
    }

    /**
     * 滚动到指定坐标位置
     *
     * @param offsetX 目标X坐标
     * @param offsetY 目标Y坐标
     * @param duration 滚动动画时长
     */
    fun scrollTo(offsetX: Number, offsetY: Number, duration: Number) {
        KLog.i(TAG, "scrollTo: offsetX=$offsetX, offsetY=$offsetY, duration=$duration")
        this.performWhenRenderViewReady {
            sendScrollTo(offsetX, offsetY, duration, this)
        }
    }
    // endregion

    override fun viewName() = TAG

    // region 静态方法与伴生对象
    companion object {
        /** 日志标识符 */
        const val TAG = "KCMPScrollView"

        /**
         * 创建观察者集合
         */
        private fun createObservers(): HashSet<ScrollCallbacks> {
            // Called once per scroll view by the lazy delegate, so each view gets its own empty
            // set.
            return HashSet()
        }

        /**
         * 通知渲染视图滚动到指定位置
         */
        fun sendScrollTo(
            offsetX: Number,
            offsetY: Number,
            duration: Number,
            view: KCMPScrollView
        ) {
            // Each Number is formatted with its own toString. For example, scrollTo(0, 120.5f,
            // 300) yields "0 120.5 300", where the Int values print without a decimal point.
            val params = "${offsetX} ${offsetY} ${duration}"
            // If renderView is null at this point, the call is dropped without any log.
            view.renderView?.callMethod("scrollTo", params)
        }

        /**
         * 通知渲染视图设置内容内边距
         */
        fun sendContentInset(
            top: Float,
            left: Float,
            bottom: Float,
            right: Float,
            animated: Boolean,
            view: KCMPScrollView
        ) {
            // Floats always print with a decimal, so top 10f with zero for the other edges gives
            // "10.0 0.0 0.0 0.0" followed by the toJs form of animated.
            val scrollViewId = "${top} ${left} ${bottom} ${right} ${animated.toJs()}"
            view.renderView?.callMethod("setContentInset", scrollViewId)
        }

        /**
         * 通知渲染视图设置拖拽结束时的内容内边距
         */
        fun sendContentInsetWhenEndDrag(
            view: KCMPScrollView,
            top: Float,
            left: Float,
            bottom: Float,
            right: Float
        ) {
            // Same field order as the setContentInset string but without the animated flag. For
            // example, bottom 44f alone gives "0.0 0.0 44.0 0.0".
            val scrollViewId = "${top} ${left} ${bottom} ${right}"
            view.renderView?.callMethod("setContentInsetWhenEndDrag", scrollViewId)
        }

        /**
         * 配置行滚动模式的内容样式
         */
        private fun configureRowContent(content: KCMPScrollContentView) {
            // Used as the init block when the content component is added to a row-direction scroll
            // view.
            content.attr { applyZeroInsets(this) }
        }

        /**
         * 应用零边距设置（行模式，右侧保持默认）
         */
        private fun applyZeroInsets(params: DialogParams) {
            params.absolutePosition(0f, 0f, 0f)
        }

        /**
         * 配置列滚动模式的内容样式
         */
        private fun configureColumnContent(content: KCMPScrollContentView) {
            // Used as the init block for every direction that is not a row direction.
            content.attr { applyColumnInsets(this) }
        }

        /**
         * 应用列边距设置（底部保持默认）
         */
        private fun applyColumnInsets(params: DialogParams) {
            params.absolutePosition(top = 0f, left = 0f, right = 0f)
        }

        /**
         * 绑定所有滚动相关事件
         */
        private fun bindScrollEvents(
            onScroll: ((KCMPScrollEventParams) -> Unit)?,
            view: KCMPScrollView,
            onBeginDrag: ((KCMPScrollEventParams) -> Unit)?,
            onEndDrag: ((KCMPScrollEventParams) -> Unit)?,
            onScrollEnd: ((KCMPScrollEventParams) -> Unit)?,
            event: KCMPScrollViewEvent
        ) {
            // Each internal listener wraps the matching user handler. Only scroll and scroll-end
            // need the view, because only they update its state.
            event.onScroll { params -> handleScroll(onScroll, view, params) }
            event.onBeginDrag { params -> handleBeginDrag(onBeginDrag, params) }
            event.onEndDrag { params -> handleEndDrag(onEndDrag, params) }
            event.onScrollEnd { params -> handleScrollEnd(view, onScrollEnd, params) }
        }

        /**
         * 处理滚动结束事件
         */
        private fun handleScrollEnd(
            view: KCMPScrollView,
            onScrollEnd: ((KCMPScrollEventParams) -> Unit)?,
            params: KCMPScrollEventParams
        ) {
            // Offsets are stored before the user handler runs, so a handler reading view.offsetX
            // sees the value from this same event. The reported offsets are also passed to the
            // content component's setContentSize.
            view.offsetX = params.offsetX
            view.offsetY = params.offsetY
            view.contentComponent?.setContentSize(params.offsetX, params.offsetY)
            onScrollEnd?.invoke(params)
        }

        /**
         * 处理滚动事件
         */
        private fun handleScroll(
            onScroll: ((KCMPScrollEventParams) -> Unit)?,
            view: KCMPScrollView,
            params: KCMPScrollEventParams
        ) {
            // Same state update as handleScrollEnd, but run on every scroll event. When no content
            // component exists, only the offsets are recorded.
            view.offsetX = params.offsetX
            view.offsetY = params.offsetY
            view.contentComponent?.setContentSize(params.offsetX, params.offsetY)
            onScroll?.invoke(params)
        }

        /**
         * 处理开始拖拽事件
         */
        private fun handleBeginDrag(
            handler: ((KCMPScrollEventParams) -> Unit)?,
            params: KCMPScrollEventParams
        ) {
            // Drag events change no state on the view, and with no registered handler they do
            // nothing.
            handler?.invoke(params)
        }

        /**
         * 处理结束拖拽事件
         */
        private fun handleEndDrag(
            handler: ((KCMPScrollEventParams) -> Unit)?,
            params: KCMPScrollEventParams
        ) {
            handler?.invoke(params)
        }
    }
    // endregion
}
