/*
 * Describes a semantics modifier element that creates and updates an AppendedSemanticsNode holding
 * a mergeDescendants flag and a properties block. It also rebuilds a SemanticsConfiguration from
 * the same two values for inspection.
 */
package app.semantics

import androidx.compose.runtime.internal.StabilityInferred
import app.info.ElementScope
import kotlin.Unit
import ui.measure.Element2

@StabilityInferred(parameters = 1)
internal data class AppendedSemanticsElement(
    val mergeDescendants: Boolean,
    val properties: AppContext.() -> Unit,
) : Element2<AppendedSemanticsNode>(), NsrViewConfigProvider {
    /**
     * Returns a new [SemanticsConfiguration] with these [properties].
     */
    override fun semanticsConfiguration(): SemanticsConfiguration =
        SemanticsConfiguration().also {
            it.mergeDescendants = mergeDescendants
            it.properties()
        }

    override fun create(): AppendedSemanticsNode {
        // Nodes from this element never clear descendant semantics, and update leaves that flag as
        // it was created.
        return AppendedSemanticsNode(
            mergeDescendants = mergeDescendants,
            clearAndSetSemantics = false,
            properties = properties,
        )
    }

    override fun update(node: AppendedSemanticsNode) {
        node.mergeDescendants = mergeDescendants
        node.properties = properties
    }

    override fun ElementScope.inspect() {
        name("semantics")
        info()["mergeDescendants"] = mergeDescendants
        // Runs properties on a fresh configuration on each call rather than reading the node's
        // state.
        inspect(semanticsConfiguration())
    }
}
