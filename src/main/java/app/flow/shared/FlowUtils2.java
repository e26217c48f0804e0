/*
 * Two static checks: one rejects a negative index as an overflow, and the other rethrows an
 * AbortFlowException unless it belongs to the given owner.
 */
package app.flow.shared;

import kotlin.PublishedApi;

import kotlinx.coroutines.flow.internal.AbortFlowException;

import org.jetbrains.annotations.NotNull;

public final class FlowUtils2 {
    @PublishedApi
    public static final int checkIndexOverflow(int index) {
        // An int counter that wraps past Integer.MAX_VALUE turns negative; for example, MAX_VALUE
        // + 1 becomes MIN_VALUE, which this rejects.
        if (index < 0) {
            throw new ArithmeticException("Index overflow has happened");
        } else {
            return index;
        }
    }

    public static final void rethrowIfNotOwner(@NotNull AbortFlowException exception, @NotNull Object owner) {
        // Owners are compared by reference, so an abort raised for another owner propagates, and
        // only the given owner's own abort returns quietly.
        if (exception.owner != owner) throw exception;

    }
}
