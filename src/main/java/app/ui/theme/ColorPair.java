/*
 * Holds four packed color values as one immutable value and lets callers pick between them with a
 * flag: firstOrThird chooses between the first and third value, and secondOrFourth between the
 * second and fourth. copy builds a changed instance, and equals and hashCode compare and combine
 * all four fields in declaration order through LongMath helpers. copy, equals and hashCode each
 * hand the call to PatchProxy first and return its answer whenever that answer is not the
 * PatchProxyResult.class sentinel.
 */
package app.ui.theme;

import androidx.compose.runtime.Immutable;
import androidx.compose.runtime.Stable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.graphics.LongMath;
import yoda.open.ConstructorMarker;

@Immutable
public final class ColorPair {
    public static final int stabilityFlag = 0;
    /**
     * The fields are final and only the constructors set them, so copy is the only way to get a
     * pair with different values.
     */
    public final long initializing;
    public final long initialized;
    public final long idle;
    public final long loading;

    public ColorPair(long initializing, long initialized, long idle, long loading) {
        this.initializing = initializing;
        this.initialized = initialized;
        this.idle = idle;
        this.loading = loading;
    }

    @Stable
    public final long firstOrThird(boolean flag) {
        // true returns initializing and false returns idle; neither initialized nor loading can
        // come out of this method.
        return flag ? this.initializing : this.idle;
    }

    @Stable
    public final long secondOrFourth(boolean flag) {
        return flag ? this.initialized : this.loading;
    }

    // Arguments equal to the unset value keep the current color.
    @NotNull
    public final ColorPair copy(long initializing, long initialized, long idle, long loading) {
        // If PatchProxy supports this class and returns anything other than the sentinel, that
        // object becomes the copy and none of the fallback logic below runs.
        if (PatchProxy.isSupport(ColorPair.class)) {
            Object applyFourRefs = PatchProxy.applyFourRefs(Long.valueOf(initializing), Long.valueOf(initialized), Long.valueOf(idle), Long.valueOf(loading), this, ColorPair.class, "1");
            if (applyFourRefs != PatchProxyResult.class) {
                return (ColorPair) applyFourRefs;
            }
        }
        LongMath.Companion companion = LongMath.companion;
        if (initializing == companion.unsetValue()) {
            initializing = this.initializing;
        }
        // Example: copy(unset, 5, unset, unset) keeps initializing, idle and loading from this
        // instance and yields a pair whose second value is 5.
        long resolvedInitializing = initializing;
        if (!(initialized != companion.unsetValue())) {
            initialized = this.initialized;
        }
        long resolvedInitialized = initialized;
        if (!(idle != companion.unsetValue())) {
            idle = this.idle;
        }
        long resolvedIdle = idle;
        if (!(loading != companion.unsetValue())) {
            loading = this.loading;
        }
        // The null marker only selects the five-argument constructor, which delegates to the
        // four-argument one.
        return new ColorPair(resolvedInitializing, resolvedInitialized, resolvedIdle, loading, null);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        Object applyOneRefs = PatchProxy.applyOneRefs(obj, this, ColorPair.class, "2");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof ColorPair)) {
            return false;
        }
        long first = this.initializing;
        ColorPair colorPair = (ColorPair) obj;
        return LongMath.valueEquals(first, colorPair.initializing) && LongMath.valueEquals(this.initialized, colorPair.initialized) && LongMath.valueEquals(this.idle, colorPair.idle) && LongMath.valueEquals(this.loading, colorPair.loading);
    }

    @Override
    public int hashCode() {
        Object apply = PatchProxy.apply(null, this, ColorPair.class, "3");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // Expands to ((h1*31+h2)*31+h3)*31+h4 in int arithmetic, where overflow wraps silently;
        // swapping two field values usually changes the result.
        return (((((LongMath.valueHash(this.initializing) * 31) + LongMath.valueHash(this.initialized)) * 31) + LongMath.valueHash(this.idle)) * 31) + LongMath.valueHash(this.loading);
    }

    public ColorPair(long initializing, long initialized, long idle, long loading, ConstructorMarker marker) {
        this(initializing, initialized, idle, loading);
    }
}
