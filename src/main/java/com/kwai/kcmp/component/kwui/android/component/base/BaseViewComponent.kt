package com.kwai.kcmp.component.kwui.android.component.base

import android.content.Context
import android.view.View
import kwui.props.BaseNode
import kwui.props.KwuiViewProps

abstract class BaseViewComponent<T : View>(
    context: Context,
    /**
     * 当前组件的 node
     */
    val shadow: BaseNode

) : Component2 {

    /**
     * 当前组件的上下文
     */
    val context: Context = context

    /**
     * 当前组件的 view
     */
    private val view = lazy {
        // Built once, on the first getView or ensureView call. buildView must not call either of
        // them, or the initialization recurses.
        buildView(context)
    }

    /**
     * 创建当前组件的 view
     */
    abstract fun buildView(context: Context): T

    /**
     * 获得当前组件的 view
     */
    override fun getView(): T {
        return ensureView()
    }

    /**
     * @return 获得非空的 view
     */
    fun ensureView(): T {
        return view.value
    }

    /**
     * @return 获得当前组件的属性
     */
    val props: KwuiViewProps
        get() = shadow.getProps()

    /**
     * 当前组件获得焦点
     */
    fun requestFocus2() {
        // This creates the view if it has not been built yet.
        getView().requestFocus()
    }

    /**
     * 当前组件失去焦点
     */
    fun clearFocus2() {
        getView().clearFocus()
    }

    /**
     * Runs each time the node's props have been applied to the view; subclasses apply their own
     * props here. onDestroy runs once, at teardown.
     */
    open fun onAttach() {}

    /**
     * 子类可覆写, 默认不做任何事
     */
    open fun onRelease() {}

}
