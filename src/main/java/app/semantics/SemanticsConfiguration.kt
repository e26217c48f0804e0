package app.semantics

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
public class SemanticsConfiguration : AppContext, Iterable<Map.Entry<OfficialPresenter<*>, Any?>> {
    /**
     * Whether the properties of descendant nodes are merged into the node
     * this configuration belongs to.
     */
    public var mergeDescendants: Boolean = false

    /**
     * Whether the semantics of the descendants of this node should be blocked.
     */
    public var clearAndSetSemantics: Boolean = false

    /**
     * Holds one value per key. A later set replaces the value, except for actions, which merge.
     */
    private val values: MutableMap<OfficialPresenter<*>, Any?> = mutableMapOf()

    override operator fun <T> set(key: OfficialPresenter<T>, value: T) {
        // Only AccessibilityAction values merge. A key holding an action must only ever hold
        // actions, since the previous value is cast. For example, previous ("Open", a) plus new
        // (null, b) gives ("Open", b).
        if (value is AccessibilityAction<*> && containsKey(key)) {
            val actionValue = value as AccessibilityAction<*>
            val prev = values[key] as AccessibilityAction<*>
            // the new label or action wins, the existing one fills in what is missing
            val label = actionValue.label ?: prev.label
            val action = actionValue.action ?: prev.action
            values[key] = AccessibilityAction(label, action)
            return
        }

        values[key] = value
    }

    /**
     * Whether a property has been set in this [SemanticsConfiguration].
     */
    public fun <T> containsKey(key: OfficialPresenter<T>): Boolean {
        return values.containsKey(key)
    }

    /**
     * Iterates the backing map itself, in the insertion order of mutableMapOf.
     */
    override operator fun iterator(): Iterator<Map.Entry<OfficialPresenter<*>, Any?>> =
        values.iterator()

    /**
     * Equality covers the values and both flags, and hashCode combines the same three.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SemanticsConfiguration) return false

        if (values != other.values) return false
        if (mergeDescendants != other.mergeDescendants) return false
        if (clearAndSetSemantics != other.clearAndSetSemantics) return false

        return true
    }

    override fun hashCode(): Int {
        var result = values.hashCode()
        result = 31 * result + mergeDescendants.hashCode()
        result = 31 * result + clearAndSetSemantics.hashCode()
        return result
    }

    override fun toString(): String {
        for ((key, value) in values) {
            key.describe()
            value.toString()
        }
        return ""
    }
}
