/*
 * After a lazy list, grid, staggered grid or pager measure pass, hides the declarative layout
 * nodes whose slot keys are not currently shown, and can later undo that. hideUnusedNodes gathers
 * the visible keys through keysOf and, for lazy lists only, the first visible key through
 * primaryKeyOf, then walks the slot nodes. Hiding and restoring both recurse through virtual nodes
 * down to real ones. The original visibility is stored once in savedVisibility and cleared on
 * restore, so repeated hides change nothing and restore undoes only what a hide changed.
 */
package melrarix

import com.kwai.kcmp.compose.ui.layout.SubcompositionsState
import com.kwai.kcmp.compose.ui.layout.MeasureResult
import com.kwai.kcmp.compose.ui.node.DeclarativeLayoutNode

import app.lazy.LazyListLayoutInfo

import compose.lazygrid.LazyGridLayoutInfo

import staggeredgrid.StaggeredLayoutInfo

import app.pager3.PagerLayoutInfo

/**
 * Hides the nodes whose keys are neither among the visible item keys of [result]
 * nor the key of its first visible item.
 */
fun SubcompositionsState.hideUnusedNodes(result: MeasureResult) {
    // Any other measure result returns here and leaves every node as it is.
    if (result !is LazyListLayoutInfo && result !is LazyGridLayoutInfo
        && result !is StaggeredLayoutInfo && result !is PagerLayoutInfo
    ) return

    val visibleKeys = result.keysOf()
    val primaryKey = this.primaryKeyOf(result)

    for ((key, node) in this.slotNodes()) {
        if (node !is DeclarativeLayoutNode<*>) continue
        // For example, with visible keys {a, b} and primary key a, a slot keyed c is hidden. For
        // non-list results primaryKey is null, so a slot whose key is null is kept.
        if (key in visibleKeys || key == primaryKey) continue
        node.hideRecursively()
    }
}

fun MeasureResult.keysOf(): Set<Any?> = when (this) {
    is LazyListLayoutInfo -> this.visibleItems().map { it.key }.toSet()
    is LazyGridLayoutInfo -> this.visibleItems().map { it.key }.toSet()
    is StaggeredLayoutInfo -> this.visibleItems().map { it.key }.toSet()
    is PagerLayoutInfo -> this.visibleItems().map { it.key }.toSet()
    else -> emptySet()
}

/**
 * The receiver is not used, and every result other than a lazy list yields null.
 */
fun SubcompositionsState.primaryKeyOf(result: MeasureResult): Any? = when (result) {
    is LazyListLayoutInfo -> result.firstVisibleItem()?.key
    else -> null
}

/** 递归隐藏节点树中的全部节点，并保存原可见状态。 */
fun DeclarativeLayoutNode<*>.hideRecursively() {
    if (this.isVirtual()) {
        val childVector = this.childNodes()
        val count = childVector.size()
        if (count > 0) {
            val content = childVector.content()
            var index = 0
            // A do-while is safe here because count was checked to be above zero.
            do {
                (content[index] as? DeclarativeLayoutNode<*>)?.let(DeclarativeLayoutNode<*>::hideRecursively)
            } while (++index < count)
        }
    } else if (this.savedVisibility() == null) {
        // Saves true when the visibility attribute value is not 0.
        this.setSavedVisibility(this.element().attributes().valueFor("visibility") != 0)
        this.element().attributes().setVisible(false)
        this.element().setShown(false)
    }
}

/** 恢复节点树的可见性。 */
fun DeclarativeLayoutNode<*>.restoreVisibility() {
    if (isVirtual()) {
        val childVector = childNodes()
        val count = childVector.size()
        if (count > 0) {
            val children = childVector.content()
            var index = 0
            do {
                (children[index] as? DeclarativeLayoutNode<*>)?.restoreVisibility()
            } while (++index < count)
        }
    } else {
        // Nodes never hidden have no saved state and are left alone. Resetting it to null lets a
        // later hide save a fresh state.
        savedVisibility()?.let { visible ->
            element().attributes().setVisible(visible)
            element().setShown(visible)
            setSavedVisibility(null)
        }
    }
}
