/*
 * Adds a TextScope child, reusing the view findView returns for TextView when it is a TextScope,
 * then runs init on it.
 */
package app.ui.view

import com.kwai.kcmp.core.base.ComposeScope
import com.kwai.kcmp.core.views.TextScope

/**
 * 复用或创建 TextView 并设置属性
 */
fun ComposeScope<*, *>.textView(init: TextScope.() -> Unit) {
    val view = findView("TextView") as? TextScope
    if (view != null) {
        addChild(view, init)
    } else {
        addChild(TextScope(), init)
    }
}
