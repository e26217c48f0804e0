/*
 * Holds a mutable start and duration for a track clip, with value equality. hashCode and toString
 * first call PatchProxy.apply and return its result unless it is the PatchProxyResult.class
 * marker, then fall back to their own computation.
 */
package com.kwai.sun.hisense.ui.new_editor.subtitle.multi_track;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @Page 轨道片段范围
 */
public final class ClipRange {

    public long start;
    public long duration;

    public ClipRange(long start, long duration) {
        this.start = start;
        this.duration = duration;
    }

    public final long getDuration() {
        return duration;
    }

    public final long getStart() {
        return start;
    }


    /**
     * A duration of exactly Long.MAX_VALUE marks a range with no end; every other duration,
     * including zero or negative, counts as bounded.
     */
    public final boolean isUnbounded() {
        return this.duration == Long.MAX_VALUE;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final void setStart(long start) {
        this.start = start;
    }

    /**
     * Two ranges are equal only when both start and duration match, the same two fields hashCode
     * combines.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ClipRange)) {
            return false;
        } else {
            ClipRange range = (ClipRange) other;
            if (this.start != range.start) {
                return false;
            } else {
                return this.duration == range.duration;
            }
        }
    }

    @Override
    public int hashCode() {
        Object result = PatchProxy.apply(null, this, ClipRange.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // For example, start 1 and duration 2 hash to 1 * 31 + 2 = 33.
        return Long.hashCode(this.start) * 31 + Long.hashCode(this.duration);
    }

    @Override
    @NotNull
    public String toString() {
        Object result = PatchProxy.apply(null, this, ClipRange.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return "ClipRange(start=" + this.start + ", duration=" + this.duration + ")";
    }
}
