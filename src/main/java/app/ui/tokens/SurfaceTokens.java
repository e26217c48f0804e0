/*
 * Collects a surface's tokens: color-scheme keys, a shape key, an opacity and dp sizes. Most sizes
 * are taken from SpacingTokens, so a change there carries over here. Fields are set once at class
 * load. Getters on INSTANCE expose all of them except ACCENT_COLOR, PRIMARY_COLOR and
 * ICON_PADDING.
 */
package app.ui.tokens;

import app.unit.DpUtilsKt;

import com.kwai.kcmp.compose.material3.tokens.ColorSchemeKeyTokens;
import com.kwai.kcmp.compose.material3.tokens.ShapeKeyTokens;

import org.jetbrains.annotations.NotNull;

public final class SurfaceTokens {

    @NotNull
    public static final SurfaceTokens INSTANCE = new SurfaceTokens();

    @NotNull
    public static final ColorSchemeKeyTokens CONTAINER_COLOR = ColorSchemeKeyTokens.SurfaceContainerHighest;

    /**
     * CONTAINER_PADDING, ICON_SIZE, LABEL_PADDING and TRAILING_SPACE all come from getSpace0, so
     * each one is dp(0f).
     */
    public static final float CONTAINER_PADDING = SpacingTokens.INSTANCE.getSpace0();

    @NotNull
    public static final ShapeKeyTokens SHAPE = ShapeKeyTokens.CornerMedium;

    @NotNull
    public static final ColorSchemeKeyTokens ICON_COLOR = ColorSchemeKeyTokens.SurfaceVariant;

    public static final float ICON_SIZE = SpacingTokens.INSTANCE.getSpace0();

    /**
     * DISABLED_OPACITY is a plain fraction and does not pass through DpUtilsKt.dp like the sizes
     * do.
     */
    public static final float DISABLED_OPACITY = 0.38f;

    /**
     * ELEVATION is SPACE_6, dp(6f); BORDER_WIDTH below is SPACE_1, dp(1.0f).
     */
    public static final float ELEVATION = SpacingTokens.INSTANCE.getSpace6();

    public static final float LABEL_PADDING = SpacingTokens.INSTANCE.getSpace0();

    @NotNull
    public static final ColorSchemeKeyTokens ACCENT_COLOR = ColorSchemeKeyTokens.Secondary;

    public static final float BORDER_WIDTH = SpacingTokens.INSTANCE.getSpace1();

    @NotNull
    public static final ColorSchemeKeyTokens PRIMARY_COLOR = ColorSchemeKeyTokens.Primary;

    /**
     * SpacingTokens has no 24 dp value, so ICON_PADDING builds dp(24f) itself; it equals
     * ButtonTokens.ICON_SIZE.
     */
    public static final float ICON_PADDING = DpUtilsKt.dp(24f);

    public static final float TRAILING_SPACE = SpacingTokens.INSTANCE.getSpace0();

    @NotNull
    public final ColorSchemeKeyTokens getContainerColor() {
        return CONTAINER_COLOR;
    }

    public final float getContainerPadding() {
        return CONTAINER_PADDING;
    }

    @NotNull
    public final ShapeKeyTokens getShape() {
        return SHAPE;
    }

    @NotNull
    public final ColorSchemeKeyTokens getIconColor() {
        return ICON_COLOR;
    }

    public final float getIconSize() {
        return ICON_SIZE;
    }

    public final float getDisabledOpacity() {
        return DISABLED_OPACITY;
    }

    public final float getElevation() {
        return ELEVATION;
    }

    public final float getLabelPadding() {
        return LABEL_PADDING;
    }

    public final float getBorderWidth() {
        return BORDER_WIDTH;
    }

    public final float getTrailingSpace() {
        return TRAILING_SPACE;
    }
}
