/*
 * Stores up and down nested-scroll modes and pushes them, converted to KCMP modes, into the scroll
 * view's config provider on attach and whenever update changes either.
 */
package app.layout.sync

import com.kwai.kcmp.compose.extension.NestedScrollMode
import com.kwai.kcmp.compose.ui.Modifier
import com.kwai.kcmp.core.views.kcmp.scroll.KCMPScrollView
import com.kwai.kcmp.compose.ui.node.DeclarativeLayoutNode
import u21.NsrViewConfigProvider
import ui.measure.layoutNodeOf

/**
 * NestedScroll Node - 在 attach 时立即设置 ConfigProvider
 */
class NestedScrollNode(
    var scrollUp: NestedScrollMode,
    var scrollDown: NestedScrollMode
) : Modifier.Node() {
    override fun onAttach() {
        applyScrollModes()
    }
    
    fun applyScrollModes() {
        val layoutNode = layoutNodeOf(this) as? DeclarativeLayoutNode ?: return
        // Nothing is applied unless the node sits on a DeclarativeLayoutNode whose view is a
        // KCMPScrollView; the stored modes stay for a later apply.
        val view = layoutNode.view as? KCMPScrollView ?: return
        
        val scrollMode = scrollUp.toKcmpScrollMode()
        val scrollModeDown = scrollDown.toKcmpScrollMode()
        (view.configProvider as NsrViewConfigProvider).setScrollModes(scrollMode, scrollModeDown)
    }
    
    fun updateScrollModes(newUp: NestedScrollMode, newDown: NestedScrollMode) {
        // Either mode differing re-applies both together.
        if (scrollUp != newUp || scrollDown != newDown) {
            scrollUp = newUp
            scrollDown = newDown
            applyScrollModes()
        }
    }
}
