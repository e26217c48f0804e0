/*
 * Groups a button's tokens: color-scheme keys, dp sizes, shapes and one typography key, all fixed
 * when the class loads and partly exposed through getters on INSTANCE. Many color fields are
 * assigned from other fields rather than from enum values. These chains resolve to Primary,
 * Surface, OnSurface or OnSurfaceVariant. Static initializers run in source order, and each chain
 * reads only fields declared above it.
 */
package app.ui.tokens;

import app.ui.unit.CornerShape;
import app.ui.unit.CornerShapes;
import app.unit.DpUtilsKt;

import com.kwai.kcmp.compose.material3.tokens.ColorSchemeKeyTokens;
import com.kwai.kcmp.compose.material3.tokens.ShapeKeyTokens;
import com.kwai.kcmp.compose.material3.tokens.TypographyKeyTokens;

import org.jetbrains.annotations.NotNull;

public final class ButtonTokens {

    @NotNull
    public static final ButtonTokens INSTANCE = new ButtonTokens();

    @NotNull
    public static final ColorSchemeKeyTokens CONTAINER_COLOR = ColorSchemeKeyTokens.Primary;

    public static final float ELEVATION = DpUtilsKt.dp(3);

    /**
     * This gives a 3 dp radius on every corner. It is separate from CORNER_SHAPE below, which
     * names the CornerNone key; getShapeParams returns this one.
     */
    @NotNull
    public static final CornerShape SHAPE_PARAMS = CornerShapes.uniform(DpUtilsKt.dp(3));

    public static final float HEIGHT = DpUtilsKt.dp(48f);

    @NotNull
    public static final ColorSchemeKeyTokens LABEL_COLOR = ColorSchemeKeyTokens.Surface;

    /**
     * PADDING is SpacingTokens' SPACE_0, which is dp(0f). Reading it through INSTANCE loads
     * SpacingTokens first if it has not loaded yet.
     */
    public static final float PADDING = SpacingTokens.INSTANCE.getSpace0();

    @NotNull
    public final ColorSchemeKeyTokens getContainerColor() {
        return CONTAINER_COLOR;
    }

    public final float getElevation() {
        return ELEVATION;
    }

    @NotNull
    public final CornerShape getShapeParams() {
        return SHAPE_PARAMS;
    }

    @NotNull
    public final ColorSchemeKeyTokens getSupportingTextColor() {
        // Returns OUTLINE_COLOR, declared further down. It follows ACTIVE_COLOR,
        // DISABLED_ICON_COLOR, DRAGGED_COLOR and CONTAINER_COLOR, so the result is Primary.
        return OUTLINE_COLOR;
    }

    @NotNull
    public final ColorSchemeKeyTokens getLabelColor() {
        return LABEL_COLOR;
    }

    public final float getHeight() {
        return HEIGHT;
    }

    @NotNull
    public static final ShapeKeyTokens CORNER_SHAPE = ShapeKeyTokens.CornerNone;

    /**
     * All four interaction-state colors equal CONTAINER_COLOR, Primary. Changing CONTAINER_COLOR
     * moves them, and every field chained from DRAGGED_COLOR, along with it.
     */
    @NotNull
    public static final ColorSchemeKeyTokens HOVER_COLOR = CONTAINER_COLOR;

    @NotNull
    public static final ColorSchemeKeyTokens FOCUS_COLOR = CONTAINER_COLOR;

    @NotNull
    public static final ColorSchemeKeyTokens PRESSED_COLOR = CONTAINER_COLOR;

    @NotNull
    public static final ColorSchemeKeyTokens DRAGGED_COLOR = CONTAINER_COLOR;

    /**
     * WIDTH, ICON_SIZE and the colors below have no getter, except TITLE_TYPOGRAPHY, so they are
     * read from the static fields.
     */
    public static final float WIDTH = DpUtilsKt.dp(64f);

    public static final float ICON_SIZE = DpUtilsKt.dp(24f);

    @NotNull
    public static final ColorSchemeKeyTokens TEXT_COLOR = ColorSchemeKeyTokens.OnSurface;

    @NotNull
    public static final ColorSchemeKeyTokens ICON_COLOR = TEXT_COLOR;

    @NotNull
    public static final ColorSchemeKeyTokens VARIANT_TEXT_COLOR = ColorSchemeKeyTokens.OnSurfaceVariant;

    /**
     * This reaches TEXT_COLOR, OnSurface, through ICON_COLOR. DISABLED_CONTAINER_COLOR,
     * DISABLED_LABEL_COLOR and UNSELECTED_COLOR all inherit that OnSurface through this field.
     */
    @NotNull
    public static final ColorSchemeKeyTokens DISABLED_TEXT_COLOR = ICON_COLOR;

    /**
     * This takes DRAGGED_COLOR, so it resolves to Primary, unlike DISABLED_TEXT_COLOR, which
     * resolves to OnSurface.
     */
    @NotNull
    public static final ColorSchemeKeyTokens DISABLED_ICON_COLOR = DRAGGED_COLOR;

    @NotNull
    public static final ColorSchemeKeyTokens ACTIVE_COLOR = DISABLED_ICON_COLOR;

    @NotNull
    public static final ColorSchemeKeyTokens OUTLINE_COLOR = ACTIVE_COLOR;

    @NotNull
    public static final ColorSchemeKeyTokens ALTERNATE_OUTLINE_COLOR = OUTLINE_COLOR;

    @NotNull
    public static final ColorSchemeKeyTokens DISABLED_CONTAINER_COLOR = DISABLED_TEXT_COLOR;

    @NotNull
    public static final ColorSchemeKeyTokens DISABLED_LABEL_COLOR = DISABLED_CONTAINER_COLOR;

    /**
     * SELECTED_COLOR is the only field chained to VARIANT_TEXT_COLOR, which gives
     * OnSurfaceVariant.
     */
    @NotNull
    public static final ColorSchemeKeyTokens SELECTED_COLOR = VARIANT_TEXT_COLOR;

    @NotNull
    public static final ColorSchemeKeyTokens UNSELECTED_COLOR = DISABLED_LABEL_COLOR;

    @NotNull
    public static final TypographyKeyTokens TITLE_TYPOGRAPHY = TypographyKeyTokens.TitleSmall;

    @NotNull
    public final TypographyKeyTokens getTitleTypography() {
        return TITLE_TYPOGRAPHY;
    }
}
