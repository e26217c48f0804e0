/*
 * Merges a parent and child accessibility action field by field: the parent's label and action
 * win, and the child's fill in whichever the parent lacks or when there is no parent.
 */
package app.semantics

import kotlin.Function

internal val ActionMergePolicy: (
    parentValue: AccessibilityAction<Function<Boolean>>?,
    childValue: AccessibilityAction<Function<Boolean>>,
) -> AccessibilityAction<Function<Boolean>> =
    { parentValue, childValue ->
        val mergedLabel =
            parentValue?.label
                ?: childValue.label
        val mergedAction =
            parentValue?.action
                ?: childValue.action
        AccessibilityAction<Function<Boolean>>(mergedLabel, mergedAction)
    }
