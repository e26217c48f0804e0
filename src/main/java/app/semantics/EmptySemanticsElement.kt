/*
 * Singleton element that creates an EmptySemanticsNode, does nothing on update or inspection, and
 * compares equal only to itself by identity.
 */
package app.semantics

import androidx.compose.runtime.internal.StabilityInferred
import ui.measure.Element2
import app.info.ElementScope

@StabilityInferred(parameters = 1)
internal object EmptySemanticsElement : Element2<EmptySemanticsNode>() {
    override fun create() = EmptySemanticsNode()
    override fun update(node: EmptySemanticsNode) {}

    override fun ElementScope.inspect() {
    }

    override fun hashCode(): Int = System.identityHashCode(this)
    override fun equals(other: Any?) = other === this
}
