/*
 * Holds a theme's full palette as forty-two packed long color values plus one ColorValue. equals
 * and hashCode cover the long fields, all in one fixed order from background to chipFill. equals
 * goes through LongMath.valueEquals and stops at the first mismatch. hashCode folds
 * LongMath.valueHash results with multiplier 31. Before either computes anything, PatchProxy is
 * offered the call, and its answer is returned whenever it is not the PatchProxyResult.class
 * sentinel.
 */
package app.ui.theme;

import androidx.compose.runtime.Immutable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.graphics.LongMath;
import app.style.ColorValue;

@Immutable
public final class ThemeColors {
    public static final int STABILITY_FLAG = 0;

    /**
     * background is the first value equals compares and the seed of hashCode, so a mismatch here
     * ends equals immediately.
     */
    public long background;
    public long onBackground;

    /**
     * The nine surface colors follow onBackground in both equals and hashCode, in this declared
     * order.
     */
    public long surface;
    public long surfaceVariant;
    public long surfaceContainerLowest;
    public long surfaceContainerLow;
    public long surfaceContainer;
    public long surfaceContainerHigh;
    public long surfaceContainerHighest;
    public long surfaceBright;
    public long surfaceDim;

    /**
     * Each long field from background to chipFill is both compared and hashed. A new color added
     * to hashCode but not equals would let equal themes hash differently; one added to equals only
     * just makes collisions likelier.
     */
    public long inverseSurface;
    public long inverseOnSurface;

    public long scrim;
    public long shadow;

    /**
     * highlight through focus are hashed as values sixteen to nineteen of forty-two.
     */
    public long highlight;
    public long ripple;
    public long hover;
    public long focus;

    // Not part of equals/hashCode.
    @NotNull
    public ColorValue overlayStyle;
    /**
     * dragged, selected and pressed come right after focus in both equals and hashCode.
     */
    public long dragged;
    public long selected;
    public long pressed;

    public long tint;

    public long iconActive;
    public long iconInactive;

    /**
     * textPrimary is the twenty-sixth value hashed, so its hash is multiplied by 31 sixteen more
     * times before the return.
     */
    public long textPrimary;
    public long textSecondary;
    public long textDisabled;
    public long textHint;
    public long textLink;
    public long textError;
    public long textSuccess;
    public long textWarning;
    public long textInfo;

    public long dividerStrong;
    public long dividerWeak;

    public long cardTop;
    public long cardBottom;

    public long badge;
    public long tooltip;
    public long snackbar;

    /**
     * chipFill is hashed last and added without a multiplier, so a change of one in its valueHash
     * shifts the result by exactly one.
     */
    public long chipFill;

    @Override
    public boolean equals(@Nullable Object obj) {
        // A non-sentinel answer is unboxed as the Boolean result, and no field is read.
        Object applyOneRefs = PatchProxy.applyOneRefs(obj, this, ThemeColors.class, "3");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        if (this == obj) {
            return true;
        }
        // The class is final, so instanceof accepts only ThemeColors itself, which keeps equals
        // symmetric.
        if (obj == null || !(obj instanceof ThemeColors)) {
            return false;
        }
        long first = this.background;
        ThemeColors themeColors = (ThemeColors) obj;
        // The comparison order matches hashCode's order, which keeps the two easy to check side by
        // side when fields are added.
        return LongMath.valueEquals(first, themeColors.background) && LongMath.valueEquals(this.onBackground, themeColors.onBackground) && LongMath.valueEquals(this.surface, themeColors.surface) && LongMath.valueEquals(this.surfaceVariant, themeColors.surfaceVariant) && LongMath.valueEquals(this.surfaceContainerLowest, themeColors.surfaceContainerLowest) && LongMath.valueEquals(this.surfaceContainerLow, themeColors.surfaceContainerLow) && LongMath.valueEquals(this.surfaceContainer, themeColors.surfaceContainer) && LongMath.valueEquals(this.surfaceContainerHigh, themeColors.surfaceContainerHigh) && LongMath.valueEquals(this.surfaceContainerHighest, themeColors.surfaceContainerHighest) && LongMath.valueEquals(this.surfaceBright, themeColors.surfaceBright) && LongMath.valueEquals(this.surfaceDim, themeColors.surfaceDim) && LongMath.valueEquals(this.inverseSurface, themeColors.inverseSurface) && LongMath.valueEquals(this.inverseOnSurface, themeColors.inverseOnSurface) && LongMath.valueEquals(this.scrim, themeColors.scrim) && LongMath.valueEquals(this.shadow, themeColors.shadow) && LongMath.valueEquals(this.highlight, themeColors.highlight) && LongMath.valueEquals(this.ripple, themeColors.ripple) && LongMath.valueEquals(this.hover, themeColors.hover) && LongMath.valueEquals(this.focus, themeColors.focus) && LongMath.valueEquals(this.dragged, themeColors.dragged) && LongMath.valueEquals(this.selected, themeColors.selected) && LongMath.valueEquals(this.pressed, themeColors.pressed) && LongMath.valueEquals(this.tint, themeColors.tint) && LongMath.valueEquals(this.iconActive, themeColors.iconActive) && LongMath.valueEquals(this.iconInactive, themeColors.iconInactive) && LongMath.valueEquals(this.textPrimary, themeColors.textPrimary) && LongMath.valueEquals(this.textSecondary, themeColors.textSecondary) && LongMath.valueEquals(this.textDisabled, themeColors.textDisabled) && LongMath.valueEquals(this.textHint, themeColors.textHint) && LongMath.valueEquals(this.textLink, themeColors.textLink) && LongMath.valueEquals(this.textError, themeColors.textError) && LongMath.valueEquals(this.textSuccess, themeColors.textSuccess) && LongMath.valueEquals(this.textWarning, themeColors.textWarning) && LongMath.valueEquals(this.textInfo, themeColors.textInfo) && LongMath.valueEquals(this.dividerStrong, themeColors.dividerStrong) && LongMath.valueEquals(this.dividerWeak, themeColors.dividerWeak) && LongMath.valueEquals(this.cardTop, themeColors.cardTop) && LongMath.valueEquals(this.cardBottom, themeColors.cardBottom) && LongMath.valueEquals(this.badge, themeColors.badge) && LongMath.valueEquals(this.tooltip, themeColors.tooltip) && LongMath.valueEquals(this.snackbar, themeColors.snackbar) && LongMath.valueEquals(this.chipFill, themeColors.chipFill);
    }

