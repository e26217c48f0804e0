/*
 * Carries up and down nested-scroll modes into a node: create builds one, update passes both to
 * the existing node, which re-applies only on change.
 */
package app.layout.sync

import com.kwai.kcmp.compose.extension.NestedScrollMode
import ui.measure.Element

/**
 * NestedScroll Element（用于 modifier 链）
 */
data class NestedScrollElement(
    val scrollUp: NestedScrollMode,
    val scrollDown: NestedScrollMode
) : Element<NestedScrollNode>() {
    override fun create(): NestedScrollNode = NestedScrollNode(scrollUp, scrollDown)
    override fun update(node: NestedScrollNode) {
        node.updateScrollModes(scrollUp, scrollDown)
    }
}
