/*
 * Semantics modifier node whose applySemantics adds no properties, leaving the AppContext
 * unchanged.
 */
package app.semantics

import androidx.compose.runtime.internal.StabilityInferred
import com.kwai.kcmp.compose.ui.Modifier
import com.kwai.kcmp.compose.ui.node.SemanticsModifierNode

@StabilityInferred(parameters = 1)
internal class EmptySemanticsNode : Modifier.Node(), SemanticsModifierNode {
    override fun AppContext.applySemantics() {
        // no op
    }
}
