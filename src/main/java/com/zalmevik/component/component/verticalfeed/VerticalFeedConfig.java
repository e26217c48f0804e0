/*
 * Immutable value holding five tuning numbers for a vertical feed, built Kotlin-style with
 * defaults. The masked constructor replaces each argument whose bit is set with its default. The
 * no-argument constructor sets all five bits, which yields 2, false, 3, 1 and 20. equals and
 * hashCode both cover all five fields, so equal configs hash alike.
 */
package com.zalmevik.component.component.verticalfeed;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VerticalFeedConfig {
    public final int nearEndThreshold;
    public final boolean oneDirectionOnly;
    public final int poolSize;
    public final int preloadCount;
    public final int maxItemCount;


    public VerticalFeedConfig(int nearEndThreshold, boolean oneDirectionOnly, int poolSize, int preloadCount, int maxItemCount) {
        this.nearEndThreshold = nearEndThreshold;
        this.oneDirectionOnly = oneDirectionOnly;
        this.poolSize = poolSize;
        this.preloadCount = preloadCount;
        this.maxItemCount = maxItemCount;
    }

    // Each bit in defaultsMask selects the default value for the matching parameter
    public VerticalFeedConfig(int nearEndThreshold, boolean oneDirectionOnly, int poolSize, int preloadCount, int maxItemCount, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // The bits map to the defaults as follows: 1 sets nearEndThreshold to 2, 2 sets
        // oneDirectionOnly to false, 4 sets poolSize to 3, 8 sets preloadCount to 1, and 16 sets
        // maxItemCount to 20. For example, mask 5 with (9, true, 7, 4, 50) gives (2, true, 3, 4,
        // 50).
        this((defaultsMask & 1) != 0 ? 2 : nearEndThreshold, (defaultsMask & 2) != 0 ? false : oneDirectionOnly, (defaultsMask & 4) != 0 ? 3 : poolSize, (defaultsMask & 8) != 0 ? 1 : preloadCount, (defaultsMask & 16) != 0 ? 20 : maxItemCount);
    }

    public VerticalFeedConfig() {
        // 31 is 1+2+4+8+16, so every zero passed here is replaced by its default.
        this(0, false, 0, 0, 0, 31, null);
    }

    public final int getNearEndThreshold() {
        return this.nearEndThreshold;
    }

    @Override
    @NotNull
    public String toString() {
        Object result = PatchProxy.apply(null, this, VerticalFeedConfig.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return "VerticalFeedConfig(nearEndThreshold=" + nearEndThreshold + ", oneDirectionOnly=" + oneDirectionOnly + ", poolSize=" + poolSize + ", preloadCount=" + preloadCount + ", maxItemCount=" + maxItemCount + ")";
    }

    @Override
    public int hashCode() {
        Object result = PatchProxy.apply(null, this, VerticalFeedConfig.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }

        // Boolean hashes are 1231 for true and 1237 for false. For the defaults (2, false, 3, 1,
        // 20): 2*31+1237=1299, 1299*31+3=40272, 40272*31+1=1248433, and 1248433*31+20=38701443.
        return ((((((nearEndThreshold * 31 + Boolean.valueOf(oneDirectionOnly).hashCode()) * 31) + poolSize) * 31) + preloadCount) * 31) + maxItemCount;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Compares the same five fields that hashCode mixes, keeping the two consistent.
        if (this == other) return true;
        if (!(other instanceof VerticalFeedConfig)) return false;
        VerticalFeedConfig other_cast = (VerticalFeedConfig) other;
        if (nearEndThreshold != other_cast.nearEndThreshold) return false;
        if (!(oneDirectionOnly == other_cast.oneDirectionOnly)) return false;
        if (poolSize != other_cast.poolSize) return false;
        if (preloadCount != other_cast.preloadCount) return false;
        if (maxItemCount != other_cast.maxItemCount) return false;
        return true;
    }

}
