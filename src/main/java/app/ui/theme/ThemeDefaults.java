/*
 * Exposes shared size and animation defaults as static constants computed once when the class
 * loads, with static accessor methods returning the cached values. Four sizes come straight from
 * SizeTokens.INSTANCE, and midSize is derived from two of them.
 */
package app.ui.theme;

import org.jetbrains.annotations.NotNull;

import app.animation.FloatRange2;
import app.animation.FloatSteps;
import app.unit.DpUtilsKt;
import app.ui.tokens.SizeTokens;

public final class ThemeDefaults {
    /**
     * Initialized in its declaration, which runs before the static block because of textual order,
     * so smallSize is already set when midSize is computed.
     */
    public static final float smallSize = SizeTokens.INSTANCE.getSmallSize();
    public static final float mediumSize;
    public static final float largeSize;
    public static final float maxSize;
    public static final float midSize;
    @NotNull
    public static final FloatRange2<Float> emptyRange;
    @NotNull
    public static final FloatSteps<Float> defaultSteps;

    static {
        SizeTokens sizeTokens = SizeTokens.INSTANCE;
        mediumSize = sizeTokens.getMediumSize();
        largeSize = sizeTokens.getLargeSize();
        maxSize = sizeTokens.getMaxSize();
        // Half the span between maxSize and smallSize, not their midpoint. With maxSize 40 and
        // smallSize 8 it is 16, passed through toDp after the subtraction and again after halving.
        midSize = DpUtilsKt.toDp(DpUtilsKt.toDp(maxSize - smallSize) / 2);
        emptyRange = new FloatRange2<>(0, 1, null);
        defaultSteps = new FloatSteps<>(100, 0, null, 6, null);
    }

    /**
     * The accessors return the same shared instances on every call and use raw types, so callers
     * lose the Float type argument.
     */
    public static final FloatSteps defaultSteps() {
        return defaultSteps;
    }

    public static final FloatRange2 emptyRange() {
        return emptyRange;
    }

    public static final float maxSize() {
        return maxSize;
    }

    public static final float largeSize() {
        return largeSize;
    }

    public static final float midSize() {
        return midSize;
    }

    public static final float smallSize() {
        return smallSize;
    }

    public static final float mediumSize() {
        return mediumSize;
    }
}
