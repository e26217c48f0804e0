/*
 * Factory for LongRange: of(start, end) returns a new range with the bounds in the order given.
 * The patch lookup runs only when PatchProxy.isSupport reports support, with both longs boxed
 * first.
 */
package util.geometry;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;

public final class LongRanges {

    /**
     * 创建一个 [start,end] 的区间
     */
    @NotNull
    public static final LongRange of(long start, long end) {
        if (PatchProxy.isSupport(LongRanges.class)) {
            Object result = PatchProxy.applyTwoRefs(Long.valueOf(start), Long.valueOf(end), null, LongRanges.class, "3");
            if (result != PatchProxyResult.class) {
                return (LongRange) result;
            }
        }
        return new LongRange(start, end);
    }
}
