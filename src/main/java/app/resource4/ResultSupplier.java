/*
 * Supplies a non-null pair of a string result and an exception.
 */
package app.resource4;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public interface ResultSupplier {
    @NotNull
    Pair<String, Exception> getResult();
}
