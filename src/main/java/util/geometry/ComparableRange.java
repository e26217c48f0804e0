/*
 * Range over Comparable values with start and end bounds, membership test and emptiness check.
 */
package util.geometry;

import org.jetbrains.annotations.NotNull;

public interface ComparableRange<T extends Comparable<? super T>> {
    @NotNull
    T getEnd();

    @NotNull
    T getStart();

    boolean contains(@NotNull T value);

    boolean isEmpty();
}
