/*
 * Defines corner shapes as static CornerShape values built at class load. Some use one radius for
 * every corner through CornerShapes.uniform; others take four radii through
 * CornerShapes.perCorner. The class also holds a no-corner shape and a default border stroke. Only
 * the five uniform shapes have getters on INSTANCE. The per-corner shapes, NONE_SHAPE and
 * STROKE_BORDER are read from their fields.
 */
package app.ui.tokens;

import androidx.compose.runtime.internal.StabilityInferred;

import app.graphics.BorderDefaultsKt;
import app.graphics.BorderStroke;
import app.ui.unit.CornerShape;
import app.ui.unit.CornerShapes;
import app.unit.DpUtilsKt;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class ShapeTokens {

    /**
     * The getters only read static fields, so every instance returns the same shapes.
     */
    public static final ShapeTokens INSTANCE = new ShapeTokens();

    /**
     * Radii as set: extra small 4, small 8, medium 12, large 16 and full 28 dp.
     */
    @NotNull
    public static final CornerShape FULL_CORNER_SHAPE = CornerShapes.uniform(DpUtilsKt.dp(28f));

    @NotNull
    public static final CornerShape SMALL_CORNER_SHAPE = CornerShapes.uniform(DpUtilsKt.dp(8f));

    @NotNull
    public static final CornerShape MEDIUM_CORNER_SHAPE = CornerShapes.uniform(DpUtilsKt.dp(12f));

    @NotNull
    public static final CornerShape LARGE_CORNER_SHAPE = CornerShapes.uniform(DpUtilsKt.dp(16f));

    @NotNull
    public static final CornerShape EXTRA_SMALL_CORNER_SHAPE = CornerShapes.uniform(DpUtilsKt.dp(4f));

    /**
     * TOP_CORNER_SHAPE takes FULL_CORNER_SHAPE's 28 dp for its first two radii and 0 dp for the
     * last two.
     */
    @NotNull
    public static final CornerShape TOP_CORNER_SHAPE = CornerShapes.perCorner(
            DpUtilsKt.dp(28f), DpUtilsKt.dp(28f),
            DpUtilsKt.dp(0f), DpUtilsKt.dp(0f));

    /**
     * SMALL_TOP_SHAPE pairs EXTRA_SMALL_CORNER_SHAPE's 4 dp with two 0 dp radii.
     */
    @NotNull
    public static final CornerShape SMALL_TOP_SHAPE = CornerShapes.perCorner(
            DpUtilsKt.dp(4f), DpUtilsKt.dp(4f),
            DpUtilsKt.dp(0f), DpUtilsKt.dp(0f));

    /**
     * Only the first two of the four radii are 16 dp here, as in the other top shapes.
     */
    @NotNull
    public static final CornerShape MEDIUM_TOP_SHAPE = CornerShapes.perCorner(
            DpUtilsKt.dp(16f), DpUtilsKt.dp(16f),
            DpUtilsKt.dp(0f), DpUtilsKt.dp(0f));

    /**
     * NONE_SHAPE comes from CornerShapes.noCorners rather than from a uniform 0 dp radius.
     */
    @NotNull
    public static final CornerShape NONE_SHAPE = CornerShapes.noCorners();

    /**
     * STROKE_BORDER is the only token here that is not a CornerShape; it comes from
     * BorderDefaultsKt.defaultStroke.
     */
    @NotNull
    public static final BorderStroke STROKE_BORDER = BorderDefaultsKt.defaultStroke();

    /**
     * MEDIUM_BOTTOM_SHAPE passes the same four radii, in the same order, as MEDIUM_TOP_SHAPE: 16,
     * 16, 0, 0 dp. Its 16 dp is LARGE_CORNER_SHAPE's radius, not MEDIUM_CORNER_SHAPE's 12.
     */
    @NotNull
    public static final CornerShape MEDIUM_BOTTOM_SHAPE = CornerShapes.perCorner(
            DpUtilsKt.dp(16f), DpUtilsKt.dp(16f),
            DpUtilsKt.dp(0f), DpUtilsKt.dp(0f));

    @NotNull
    public final CornerShape getFullCornerShape() {
        return FULL_CORNER_SHAPE;
    }

    @NotNull
    public final CornerShape getSmallCornerShape() {
        return SMALL_CORNER_SHAPE;
    }

    @NotNull
    public final CornerShape getMediumCornerShape() {
        return MEDIUM_CORNER_SHAPE;
    }

    @NotNull
    public final CornerShape getLargeCornerShape() {
        return LARGE_CORNER_SHAPE;
    }

    @NotNull
    public final CornerShape getExtraSmallCornerShape() {
        return EXTRA_SMALL_CORNER_SHAPE;
    }
}
