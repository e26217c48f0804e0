/*
 * Pairs a view with its click listener so that equality and hashing depend on that pair alone,
 * making two wrappers of the same view and listener interchangeable in sets and maps.
 */
package ui.clickwrap

import android.view.View

class OperationWrapper(val view: View, val listener: View.OnClickListener) {
    /**
     * Left out of equals and hashCode, so toggling it keeps a stored wrapper findable.
     */
    var enabled: Boolean = false

    override fun hashCode(): Int {
        return 31 * view.hashCode() + listener.hashCode()
    }

    override fun toString(): String {
        return "OperationWrapper(view=" + view + ", listener=" + listener + ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is OperationWrapper) {
            return false
        }
        val operationWrapper = other
        if (this.view != operationWrapper.view) {
            return false
        }
        return this.listener == operationWrapper.listener
    }
}
