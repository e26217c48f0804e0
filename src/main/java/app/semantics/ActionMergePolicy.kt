package app.semantics

import app.tuples.FunctionBase

/**
 * The parent wins field by field, and the child fills each null. With no parent the result copies
 * the child.
 */
internal val ActionMergePolicy: (
    parentValue: AccessibilityAction<FunctionBase<Boolean>>?,
    childValue: AccessibilityAction<FunctionBase<Boolean>>,
) -> AccessibilityAction<FunctionBase<Boolean>> =
    { parentValue, childValue ->
        val mergedLabel =
            parentValue?.label
                ?: childValue.label
        val mergedAction =
            parentValue?.action
                ?: childValue.action
        AccessibilityAction<FunctionBase<Boolean>>(mergedLabel, mergedAction)
    }
