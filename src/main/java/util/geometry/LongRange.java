/*
 * Fixed pair of long bounds behind the ComparableRange interface, declared with its raw type. The
 * constructor stores start and end as given without checking their order. getStart and getEnd box
 * the fields as Long, and contains and isEmpty hand this range to ClosedRangeKt, so their answers
 * come from those functions.
 */
package util.geometry;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;

public final class LongRange implements ComparableRange {
    public final long end;
    public final long start;

    public LongRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public boolean contains(Comparable other) {
        return ClosedRangeKt.contains(this, other);
    }

    @Override
    public boolean isEmpty() {
        return ClosedRangeKt.isEmpty(this);
    }

    @Override
    @NotNull
    public Long getStart() {
        Object result = PatchProxy.apply(null, this, LongRange.class, "1");
        if (result != PatchProxyResult.class) {
            return (Long) result;
        }
        return Long.valueOf(this.start);
    }

    @Override
    @NotNull
    public Long getEnd() {
        Object result = PatchProxy.apply(null, this, LongRange.class, "2");
        if (result != PatchProxyResult.class) {
            return (Long) result;
        }
        return Long.valueOf(this.end);
    }
}