    @Override
    public int hashCode() {
        // The sentinel check mirrors equals; a replacement answer is read through Number.intValue.
        Object apply = PatchProxy.apply(null, this, ThemeColors.class, "4");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // background's hash is multiplied by 31 a further forty-one times before the return, with
        // int overflow wrapping; the order of these lines fixes every resulting value.
        int result = LongMath.valueHash(this.background);
        result = result * 31 + LongMath.valueHash(this.onBackground);
        result = result * 31 + LongMath.valueHash(this.surface);
        result = result * 31 + LongMath.valueHash(this.surfaceVariant);
        result = result * 31 + LongMath.valueHash(this.surfaceContainerLowest);
        result = result * 31 + LongMath.valueHash(this.surfaceContainerLow);
        result = result * 31 + LongMath.valueHash(this.surfaceContainer);
        result = result * 31 + LongMath.valueHash(this.surfaceContainerHigh);
        result = result * 31 + LongMath.valueHash(this.surfaceContainerHighest);
        result = result * 31 + LongMath.valueHash(this.surfaceBright);
        result = result * 31 + LongMath.valueHash(this.surfaceDim);
        result = result * 31 + LongMath.valueHash(this.inverseSurface);
        result = result * 31 + LongMath.valueHash(this.inverseOnSurface);
        result = result * 31 + LongMath.valueHash(this.scrim);
        result = result * 31 + LongMath.valueHash(this.shadow);
        result = result * 31 + LongMath.valueHash(this.highlight);
        result = result * 31 + LongMath.valueHash(this.ripple);
        result = result * 31 + LongMath.valueHash(this.hover);
        result = result * 31 + LongMath.valueHash(this.focus);
        result = result * 31 + LongMath.valueHash(this.dragged);
        result = result * 31 + LongMath.valueHash(this.selected);
        result = result * 31 + LongMath.valueHash(this.pressed);
        result = result * 31 + LongMath.valueHash(this.tint);
        result = result * 31 + LongMath.valueHash(this.iconActive);
        result = result * 31 + LongMath.valueHash(this.iconInactive);
        result = result * 31 + LongMath.valueHash(this.textPrimary);
        result = result * 31 + LongMath.valueHash(this.textSecondary);
        result = result * 31 + LongMath.valueHash(this.textDisabled);
        result = result * 31 + LongMath.valueHash(this.textHint);
        result = result * 31 + LongMath.valueHash(this.textLink);
        result = result * 31 + LongMath.valueHash(this.textError);
        result = result * 31 + LongMath.valueHash(this.textSuccess);
        result = result * 31 + LongMath.valueHash(this.textWarning);
        result = result * 31 + LongMath.valueHash(this.textInfo);
        result = result * 31 + LongMath.valueHash(this.dividerStrong);
        result = result * 31 + LongMath.valueHash(this.dividerWeak);
        result = result * 31 + LongMath.valueHash(this.cardTop);
        result = result * 31 + LongMath.valueHash(this.cardBottom);
        result = result * 31 + LongMath.valueHash(this.badge);
        result = result * 31 + LongMath.valueHash(this.tooltip);
        result = result * 31 + LongMath.valueHash(this.snackbar);
        result = result * 31 + LongMath.valueHash(this.chipFill);
        return result;
    }
}
