package com.kwai.kcmp.component.kwui.android.component.base

import android.view.View

/**
 * 表示使用 View 来展示的组件
 *
 */
interface Component2 {

    /**
     * @return 获得当前组件的视图
     */
    fun getView(): View

    /**
     * @return 获得当前组件的子节点
     */
    fun getChildren(): List<Component2>? = null

    /**
     * 设置子组件
     */
    fun setChildren(children: List<Component2>) {}

    /**
     * Called when this component is destroyed
     */
    fun onDestroy() {}

}
