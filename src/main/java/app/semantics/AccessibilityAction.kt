/*
 * Pairs an optional label with an optional Boolean-returning function and gives value equality
 * over both, so two actions with equal labels and equal actions compare equal and hash alike.
 */
package app.semantics

import androidx.compose.runtime.internal.StabilityInferred
import kotlin.Function

@StabilityInferred(parameters = 1)
class AccessibilityAction<T : Function<Boolean>>(
    val label: String?,
    val action: T?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccessibilityAction<*>) return false

        if (label != other.label) return false
        if (action != other.action) return false

        return true
    }

    override fun hashCode(): Int {
        var result = label?.hashCode() ?: 0
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "AccessibilityAction(label=$label, action=$action)"
}
