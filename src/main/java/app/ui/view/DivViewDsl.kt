/*
 * Adds a KRView child, reusing the view findView returns for DivView when it is a KRView, then
 * runs init on it.
 */
package app.ui.view

import com.kwai.kcmp.core.base.ComposeScope

/**
 * 复用或创建 KRView 并设置属性
 */
fun ComposeScope<*, *>.divView(init: KRView.() -> Unit) {
    val view = findView("DivView") as? KRView
    if (view != null) {
        addChild(view, init)
    } else {
        addChild(KRView(), init)
    }
}
