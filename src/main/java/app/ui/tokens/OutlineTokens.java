/*
 * Holds the outline color key, OutlineVariant, and a 1 dp outline width as static fields; the
 * getters on INSTANCE return them unchanged.
 */
package app.ui.tokens;

import app.unit.DpUtilsKt;

import com.kwai.kcmp.compose.material3.tokens.ColorSchemeKeyTokens;

import org.jetbrains.annotations.NotNull;

public final class OutlineTokens {

    @NotNull
    public static final OutlineTokens INSTANCE = new OutlineTokens();

    @NotNull
    public static final ColorSchemeKeyTokens OUTLINE_COLOR_KEY = ColorSchemeKeyTokens.OutlineVariant;

    /**
     * This is built directly with dp(1f), not taken from SpacingTokens.SPACE_1, so changing one
     * leaves the other as it is.
     */
    public static final float OUTLINE_WIDTH = DpUtilsKt.dp(1f);

    @NotNull
    public final ColorSchemeKeyTokens getOutlineColor() {
        return OUTLINE_COLOR_KEY;
    }

    public final float getOutlineWidth() {
        return OUTLINE_WIDTH;
    }
}
