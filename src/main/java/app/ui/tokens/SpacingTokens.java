/*
 * Defines fixed dp spacing values, built with DpUtilsKt.dp at class load. ButtonTokens and
 * SurfaceTokens read SPACE_0, SPACE_1 and SPACE_6 through the getters on INSTANCE.
 */
package app.ui.tokens;

import app.unit.DpUtilsKt;

import org.jetbrains.annotations.NotNull;

public final class SpacingTokens {

    @NotNull
    public static final SpacingTokens INSTANCE = new SpacingTokens();

    public static final float SPACE_0 = DpUtilsKt.dp(0f);
    public static final float SPACE_1 = DpUtilsKt.dp(1.0f);
    /**
     * SPACE_3, SPACE_8 and SPACE_12 have no getter and are reachable only as static fields.
     */
    public static final float SPACE_3 = DpUtilsKt.dp(3f);
    public static final float SPACE_6 = DpUtilsKt.dp(6f);
    public static final float SPACE_8 = DpUtilsKt.dp(8f);
    public static final float SPACE_12 = DpUtilsKt.dp(12f);

    public final float getSpace0() {
        return SPACE_0;
    }

    public final float getSpace1() {
        return SPACE_1;
    }

    public final float getSpace6() {
        return SPACE_6;
    }
}
