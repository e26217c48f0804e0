/*
 * Records long values and keeps the smallest and largest seen, plus a set of distinct values for
 * membership checks. add updates all three, and the getters and contains only read them. Each
 * public method first asks PatchProxy for a replacement and runs its own body only when none
 * applies.
 */
package app.timeline;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.LinkedHashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class LongRangeTracker {
    /**
     * -1 in max or min means unset, so the first add fills both.
     */
    public long max = -1;
    public long min = -1;

    @NotNull
    public final Set<Long> values = new LinkedHashSet<>();

    public final void add(long value) {
        // When PatchProxy supplies a replacement, it handles the call and this body is skipped.
        if (PatchProxy.isSupport(LongRangeTracker.class) && PatchProxy.applyVoidOneRefs(Long.valueOf(value), this, LongRangeTracker.class, "1")) {
            return;
        }
        long currentMin = this.min;
        // For example, add(5), add(2), add(9) leaves min 2 and max 9.
        if (currentMin == -1 || currentMin > value) {
            this.min = value;
        }
        long currentMax = this.max;
        if (currentMax == -1 || currentMax < value) {
            this.max = value;
        }
        this.values.add(Long.valueOf(value));
    }

    public final boolean contains(long value) {
        if (PatchProxy.isSupport(LongRangeTracker.class)) {
            Object applyOneRefs = PatchProxy.applyOneRefs(Long.valueOf(value), this, LongRangeTracker.class, "2");
            // A result other than the PatchProxyResult marker class is the replacement's answer.
            if (applyOneRefs != PatchProxyResult.class) {
                return ((Boolean) applyOneRefs).booleanValue();
            }
        }
        return this.values.contains(Long.valueOf(value));
    }

    public final long getMax() {
        return this.max;
    }

    public final long getMin() {
        return this.min;
    }
}
