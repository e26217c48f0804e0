@file:JvmName("ClosedRangeKt")

package util.geometry

// Both bounds are included
operator fun <T : Comparable<T>> ComparableRange<T>.contains(value: T) =
        value >= start && value <= end

/**
 * Equal bounds count as empty, even though the inclusive contains then matches the single bound.
 */
val <T : Comparable<T>> ComparableRange<T>.isEmpty
    get() = start >= end
