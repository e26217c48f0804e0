/*
 * Modifier node that reports its merge and clear flags to the semantics system and fills the
 * receiving AppContext by invoking its properties block. properties and mergeDescendants can be
 * replaced in place by the owning element's update.
 */
package app.semantics

import androidx.compose.runtime.internal.StabilityInferred
import kotlin.Unit
import com.kwai.kcmp.compose.ui.Modifier
import com.kwai.kcmp.compose.ui.node.SemanticsModifierNode

@StabilityInferred(parameters = 0)
internal class AppendedSemanticsNode(
    var mergeDescendants: Boolean,
    private var clearAndSetSemantics: Boolean,
    properties: AppContext.() -> Unit,
) : Modifier.Node(), SemanticsModifierNode {
    override fun shouldMergeDescendantSemantics(): Boolean = mergeDescendants

    override fun shouldClearDescendantSemantics(): Boolean = clearAndSetSemantics

    var properties: AppContext.() -> Unit = properties

    override fun AppContext.applySemantics() {
        properties.invoke(this)
    }
}
