@file:JvmName("ClosedRangeKt")

package util.geometry

// Both bounds are excluded
operator fun <T : Comparable<T>> ComparableRange<T>.contains(value: T) =
        value > start && value < end

/**
 * Equal bounds count as empty, since the exclusive contains then matches nothing.
 */
val <T : Comparable<T>> ComparableRange<T>.isEmpty
    get() = start >= end
