package util.geometry;

import org.jetbrains.annotations.NotNull;

/**
 * The default members of a ComparableRange: a value lies in the range when start <= value <= end,
 * and a range is empty when its start is greater than its end.
 */
public final class ClosedRangeKt {

    private ClosedRangeKt() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static boolean contains(@NotNull ComparableRange range, @NotNull Comparable value) {
        return value.compareTo(range.getStart()) >= 0 && value.compareTo(range.getEnd()) <= 0;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static boolean isEmpty(@NotNull ComparableRange range) {
        return range.getStart().compareTo(range.getEnd()) > 0;
    }
}
